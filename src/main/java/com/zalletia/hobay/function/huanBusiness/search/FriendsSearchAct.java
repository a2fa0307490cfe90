/*
 * Runs a friend search and shows the results. A typed keyword is sent to FriendSearchPresenter
 * together with a search type taken from the launching intent, and the returned FriendSearchResp
 * rows are shown in a list. Tapping a row acts on its status: it opens the user's profile, opens
 * the add-friend screen, or shows a confirm dialog that asks the presenter to look up the row's
 * phone. The tapped index is kept in position, so that a later showEmpty call marks that same row
 * as status 1, which the click handler then ignores.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.request.business.FriendSearchReq;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.AddFriendFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

/**
 * 好友搜索
 */

public class FriendsSearchAct extends BaseActivity implements FriendSearchContract.View2 {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rcy_friend_search)
    RecyclerView mRcyFriendSearch;
    /**
     * Created in initView. showFriends and showEmpty both write into it, so they assume initView
     * has already run.
     */
    private FriendSearchAdapter adapter;
    /**
     * Rebuilt on every submitted search and holds the keyword and searchType that are sent to the
     * presenter.
     */
    private FriendSearchReq searchRequest;
    /**
     * Read once from the intent extra, and 1 when the caller passes none.
     */
    private int searchType;
    /**
     * Index of the most recently tapped row. showEmpty uses it, so it must still point at the same
     * row when that callback arrives.
     */
    private int position;

    @Override
    public void initView() {
        adapter = new FriendSearchAdapter();
        mRcyFriendSearch.setLayoutManager(new LinearLayoutManager(this));
        mRcyFriendSearch.setAdapter(adapter);
        searchType = getIntent().getIntExtra("args_friend_search_type", 1);
        // Both IME_ACTION_UNSPECIFIED, as from an Enter key, and IME_ACTION_SEARCH can start a
        // search. A null event (on-screen keyboard) or the key-down event acts, so one Enter press
        // sends one request instead of one for the down and one for the up.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    String key = mEtSearch.getText().toString().trim();
                    // An entry that is empty or only whitespace shows a toast and sends nothing.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showToast("请输入搜索内容");
                        return false;
                    } else {
                        KeyboardUtils.hideKeyboard(this);

                        searchRequest = new FriendSearchReq();
                        searchRequest.friendKey = key;
                        searchRequest.searchType = searchType;
                        presenter.search(searchRequest);
                    }
                }
            }
            // Every branch returns false, which leaves the event to the default editor handling.
            return false;
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (adapter1 instanceof FriendSearchAdapter) {
                // Stored before the switch so that a later showEmpty call updates this row.
                this.position = position;
                FriendSearchResp info = ((FriendSearchAdapter) adapter1).getData().get(position);
                switch (info.status) {
                    // Status 1 rows do nothing on tap, and this includes rows already marked by
                    // showEmpty.
                    case 1:
                        break;
                    case 2:
                    case 3:// 打开用户资料
                        FriendDataFrag.start(info.userId,activity);
                        break;
                    case 4:// 跳转到添加好友界面
                        AddFriendFrag.start(activity, info.nickname, info.position, info.company, info.headPortrait, info.userId);
                        break;
                    case 5:// 邀请用户的弹框
                        new SelectDialog(activity).setTitleText(getString(R.string.sure_to_invite_someone, info.nickname))
                                .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                                .setRightListener(s -> {
                                    // Runs only from the right-hand confirm button. It passes the
                                    // row's phone, not its userId.
                                    presenter.queryFriend(info.phone);
                                }).show();
                        break;

                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_friend_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view holds focus, a touch that reaches the activity only dismisses the soft
        // keyboard and returns whether it was hidden. With no focus, the default handling applies.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else
            return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up from the window and throws if a required one is missing, so it
        // needs the layout from getLayoutId to be in place.
        ButterKnife.bind(this);
    }

    /**
     * Both the back icon and the search field are routed here, but only the back icon has an
     * effect.
     */
    @OnClick({R.id.iv_back, R.id.et_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showFriends(List<FriendSearchResp> list) {
        // A non-empty list replaces the adapter data. A null or empty list clears it and shows the
        // empty layout.
        if (list != null && list.size() != 0) {

            adapter.setNewData(list);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.empty, mRcyFriendSearch);
        }
    }

    @Override
    public void showEmpty() {
        // Sets the last tapped row to status 1 and redraws only that row, so tapping it again does
        // nothing.
        adapter.getData().get(position).status = 1;
        adapter.notifyItemChanged(position);
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in the typed field below so that search and queryFriend can be called without a
        // cast. Attaching the view lets the presenter call back into showFriends and showEmpty.
        presenter = new FriendSearchPresenter();
        presenter.attachView(this);
        return presenter;
    }

    private FriendSearchPresenter presenter;
}
