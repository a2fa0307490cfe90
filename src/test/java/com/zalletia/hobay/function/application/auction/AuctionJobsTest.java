package com.zalletia.hobay.function.application.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.AppsScreenTest;

import local.LocalBackend;

import org.junit.Test;

/** Auctions (issue 10): the list from the home icon, the detail, enrolling, the hall, bidding credit and the seller's side. */
public class AuctionJobsTest extends AppsScreenTest {

    private static final long HOUR = 3600L * 1000;

    static String auction(long id, String name, int isMarch) {
        long now = System.currentTimeMillis();
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"price\":100,\"currentPrice\":120,\"isMarch\":" + isMarch
                + ",\"beginTime\":" + (now - HOUR) + ",\"endTime\":" + (now + HOUR) + ",\"currentTime\":" + now
                + ",\"securityPayment\":10,\"scope\":5,\"userId\":9,\"shopName\":\"Shop Nine\",\"browserNum\":4,"
                + "\"auctionOlProductImages\":[{\"imgUrl\":\"p.png\"}]}";
    }

    static void loadList() {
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
        String rows = rows(hub.findViewById(R.id.recycler));
        assertTrue(rows, rows.contains("Old Vase"));
    }

    // AP-au2: a list row opens the detail with its bids; follow is sent; the menu's QR entry shows the auction's QR card.
    @Test
    public void auctionDetail() {
        loadList();
        LocalBackend.put("auctionOlProduct/no_auctionOlProductDetails", auction(21, "Old Vase", 1));
        LocalBackend.put("auctionOlBid/no_get5AuctionOlBids", "[{\"bidPrice\":120,\"userNickname\":\"Bidder Bo\",\"bidTime\":1}]");
        LocalBackend.put("auctionOlBid/isAppler", "{\"status\":\"0\"}");
        LocalBackend.put("auctionOlProduct/handleInterest", "true");
        Activity hub = icon(6, "AuctionAct");
        tapRow(hub.findViewById(R.id.recycler), 1);
        Activity detail = opened("AuctionDetailFrag");
        idle();
        assertTrue(texts(detail).contains("Old Vase"));
        assertTrue(texts(detail).contains("Bidder Bo"));

        tap(detail, R.id.tv_remind);
        assertTrue(LocalBackend.requests().toString(), asked("GET auctionOlProduct/handleInterest?auctionOlProductId=21"));

        tap(detail, R.id.base_common_menu_icon);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.tv_save).performClick();
        idle();
        android.app.Dialog qr = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the QR card opens: " + qr, qr instanceof com.zalletia.hobay.function.home.productdetail2.ProductQrDialog);
    }
}
