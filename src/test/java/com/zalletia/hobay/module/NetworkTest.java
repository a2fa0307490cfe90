/*
 * Two Robolectric screen tests run the app against LocalBackend, then read the backend's request
 * log and stored bodies to check what the app sent. The avatar test puts a temporary PNG file into
 * the image picker's result and follows it through the upload call, the profile update and a fetch
 * of the returned URL. The splash test seeds preferences and an ad record whose image it first
 * uploads itself with upload(), then checks the ad's tap and its skip. upload() and get() each use
 * their own OkHttpClient, so they reach the backend without going through app code.
 */
package com.zalletia.hobay.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.accountsetting.personalinfo.PersonalInfoFragment;
import com.zalletia.hobay.function.splash.SplashActivity;
import com.zalletia.hobay.function.splash.privacy.PrivacyPolicyAct;
import com.zalletia.hobay.utils.SpHelper2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import local.LocalBackend;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An image upload through ApiHolder from a screen, and the splash ad (LA1) loaded from a backend record. */
public class NetworkTest extends ScreenTest {

    /** A 1×1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    // PB/ME avatar: the picked image goes to upload/uploadImage as multipart, and the URL the backend answers becomes the new avatar
    @Test
    public void pickedAvatarIsUploadedAndItsUrlStored() throws IOException {
        // Both permissions are granted on the application shadow before the screen opens, so the
        // tap on the head happens with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The picked item has to point at a real, readable image file, so the PNG bytes are
        // written to a temporary file first.
        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), PNG);

        CommonActivity page = fragment(PersonalInfoFragment.class, null);
        tap(page.findViewById(R.id.head));
        // idle() runs the work the tap posted to the main looper before the started intent is
        // read.
        idle();
        Intent picker = nextIntent();
        assertNotNull("the image picker opens", picker);
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // receiveResult matches this to the picker start that the screen recorded. It delivers
        // 1004 as the result code, with the one picked item under extra_result_items.
        shadowOf(page).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        idle();

        // Each entry of requests() reads as method and path. The whole log is the failure message,
        // so a missing call also shows what did arrive.
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().contains("POST upload/uploadImage"));
        // received gives the body the backend stored for that path; null here means the profile
        // update never reached it.
        String stored = LocalBackend.received("user/updateHeadPortrait");
        assertNotNull(LocalBackend.requests().toString(), stored);
        String url = new JsonParser().parse(stored).getAsJsonObject().get("headPortrait").getAsString();
        // The new avatar must be a URL under the backend's files/ folder, not the local temp path
        // that was picked.
        assertTrue(url, url.startsWith(LocalBackend.url() + "files/"));
        // Fetching the URL proves that the uploaded bytes are actually served there.
        assertTrue(get(url).length > 0);
    }

    // LA1: a returning start shows the ad of the backend's record with a countdown; tapping it opens home and the ad's product
    @Test
    public void splashShowsTheAdAndItsTapOpensHomeAndTarget() throws IOException {
        SpHelper2.getInstance().saveInt("should_show_intro", 30);
        SpHelper2.getInstance().putBoolean(PrivacyPolicyAct.getAgreedKey(), true);
        // The ad's image is a file uploaded just before, so its URL is live; sourceId 88 comes
        // back below as the infoId of the product intent.
        LocalBackend.put("coopen/no_queryAdvertisement",
                "{\"imageUrl\":\"" + upload() + "\",\"type\":1,\"sourceId\":88}");
        Activity splash = start(SplashActivity.class);
        assertTrue(LocalBackend.requests().contains("GET coopen/no_queryAdvertisement"));
        View time = splash.findViewById(R.id.tv_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        // Only the end of the countdown label is matched, so the check holds whatever second is
        // shown.
        assertTrue(texts(splash), texts(splash).contains("跳过]"));
        // No screen has started yet; the ad stays up until it is tapped or skipped.
        assertEquals(null, nextIntent());

        tap(splash.findViewById(R.id.iv_ad));
        // nextIntent gives started intents in start order, so the ad's product detail is started
        // before home.
        Intent target = nextIntent();
        assertEquals(ProductDetailAct.class.getName(), target.getComponent().getClassName());
        assertEquals(88L, target.getLongExtra("infoId", -1));
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // LA1: 跳过 over the ad goes home at once
        Activity again = start(SplashActivity.class);
        tap(again.findViewById(R.id.tv_time));
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** Puts the PNG on the backend the way the app's uploads do, and returns its URL. */
    private static String upload() throws IOException {
        // The file goes as a multipart form part named file, as the app's uploads send it, with
        // image/png as its type.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "ad.png", RequestBody.create(MediaType.parse("image/png"), PNG)).build();
        try (Response response = new OkHttpClient().newCall(
                new Request.Builder().url(LocalBackend.url() + "upload/uploadImage").post(body).build()).execute()) {
            // The URL is the first entry of results.path in the JSON reply; any other reply shape
            // makes this throw and fails the test.
            return new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("results").getAsJsonArray("path").get(0).getAsString();
        }
    }

    private static byte[] get(String url) throws IOException {
        // Returns the whole body of a plain GET; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }
}
