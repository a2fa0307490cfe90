/*
 * Covers the ME4 newbie-task screen, with canned backend answers for the task list, the advert and
 * the claim endpoint. Each test opens NoviceTaskAct through its static start and then reads rows,
 * toasts and the request log that LocalBackend records. Claim taps are checked by the POST they
 * send and by a second GET of the list, and row taps and advert taps are checked by the intent
 * they start. The helpers find a row's action button and count exact repeats of a request.
 */
package com.zalletia.hobay.function.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.login2.register.scs.task.NoviceTaskAct;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;

import java.util.Collections;
import java.util.List;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** ME4: the newbie tasks list with its advert; claiming a reward, opening an unfinished task, and a refused claim. */
public class NoviceTaskJobsTest extends ScreenTest {

    private static final String LIST = "greenhandTask/getGreenhandTaskList";
    private static final String AD = "mineNotify/getMineNotify";
    private static final String CLAIM = "greenhandTask/finishGreenHandTask";

    /**
     * Task 5 has finishStatus 1 and shows the claim button, while task 6 has finishStatus -1 and
     * type 3 and shows the go-complete button that opens the publish-product screen.
     */
    private static final String TASKS = "[{\"id\":5,\"title\":\"完成个人认证\",\"description\":\"实名认证送积分\",\"amount\":10,"
            + "\"type\":1,\"category\":1,\"finishStatus\":1},"
            + "{\"id\":6,\"title\":\"上传第一件商品\",\"description\":\"发布商品\",\"amount\":20,\"type\":3,\"category\":1,"
            + "\"finishStatus\":-1}]";

    // ME4: the tasks and advert load; a finished task's reward is claimed, an unfinished one opens where it is done, the advert opens its product
    @Test
    public void claimsARewardAndOpensTasksAndTheAdvert() {
        LocalBackend.put(LIST, TASKS);
        // The image URL points at the local backend so the advert loads and shows; type 1 with
        // sourceId 9 opens product 9.
        LocalBackend.put(AD, "{\"imageUrl\":\"" + LocalBackend.url() + "files/ad.png\",\"type\":1,\"sourceId\":9}");
        NoviceTaskAct page = open();
        String shown = texts(page);
        assertTrue(shown, shown.contains("[完成个人认证]") && shown.contains("[领取奖励]"));
        assertTrue(shown, shown.contains("[上传第一件商品]") && shown.contains("[去完成]"));

        tap(button(page, 0));
        idle();
        // Row 0 is task 5, so the claim carries taskId=5.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST " + CLAIM + "?taskId=5"));
        assertEquals("领取成功", toast());
        // Two list requests means the initial load plus the reload after the claim.
        assertEquals(2, count("GET " + LIST));

        tap(button(page, 1));
        Intent publish = nextIntent();
        assertEquals(PublishProductFragment.class.getName(), publish.getStringExtra("fragmentClassName"));

        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_ad).getVisibility());
        tap(page.findViewById(R.id.iv_ad));
        Intent product = nextIntent();
        assertEquals(ProductDetailAct.class.getName(), product.getComponent().getClassName());
        assertEquals(9L, product.getLongExtra("infoId", 0));
    }

    // ME4: a refused claim shows the server's message and reloads the list
    @Test
    public void refusedClaimShowsWhyAndReloads() {
        LocalBackend.put(LIST, TASKS);
        // The claim fails with this message, yet the list is still reloaded, so the count is 2
        // again.
        LocalBackend.refuse(CLAIM, "failed", "任务尚未完成");
        NoviceTaskAct page = open();
        tap(button(page, 0));
        idle();
        assertEquals("任务尚未完成", toast());
        assertEquals(2, count("GET " + LIST));
    }

    // ME4: no tasks and no advert image: the empty text shows and the advert slot hides
    @Test
    public void emptyListShowsTheEmptyText() {
        // No advert answer is put here, so the advert slot stays hidden.
        LocalBackend.put(LIST, "[]");
        NoviceTaskAct page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_ad).getVisibility());
    }

    private static NoviceTaskAct open() {
        NoviceTaskAct.start(RuntimeEnvironment.getApplication());
        return (NoviceTaskAct) next();
    }

    private static View button(NoviceTaskAct page, int row) {
        RecyclerView list = page.findViewById(R.id.rv_task);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; both tasks
        // fit on screen here.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_finish);
    }

    private static int count(String request) {
        List<String> requests = LocalBackend.requests();
        // Counts only exact matches, so a request with a different query or method is not
        // included.
        return Collections.frequency(requests, request);
    }
}
