package com.zalletia.hobay.function.application.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.AppsScreens;

import local.LocalBackend;

import org.junit.Test;

/** Gifts: the gift home from the home icon, my gifts, sending a gift. */
public class GiftJobsTest extends AppsScreens {

    // AP-gf1: home icon 13 opens the gift home; "my gifts" lists the gifts the backend gives.
    @Test
    public void giftHomeAndReceivedGifts() {
        LocalBackend.put("user/getWallet", "{\"userwallet\":{\"cbpAvailable\":500}}");
        LocalBackend.put("giveWallet/queryMyGift", "{\"myGiftList\":[{\"id\":1,\"cbp\":66,\"note\":\"Happy birthday\",\"status\":1}]}");
        LocalBackend.put("giveWallet/queryMySendGift", "{\"mySendGiftList\":[]}");
        Activity home = icon(13, "GiftHomeActivity");
        tap(home, R.id.tv_right);
        Activity list = opened("GiftListFragment");
        assertTrue(texts(list), texts(list).contains("[+66][Happy birthday]"));
        // the gift home keeps its title bar: its arrow closes it
        tapsAllowed();
        tap(home, R.id.iv_finish);
        assertTrue("the arrow closes the gift home", home.isFinishing());
    }

    // AP-gf2: the gift home's button opens the send-gift screen; the phone number finds the receiver, the amount and pay password send the gift.
    @Test
    public void sendGift() {
        com.zalletia.hobay.utils.UserPrefs.getInstance().saveInt("isPayPassword", 1);
        LocalBackend.put("user/getWallet", "{\"userwallet\":{\"cbpAvailable\":500}}");
        LocalBackend.put("shareWallet/checkUserPhone", "{\"user\":{\"id\":42,\"nickname\":\"Uncle Li\",\"phone\":\"13900000000\"}}");
        LocalBackend.put("creditgoods/getCompanyandServicecharge", "{\"chargeForOrders\":{\"commission\":1.5}}");
        Activity home = icon(13, "GiftHomeActivity");
        tap(home, R.id.btn_left);
        Activity send = opened("SendGiftActivity");
        ((android.widget.TextView) send.findViewById(R.id.et_creditor)).setText("13900000000");
        tap(send, R.id.btn_next);
        assertTrue(LocalBackend.requests().toString(), asked("GET shareWallet/checkUserPhone?phone="));
        assertTrue(texts(send), texts(send).contains("Uncle Li"));
        ((android.widget.TextView) send.findViewById(R.id.et_how_much)).setText("66");
        ((android.widget.TextView) send.findViewById(R.id.et_say_what)).setText("Happy birthday");
        ((android.widget.CheckBox) send.findViewById(R.id.cb_read_and_accept)).setChecked(true);
        tap(send, R.id.btn_submit);
        assertTrue(asked("GET creditgoods/getCompanyandServicecharge?cbp=66"));
        password("123456");
        String posted = LocalBackend.received("giveWallet/sendGift");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("\"toUserIds\":[42]") && posted.contains("\"cbp\":66") && posted.contains("\"note\":\"Happy birthday\""));
        assertEquals(android.view.View.VISIBLE, send.findViewById(R.id.include_success).getVisibility());
    }
}
