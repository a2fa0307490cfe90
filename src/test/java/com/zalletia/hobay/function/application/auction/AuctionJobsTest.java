/*
 * Tests the auction screens against the local backend. Each test stubs replies by path, then
 * reaches the hub through home service icon type 6: icon opens the home, taps the icon and starts
 * what it started. From there the test walks screen by screen with opened, which asserts the name
 * of the next started activity or fragment and starts it. auction() builds an auction record whose
 * time window spans the moment of the run, loadList stubs every request the hub makes, and
 * detail() chains them to open auction 21. A stub must be in place before the tap or opened call
 * whose screen sends that request. Results are read from shown texts, asked for recorded request
 * lines, and received for posted bodies.
 */
package com.zalletia.hobay.function.application.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.AppsScreens;

import local.LocalBackend;

import org.junit.Test;

/** Auctions: the list from the home icon, the detail, enrolling, the hall, bidding credit and the seller's side. */
public class AuctionJobsTest extends AppsScreens {

    /**
     * One hour in milliseconds, used for time windows around now.
     */
    private static final long HOUR = 3600L * 1000;

    /**
     * Begin an hour ago and end an hour ahead, with currentTime now, so the auction is running
     * whenever the test runs. Price 120 plus step 5 gives the 125 bid the hall offers. The bail of
     * 10 becomes payment=10.0 in the enrol request.
     */
    static String auction(long id, String name, int isMarch) {
        long now = System.currentTimeMillis();
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"price\":100,\"currentPrice\":120,\"isMarch\":" + isMarch
                + ",\"beginTime\":" + (now - HOUR) + ",\"endTime\":" + (now + HOUR) + ",\"currentTime\":" + now
                + ",\"securityPayment\":10,\"scope\":5,\"userId\":9,\"shopName\":\"Shop Nine\",\"browserNum\":4,"
                + "\"auctionOlProductImages\":[{\"imgUrl\":\"p.png\"}]}";
    }

    /**
     * Stubs all five requests the hub sends on opening. Only the first carries an auction (21);
     * the others are empty.
     */
    static void loadList() {
        // Auction 21 is the one the detail tests open from this list.
        LocalBackend.put("auctionOlProduct/no_getAuctionOlProducts2Index", "{\"result\":[" + auction(21, "Old Vase", 1) + "],\"totalCount\":1}");
        LocalBackend.put("auctionOlBid/no_queryAuctionOlStatisticsWithBanner", "{\"totalProducts\":3,\"totalUsers\":4,\"totalAmount\":500,\"bannerInAuctionList\":[]}");
        LocalBackend.put("homepage/no_getHomeBroadByKind", "[]");
        LocalBackend.put("auctionOlProduct/no_getNoticeAuctions", "{\"result\":[],\"totalCount\":0}");
        LocalBackend.put("auctionOlBid/no_queryAuctionMsg", "[]");
    }

    // AP-au1: home icon 6 opens the auction hub; its list shows the auctions the backend gives.
    @Test
    public void auctionList() {
        loadList();
        Activity hub = icon(6, "AuctionAct");
        // rows lays the list out on a tall screen and returns every visible text in brackets, so
        // the name is found even if it sits deep in a row.
        String rows = rows(hub.findViewById(R.id.recycler));
        assertTrue(rows, rows.contains("Old Vase"));
    }

    // AP-au1: the hub's second tab lists the auctions I joined, each bail after its one label
    @Test
    public void myJoinedAuctions() {
        loadList();
        // One day ahead, used as the joined auction's time.
        long later = System.currentTimeMillis() + 24 * HOUR;
        LocalBackend.put("auctionOlBid/joinAction", "{\"result\":[{\"id\":62,\"name\":\"Jade Cup\",\"currentPrice\":90,"
                + "\"securityPayment\":10,\"status\":1,\"time\":" + later + "}],\"totalCount\":1}");
        // The other two joined lists are empty, so the only joined row is the Jade Cup.
        for (String path : new String[]{"haveAction", "finishAction"}) LocalBackend.put("auctionOlBid/" + path, "{\"result\":[],\"totalCount\":0}");
        Activity hub = icon(6, "AuctionAct");
        // The second radio button switches the hub to the joined tab; idling lets its request be
        // answered.
        tap(hub.findViewById(R.id.rb_second));
        idle();
        View cup = row(hub.getWindow().getDecorView(), "Jade Cup");
        assertEquals("保证金", labelBefore(cup.findViewById(R.id.tv_guarantee_amount)));
        String bail = ((android.widget.TextView) cup.findViewById(R.id.tv_guarantee_amount)).getText().toString();
        // The bail text must hold the amount 10 without the other label's words, since the label
        // stands before it.
        assertTrue(bail, bail.contains("10") && !bail.contains("担保额"));
    }

    // AP-au1: the running hub, started again for its manage tab, shows that tab
    @Test
    public void hubStartedAgainShowsTheAskedTab() {
        loadList();
        AuctionAct hub = (AuctionAct) icon(6, "AuctionAct");
        // Starting the hub again with tab index 2 only records an intent. It is handed to
        // onNewIntent by hand, as the system does for the running hub.
        AuctionAct.Companion.start(hub, 2);
        hub.onNewIntent(nextIntent());
        idle();
        // Index 2 selects the third radio button.
        assertTrue(((android.widget.RadioButton) hub.findViewById(R.id.rb_third)).isChecked());
    }

    // AP-au2: a list row opens the detail with its bids; follow is sent; the menu's QR entry shows the auction's QR card; the shop row opens the shop.
    @Test
    public void auctionDetail() {
        loadList();
        LocalBackend.put("auctionOlProduct/no_auctionOlProductDetails", auction(21, "Old Vase", 1));
        LocalBackend.put("auctionOlBid/no_get5AuctionOlBids", "[{\"bidPrice\":120,\"userNickname\":\"Bidder Bo\",\"bidTime\":1}]");
        LocalBackend.put("auctionOlBid/isAppler", "{\"status\":\"0\"}");
        LocalBackend.put("auctionOlProduct/handleInterest", "true");
        Activity hub = icon(6, "AuctionAct");
        // Adapter position 1 holds the auction in this list; detail() taps the same position.
        tapRow(hub.findViewById(R.id.recycler), 1);
        Activity detail = opened("AuctionDetailFrag");
        idle();
        assertTrue(texts(detail).contains("Old Vase"));
        assertTrue(texts(detail).contains("Bidder Bo"));

        tap(detail, R.id.tv_remind);
        // The follow is checked by the request line, with the auction's id as the query.
        assertTrue(LocalBackend.requests().toString(), asked("GET auctionOlProduct/handleInterest?auctionOlProductId=21"));

        // the title bar's menu is the share icon alone: no empty text beside it to tap
        assertFalse(detail.findViewById(R.id.base_common_menu_text).isShown());
        // The menu icon shows a popup window, not a dialog, so it is fetched from the application
        // shadow.
        tap(detail, R.id.base_common_menu_icon);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // The popup's save entry must open the product QR dialog; it is dismissed so the shop tap
        // below reaches the detail.
        tap(popup.getContentView().findViewById(R.id.tv_save));
        idle();
        android.app.Dialog qr = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the QR card opens: " + qr, qr instanceof com.zalletia.hobay.function.home.productdetail2.ProductQrDialog);
        qr.dismiss();

        tap(detail, R.id.include_shop);
        assertTrue("the shop opens", nextIntent().getComponent().getClassName().endsWith(".ShopHomeAct"));
    }

    // AP-au2: a detail that comes without a picture list still opens and asks for the bidder's state
    @Test
    public void auctionDetailWithoutPictures() {
        loadList();
        // The image list becomes null to check that a detail without pictures still opens.
        LocalBackend.put("auctionOlProduct/no_auctionOlProductDetails", auction(21, "Old Vase", 1)
                .replace("[{\"imgUrl\":\"p.png\"}]", "null"));
        LocalBackend.put("auctionOlBid/no_get5AuctionOlBids", "[]");
        LocalBackend.put("auctionOlBid/isAppler", "{\"status\":\"0\"}");
        Activity hub = icon(6, "AuctionAct");
        tapRow(hub.findViewById(R.id.recycler), 1);
        Activity detail = opened("AuctionDetailFrag");
        idle();
        assertTrue(texts(detail), texts(detail).contains("Old Vase"));
        assertTrue(LocalBackend.requests().toString(), asked("GET auctionOlBid/isAppler?auctionOlProductId=21"));
    }

    /** The detail of auction 21 as a bidder sees it, opened from the hub's list. */
    static Activity detail(String applyState) {
        loadList();
        LocalBackend.put("auctionOlProduct/no_auctionOlProductDetails", auction(21, "Old Vase", 1));
        LocalBackend.put("auctionOlBid/no_get5AuctionOlBids", "[]");
        LocalBackend.put("auctionOlBid/isAppler", "{\"status\":\"" + applyState + "\",\"notice\":\"wait\"}");
        Activity hub = icon(6, "AuctionAct");
        tapRow(hub.findViewById(R.id.recycler), 1);
        Activity detail = opened("AuctionDetailFrag");
        idle();
        return detail;
    }

    // AP-au3: enrolling checks the sign rules, then the bail form needs the agreement and posts the bail for the address; each of the four accounts can be chosen.
    @Test
    public void enrolAndPayBail() {
        // Both sign rules pass, so the apply tap goes on to the bail form.
        LocalBackend.put("auctionOlBid/auctionSign", "{\"memberTag\":true,\"cbpEnough\":true}");
        // The default address's id 44 is the receivingAddressId the enrol request must carry.
        LocalBackend.put("receivingAddress/getDefaultReceivingAddress", "{\"receivingaddress\":{\"id\":44,\"name\":\"Wang Fang\",\"telephone\":\"139\",\"addressDetails\":\"Road 1\"}}");
        LocalBackend.put("auctionOlProduct/enrollAndPay", "{\"orderId\":5,\"orderNum\":\"B5\",\"tradeNum\":\"T5\",\"payAmount\":10}");
        Activity detail = detail("failure");
        tap(detail, R.id.rl_apply);
        Activity bail = opened("AuctionSubmitBailFrag");
        assertTrue(texts(bail), texts(bail).contains("Wang Fang"));
        // The first commit, with the agreement unchecked, only shows the toast and posts nothing.
        tap(bail, R.id.tv_commit);
        assertEquals("请确认同意 《竞拍服务协议》", toast());
        ((android.widget.CheckBox) bail.findViewById(R.id.cb_read_and_accept)).setChecked(true);
        tap(bail, R.id.tv_commit);
        // payment=10.0 is the auction's securityPayment of 10, sent as a decimal.
        assertTrue(LocalBackend.requests().toString(), asked("POST auctionOlProduct/enrollAndPay?payment=10.0&auctionOlProductId=21&receivingAddressId=44"));
        Activity pay = opened("AuctionPayBailAct");
        assertTrue(texts(pay), texts(pay).contains("[保证金][10]"));
        // Each pair is the row to tap and the mark that must show for it once tapped.
        int[][] ways = {{R.id.rl_crash, R.id.iv_select_crash}, {R.id.rl_zhifubao, R.id.iv_select_zhifubao},
                {R.id.rl_weixin, R.id.iv_select_weixin}, {R.id.rl_yhe, R.id.iv_select_yhe}};
        for (int[] way : ways) {
            tap(pay, way[0]);
            assertTrue(pay.findViewById(way[1]).isShown());
        }
        // the success page offers the credit application (申请易贝) only once the sign answer says the coins fall short
        Class<com.zalletia.hobay.function.application.auction.submitbail.AuctionPayBailSuccessFrag> done =
                com.zalletia.hobay.function.application.auction.submitbail.AuctionPayBailSuccessFrag.class;
        // Hosted without arguments, the success page hides the apply entry.
        assertFalse(fragment(done, null).findViewById(R.id.tv_apply).isShown());
        // A sign answer whose coins fall short makes the entry tappable once the page knows
        // auction 21.
        LocalBackend.put("auctionOlBid/getAuctionSign", "{\"cbpEnough\":false}");
        clickText(fragment(done, args("infoId", 21L)), "申请易贝");
        assertEquals("获取信用易贝前，请先完成认证。", toast());
    }

    // AP-au4: an enrolled bidder enters the hall from the detail and bids one step above the price; 最近成交 opens the hall's bids.
    @Test
    public void bidInTheHall() {
        Activity detail = detail("success");
        tap(detail, R.id.rl_apply);
        // These stubs are put after the apply tap but before opened, because the hall starts, and
        // sends its requests, only in opened.
        LocalBackend.put("auctionOlBid/auctionSign", "{\"cbpEnough\":true}");
        LocalBackend.put("auctionOlBid/offerLead", "{}");
        LocalBackend.put("auctionOlBid/bidPrice", "{\"currentPrice\":125,\"status\":\"success\"}");
        Activity hall = opened("AuctionHallFrag");
        // 125 is currentPrice 120 plus the step 5.
        assertTrue(texts(hall), texts(hall).contains("您将出价125易贝"));
        assertFalse("a bidder sees no seller's deal panel", hall.findViewById(R.id.btn_deal).isShown());
        assertEquals("当前价", labelBefore(hall.findViewById(R.id.tv_price)));
        assertFalse("no bids, no bid list", hall.findViewById(R.id.rv_newbid).isShown());
        tap(hall, R.id.btn_bid);
        assertTrue(asked("GET auctionOlBid/auctionSign?auctionOlProductId=21&bidPrice=125"));
        assertTrue(asked("GET auctionOlBid/offerLead?auctionOlProductId=21"));
        // The bid body sends both values as strings, the price as 125.0.
        assertEquals("{\"auctionOlProductId\":\"21\",\"bidPrice\":\"125.0\"}", LocalBackend.received("auctionOlBid/bidPrice"));
        // Stubbed before the tap, since the recent bids screen asks for them when opened.
        LocalBackend.put("auctionOlBid/queryAuctionOlBids", "{\"result\":[{\"bidPrice\":125,\"userNickname\":\"Bidder Bo\",\"bidTime\":1}],\"totalCount\":1}");
        tap(hall, R.id.tv_recent);
        Activity recent = opened("HallRecentFragKT");
        assertTrue(texts(recent), texts(recent).contains("Bidder Bo"));
    }

    // AP-au5: without enough credit a bid offers the credit form; its required fields are checked, then the application is posted.
    @Test
    public void applyForBiddingCredit() {
        Activity detail = detail("success");
        tap(detail, R.id.rl_apply);
        // Coins fall short, so the bid shows a dialog instead of bidding; its right button leads
        // to the credit form.
        LocalBackend.put("auctionOlBid/auctionSign", "{\"cbpEnough\":false,\"companyDefinition\":true}");
        Activity hall = opened("AuctionHallFrag");
        tap(hall, R.id.btn_bid);
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.btn_right));
        idle();
        Activity form = opened("GetCreditFragKT");
        // Submitting with the required fields empty only toasts.
        tap(form, R.id.tv_submit);
        assertEquals("需完善必填项信息后才可以提交哦！", toast());
        ((android.widget.EditText) form.findViewById(R.id.et_product)).setText("Tea Set");
        ((android.widget.EditText) form.findViewById(R.id.et_value)).setText("300");
        ((android.widget.EditText) form.findViewById(R.id.et_price)).setText("200");
        tap(form, R.id.tv_submit);
        String posted = LocalBackend.received("fastCredit/getCredit");
        assertNotNull(LocalBackend.requests().toString(), posted);
        // sourceId 21 ties the credit application to the auction it was asked from.
        assertTrue(posted, posted.contains("\"productName\":\"Tea Set\"") && posted.contains("\"sourceId\":21"));
    }

    // AP-au6: the seller's manage tab lists the seller's auctions; publishing starts with picking one of the seller's products.
    @Test
    public void sellerManagesAuctions() {
        loadList();
        long later = System.currentTimeMillis() + 24 * HOUR;
        // Every time field lies a day ahead, so the row is built with future times.
        String mine = "{\"result\":[{\"id\":61,\"name\":\"Brass Lamp\",\"price\":80,\"status\":1,\"time\":" + later
                + ",\"endTime\":" + later + ",\"preEndTime\":" + later + ",\"factEndTime\":" + later + "}],\"totalCount\":1}";
        // All four manage tabs get the same list; the first tab's request is the one checked after
        // switching.
        for (String path : new String[]{"waitCheck", "waitStart", "doing", "finished"}) LocalBackend.put("auctionOlBid/" + path, mine);
        LocalBackend.put("storeInformation/getStoreInformation", "{\"storeInformationType\":1}");
        LocalBackend.put("auctionOlProduct/searchCurrentUserProductsByKeyword", "{\"result\":[{\"id\":71,\"name\":\"Tea Set\"}],\"totalCount\":1}");
        Activity hub = icon(6, "AuctionAct");
        ((android.widget.RadioButton) hub.findViewById(R.id.rb_third)).setChecked(true);
        idle();
        assertTrue(asked("GET auctionOlBid/waitCheck?currentPage=1"));
        assertTrue(texts(hub), texts(hub).contains("Brass Lamp"));
        View lamp = row(hub.getWindow().getDecorView(), "Brass Lamp");
        // Each value must follow its own label in the row.
        assertEquals("价格", labelBefore(lamp.findViewById(R.id.tv_start_price)));
        assertEquals("保证金", labelBefore(lamp.findViewById(R.id.tv_guarantee_amount)));
        tap(hub, R.id.btn_publish);
        Activity select = opened("SelectAuctionFragKT");
        assertTrue(texts(select), texts(select).contains("Tea Set"));
    }

    // AP-au6: an auction of the seller's opens the form with its pictures; publishing sends the pictures' URLs
    @Test
    public void publishSendsPictureUrls() {
        loadList();
        LocalBackend.put("storeInformation/getStoreInformation", "{\"storeInformationType\":1}");
        LocalBackend.put("auctionOlProduct/searchCurrentUserProductsByKeyword", "{\"result\":[{\"id\":71,\"name\":\"Tea Set\"}],\"totalCount\":1}");
        // The edit reply carries one URL in each of two picture lists; the publish body must send
        // both lists unchanged.
        LocalBackend.put("auctionOlBid/getEditAuction", "{\"name\":\"Tea Set\",\"categoryId\":3,\"categoryName\":\"Tea\",\"description\":\"Fine\",\"price\":100,"
                + "\"securityPayment\":10,\"scope\":5,\"productImg\":[\"http://img/set.jpg\"],\"imgList\":[\"http://img/cup.jpg\"]}");
        // The publish reply is a bare id.
        LocalBackend.put("auctionOlBid/publishAuction", "81");
        Activity hub = icon(6, "AuctionAct");
        ((android.widget.RadioButton) hub.findViewById(R.id.rb_third)).setChecked(true);
        idle();
        tap(hub, R.id.btn_publish);
        Activity select = opened("SelectAuctionFragKT");
        // Tapping the product row opens the publish form filled from the edit reply.
        tap(row(select.getWindow().getDecorView(), "Tea Set"));
        idle();
        Activity form = opened("PublishAuctionFragment");
        tap(form, R.id.btn_submit);
        String body = LocalBackend.received("auctionOlBid/publishAuction");
        assertNotNull(LocalBackend.requests().toString(), body);
        // Both picture lists must appear in the body exactly as the edit reply gave them.
        assertTrue(body, body.contains("\"productImg\":[\"http://img/set.jpg\"]") && body.contains("\"imgList\":[\"http://img/cup.jpg\"]"));
    }
}
