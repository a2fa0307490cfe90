/*
 * Drives the publish flows under Robolectric: each test opens a form from the publish list, fills
 * it through the screens a user would visit, and most then check the JSON body the form posts to
 * product/saveProduct through LocalBackend. Screens the form starts for a result run as separate
 * activities, and returnResult hands each one's result back, so every step must finish its screen
 * before the next begins. pickImage and pickCategory are shared by the card, service and goods
 * tests, while pickFromList and findView reach into dialogs and nested views. Backend answers are
 * registered with LocalBackend.put before the tap that sends the request.
 */
package com.zalletia.hobay.function.publishproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.function.publishproduct.card.PublishProductCardFragment;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;
import com.zalletia.hobay.function.publishproduct.product.specification.ProductSpecificationFragment;
import com.zalletia.hobay.function.publishproduct.product.specification.attributes.AttributesFragment;
import com.zalletia.hobay.function.publishproduct.service.PublishProductServiceFragment;
import com.zalletia.hobay.utils.SpHelper2;

import java.io.File;
import java.io.IOException;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Publishing from the publish page: a local-life card and a service, with picked images, a category and prices. */
public class PublishJobsTest extends ScreenTest {

    /**
     * Runs before each test, so code that checks storage or camera permission finds both granted
     * and the image picker flow is not stopped by a permission request.
     */
    @Before
    public void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The publish page (tab 3) with a complete shop: the chosen kind opens its form. */
    static Activity openForm(int button, Class<?> form) {
        // Registered before launch so the list page's shop query is answered; the doc comment
        // above reads type 1 as a complete shop, which lets the chosen button open its form.
        LocalBackend.put("storeInformation/getStoreInformation", "{\"storeInformationType\":1}");
        PublishProductListFragment.launch(host());
        // Robolectric records the intent that launch starts instead of creating the page, so the
        // list page is built here from that recorded intent.
        Activity list = start(CommonActivity.class, nextIntent());
        tap(list.findViewById(button));
        idle();
        Intent intent = nextIntent();
        // Null means the tap started nothing; the request log in the message shows which backend
        // calls the list page made.
        assertNotNull(LocalBackend.requests().toString(), intent);
        // CommonActivity carries the fragment class name in EXTRA_FRAGMENT_CLASS, so comparing it
        // with the expected form class proves the right button led to the right form.
        assertEquals(form.getName(), intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        return start(CommonActivity.class, intent);
    }

    /** Runs the screen the form started for a result, and hands its result back to the form. */
    static void returnResult(Activity form, Activity screen) {
        // The screen must already have called finish, so its result code and intent are set; they
        // are read from its shadow.
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        // Robolectric matches the pending request by the screen's own intent, so the form's
        // onActivityResult runs with the request code it used when starting that screen.
        shadowOf(form).receiveResult(screen.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Runs the main-looper work the result queued, such as an upload or a view refresh, before
        // the caller goes on.
        idle();
    }

    /** The add-picture button → the image picker → a photo from the gallery comes back and is uploaded. */
    static void pickImage(Activity form) throws IOException {
        tap(form.findViewById(R.id.iv_add_pic));
        idle();
        Intent pick = nextIntent();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = start(ImageGridActivity.class, pick);
        // A real 40 by 30 PNG is written so code that decodes or uploads the picked picture gets a
        // valid file; javax.imageio is usable because these tests run on the desktop JVM.
        File photo = File.createTempFile("photo", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        // The picker's own pending request, the gallery, gets an OK result carrying the photo's
        // file URI, as the gallery app would return it.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        idle();
        // Only after the picker has handled the photo and finished is its result passed on to the
        // form.
        returnResult(form, picker);
        // The form uploads the picked image itself, so a POST to upload/uploadImage must appear
        // before anything is published.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST upload/uploadImage"));
    }

    /** The category field → the category page (its first group, first entry). */
    static void pickCategory(Activity form) {
        // One group, id 20, holding one child, id 21; tapping position 0 then lets the published
        // bodies carry categoryId 21, the child, rather than the group's 20.
        LocalBackend.put("category/no_getCategorysById", "{\"result\":[{\"id\":20,\"name\":\"Food\","
                + "\"categorys\":[{\"id\":21,\"parentId\":20,\"name\":\"Tea coupons\"}]}]}");
        tap(form.findViewById(R.id.tv_select_type));
        idle();
        Activity types = start(CommonActivity.class, nextIntent());
        RecyclerView shown = types.findViewById(R.id.rv_show);
        tap(shown.findViewHolderForAdapterPosition(0).itemView);
        idle();
        returnResult(form, types);
    }

    // PB3: a local-life card with image, category, volume type, price and stock is published
    @Test
    public void publishALocalLifeCard() throws IOException {
        // A card needs an image, a category, a volume type, a title, a description, a price and
        // stock before it publishes.
        Activity form = openForm(R.id.iv_publish_card, PublishProductCardFragment.class);
        pickImage(form);
        pickCategory(form);
        tap(form.findViewById(R.id.tv_select_volume));
        idle();
        Activity volumes = start(CommonActivity.class, nextIntent());
        RecyclerView items = findRecycler(volumes.getWindow().getDecorView());
        // Position 1 takes the second volume type; the posted body is then expected to hold
        // cardType 2.
        tap(items.findViewHolderForAdapterPosition(1).itemView);
        idle();
        returnResult(form, volumes);
        ((EditText) form.findViewById(R.id.et_product_title)).setText("Tea tasting for two");
        ((EditText) form.findViewById(R.id.et_product_desc)).setText("Two cups at the lake");
        ((EditText) form.findViewById(R.id.et_product_price)).setText("38");
        ((EditText) form.findViewById(R.id.et_product_number)).setText("5");
        // An empty object is enough for the form to treat the save as done and finish, which the
        // last assertion checks.
        LocalBackend.put("product/saveProduct", "{}");
        tap(form.findViewById(R.id.btn_immediately_publish));
        idle();
        // received gives the body that was posted to this path, or null when no such request came.
        String body = LocalBackend.received("product/saveProduct");
        assertNotNull(LocalBackend.requests().toString(), body);
        // The image entry must start with orders 0 and an http URL, so the uploaded image's URL
        // was posted, not the file: URI picked from the gallery.
        assertTrue(body, body.contains("Tea tasting for two") && body.contains("\"categoryId\":21")
                && body.contains("\"productImages\":[{\"orders\":0,\"imageUrl\":\"http") && body.contains("\"cardType\":2") && body.contains("38"));
        assertTrue(form.isFinishing());
    }

    // PB3: the form names the first missing field and sends nothing; with cash off it shows no cash switch
    @Test
    public void cardNeedsATitle() {
        Activity form = openForm(R.id.iv_publish_card, PublishProductCardFragment.class);
        // Either the switch or its label showing fails the test.
        assertFalse(form.findViewById(R.id.tb_cash).isShown() || form.findViewById(R.id.tv_cash).isShown());
        tap(form.findViewById(R.id.btn_immediately_publish));
        // On an empty form the title is the first field checked, so its message is the one toasted
        // and no save request is sent.
        assertEquals(form.getString(R.string.please_input_product_title), toast());
        assertNull(LocalBackend.received("product/saveProduct"));
    }

    // PB4: a service with deposit, total price, stock, category and image is published (with cash off, the
    // config's hideCash hides the cash switch)
    @Test
    public void publishAService() throws IOException {
        Activity form = openForm(R.id.iv_publish_service, PublishProductServiceFragment.class);
        assertFalse(form.findViewById(R.id.tb_cash).isShown() || form.findViewById(R.id.tv_cash).isShown());
        pickImage(form);
        pickCategory(form);
        ((EditText) form.findViewById(R.id.et_product_title)).setText("Shop design");
        ((EditText) form.findViewById(R.id.et_product_desc)).setText("Logo and sign");
        ((EditText) form.findViewById(R.id.et_product_price)).setText("100");
        ((EditText) form.findViewById(R.id.et_product_all_price)).setText("900");
        ((EditText) form.findViewById(R.id.et_product_number)).setText("3");
        LocalBackend.put("product/saveProduct", "{}");
        tap(form.findViewById(R.id.btn_immediately_publish));
        idle();
        String body = LocalBackend.received("product/saveProduct");
        assertNotNull(LocalBackend.requests().toString(), body);
        // 900 is the total price typed into et_product_all_price, next to the 100 deposit.
        assertTrue(body, body.contains("Shop design") && body.contains("\"categoryId\":21") && body.contains("900")
                && body.contains("\"productImages\":[{\"orders\":0,\"imageUrl\":\"http"));
        assertTrue(form.isFinishing());
    }

    // PB4: the total price may not be below the deposit (with cash on, hideCash is off: the 现金 switch shows)
    @Test
    public void serviceTotalNotBelowDeposit() {
        // cashOpen is true only while the form is created, then set back to false; the switch is
        // still expected to show, so its visibility is fixed when the form is built.
        SpHelper2.getInstance().putString("dynamicEnvironmental", "{\"cashOpen\":true}");
        Activity form = openForm(R.id.iv_publish_service, PublishProductServiceFragment.class);
        SpHelper2.getInstance().putString("dynamicEnvironmental", "{\"cashOpen\":false}");
        // labelBefore reads the text shown ahead of the switch, tying the 现金 label to it.
        assertEquals("现金", labelBefore(form.findViewById(R.id.tb_cash)));
        ((EditText) form.findViewById(R.id.et_product_title)).setText("Shop design");
        ((EditText) form.findViewById(R.id.et_product_desc)).setText("Logo and sign");
        ((EditText) form.findViewById(R.id.et_product_price)).setText("100");
        ((EditText) form.findViewById(R.id.et_product_all_price)).setText("90");
        ((EditText) form.findViewById(R.id.et_product_number)).setText("3");
        // Deposit 100 with a total of 90: since 90 is less than 100 the form refuses with the
        // toast and posts nothing.
        tap(form.findViewById(R.id.btn_immediately_publish));
        assertEquals("总价不能小于预付款", toast());
        assertNull(LocalBackend.received("product/saveProduct"));
    }

    // PB2: goods with image, category, condition, freight, kind, description and a spec row with price and stock are published
    @Test
    public void publishGoods() throws IOException {
        // The goods form asks for my storages; an empty list is registered so that request is
        // answered.
        LocalBackend.put("storage/getMyStorages", "[]");
        Activity form = openForm(R.id.iv_publish_product, PublishProductFragment.class);
        pickImage(form);
        pickCategory(form);
        ((EditText) form.findViewById(R.id.et_product_title)).setText("Longjing tea");
        ((EditText) form.findViewById(R.id.et_brand)).setText("West Lake");
        pickFromList(form, R.id.tv_product_phase);
        pickFromList(form, R.id.tv_freight);
        tap(form.findViewById(R.id.tv_product_type));
        idle();
        // The kind picker is a dialog holding a ListView; performItemClick at position 0 picks its
        // first kind without a touch event.
        ListView kinds = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        idle();

        tap(form.findViewById(R.id.tv_product_detail));
        idle();
        Activity detail = start(CommonActivity.class, nextIntent());
        // The description text goes into the first EditText found inside rv_add_pic.
        findView(detail.findViewById(R.id.rv_add_pic), EditText.class).setText("Spring harvest, 250 g tin");
        tap(detail.findViewById(R.id.btn_complete));
        idle();
        returnResult(form, detail);

        tap(form.findViewById(R.id.tv_specification));
        idle();
        // Drains every activity the form started for a result and keeps the request code of the
        // spec page, needed further down because the spec result cannot be matched by intent.
        int specRequest = 0;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(form).getNextStartedActivityForResult()) != null; ) {
            if (ProductSpecificationFragment.class.getName().equals(started.intent.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS))) {
                specRequest = started.requestCode;
            }
        }
        Activity spec = start(CommonActivity.class, nextIntent());
        ((EditText) spec.findViewById(R.id.et_first_attributes)).setText("Weight");
        RecyclerView values = spec.findViewById(R.id.rv_first_attributes);
        ((EditText) values.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_attribute_value)).setText("250g");
        // iv_first_add commits the typed value, giving the attribute Weight a single value, 250g.
        tap(spec.findViewById(R.id.iv_first_add));
        idle();
        tap(spec.findViewById(R.id.btn_next));
        idle();
        // Null means btn_next refused to go on; the last toast in the assertion message tells why.
        Intent toPrices = nextIntent();
        assertEquals("last toast: " + toast(), AttributesFragment.class.getName(),
                toPrices == null ? null : toPrices.getStringExtra(CommonActivity.EXTRA_FRAGMENT_CLASS));
        Activity prices = start(CommonActivity.class, toPrices);
        RecyclerView rows = prices.findViewById(R.id.rv_price_setting);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_price)).setText("88");
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_number)).setText("10");
        tap(prices.findViewById(R.id.btn_confirm));
        idle();
        // The price page's result goes back to the spec page first, after which the spec page is
        // expected to finish.
        returnResult(spec, prices);
        // the price page's intent equals the spec page's for Robolectric's lookup, so the spec result goes back by its request code
        assertTrue(spec.isFinishing());
        // The spec page's result is delivered straight to the form's onActivityResult with the
        // saved request code.
        shadowOf(form).callOnActivityResult(specRequest, shadowOf(spec).getResultCode(), shadowOf(spec).getResultIntent());
        idle();

        LocalBackend.put("product/saveProduct", "{}");
        tap(form.findViewById(R.id.btn_immediately_publish));
        idle();
        String body = LocalBackend.received("product/saveProduct");
        assertNotNull(LocalBackend.requests() + " " + toast(), body);
        // 250g and 88 in the body show that the spec row and its price travelled from the
        // sub-pages into the posted product.
        assertTrue(body, body.contains("Longjing tea") && body.contains("\"categoryId\":21") && body.contains("Spring harvest")
                && body.contains("\"productImages\":[{\"orders\":0,\"imageUrl\":\"http") && body.contains("88") && body.contains("250g")
                && body.contains("\"brand\":\"West Lake\""));
        assertTrue(form.isFinishing());
    }

    // PB2: deleting the spec value row that is being typed in takes that row away and the page stays
    @Test
    public void deleteTheValueRowBeingTyped() {
        LocalBackend.put("storage/getMyStorages", "[]");
        Activity form = openForm(R.id.iv_publish_product, PublishProductFragment.class);
        tap(form.findViewById(R.id.tv_specification));
        idle();
        Activity spec = start(CommonActivity.class, nextIntent());
        RecyclerView values = spec.findViewById(R.id.rv_first_attributes);
        ((EditText) values.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_attribute_value)).setText("250g");
        // After adding, the list holds two rows: 250g at position 0 and an empty row at position
        // 1.
        tap(spec.findViewById(R.id.iv_first_add));
        idle();
        EditText typing = values.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_attribute_value);
        // Row 1 holds focus and text while its delete button is tapped, the case this test covers.
        typing.requestFocus();
        typing.setText("500g");
        tap(values.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_attribute_delete));
        idle();
        // Two rows less the deleted one leaves a count of 1, and the spec page must not have
        // finished.
        assertEquals(1, values.getAdapter().getItemCount());
        assertFalse(spec.isFinishing());
    }

    // PB2: the condition picker opens with the chosen condition checked; clearing its selection (-1) unchecks that row
    @Test
    public void clearingThePickerSelectionUnchecksTheRow() {
        LocalBackend.put("storage/getMyStorages", "[]");
        Activity form = openForm(R.id.iv_publish_product, PublishProductFragment.class);
        // Picks the first condition, so reopening the picker must show row 0 checked.
        pickFromList(form, R.id.tv_product_phase);
        tap(form.findViewById(R.id.tv_product_phase));
        idle();
        CardTypePickerDialog picker = (CardTypePickerDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.item_recycler_view);
        android.view.View check = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_checked);
        assertEquals(android.view.View.VISIBLE, check.getVisibility());
        // -1 selects no row, so the check mark on row 0 must turn GONE after the list is redrawn.
        picker.setSelectedPosition(-1);
        idle();
        check = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_checked);
        assertEquals(android.view.View.GONE, check.getVisibility());
    }

    /** Opens a picker from the form's field and takes its first entry. */
    static void pickFromList(Activity form, int field) {
        // The field's tap opens a dialog whose list is item_recycler_view; its first entry is
        // tapped and the dialog's result reaches the form once the looper runs.
        tap(form.findViewById(field));
        idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.item_recycler_view);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        idle();
    }

    /**
     * Searches depth first in child order, testing the view itself before its children, and
     * returns the first view of the type or null when none is found.
     */
    static <T extends android.view.View> T findView(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                // A match deep in an earlier child wins over a later sibling, so the first match
                // in layout order is returned.
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Gives the first RecyclerView under the view, or null, by the same depth-first search.
     */
    static RecyclerView findRecycler(android.view.View view) {
        return findView(view, RecyclerView.class);
    }
}
