/*
 * Shows the privacy policy on the first start, before the intro pages. The policy itself is the
 * web page at WebUrls.PRIVACY_URL, loaded into a platform web view under a short plain-text
 * summary (a platform view rather than the X5 one, so the page works before X5 has initialised).
 * Agreeing stores true under getAgreedKey() and opens IntroduceActivity; disagreeing (or leaving
 * with back) only finishes, so the next start shows this page again. SplashActivity reads the same
 * key to decide whether this page is still needed.
 */
package com.zalletia.hobay.function.splash.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalletia.hobay.BuildConfig;
import com.zalletia.hobay.IntroduceActivity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.webview.WebUrls;
import com.zalletia.hobay.utils.SpHelper2;

public class PrivacyPolicyAct extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate and added to fl_web; destroyed with the activity.
     */
    private WebView webView;

    /**
     * The key carries the version code, like the should_show_intro value that IntroduceActivity
     * stores, so a version whose intro is shown again also asks for the agreement again.
     */
    public static String getAgreedKey() {
        return "privacy_policy_agreed_" + BuildConfig.VERSION_CODE;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_act_privacy);

        FrameLayout container = findViewById(R.id.fl_web);
        webView = new WebView(this);
        // Links inside the policy stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        container.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(WebUrls.PRIVACY_URL);

        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_agree) {
            agree();
        } else if (id == R.id.tv_disagree) {
            // Nothing is stored, so the splash brings the user back here next time.
            super.finish();
        }
    }

    //同意隐私政策: 保存标记后进入引导页
    private void agree() {
        SpHelper2.getInstance().putBoolean(getAgreedKey(), true);
        super.startActivity(new Intent(this, IntroduceActivity.class));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
