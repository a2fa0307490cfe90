/*
 * Drives the business tab's message screens: stored messages written through MessageDao or routed
 * through MessageRouter, backend pages stubbed with LocalBackend.put, and list rows tapped to
 * reach each detail screen. Each test stubs every endpoint its whole path needs before the first
 * screen starts, then follows the opened screens in order and checks their shown texts.
 */
package com.zalletia.hobay.function.home.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.database.MessageDao;
import com.zalletia.hobay.function.home.complaints.ComplaintsListFragment;
import com.zalletia.hobay.function.home.complaints.info.ComplaintsInfoFragment;
import com.zalletia.hobay.function.home.message.delivery.DeliveryFragment;
import com.zalletia.hobay.function.home.message.dishonesty.DishonestyInfoFragment;
import com.zalletia.hobay.function.home.message.dishonesty.DishonestyListFragment;
import com.zalletia.hobay.function.home.message.notice.NoticeFragment;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.receiver.MessageRouter;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The business tab's message screens: stored notices, shipped orders, dishonesty records, complaints against me. */
@Config(qualifiers = "h1600dp")
public class MessageJobsTest extends ScreenTest {

    /**
     * Builds a message whose id equals its type, so two messages of one type share an id; sendTime
     * is fixed so the shown time does not vary between runs.
     */
    static MessageBean message(int type, String title) {
        MessageBean bean = new MessageBean();
        bean.id = type;
        bean.type = type;
        bean.title = title;
        bean.content = title + " content";
        bean.sendTime = 1000L;
        return bean;
    }

    /**
     * getChildAt indexes the laid-out children, so position matches the adapter position only
     * while the list is scrolled to the top, as it is on a freshly opened screen.
     */
    static void tapRow(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        tap(list.getChildAt(position));
    }

    // BZ2 + SR4: a stored complaint notice shows; tapping it opens the complaints against me and one's detail
    @Test
    public void storedNoticeToComplaints() {
        // Written to the local message store before the notice screen opens, so the screen reads
        // it from the database instead of the backend.
        new MessageDao().insertMessage(message(12, "Your product got a complaint"));
        // The list item carries reasonId 2, which the list shows as its reason label in the check
        // further down.
        LocalBackend.put("productComplain/queryPageComplainsByToken", "{\"result\":{\"totalCount\":1,\"result\":[{\"id\":6,"
                + "\"productTitle\":\"Red kettle\",\"reasonId\":2,\"productPrice\":12.5,\"createTime\":1000}]}}");
        // A separate endpoint answers the detail by id, so the detail screen fetches again instead
        // of reusing the list row.
        LocalBackend.put("productComplain/getComplainById", "{\"result\":{\"id\":6,\"productTitle\":\"Red kettle\",\"reasonId\":2,"
                + "\"description\":\"Wrong size\",\"complainUserName\":\"Ann\"}}");
        // Opened with no arguments, the notice screen still lists the stored complaint message.
        Activity notices = fragment(NoticeFragment.class, null);
        assertTrue(texts(notices), texts(notices).contains("Your product got a complaint"));
        tapRow(notices, R.id.mRecycler, 0);
        Activity complaints = opened(ComplaintsListFragment.class);
        assertTrue(texts(complaints), texts(complaints).contains("[投诉原因:商品信息有误]"));
        tapRow(complaints, R.id.recycler, 0);
        Activity detail = opened(ComplaintsInfoFragment.class);
        // The description comes from getComplainById, not from the list item, which has none.
        assertTrue(texts(detail), texts(detail).contains("[Wrong size]"));
    }

    // BZ3: push type 9 opens the shipped-order messages, which list the backend's shipped orders
    @Test
    public void shippedOrdersFromPush() {
        // This endpoint wraps its page under "page"; the product name is taken from the first
        // entry of ordersDetailsForShows.
        LocalBackend.put("orders/queryPageOrders", "{\"page\":{\"totalCount\":1,\"result\":[{\"id\":9,\"logisticsCompany\":\"SF\","
                + "\"logisticsNum\":\"SF123\",\"updateTime\":1000,\"ordersDetailsForShows\":[{\"productName\":\"Red kettle\"}]}]}}");
        HomeActivity home = start(HomeActivity.class);
        // The message is routed as it would be on arrival, with type 9 picking the shipped-order
        // screen.
        MessageRouter.dispatch(home, message(9, "Shipped"), false);
        Activity delivery = opened(DeliveryFragment.class);
        // The logistics number is shown with its own label prefix, separate from the product name.
        assertTrue(texts(delivery), texts(delivery).contains("[运单号码 : SF123]") && texts(delivery).contains("[Red kettle]"));
    }

    // BZ4: dishonesty records list and open one record's detail
    @Test
    public void dishonestyRecords() {
        // The page comes under "page", as for shipped orders; the record's note is what the detail
        // shows.
        LocalBackend.put("dishonesty/queryPage", "{\"page\":{\"totalCount\":1,\"result\":[{\"id\":4,\"name\":\"Bad Co\",\"legalPerson\":\"Bob\","
                + "\"identificationCard\":\"110101\",\"note\":\"Did not pay\",\"createTime\":1000}]}}");
        Activity list = fragment(DishonestyListFragment.class, null);
        assertTrue(texts(list), texts(list).contains("[Bad Co]"));
        tapRow(list, R.id.recycler, 0);
        Activity detail = opened(DishonestyInfoFragment.class);
        assertTrue(texts(detail), texts(detail).contains("[Did not pay]"));
    }
}
