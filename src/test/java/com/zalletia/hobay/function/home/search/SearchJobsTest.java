/*
 * Robolectric screen tests for the search flows: the home title search and its suggestions, the
 * keyboard keys on the search page, the product and shop results pages, the goods list opened from
 * a home icon or a keyword, the history on the older search page, and scanning a QR picture from
 * the gallery. Each test first seeds LocalBackend with canned JSON answers for endpoint paths. It
 * then starts a page through the ScreenTest helpers, taps views and calls idle() so pending work
 * finishes. Finally it checks the recorded requests, the texts on screen, toasts or the next
 * started intent. qrPicture writes a real QR image to disk so the picker-result path decodes an
 * actual code.
 */
package com.zalletia.hobay.function.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.function.home.HomeJobsTest;
import com.zalletia.hobay.data.response.main.home.ServiceResponse;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.home.qr.QRActivity;
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity;
import com.zalletia.hobay.function.home.search.goodlist.SearchActivity;
import com.zalletia.hobay.function.home.search.result.SearchResultAct;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper;
import com.zalletia.hobay.utils.SpHelper2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import local.LocalBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search from the home title (suggestions, results), the goods list of a home icon, and the QR scan. */
@Config(qualifiers = "h1600dp")
public class SearchJobsTest extends ScreenTest {

    /**
     * One product as JSON. Tests build more rows by replacing its leading "id":42, which also lets
     * them slip extra fields such as categoryId in right after the id.
     */
    private static final String PRODUCT = "{\"id\":42,\"title\":\"Red kettle\",\"price\":12.5,\"productType\":\"ENTITY\"}";

    // SR1: the home title's search opens the search page; typing shows the backend's suggestions; one opens the results
    @Test
    public void searchWithSuggestions() {
        // The prefix search answers with a single keyword. The search page only asks once text has
        // been typed into it.
        LocalBackend.put("keyword/no_searchByPrefix", "[{\"kw\":\"kettle deluxe\"}]");
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.tv_search));
        // next() hands back the activity that the tap started, here the search page.
        Activity search = next();
        ((EditText) search.findViewById(R.id.et_search)).setText("kett");
        // idle() lets the work triggered by the text change run, so the prefix request and its
        // answer are handled before the checks below.
        idle();
        // The keyword goes out as a query parameter, so the check matches the typed prefix "kett",
        // not the whole suggestion.
        assertTrue(LocalBackend.requests().toString().contains("keyword/no_searchByPrefix?keyword=kett"));
        RecyclerView suggestions = search.findViewById(R.id.recycler);
        // Passing texts() as the message makes a failure print everything on screen.
        assertTrue(texts(search), texts(search).contains("kettle deluxe"));
        // The first attached row is the only suggestion. Its text, not the typed prefix, must
        // reach the results page under "args_key_word".
        tap(suggestions.getChildAt(0));
        // Only the intent is checked, so the results page itself is not driven here.
        Intent results = nextIntent();
        assertEquals(SearchResultAct.class.getName(), results.getComponent().getClassName());
        assertEquals("kettle deluxe", results.getStringExtra("args_key_word"));
        tap(search.findViewById(R.id.iv_back));
        assertTrue(search.isFinishing());
    }

    // SR1 rule: searching with an empty field is refused with a toast and opens nothing
    @Test
    public void emptySearchIsRefused() {
        Activity search = start(SearchAct.class);
        // A bare ACTION_DOWN of Enter on the untouched, empty field. The page must answer with the
        // toast below and start nothing.
        search.findViewById(R.id.et_search).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索内容", toast());
        // A null next intent means no page was started.
        assertEquals(null, nextIntent());
    }

    // SR1: the search key of the on-screen keyboard (an editor action without a key event) opens the results
    @Test
    public void keyboardSearchKeyOpensResults() {
        // An empty suggestion list, so typing adds no rows that could be tapped instead.
        LocalBackend.put("keyword/no_searchByPrefix", "[]");
        Activity search = start(SearchAct.class);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("kettle");
        idle();
        // TextView.onEditorAction passes a null KeyEvent to the editor listener, so this covers
        // the path where only the action id tells that search was pressed.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent results = nextIntent();
        assertNotNull("the results open", results);
        assertEquals(SearchResultAct.class.getName(), results.getComponent().getClassName());
        assertEquals("kettle", results.getStringExtra("args_key_word"));
    }

    // SR2: the results page searches the keyword (location refused) and lists the products found; a next page
    // that fails shows the retry hint in the list's foot, not the loading line, and a retry shows the loading line
    @Test
    public void productResults() {
        StringBuilder page = new StringBuilder(PRODUCT);
        // Ten rows with ids 42 and 51 to 59, a full page.
        for (int i = 1; i < 10; i++) page.append(',').append(PRODUCT.replace("\"id\":42", "\"id\":" + (50 + i)));
        // totalCount 30 against ten rows tells the list that more pages exist, so reaching its end
        // asks for page two.
        LocalBackend.put("product/no_search", "{\"totalCount\":30,\"result\":[" + page + "]}");
        HomeActivity home = start(HomeActivity.class);
        // Tab index 0 is the products tab; shopResults passes 1 for shops.
        SearchResultAct.start(home, "kettle", 0, false);
        Activity results = next();
        HomeJobsTest.refusePermissions(results);
        // received() gives what was sent to that path, so it should carry the keyword.
        assertTrue(LocalBackend.received("product/no_search"), LocalBackend.received("product/no_search").contains("kettle"));
        assertTrue(texts(results), texts(results).contains("Red kettle"));
        // From here every product/no_search call fails with code "failed" and message "busy", so
        // the next-page load below fails.
        LocalBackend.refuse("product/no_search", "failed", "busy");
        RecyclerView list = results.findViewById(R.id.recycler);
        // Scrolling to the last adapter item, the list's foot, starts the next-page load.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // The bracketed form matches the foot's whole text rather than a piece of a longer one.
        assertTrue(texts(results), texts(results).contains("[加载失败，请点我重试]"));
        assertFalse(texts(results), texts(results).contains("正在加载..."));
        // row() finds the list row that shows the retry text. Tapping it starts the retry while
        // the backend still refuses.
        tap(row(list, "加载失败，请点我重试"));
        // the foot as the retry draws it, before the backend answers
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        // Measuring at the current size and laying out again makes the list bind the foot now,
        // before idle() delivers the next failure. Without it the foot would not yet reflect the
        // retry.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // The last adapter position is the foot row.
        View foot = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        // shown() returns the view showing that text, or null when none does.
        assertTrue(shown(foot, "正在加载...") != null && shown(foot, "加载失败，请点我重试") == null);
        idle();
        tap(results.findViewById(R.id.iv_back));
        assertTrue(results.isFinishing());
    }

    // SR2: the shop tab searches shops for the keyword and lists them
    @Test
    public void shopResults() {
        // One shop with id 3, userId 7 and 12 followers; the follower count appears as "关注数 12".
        LocalBackend.put("store/no_search", "{\"totalCount\":1,\"result\":[{\"id\":3,\"userId\":7,\"companyName\":\"Kettle Ltd\",\"concerns\":12}]}");
        HomeActivity home = start(HomeActivity.class);
        // Tab index 1 searches shops, so the request goes to store/no_search.
        SearchResultAct.start(home, "kettle", 1, false);
        Activity results = next();
        HomeJobsTest.refusePermissions(results);
        assertTrue(String.valueOf(LocalBackend.received("store/no_search")), LocalBackend.received("store/no_search").contains("kettle"));
        // Both whole texts must appear: the company name and the follower count.
        assertTrue(texts(results), texts(results).contains("[Kettle Ltd]") && texts(results).contains("[关注数 12]"));
    }

    // SR2: the enter-shop button of a shop row opens that shop
    @Test
    public void enterShopFromAShopResult() {
        // Without concerns this row only needs its enter-shop button.
        LocalBackend.put("store/no_search", "{\"totalCount\":1,\"result\":[{\"id\":3,\"userId\":7,\"companyName\":\"Kettle Ltd\"}]}");
        HomeActivity home = start(HomeActivity.class);
        SearchResultAct.start(home, "kettle", 1, false);
        Activity results = next();
        HomeJobsTest.refusePermissions(results);
        // findViewById returns the first match, which is the button in the single shop row.
        tap(results.findViewById(R.id.tv_goto_shop));
        Intent shop = nextIntent();
        while (shop != null && shop.getComponent() == null) shop = nextIntent(); // the permission request
        assertNotNull("the shop opens", shop);
        // The shop page is named as a string because the test does not import that class.
        assertEquals("com.zalletia.hobay.function.shop2.ShopHomeAct", shop.getComponent().getClassName());
        // The shop opens by the row's userId 7, not by its store id 3.
        assertEquals(7L, shop.getLongExtra("args_company_id", 0));
    }

    // SR3: home icon 1 (a tag) opens the goods list, which lists the backend's goods
    @Test
    public void goodsListOfATag() {
        // The goods list expects its page nested under "result", unlike the search results answers
        // above.
        LocalBackend.put("product/no_queryPageSearchProducts", "{\"result\":{\"totalCount\":1,\"result\":[" + PRODUCT + "]}}");
        HomeActivity home = start(HomeActivity.class);
        ServiceResponse icon = new ServiceResponse();
        // Type 1 makes the home click helper open the goods list for id "7".
        icon.type = 1;
        icon.id = "7";
        icon.name = "Kitchen";
        new HomeTypeClickHelper().onClick(icon, home);
        Activity list = next();
        assertTrue(list instanceof GoodListActivity);
        HomeJobsTest.refusePermissions(list);
        assertTrue(texts(list), texts(list).contains("Red kettle"));
        // With one product found, the empty-list text must not show.
        assertFalse(texts(list), texts(list).contains("暂无相关商品"));
        // The answer switches to an empty page before re-sorting, so the re-sorted request returns
        // nothing.
        LocalBackend.put("product/no_queryPageSearchProducts", "{\"result\":{\"totalCount\":0,\"result\":[]}}");
        tap(list.findViewById(R.id.tv_sort_create));
        idle();
        // An empty page shows the placeholder as a whole text and drops the old row.
        assertTrue(texts(list), texts(list).contains("[暂无相关商品]") && !texts(list).contains("Red kettle"));
        tap(list.findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());
    }

    // SR3: a keyword's short next page, and a short first page, take their recommendations from the category of the
    // first product (not from its id)
    @Test
    public void shortPagesRecommendFromTheFirstProductsCategory() {
        // The first product, id 50, carries category 301; the rest repeat ids 51 to 59 without a
        // category.
        StringBuilder page = new StringBuilder(PRODUCT.replace("\"id\":42", "\"id\":50,\"categoryId\":\"301\""));
        for (int i = 1; i < 10; i++) page.append(',').append(PRODUCT.replace("\"id\":42", "\"id\":" + (50 + i)));
        // Two answers for one path. The one with the full first-page query holds ten products and
        // a total of 11, so a one-product page two follows.
        LocalBackend.put("product/no_queryPageSearchProducts?currentPage=1&pageSize=10&searchKeyWords=kettle&sort=default",
                "{\"result\":{\"totalCount\":11,\"result\":[" + page + "]}}");
        // The plain answer holds one product in category 302.
        LocalBackend.put("product/no_queryPageSearchProducts", "{\"result\":{\"totalCount\":1,\"result\":["
                + PRODUCT.replace("\"id\":42", "\"id\":42,\"categoryId\":\"302\"") + "]}}");
        // The recommendation request only needs an answer; its contents are not checked.
        LocalBackend.put("category/no_getProductsByCategory", "{\"result\":[]}");
        // Enter type 101 with a keyword makes the goods list search that keyword.
        Activity list = start(GoodListActivity.class, new Intent().putExtra("good_list_enter_type", 101)
                .putExtra(SearchActivity.KEY_SEARCH_KEYWORD, "kettle"));
        HomeJobsTest.refusePermissions(list);
        RecyclerView grid = list.findViewById(R.id.rv_good_list);
        // Scrolling to the end fetches page two, which holds one product (fewer than ten). The
        // recommendation must then use category 301 from the first product of the list, not 302 or
        // an id.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("no_getProductsByCategory?categoryId=301"));
        // Re-sorting refetches the first page. The new request carries a different sort, so it
        // gets the one-product answer with category 302, a short first page.
        tap(list.findViewById(R.id.tv_sort_create));
        idle();
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().toString().contains("no_getProductsByCategory?categoryId=302"));
    }

    // SR3: the older search page lists the user's history under its own heading, below 热门搜索 and its 附近的商品;
    // a history entry searches its keyword again
    @Test
    public void historyStandsBelowThePopularSearches() {
        // Seeds a stored history holding the keyword kettle before the page starts, so the page
        // shows it.
        SpHelper2.getInstance().putString("historySearch", "\n1kettle\n1");
        Activity search = start(SearchActivity.class);
        View root = search.getWindow().getDecorView();
        // top() gives each view's vertical position, so the four checks below fix the order on
        // screen from top to bottom.
        int popular = top(shown(root, "热门搜索"));
        int nearby = top(shown(root, "附近的商品"));
        int heading = top(shown(root, "搜索历史"));
        int history = top(shown(root, "kettle"));
        // The message lists the four positions, so a failure shows which pair is out of order.
        assertTrue(popular + " < " + nearby + " < " + heading + " < " + history, popular < nearby && nearby < heading && heading < history);
        tap(shown(root, "kettle"));
        Intent list = nextIntent();
        while (list != null && list.getComponent() == null) list = nextIntent(); // the location permission request
        // The older search page sends a history keyword to the goods list, not to the results
        // page.
        assertEquals(GoodListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("kettle", list.getStringExtra(SearchActivity.KEY_SEARCH_KEYWORD));
    }

    // SR7: the title's scan opens the QR page; a product code picked from the gallery opens that product
    @Test
    public void scanProductCodeFromGallery() throws Exception {
        // Granting camera and storage up front lets the QR page and the gallery picker open
        // without stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.ib_qr));
        idle();
        QRActivity qr = (QRActivity) next();
        tap(qr.findViewById(R.id.tv_pic));
        idle();
        // The picker's intent is fed back below as the request it answers.
        Intent picker = shadowOf(qr).getNextStartedActivity();
        assertNotNull("the image picker opens", picker);
        ArrayList<ImageItem> picked = new ArrayList<>();
        ImageItem item = new ImageItem();
        // A link whose productId is 42, encoded into a real QR picture file.
        item.path = qrPicture("http://m.shop.example/p?productId=42&type=4");
        picked.add(item);
        // The result comes back with request code 1004 and the picked items under
        // "extra_result_items", the shape the QR page reads.
        shadowOf(qr).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        idle();
        Intent detail = nextIntent();
        assertEquals(ProductDetailAct.class.getName(), detail.getComponent().getClassName());
        // The productId 42 from the link reaches the detail page as the long extra "infoId".
        assertEquals(42L, detail.getLongExtra("infoId", -1));
    }

    // SR7 rule: a code the app does not know is reported and opens nothing
    @Test
    public void unknownCodeIsReported() throws Exception {
        // Only storage is granted here, since the test starts the QR page itself and only uses the
        // gallery path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        QRActivity qr = start(QRActivity.class);
        tap(qr.findViewById(R.id.tv_pic));
        Intent picker = shadowOf(qr).getNextStartedActivity();
        ArrayList<ImageItem> picked = new ArrayList<>();
        ImageItem item = new ImageItem();
        // Plain words, not a link, so the page finds nothing it can open.
        item.path = qrPicture("just some words");
        picked.add(item);
        shadowOf(qr).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        idle();
        // Decoding works but nothing matches, so the page shows a toast and starts no page.
        assertEquals("没有扫描到相关信息", toast());
        assertEquals(null, nextIntent());
    }

    /**
     * Encodes the text as a 300 by 300 QR BitMatrix, paints each module as an opaque black or
     * white pixel, and writes the bitmap as PNG to a temp file. PNG is lossless and ignores the
     * quality of 100. Returns the file's absolute path, the form a picked ImageItem carries.
     */
    static String qrPicture(String text) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            // A set module becomes opaque black (0xFF000000) and an unset one opaque white, giving
            // the decoder full contrast.
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
