/*
 * Robolectric screen tests that drive the friend circle from the business tab against a local
 * backend. Tests stub endpoints with LocalBackend before opening screens, tap views, wait with
 * idle(), and then check the texts shown and the requests the backend recorded. circle() is the
 * common entry point: it stubs the feed and opens the circle, while child() and popup() reach into
 * the feed's rows and the latest popup. Every test starts from a login done in setup.
 */
package com.zalletia.hobay.function.huanBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.function.chat2.ChatJobsTest;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.FriendCircleIssueFrag;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details.FriendCircleDetailsFrag;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** BZ10–BZ12: the friend circle from the business tab: the feed, likes and deleting, posting, a post's detail and comments. */
@Config(qualifiers = "w360dp-h800dp")
public class CircleJobsTest extends ScreenTest {

    /**
     * Two posts on one page, both without likes or comments. Post 31 is by user 77 and post 32 by
     * user 1, and the tests treat the second as the tester's own, deletable post.
     */
    private static final String FEED = "{\"dynamicDetaiList\":["
            + "{\"dynamicVo\":{\"id\":31,\"content\":\"New tea arrived\",\"nickname\":\"Li Lei\",\"userId\":77,\"createTime\":1700000000000},"
            + "\"isLike\":0,\"likesNo\":0,\"likes\":[],\"messageVo\":[]},"
            + "{\"dynamicVo\":{\"id\":32,\"content\":\"My own post\",\"nickname\":\"Tester\",\"userId\":1,\"createTime\":1700000000000},"
            + "\"isLike\":0,\"likesNo\":0,\"likes\":[],\"messageVo\":[]}],\"page\":{\"pageNo\":1,\"pageSize\":10,\"totalPage\":1}}";

    @Before
    public void logInWithImSignature() {
        // Runs before each test, so every screen opens as a logged-in user.
        ChatJobsTest.imLogin();
    }

    /** The circle, opened by the business tab's entry. */
    static Activity circle() {
        // The stub must be in place before the tap, because opening the circle loads the feed
        // right away.
        LocalBackend.put("comment/getDynamicList", FEED);
        tap(ChatJobsTest.businessTab().findViewById(R.id.tv_hb_circle));
        // next() hands back the activity that the tap started.
        return next();
    }

    static View child(Activity activity, int row, int id) {
        RecyclerView feed = activity.findViewById(R.id.rcy_friend_circle);
        // The row must already be bound, because findViewHolderForAdapterPosition returns null for
        // an unbound row and the chained call would then throw.
        return feed.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    static PopupWindow popup() {
        // Returns the most recent popup anywhere in the application, so call it straight after the
        // tap that opens the wanted popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // BZ10: the feed shows the posts; a like goes through the like popup; my own post is deleted
    @Test
    public void feedLikesAndDeletes() {
        // Stubbed before opening so the like request gets an answer.
        LocalBackend.put("dynamic/publishLike", "{}");
        Activity circle = circle();
        assertTrue(texts(circle), texts(circle).contains("[New tea arrived]") && texts(circle).contains("[My own post]"));
        // Row 0 is post 31 by another user, so its delete button stays hidden.
        assertEquals(View.GONE, child(circle, 0, R.id.delete).getVisibility());
        // a post with neither likes nor comments shows no comment lines
        assertFalse(child(circle, 0, R.id.tv_comment_1).isShown());

        tap(child(circle, 0, R.id.like));
        // The row's like button only opens a popup, and the popup's own like entry is what sends
        // the request.
        tap(popup().getContentView().findViewById(R.id.like));
        idle();
        // The request carries the post id from FEED (31) and type=1.
        assertTrue(LocalBackend.requests().contains("GET dynamic/publishLike?dynamicId=31&type=1"));

        tap(child(circle, 1, R.id.delete));
        idle();
        // Deleting row 1 sends the id of the second post (32), and that post then leaves the list.
        assertTrue(LocalBackend.requests().contains("DELETE dynamic/deleteDynamic?dynamicId=32"));
        assertFalse(texts(circle), texts(circle).contains("[My own post]"));
    }

    // BZ11: the publish popup's picture entry opens the post page; its text is published and the page closes
    @Test
    public void postIsPublished() {
        Activity circle = circle();
        tap(circle.findViewById(R.id.rl_issue));
        // rl_issue opens the publish popup, and its img entry starts the post page.
        tap(popup().getContentView().findViewById(R.id.img));
        Activity issue = next();
        // hosted() reads which fragment the new activity's intent carries.
        assertEquals(FriendCircleIssueFrag.class.getName(), hosted(issue.getIntent()));
        ((EditText) issue.findViewById(R.id.edit_content)).setText("Fresh oolong for barter");
        tap(issue.findViewById(R.id.base_common_menu_text));
        idle();
        String post = LocalBackend.received("dynamic/publishDynamic");
        // Besides the typed text, the sent body must carry dynamicAddType 2.
        assertTrue(post, post.contains("\"content\":\"Fresh oolong for barter\"") && post.contains("\"dynamicAddType\":2"));
        assertTrue(issue.isFinishing());
    }

    // BZ11: an empty post is refused before anything is sent
    @Test
    public void emptyPostIsRefused() {
        Activity circle = circle();
        tap(circle.findViewById(R.id.rl_issue));
        tap(popup().getContentView().findViewById(R.id.img));
        Activity issue = next();
        // Publishes with the content field left empty.
        tap(issue.findViewById(R.id.base_common_menu_text));
        idle();
        assertEquals("不能发表空的内容哦!", toast());
        // A null here means no publishDynamic request was ever recorded.
        assertEquals(null, LocalBackend.received("dynamic/publishDynamic"));
    }

    // BZ12: a post opens its detail with its comments; a comment written there is posted
    @Test
    public void detailShowsCommentsAndTakesOne() {
        // The detail holds post 31 with one comment, "Looks good", so the detail screen can be
        // checked for both texts.
        LocalBackend.put("comment/dynamicDetail", "{\"dynamicVo\":{\"id\":31,\"content\":\"New tea arrived\",\"nickname\":\"Li Lei\","
                + "\"userId\":77,\"createTime\":1700000000000},\"isLike\":0,\"likesNo\":0,\"likes\":[],"
                + "\"messageVo\":[{\"messageId\":9,\"content\":\"Looks good\",\"nickename\":\"Wang\",\"userId\":42,\"replyUserId\":-1}]}");
        // The canned reply to a new comment, so posting gets an answer.
        LocalBackend.put("comment/publishComment", "{\"messageId\":10,\"content\":\"Can I try a sample?\",\"nickename\":\"Tester\",\"detailsId\":-1}");
        Activity circle = circle();
        RecyclerView feed = circle.findViewById(R.id.rcy_friend_circle);
        tap(feed.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = next();
        assertEquals(FriendCircleDetailsFrag.class.getName(), hosted(detail.getIntent()));
        assertTrue(texts(detail), texts(detail).contains("[New tea arrived]") && texts(detail).contains("Looks good"));

        tap(detail.findViewById(R.id.like));
        // In the detail, the like button opens a popup whose comment entry brings up the input
        // bar.
        tap(popup().getContentView().findViewById(R.id.comment));
        idle();
        // one input bar; its emoji panel shows the shipped emojis, and a picked one goes into the comment
        View panel = detail.findViewById(R.id.emoji_panel);
        // Exactly one comment input, and one emoji icon, inside the emoji panel.
        assertEquals(1, com.zalletia.hobay.function.handelsdelegation.BarterJobsTest.count(panel, R.id.et_commentary));
        assertEquals(1, com.zalletia.hobay.function.handelsdelegation.BarterJobsTest.count(panel, R.id.iv_ico));
        com.zalletia.hobay.function.handelsdelegation.BarterJobsTest.pickEmoji(panel);
        ((EditText) detail.findViewById(R.id.et_commentary)).setText("Can I try a sample?");
        tap(detail.findViewById(R.id.tv_send));
        idle();
        String comment = LocalBackend.received("comment/publishComment");
        // The comment body carries the detail's post id, 31.
        assertTrue(comment, comment.contains("\"content\":\"Can I try a sample?\"") && comment.contains("\"dynamicId\":31"));
    }

    // BZ12: a deleted post's detail says so in one line (no subtitle), and 确定 closes it
    @Test
    public void deletedPostDetailCloses() {
        // The detail load is refused with this code, which the detail screen answers with its
        // deleted-post dialog.
        LocalBackend.refuse("comment/dynamicDetail", "US_106182", "gone");
        RecyclerView feed = circle().findViewById(R.id.rcy_friend_circle);
        tap(feed.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = next();
        // The tip is the most recent dialog shown after the detail opened.
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown(tip.getWindow().getDecorView(), "该条信息已被删除,无法查看") != null);
        assertFalse(tip.findViewById(R.id.tv_sub_title).isShown());
        // Confirming the tip finishes the detail activity.
        tap(tip.findViewById(R.id.btn_confirm));
        assertTrue(detail.isFinishing());
    }

    // BZ12 (push 36): a circle notice opens my circle messages, which list who commented
    @Test
    public void noticeOpensCircleMessages() {
        LocalBackend.put("dynamic/dynamicMessage", "[{\"id\":3,\"dynamicId\":31,\"nickname\":\"Wang\",\"content\":\"Nice tea\",\"createTime\":1700000000000}]");
        com.zalletia.hobay.data.source.MessageBean notice = new com.zalletia.hobay.data.source.MessageBean();
        // Type 36 is the notice type that this test routes to the circle messages.
        notice.type = 36;
        com.zalletia.hobay.receiver.MessageRouter.dispatch(RuntimeEnvironment.getApplication(), notice, true);
        Activity messages = next();
        assertEquals("com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message.DynamicMessageFrag", hosted(messages.getIntent()));
        assertTrue(texts(messages), texts(messages).contains("[Wang]"));
        // Opening the messages requests the first page of ten.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("GET dynamic/dynamicMessage?pageNo=1&pageSize=10"));
    }
}
