package com.zalletia.hobay.function.me.specialsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.OrdersScreens;

import java.util.ArrayList;
import java.util.List;

import local.LocalBackend;

import org.junit.Test;

/** SH6: running a discount sale from shop management: pick goods, the discount, the time span, publish. */
public class DiscountSaleJobsTest extends OrdersScreens {

    private static void wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) out.add((WheelView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Opens the time picker of the field, turns it two hours on (or a day when that is too late) and confirms. */
    private static void pickTime(Activity screen, int field, boolean later) {
        click(screen, field);
        if (later) {
            List<WheelView> found = new ArrayList<>();
            wheels(screen.getWindow().getDecorView(), found);
            WheelView day = found.get(2);
            WheelView hour = found.get(3);
            if (hour.getCurrentItem() <= 21) hour.setCurrentItem(hour.getCurrentItem() + 2);
            else day.setCurrentItem(day.getCurrentItem() + 1);
        }
        click(screen, R.id.tv_finish);
    }

    /** Me tab → shop management → discount sale: the sale's manager. */
    private Activity manager() {
        tap(meTab().findViewById(R.id.tv_shop_manage));
        Activity shop = openNext();
        RecyclerView entries = laidOut(shop.findViewById(R.id.rv));
        tap(entries.findViewHolderForAdapterPosition(8).itemView);
        idle();
        return openNext();
    }

    // SH6: me tab → shop management → discount sale → publish: a product, 8-fold discount, two hours → posted
    @Test
    public void publishDiscountSale() {
        LocalBackend.put("discount/getMyDiscountByUserId", "{\"result\":[]}");
        LocalBackend.put("discount/getMyProductByUserIdAndName", "{\"result\":{\"result\":[{\"id\":12,\"title\":\"Green Tea Tin\",\"price\":50.0,"
                + "\"minPrice\":0,\"firstCategory\":1,\"type\":1,\"productImages\":[{\"id\":1,\"productId\":120,\"imageUrl\":\"tin.png\"}]}]}}");
        click(manager(), R.id.btn_immediately_publish);
        Activity publish = openNext();
        RecyclerView goods = laidOut(publish.findViewById(R.id.rv_sell_goods));
        assertTrue(texts(publish), texts(publish).contains("Green Tea Tin"));
        assertFalse("no struck price before a discount", goods.getChildAt(0).findViewById(R.id.item_price).isShown());
        tap(goods.getChildAt(0).findViewById(R.id.rl_item));
        idle();
        click(publish, R.id.tv_set_discount);
        Activity price = openNext();
        RecyclerView chosen = laidOut(price.findViewById(R.id.rv_select_goods_setting));
        keys(price, R.id.tv_set_discount_price, "8");
        pickTime(price, R.id.tv_start_times, false);
        pickTime(price, R.id.tv_end_times, true);
        click(price, R.id.bt_publish);
        String posted = LocalBackend.received("discount/releasedDiscountProduct");
        assertNotNull(LocalBackend.requests() + " " + toast() + " " + texts(price), posted);
        assertTrue(posted, posted.contains("\"productId\":120") && posted.contains("\"discount\":8.0") && posted.contains("\"type\":1"));
    }

    // SH6: the manager shows the running sale (start date, then end date, each labelled) and no 发布活动; 删除 → 确定 leaves only the no-sale state
    @Test
    public void deleteDiscountSale() {
        loadRunningSale();
        LocalBackend.put("discount/getOtherDiscountByUserId", "{\"result\":[]}");
        Activity sale = manager();
        idle();
        View start = sale.findViewById(R.id.tv_start_times);
        View end = sale.findViewById(R.id.tv_end_times);
        assertEquals("开始时间", labelBefore(start));
        assertEquals("结束时间", labelBefore(end));
        int[] startAt = new int[2], endAt = new int[2];
        start.getLocationOnScreen(startAt);
        end.getLocationOnScreen(endAt);
        assertTrue("start date first", startAt[1] < endAt[1]);
        assertFalse(sale.findViewById(R.id.btn_immediately_publish).isShown());
        click(sale, R.id.tv_delete);
        confirm();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("GET discount/getOtherDiscountByUserId"));
        for (int id : new int[]{R.id.rv_sell_goods, R.id.tv_start_times, R.id.tv_end_times, R.id.im_act, R.id.tv_delete, R.id.tv_edit}) {
            assertFalse(sale.getResources().getResourceEntryName(id) + " is gone", sale.findViewById(id).isShown());
        }
        assertTrue(sale.findViewById(R.id.btn_immediately_publish).isShown());
    }

    // SH6 活动编辑: the manager's 编辑 opens the editor holding the sale's goods
    @Test
    public void editDiscountSale() {
        loadRunningSale();
        LocalBackend.put("discount/getMyProductByUserIdAndName", "{\"result\":{\"result\":[]}}");
        click(manager(), R.id.tv_edit);
        Activity editor = opened(PublishActFragment.class);
        laidOut(editor.findViewById(R.id.rv_select_goods));
        assertTrue(texts(editor), texts(editor).contains("Green Tea Tin"));
    }

    /** The backend gives one running sale of mine: Green Tea Tin at 8 折, from now for two hours. */
    private static void loadRunningSale() {
        long now = System.currentTimeMillis();
        LocalBackend.put("discount/getMyDiscountByUserId", "{\"result\":[{\"id\":5,\"productId\":120,\"type\":1,\"discount\":8.0,\"beginTime\":" + now
                + ",\"endTime\":" + (now + 7200_000) + ",\"productWithImages\":{\"id\":12,\"title\":\"Green Tea Tin\",\"price\":50.0,\"productImages\":[{\"imageUrl\":\"tin.png\"}]}}]}");
    }
}
