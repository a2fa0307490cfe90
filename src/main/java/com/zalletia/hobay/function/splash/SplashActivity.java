/*
 * Shows the launch screen, may show an ad image, and then sends the user to the privacy page, the
 * intro page or home. initSplash schedules one countdownTask on mTvTime, which first runs after
 * two seconds. If no ad has loaded by then, the task leaves at once; otherwise showAd's image
 * callback restarts it as a ticking countdown that runs once a second. skipToNextPage is the
 * shared exit for the timer and the skip label, and it reads the stored should_show_intro value to
 * decide on logout, category clearing and the next screen. adResp is shared state: it is set only
 * after the ad image has rendered, and both the timer and the ad tap depend on it.
 */
package com.zalletia.hobay.function.splash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalletia.hobay.App;
import com.zalletia.hobay.IntroduceActivity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.main.home.CustomizeResp;
import com.zalletia.hobay.database.CategoryDao;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper;
import com.zalletia.hobay.function.splash.privacy.PrivacyPolicyAct;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.badge.BadgeHelper;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Locale;

public class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    /**
     * Seconds left on the ad countdown. Each tick shows the value and then decrements it, so
     * starting at 5 the label reads 5 down to 1, and the sixth run, at 0, leaves the page.
     */
    private int countdown = 5;
    private Runnable countdownTask;
    /**
     * Non-null only after the ad image has finished loading; the timer and the ad tap both treat
     * null as no ad.
     */
    private CustomizeResp adResp; //广告返回数据
    private SplashPresenter presenter = new SplashPresenter(this);
    private HomeTypeClickHelper customizeHelper = new HomeTypeClickHelper(); //自定义部分点击

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    public void initSplash() {
        // When this activity is re-delivered to bring an existing task forward, it finishes at
        // once and skips the whole splash flow.
        if ((super.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        App.logUmengEvent("Start");
        int drawResId = Environmental.INSTANCE.getDrawResource("ic_splash");
        mIvSplash.setImageResource(drawResId);

        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Unbinding the views sets this field to null, so a tick that arrives afterwards
                // simply stops.
                if (mTvTime == null) {
                    return;
                }
                // Without a loaded ad, the first run, two seconds in, exits straight away.
                if (countdown == 0 || adResp == null) {
                    skipToNextPage();
                } else {
                    // The task re-posts itself before updating the label, so the next tick is
                    // already queued one second out.
                    mTvTime.postDelayed(this, 1000);
                    mTvTime.setText(String.format(Locale.CHINA, "%d 跳过", countdown));
                    countdown--;
                }
            }
        };
        mTvTime.postDelayed(countdownTask, 2000);

        // Push registration happens only in the main process, not in other processes of the app.
        if (MsfSdkUtils.isMainProcess(this)) {
            registerPush();
        }
        // The ad request is made only when the stored value is exactly 30, the same value that
        // routes to home in skipToNextPage.
        if (SpHelper2.getInstance().getInt("should_show_intro", -1) == 30) { //显示过了引导页才获取数据
            presenter.loadCustomize();
        }
    }


    //从启动页到后面页面的跳转
    private void skipToNextPage() {
        // Clears pending ticks, so a tap on the skip label cannot be followed by a second
        // navigation from the timer.
        mTvTime.removeCallbacks(countdownTask);

        int shouldShowIntro = SpHelper2.getInstance().getInt("should_show_intro", -1);
        // A missing value reads as -1, which is also below 21, so a fresh install is logged out
        // and has its categories cleared as well.
        if (shouldShowIntro < 21) {
            UserPrefs.getInstance().logout();
        }

        if (shouldShowIntro < 21) {
            CategoryDao dao = new CategoryDao();
            dao.clearCategories();
            dao.close2();
        }

        // Any value other than 30 leads to the privacy page until the agreement flag is stored,
        // and to the intro page after that.
        if (shouldShowIntro != 30) {
            if (!SpHelper2.getInstance().getBoolean(PrivacyPolicyAct.getAgreedKey(), false)) {
                super.openActivity(PrivacyPolicyAct.class);
            } else {
                super.openActivity(IntroduceActivity.class);
            }
        } else {
            goHome();
        }

        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (mTvTime != null) {
            // Stops any queued tick from running after the activity is destroyed.
            mTvTime.removeCallbacks(countdownTask);
        }
        int vendorId = BadgeHelper.getVendorId();
        if (vendorId == 2) { //小米推送
            MiPushClient.unregisterPush(App.getInstance());
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_ad, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // Taps before the ad image is ready do nothing, because adResp is still null.
                if (adResp != null) {
                    mTvTime.removeCallbacks(countdownTask); //停止倒计时
                    goHome();
                    customizeHelper.commonClick(adResp, this);
                    super.finish();
                }
                break;

            case R.id.tv_time:
                skipToNextPage();
                break;

            default:
                break;
        }
    }

    //进入首页
    private void goHome() {
        HomeActivity.start(this);
    }

    @Override
    public void showAd(CustomizeResp resp) {
        if (resp != null) {
            // An empty image URL clears adResp, so the pending two-second timer run exits the
            // page.
            if (TextUtils.isEmpty(resp.imageUrl)) {
                adResp = null;
                return;
            }
            Glide.with(this)
                    .load(ImageLoader.resolveUrl(resp.imageUrl))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Returning false leaves the failure to Glide; adResp stays null, so
                            // the timer skips the page.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o2, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // The ad counts as shown only once its image is ready. Returning false
                            // still lets Glide put the drawable into mIvAd.
                            adResp = resp;
                            showCountdown();
                            return false;
                        }
                    })
                    .into(mIvAd);
        }
    }

    //启动广告倒计时
    private void showCountdown() {
        // Removes the pending two-second run first, so only one chain of ticks exists, then starts
        // ticking immediately.
        mTvTime.removeCallbacks(countdownTask);
        mTvTime.setVisibility(View.VISIBLE);
        mTvTime.post(countdownTask);
    }

    //注册推送
    public void registerPush() {
        // Picks the push channel from BadgeHelper's vendor id; ids other than 1 and 2 take no
        // branch.
        int vendorId = BadgeHelper.getVendorId();
        switch (vendorId) {
            case 2: //小米推送
                MiPushClient.registerPush(App.getInstance(), "MIPUSH_APP_ID", "MIPUSH_APP_KEY");
                break;

            case 1:
                initMeizuPush();
                break;
        }
        MzSystemUtils.isBrandMeizu(this);
    }

    private void initMeizuPush() {
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onEmptyRetry() {

    }
}
