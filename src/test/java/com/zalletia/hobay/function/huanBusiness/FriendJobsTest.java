package com.zalletia.hobay.function.huanBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.chat2.ChatJobsTest;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.function.huanBusiness.linkmanList.FriendsApplyFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.HuanFriendListFrag;
import com.zalletia.hobay.receiver.MessageRouter;
import com.zalletia.hobay.function.huanBusiness.linkmanList.NewFriendsFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.phone.PhoneLinkmanFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.AddFriendFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.huanBusiness.search.FriendsSearchAct;
import com.zalletia.hobay.function.main.HomeActivity;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** BZ5–BZ9, BZ13: contacts, friend requests, finding people, sending a request, a user's profile and the matched companies, from the business tab. */
@Config(qualifiers = "w360dp-h800dp")
public class FriendJobsTest extends ScreenTest {

    private static final String FRIENDS = "[{\"firstSpell\":\"L\",\"friendListVos\":[{\"userId\":77,"
            + "\"nickname\":\"Li Lei\",\"company\":\"Li Trading\"}]}]";

    private static final String PROFILE = "{\"userId\":77,\"nickname\":\"Li Lei\",\"companyName\":\"Li Trading\","
            + "\"location\":\"Hangzhou\",\"phone\":\"139****0000\",\"isRelation\":0,"
            + "\"barterNeeds\":[\"Tea\"],\"barterProducts\":[]}";

    @Before
    public void logInWithImSignature() {
        ChatJobsTest.imLogin();
    }

    static HomeActivity businessTab() {
        return ChatJobsTest.businessTab();
    }

    // BZ5, BZ9: the title's contacts entry lists my friends; a friend's row opens the profile, whose "send message" opens the chat
    @Test
    public void contactsLeadToProfileAndChat() {
        LocalBackend.put("userRelation/getFriends", FRIENDS);
        LocalBackend.put("userRelation/no_getUserInfo", PROFILE);
        tap(businessTab().findViewById(R.id.tv_hb_contacts));
        Activity contacts = next();
        assertTrue(texts(contacts), texts(contacts).contains("[Li Lei]") && texts(contacts).contains("[Li Trading]"));
        assertTrue(LocalBackend.received("userRelation/getFriends").contains("\"type\":1"));
        Activity profile = profile(contacts);
        assertTrue(texts(profile), texts(profile).contains("[所在地][Hangzhou]") && texts(profile).contains("[需求]"));
        // no products: the products section is gone with its list
        assertFalse(profile.findViewById(R.id.rcy_product).isShown());
        tap(profile.findViewById(R.id.send_message));
        idle();
        Intent chat = nextIntent();
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        assertEquals("77", chat.getStringExtra("args_id"));
    }

    /** The profile of the first friend in the contacts list. */
    static Activity profile(Activity contacts) {
        while (nextIntent() != null) {
            // the screens before (home asks for permissions) are not looked at
        }
        tap(row(contacts.getWindow().getDecorView(), "Li Lei"));
        Activity profile = next();
        assertEquals(FriendDataFrag.class.getName(), hosted(profile.getIntent()));
        assertTrue(texts(profile), texts(profile).contains("[Li Lei]"));
        return profile;
    }

    // BZ5: with no contacts on the phone, the contacts list's 手机联系人 entry opens its page and leaves no loading behind
    @Test
    public void phoneContactsWithNoneOnThePhone() {
        LocalBackend.put("userRelation/getFriends", FRIENDS);
        tap(businessTab().findViewById(R.id.tv_hb_contacts));
        Activity contacts = next();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        tapsAllowed();
        tap(row(contacts.getWindow().getDecorView(), "手机联系人"));
        idle();
        assertEquals(PhoneLinkmanFrag.class.getName(), hosted(nextIntent()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // BZ6: a new friend's request opens its page; accepting posts the answer, marks it 已接受 and opens the profile
    @Test
    public void friendRequestIsAccepted() {
        LocalBackend.put("userRelation/newFriends", "[{\"userId\":77,\"nickname\":\"Li Lei\",\"status\":1}]");
        LocalBackend.put("userRelation/no_getUserInfo", PROFILE);
        LocalBackend.put("userRelation/getValidateMsg", "\"I am Li from the fair\"");
        LocalBackend.put("userRelation/addRelation", "{}");
        Activity friends = fragment(NewFriendsFrag.class, null);
        RecyclerView list = friends.findViewById(R.id.rcy_new_friends);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Activity apply = next();
        assertTrue(texts(apply), texts(apply).contains("[I am Li from the fair]"));
        assertFalse(apply.findViewById(R.id.end).isShown());
        tap(apply.findViewById(R.id.accept));
        idle();
        assertTrue(texts(apply), texts(apply).contains("[已接受]"));
        assertTrue(LocalBackend.requests().toString(),
                LocalBackend.requests().contains("GET userRelation/addRelation?otherUserId=77&isLookPhone=1&pass=1"));
        assertEquals(FriendDataFrag.class.getName(), hosted(nextIntent()));
    }

    // BZ6: a pull on the new friends whose load fails stops the spinner
    @Test
    public void failedNewFriendsPullStopsTheSpinner() {
        LocalBackend.refuse("userRelation/newFriends", "failed", "down");
        SwipeRefreshLayout refresh = fragment(NewFriendsFrag.class, null).findViewById(R.id.refresh);
        pull(refresh);
        idle();
        assertEquals("down", toast());
        assertFalse(refresh.isRefreshing());
    }

    // BZ7: the business tab's search finds people by phone number; a stranger's row leads to the request page
    @Test
    public void searchFindsPeopleByPhone() {
        LocalBackend.put("userRelation/searchFriendPhone", "[{\"userId\":77,\"nickname\":\"Li Lei\",\"company\":\"Li Trading\",\"status\":4}]");
        tap(businessTab().findViewById(R.id.tv_hb_search));
        Activity search = next();
        assertEquals(FriendsSearchAct.class, search.getClass());
        EditText key = search.findViewById(R.id.et_search);
        key.setText("13900000000");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        String sent = LocalBackend.received("userRelation/searchFriendPhone");
        assertTrue(sent, sent.contains("\"friendKey\":\"13900000000\""));
        assertTrue(texts(search), texts(search).contains("[Li Lei]"));
        RecyclerView found = search.findViewById(R.id.rcy_friend_search);
        tap(found.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(AddFriendFrag.class.getName(), hosted(nextIntent()));
    }

    // BZ7: a search that finds nobody after one that found someone shows the empty layout, not the earlier rows
    @Test
    public void searchFindingNobodyClearsTheList() {
        LocalBackend.put("userRelation/searchFriendPhone", "[{\"userId\":77,\"nickname\":\"Li Lei\",\"company\":\"Li Trading\",\"status\":4}]");
        tap(businessTab().findViewById(R.id.tv_hb_search));
        Activity search = next();
        EditText key = search.findViewById(R.id.et_search);
        key.setText("13900000000");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertTrue(texts(search), texts(search).contains("[Li Lei]"));
        LocalBackend.put("userRelation/searchFriendPhone", "[]");
        key.setText("13900000001");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertTrue(LocalBackend.received("userRelation/searchFriendPhone"), LocalBackend.received("userRelation/searchFriendPhone").contains("13900000001"));
        assertFalse(texts(search), texts(search).contains("[Li Lei]"));
        assertTrue(texts(search), texts(search).contains("[暂无数据]"));
    }

    // BZ8: "add" on a profile opens the request page, which sends the request with its note
    @Test
    public void profileSendsFriendRequest() {
        LocalBackend.put("userRelation/getFriends", FRIENDS);
        LocalBackend.put("userRelation/no_getUserInfo", PROFILE);
        LocalBackend.put("userRelation/publishRelation", "{}");
        Activity contacts = fragment(HuanFriendListFrag.class, null);
        Activity profile = profile(contacts);
        tap(profile.findViewById(R.id.add_friend));
        Activity add = next();
        assertEquals(AddFriendFrag.class.getName(), hosted(add.getIntent()));
        ((EditText) add.findViewById(R.id.edit_content)).setText("Hello from Tester");
        tap(add.findViewById(R.id.rtt_send));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString()
                .contains("GET userRelation/publishRelation?otherUserId=77&isLookPhone=1&content=Hello"));
        assertEquals("发送请求成功!", toast());
        assertTrue(add.isFinishing());
    }

    // BZ9 rule: a stranger's profile without a phone number still shows in full, with its "add" button
    @Test
    public void strangerProfileWithoutPhone() {
        LocalBackend.put("userRelation/no_getUserInfo", PROFILE.replace("139****0000", ""));
        Activity profile = fragment(FriendDataFrag.class, args("args_user_id", 77L));
        assertTrue(texts(profile), texts(profile).contains("[Li Lei]") && texts(profile).contains("[Tea]"));
        assertTrue(profile.findViewById(R.id.add_friend).isShown());
    }

    // BZ13: the entries row lists the purchasers matched to my products and the suppliers matched to my demand
    @Test
    public void matchingListsCompanies() {
        LocalBackend.put("store/searchPurchasersByUserId", "{\"result\":[{\"userId\":88,\"nickname\":\"Zhao\",\"companyName\":\"Zhao Foods\"}]}");
        StringBuilder tags = new StringBuilder();
        for (int i = 1; i <= 12; i++) tags.append(i == 1 ? "" : ",").append("\"Tea leaves wanted ").append(i).append('"');
        LocalBackend.put("store/searchSupplierByUserId", "{\"result\":[{\"userId\":89,\"nickname\":\"Qian\",\"companyName\":\"Qian Tea\"}],"
                + "\"params\":{\"purchaseTags\":[" + tags + "]}}");
        HomeActivity home = businessTab();
        tap(home.findViewById(R.id.tv_hb_market));
        Activity market = next();
        assertTrue(texts(market), texts(market).contains("[Zhao]") && texts(market).contains("[Zhao Foods]"));
        assertEquals(null, shown(market.getWindow().getDecorView(), "暂无标签"));
        idle();
        tap(home.findViewById(R.id.tv_hb_purchase));
        Activity purchase = next();
        assertTrue(texts(purchase), texts(purchase).contains("[Qian]") && texts(purchase).contains("[Qian Tea]"));
        // 采购匹配: the tags take more than one line; the expand arrow is there on opening and shows the other lines
        View arrow = purchase.findViewById(R.id.expand_icon);
        assertTrue(arrow.isShown() && arrow.getWidth() > 0 && arrow.getHeight() > 0);
        ViewGroup tagRows = purchase.findViewById(R.id.id_flowlayout);
        View lastTag = tagRows.getChildAt(tagRows.getChildCount() - 1);
        assertEquals(0, lastTag.getWidth());
        tap(arrow);
        idle();
        assertTrue(lastTag.getWidth() > 0);
        tap(arrow);
        idle();
        assertEquals(0, lastTag.getWidth());
    }

    // BZ6 (push 34), BZ9 (push 35): a friend-request notice opens its sender's request page; a friend notice opens the profile
    @Test
    public void noticesOpenRequestAndProfile() {
        LocalBackend.put("userRelation/no_getUserInfo", PROFILE);
        LocalBackend.put("userRelation/getValidateMsg", "\"I am Li from the fair\"");
        MessageBean notice = new MessageBean();
        notice.type = 34;
        notice.searchId = 77;
        MessageRouter.dispatch(RuntimeEnvironment.getApplication(), notice, true);
        Activity apply = next();
        assertEquals(FriendsApplyFrag.class.getName(), hosted(apply.getIntent()));
        assertTrue(texts(apply), texts(apply).contains("[Li Lei]") && texts(apply).contains("[I am Li from the fair]"));
        notice.type = 35;
        MessageRouter.dispatch(RuntimeEnvironment.getApplication(), notice, true);
        Activity profile = next();
        assertEquals(FriendDataFrag.class.getName(), hosted(profile.getIntent()));
        assertTrue(texts(profile), texts(profile).contains("[Hangzhou]"));
    }
}
