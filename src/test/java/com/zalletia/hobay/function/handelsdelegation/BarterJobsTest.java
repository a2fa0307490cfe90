package com.zalletia.hobay.function.handelsdelegation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.AppsScreens;
import com.zalletia.hobay.utils.UserPrefs;

import local.LocalBackend;

import org.junit.Test;

/** Barter groups: the group list from the home icon, a group's detail, my groups, a group's discussion. */
public class BarterJobsTest extends AppsScreens {

    static void loadGroups() {
        LocalBackend.put("barterGroup/no_queryBarterGroup", "{\"result\":[{\"id\":12,\"title\":\"Tea Traders\",\"heat\":7,\"totalAmoun\":900,\"remainingTime\":3,\"matchingDegree\":60}],\"totalCount\":1}");
    }

    // BT1: home icon 3 opens the barter groups with the active groups the backend gives.
    @Test
    public void barterGroupList() {
        loadGroups();
        Activity groups = icon(3, "DealMainActivity");
        String rows = rows(groups.findViewById(R.id.rcy_at));
        assertTrue(rows, rows.contains("Tea Traders") && rows.contains("剩余3天"));
        assertTrue(asked("GET barterGroup/no_queryBarterGroup?currentPage=1&pageSize=10&type=1"));
    }

    // BT2: a group row opens the group's detail.
    @Test
    public void barterGroupDetail() {
        loadGroups();
        LocalBackend.put("barterGroup/getBarterGroupInfo", "{\"barterGroup\":{\"id\":12,\"title\":\"Tea Traders\",\"content\":\"We swap tea\",\"remainingTime\":3},\"headInfo\":{\"headId\":9},\"matchingInfo\":{},\"isHead\":0,\"isMember\":0,\"applyNum\":2}");
        Activity groups = icon(3, "DealMainActivity");
        tapRow(groups.findViewById(R.id.rcy_at), 0);
        Activity detail = opened("DealDetailActivity");
        assertTrue(texts(detail), texts(detail).contains("We swap tea"));
    }

    // BT1: the barter search sends the typed title when the keyboard's search key is pressed, and lists the groups found
    @Test
    public void keyboardSearchFindsGroups() {
        loadGroups();
        Activity search = start(com.zalletia.hobay.function.handelsdelegation.deallist.DealSearchActivity.class);
        android.widget.EditText input = search.findViewById(R.id.et_search);
        input.setText("Tea");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(LocalBackend.requests().toString(), asked("GET barterGroup/no_queryBarterGroup?currentPage=1&pageSize=10&type=0&title=Tea"));
        assertTrue(rows(search.findViewById(R.id.rcyDel)), rows(search.findViewById(R.id.rcyDel)).contains("Tea Traders"));
    }

    // BT5: my barter groups (a Me-grid entry) list the groups I created.
    @Test
    public void myBarterGroups() {
        LocalBackend.put("barterGroup/queryMyBarterGroup", "{\"result\":[{\"id\":5,\"title\":\"My Tea Group\"}],\"totalCount\":1}");
        Activity mine = fragment(com.zalletia.hobay.function.handelsdelegation.myBarter.MyBarterFragment.class, null);
        assertTrue(asked("GET barterGroup/queryMyBarterGroup?currentPage=1&pageSize=10"));
        assertTrue(texts(mine), texts(mine).contains("My Tea Group"));
    }

    // BT3: the group's owner sees the application count on the detail, and the button lists the applicants.
    @Test
    public void ownerSeesApplications() {
        loadGroups();
        LocalBackend.put("barterGroup/getBarterGroupInfo", "{\"barterGroup\":{\"id\":12,\"title\":\"Tea Traders\",\"content\":\"We swap tea\",\"remainingTime\":3},\"headInfo\":{\"headId\":1},\"matchingInfo\":{},\"isHead\":1,\"isMember\":1,\"applyNum\":2}");
        LocalBackend.put("barterGroup/getInApplicationUser", "{\"result\":[{\"nickname\":\"Joiner Jo\"}],\"totalCount\":1}");
        Activity groups = icon(3, "DealMainActivity");
        tapRow(groups.findViewById(R.id.rcy_at), 0);
        Activity detail = opened("DealDetailActivity");
        assertTrue(texts(detail), texts(detail).contains("入团申请(2条记录)"));
        tap(detail, R.id.btn_apply_to_join);
        Activity applicants = opened("ApplyListFragment");
        assertTrue(asked("GET barterGroup/getInApplicationUser?barterGroupId=12"));
        assertTrue(rows(applicants.findViewById(R.id.recycler)), rows(applicants.findViewById(R.id.recycler)).contains("Joiner Jo"));
    }

    static final String COMMENT = "{\"userId\":8,\"userName\":\"Li\",\"description\":\"I have some\",\"barterGroupDetailsId\":501,\"evaluationId\":-1}";

    /** Opens the discussion of my started group, whose one topic has these comments out of total. */
    static Activity discussion(String comments, int total) {
        return discussion(comments, total, "");
    }

    /** The same, the topic offering these products (a "list" member and its comma, or nothing). */
    static Activity discussion(String comments, int total, String products) {
        LocalBackend.put("barterGroup/queryMyBarterGroup", "{\"result\":[{\"id\":5,\"title\":\"My Tea Group\",\"status\":1,\"startStatus\":1}],\"totalCount\":1}");
        LocalBackend.put("barterGroup/queryJoinBarterGroup", "{\"result\":[],\"totalCount\":0}");
        LocalBackend.put("barterGroup/queryTotal", "{\"queryTotal\":{\"totalAmount\":1200,\"totalNum\":3,\"time\":2}}");
        LocalBackend.put("barterGroup/queryFloors", "{\"result\":[{\"floorNum\":1,\"floorSecond\":501,\"name\":\"Wang\",\"userId\":9,\"say\":\"Need tea leaves\"," + products
                + "\"futureResult\":[" + comments + "],\"futureResultNum\":" + total + "}],\"totalCount\":1}");
        Activity mine = fragment(com.zalletia.hobay.function.handelsdelegation.myBarter.MyBarterFragment.class, null);
        tap(row(mine.getWindow().getDecorView(), "My Tea Group"));
        idle();
        return opened("BarterCommunicationActivity");
    }

    // BT4: a started group of mine opens its discussion: totals and topics show, a reply to a topic is posted, an empty one is refused.
    @Test
    public void barterGroupDiscussion() {
        LocalBackend.put("barterGroup/sendEvalution", "{\"userId\":1,\"userName\":\"Tester\",\"description\":\"Oolong here\",\"barterGroupDetailsId\":501}");
        Activity talk = discussion(COMMENT, 1);
        assertTrue(asked("GET barterGroup/queryTotal?id=5") && asked("GET barterGroup/queryFloors?detailsId=5"));
        androidx.recyclerview.widget.RecyclerView topics = talk.findViewById(R.id.rv_communication);
        String shown = texts(talk) + rows(topics);
        assertTrue(shown, shown.contains("成交笔数 3") && shown.contains("Need tea leaves") && shown.contains("I have some"));
        tapRow(topics, 0);
        android.widget.EditText input = talk.findViewById(R.id.et_commentary);
        // BT4: one input bar; its emoji panel shows the shipped emojis, and a picked one goes into the comment
        android.view.View panel = talk.findViewById(R.id.comment_panel);
        assertEquals(1, count(panel, R.id.et_commentary));
        assertEquals(1, count(panel, R.id.iv_ico));
        assertEquals(input, pickEmoji(panel));
        input.setText("");
        tapsAllowed();
        tap(talk, R.id.tv_send);
        assertTrue(toast(), "请输入评论内容".equals(toast()));
        assertFalse(asked("POST barterGroup/sendEvalution"));
        input.setText("Oolong here");
        tapsAllowed();
        tap(talk, R.id.tv_send);
        String posted = LocalBackend.received("barterGroup/sendEvalution");
        assertNotNull(LocalBackend.requests().toString(), posted);
        assertTrue(posted, posted.contains("\"barterGroupDetailsId\":501") && posted.contains("\"description\":\"Oolong here\""));
        assertTrue(rows(topics), rows(topics).contains("Oolong here"));
    }

    /** How many views of this id the tree holds. */
    public static int count(android.view.View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) n += count(((android.view.ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    /** Opens the comment panel's emojis (two pages of the shipped list), picks the second one, checks that the comment got it; returns the comment field. */
    public static android.widget.EditText pickEmoji(android.view.View panel) {
        tapsAllowed();
        tap(panel.findViewById(R.id.iv_ico));
        idle();
        androidx.viewpager.widget.ViewPager pager = panel.findViewById(R.id.vp_emoji);
        assertTrue(pager.isShown());
        assertEquals(2, pager.getAdapter().getCount());
        androidx.recyclerview.widget.RecyclerView page = (androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0);
        android.view.View cell = page.findViewHolderForAdapterPosition(1).itemView;
        String emoji = ((android.widget.TextView) cell.findViewById(R.id.tv_emoji)).getText().toString();
        assertFalse(emoji.isEmpty());
        tap(cell);
        android.widget.EditText input = panel.findViewById(R.id.et_commentary);
        assertEquals(emoji, input.getText().toString());
        return input;
    }

    // BT4: 查看全部N条评论 lists the topic's comments; a comment's text opens the reply panel, its author the chat
    @Test
    public void barterMoreComments() {
        String two = COMMENT + ",{\"userId\":6,\"userName\":\"Zhao\",\"description\":\"Me too\",\"barterGroupDetailsId\":501,\"evaluationId\":-1}";
        Activity talk = discussion(two, 3);
        LocalBackend.put("barterGroup/queryFloorsByCategory", "{\"result\":[" + two + "],\"totalCount\":2}");
        rows(talk.findViewById(R.id.rv_communication));
        tap(shown(talk.getWindow().getDecorView(), "查看全部3条评论"));
        idle();
        assertTrue(asked("GET barterGroup/queryFloorsByCategory?categoryId=501&currentPage=1"));
        android.app.Dialog more = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = more.findViewById(R.id.rv_comment);
        assertTrue(rows(list), rows(list).contains("[Li][I have some]") && rows(list).contains("[Zhao][Me too]"));
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content));
        android.widget.EditText input = more.findViewById(R.id.et_commentary);
        assertTrue(input.isShown() && "回复Zhao".contentEquals(input.getHint()));
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_userName));
        assertEquals("com.zalletia.hobay.function.chat2.ChatAct", nextIntent().getComponent().getClassName());
    }

    // BT4: a topic offering more than two products shows 查看更多交货商, which lists all its products in a dialog
    @Test
    public void barterMoreProducts() {
        String three = "\"list\":[{\"id\":1,\"title\":\"Oolong\"},{\"id\":2,\"title\":\"Pu-erh\"},{\"id\":3,\"title\":\"Sencha\"}],";
        Activity talk = discussion(COMMENT, 1, three);
        LocalBackend.put("barterGroup/productsOneFloor", "[{\"id\":1,\"title\":\"Oolong\"},{\"id\":2,\"title\":\"Pu-erh\"},{\"id\":3,\"title\":\"Sencha\"}]");
        rows(talk.findViewById(R.id.rv_communication));
        tap(shown(talk.getWindow().getDecorView(), "查看更多交货商"));
        idle();
        assertTrue(asked("GET barterGroup/productsOneFloor?floorId=501"));
        androidx.recyclerview.widget.RecyclerView list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rv_comment);
        assertTrue(rows(list), rows(list).contains("Sencha"));
        // a read-only list: no delete X nor 确定 on its rows, and one picture place, showing the product's picture
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            assertFalse(row.findViewById(R.id.iv_delete).isShown());
            android.widget.ImageView picture = row.findViewById(R.id.iv_chat_goods_icon);
            assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getDrawable() != null);
            for (int other : new int[]{R.id.iv_goodcover, R.id.iv_chat_goods_cover}) {
                android.view.View place = row.findViewById(other);
                assertEquals(picture.getLeft(), place.getLeft());
                assertEquals(picture.getTop(), place.getTop());
                assertEquals(picture.getParent(), place.getParent());
            }
        }
    }

    // BT5: creating a group, the wanted field opens the category picker: three tabs, the backend's categories, one picked
    @Test
    public void pickWantedCategories() {
        Activity picker = wantedPicker();
        assertTrue(texts(picker), texts(picker).contains("[商品][商品组][服务]") && texts(picker).contains("[汽车用品]"));
        clickText(picker, "汽车用品");
        clickText(picker, "Tyres");
        assertEquals("1", ((android.widget.TextView) picker.findViewById(R.id.tv_red_count)).getText().toString());
    }

    /** The category picker of a new group's wanted field. */
    static Activity wantedPicker() {
        UserPrefs.getInstance().setUserType(1);
        LocalBackend.put("barterGroup/queryMyBarterGroup", "{\"result\":[],\"totalCount\":0}");
        LocalBackend.put("category/0/no_getCategorysGtId", "{\"result\":[{\"id\":101,\"name\":\"汽车用品\",\"parentId\":1,"
                + "\"categorys\":[{\"id\":1011,\"name\":\"Tyres\",\"parentId\":101}]}]}");
        Activity mine = fragment(com.zalletia.hobay.function.handelsdelegation.myBarter.MyBarterFragment.class, null);
        tap(mine, R.id.btn_publish);
        Activity form = opened("PublishBarterFragment");
        tapsAllowed();
        tap(form, R.id.et_choose_want);
        return opened("BarterSelectCategoryActivity");
    }

    // BT5: the new group's time picker, given a new date after it was shown, opens on that date the next time
    @Test
    public void timePickerOpensOnTheDateSetLast() {
        java.util.List<java.util.Date> picked = new java.util.ArrayList<>();
        com.zalletia.hobay.base.CommonActivity screen = host();
        com.zalletia.hobay.function.handelsdelegation.publish.TimePickHelper picker =
                new com.zalletia.hobay.function.handelsdelegation.publish.TimePickHelper(screen, (date, v) -> picked.add(date));
        picker.show(screen.getWindow().getDecorView());
        java.util.Calendar march = java.util.Calendar.getInstance();
        march.set(2020, java.util.Calendar.MARCH, 15);
        picker.setDate(march).show(screen.getWindow().getDecorView());
        tap(screen, R.id.tv_finish);
        assertEquals("2020-03-15", new java.text.SimpleDateFormat("yyyy-MM-dd").format(picked.get(0)));
    }

    // BT5: the page after a new group is sent: its button reads 完成 and opens the group's details
    @Test
    public void sentGroupPageOpensTheGroup() {
        Activity page = fragment(com.zalletia.hobay.function.handelsdelegation.publish.PublishScsFragment.class, args("args_barter_id", 12L));
        android.widget.TextView button = page.findViewById(R.id.btn_re_apply);
        assertEquals("完成", button.getText().toString());
        tap(button);
        assertEquals(12L, opened("DealDetailActivity").getIntent().getLongExtra("args_barter_id", 0));
    }

    // BT5: a picked category is deleted from the picked list's row
    @Test
    public void deletePickedCategory() {
        Activity picker = wantedPicker();
        clickText(picker, "汽车用品");
        clickText(picker, "Tyres");
        tapsAllowed();
        tap(picker, R.id.rl_bottom);
        androidx.recyclerview.widget.RecyclerView picked = picker.findViewById(R.id.rv_bottom_sheet);
        tap(picked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        assertEquals("0", ((android.widget.TextView) picker.findViewById(R.id.tv_red_count)).getText().toString());
        assertEquals(0, picked.getAdapter().getItemCount());
    }

    // BT2, BT4: joining a group posts applyGroupRequirement; a need in the group's discussion posts publishingRequirement
    @Test
    public void joinAndPublishANeed() {
        UserPrefs.getInstance().setUserType(1);
        loadGroups();
        LocalBackend.put("barterGroup/getBarterGroupInfo", "{\"barterGroup\":{\"id\":12,\"title\":\"Tea Traders\",\"remainingTime\":3},\"headInfo\":{\"headId\":9},\"matchingInfo\":{},\"isHead\":0,\"isMember\":0}");
        Activity groups = icon(3, "DealMainActivity");
        tapRow(groups.findViewById(R.id.rcy_at), 0);
        Activity detail = opened("DealDetailActivity");
        tapsAllowed();
        tap(detail, R.id.btn_apply_to_join);
        Activity join = opened("ApplyOrPublishHelper");
        ((android.widget.TextView) join.findViewById(R.id.et_choose_owned)).setText("1");
        ((android.widget.TextView) join.findViewById(R.id.et_choose_want)).setText("2");
        tapsAllowed();
        tap(join, R.id.btn_want_apply);
        assertTrue(LocalBackend.requests().toString(), asked("POST barterGroup/applyGroupRequirement") && !asked("POST barterGroup/publishingRequirement"));
        assertEquals("请求发送成功，请等待审核", toast());

        LocalBackend.put("barterGroup/queryMyBarterGroup", "{\"result\":[{\"id\":5,\"title\":\"My Tea Group\",\"status\":1,\"startStatus\":1}],\"totalCount\":1}");
        LocalBackend.put("barterGroup/queryTotal", "{\"queryTotal\":{\"totalAmount\":1200,\"totalNum\":3,\"time\":2}}");
        Activity mine = fragment(com.zalletia.hobay.function.handelsdelegation.myBarter.MyBarterFragment.class, null);
        tap(row(mine.getWindow().getDecorView(), "My Tea Group"));
        idle();
        Activity talk = opened("BarterCommunicationActivity");
        tapsAllowed();
        tap(talk, R.id.tv_publish);
        Activity need = opened("ApplyPublishLauncher");
        ((android.widget.TextView) need.findViewById(R.id.et_choose_want)).setText("2");
        tapsAllowed();
        tap(need, R.id.btn_want_apply);
        assertTrue(LocalBackend.requests().toString(), asked("POST barterGroup/publishingRequirement"));
        assertEquals("发布成功", toast());
    }
}
