/*
 * Base of the app's activities. onCreate sets the layout from getLayoutId (Java screens) or
 * getLayoutResId (Kotlin screens), binds ButterKnife, asks for the presenter (createPresenter or
 * bindRxPresenter), sets up the status bar (initStatusBar, setupStatusBar) and then runs the init
 * hooks in a fixed order: the view hooks (initSplash, initTitle, initView, initViews, then
 * initViews and initialize with the saved state, configViews), the listener hooks (initEvents,
 * initListeners, initListener), the data hooks (initData, loadData, onRefresh, initChat),
 * initRxBus and last onLoadFinished. Every hook is empty here, so a screen overrides only those it
 * needs. onDestroy detaches the presenters, drops the subscriptions kept by addDisposable and
 * rxManager and unbinds the views.
 *
 * It also holds what screens share: the progress overlay, the login gate isAvailable (which opens
 * the login page when nobody is logged in), openActivity/openFragment, setSearchResult for paged
 * lists, hiding the keyboard, and runtime permission requests answered per permission.
 */
package com.zalletia.hobay.base.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.RxManager;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.RxPresenter;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.dialog.progress.ProgressDialog;
import com.zalletia.hobay.function.login2.LoginLauncher;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BaseActivity extends AppCompatActivity implements BaseActions {

    /** Request code of the permission requests made by requestPermissionsThen. */
    private static final int PERMISSION_REQUEST_CODE = 0x5A;

    /** This activity, for code written against a field rather than `this`. */
    protected BaseActivity activity;
    protected BaseActivity mContext;
    protected BaseActivity mActivity;
    protected BaseActivity currentActivity;
    /** Subscriptions of this screen's own RxJava work; cleared in onDestroy. */
    protected final RxManager rxManager = new RxManager();
    protected Unbinder unbinder;

    private BasePresenter basePresenter;
    private RxPresenter rxPresenter;
    private ProgressDialog progressDialog;
    private CompositeDisposable disposables;
    /** Consumer waiting for the answer of the pending permission request, if any. */
    private Consumer<? super com.tbruyelle.rxpermissions2.Permission> pendingPermissionConsumer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        mActivity = this;
        currentActivity = this;
        if (initLayoutResId()) {
            int layoutId = getLayoutId();
            if (layoutId != 0) {
                setContentView(layoutId);
            }
        }
        unbinder = ButterKnife.bind(this);
        basePresenter = createPresenter();
        rxPresenter = bindRxPresenter();
        if (isFinishing()) return; // a screen that found no data to show closed itself in its presenter hook
        initStatusBar();
        setupStatusBar();
        initSplash();
        initTitle();
        initView();
        initViews();
        initViews(savedInstanceState);
        initialize(savedInstanceState);
        configViews();
        // initData comes first: screens read their arguments there and use them in their listener hooks.
        initData();
        initEvents();
        initListeners();
        initListener();
        loadData();
        onRefresh();
        initChat();
        initRxBus();
        onLoadFinished();
    }

    // ---- layout and presenter hooks ----

    /** Layout of the Java screens; falls back to getLayoutResId. 0 means no layout. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** Layout of the Kotlin screens. */
    public int getLayoutResId() {
        return 0;
    }

    /**
     * Returns true when onCreate should set getLayoutId as content. A screen that builds its
     * content itself (BaseActKT wraps the layout in a state layout) does so here and returns false.
     */
    public boolean initLayoutResId() {
        return true;
    }

    /** The presenter of a Java screen; it is detached in onDestroy. */
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    /** The presenter of a Kotlin screen; it is detached in onDestroy. */
    public RxPresenter bindRxPresenter() {
        return new RxPresenter();
    }

    // ---- init hooks, run by onCreate in this order ----

    /** Default status bar: white with dark icons. */
    public void initStatusBar() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE, 0);
        StatusBarHelper.setDarkIcons(this);
    }

    /** Runs right after initStatusBar, for screens that adjust views to the status bar. */
    protected void setupStatusBar() {
    }

    /** First view hook of the launch screen. */
    public void initSplash() {
    }

    /** Sets the screen's own title bar; runs before initView. */
    public void initTitle() {
    }

    public void initView() {
    }

    protected void initViews() {
    }

    /** Runs right after initViews, for screens whose views need the saved state (a map view). */
    protected void initViews(Bundle savedInstanceState) {
    }

    /** The same, under the name some screens use; runs right after initViews with the saved state. */
    public void initialize(Bundle savedInstanceState) {
    }

    public void configViews() {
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

    /** Loads the screen's data: runs once after loadData, and again whenever the screen refreshes. */
    public void onRefresh() {
    }

    /** Chat screens start their conversation here; runs after the data hooks. */
    public void initChat() {
    }

    /** Subscribe to RxBus events here and hand the subscriptions to addDisposable. */
    public void initRxBus() {
    }

    /** Runs last in onCreate, once every other init hook is done. */
    public void onLoadFinished() {
    }

    // ---- BaseActions ----

    @Override
    public void onRetry() {
        loadData();
    }

    /** Retry of the empty state; the same as onRetry unless a screen overrides it. */
    public void onEmptyRetry() {
        onRetry();
    }

    /** Reload asked for by a hosted view; the same as onRetry unless a screen overrides it. */
    public void onReload() {
        onRetry();
    }

    /** A request round ended; screens that show a refresh indicator stop it here. */
    public void complete() {
    }

    /** Creates the progress overlay without a caption, so later showProgress calls show no text. */
    public void ensureProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, true);
        }
    }

    @Override
    public void showProgress(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.showWithTitle(TextUtils.isEmpty(message) ? getString(R.string.please_wait) : message);
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hideDialog();
        }
    }

    /** The same as hideProgress, under the names some screens call. */
    public void dismissProgress() {
        hideProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void logout2() {
        UserPrefs.getInstance().logout();
        LoginLauncher.start(this);
    }

    @Override
    public BaseActivity getActivity2() {
        return this;
    }

    /** This activity, as the Kotlin property `baseActivity`. */
    public BaseActivity getBaseActivity() {
        return this;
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
        LoginLauncher.start(this);
        return false;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Opens the fragment inside CommonActivity under the given title. */
    public void openFragment(String title, Class<? extends Fragment> cls) {
        openFragment(title, cls, null, -1);
    }

    public void openFragment(String title, Class<? extends Fragment> cls, Bundle bundle) {
        openFragment(title, cls, bundle, -1);
    }

    /**
     * A requestCode of 0 or above starts CommonActivity for a result delivered to this activity
     * (screens pass 0 when they only check the result code).
     */
    public void openFragment(String title, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        Intent intent = CommonActivity.createIntent(this, title, cls.getName(), bundle);
        if (requestCode >= 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /** Hides the soft keyboard that was opened for the view's window. */
    public void hideSoftInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- subscriptions ----

    /** Keeps the subscription until onDestroy disposes it. */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /** A subscription to a permission request (RxPermissions), kept like addDisposable. */
    public void requestPermission(Disposable disposable) {
        addDisposable(disposable);
    }

    /** The same as addDisposable, under the name some screens call. */
    public void showCbpResult(Disposable disposable) {
        addDisposable(disposable);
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

    // ---- runtime permissions ----

    /**
     * Asks for the permissions that are not yet granted and hands the answer for each one to the
     * consumer: name, whether granted, and whether the system would still show the rationale
     * (false after "don't ask again"). Permissions granted already are reported at once.
     */
    public void requestPermissionsThen(Consumer<? super com.tbruyelle.rxpermissions2.Permission> consumer, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                deliverPermission(consumer, new com.tbruyelle.rxpermissions2.Permission(permission, true, false));
            } else {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            pendingPermissionConsumer = consumer;
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || pendingPermissionConsumer == null) {
            return;
        }
        Consumer<? super com.tbruyelle.rxpermissions2.Permission> consumer = pendingPermissionConsumer;
        pendingPermissionConsumer = null;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            deliverPermission(consumer, new com.tbruyelle.rxpermissions2.Permission(permissions[i], granted, rationale));
        }
    }

    private static void deliverPermission(Consumer<? super com.tbruyelle.rxpermissions2.Permission> consumer, com.tbruyelle.rxpermissions2.Permission result) {
        try {
            consumer.accept(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- teardown ----

    @Override
    protected void onDestroy() {
        hideProgress();
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        if (rxPresenter != null && rxPresenter != basePresenter) {
            rxPresenter.detachView();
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
        super.onDestroy();
    }
}
