package com.zalletia.hobay.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.receiver.MessageRouter;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the order, refund and application tests share: the openers (the me tab, push types), taps,
 * typing, pickers and confirm dialogs.
 */
public abstract class OrdersScreens extends ScreenTest {

    private static final String ORDER = "{\"id\":%d,\"type\":%d,\"orderStatus\":%d,\"payType\":1,\"sellerUserId\":9,\"userId\":3,"
            + "\"sellerNickname\":\"Shop Nine\",\"buyerNickname\":\"Buyer Three\",\"orderNum\":\"N%d\",\"orderQty\":1,"
            + "\"payAmount\":20.0,\"orderFlows\":[],\"ordersDetailsForShows\":[{\"productName\":\"Red Teapot\",\"qty\":1,\"price\":20.0,\"productPrice\":20.0}]}";

    /** An order (type 1: goods) as the backend sends it. */
    public static String order(long id, int status) {
        return order(id, 1, status);
    }

    public static String order(long id, int type, int status) {
        return String.format(ORDER, id, type, status, id);
    }

    /**
     * The idle lets App's background start (Umeng, which adds a log adapter) finish before the first
     * screen logs its creation.
     */
    @Before
    public void settle() {
        idle();
    }

    /** Opens an activity as the system would; it closes when the test ends. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return start(cls, intent);
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the activity that the app started last. */
    protected Activity openNext() {
        return next();
    }

    /** Opens the activity an intent names. */
    protected Activity open(Intent intent) {
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    /** The me tab of a started HomeActivity, what the start opened dropped. */
    protected View meTab() {
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.rb_me));
        idle();
        while (nextIntent() != null) {
            // drop what the start opened
        }
        return home.getSupportFragmentManager().findFragmentByTag("f4").getView();
    }

    /** Taps the me-grid cell titled by the string resource; the intent it started. */
    protected Intent meGrid(int titleRes) {
        View cell = meTab().findViewWithTag(titleRes);
        assertNotNull("me grid cell", cell);
        tap(cell);
        return nextIntent();
    }

    /** What opening a push of this type (record id, category) starts. */
    public static Intent push(int type, long searchId, int firstCategory) {
        MessageBean message = new MessageBean();
        message.type = type;
        message.searchId = searchId;
        message.firstCategory = firstCategory;
        MessageRouter.dispatch(RuntimeEnvironment.getApplication(), message, true);
        return nextIntent();
    }

    public static void click(View root, int id) {
        tap(root.findViewById(id));
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** Types the text key by key, as a keyboard would (fields whose filters take one character at a time). */
    public static void keys(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Lays a list out so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** Each value (label, view id pairs) is shown right after its label, in one row. */
    public static void labelled(View root, Object... labelsAndIds) {
        for (int i = 0; i < labelsAndIds.length; i += 2) {
            assertEquals(labelsAndIds[i], labelBefore(root.findViewById((Integer) labelsAndIds[i + 1])));
        }
    }

    /** Picks the first entry of the picker dialog shown last. */
    public static void pickFirst() {
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(laidOut(picker.findViewById(R.id.item_recycler_view)).getChildAt(0));
        idle();
    }

    /** Confirms the dialog shown last (its right button). */
    public static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        idle();
    }
}
