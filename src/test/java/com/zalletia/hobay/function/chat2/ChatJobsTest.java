package com.zalletia.hobay.function.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.data.response.chat2.modul.TextMsg;
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoMsg;
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferMsg;
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferReceivedMsg;
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean;
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferBean;
import com.zalletia.hobay.function.chat2.hongbao.HongBaoDialog;
import com.zalletia.hobay.function.chat2.hongbao.detail.HongBaoDetailAct;
import com.zalletia.hobay.function.chat2.input.face.BitmapImageSpan;
import com.zalletia.hobay.function.chat2.transfer.TransferAct;
import com.zalletia.hobay.function.chat2.transfer.TransferScsAct;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.flutter.FlutterMethodCallHandler;
import com.zalletia.hobay.function.chat2.hongbao.SendHongBaoAct;
import com.zalletia.hobay.function.chat2.selectgoods.ChatSelectGoodsActivity;
import com.zalletia.hobay.function.main.HomeActivity;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

/** CH1–CH6: the one-to-one chat (text, products, red packets, transfers) reached from the business tab's sessions. */
@Config(qualifiers = "w360dp-h800dp")
public class ChatJobsTest extends ScreenTest {

    @Before
    public void logInWithImSignature() {
        imLogin();
    }

    /**
     * The IM needs the user's signature, which the login hands over with the user (and a pay password is set).
     * Also lets ButterKnife's click debouncer go again: it waits for a main-looper post that an earlier test may
     * have left unrun, and until then ignores every ButterKnife-bound click.
     */
    public static void imLogin() {
        FlutterMethodCallHandler.saveLogin(new Gson().fromJson(
                "{\"token\":\"test-token\",\"user\":{\"id\":1,\"nickname\":\"Tester\",\"phone\":\"13800000000\","
                        + "\"usersig\":\"sig-1\",\"payPassword\":\"1\"}}", RspLoginResponse.class));
    }

    /** Home, then the business tab (tab 2), where the IM logs in. */
    public static HomeActivity businessTab() {
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.rb_business));
        idle();
        return home;
    }

    /** The chat with peer as the app opens it over home (where the IM is logged in). */
    static ChatAct openChat(String peer) {
        HomeActivity home = start(HomeActivity.class);
        ChatAct.start(home, peer);
        return (ChatAct) next();
    }

    /** The more panel's entry with this id, clicked; returns the intent the app started. */
    static Intent more(ChatAct chat, int entry) {
        tap(chat.findViewById(R.id.tv_chat_more));
        idle();
        tap(chat.findViewById(entry));
        idle();
        Intent intent = nextIntent();
        assertNotNull(intent);
        return intent;
    }

    /** Hands the finished screen's result back to the chat, as the system does. */
    static void result(ChatAct chat, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(chat).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    // BZ1, CH1: a delivered message lists its session; the row opens the chat, a sent text shows there and in the list
    @Test
    public void sessionOpensChatAndSentTextIsListed() {
        LocalBackend.put("user/getNicknameAndHeadportrait", "{\"userMap\":{\"42\":{\"nickname\":\"Wang\"}}}");
        HomeActivity home = businessTab();
        TIMManager.getInstance().receiveMessage("42", new TextMsg("hello from Wang").getMessage());
        idle();
        assertTrue(texts(home), texts(home).contains("[hello from Wang]"));

        RecyclerView sessions = home.findViewById(R.id.rv_hb_sessions);
        tap(sessions.findViewHolderForAdapterPosition(1).itemView);
        Activity chat = next();
        assertEquals(ChatAct.class, chat.getClass());
        assertTrue(texts(chat), texts(chat).contains("[hello from Wang]"));

        ((EditText) chat.findViewById(R.id.et_input)).setText("a price, please");
        tap(chat.findViewById(R.id.tv_chat_send));
        idle();
        assertTrue(texts(chat), texts(chat).contains("[a price, please]"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());
        idle();
        assertTrue(texts(home), texts(home).contains("[a price, please]"));
    }

    // CH1: the chat's shop bar opens the peer's shop
    @Test
    public void shopBarOpensThePeersShop() {
        LocalBackend.put("user/getNicknameAndHeadportrait", "{\"userMap\":{\"42\":{\"nickname\":\"Wang\"}}}");
        ChatAct chat = openChat("42");
        idle();
        tap(chat.findViewById(R.id.ll_shop));
        Intent shop = nextIntent();
        assertEquals("com.zalletia.hobay.function.shop2.ShopHomeAct", shop.getComponent().getClassName());
        assertEquals(42L, shop.getLongExtra("args_company_id", -1L));
    }

    // CH2: the more panel's shop entry lists my collected products; the picked one is sent into the chat
    @Test
    public void pickedProductIsSentIntoTheChat() {
        LocalBackend.put("collection/queryPageCollecteByUserId",
                "{\"result\":{\"result\":[{\"productId\":7,\"productName\":\"Tea set\",\"price\":\"88\",\"productType\":\"1\"}]}}");
        ChatAct chat = openChat("42");
        Intent pick = more(chat, R.id.tv_shop);
        ChatSelectGoodsActivity select = start(ChatSelectGoodsActivity.class, pick);
        RecyclerView products = select.findViewById(R.id.rvSelectGoodsSetting);
        tap(products.findViewHolderForAdapterPosition(0).itemView);
        tap(select.findViewById(R.id.bt_confirm));
        result(chat, pick, select);
        assertTrue(texts(chat), texts(chat).contains("Tea set"));
    }

    // CH3: a red packet paid from the cash balance is ordered for the peer, paid with the password and sent into the chat
    @Test
    public void redPacketIsOrderedPaidAndSent() {
        LocalBackend.put("user/getWallet", "{\"userwallet\":{\"cash\":100,\"cbpAvailable\":100}}");
        LocalBackend.put("redWallet/sendRedPackets", "{\"sourceId\":555,\"tradeNum\":\"T-555\"}");
        LocalBackend.put("pay/payCash", "{}");
        ChatAct chat = openChat("42");
        Intent send = more(chat, R.id.tv_hong_bao);
        SendHongBaoAct hongBao = start(SendHongBaoAct.class, send);
        tap(hongBao.findViewById(R.id.cl_cash));
        idle();
        ((EditText) hongBao.findViewById(R.id.et_input)).setText("20");
        ((EditText) hongBao.findViewById(R.id.et_note)).setText("Happy new year");
        tap(hongBao.findViewById(R.id.btn_submit));
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");
        idle();
        String order = LocalBackend.received("redWallet/sendRedPackets");
        assertTrue(order, order.contains("\"toSourceId\":42") && order.contains("\"amount\":20") && order.contains("Happy new year"));
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST pay/payCash"));
        result(chat, send, hongBao);
        assertTrue(texts(chat), texts(chat).contains("Happy new year"));
    }

    /** The content of the newest message row. */
    static View lastRow(ChatAct chat) {
        RecyclerView list = chat.findViewById(R.id.recycler);
        return list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ll_content);
    }

    // CH4: a red packet from the peer is checked, opened in its dialog, received, and its detail shows
    @Test
    public void receivedRedPacketOpensAndShowsItsDetail() {
        LocalBackend.put("redWallet/getRedWalletInfo",
                "{\"receiveStatus\":1,\"note\":\"Lucky money\",\"name\":\"Wang\",\"rewalletTotal\":8.8}");
        LocalBackend.put("redWallet/receiveRedPackets", "{}");
        MsgHongBaoBean bean = new MsgHongBaoBean();
        bean.identifier = 555;
        bean.setNote("Lucky money");
        bean.amount = 8.8;
        ChatAct chat = openChat("42");
        TIMManager.getInstance().receiveMessage("42", new HongBaoMsg(bean).getMessage());
        idle();
        tap(lastRow(chat));
        idle();
        assertTrue(LocalBackend.requests().contains("GET redWallet/getRedWalletInfo?id=555"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HongBaoDialog);
        tap(dialog.findViewById(R.id.iv_icon));
        idle();
        assertEquals("{\"redWalletId\":\"555\"}", LocalBackend.received("redWallet/receiveRedPackets"));
        Activity detail = next();
        assertEquals(HongBaoDetailAct.class, detail.getClass());
        assertTrue(texts(detail), texts(detail).contains("[Lucky money]") && texts(detail).contains("8.80"));
    }

    // CH5: a cash transfer, with a note, orders for the peer, is paid with the password, goes into the chat and its success page shows
    @Test
    public void cashTransferIsOrderedPaidAndSent() {
        LocalBackend.put("user/getNicknameAndHeadportrait", "{\"userMap\":{\"42\":{\"nickname\":\"Wang\"}}}");
        LocalBackend.put("user/getWallet", "{\"userwallet\":{\"cash\":100,\"cbpAvailable\":100}}");
        LocalBackend.put("batchTransfer/makeOdersForChat", "{\"_id\":901,\"payAmount\":30,\"tradeNum\":\"T-901\"}");
        LocalBackend.put("pay/payCash", "{}");
        ChatAct chat = openChat("42");
        Intent send = more(chat, R.id.tv_transfer);
        TransferAct transfer = start(TransferAct.class, send);
        tap(transfer.findViewById(R.id.cl_cash));
        idle();
        ((EditText) transfer.findViewById(R.id.et_input)).setText("30");
        // the note dialog stands wide enough for its title and takes the note
        tap(transfer.findViewById(R.id.tv_add_note));
        idle();
        View note = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.TextView title = (android.widget.TextView) shown(note, "转账说明");
        oneLine(title);
        ((EditText) ((ViewGroup) title.getParent()).getChildAt(1)).setText("Rent");
        tap(shown(note, "确定"));
        assertEquals("Rent", ((android.widget.TextView) transfer.findViewById(R.id.tv_add_note)).getText().toString());
        tap(transfer.findViewById(R.id.btn_submit));
        idle();
        String order = LocalBackend.received("batchTransfer/makeOdersForChat");
        assertTrue(order, order.contains("\"sellerUserId\":42") && order.contains("\"paymentAmount\":30"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");
        idle();
        assertEquals("{\"tradeNum\":\"T-901\"}", LocalBackend.received("pay/payCash"));
        result(chat, send, transfer);
        Activity success = next();
        assertEquals(TransferScsAct.class, success.getClass());
        assertTrue(texts(success), texts(success).contains("[待Wang确认收钱][30][转入对方现金账户]"));
        assertTrue(texts(chat), texts(chat).contains("30.00"));
    }

    // CH6: a cash transfer from the peer opens its detail, waiting for me; confirming receives it and tells the chat;
    // it reads as a cash transfer before and after
    @Test
    public void transferFromPeerIsReceived() {
        LocalBackend.put("batchOrders/queryOrderDetail", "{\"orderId\":901,\"orderStatus\":2,\"payAmount\":30,\"payType\":7,\"createTime\":1700000000000}");
        LocalBackend.put("batchTransfer/recieveTransfer", "{}");
        MsgTransferBean bean = new MsgTransferBean();
        bean.identifier = 901;
        bean.amount = 30;
        ChatAct chat = openChat("42");
        TIMManager.getInstance().receiveMessage("42", new TransferMsg(bean).getMessage());
        idle();
        tap(lastRow(chat));
        idle();
        Intent open = nextIntent();
        CommonActivity detail = start(CommonActivity.class, open);
        assertTrue(texts(detail), texts(detail).contains("[30]") && texts(detail).contains("[现金转账]"));
        tap(detail.findViewById(R.id.btn_confirm));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET batchTransfer/recieveTransfer?orderId=901"));
        assertEquals(ChatAct.getRESULT_RECEIVE_TRANSFER(), shadowOf(detail).getResultCode());
        result(chat, open, detail);
        assertTrue(chat.getAdapter().getMDate().get(chat.getAdapter().getMDate().size() - 1) instanceof TransferReceivedMsg);
        assertTrue(texts(chat), texts(chat).contains("[转账][你领取了对方的]"));
        LocalBackend.put("batchOrders/queryOrderDetail", "{\"orderId\":901,\"orderStatus\":4,\"payAmount\":30,\"payType\":7,\"createTime\":1700000000000}");
        clickText(chat, "转账");
        Activity received = start(CommonActivity.class, nextIntent());
        assertTrue(texts(received), texts(received).contains("[现金转账]"));
    }

    // CH1: a text of blanks only is not sent
    @Test
    public void blankTextIsNotSent() {
        ChatAct chat = openChat("43");
        ((EditText) chat.findViewById(R.id.et_input)).setText("   ");
        tap(chat.findViewById(R.id.tv_chat_send));
        idle();
        assertEquals("输入内容为空", toast());
        assertEquals(0, chat.getAdapter().getMDate().size());
    }

    // CH1: 表情 shows one page of faces with its dot over the input bar; a tapped face goes into the input as its picture
    @Test
    public void tappedFaceGoesIntoTheInput() {
        ChatAct chat = openChat("45");
        tap(chat.findViewById(R.id.tv_chat_face));
        idle();
        ViewPager pages = chat.findViewById(R.id.vp_emoji);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(1, ((ViewGroup) chat.findViewById(R.id.ll_dot_container)).getChildCount());
        tap(((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(12).itemView);
        EditText input = chat.findViewById(R.id.et_input);
        assertEquals("12", input.getText().toString());
        assertEquals(1, ((Spanned) input.getText()).getSpans(0, 2, BitmapImageSpan.class).length);
        View bar = chat.findViewById(R.id.input_panel);
        assertTrue(chat.findViewById(R.id.recycler).getHeight() > 0 && top(bar) + bar.getHeight() <= chat.getWindow().getDecorView().getHeight());
    }

    // CH1: a face page after the first draws the faces of its own place in the list, not the first page's again
    @Test
    public void laterFacePageDoesNotRepeatTheFirst() {
        java.util.List<android.graphics.Bitmap> faces = new java.util.ArrayList<>();
        for (int i = 0; i < 40; i++) faces.add(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        com.zalletia.hobay.function.chat2.input.face.EmoticonPagerAdapter pager = new com.zalletia.hobay.function.chat2.input.face.EmoticonPagerAdapter(faces);
        ViewGroup container = new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        android.graphics.drawable.Drawable first = firstFace(pager, container, 0), second = firstFace(pager, container, 1);
        assertNotNull(first);
        assertTrue(second == null || !((android.graphics.drawable.BitmapDrawable) second).getBitmap().sameAs(((android.graphics.drawable.BitmapDrawable) first).getBitmap()));
    }

    /** What the first cell of this page of the pager draws. */
    static android.graphics.drawable.Drawable firstFace(androidx.viewpager.widget.PagerAdapter pager, ViewGroup container, int page) {
        RecyclerView.Adapter<?> faces = ((RecyclerView) pager.instantiateItem(container, page)).getAdapter();
        RecyclerView.ViewHolder cell = faces.createViewHolder(container, faces.getItemViewType(0));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) faces).bindViewHolder(cell, 0);
        return ((android.widget.ImageView) cell.itemView.findViewById(R.id.tv_emoji)).getDrawable();
    }

    // CH4: a red packet that the server refuses to hand out shows the server's message and opens no detail
    @Test
    public void refusedRedPacketOpensNothing() {
        LocalBackend.put("redWallet/getRedWalletInfo", "{\"receiveStatus\":1,\"note\":\"Lucky money\",\"name\":\"Wang\"}");
        LocalBackend.refuse("redWallet/receiveRedPackets", "failed", "Red packet expired");
        MsgHongBaoBean bean = new MsgHongBaoBean();
        bean.identifier = 556;
        ChatAct chat = openChat("44");
        TIMManager.getInstance().receiveMessage("44", new HongBaoMsg(bean).getMessage());
        idle();
        tap(lastRow(chat));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.iv_icon));
        idle();
        assertEquals("Red packet expired", toast());
        assertTrue(dialog.isShowing());
        Intent opened = nextIntent();
        while (opened != null && opened.getComponent() == null) opened = nextIntent();
        assertEquals(null, opened);
    }
}
