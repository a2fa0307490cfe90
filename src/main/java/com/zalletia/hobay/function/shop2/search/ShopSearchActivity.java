/*
 * Lets the user type a keyword to search within one company's shop and keeps past keywords as
 * tappable tags. The company id arrives as an Intent extra from start. A search from the keyboard
 * action or from a history tag hands the keyword and that id to ShopSearchResultAct. History is a
 * single SpHelper2 string under historyKey: saveHistory writes it, trimHistory shortens it, and
 * showHistory redraws it on every onResume, so changes appear when the user returns.
 */
package com.zalletia.hobay.function.shop2.search;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.shop2.ShopConstants;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.regex.Pattern;

/**
 * 搜索 店铺列表搜索
 **/
public class ShopSearchActivity extends BaseActivity {

    /**
     * Built once by getTagLayoutParams and reused for every history tag.
     */
    private ViewGroup.MarginLayoutParams marginParams;

    /**
     * The id is stored under companyIdKey, which doSearch reads back later; categoryId is only the
     * parameter's name.
     */
    public static void start(BaseActivity activity, long categoryId) {
        Intent intent = new Intent(activity, ShopSearchActivity.class);
        intent.putExtra(ShopConstants.companyIdKey, categoryId);
        activity.startActivity(intent);
    }

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.fl_history)
    FlowLayout mFlowLayout;

    @BindView(R.id.fl_found)
    FlowLayout mFlFound;

    @BindView(R.id.tv_found)
    TextView mTvFound;

    private static final String historyKey = "history_search_company";
    /**
     * History is stored as keywords joined by this separator. For example, saving tea into empty
     * history gives begin + tea + end, and saving cup afterwards appends cup + end. Because begin
     * and end are equal, exactly one separator sits between neighbouring keywords.
     */
    private static final String begin = "\n1";
    private static final String end = "\n1";

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        // The found section is hidden here, and nothing in this class makes it visible again.
        mTvFound.setVisibility(View.GONE);
        mFlFound.setVisibility(View.GONE);

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    /**
     * Proceeds only for a search or unspecified action that arrives with a null event (on-screen
     * keyboard) or a key-down event; every other case returns false. It returns true only when a non-empty keyword was
     * saved and searched, which tells the editor the action was consumed.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                String trim = mEtSearch.getText()
                        .toString()
                        .trim();
                KeyboardUtils.hideKeyboard(ShopSearchActivity.this);
                // Input that is blank after trimming shows a prompt and returns false, so nothing
                // is saved or searched.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToast("请输入关键字");
                    return result;
                }
                // History is saved before the search starts, so the keyword is already listed when
                // this screen resumes.
                saveHistory(trim);
                doSearch(trim);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        showHistory();
    }

    private void showHistory() {
        mFlowLayout.removeAllViews();
        String str = SpHelper2.getInstance()
                .getString(historyKey);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // split treats the separator as a regular expression, but it has no special characters
        // here. The leading separator produces an empty first piece, which the loop skips along
        // with any blank entries.
        String[] result = str.split(begin);
        for (int j = 0; j < result.length; j++) {
            if (TextUtils.isEmpty(result[j].trim())) {
                continue;
            }
            mFlowLayout.addView(createHistoryTag(result[j]), getTagLayoutParams());
        }
    }

    private ViewGroup.LayoutParams getTagLayoutParams() {
        if (marginParams == null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginParams = new ViewGroup.MarginLayoutParams(lp);
            // Adding 0.5 before the int cast rounds a positive pixel value to the nearest whole
            // pixel, so 13.75 becomes 14 instead of 13.
            int margin = (int) (DisplayUtils.dpToPx(5) + 0.5);
            marginParams.setMargins(margin, 0, margin, margin * 2);
        }
        return marginParams;
    }

    private TextView createHistoryTag(String tag) {
        return createTagView(tag, view -> onHistoryTagClick(view));
    }

    private TextView createTagView(String tag, View.OnClickListener onTagClickListener) {
        TextView view = new TextView(this);
        view.setBackgroundResource(R.drawable.search_flow_text_bg);
        view.setTextColor(ContextCompat.getColor(this, R.color.register_et_textcolror));
        view.setText(tag);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);

        int paddingX = (int) (DisplayUtils.dpToPx(13) + 0.5);
        int paddingY = (int) (DisplayUtils.dpToPx(10) + 0.5);
        view.setPadding(paddingX, paddingY, paddingX, paddingY);
        view.setOnClickListener(onTagClickListener);
        return view;
    }

    private void onHistoryTagClick(View v) {
        // Taps that come too soon after another click are ignored. The tag's own text is the
        // keyword, and it is not saved again because it came from history.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        String keyWord = ((TextView) v).getText()
                .toString();
        doSearch(keyWord);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                return imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The second id is written as a raw number both in this annotation and in the switch below, so
     * the two must change together.
     */
    @OnClick({R.id.iv_back, 2131297069})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;

            case 2131297069:
                //删除搜索记录
                SpHelper2.getInstance().remove(historyKey);
                showHistory();
                break;
        }
    }

    /**
     * Without a company id in the launching Intent no result screen can open, so the user sees a
     * failure toast and this screen closes.
     */
    private void doSearch(String keyWord) {
        Intent intent = getIntent();
        if (intent != null) {
            long companyId = intent.getLongExtra(ShopConstants.companyIdKey, -1);
            if (companyId != -1) {
                ShopSearchResultAct.start(this, companyId, keyWord);
                return;
            }
        }
        ToastUtils.showToast("获取数据失败, 请重试");
        finish();
    }

    private void saveHistory(String trim) {
        if (TextUtils.isEmpty(trim)) {
            return;
        }

        String oldValue = SpHelper2.getInstance()
                .getString(historyKey);
        String newValue;

        if (TextUtils.isEmpty(oldValue)) {
            newValue = begin + trim + end;
        } else {
            //看记录里面是否已经存在
            if (oldValue.contains(begin + trim + end)) {
                return;
            }

            // Once the split count passes 20, trimHistory cuts older entries from the front before
            // the new keyword is appended at the end.
            String[] result = oldValue.split(begin);
            if (result.length > 20) {
                oldValue = trimHistory(oldValue);
            }

            newValue = oldValue + trim + end;
        }

        SpHelper2.getInstance()
                .putString(historyKey, newValue);
    }

    private String trimHistory(String history) {
        String[] split = history.split(begin);
        StringBuilder toDel = new StringBuilder();
        // Collects the empty first piece and the next split.length - 20 keywords with their
        // separators. For example, with 23 pieces the first 4 are gathered, and removing that
        // prefix from the start keeps the last 19 keywords, with the leading separator restored.
        for (int i = 0; i <= split.length - 20; i++) {
            toDel.append(split[i])
                    .append(begin);
        }

        // the removed prefix holds user keywords, so it is matched literally
        return begin + history.replaceFirst(Pattern.quote(toDel.toString()), "");
    }

}
