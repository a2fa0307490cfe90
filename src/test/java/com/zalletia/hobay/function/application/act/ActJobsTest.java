package com.zalletia.hobay.function.application.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.AppsScreens;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Activities: the list from the home icon, search, the detail and the sign-up form. */
public class ActJobsTest extends AppsScreens {

    private static final long DAY = 24L * 3600 * 1000;

    private static String act(long id, String title) {
        long now = System.currentTimeMillis();
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"count\":2,\"totalCount\":10,\"heatNum\":3,"
                + "\"beginTime\":" + (now + 5 * DAY) + ",\"endTime\":" + (now + 6 * DAY) + ",\"priceScope\":\"20.00\","
                + "\"content\":\"about\",\"phone\":\"555\",\"promotionImages\":[{\"imageUrl\":\"a.png\"}],"
                + "\"promotionConditions\":[{\"name\":\"Name\"}],"
                + "\"promotionOptions\":[{\"id\":31,\"promId\":" + id + ",\"name\":\"Seat\",\"price\":20,\"num\":10,\"usedNum\":2}],"
                + "\"promotionPayways\":[{\"payType\":1,\"name\":\"cash\"}]}";
    }

    // AP-ac1: home icon 4 opens the activity list that the backend gives; its search sends the key.
    @Test
    public void activitiesListAndSearch() {
        LocalBackend.put("promotion/no_queryPagePromotion", "{\"result\":[" + act(5, "Yoga Day") + "],\"totalCount\":1}");
        Activity list = icon(4, "ActListFragmentKT");
        assertTrue(texts(list), texts(list).contains("Yoga Day"));

        tap(list, R.id.base_common_menu_icon);
        Activity search = opened("SearchActActivityKT");
        EditText key = search.findViewById(R.id.et_search);
        key.setText("Yoga");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(LocalBackend.requests().toString(), asked("GET promotion/no_queryPagePromotion?currentPage=1&pageSize=10&title=Yoga"));
        assertTrue(texts(search), texts(search).contains("Yoga Day"));
    }

    /** The activity list's first row opened in its detail, after the sign-up state has been set. */
    private static Activity detail() {
        LocalBackend.put("promotion/no_queryPagePromotion", "{\"result\":[" + act(5, "Yoga Day") + "],\"totalCount\":1}");
        LocalBackend.put("promotion/no_queryPromotionDetail", act(5, "Yoga Day"));
        Activity list = icon(4, "ActListFragmentKT");
        tapRow(list.findViewById(R.id.recycler), 0);
        Activity info = opened("ActInfoFragment");
        idle();
        return info;
    }

    // AP-ac2: a row opens the detail; signing up picks an option, fills the form and posts the sign-up.
    @Test
    public void activityDetailSignUp() {
        LocalBackend.put("promotion/isParticipant", "{\"orderStatus\":0,\"orderId\":0}");
        Activity info = detail();
        assertTrue(texts(info), texts(info).contains("Yoga Day"));
        assertTrue(LocalBackend.requests().toString(), asked("GET promotion/isParticipant?promId=5"));

        tap(info, R.id.tv_click);
        Dialog options = ShadowDialog.getLatestDialog();
        tapRow(options.findViewById(R.id.rv_select_city), 0);
        tap(options.findViewById(R.id.tv_confirm));
        idle();
        Activity form = opened("JoinActFragment");
        RecyclerView rows = form.findViewById(R.id.recycler);
        tapRow(rows, rows.getAdapter().getItemCount() - 1);
        assertEquals("请填写基本信息: Name", toast());

        LocalBackend.put("promotion/participant", "{\"orderId\":77,\"orderNum\":\"N77\",\"tradeNum\":\"T77\",\"ordersAmount\":20}");
        EditText value = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ed_value);
        value.setText("Li Lei");
        tapRow(rows, rows.getAdapter().getItemCount() - 1);
        String posted = LocalBackend.received("promotion/participant");
        assertNotNull(posted);
        assertTrue(posted, posted.contains("\"promOptionId\":31") && posted.contains("Li Lei"));
        assertTrue("the payment screen opens", nextIntent().getComponent().getClassName().endsWith(".PayOrderActivity"));
    }

    // AP-ac2: a detail whose text ends with the image marker "##" still opens and asks for the sign-up state
    @Test
    public void detailTextEndingWithMarker() {
        LocalBackend.put("promotion/isParticipant", "{\"orderStatus\":0,\"orderId\":0}");
        LocalBackend.put("promotion/no_queryPagePromotion", "{\"result\":[" + act(5, "Yoga Day") + "],\"totalCount\":1}");
        LocalBackend.put("promotion/no_queryPromotionDetail", act(5, "Yoga Day").replace("\"about\"", "\"about##\""));
        Activity list = icon(4, "ActListFragmentKT");
        tapRow(list.findViewById(R.id.recycler), 0);
        Activity info = opened("ActInfoFragment");
        idle();
        assertTrue(texts(info), texts(info).contains("Yoga Day"));
        assertTrue(LocalBackend.requests().toString(), asked("GET promotion/isParticipant?promId=5"));
    }

    // AP-ac2: a signed-up user cancels before the start: the reasons stand in full, and the tapped one is sent
    @Test
    public void signUpIsCancelled() {
        LocalBackend.put("promotion/isParticipant", "{\"orderStatus\":4,\"orderId\":77}");
        Activity info = detail();
        tap(info, R.id.tv_click);
        idle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        oneLine(reasons.findViewById(R.id.tv_first));
        tap(reasons.findViewById(R.id.tv_first));
        idle();
        assertTrue(LocalBackend.requests().toString(), asked("GET promotion/cancelParticipant?promId=5&orderId=77&cancelNote="
                + java.net.URLEncoder.encode("时间冲突", java.nio.charset.StandardCharsets.UTF_8)));
    }

    // AP-ac2: the detail's share menu offers the sign-up QR card, whose button saves it to share; no sign-up button while its state is unknown
    @Test
    public void activityQrShare() {
        LocalBackend.refuse("promotion/isParticipant", "failed", "busy");
        Activity info = detail();
        assertFalse(info.findViewById(R.id.tv_click).isShown());
        tap(info, R.id.base_common_menu_icon);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        tapRow(items, items.getAdapter().getItemCount() - 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_click));
        idle();
        assertEquals(info.getString(R.string.save_success), toast());
    }
}
