package com.zalletia.hobay.function.application.gift;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.AppsScreenTest;

import local.LocalBackend;

import org.junit.Test;

/** Gifts (issue 10): the gift home from the home icon, my gifts, sending a gift. */
public class GiftJobsTest extends AppsScreenTest {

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
    }

    // AP-gf2: the gift home's button opens the send-gift screen; the phone number entered finds the receiver, whose name the next step shows.
    @Test
    public void sendGift() {
        LocalBackend.put("user/getWallet", "{\"userwallet\":{\"cbpAvailable\":500}}");
        LocalBackend.put("shareWallet/checkUserPhone", "{\"user\":{\"id\":42,\"nickname\":\"Uncle Li\",\"phone\":\"13900000000\"}}");
        Activity home = icon(13, "GiftHomeActivity");
        tap(home, R.id.btn_left);
        Activity send = opened("SendGiftActivity");
        ((android.widget.TextView) send.findViewById(R.id.et_creditor)).setText("13900000000");
        tap(send, R.id.btn_next);
        assertTrue(LocalBackend.requests().toString(), asked("GET shareWallet/checkUserPhone?phone="));
        assertTrue(texts(send), texts(send).contains("Uncle Li"));
    }
}
