/*
 * The main screen: five bottom RadioButtons in one RadioGroup drive a ViewPager2 whose swiping is
 * disabled, so pages change only through onTabChecked. Every tab except home needs isAvailable();
 * when it returns false the group is reset to home. createPresenter sets presenter88, which
 * initEvents and onStart then use for the user type, version, icons and user data. initViews
 * subscribes to RxBus codes for restart, show-home, IM re-login, unread counts and similar events.
 * isResumed and pendingHomeCheck defer a home-tab request until onResume.
 */
package com.zalletia.hobay.function.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.App;
import com.zalletia.hobay.MainView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.AppUtils;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.rxbus.RxBus;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.changeip.LifecycleListener;
import com.zalletia.hobay.function.main.dialog.UpdateVersionDialog;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.setting.TabConfig;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.ViewExtKt;
import com.zalletia.hobay.utils.statusbar.StatusBarHelper;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.socialize.UMShareAPI;

public class HomeActivity extends BaseActivity implements MainView, HomeContract.HomeView {

    /**
     * Static, so it is shared by every instance. It is set true in initData and false in
     * onDestroy.
     */
    public static boolean isRunning;
    @BindView(R.id.rb_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_credit_good)
    RadioButton mRbCredit;
    @BindView(R.id.rb_business)
    RadioButton mRbBusiness;

    @BindView(R.id.iv_business)
    View mIvBusiness;

    @BindView(R.id.rb_helpping_me)
    RadioButton mRbHelppingMe;
    @BindView(R.id.rb_me)
    RadioButton mRbMe;
    @BindView(R.id.tv_message_tph)
    TextView mTvMessageTph;
    @BindView(R.id.rg_home)
    RadioGroup mRgHome;
    @BindView(R.id.vp)
    ViewPager2 mVp;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.rl_container)
    ConstraintLayout rlContainer;
    /**
     * Assigned only in createPresenter and null until then. It must be set before initEvents and
     * onStart run.
     */
    private HomePresenterImpl presenter88;
    /**
     * Starts at 0, so the first back press always gives a difference above 3000 ms and shows the
     * exit toast.
     */
    private long lastBackPressTime;
    public static final String EXTRA_FROM_SPLASH = "args_from_splash";

    /**
     * Cleared at the end of the first onStart, so the one-time checks there run once per activity
     * instance.
     */
    private boolean isFirstStart = true;
    /**
     * Raises the offscreen limit to the full item count so every tab page stays alive once
     * created. The null check covers a run after mVp has been cleared.
     */
    private Runnable offscreenLimitTask = new Runnable() {
        @Override
        public void run() {
            if (mVp != null) {
                mVp.setOffscreenPageLimit(pagerAdapter.getItemCount());
            }
        }
    };
    private HomeAdapter pagerAdapter;
    /**
     * True between onResume and onPause. resetToHome also clears it.
     */
    private boolean isResumed;
    /**
     * Set when a show-home event arrives while not resumed. It is consumed by the next onResume.
     */
    private boolean pendingHomeCheck;
    private LifecycleListener lifecycleListener;

    /**
     * 从启动页打开首页
     */
    public static void start(Activity activity) {
        // The flag makes initEvents load the user type for a logged-in user.
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(EXTRA_FROM_SPLASH, true);
        activity.startActivity(intent);
    }

    @Override
    protected void setupStatusBar() {
        StatusBarHelper.setTranslucentView(this, 0, null);
        //状态栏透明和间距处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rlContainer.setFitsSystemWindows(false);
        } else {
            rlContainer.setFitsSystemWindows(true);
        }
    }

    /**
     * Tab resources are applied and the adapter attached before the check listener is installed.
     * The first call into onTabChecked comes from mRbHome.setChecked(true) in onStart.
     */
    @Override
    public void initData() {
        initTabs();
        isRunning = true;
        loadTabResources();
        setupViewPager();
        // 监听checkItem被改变
        mRgHome.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));

        SpHelper2.getDefault().putInt("activityType", -1);

        DebugUtils.INSTANCE.isDebug();
    }

    /**
     * Every tab change first posts code 36 with 0. Tabs 1 to 4 need isAvailable(). If it fails,
     * resetToHome checks home, which re-enters this method with rb_home and shows page 0. Only
     * tabs 1 to 3 switch the status bar to light icons.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        RxBus.getInstance().post(36, Integer.valueOf(0));
        String eId = "";
        switch (checkedId) {
            case R.id.rb_home:
                eId = "Bottom_Navigation_Bar-Home";
                App.logUmengEvent(eId);
                selectTab(0);
                break;
            case R.id.rb_credit_good:
                eId = "Bottom_Navigation_Bar-Barter_Credit";
                App.logUmengEvent(eId);
                if (isAvailable()) {
                    selectTab(1);
                    StatusBarHelper.setLightIcons(mActivity);
                } else {
                    resetToHome();
                }
                break;
            case R.id.rb_business:
                eId = "Bottom_Navigation_Bar-Opportunities";
                App.logUmengEvent(eId);
                if (isAvailable()) {
                    selectTab(2);
                    StatusBarHelper.setLightIcons(mActivity);
                } else {
                    resetToHome();
                }
                break;
            case R.id.rb_helpping_me:
                eId = "Bottom_Navigation_Bar-Release_Products";
                App.logUmengEvent(eId);
                if (isAvailable()) {
                    selectTab(3);
                    StatusBarHelper.setLightIcons(mActivity);
                } else {
                    resetToHome();
                }
                break;
            case R.id.rb_me:
                eId = "Bottom_Navigation_Bar-Mine";
                App.logUmengEvent(eId);
                if (isAvailable()) {
                    selectTab(4);
                } else {
                    resetToHome();
                }
                break;
        }
    }

    /**
     * Each array is applied only when it has exactly five entries, in tab order: home, credit,
     * business, helping, me. Custom icons also hide mIvBusiness, which moves the unread badge to
     * mTvMessageTph (see onUnreadCountChanged).
     */
    private void loadTabResources() {
        TabConfig tabConfig = Environmental.INSTANCE.getBean2();
        Drawable[] icons = tabConfig.icons;
        if (icons != null && icons.length == 5) {
            mRbHome.setCompoundDrawablesWithIntrinsicBounds(null, icons[0], null, null);
            mRbCredit.setCompoundDrawablesWithIntrinsicBounds(null, icons[1], null, null);
            mRbBusiness.setCompoundDrawablesWithIntrinsicBounds(null, icons[2], null, null);
            mRbHelppingMe.setCompoundDrawablesWithIntrinsicBounds(null, icons[3], null, null);
            mRbMe.setCompoundDrawablesWithIntrinsicBounds(null, icons[4], null, null);
            mIvBusiness.setVisibility(View.GONE);
        }

        String[] titles = tabConfig.titles;
        if (titles != null && titles.length == 5) {
            mRbHome.setText(titles[0]);
            mRbCredit.setText(titles[1]);
            mRbBusiness.setText(titles[2]);
            mRbHelppingMe.setText(titles[3]);
            mRbMe.setText(titles[4]);
        }

        ColorStateList[] colors = tabConfig.colors;
        if (colors != null && colors.length == 5) {
            mRbHome.setTextColor(colors[0]);
            mRbCredit.setTextColor(colors[1]);
            mRbBusiness.setTextColor(colors[2]);
            mRbHelppingMe.setTextColor(colors[3]);
            mRbMe.setTextColor(colors[4]);
        }
    }

    /**
     * With user input disabled, only selectTab moves the pager.
     */
    private void setupViewPager() {
        pagerAdapter = new HomeAdapter(this);
        mVp.setUserInputEnabled(false);
        mVp.setAdapter(pagerAdapter);
    }

    /**
     * The pending run is removed before posting, so several tab switches within 1200 ms leave a
     * single run.
     */
    private void scheduleOffscreenLimit() {
        mVp.removeCallbacks(offscreenLimitTask);
        mVp.postDelayed(offscreenLimitTask, 1200);
    }

    /**
     * Clearing isResumed makes a show-home event that arrives before the next onResume wait as
     * pendingHomeCheck. The check then goes through onTabChecked and selects page 0.
     */
    private void resetToHome() {
        isResumed = false;
        mRgHome.check(R.id.rb_home);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads -1, which matches neither enter type, so nothing changes.
        int enterType = intent.getIntExtra(HomeActivity.EXTRA_ENTER_TYPE, -1);
        if (enterType == ENTER_TYPE_CREDIT) {
            // RadioGroup fires no change when the already-checked button is checked again, so an
            // already-selected credit tab is told through RxBus code 13 instead.
            if (mRbCredit.isChecked()) {
                RxBus.getInstance().post(13, true);
            } else {
                // Posting defers the check until the current message finishes, so it runs after
                // onNewIntent returns.
                mRbHome.post(() -> selectCredit());
            }
        } else if (enterType == ENTER_TYPE_BUSINESS) {
            if (!mRbBusiness.isChecked()) {
                mRbHome.post(() -> selectBusiness());
            }

        }
    }

    /**
     * Values compared against the enter_type extra in onNewIntent.
     */
    public static final String EXTRA_ENTER_TYPE = "enter_type";
    public static final int ENTER_TYPE_CREDIT = 101;
    public static final int ENTER_TYPE_BUSINESS = 102;


    private void selectCredit() {
        mRbCredit.setChecked(true);
    }

    private void selectBusiness() {
        mRbBusiness.setChecked(true);
    }

    @Override
    public void initEvents() {
        // Logs the login state through Logger.d when initEvents starts.
        Logger.d((Object) ("HomeAct: " + UserPrefs.getInstance().isLoggedIn()));

        boolean fromSplash = false;
        Intent intent = getIntent();
        if (intent != null) {
            fromSplash = intent.getBooleanExtra(EXTRA_FROM_SPLASH, false);
            // The flag is removed after reading, so when restartApp relaunches this same Intent
            // the user type is not loaded again.
            intent.removeExtra(EXTRA_FROM_SPLASH);
        }

        //登录状态才查询身份类型
        if (UserPrefs.getInstance().isLoggedIn() && fromSplash) {
            presenter88.loadUserType();
        }
    }

    /**
     * On the first start only, checking home triggers onTabChecked and page 0, the version check
     * runs, and the IM SDK is initialised. Product icons and user data are refreshed on every
     * start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isFirstStart) {
            ensureProgressDialog();
            mRbHome.setChecked(true);
            if (DebugUtils.INSTANCE.isDebug()) {
                if (Build.MODEL.startsWith("Android SDK")) {
                    // 如果是模拟器
                }
            }
            presenter88.checkVersion();
            checkImSdk();
        }
        presenter88.loadProductIcons();
        isFirstStart = false;
        presenter88.getUserInfo();
    }

    /**
     * onImInitialized runs whether the SDK was already ready or initialises now. An initialisation
     * failure is only logged. RxBus code 15 also runs this method.
     */
    private void checkImSdk() {
        if (AppUtils.isImInitialized()) {
            // 初始化成功
            AppUtils.onImInitialized();
        } else {
            if (AppUtils.initIm(getApplicationContext())) {
                AppUtils.onImInitialized();
            } else {
                // 初始化失败
                Logger.d((Object) "IMSDK 初始化失败");
            }
        }
    }

    /**
     * Each RxBus code gets its own handler, and every subscription result is passed to
     * addDisposable.
     */
    @Override
    protected void initViews() {
        addDisposable(RxBus.register(2).onNext(o -> restartApp(o)).subscribe());

        addDisposable(RxBus.register(4).onNext(o -> onShowHome(o)).subscribe());

        addDisposable(RxBus.register(15).onNext(o -> onImRelogin(o)).subscribe());
        addDisposable(RxBus.register(39).onNext(o -> onOpenPhoneSystem(o)).subscribe());
        addDisposable(RxBus.register(29).onNext(o -> onSessionExpired(o)).subscribe());
        addDisposable(RxBus.register(30).onNext(o -> onRefreshRequested(o)).subscribe());
        addDisposable(RxBus.register(33).onNext(o -> onUnreadCountChanged(o)).subscribe());

    }

    /**
     * Does nothing while the activity is finishing. Otherwise it logs out, starts a fresh
     * HomeActivity, finishes this one, relaunches the current Intent, and then clears the WebView
     * cookies.
     */
    private void restartApp(Object o) throws Exception {
        Logger.d((Object) " EXIT_APP  ");
        //界面销毁后不执行
        if (HomeActivity.this.isFinishing()) {
            return;
        }
        Logger.d((Object) " EXIT_APP   finish   ");
        UserPrefs.getInstance().logout();
        HomeActivity.super.startActivity(new Intent(HomeActivity.this, HomeActivity.class));
        HomeActivity.super.finish();
        HomeActivity.super.startActivity(HomeActivity.super.getIntent());
        super.isAvailable();
        CookieSyncManager.createInstance(HomeActivity.this);
        CookieManager.getInstance().removeAllCookie();
    }

    private void onShowHome(Object o) throws Exception {
        // 若界面已经显示, 立即跳转到"首页Tab"; 否则等界面执行onResume()方法后, 再跳转到"首页Tab"
        if (isResumed) {
            // 立即跳转到"首页Tab"
            mRbHome.setChecked(true);
        } else {
            // 等界面执行onResume()方法后, 再跳转到"首页Tab"
            pendingHomeCheck = true;
        }

    }

    private void onImRelogin(Object o) throws Exception {

        checkImSdk();
    }

    private void onOpenPhoneSystem(Object o) throws Exception {

        presenter88.queryPhone("Trader_System_Phone");
    }

    private void onSessionExpired(Object o) throws Exception {

        HomeActivity.super.logout2();
    }

    private void onRefreshRequested(Object o) throws Exception {

        presenter88.refreshUserSig();
    }

    /**
     * Anything other than an Integer is ignored. Which badge is shown or hidden depends on
     * mIvBusiness: when it is GONE because custom icons were applied, mTvMessageTph is used. Both
     * badges get the new text either way. For example, 3 shows "3" and 0 hides the active badge.
     */
    private void onUnreadCountChanged(Object o) throws Exception {
        // 消息数目发生改变
        if (o == null || !(o instanceof Integer)) {
            return;
        }
        int num = (int) o;
        TextView tvMessage = mTvMessage;
        if (mIvBusiness.getVisibility() == View.GONE) {
            tvMessage = mTvMessageTph;
        }
        if (num == 0) {
            // 无消息 (需要隐藏)
            ViewExtKt.setGone(true, tvMessage);
        } else {
            //展示消息数量
            ViewExtKt.setGone(false, tvMessage);
            mTvMessage.setText(String.valueOf(num));
            mTvMessageTph.setText(String.valueOf(num));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so its callbacks, such as
        // showVersionInfo, reach this activity.
        presenter88 = new HomePresenterImpl();
        presenter88.attachView(this);
        return presenter88;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_home;
    }

    private void initTabs() {
    }


    /**
     * Switches without animation. The first move to a non-home page schedules the offscreen raise.
     * Once the limit equals the item count, no further raise is scheduled.
     */
    private void selectTab(int position) {
        Log.w("HomeActivity", "当前的position:" + position);
        mVp.setCurrentItem(position, false);
        if ((position > 0) && (mVp.getOffscreenPageLimit() != pagerAdapter.getItemCount())) {
            scheduleOffscreenLimit();
        }
    }

    @Override
    public void showVersionInfo(VersionCodeInfo versionCodeInfo) {
        // A version code above 30 shows the update dialog, and forceUpdate is set when
        // isForceUpdate is 1. Otherwise the notification check runs, so at most one of the two
        // prompts appears.
        if (versionCodeInfo != null && versionCodeInfo.versionCode > 30) {
            //更新app
            App.getInstance().forceUpdate = versionCodeInfo.isForceUpdate == 1;
            UpdateVersionDialog versionDialog = new UpdateVersionDialog(this);
            versionDialog.setVersionData(versionCodeInfo).show();
        } else {
            //检查通知权限
            checkNotificationPermission();
        }
    }

    private void checkNotificationPermission() {
        //是否已提示
        if (30 > SpHelper2.getGlobal().getInt("settingNotification")) {
            try {
                boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
                if (!isEnabled) {
                    //显示弹窗
                    new SelectDialog(this)
                            .setTitleText("您未开启通知权限，可能会错过重要消息。")
                            .setRightText("打开通知")
                            .setRightListener(view -> onNotificationSettingClick(view))
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置已提示
            SpHelper2.getGlobal().putInt("settingNotification", 30);
        }
    }

    private void onNotificationSettingClick(View view) {
        openNotificationSettings();
    }

    /**
     * 打开通知设置页面
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();
        String packageName = getPackageName();
        // API 26 and up pass the package through EXTRA_APP_PACKAGE. API 21 to 25 use the
        // app_package and app_uid extras. Older versions open the app details page built from a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 (API level 26) 及以上版本
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 (API level 21) 及以上版本
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", super.getApplicationInfo().uid);
        } else {
            // 其他版本
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        }

        // 启动设置页面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share API so that share and login callbacks started
        // from this screen can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (pendingHomeCheck) {
            // Clearing first makes the home check fire onTabChecked even if home is already
            // checked, because RadioGroup skips re-checking the same id.
            mRgHome.clearCheck();
            mRgHome.check(mRbHome.getId());
            pendingHomeCheck = false;
        }
        // The listener is read into a local before the null check. It receives the same resume and
        // pause calls as the activity.
        LifecycleListener lifecycleListener = this.lifecycleListener;
        if (lifecycleListener != null) {
            lifecycleListener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        LifecycleListener lifecycleListener = this.lifecycleListener;
        if (lifecycleListener != null) {
            lifecycleListener.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Two presses within 3000 ms exit. For example, a press at 10000 ms shows the toast, and a
        // press at 12000 ms (2000 ms later) exits. A press at 14000 ms instead (4000 ms later)
        // shows the toast again and resets the time.
        if ((currentTimeMillis - lastBackPressTime) > 3000) {
            lastBackPressTime = currentTimeMillis;
            ToastUtils.showToast(R.string.exit_app);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static flag here pairs with setting it in initData.
        isRunning = false;
    }

    @Override
    public void showErrorMessage(String errorMsg) {
    }

    @Override
    public void onRetry() {
    }

}
