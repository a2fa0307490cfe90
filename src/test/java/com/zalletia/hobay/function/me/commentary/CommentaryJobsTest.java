package com.zalletia.hobay.function.me.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.OrdersScreens;

import local.LocalBackend;

import org.junit.Test;

/** ME10, ME11: my reviews and a review's detail (reply), reviewing a finished order. */
public class CommentaryJobsTest extends OrdersScreens {

    /** The view of this id among the comment bar's own views. */
    private static View barView(Activity detail, int id) {
        ViewGroup bar = (ViewGroup) detail.findViewById(R.id.ll_comment_container).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == id) return bar.getChildAt(i);
        }
        throw new AssertionError("no such view in the comment bar");
    }

    // ME10: Me tab "my reviews" → my review listed; its detail → a reply is sent from the reply bar
    @Test
    public void myReviewsAndReply() {
        LocalBackend.put("evaluation/queryPageMyEvaluation", "{\"result\":{\"result\":[{\"id\":31,\"description\":\"Lovely teapot\","
                + "\"productTitle\":\"Red Teapot\",\"nickname\":\"Tester\",\"score\":5,\"createTime\":1700000000000}]}}");
        LocalBackend.put("evaluation/queryPageMyEvaluationLiked", "{\"result\":{\"result\":[]}}");
        LocalBackend.put("evaluation/no_getEvaluationDetail", "{\"result\":{\"id\":31,\"description\":\"Lovely teapot\",\"productTitle\":\"Red Teapot\","
                + "\"nickname\":\"Tester\",\"userId\":1,\"productId\":5,\"storeId\":6,\"evaluationDetailParams\":[]}}");
        LocalBackend.put("evaluation/saveEvaluationDetail", "{\"result\":{\"id\":90,\"description\":\"Thanks!\"}}");
        tap(meTab().findViewById(R.id.tv_evaluate));
        Activity list = openNext();
        assertTrue(texts(list), texts(list).contains("Lovely teapot"));
        RecyclerView rows = list.findViewById(R.id.recycler);
        tap(laidOut(rows).getChildAt(0));
        idle();
        Activity detail = openNext();
        // the reply bar's own views (the rows of the list above it have views of these ids too)
        tap(barView(detail, R.id.tv_commentary));
        idle();
        View replyBar = detail.findViewById(R.id.ll_comment_container);
        // the reply bar's emoji icon opens the emojis; a picked one goes into the reply
        com.zalletia.hobay.function.handelsdelegation.BarterJobsTest.pickEmoji((View) replyBar.getParent());
        ((TextView) replyBar.findViewById(R.id.et_commentary)).setText("Thanks!");
        tap(replyBar.findViewById(R.id.iv_send));
        idle();
        String posted = LocalBackend.received("evaluation/saveEvaluationDetail");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("Thanks!") && posted.contains("\"evaluationId\":31"));
        assertEquals("评论成功", toast());
    }

    // ME11: a finished order in the buy list → "review" → rate the shop and the goods, write → posted
    @Test
    public void reviewFinishedOrder() {
        String finished = order(71, 4).replace("\"orderQty\"", "\"sellerShopId\":6,\"updateTime\":" + System.currentTimeMillis() + ",\"orderQty\"");
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + finished + "]}");
        LocalBackend.put("evaluation/queryDetailByOrderId", "{\"evaluationList\":[{\"id\":81,\"productId\":5,\"productName\":\"Red Teapot\",\"count\":1}]}");
        tap(meTab().findViewById(R.id.tv_buy_order));
        Activity orders = openNext();
        click(orders, R.id.btn_right);
        Activity review = openNext();
        assertTrue(texts(review), texts(review).contains("Red Teapot"));
        ((RatingBar) review.findViewById(R.id.rb_attributes)).setRating(5);
        ((RatingBar) review.findViewById(R.id.rb_quality)).setRating(4);
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(5);
        type(review, R.id.et_commentary, "Arrived safe, pours well");
        click(review, R.id.base_common_menu_text);
        String posted = LocalBackend.received("evaluation/saveEvaluation");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("Arrived safe, pours well") && posted.contains("71"));
    }

    // a review without the shop's scores is not published
    @Test
    public void reviewNeedsShopScores() {
        LocalBackend.put("evaluation/queryDetailByOrderId", "{\"evaluationList\":[{\"id\":81,\"productId\":5,\"productName\":\"Red Teapot\",\"count\":1}]}");
        String finished = order(72, 4).replace("\"orderQty\"", "\"sellerShopId\":6,\"updateTime\":" + System.currentTimeMillis() + ",\"orderQty\"");
        LocalBackend.put("batchOrders/queryPageOrders", "{\"result\":[" + finished + "]}");
        tap(meTab().findViewById(R.id.tv_buy_order));
        click(openNext(), R.id.btn_right);
        Activity review = openNext();
        type(review, R.id.et_commentary, "Fine");
        click(review, R.id.base_common_menu_text);
        assertEquals("请给店铺评分", toast());
        assertNull(LocalBackend.received("evaluation/saveEvaluation"));
    }
}
