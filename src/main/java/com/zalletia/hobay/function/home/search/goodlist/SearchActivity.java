/*
 * Runs the search entry screen. Its search box saves the trimmed keyword to a history string and
 * opens GoodListActivity with that keyword. A "nearby goods" tag asks for location permission and
 * then opens the same list in nearby mode. History lives in SpHelper2 under "historySearch" as
 * keywords each followed by a "\n1" separator: saveSearchHistory and trimSearchHistory write it,
 * and refreshHistory rebuilds the history flow layout from it on every resume. All tags are
 * TextViews made by createTagView, and they share one cached layout-params object. Touches on the
 * scroll view, or touches that reach the activity, hide the soft keyboard.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LocationHelper;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.regex.Pattern;

public class SearchActivity extends BaseActivity {
    /**
     * Extra key that carries the keyword to GoodListActivity in startGoodListWithKeyword.
     */
    public static final String KEY_SEARCH_KEYWORD = "search_keyword";

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.fl_found)
    FlowLayout mFlFound;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.nsv)
    NestedScrollView mNSV;

    /**
     * Built on first use by getTagLayoutParams and then reused for every tag in both flow layouts.
     */
    private ViewGroup.MarginLayoutParams itemLayoutParams;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    public void initView() {

        // The nearby tag is added once here, while history tags are rebuilt on each onResume.
        mFlFound.addView(createTagView("附近的商品", v -> requestLocationForNearby(v)), getTagLayoutParams());

        mNSV.setOnTouchListener((v, event) -> hideKeyboardOnTouch(v, event));
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // A new location run is requested only when none is in progress and the cached location
        // has expired. Posting to mEtSearch delays the permission request until after initView has
        // returned.
        if (!LocationHelper.getInstance().isLocating()) {
            if (LocationHelper.getInstance().isLocationExpired()) {
                mEtSearch.post(() -> requestLocationPermission());
            }
        }

    }

    private void requestLocationForNearby(View view) {
        // Passes the coarse and fine location permissions, and hands the granted flag to
        // openGoodList.
        requestPermission(new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> openGoodList(granted)));
    }

    private void openGoodList(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(this, GoodListActivity.class);
            // 109 is the same number GoodListPresenter uses for its nearby-location search type.
            intent.putExtra("good_list_enter_type", 109);
            startActivity(intent);
        } else {
            ToastUtils.showPermissionFailToast();
        }
    }

    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls after the
        // keyboard hides.
        return false;
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // A null event (soft keyboard action) or a key-down event triggers the search, so one
            // press runs it once.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                String keyword = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入搜索内容");
                    // A blank or whitespace-only keyword shows a toast and reports the action as
                    // unhandled.
                    return false;
                }
                KeyboardUtils.hideKeyboard(SearchActivity.this);
                // The keyword is saved before the list opens, so it appears in history when the
                // user comes back.
                saveSearchHistory(keyword);
                startGoodListWithKeyword(keyword);
                handled = true;
            }

        }
        return handled;
    }

    /**
     * 申请位置权限，开启定位
     */
    private void requestLocationPermission() {
        requestPermission(new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> enableLocation(granted)));
    }

    /**
     * Denial is silent here, while openGoodList shows a toast on denial.
     */
    private static void enableLocation(Boolean granted) throws Exception {
        if (granted) {
            LocationHelper.getInstance().startLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is rebuilt on every resume, so keywords saved just before opening the list
        // appear on return.
        refreshHistory();
    }

    private void refreshHistory() {
        // Clearing first stops repeated resumes from stacking duplicate tags.
        mFlowLayout.removeAllViews();
        String history = SpHelper2.getInstance().getString("historySearch");
        if (!TextUtils.isEmpty(history)) {
            // For example, "\n1tea\n1milk\n1" splits into "", "tea", "milk". The blank leading
            // piece is skipped by the check below.
            String[] historyArr = history.split("\n1");
            for (String s : historyArr) {
                if (!TextUtils.isEmpty(s.trim())) {
                    mFlowLayout.addView(createHistoryTag(s), getTagLayoutParams());
                }
            }
        }
    }

    private TextView createHistoryTag(String s) {
        TextView tv = createTagView(s, v -> onHistoryTagClick(v));
        return tv;
    }

    private TextView createTagView(String s, View.OnClickListener clickListener) {
        TextView tv = new TextView(this);
        tv.setBackgroundResource(R.drawable.search_flow_text_bg);
        tv.setTextColor(ContextCompat.getColor(this, R.color.register_et_textcolror));
        tv.setText(s);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        // Adding 0.5 before the cast rounds to the nearest pixel, so 35.75 px becomes 36 instead
        // of 35.
        int paddingH = (int) (DisplayUtils.dpToPx(13) + 0.5);
        int paddingV = (int) (DisplayUtils.dpToPx(10) + 0.5);
        tv.setPadding(paddingH, paddingV, paddingH, paddingV);
        tv.setOnClickListener(clickListener);
        return tv;
    }

    /**
     * One shared MarginLayoutParams with 5dp left and right margins, 0 top and 10dp bottom.
     * Changing the returned object changes the spacing of every tag.
     */
    private ViewGroup.LayoutParams getTagLayoutParams() {
        if (itemLayoutParams == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            int margin = (int) (DisplayUtils.dpToPx(5) + 0.5);
            itemLayoutParams.setMargins(margin, 0, margin, 2 * margin);
        }
        return itemLayoutParams;
    }

    private void onHistoryTagClick(View v) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        // Tapping a history tag searches its text directly and does not re-save it, so history
        // order stays the same.
        startGoodListWithKeyword(((TextView) v).getText().toString());
    }


    public void onViewDetached() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard the same way as hideKeyboardOnTouch, for touches no child consumed,
        // then lets the default handling run.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.iv_back, R.id.img_clear})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.img_clear:
                // Drops the whole stored history, then rebuilds so the now-empty layout is cleared
                // on screen.
                SpHelper2.getInstance().remove("historySearch");
                refreshHistory();
                break;
            default:
                break;
        }
    }

    private void startGoodListWithKeyword(String text) {
        Intent intent = new Intent(this, GoodListActivity.class);
        // 101 is the same number the presenter uses for its keyword search type.
        intent.putExtra("good_list_enter_type", 101);
        intent.putExtra(KEY_SEARCH_KEYWORD, text);
        startActivity(intent);
    }

    private void saveSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String history = SpHelper2.getInstance().getString("historySearch");
        if (TextUtils.isEmpty(history)) {
            // Every entry is bounded by separators on both sides. Saving "tea" into empty history
            // stores "\n1tea\n1", and then "milk" gives "\n1tea\n1milk\n1".
            history = "\n1" + keyword + "\n1";
        } else {
            // Matching with separators on both sides means "tea" is not taken as a duplicate of
            // "green tea". An existing keyword keeps its old position.
            if (history.contains("\n1" + keyword + "\n1")) {
                // 已出现，不增加
                return;
            } else {
                // 超出长度，删除旧记录
                if (history.split("\n1").length > 20) {
                    // The split count includes the empty leading piece. With 20 stored keywords
                    // the count is 21, so trimming runs before the next keyword is appended.
                    history = trimSearchHistory(history);
                }
                // New keywords go at the end, so the history layout lists the oldest first.
                history = history + keyword + "\n1";
            }
        }
        SpHelper2.getInstance().putString("historySearch", history);
    }

    /**
     * Joins the first (pieces − 19) split pieces, each followed by "\n1", removes the first
     * literal occurrence of that text from the history and puts the leading separator back. With
     * 21 pieces, the empty leading piece and the oldest keyword are used.
     */
    private String trimSearchHistory(String history) {
        String[] history_arr = history.split("\n1");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= history_arr.length - 20; i++) {
            sb.append(history_arr[i]).append("\n1");
        }
        // 关键字按原文删除，不作正则解析
        return "\n1" + history.replaceFirst(Pattern.quote(sb.toString()), "");
    }
}
