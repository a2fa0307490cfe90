/*
 * Shows the user's friend list in an alphabetically indexed layout, topped by a fixed header of
 * three entries: new friends, followed accounts and phone contacts. reload asks the presenter for
 * list type 1, and showLinkmanList flattens the grouped reply into the adapter. The phone-contacts
 * entry either opens its page directly or first asks for the contacts permission. After that, it
 * reads the device contacts through a loader, cleans and de-duplicates the numbers, and uploads
 * them through the presenter. showSuccess is the common exit that opens the phone-contacts page.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.business.LinkmanReq;
import com.zalletia.hobay.data.request.contact.ReqContactInfo;
import com.zalletia.hobay.data.response.HuanBusiness.HuanFriendListResp;
import com.zalletia.hobay.function.application.gift.contact.ContactLoaderCallbacks;
import com.zalletia.hobay.function.huanBusiness.linkmanList.phone.PhoneLinkmanFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.huanBusiness.search.FriendsSearchAct;
import com.zalletia.hobay.function.me.attention.CollectionAttFragKT;
import com.zalletia.hobay.utils.FileUtils;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 好友列表，头部含新的朋友、我的关注、手机联系人入口
 */

public class HuanFriendListFrag extends BaseFragment implements CommonActivity.OnMenuRightClickListener
        , ContactLoaderCallbacks.CursorCallback<Cursor>, LinkmanContract.LinkmanView
{


    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;
    /**
     * Holds the flattened friend rows; the indexable layout groups them under index letters.
     */
    private ContactAdapter friendListAdapter;

    /**
     * One loader id is used both to restart and to destroy the contacts loader, so the two calls
     * always refer to the same loader.
     */
    private static final int LOADER_ID_CONTACTS = 0;

    /**
     * When true, the contacts entry opens the phone-contacts page directly, with no permission
     * request and no upload.
     */
    private boolean unload;
    /**
     * Created once in initView and reused for every upload; only its phoneList is replaced each
     * time.
     */
    private LinkmanReq linkmanReq;

    private LinkmanListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_huanfriendlist;
    }

    @Override
    public void initView() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Missing arguments leave unload false, which means the contacts flow asks for
            // permission first.
            unload = bundle.getBoolean("isUnload");
        }

        mIndexableLayout.setLayoutManager(new LinearLayoutManager(getActivity2()));
        friendListAdapter = new ContactAdapter(getActivity2());
        mIndexableLayout.setAdapter(friendListAdapter);
        linkmanReq = new LinkmanReq();

        // Sets the style of the letter overlay shown while the user drags along the index bar.
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.RED);

        friendListAdapter.setOnItemContentClickListener(this::onFriendClick);

        //헤드부분  리스트
        headerAdapter = new HeaderMenuAdapter("\u2606", "\u2606", buildHeaderMenus());
        // The header adapter is built with the three fixed menu entries before it is added, so
        // they appear above the friend rows.
        mIndexableLayout.addHeaderAdapter(headerAdapter);
        headerAdapter.setOnItemHeaderClickListener(this::onHeaderMenuClick);
    }

    /**
     * Opens the tapped friend's profile page, passing the friend's id under the key that page
     * reads.
     */
    private void onFriendClick(View v, int index, int position, HuanFriendListResp.FriendListVosBean friendInfo) {
        Bundle bundle = new Bundle();
        bundle.putLong("args_user_id", friendInfo.userId);
        openFragment("\u4e2a\u4eba\u8d44\u6599", FriendDataFrag.class, bundle);
    }

    private void onHeaderMenuClick(View view, int adapterPosition, LinkmanInfo data) {
        // Taps that come too soon after the previous one are ignored, so the same page cannot be
        // opened twice.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        // Positions 1, 2 and 3 open the three header pages; any other position does nothing.
        if (adapterPosition == 1) {
            openFragment("\u65b0\u7684\u670b\u53cb", NewFriendsFrag.class);
        } else if (adapterPosition == 2) {
            openFragment(getString(R.string.me_collection), CollectionAttFragKT.class);
        } else if (adapterPosition == 3) {
            if (unload) {
                openFragment("\u624b\u673a\u8054\u7cfb\u4eba", PhoneLinkmanFrag.class);
                return;
            }

            // The result arrives in onPermissionResult, which starts the contact read only when
            // the permission is granted.
            requestPermissionsThen(this::onPermissionResult, new String[]{Manifest.permission.READ_CONTACTS});
        }
    }

    private void onPermissionResult(com.tbruyelle.rxpermissions2.Permission permissionResult) throws Exception {
        // Only field granted starts the contact read. Every other outcome shows a toast and loads
        // nothing.
        if (permissionResult.granted) {
            showProgress("");
            // Progress is shown until the flow ends. restartLoader drops any earlier loader under
            // this id, so a repeated tap reads the contacts again, and the rows arrive in
            // onCursorLoaded.
            getLoaderManager().restartLoader(LOADER_ID_CONTACTS, null, new ContactLoaderCallbacks(activity, this));
        } else if (permissionResult.shouldShowRequestPermissionRationale) {
            Toast.makeText(activity, "\u83b7\u53d6\u8054\u7cfb\u4eba\u7684\u6743\u9650\u7533\u8bf7\u5931\u8d25", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "\u83b7\u53d6\u8054\u7cfb\u4eba\u7684\u6743\u9650\u7533\u8bf7\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }

    //헤드부분  리스트 데이타
    HeaderMenuAdapter headerAdapter;

    /**
     * The second constructor argument is a drawable id; the header adapter reads it back through
     * getType and sets it as the icon.
     */
    private List<LinkmanInfo> buildHeaderMenus() {
        List<LinkmanInfo> result = new ArrayList<>();
        //새로운 친구
        result.add(new LinkmanInfo("\u65b0\u7684\u670b\u53cb", R.drawable.ic_linkman_new_friend));
        //내가관심있다
        result.add(new LinkmanInfo("\u6211\u7684\u5173\u6ce8", R.drawable.ic_linkman_attention));
        //전화번호부
        result.add(new LinkmanInfo("\u624b\u673a\u8054\u7cfb\u4eba", R.drawable.ic_linkman_phone));

        return result;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void showLoadFailure() {
    }

    @Override
    public void showLinkmanList(List<HuanFriendListResp> friends) {
        // A null reply leaves the current list unchanged.
        if (friends == null) return;
        List<HuanFriendListResp.FriendListVosBean> info = new ArrayList<>();
        for (HuanFriendListResp s : friends) {
            List<HuanFriendListResp.FriendListVosBean> friendListVos = s.friendListVos;
            info.addAll(friendListVos);
        }
        // The groups from the reply are concatenated into one list that replaces the adapter's
        // rows.
        friendListAdapter.setDatas(info);
    }

    @Override
    public void showSuccess() {
        // Also reached directly from onCursorLoaded when there is no cursor or no usable number.
        hideProgress();
        openFragment("\u624b\u673a\u8054\u7cfb\u4eba", PhoneLinkmanFrag.class);
    }

    @Override
    public void reload() {
        // Type 1 selects the friend list; the reply comes back through showLinkmanList.
        presenter.loadByType(1);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new LinkmanListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getSearchIcon() {
        return R.drawable.ic_linkman_search;
    }

    @Override
    public String getSearchHint() {
        return "";
    }

    @Override
    public void onSearchClick(View view) {
        //친구찾는 화면이동
        Intent intent = new Intent(getActivity2(), FriendsSearchAct.class);
        // Type 1 tells the search screen which kind of search to run.
        intent.putExtra("args_friend_search_type", 1);
        startActivity(intent);
    }

    /**
     * Draws the three fixed header rows with one layout and one view type.
     */
    class HeaderMenuAdapter extends IndexableHeaderAdapter<LinkmanInfo> {
        private static final int ITEM_TYPE_MENU = 1;

        private HeaderMenuAdapter(String index, String indexTitle, List<LinkmanInfo> datas) {
            super(index, indexTitle, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return new MenuViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.header_contact_menu1, parent, false));
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, LinkmanInfo entity) {
            MenuViewHolder vh = (MenuViewHolder) holder;
            vh.nameText.setText(entity.getName());
            // getType holds the drawable id given in buildHeaderMenus, not a category code.
            vh.iconView.setImageResource(entity.getType());
        }

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_MENU;
        }

        private class MenuViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private ImageView iconView;

            public MenuViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
                iconView = (ImageView) itemView.findViewById(R.id.img);
            }
        }
    }



    @Override
    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        // With no cursor, the upload is skipped and the page opens directly.
        if (cursor == null) {
            showSuccess();
            return;
        }
        int nameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        // Rewinds before the loop so the first moveToNext lands on row 0, even if the cursor has
        // already been read.
        cursor.moveToPosition(-1);
        Set<ReqContactInfo> contactInfos = new HashSet<>();
        while (cursor.moveToNext()) {
            String phone = cursor.getString(phoneIdx);
            // Rows whose number is null or only whitespace are skipped.
            if (phone == null || TextUtils.isEmpty(phone.trim())) continue;

            // Removes hyphens and spaces, for example "12-34 56" becomes "123456".
            phone = phone.replace("-", "").replace(" ", "");
            // Numbers still 100 characters or longer after cleaning are dropped.
            if (phone.length() >= 100) {
                continue;
            }
            String name = cursor.getString(nameIdx);

            // Long names are cut to their first 100 characters, so a 150-character name is sent as
            // 100. A null name is kept as null.
            if (name != null && name.length() >= 100) {
                name = name.substring(0, 100);
            }

            ReqContactInfo reqContactInfo = new ReqContactInfo(name, phone);
            // The set removes repeated name and number pairs only to the extent that
            // ReqContactInfo's equals and hashCode treat them as equal.
            contactInfos.add(reqContactInfo);
        }
        // The cursor is closed before the upload starts, since every value has already been copied
        // out.
        FileUtils.closeQuietly(cursor);
        linkmanReq.phoneList = new ArrayList<>(contactInfos);
        // Uploads only when at least one number survived; otherwise the page opens at once.
        if (contactInfos.size() > 0) {
            presenter.requestLinkmen(linkmanReq);
        } else {
            showSuccess();
        }
        // Destroying the loader stops it from delivering the same cursor again, so the upload is
        // not repeated.
        super.getLoaderManager().destroyLoader(LOADER_ID_CONTACTS);
    }

}
