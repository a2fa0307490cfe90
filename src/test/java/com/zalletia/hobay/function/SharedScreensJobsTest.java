package com.zalletia.hobay.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.data.response.credit.AuthStatusInfo;
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog;
import com.zalletia.hobay.function.changeip.ChangeIpFragment;
import com.zalletia.hobay.function.credit2.auth.person.proof.ProofStatusFragment;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.function.me.accountsetting.address.addaddress.AddAddressFragment;
import com.zalletia.hobay.module.config.ApiHosts;

import java.security.Permission;

import local.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** MS2, MS3, MS5: the region picker of the address form, the photo viewer, and switching the API host. */
public class SharedScreensJobsTest extends ScreenTest {

    @Before
    public void freshClickGuard() {
        tapsAllowed();
    }

    /** The host switch outlives a test (ApiHosts keeps it): back to the backend stand-in. */
    @After
    public void backToTheBackend() {
        ApiHosts.UrlBuilder.setHost(LocalBackend.url());
    }

    // MS2: the address form's region picker loads the regions, turning the province wheel rebuilds cities and areas, confirm fills the form, save sends them
    @Test
    public void regionPickerFillsTheAddressForm() {
        Activity form = fragment(AddAddressFragment.class, null);
        tap(form.findViewById(R.id.tv_address));
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof OptionsPickerViewDialog);
        WheelView provinces = picker.findViewById(R.id.wv_province);
        WheelView cities = picker.findViewById(R.id.wv_city);
        WheelView areas = picker.findViewById(R.id.wv_area);
        assertEquals("北京市", shown(provinces));
        assertEquals("北京市", shown(cities));
        assertEquals("东城区", shown(areas));

        turnTo(provinces, "广东省");
        turnTo(cities, "深圳市");
        turnTo(areas, "南山区");

        tap(picker.findViewById(R.id.tv_confirm));
        idle();
        assertFalse(picker.isShowing());
        assertEquals("广东省-深圳市-南山区", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());

        ((EditText) form.findViewById(R.id.et_address_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800001111");
        ((EditText) form.findViewById(R.id.et_address_info)).setText("人民路1号");
        freshClickGuard();
        tap(form.findViewById(R.id.bt_save));
        idle();
        String sent = LocalBackend.received("receivingAddress/save");
        assertTrue(sent, sent.contains("广东省") && sent.contains("深圳市") && sent.contains("南山区") && sent.contains("人民路1号"));
    }

    // MS2: cancelling the picker leaves the form as it was
    @Test
    public void cancelledPickerChangesNothing() {
        Activity form = fragment(AddAddressFragment.class, null);
        String before = ((TextView) form.findViewById(R.id.tv_address)).getText().toString();
        tap(form.findViewById(R.id.tv_address));
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        tapBelowTheMiddle((WheelView) picker.findViewById(R.id.wv_province));
        freshClickGuard();
        tap(picker.findViewById(R.id.tv_cancel));
        assertFalse(picker.isShowing());
        assertEquals(before, ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
    }

    // MS2: an address without a region is refused before anything is sent
    @Test
    public void addressWithoutRegionIsRefused() {
        Activity form = fragment(AddAddressFragment.class, null);
        ((EditText) form.findViewById(R.id.et_address_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800001111");
        ((EditText) form.findViewById(R.id.et_address_info)).setText("人民路1号");
        tap(form.findViewById(R.id.bt_save));
        idle();
        assertEquals(form.getString(R.string.select_location), toast());
        assertNull(LocalBackend.received("receivingAddress/save"));
    }

    // MS3: a proof's thumbnail opens it full screen; several photos open at the tapped one, swiping moves the counter, a tap closes
    @Test
    public void photoViewerCountsAndCloses() {
        AuthStatusInfo proof = new AuthStatusInfo(2);
        proof.imageUrl = LocalBackend.url() + "files/proof.png";
        Activity host = fragment(ProofStatusFragment.class, args("args_status", proof));
        tap(host.findViewById(R.id.iv_proof));
        Intent open = nextIntent();
        assertEquals(LookPhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1/1", ((TextView) start(LookPhotoActivity.class, open).findViewById(R.id.tv_indicator)).getText().toString());

        LookPhotoActivity.start(host, 1,
                LocalBackend.url() + "files/a.png", LocalBackend.url() + "files/b.png", LocalBackend.url() + "files/c.png");
        Activity viewer = next();
        TextView counter = viewer.findViewById(R.id.tv_indicator);
        ViewPager pager = viewer.findViewById(R.id.vp_look_photo);
        assertEquals("2/3", counter.getText().toString());
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        idle();
        assertEquals("3/3", counter.getText().toString());

        View photo = pager.getChildAt(pager.getChildCount() - 1);
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        idle();
        assertTrue(viewer.isFinishing());
    }

    // MS3: nothing to show: the viewer closes at once
    @Test
    public void photoViewerWithoutPhotosCloses() {
        Activity host = fragment(ChangeIpFragment.class, null);
        LookPhotoActivity.start(host, 0, new String[0]);
        assertTrue(next().isFinishing());
    }

    // MS5: a typed host becomes the one the app talks to, and the app restarts on it
    @Test
    public void typedHostIsUsedAndTheAppRestarts() {
        String other = LocalBackend.url().replace("127.0.0.1", "localhost");
        Activity screen = fragment(ChangeIpFragment.class, null);
        ((EditText) screen.findViewById(R.id.et)).setText(other);
        tap(screen.findViewById(R.id.btn_confirm));
        assertEquals(other, ApiHosts.current.getBaseUrl());
        assertEquals(other, ApiHosts.buildUrl(""));

        assertEquals("the app ends its process to restart", 0, runBlockingExit());
        Intent restart = nextIntent();
        assertEquals("com.zalletia.hobay.function.splash.SplashActivity", restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // MS5: a preset environment gives that environment's test hosts; an empty field goes back to release
    @Test
    public void presetAndEmptyHosts() {
        Activity screen = fragment(ChangeIpFragment.class, null);
        tap(screen.findViewById(R.id.tv_88));
        assertEquals("http://api.88.testshop.example/", ApiHosts.current.getBaseUrl());
        runBlockingExit();

        freshClickGuard();
        screen = fragment(ChangeIpFragment.class, null);
        tap(screen.findViewById(R.id.btn_confirm));
        assertEquals("release", ApiHosts.getEnvironment());
        assertEquals("http://api.shop.example/", ApiHosts.current.getBaseUrl());
        runBlockingExit();
    }

    // --- helpers

    /** The item in the wheel's middle, after the wheel drew itself as the screen does. */
    private static String shown(WheelView wheel) {
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)));
        return String.valueOf(wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }

    /** A tap low on the wheel turns it to the item shown there. */
    private static void tapBelowTheMiddle(WheelView wheel) {
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() - 2f);
    }

    /** Taps one item below the middle until the wheel shows the item. */
    private static void turnTo(WheelView wheel, String item) {
        for (int i = 0; i < 40 && !item.equals(shown(wheel)); i++) {
            tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + wheel.getHeight() / 7f);
        }
        assertEquals(item, shown(wheel));
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /**
     * Runs the restart the screen scheduled, keeping the test process alive: the app's
     * System.exit is stopped and its status returned (-1 when none came).
     */
    @SuppressWarnings("removal")
    private static int runBlockingExit() {
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            idle();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
