/*
 * Runs the paged company search and the join request for SearchCompanyActivity. search resets to
 * page 1 and stores the keyword, and loadMore increments the page. Both go through fetchPage,
 * which asks the account model for 10 items per page and passes the outcome to onPageLoaded or
 * onPageError. The keyword, page and isLoadMore fields are shared across these calls. isLoadMore
 * decides whether a page replaces the results or is appended, and after a failed load-more the
 * page is stepped back so the same page is requested again.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchCompanyPresenter extends BasePresenter<SearchCompanyContract.View> implements SearchCompanyContract.Presenter {

    // 既是员工，不可再搜索加入
    private static final String ALREADY_EMPLOYEE_CODE = "US_102150";


    /**
     * Set by search and reused by every loadMore, so later pages use the same keyword as the
     * first.
     */
    private String keyword;
    /**
     * Page numbers start at 1. A search gives 1, and two loadMore calls then request 2 and 3.
     */
    private int page = 1;
    private boolean isLoadMore;

    @Override
    public void loadMore() {
        // Once set, isLoadMore stays true until the next search clears it.
        if (!isLoadMore) {
            isLoadMore = true;
        }
        page++;
        fetchPage();
    }

    @Override
    public void joinCompany(long companyId, String companyName) {
        // On success, the company name goes to showReviewing. The string argument is the progress
        // text shown while the request runs.
        super.request(super.getAccountModel().applyJoinCompany(companyId),
                () -> onJoinSuccess(companyName),
                s -> onJoinError(s),
                (s1, s2) -> onJoinFailure(s1,s2),
                "正在加载");
    }

    private void onJoinSuccess(String companyName) {
        view.showReviewing(companyName);
    }

    private void onJoinError(String message) {
        view.showJoinError(message);
    }

    private void onJoinFailure(String code, String message) {
        // Only ALREADY_EMPLOYEE_CODE is handled: a toast, then finishing with RESULT_OK. Any other
        // failure code gets no reaction here.
        if (TextUtils.equals(code, ALREADY_EMPLOYEE_CODE)) {
            ToastUtils.showToast("您已是在职员工，不可重复发送申请");
            view.finishWithResult();
        }
    }

    @Override
    public void search(String keyword) {
        // Progress is shown only for a new search and is hidden in onPageLoaded or onPageError.
        // loadMore shows none.
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        isLoadMore = false;
        page = 1;
        this.keyword = keyword;
        fetchPage();
    }

    private void fetchPage() {
        // The subscription goes to addDisposable so BasePresenter holds it. A delivered page goes
        // to onPageLoaded and an error to onPageError. The page size of 10 matches the "< 10" end
        // checks here and in the activity.
        super.addDisposable(super.getAccountModel()
                .searchCompany(keyword, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<BaseBean<ResultResponse<RspSearchInfo<ReqCompanyInfo>>>>) bean -> onPageLoaded(bean),
                        (Consumer<Throwable>) e -> onPageError(e)));
    }

    private void onPageLoaded(BaseBean bean) throws Exception {
        view.hideProgress();
        if (bean != null){
            if ("success".equals(bean.state)){
                // A success with no results or no page object shows the empty state on a first
                // search, via showSearchResult(null). During load-more it just ends paging.
                if (bean.results != null && ((ResultResponse) bean.results).page != null
                ){
                    List<ReqCompanyInfo> result = ((RspSearchInfo)((ResultResponse) bean.results).page).result;
                    if (isLoadMore){
                        view.showMoreResult(result);
                    }else {
                        view.showSearchResult(result);
                    }

                    // A short page ends paging. For example, 4 items triggers showNoMore.
                    if (result.size()<10){
                        view.showNoMore();
                    }
                }else {
                    if (!isLoadMore){
                        view.showSearchResult(null);
                    }else {
                        view.showNoMore();
                    }
                }
            }else {
                if (isLoadMore){
                    // Stepping back means the next loadMore asks for the same page. A failure on
                    // page 3 sets page to 2, and the retry increments it back to 3.
                    page--;
                    view.showLoadMoreError(bean.message);
                }
                ToastUtils.showToast(bean.message);
            }
        }else {
            if (isLoadMore){
                page--;
            }
            view.showError(App.getInstance().getString(R.string.data_error));
        }
    }

    private void onPageError(Throwable e) throws Exception {
        view.hideProgress();
        if (isLoadMore){
            page--;
            view.showLoadMoreError(e.getMessage());
        }
        // The toast shows net_error when no network is available and link_error otherwise.
        if (!NetworkUtils.isAvailable()) {
            ToastUtils.showToast(R.string.net_error);
        } else {
            ToastUtils.showToast(R.string.link_error);
        }
    }
}
