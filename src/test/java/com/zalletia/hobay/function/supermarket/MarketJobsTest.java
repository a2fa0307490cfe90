/*
 * Robolectric screen tests for the cloud market, built on ScreenTest helpers. Each test first puts
 * canned JSON answers on LocalBackend endpoints. It then reaches a screen by a PageRouter route, a
 * MessageRouter push or a direct start, and starts the activity named by the next intent. Checks
 * look at shown texts, view visibility, toasts, the request log and posted bodies. MARKET,
 * MARKETS, openMarket and push supply the shared fixture: market id 4, which every request check
 * expects as storageId.
 */
package com.zalletia.hobay.function.supermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.view.FrameActKT;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.flutter.PageRouter;
import com.zalletia.hobay.function.supermarket.apply.CheckFragKT;
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyFragment;
import com.zalletia.hobay.function.supermarket.apply.info.ApplyInfoFragKT;
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT;
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment;
import com.zalletia.hobay.function.supermarket.info.product.ProductListFragment;
import com.zalletia.hobay.function.supermarket.member.MarketMemberInfoActKT;
import com.zalletia.hobay.function.supermarket.search.SearchFragKT;
import com.zalletia.hobay.function.supermarket.search.result.SearchActivity;
import com.zalletia.hobay.function.supermarket.selectproduct.SelectProductFragKT;
import com.zalletia.hobay.receiver.MessageRouter;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The cloud market: home, detail, sign-up and its review, the owner's lists, invitations, members, search and products. */
public class MarketJobsTest extends ScreenTest {

    /**
     * One market with id 4, three products, three members, status OPEN and an empty image list;
     * the tests search for its title.
     */
    static final String MARKET = "{\"id\":4,\"title\":\"West Lake Market\",\"nickname\":\"Qian\",\"companyName\":\"Qian Trading\",\"phone\":\"13911112222\",\"productNum\":3,\"memberNum\":3,\"openStatus\":\"OPEN\",\"image\":[]}";
    /**
     * A one-entry page of MARKET with totalCount 1, the shape the list and search endpoints answer
     * with.
     */
    static final String MARKETS = "{\"result\":[" + MARKET + "],\"totalCount\":1}";

    /**
     * Builds a one-entry mutable map for the params argument of PageRouter.openPageByUrl.
     */
    static Map<String, Object> params(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    static Activity openMarket() {
        // Storage type 2 is the role used by most detail tests; applyToJoinAMarket passes 3
        // instead.
        return openMarket(2);
    }

    /** The market's detail, for a user whose role there is this storage type (3: may still join). */
    static Activity openMarket(int storageType) {
        // With empty topProduct and member lists, the detail has no products or member pictures to
        // show.
        return openMarket(storageType, "{\"topProduct\":[],\"member\":[]}");
    }

    /**
     * Puts the answers for the market info, its detail and the user's role before routing, so the
     * screen finds them when it loads.
     */
    static Activity openMarket(int storageType, String detail) {
        LocalBackend.put("storage/no_getStorageInfoById", MARKET);
        LocalBackend.put("storage/no_queryStorageDetailById", detail);
        // The role answer pairs the given storageType with memberStatus 0; quitAMarket routes by
        // hand to use memberStatus 1.
        LocalBackend.put("storageUser/queryStorageRole", "{\"storageType\":" + storageType + ",\"memberStatus\":0}");
        // The "storageDetails" route with storageId 4 yields a FrameActKT intent that names
        // SupermarketInfoFragment in its fragment-class extra.
        PageRouter.INSTANCE.openPageByUrl(host(), "storageDetails", 0, params("storageId", 4));
        Intent intent = nextIntent();
        assertEquals(SupermarketInfoFragment.class.getName(), intent.getStringExtra(FrameActKT.getFRAGMENT_CLASS_NAME()));
        return start(FrameActKT.class, intent);
    }

    /**
     * Builds a push message. type picks where MessageRouter goes (56, 60, 61, 62 and 82 here),
     * searchId carries the market id, and text, when set, carries the other user's id as a string.
     */
    static MessageBean push(int type, long searchId, String text) {
        MessageBean bean = new MessageBean();
        bean.type = type;
        bean.searchId = searchId;
        bean.text = text;
        return bean;
    }

    // SM1: the storageHomepage route opens the market home; the public markets from the backend show
    @Test
    public void marketHome() {
        // Answers every request the home screen makes, with only the market list holding data.
        LocalBackend.put("storage/no_queryMarketStorage", MARKETS);
        LocalBackend.put("storage/no_queryRecommendStorage", "[]");
        LocalBackend.put("storage/queryOwnerStorage", "{\"result\":[],\"totalCount\":0}");
        LocalBackend.put("storageUser/queryStorageRole", "{\"storageType\":0}");
        LocalBackend.put("homepage/no_getHomeBroadByKind", "[]");
        // display false holds the totals back, which the check on tv_first relies on.
        LocalBackend.put("storage/no_getStorageStatistics", "{\"display\":false,\"merchantNum\":12}");
        PageRouter.INSTANCE.openPageByUrl(host(), "storageHomepage", 0, null);
        Activity home = next();
        assertTrue(home instanceof SupermarketHomeActKT);
        assertTrue(texts(home), texts(home).contains("[West Lake Market]"));
        // the header shows, but with no broadcasts and totals not to display, neither the notice bar nor the totals
        assertTrue(home.findViewById(R.id.iv_first).isShown());
        assertFalse(home.findViewById(R.id.vf).isShown());
        assertFalse(home.findViewById(R.id.tv_first).isShown());
        // The first page request asks for page 1 with 10 entries.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET storage/no_queryMarketStorage?page=1&pageSize=10"));
    }

    // SM2: the storageDetails route opens the market's detail with its title and owner; a top product opens its detail, the member row the members tab
    @Test
    public void marketDetail() {
        // One top product with id 31, plus three members of which only the first has a picture.
        // The member heading should then count 3.
        Activity market = openMarket(2, "{\"topProduct\":[{\"id\":31,\"imageUrl\":\"p.png\"}],\"member\":[{\"headPortrait\":\"m.png\"},{},{}],\"categorySotrageVo\":[]}");
        String shown = texts(market);
        assertTrue(shown, shown.contains("West Lake Market"));
        assertTrue(shown, shown.contains("[云仓主][Qian]") && shown.contains("[公司][Qian Trading]"));
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET storage/no_getStorageInfoById?storageId=4"));
        // the top products and the three members' pictures come with their headings
        assertTrue(market.findViewById(R.id.tv_good).isShown());
        assertTrue(shown, shown.contains("[云仓成员（3）]"));
        android.view.ViewGroup members = market.findViewById(R.id.ll_member);
        // Child 2 is the third slot and shown, while child 3 is hidden, so exactly the three
        // members fill slots.
        assertTrue(members.getChildAt(2).isShown() && !members.getChildAt(3).isShown());
        tap(((android.view.ViewGroup) market.findViewById(R.id.ll_product)).getChildAt(0));
        // The first product tile's intent carries infoId 31; the default -1 would show the extra
        // was missing.
        assertEquals(31L, nextIntent().getLongExtra("infoId", -1));
        tap(market.findViewById(R.id.tv_member));
        // Tapping the member row switches the radio group to the members tab.
        assertTrue(((android.widget.RadioButton) market.findViewById(R.id.rb_member)).isChecked());
        // the products tab, unlike a product search, has no title row
        assertFalse(market.findViewById(R.id.ll_title).isShown());
    }

    // SM2: the detail comes back when the system re-creates its screen (a rotation), info page and all
    @Test
    public void marketDetailAfterRotation() {
        Activity market = openMarket();
        // recreate builds a new instance of the screen, and idle lets it finish.
        market.recreate();
        idle();
        List<Activity> open = App.getInstance().getActivities();
        // App keeps open activities in order, so the last entry is the newest. The inequality with
        // market proves it is the re-created one.
        Activity again = open.get(open.size() - 1);
        assertTrue(texts(again), again != market && texts(again).contains("West Lake Market"));
    }

    // SM2: the market's product tab has no title row; its search lists the matching products under a title row
    // with 返回 and the search term, which closes the result
    @Test
    public void marketProductSearch() {
        Activity market = openMarket();
        tap(market.findViewById(R.id.rb_product));
        // Neither the back control nor the term view shows in the plain product tab.
        assertFalse(market.findViewById(R.id.back).isShown() || market.findViewById(R.id.tv_t).isShown());
        tap(market.findViewById(R.id.iv_search));
        // The search icon's intent opens a FrameActKT that holds the search field.
        Activity search = start(FrameActKT.class, nextIntent());
        ((EditText) search.findViewById(R.id.et_content)).setText("tea");
        tap(search.findViewById(R.id.tv_search));
        Intent intent = nextIntent();
        // The search result is ProductListFragment in a FrameActKT, the same fragment as the tab
        // but now with its title row.
        assertEquals(ProductListFragment.class.getName(), intent.getStringExtra(FrameActKT.getFRAGMENT_CLASS_NAME()));
        Activity result = start(FrameActKT.class, intent);
        TextView term = result.findViewById(R.id.tv_t);
        assertEquals("tea", term.getText().toString());
        // labelBefore reads the label next to the term view; it must be the back text.
        assertEquals("返回", labelBefore(term));
        tap(result.findViewById(R.id.back));
        assertTrue(result.isFinishing());
    }

    // SM3: join from the detail; the sign-up posts phone and address and the review state opens
    @Test
    public void applyToJoinAMarket() {
        // Storage type 3 is the role that may still join, so iv_add leads to the sign-up.
        Activity market = openMarket(3);
        tap(market.findViewById(R.id.iv_add));
        Intent intent = nextIntent();
        assertEquals(SupermarketApplyFragment.class.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity apply = start(CommonActivity.class, intent);
        ((EditText) apply.findViewById(R.id.et_apply_phone)).setText("13900000000");
        ((EditText) apply.findViewById(R.id.et_apply_address)).setText("Road 1");
        ((EditText) apply.findViewById(R.id.et_apply_product)).setText("tea");
        // Put before the submit, since the tap sends the post.
        LocalBackend.put("storageUser/save", "{}");
        tap(apply.findViewById(R.id.btn_apply_submit));
        // Lets the reply arrive, so the toast and the next intent exist before they are read.
        idle();
        // received gives the body posted to that path, or null if nothing was posted.
        String body = LocalBackend.received("storageUser/save");
        assertNotNull(LocalBackend.requests().toString(), body);
        // The body must carry storageId 4 from the opened market along with the typed address and
        // phone.
        assertTrue(body, body.contains("\"storageId\":4") && body.contains("Road 1") && body.contains("13900000000"));
        assertEquals("报名已提交", toast());
        Intent check = nextIntent();
        // After a successful sign-up, the review screen opens as CheckFragKT inside
        // CommonActivity.
        assertEquals(CheckFragKT.class.getName(), check.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
    }

    // SM3: the address is required before anything is sent
    @Test
    public void applyNeedsAnAddress() {
        // Hosts the sign-up fragment directly with a long storageId of 4, without passing through
        // the detail.
        CommonActivity apply = fragment(SupermarketApplyFragment.class, args("storageId", 4L));
        ((EditText) apply.findViewById(R.id.et_apply_phone)).setText("13900000000");
        tap(apply.findViewById(R.id.btn_apply_submit));
        assertEquals("请输入地址", toast());
        // No body reached storageUser/save, so the check stopped the request before sending.
        assertNull(LocalBackend.received("storageUser/save"));
    }

    // SM3: a rejected sign-up (push 62) shows the reason; cancelling it asks the backend
    @Test
    public void rejectedApplicationAndCancel() {
        // Status 2 with a note is the feedback the rejected state shows; the note appears in
        // tv_desc.
        LocalBackend.put("storageUser/getSignFeedback", "{\"status\":2,\"note\":\"Address unclear\",\"storageId\":4}");
        // Push 62 for market 4, with no text, opens the review screen for the user's own sign-up.
        MessageRouter.dispatch(host(), push(62, 4, null), false);
        Activity check = start(CommonActivity.class, nextIntent());
        assertEquals("审核未通过", ((TextView) check.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("Address unclear", ((TextView) check.findViewById(R.id.tv_desc)).getText().toString());
        tap(check.findViewById(R.id.cancel));
        // Put after tapping cancel but before confirming: the cancel only opens a dialog, and the
        // request waits for btn_right.
        LocalBackend.put("storageUser/cancleStorageUser", "{}");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) ask.findViewById(R.id.btn_left)).getText().toString());
        assertEquals("确定", ((TextView) ask.findViewById(R.id.btn_right)).getText().toString());
        tap(ask.findViewById(R.id.btn_right));
        idle();
        // The cancel request is a GET with storageId 4 taken from the push.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET storageUser/cancleStorageUser?storageId=4"));
        assertEquals("取消报名成功", toast());
    }

    // SM4: an owner's push 61 opens that sign-up with the applicant's details
    @Test
    public void ownerSeesASignUp() {
        LocalBackend.put("storageUser/ownerStorageUserById", "{\"username\":\"Sun\",\"companyName\":\"Sun Farm\",\"signPhone\":\"13700000000\","
                + "\"signAddress\":\"Hill 3\",\"status\":0,\"userId\":12}");
        // The text "12" becomes the userId of the request checked below, with 4 as storageId.
        MessageRouter.dispatch(host(), push(61, 4, "12"), false);
        Intent intent = nextIntent();
        assertEquals(ApplyInfoFragKT.class.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity info = start(CommonActivity.class, intent);
        String shown = texts(info);
        // Applicant name, address and phone come from the ownerStorageUserById answer.
        assertTrue(shown, shown.contains("[Sun]") && shown.contains("[报名地址][Hill 3]") && shown.contains("[报名电话][13700000000]"));
        // status 0 is neither pending nor refused: no state and no refusal reason
        assertFalse(info.findViewById(R.id.tv_state).isShown());
        assertFalse(info.findViewById(R.id.tv_reason).isShown());
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET storageUser/ownerStorageUserById?storageId=4&userId=12"));
    }

    // SM5: an invitation (push 82) shows the market; accepting tells the backend and opens the market
    @Test
    public void acceptAnInvitation() {
        LocalBackend.put("storage/no_getStorageInfoById", MARKET);
        // Push 82 for market 4 opens the invitation, which loads the market's info to show its
        // title.
        MessageRouter.dispatch(host(), push(82, 4, null), false);
        Activity invite = start(CommonActivity.class, nextIntent());
        assertTrue(texts(invite), texts(invite).contains("West Lake Market"));
        LocalBackend.put("storageUser/inviteStorage", "{}");
        tap(invite.findViewById(R.id.tv_join));
        idle();
        // Accepting sends type=1 with the market id.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET storageUser/inviteStorage?storageId=4&type=1"));
        Intent market = nextIntent();
        // After accepting, the market's detail opens, as on the storageDetails route.
        assertEquals(SupermarketInfoFragment.class.getName(), market.getStringExtra(FrameActKT.getFRAGMENT_CLASS_NAME()));
    }

    // SM6: members (push 56) list; a member (push 60) gets funds transferred with the pay password
    @Test
    public void membersAndTransfer() {
        LocalBackend.put("storageUser/ownerQueryStorageUser", "{\"result\":[{\"username\":\"Sun\",\"companyName\":\"Sun Farm\",\"status\":1,\"userId\":12}],\"totalCount\":1}");
        // Push 56 for market 4 opens the owner's member list.
        MessageRouter.dispatch(host(), push(56, 4, null), false);
        Activity list = start(CommonActivity.class, nextIntent());
        assertTrue(texts(list), texts(list).contains("[Sun]"));

        // Marks a pay password as set, since the transfer further down asks for it through
        // password.
        UserPrefs.getInstance().setPayPasswordSet();
        // The member holds a balance of 30, and the two record lists answer empty.
        LocalBackend.put("storageUser/ownerStorageUserById", "{\"username\":\"Sun\",\"companyName\":\"Sun Farm\",\"cbpIncomeBalance\":30,\"userId\":12}");
        LocalBackend.put("storageUser/queryCbpOrderByUserid", "{\"result\":[],\"totalCount\":0}");
        LocalBackend.put("storageUser/queryCbpTransferRecord", "{\"result\":[],\"totalCount\":0}");
        // Push 60 with text "12" opens that member's page as MarketMemberInfoActKT.
        MessageRouter.dispatch(host(), push(60, 4, "12"), false);
        Activity member = next();
        assertTrue(member instanceof MarketMemberInfoActKT);
        assertTrue(texts(member), texts(member).contains("[Sun]"));
        // Put before the transfer tap so the amount dialog can load the owner's available 100.
        LocalBackend.put("assets/getMyAssets", "{\"storageCbpIncome\":100}");
        tap(member.findViewById(R.id.transfer));
        idle();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.et_money)).setText("25");
        LocalBackend.put("batchOrders/ownerToUser", "{}");
        tap(amount.findViewById(R.id.btn_right));
        // Enters the pay password, which sends the transfer; its body must contain the amount 25.
        password("123456");
        String body = LocalBackend.received("batchOrders/ownerToUser");
        assertNotNull(LocalBackend.requests().toString(), body);
        assertTrue(body, body.contains("25"));
    }

    // SM6: sorting the members by hours reloads them, and no refresh spinner keeps turning once they arrive
    @Test
    public void sortMembersByHours() {
        LocalBackend.put("storageUser/ownerQueryStorageUser", "{\"result\":[{\"username\":\"Sun\",\"status\":1,\"userId\":12}],\"totalCount\":1}");
        MessageRouter.dispatch(host(), push(56, 4, null), false);
        Activity list = start(CommonActivity.class, nextIntent());
        // Sorting by hours reloads the first page.
        tap(list.findViewById(R.id.tv_hour));
        idle();
        // The reload carries sort=4 along with page 1 and page size 10.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET storageUser/ownerQueryStorageUser?storageId=4&page=1&pageSize=10&sort=4"));
        assertTrue(texts(list), texts(list).contains("[Sun]"));
        // Once the reply arrives, the swipe refresh must be stopped, not left spinning.
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) list.findViewById(R.id.refresh)).isRefreshing());
    }

    // SM1: a market's fresh copy that arrives after the list was reloaded without it leaves the list as it is
    @Test
    public void lateMarketRefreshAfterAReload() {
        LocalBackend.put("storage/no_queryMarketStorage", MARKETS);
        LocalBackend.put("storageUser/queryStorageRole", "{\"storageType\":0}");
        SupermarketHomeActKT home = start(SupermarketHomeActKT.class);
        // Calls the refresh callback directly with two empty beans and position 1, while the list
        // holds only the one market from MARKETS.
        home.refreshItemSuccess(new SupermarketBean(), 1, new SupermarketBean());
        idle();
        // The market must still show after the idle, so the late result changed nothing.
        assertTrue(texts(home), texts(home).contains("[West Lake Market]"));
    }

    // SM7: the market home's search → keyword → matching markets
    @Test
    public void searchMarkets() {
        LocalBackend.put("storage/no_queryMarketStorage", MARKETS);
        LocalBackend.put("storageUser/queryStorageRole", "{\"storageType\":0}");
        Activity home = start(SupermarketHomeActKT.class);
        tap(home.findViewById(R.id.iv_search));
        Intent intent = nextIntent();
        // The home search icon opens SearchFragKT inside FrameActKT.
        assertEquals(SearchFragKT.class.getName(), intent.getStringExtra(FrameActKT.getFRAGMENT_CLASS_NAME()));
        Activity search = start(FrameActKT.class, intent);
        ((EditText) search.findViewById(R.id.et_content)).setText("lake");
        // Put after the search page opens but before the search tap that requests it.
        LocalBackend.put("storage/no_searchStorage", MARKETS);
        tap(search.findViewById(R.id.tv_search));
        Activity result = next();
        assertTrue(result instanceof SearchActivity);
        // The search request carries the keyword as search=lake with page 1 and page size 10.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET storage/no_searchStorage?page=1&pageSize=10&search=lake"));
        assertTrue(texts(result), texts(result).contains("West Lake Market"));
    }

    // SM8: the product tab's upload (its launcher) lists my products outside the market; the picked ids are submitted to it
    @Test
    public void putProductsIntoAMarket() {
        LocalBackend.put("product/queryNonStorageProduct", "{\"result\":[{\"id\":31,\"title\":\"Oolong\",\"price\":8}],\"totalCount\":1}");
        CommonActivity host = host();
        // Calls the upload launcher for market 4 with -1, and the picker opens as the next intent.
        SelectProductFragKT.uploadProduct(host, -1, 4L);
        Activity select = start(CommonActivity.class, nextIntent());
        assertTrue(texts(select), texts(select).contains("Oolong"));
        RecyclerView list = select.findViewById(R.id.rv_list);
        // Tapping the first row picks product 31.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        LocalBackend.put("product/submitToStorage", "{}");
        tap(select.findViewById(R.id.btn_confirm));
        idle();
        String body = LocalBackend.received("product/submitToStorage");
        assertNotNull(LocalBackend.requests().toString(), body);
        // The submitted body must mention both product 31 and market 4.
        assertTrue(body, body.contains("31") && body.contains("4"));
        assertEquals("商品已提交", toast());
    }

    // SM8: with more products picked than a searched page holds, a picked product found by the search shows picked, and a tap unpicks it
    @Test
    public void picksStayPickedInASearch() {
        // Two products arrive under recordList, 31 and 32, so two rows show.
        LocalBackend.put("product/queryNonStorageProduct", "{\"recordList\":[{\"id\":31,\"title\":\"Oolong\",\"price\":8},{\"id\":32,\"title\":\"Puer\",\"price\":9}],\"totalCount\":2}");
        SelectProductFragKT.uploadProduct(host(), -1, 4L);
        Activity select = start(CommonActivity.class, nextIntent());
        RecyclerView list = select.findViewById(R.id.rv_list);
        // Picks both rows, with an idle between the taps.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        idle();
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        // The search answer holds only product 31, so after the search that product sits at
        // position 0.
        LocalBackend.put("product/queryNonStorageProduct", "{\"recordList\":[{\"id\":31,\"title\":\"Oolong\",\"price\":8}],\"totalCount\":1}");
        EditText search = select.findViewById(R.id.et_search);
        search.setText("Oolong");
        // The keyboard's search action starts the query; the request log must then contain the
        // term.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("Oolong"));
        View found = list.findViewHolderForAdapterPosition(0).itemView;
        // The row for 31 must still show picked after the list was replaced by the search result.
        assertTrue(found.findViewById(R.id.iv_check).isSelected());
        tap(found);
        // The tap unpicks 31, which leaves only 32 picked and the count at "1".
        assertEquals("1", ((TextView) select.findViewById(R.id.tv_red_count)).getText().toString());
    }

    // SM2: a member quits the market from its members tab; the app confirms and closes the detail
    @Test
    public void quitAMarket() {
        LocalBackend.put("storage/no_getStorageInfoById", MARKET);
        LocalBackend.put("storage/no_queryStorageDetailById", "{\"topProduct\":[],\"member\":[]}");
        // memberStatus 1 with storage type 2 is the role that may quit; the routing repeats
        // openMarket by hand to set it.
        LocalBackend.put("storageUser/queryStorageRole", "{\"storageType\":2,\"memberStatus\":1}");
        PageRouter.INSTANCE.openPageByUrl(host(), "storageDetails", 0, params("storageId", 4));
        Activity market = start(FrameActKT.class, nextIntent());
        // This role has no member row link, so the members tab is selected through the radio
        // group.
        assertFalse(market.findViewById(R.id.tv_member).isShown());
        ((android.widget.RadioGroup) market.findViewById(R.id.rg)).check(R.id.rb_member);
        tap(market.findViewById(R.id.tv_exit));
        idle();
        // Put before the dialog's confirm, which sends the quit request.
        LocalBackend.put("storageUser/quitStorage", "{}");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET storageUser/quitStorage?storageId=4"));
        assertEquals("退出成功", toast());
        // After the quit succeeds, the detail screen closes itself.
        assertTrue(market.isFinishing());
    }
}
