/*
 * Base of the app's fragments. onCreateView inflates getLayoutId (Java screens) or getLayoutResId
 * (Kotlin screens) and binds ButterKnife; onViewCreated asks for the presenter (createPresenter or
 * bindRxPresenter) and runs the init hooks in a fixed order: the view hooks (initView, initViews,
 * configViews, setUpRecycler), the listener hooks (initEvents, initListeners, initListener), the
 * data hooks (initData, loadData, onRefresh, whose default is reload), then initRxBus, onPostInit,
 * onViewReady and onLoadFinished. onLazyLoad (and so lazyLoad) runs the first time the fragment
 * is resumed, onResumeData on every resume. onDestroyView detaches the presenters, drops the
 * subscriptions kept by addDisposable and rxManager, and unbinds the views.
 *
 * The hosting BaseActivity is kept in activity (also mActivity, mBaseActivity, hostActivity; set in
 * onAttach), and progress, the login gate, openFragment, the keyboard and permission requests are
 * passed on to it. setSearchResult fills a quick adapter with one page of a search reply.
 */
package com.zalletia.hobay.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.RxManager;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.RxPresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.login2.LoginLauncher;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BaseFragment extends Fragment implements BaseActions {

    /** The hosting activity when it is a BaseActivity (set in onAttach, cleared in onDetach). */
    protected BaseActivity activity;
    protected BaseActivity mActivity;
    protected BaseActivity mBaseActivity;
    protected BaseActivity hostActivity;
    /** The hosting context, set while attached. */
    protected Context context;
    protected Context hostContext;
    /** Subscriptions of this screen's own RxJava work; cleared when the view is destroyed. */
    protected final RxManager rxManager = new RxManager();
    protected Unbinder unbinder;
    /** The inflated layout, as returned by onCreateView. */
    protected View rootView;
    /** This fragment, for code in listeners and helpers that needs the fragment itself. */
    protected final BaseFragment self = this;

    private BasePresenter basePresenter;
    private RxPresenter rxPresenter;
    private CompositeDisposable disposables;
    private boolean lazyLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        hostContext = context;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            mActivity = activity;
            mBaseActivity = activity;
            hostActivity = activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        mActivity = null;
        mBaseActivity = null;
        hostActivity = null;
        context = null;
        hostContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(layoutId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        lazyLoaded = false;
        basePresenter = createPresenter();
        rxPresenter = bindRxPresenter();
        if (getActivity() != null && getActivity().isFinishing()) return; // the host was closed in the presenter hook
        initView();
        initViews();
        configViews();
        setUpRecycler();
        // initData comes first: screens read their arguments there and use them in their listener hooks.
        initData();
        initEvents();
        initListeners();
        initListener();
        loadData();
        onRefresh();
        initRxBus();
        onPostInit();
        onViewReady();
        onLoadFinished();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded && getView() != null) {
            lazyLoaded = true;
            onLazyLoad();
        }
        onResumeData();
    }

    // ---- layout and presenter hooks ----

    /** Layout of the Java screens; falls back to getLayoutResId. 0 means no view. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** Layout of the Kotlin screens. */
    public int getLayoutResId() {
        return 0;
    }

    /** The presenter of a Java screen; it is detached in onDestroyView. */
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    /** The presenter of a Kotlin screen; it is detached in onDestroyView. */
    public RxPresenter bindRxPresenter() {
        return new RxPresenter();
    }

    // ---- init hooks, run by onViewCreated in this order ----

    public void initView() {
    }

    public void initViews() {
    }

    public void configViews() {
    }

    /** Runs right after configViews, for screens that set up their list there. */
    public void setUpRecycler() {
    }

    public void initEvents() {
    }

    public void initListeners() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    protected void loadData() {
    }

    /** Loads the screen's data: runs once after loadData, and again whenever a screen refreshes. */
    public void onRefresh() {
        reload();
    }

    /** The screen's data load under the name some screens use; the default onRefresh calls it. */
    public void reload() {
    }

    /** Subscribe to RxBus events here and hand the subscriptions to addDisposable. */
    public void initRxBus() {
    }

    /** Runs last, after every other init hook. */
    protected void onPostInit() {
    }

    /** Runs after onPostInit, once the view and every init hook are done. */
    public void onViewReady() {
    }

    /** Runs last in onViewCreated, after onViewReady: fill the views from the arguments here. */
    public void onLoadFinished() {
    }

    /** Runs once, the first time the fragment is resumed with its view; calls lazyLoad. */
    public void onLazyLoad() {
        lazyLoad();
    }

    protected void lazyLoad() {
    }

    /** Runs on every resume, after the first-resume onLazyLoad. */
    public void onResumeData() {
    }

    // ---- BaseActions ----

    @Override
    public void onRetry() {
        loadData();
    }

    /** Reload asked for by the host: onReloadData, which is onRetry unless a screen overrides it. */
    public void onReload() {
        onReloadData();
    }

    public void onReloadData() {
        onRetry();
    }

    /**
     * The empty-list hooks of the screens that show their own empty state (some load the first
     * page again there, so the base never calls them on its own); onDataEmpty calls onEmptyData.
     */
    public void onDataEmpty() {
        onEmptyData();
    }

    public void onEmptyData() {
    }

    // ---- title bar of the hosting CommonActivity ----

    /** Height in px the hosting CommonActivity gives its title bar; 0 keeps the layout's height. */
    public int getTitleBarHeight() {
        return 0;
    }

    /** False hides the back button of the hosting CommonActivity's title bar. */
    public boolean isBackEnabled() {
        return true;
    }

    /** A request round ended; screens that show a refresh indicator stop it here. */
    public void complete() {
    }

    /** Creates the host's progress overlay without a caption. */
    public void ensureProgressDialog() {
        if (activity != null) {
            activity.ensureProgressDialog();
        }
    }

    @Override
    public void showProgress(String message) {
        if (activity != null) {
            activity.showProgress(message);
        }
    }

    @Override
    public void hideProgress() {
        if (activity != null) {
            activity.hideProgress();
        }
    }

    @Override
    public void logout2() {
        UserPrefs.getInstance().logout();
        Context context = getContext();
        if (context != null) {
            LoginLauncher.start(context);
        }
    }

    @Override
    public BaseActivity getActivity2() {
        return activity;
    }

    /** The hosting BaseActivity, as a Kotlin property `baseActivity`. */
    public BaseActivity getBaseActivity() {
        return activity;
    }

    // ---- login gate and navigation ----

    /**
     * The login gate: true when a user is logged in. Otherwise the login page opens and false is
     * returned, so the caller drops the action.
     */
    public boolean isAvailable() {
        if (UserPrefs.getInstance().isLoggedIn()) {
            return true;
        }
        Context context = getContext();
        if (context != null) {
            LoginLauncher.start(context);
        }
        return false;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    /** Opens the fragment inside CommonActivity under the given title. */
    public void openFragment(String title, Class<? extends Fragment> cls) {
        openFragment(title, cls, null, -1);
    }

    public void openFragment(String title, Class<? extends Fragment> cls, Bundle bundle) {
        openFragment(title, cls, bundle, -1);
    }

    /**
     * A requestCode of 0 or above starts CommonActivity for a result delivered to this fragment
     * (screens pass 0 when they only check the result code).
     */
    public void openFragment(String title, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        Intent intent = CommonActivity.createIntent(requireContext(), title, cls.getName(), bundle);
        if (requestCode >= 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /** Hides the soft keyboard opened for the view's window. */
    public void hideSoftInput(View view) {
        if (activity != null) {
            activity.hideSoftInputFromWindow(view);
        }
    }

    public void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    /** Closes the hosting activity. */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // ---- subscriptions and permissions ----

    /** Keeps the subscription until the view is destroyed. */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /** See BaseActivity.requestPermissionsThen; nothing happens while not attached. */
    public void requestPermissionsThen(Consumer<? super com.tbruyelle.rxpermissions2.Permission> consumer, String... permissions) {
        if (activity != null) {
            activity.requestPermissionsThen(consumer, permissions);
        }
    }

    // ---- paged lists ----

    /**
     * Puts one page of a search reply into a quick adapter: the first page (isMore false) replaces
     * the data, later pages are appended. The list is the reply's recordList, or result when that
     * is null; a null reply counts as an empty page. Loading more ends when the page is empty or
     * the adapter holds totalCount items (or the last page was reached), otherwise the adapter is
     * told the page is loaded.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setSearchResult(RspSearchInfo info, boolean isMore, BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        List list = info == null ? null : (info.recordList != null ? info.recordList : info.result);
        if (list == null) {
            list = new ArrayList();
        }
        if (isMore) {
            adapter.addData(list);
        } else {
            adapter.setNewData(list);
        }
        boolean lastPage = info != null && info.totalPages > 0 && info.currentPage >= info.totalPages;
        boolean allLoaded = info != null && info.totalCount > 0 && adapter.getData().size() >= info.totalCount;
        if (list.isEmpty() || lastPage || allLoaded) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    // ---- teardown ----

    @Override
    public void onDestroyView() {
        if (basePresenter != null) {
            basePresenter.detachView();
            basePresenter = null;
        }
        if (rxPresenter != null) {
            rxPresenter.detachView();
            rxPresenter = null;
        }
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        rxManager.clear();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound
            }
            unbinder = null;
        }
        super.onDestroyView();
    }
}
