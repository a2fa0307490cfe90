/*
 * Searches for a single account by keyword through UserSearchPresenter and shows the one returned
 * UserSerachResp as a one-row list. Tapping the row picks a destination from its applyStatus: an
 * add-friend fragment, the friend's profile, or the friend-application fragment. The needed fields
 * are passed in a Bundle under the KEY_ constants. An attempt to add oneself is refused with a
 * toast before any screen opens.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.content.Context;
import android.content.Intent;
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
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;
import com.zalletia.hobay.function.huanBusiness.linkmanList.FriendsApplyFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.AddFriendFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号搜索
 */
public class UserSearchActivity extends BaseActivity implements UserSearchContract.View2 {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rcy_user_search)
    RecyclerView mRcyUserSearch;
    /**
     * Created in initView after the layout manager is set. showUser writes into it.
     */
    UserSearchAdapter adapter;
    /**
     * Bundle keys for the values passed to AddFriendFrag and FriendsApplyFrag.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_POST = "post";
    public static final String KEY_COMPANY = "company";
    public static final String KEY_IMG = "img";
    public static final String KEY_OTHER_USER_ID = "otherUserId";

    /**
     * Starts the activity with no extras. Nothing in this class reads intent data.
     */
    public  static void start(Context context){
        context.startActivity(new Intent(context,UserSearchActivity.class));
    }
    @Override
    public void initView() {
        mRcyUserSearch.setLayoutManager(new LinearLayoutManager(this));
        // Both IME_ACTION_UNSPECIFIED and IME_ACTION_SEARCH can start a search. A null event
        // (on-screen keyboard) or the key-down event acts, so one Enter press sends one request.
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
                        // Only the trimmed keyword is sent. There is no search type and no page
                        // number.
                        presenter.searchUser(key);
                    }
                }
            }
            return false;
        });
        adapter = new UserSearchAdapter();
        mRcyUserSearch.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter instanceof UserSearchAdapter) {
                UserSerachResp resp = ((UserSearchAdapter) adapter).getData().get(position);
                // Statuses 0, 3 and 5 lead to add-friend, 1 and 2 to the profile, and 4 to the
                // application screen. Any other value does nothing.
                switch (resp.applyStatus) {
                    case 0:
                    case 3:
                    case 5:
                        // Compares the row with the signed-in user's id from UserPrefs. On a
                        // match, the method returns before any fragment opens.
                        if(resp.userId== UserPrefs.getInstance().getUserId()){
                            ToastUtils.showToast("不能添加自己为好友!");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(KEY_NAME,resp.nickname);
                        bundle.putString(KEY_POST,resp.position);
                        bundle.putString(KEY_COMPANY,resp.company);
                        bundle.putString(KEY_IMG,resp.avatar);
                        bundle.putLong(KEY_OTHER_USER_ID,resp.userId);
                        // AddFriendFrag receives all five fields. The first argument is the title
                        // shown for the fragment.
                        openFragment("添加好友", AddFriendFrag.class,bundle);
                        break;
                    case 1:
                    case 2:
                        FriendDataFrag.start(resp.userId,this);
                        break;
                    case 4:
                        // Reuses the bundle variable declared in the case above. Only the user id
                        // is passed here.
                        bundle = new Bundle();
                        bundle.putLong(KEY_OTHER_USER_ID,resp.userId);
                        openFragment("好友申请", FriendsApplyFrag.class,bundle);
                        break;

                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_user_srearch;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view holds focus, a touch that reaches the activity only dismisses the soft
        // keyboard. With no focus, the default handling applies.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else
            return super.onTouchEvent(event);
    }

    /**
     * The search field is also routed here but has no effect. Back closes the activity with finish
     * rather than onBackPressed.
     */
    @OnClick({R.id.iv_back, R.id.et_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private UserSearchPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        // Kept in the typed field so that searchUser can be called directly. Attaching the view
        // lets the presenter call showUser.
        presenter = new UserSearchPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showUser(UserSerachResp user) {
        // A null user clears the list and shows the empty layout. Any other result replaces the
        // list with just that one entry.
        if (user == null) {
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(R.layout.empty, mRcyUserSearch);
        } else {
            List<UserSerachResp> resps = new ArrayList<>();
            resps.add(user);
            adapter.setNewData(resps);

        }
    }

    @Override
    public void hideLoading() {
    }
}
