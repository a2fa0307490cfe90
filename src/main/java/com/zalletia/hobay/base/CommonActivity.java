/*
 * Hosts one fragment, named by class in the launching Intent, under a title bar with a back
 * button, the title and an optional right-hand menu (text or icon). The Intent carries the
 * fragment's class name, the title and the fragment's arguments under the keys below, which other
 * classes also write by hand. A hosted fragment can take part through the nested interfaces: an
 * OnMenuRightClickListener fills and handles the right-hand menu, a BackPressListener or
 * EventListener may consume the back press, and an EventListener that asks for it receives the
 * activity results of requests made by this activity.
 */
package com.zalletia.hobay.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;

public class CommonActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT_CLASS = "fragmentClassName";
    public static final String EXTRA_TITLE = "commonTitle";
    public static final String EXTRA_ARGUMENTS = "commonFragmetnArguments";
    private static final String FRAGMENT_TAG = "common_fragment";

    private TextView tvTitle;
    private TextView tvMenuText;
    private ImageView ivMenuIcon;
    private Fragment fragment;

    // ---- starters ----

    /** The Intent that opens className inside CommonActivity with the title and arguments. */
    public static Intent createIntent(Context context, String title, String className, Bundle arguments) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, className);
        intent.putExtra(EXTRA_TITLE, title);
        if (arguments != null) {
            intent.putExtra(EXTRA_ARGUMENTS, arguments);
        }
        // Outside an activity (no screen of the app open) a new task is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, String title, Class<? extends Fragment> cls) {
        start(context, title, cls, null);
    }

    public static void start(Context context, String title, Class<? extends Fragment> cls, Bundle arguments) {
        context.startActivity(createIntent(context, title, cls.getName(), arguments));
    }

    /**
     * Opens the fragment named by className; a requestCode above 0 starts it for a result when the
     * context is an activity.
     */
    public static void start(Context context, String title, String className, Bundle arguments, int requestCode) {
        Intent intent = createIntent(context, title, className, arguments);
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startForResult(Activity activity, String title, Class<? extends Fragment> cls, Bundle arguments, int requestCode) {
        activity.startActivityForResult(createIntent(activity, title, cls.getName(), arguments), requestCode);
    }

    public static void openFragment(Context context, String title, Class<? extends Fragment> cls) {
        start(context, title, cls, null);
    }

    // ---- screen ----

    @Override
    public int getLayoutId() {
        return R.layout.base_common;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.base_common_title);
        tvMenuText = findViewById(R.id.base_common_menu_text);
        ivMenuIcon = findViewById(R.id.base_common_menu_icon);
        findViewById(R.id.base_common_back).setOnClickListener(v -> onBackPressed());
        tvMenuText.setOnClickListener(this::onMenuRightClick);
        ivMenuIcon.setOnClickListener(this::onMenuRightClick);

        Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_TITLE));

        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            String className = intent.getStringExtra(EXTRA_FRAGMENT_CLASS);
            if (TextUtils.isEmpty(className)) {
                finish();
                return;
            }
            try {
                fragment = getSupportFragmentManager().getFragmentFactory()
                        .instantiate(getClassLoader(), className);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
            fragment.setArguments(intent.getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.base_common_container, fragment, FRAGMENT_TAG)
                    .commitNow();
        }
        setupTitleBar();
        setupMenuRight();
    }

    /** Applies what a hosted BaseFragment asks of the title bar: its height and the back button. */
    private void setupTitleBar() {
        if (!(fragment instanceof BaseFragment)) {
            return;
        }
        BaseFragment baseFragment = (BaseFragment) fragment;
        int height = baseFragment.getTitleBarHeight();
        if (height > 0) {
            View titleBar = findViewById(R.id.base_common_title_bar);
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            params.height = height;
            titleBar.setLayoutParams(params);
        }
        findViewById(R.id.base_common_back).setVisibility(baseFragment.isBackEnabled() ? View.VISIBLE : View.INVISIBLE);
    }

    /** Asks the hosted OnMenuRightClickListener for the right-hand menu's text or icon. */
    private void setupMenuRight() {
        if (!(fragment instanceof OnMenuRightClickListener)) {
            return;
        }
        OnMenuRightClickListener listener = (OnMenuRightClickListener) fragment;
        int icon = listener.getMenuRightIcon();
        String text = listener.getMenuRightTitle();
        if (icon != 0) {
            ivMenuIcon.setImageResource(icon);
            ivMenuIcon.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(text)) {
            tvMenuText.setText(text);
            tvMenuText.setVisibility(View.VISIBLE);
        }
        if (icon == 0) listener.initTvRight(tvMenuText);
    }

    private void onMenuRightClick(View view) {
        if (fragment instanceof OnMenuRightClickListener) {
            ((OnMenuRightClickListener) fragment).onMenuRightClick(view);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    /** Shows text as the right-hand menu; empty text hides it. */
    public void setMenuRightText(String text) {
        tvMenuText.setText(text);
        tvMenuText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof BackPressListener && ((BackPressListener) fragment).onBackPressed()) {
            return;
        }
        if (fragment instanceof EventListener && ((EventListener) fragment).onBackClick()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests made by the fragment itself come back to it through the fragment manager
        // (codes above 0xFFFF); the others reach it here when it asks for them.
        if (requestCode <= 0xFFFF && fragment instanceof EventListener
                && ((EventListener) fragment).dealActivityResult()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ---- what a hosted fragment can implement ----

    /** Lets the hosted fragment consume the back press. */
    public interface BackPressListener {
        /** True when the fragment handled the back press. */
        default boolean onBackPressed() {
            return onBackClick();
        }

        default boolean onBackClick() {
            return handleBack();
        }

        default boolean handleBack() {
            return false;
        }
    }

    /**
     * Fills and handles the right-hand menu of the title bar. Screens name its parts in many ways,
     * so each default hands on to the next name: a screen overrides the one it uses.
     */
    public interface OnMenuRightClickListener {
        /** An icon for the menu; 0 shows the title text instead. */
        default int getMenuRightIcon() {
            return getMenuId();
        }

        default int getMenuId() {
            return getRightIcon();
        }

        default int getRightIcon() {
            return getIconRes();
        }

        default int getIconRes() {
            return getRightIconRes();
        }

        default int getRightIconRes() {
            return getEmptyIconRes();
        }

        default int getEmptyIconRes() {
            return getEmptyViewId();
        }

        default int getEmptyViewId() {
            return getSearchIcon();
        }

        /** The icon of a menu that opens a search. */
        default int getSearchIcon() {
            return 0;
        }

        /** The menu's text; null or empty shows nothing. */
        default String getMenuRightTitle() {
            return getMenuRightText();
        }

        default String getMenuRightText() {
            return getRightTitle();
        }

        default String getRightTitle() {
            return getTitle();
        }

        default String getTitle() {
            return getToolbarTitle();
        }

        default String getToolbarTitle() {
            return getSubmitText();
        }

        default String getSubmitText() {
            return getSearchHint();
        }

        /** The text of a menu that opens a search. */
        default String getSearchHint() {
            return null;
        }

        /** Receives the menu's text view once it is set up, for further styling; a menu shown as an icon has none. */
        default void initTvRight(android.widget.TextView tvRight) {
            setShareView(tvRight);
        }

        default void setShareView(android.widget.TextView tvRight) {
            bindMoreView(tvRight);
        }

        default void bindMoreView(android.widget.TextView tvRight) {
            setRemindView(tvRight);
        }

        default void setRemindView(android.widget.TextView tvRight) {
        }

        /** The tap on the menu (text or icon). */
        default void onMenuRightClick(View view) {
            onRightClick(view);
        }

        default void onRightClick(View view) {
            onClick(view);
        }

        default void onClick(View view) {
            onSearchClick(view);
        }

        default void onSearchClick(View view) {
            onSubmit(view);
        }

        default void onSubmit(View view) {
            onSettingClick(view);
        }

        default void onSettingClick(View view) {
            onMoreClicked(view);
        }

        default void onMoreClicked(View view) {
            onPayDetailClicked(view);
        }

        default void onPayDetailClicked(View view) {
            onDetailClick(view);
        }

        default void onDetailClick(View view) {
            share(view);
        }

        default void share(View view) {
            onCertificateClick(view);
        }

        default void onCertificateClick(View view) {
            showSharePopup(view);
        }

        default void showSharePopup(View view) {
            onExplainClick(view);
        }

        default void onExplainClick(View view) {
        }
    }

    /** Back press and activity results for the hosted fragment. */
    public interface EventListener {
        /** True when the fragment handled the back press. */
        default boolean onBackClick() {
            return false;
        }

        /** True when the fragment wants the activity results this activity receives. */
        default boolean dealActivityResult() {
            return false;
        }
    }
}
