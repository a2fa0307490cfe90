/*
 * Loads and saves the account's store record for the fragment. The "haveShop" preference ties the
 * two together: the load stores the server's store type there, and the save reads it to choose
 * between the update call and the add call. A save without a new logo sends the record at once.
 * With a new logo, the file is uploaded first, its returned path is written into shopLogo, and
 * then the prepared save task follows, with the outcome reported back to the view.
 */
package com.zalletia.hobay.function.me.accountsetting.selfinfo;

import android.text.TextUtils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.selfinfo.SaveFeedBackInfo;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.credit.RspFilePathList;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.utils.FileUploader;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

public class ShopInfoPresenter extends BasePresenter<ShopInfoContract.View2> implements ShopInfoContract.Presenter {
    @Override
    public void loadStoreInfo() {
        request(getAccountModel().getStoreInformation(), this::saveLoginStoreInfo, this::showLoadError, true);
    }

    private void saveLoginStoreInfo(RspLoginResponse response) {
        UserPrefs.getInstance().saveInt("haveShop", response.storeInformationType);
        view.showStoreInfo(response);
    }

    private void showLoadError(String s) {
        view.onError(s);
    }

    @Override
    public void saveStoreInfo(String avatarPath, StoreInformation storeInformation) {
        Flowable<BaseBean> task;
        // The default of 0 means an account whose type was never stored takes the add path.
        int haveShop = UserPrefs.getInstance().getInt("haveShop", 0);
        // A value of 1 selects update; any other value, including 0, selects add.
        if (haveShop == 1) {
            task = getAccountModel().updateStoreInfo(storeInformation);
        } else {
            task = getAccountModel().addStoreInfo(storeInformation);
        }
        if (TextUtils.isEmpty(avatarPath)) {
            request(task, this::onStoreSaved, this::showSaveError, true);
        } else {
            // On failure, handleSaveError hides this progress through loadApplyStatus.
            view.showProgress("正在完善店铺资料");
            FileUploader uploader = new FileUploader();
            // upload the logo first, then save the store information with its path
            addDisposable(uploader.uploadImage(avatarPath, 100 * 1024L)
                    .flatMap(baseBean -> extractLogoPath(storeInformation, task, baseBean))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSaveResult, this::handleSaveError)
            );
        }

    }

    private void onStoreSaved() {
        view.onSaveSuccess();
    }

    private void showSaveError(String s) {
        view.onError(s);
    }

    private static Publisher<BaseBean> extractLogoPath(StoreInformation storeInformation,
                                                     Flowable<BaseBean> task, BaseBean b) throws Exception {
        // On "success" the first returned path becomes shopLogo and the save task is returned to
        // follow; any other state turns the server message into a Throwable instead.
        if (TextUtils.equals("success", b.state)) {
            RspFilePathList filePathList = (RspFilePathList) b.results;
            // Precondition: results is a path list with at least one entry.
            storeInformation.shopLogo = filePathList.path.get(0);
            return task;
        } else {
            return Flowable.error(new Throwable(b.message));
        }
    }

    private void handleSaveResult(BaseBean baseBean) throws Exception {
        if (TextUtils.equals("success", baseBean.state)) {
            view.onSaveSuccess();
        } else {
            loadApplyStatus();
            ToastUtils.showToast(baseBean.message);
        }
    }

    private void handleSaveError(Throwable e) throws Exception {
        loadApplyStatus();
        // When there is no connection, a fixed network message is shown instead of the exception
        // text.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_error);
        } else {
            ToastUtils.showToast(e.getMessage());
        }
    }

    private void loadApplyStatus() {
        view.hideProgress();
    }

    @Override
    public void saveFeedback(SaveFeedBackInfo saveFeedbackInfo) {
        // Success is reported through onSaveSuccess, the same callback as a store save.
        request(getAccountModel().saveFeedBack(saveFeedbackInfo), this::onFeedbackSaved, this::showFeedbackError, true);
    }

    private void onFeedbackSaved() {
        view.onSaveSuccess();
    }

    private void showFeedbackError(String s) {
        view.onError(s);
    }
}
