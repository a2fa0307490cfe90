/*
 * Drives the home tab's screens under Robolectric, each test starting from backend answers stubbed
 * with LocalBackend.put before the first screen starts, since the screens fetch as they open. Each
 * test then acts through tap, touch events or direct start calls, runs idle so queued work and
 * replies land, and checks shown texts, the request log, a finished screen's result intent or the
 * next started intent. The public static helpers refusePermissions and icon are also used from
 * other test classes, for example ProductJobsTest. The class-level qualifier gives a tall screen
 * so the checked rows can be laid out.
 */
package com.zalletia.hobay.function.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.data.response.main.home.ServiceResponse;
import com.zalletia.hobay.function.home.cityList.CityListFragment;
import com.zalletia.hobay.function.home.discount.DiscountFragment;
import com.zalletia.hobay.function.home.newproduct.NewProductFrag;
import com.zalletia.hobay.function.home.product.RecommendFragment;
import com.zalletia.hobay.function.home.producttype.ProductCategoryFragment;
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper;
import com.zalletia.hobay.function.publishproduct.ProductCategory;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The home tab's own screens: city picker, new products, recommendations, discounts and categories. */
@Config(qualifiers = "h1600dp")
public class HomeJobsTest extends ScreenTest {

    /** The user answers the screen's pending permission request (location, storage ...) with no. */
    public static void refusePermissions(Activity activity) {
        // Takes the last permission request the activity made; it is null if the screen asked for
        // nothing, which the next assertion turns into a failure instead of a
        // NullPointerException.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the screen asks for permissions", request);
        // One result per requested permission, because onRequestPermissionsResult pairs names and
        // results by index; a shorter array would leave permissions unanswered.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Calls the activity's own callback directly with the original request code, so the screen
        // takes the refusal as an answer to its own request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Lets any work the refusal posts run before the caller goes on.
        idle();
    }

    /**
     * Builds a bare service entry with only type and name set, enough for HomeTypeClickHelper to
     * route on the type; the name is derived from it, so icon(5) is named "icon 5".
     */
    public static ServiceResponse icon(int type) {
        ServiceResponse icon = new ServiceResponse();
        icon.type = type;
        icon.name = "icon " + type;
        return icon;
    }

    // HM2: the home title's city opens the picker; the hot cities from the backend show; a pick returns the name
    @Test
    public void pickCityFromTheHomeTitle() {
        // Registered before the home screen starts, so the picker's popular-city request is
        // answered with a single entry, Hangzhou with code 3301.
        LocalBackend.put("region/no_getPopularCity", "{\"list\":[{\"name\":\"Hangzhou\",\"code\":3301}]}");
        HomeActivity home = start(HomeActivity.class);
        // Before any pick, the title's city field shows only its hint; the assertion reads the
        // hint, not the text.
        assertEquals("城市", ((TextView) home.findViewById(R.id.tv_city)).getHint().toString());
        tap(home.findViewById(R.id.tv_city));
        Activity picker = opened(CityListFragment.class);
        assertTrue(texts(picker), texts(picker).contains("[Hangzhou]"));
        RecyclerView header = picker.findViewById(R.id.rv_header);
        // Walks the header's laid-out children, not adapter positions, and taps every cell reading
        // Hangzhou; contentEquals is used because getText returns a CharSequence that may not be a
        // String.
        for (int i = 0; i < header.getChildCount(); i++) {
            TextView cell = (TextView) header.getChildAt(i);
            if ("Hangzhou".contentEquals(cell.getText())) tap(cell);
        }
        // A pick ends the picker and hands the name back through the result intent instead of
        // opening another screen.
        assertTrue(picker.isFinishing());
        assertEquals("Hangzhou", org.robolectric.Shadows.shadowOf(picker).getResultIntent().getStringExtra(CityListFragment.KEY_CITY_NAME));
    }

    // HM2: the city index holds every mainland city: the letter bar's Z leads down to Zunyi, and picking it returns the name
    @Test
    public void cityIndexLetterLeadsToTheCity() {
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.tv_city));
        Activity picker = opened(CityListFragment.class);
        com.zalletia.hobay.general.LetterBar letters = picker.findViewById(R.id.letter_bar);
        // Aims at the middle of Z's slot, assuming equal slots per letter: for example, with 27
        // letters, Z at index 26 and a 1080-pixel bar, z is 1080 × 26.5 / 27 = 1060.
        float z = letters.getHeight() * (java.util.Arrays.asList(com.zalletia.hobay.general.LetterBar.LETTERS).indexOf("Z") + 0.5f) / com.zalletia.hobay.general.LetterBar.LETTERS.length;
        // Sends only a press at the bar's horizontal centre with no release, so the letter bar
        // must react on ACTION_DOWN for the list to jump.
        letters.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, letters.getWidth() / 2f, z, 0));
        idle();
        // The index rows carry the full Chinese city names, unlike the stubbed hot-city entry, so
        // the row is found by that text once the jump has brought it into reach.
        clickText(picker, "遵义市");
        assertEquals("遵义市", org.robolectric.Shadows.shadowOf(picker).getResultIntent().getStringExtra(CityListFragment.KEY_CITY_NAME));
    }

    // HM5: more new products lists the backend's page
    @Test
    public void moreNewProducts() {
        // A one-item page with totalCount 1, so the list should show just this product.
        LocalBackend.put("homepage/no_getMoreNewProduct", "{\"totalCount\":1,\"result\":[{\"productId\":42,\"title\":\"Red kettle\",\"price\":12.5,\"productType\":\"ENTITY\"}]}");
        HomeActivity home = start(HomeActivity.class);
        NewProductFrag.start(home);
        Activity screen = opened(NewProductFrag.class);
        assertTrue(texts(screen), texts(screen).contains("Red kettle"));
        // Pins the first-page query: 10 items per page and page numbering starting at 1.
        assertTrue(LocalBackend.requests().toString().contains("homepage/no_getMoreNewProduct?pageSize=10&currentPage=1"));
    }

    // HM6: recommended local-life products ask for the circle list and show it
    @Test
    public void recommendedProductsOfOneType() {
        LocalBackend.put("product/no_getCardVoucherRecommend", "{\"totalCount\":1,\"result\":[{\"id\":43,\"title\":\"Tea voucher\",\"price\":30}]}");
        HomeActivity home = start(HomeActivity.class);
        // CIRCLE is answered from the card-voucher recommendation endpoint stubbed above, whose
        // items use "id" rather than "productId".
        RecommendFragment.start(ProductCategory.CIRCLE, home);
        Activity screen = opened(RecommendFragment.class);
        assertTrue(texts(screen), texts(screen).contains("Tea voucher"));
    }

    // HM7: service icon 5 opens the discounts; sorting by distance asks the backend again with that sort
    @Test
    public void discountsSortedByDistance() {
        // The discount page is nested under "result", and each item's shown title comes from its
        // inner productWithImages object.
        LocalBackend.put("discount/no_queryPageDiscountProducts", "{\"result\":{\"totalCount\":1,\"result\":[{\"productId\":44,\"productWithImages\":{\"id\":44,\"title\":\"Half-price lamp\",\"price\":20}}]}}");
        HomeActivity home = start(HomeActivity.class);
        // Routes the way a tap on a home service icon would, with only the type deciding the
        // destination.
        new HomeTypeClickHelper().onClick(icon(5), home);
        Activity screen = opened(DiscountFragment.class);
        assertTrue(texts(screen), texts(screen).contains("Half-price lamp"));
        tap(screen.findViewById(R.id.tv_sort_distance));
        idle();
        // The request log keeps every call, so this checks that a second query with the distance
        // sort went out, not that it was the only one.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("sort=distance_asc"));
    }

    // HM7 branch: the price tab sorts ascending first, then descending on the second tap
    @Test
    public void discountsPriceSortToggles() {
        // An empty page keeps the test about the sort requests only.
        LocalBackend.put("discount/no_queryPageDiscountProducts", "{\"result\":{\"totalCount\":0,\"result\":[]}}");
        // Hosts the discount screen directly, without the home icon route used above.
        Activity screen = fragment(DiscountFragment.class, null);
        tap(screen.findViewById(R.id.tv_sort_price));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("sort=price_asc"));
        tap(screen.findViewById(R.id.tv_sort_price));
        idle();
        // Because the log is cumulative, price_asc from the first tap is still present; this only
        // proves that the second tap sent price_desc.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("sort=price_desc"));
    }

    // HM7: a discounted product shows its price after the discount, rounded to the cent (1.18 at 7.5折 is 0.885, so 0.89)
    @Test
    public void discountedPriceRoundsToTheCent() {
        // Type 1 with a discount of 7.5 applied to a CASH_PRODUCT price of 1.18.
        LocalBackend.put("discount/no_queryPageDiscountProducts", "{\"result\":{\"totalCount\":1,\"result\":[{\"productId\":45,\"type\":1,\"discount\":7.5,"
                + "\"productWithImages\":{\"id\":45,\"title\":\"Tea cup\",\"price\":1.18,\"productType\":\"CASH_PRODUCT\"}}]}}");
        Activity screen = fragment(DiscountFragment.class, null);
        // 0.885 lies exactly on a half cent, so the expected "¥ 0.89" fixes rounding that resolves
        // the half upward; half-even rounding, or a double slightly under 0.885, would give 0.88.
        assertTrue(texts(screen), texts(screen).contains("¥ 0.89"));
    }

    // HM8: service icon 8 opens the categories; a sub-type opens its goods list
    @Test
    public void categoriesToGoodsList() {
        // A three-level tree: Home (1) holds Kitchen (11), which holds Kettles (111).
        LocalBackend.put("category/no_getAllCategorys", "{\"result\":[{\"id\":1,\"name\":\"Home\",\"categorys\":"
                + "[{\"id\":11,\"name\":\"Kitchen\",\"categorys\":[{\"id\":111,\"name\":\"Kettles\"}]}]}]}");
        HomeActivity home = start(HomeActivity.class);
        new HomeTypeClickHelper().onClick(icon(8), home);
        Activity screen = opened(ProductCategoryFragment.class);
        // The left list shows the second level, so Kitchen appears while Home does not need to.
        assertTrue(texts(screen), texts(screen).contains("[Kitchen]"));
        RecyclerView show = screen.findViewById(R.id.rv_show);
        // The right-hand grid shows the third level under the selected second-level entry, so its
        // first cell is Kettles.
        assertEquals("Kettles", ((TextView) show.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        tap(show.getChildAt(0));
        Intent list = nextIntent();
        assertEquals(GoodListActivity.class.getName(), list.getComponent().getClassName());
        // The goods list gets the leaf id 111, not the parent ids 11 or 1; the default of 0 makes
        // a missing extra fail.
        assertEquals(111L, list.getLongExtra("args_category_id", 0));
    }
}
