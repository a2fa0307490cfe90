/*
 * Robolectric tests for the login gate, the Flutter login page, the native openers of Flutter
 * routes, and PageRouter's handling of Flutter's openPage. Each test starts screens, taps views or
 * plays Dart-side channel calls, then checks the intents that were started, the login state kept
 * in the UserPrefs singleton, and what LocalBackend received. The login tests call logout first
 * because that singleton carries state from one test to the next. The helpers at the end read the
 * route from an intent's EXTRA_URL, build openPage arguments, and record channel answers.
 */
package com.zalletia.hobay.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.main.home.ServiceResponse;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper;
import com.zalletia.hobay.function.main.me2.MeFragment;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.AccountFragment;
import com.zalletia.hobay.function.me.accountsetting.address.AddressLauncher;
import com.zalletia.hobay.function.splash.SplashActivity;
import com.zalletia.hobay.function.webview.JsToJava;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.UserPrefs;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import local.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** FL1–FL8: the login gate and its Flutter login form, the Flutter routes from their native openers, and PageRouter. */
public class FlutterJobsTest extends ScreenTest {

    /**
     * The backend path key used both to stub the login answer (put, refuse) and to read back what
     * the form sent (received).
     */
    private static final String LOGIN = "user/no_login";

    /**
     * Runs before each test and is also called by hand before later taps in the same test, so each
     * tap starts with taps allowed.
     */
    @Before
    public void freshClickGuard() throws Exception {
        tapsAllowed();
    }

    // FL1: a logged-out page asking for the token meets the gate, the login route's form logs in at the backend, the gate opens
    @Test
    public void gateOpensTheLoginRouteWhoseFormLogsIn() {
        // Logged out first, so the token request below meets the gate instead of returning a
        // token.
        UserPrefs.getInstance().logout();
        WebViewActKT web = openWebPage();
        JsToJava bridge = bridgeOf(web);
        // While logged out, this call is expected to start the login route; its intent is popped
        // on the next line.
        bridge.getToken();
        Intent route = nextIntent();
        assertEquals(FlutterLoginActKT.class.getName(), route.getComponent().getClassName());
        assertEquals(FlutterConstant.INSTANCE.getROUTE_LOGIN(), route.getStringExtra(BoostFlutterActivity.EXTRA_URL));

        // The stub must be in place before the tap sends the request; user id 77 here is what
        // getUserId must return afterwards.
        LocalBackend.put(LOGIN, "{\"token\":\"fresh-token\",\"user\":{\"id\":77,\"nickname\":\"Lu\",\"phone\":\"13911112222\"}}");
        FlutterLoginActKT page = start(FlutterLoginActKT.class, route);
        ((EditText) page.findViewById(R.id.et_phone)).setText("13911112222");
        ((EditText) page.findViewById(R.id.et_password)).setText("secret1");
        tap(page.findViewById(R.id.btn_login));
        // Lets the queued backend reply be handled before any of the checks below.
        idle();

        assertTrue(LocalBackend.received(LOGIN).contains("13911112222"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(77, UserPrefs.getInstance().getUserId());
        assertTrue(web.isAvailable());
        // The same bridge now yields the token the backend sent, and the null intent below shows
        // the gate started nothing this time.
        assertEquals("fresh-token", bridge.getToken());
        assertNull("the gate lets a logged-in user through", nextIntent());
    }

    // FL1: the backend refuses the login: LoginErrorHandler clears the saved-user flag, the user stays out, the form stays
    @Test
    public void refusedLoginGoesToLoginErrorHandler() {
        UserPrefs.getInstance().logout();
        // The login path answers with a failure code and message instead of a user.
        LocalBackend.refuse(LOGIN, "failed", "密码错误");
        FlutterLoginActKT page = openLoginRoute();
        ((EditText) page.findViewById(R.id.et_phone)).setText("13911112222");
        ((EditText) page.findViewById(R.id.et_password)).setText("wrong");
        tap(page.findViewById(R.id.btn_login));
        idle();

        assertTrue(LocalBackend.received(LOGIN).contains("13911112222"));
        assertTrue(UserPrefs.getInstance().isSaveUserInfoCleared());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        // The form page is still open, so the user can try again.
        assertFalse(page.isFinishing());
    }

    // FL1: an empty phone number is checked before anything is sent
    @Test
    public void emptyPhoneSendsNothing() {
        UserPrefs.getInstance().logout();
        FlutterLoginActKT page = openLoginRoute();
        ((EditText) page.findViewById(R.id.et_password)).setText("secret1");
        tap(page.findViewById(R.id.btn_login));
        // Checked before idle, so the prompt must appear on the tap itself.
        assertTrue(texts(page).contains("[请输入手机号]"));
        idle();

        // A null from received means no request reached the login path at all.
        assertNull(LocalBackend.received(LOGIN));
        assertFalse(UserPrefs.getInstance().isLoggedIn());
    }

    // FL1: a Flutter login page's answer on the app's channel: loginSuccess keeps the login, one without a token is refused
    @Test
    public void loginSuccessOnTheChannelKeepsTheLoginOrRefusesIt() {
        UserPrefs.getInstance().logout();
        // Opened so that a login page is running when the channel calls below arrive.
        openLoginRoute();
        Map<String, Object> user = new HashMap<>();
        user.put("id", 88);
        user.put("nickname", "Ma");
        Map<String, Object> answer = new HashMap<>();
        answer.put("user", user);
        // This first answer has a user but no token, so it must come back as an error and clear
        // the saved-user flag.
        Recorder refused = dart(FlutterConstant.INSTANCE.getCALLBACK_CHANNEL_NAME(), "loginSuccess", answer);
        assertEquals("error", refused.outcome);
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertTrue(UserPrefs.getInstance().isSaveUserInfoCleared());

        // The same map is reused; adding the token is the only change that turns the answer into a
        // success.
        answer.put("token", "dart-token");
        Recorder kept = dart(FlutterConstant.INSTANCE.getCALLBACK_CHANNEL_NAME(), "loginSuccess", answer);
        assertEquals("success", kept.outcome);
        assertEquals("dart-token", UserPrefs.getInstance().getToken());
        assertEquals(88, UserPrefs.getInstance().getUserId());
    }

    // FL2, FL4: the home swap icon and the Mine page's income, users and partner entries open their routes
    @Test
    public void homeIconAndMinePageOpenTheirRoutes() throws Exception {
        // Each routeAfterClick resets the guard, taps, and checks that the intent names
        // FlutterBoostActKT before returning its route.
        Activity mine = fragment(MeFragment.class, null);
        assertEquals("/my_income", routeAfterClick(mine, R.id.tv_income));
        assertEquals("/my_users", routeAfterClick(mine, R.id.tv_user));
        assertEquals("/my_partner", routeAfterClick(mine, R.id.tv_huoban));

        // Reset before the swap-icon click, since the Mine page taps came just before.
        freshClickGuard();
        ServiceResponse swapIcon = new ServiceResponse();
        // Type 18 is the case whose route the assertion below expects.
        swapIcon.type = 18;
        new HomeTypeClickHelper().onClick(swapIcon, (BaseActivity) mine);
        assertEquals("/swap_main", routeOf(nextIntent()));
    }

    // FL3: a returning user's launch loads the app config; with cash on, the home feed's cash section opens the cash route
    @Test
    public void homeCashSectionOpensTheCashRoute() {
        // Both stubs must exist before SplashActivity starts: the config turns cash on, and the
        // product answer supplies the title the loop looks for.
        LocalBackend.put("system/graphql", "{\"queryAppConfig\":{\"cashOpen\":true,\"swapOpen\":true,\"storageOpen\":true}}");
        LocalBackend.put("product/graphql", "{\"getCashProduct\":[{\"id\":61,\"title\":\"Cash kettle\",\"price\":9.9,"
                + "\"productType\":\"ENTITY\",\"productImages\":[{\"imageUrl\":\"" + LocalBackend.url() + "files/k.png\"}]}]}");
        // This stored value makes the launch go straight to HomeActivity, as the next assertion
        // expects; finally removes it again.
        SpHelper2.getInstance().putInt("should_show_intro", 30);
        try {
            start(SplashActivity.class);
            Activity home = next();
            assertEquals(HomeActivity.class, home.getClass());
            // the feed shows only its top at first: the user scrolls down to the cash section
            RecyclerView feed = home.findViewById(R.id.recycler);
            // Scrolls at most ten screen heights and stops as soon as the title shows; with the
            // section on the third screen, two scrolls suffice.
            for (int i = 0; i < 10 && !texts(home).contains("[Cash kettle]"); i++) {
                feed.scrollBy(0, feed.getHeight());
                idle();
            }
            // The message argument is the screen's text, so a failure shows what was on screen.
            assertTrue(texts(home), texts(home).contains("[Cash kettle]"));
            tap(home.findViewById(R.id.tv_more));
            assertEquals("/cash_list", routeOf(nextIntent()));
        } finally {
            SpHelper2.getInstance().remove("should_show_intro");
            SpHelper2.getInstance().putString("dynamicEnvironmental", "{\"cashOpen\":false,\"swapOpen\":true,\"storageOpen\":true}");
        }
    }

    // FL6: the account safety page opens the change-phone, change-password and bound-accounts routes
    @Test
    public void accountSafetyOpensItsFlutterRoutes() throws Exception {
        Activity host = fragment(AccountFragment.class, null);
        assertEquals("/update_phone", routeAfterClick(host, R.id.tv_bind_phone));
        assertEquals("/update_login_password", routeAfterClick(host, R.id.tv_login_password));
        assertEquals("/account_manage", routeAfterClick(host, R.id.tv_three_login));
    }

    // FL7: the address lists and pickers (receiving / return) open as their routes, and the container shows the route
    @Test
    public void addressLauncherOpensTheFourAddressRoutes() throws Exception {
        // The four calls run in the order of the expected list: list(false), list(true),
        // select(false), select(true), with the guard reset between them.
        Activity host = fragment(AccountFragment.class, null);
        List<String> routes = new ArrayList<>();
        AddressLauncher.openAddressList(host, false);
        routes.add(routeOf(nextIntent()));
        freshClickGuard();
        AddressLauncher.openAddressList(host, true);
        routes.add(routeOf(nextIntent()));
        freshClickGuard();
        AddressLauncher.openAddressSelect(host, false);
        routes.add(routeOf(nextIntent()));
        freshClickGuard();
        AddressLauncher.openAddressSelect(host, true);
        Intent last = nextIntent();
        routes.add(routeOf(last));
        assertEquals("[/new_receive_address, /new_return_address, /receive_address, /return_address]", routes.toString());
        // The last intent is started for real to check that the container shows its route.
        Activity container = start(FlutterBoostActKT.class, last);
        assertTrue(texts(container).contains("[/return_address]"));
    }

    // FL8: Flutter's openPage reaches PageRouter: a product id, an encoded web address, and unknown or id-less routes open nothing
    @Test
    public void pageRouterOpensNativePagesByRouteName() {
        // A Flutter page is opened first so the openPage calls arrive while a container is
        // running.
        openLoginRoute();
        Map<String, Object> product = new HashMap<>();
        product.put("productId", 42);
        dart(FlutterBoost.CHANNEL, "openPage", page("productDetail", product));
        Intent detail = nextIntent();
        assertEquals(ProductDetailAct.class.getName(), detail.getComponent().getClassName());
        // The Dart int 42 arrives as a long extra named infoId.
        assertEquals(42L, detail.getLongExtra("infoId", 0));

        Map<String, Object> web = new HashMap<>();
        // URL-encoded on purpose: PageRouter must decode %3A%2F%2F to :// and %3F, %3D to ? and =,
        // giving the address asserted below.
        web.put("url", "http%3A%2F%2Fm.example%2Fhelp%3Fa%3D1");
        dart(FlutterBoost.CHANNEL, "openPage", page("webView", web));
        Intent webPage = nextIntent();
        assertEquals(WebViewActKT.class.getName(), webPage.getComponent().getClassName());
        assertEquals("http://m.example/help?a=1", webPage.getStringExtra("infoId"));

        dart(FlutterBoost.CHANNEL, "openPage", page("noSuchRoute", new HashMap<>()));
        dart(FlutterBoost.CHANNEL, "openPage", page("personInfo", new HashMap<>()));
        // One null check covers both calls, because nextIntent would return an intent started by
        // either one before reaching null.
        assertNull(nextIntent());
    }

    // --- helpers

    private static WebViewActKT openWebPage() {
        // next() starts the activity that WebViewActKT.start queued and returns it.
        WebViewActKT.start(RuntimeEnvironment.getApplication(), LocalBackend.url() + "vuespa/index.html", "Web");
        return (WebViewActKT) next();
    }

    static JsToJava bridgeOf(WebViewActKT web) {
        com.tencent.smtt.sdk.WebView x5 = web.findViewById(R.id.webView);
        // The X5 view wraps a platform WebView; that view's shadow holds the object registered
        // under JS_INTERFACE_NAME, which is the bridge the page would call.
        return (JsToJava) shadowOf((android.webkit.WebView) x5.getView()).getJavascriptInterface(JsToJava.JS_INTERFACE_NAME);
    }

    private static FlutterLoginActKT openLoginRoute() {
        FlutterBoostActKT.start(RuntimeEnvironment.getApplication(), FlutterConstant.INSTANCE.getROUTE_LOGIN(), null);
        return (FlutterLoginActKT) next();
    }

    private String routeAfterClick(Activity host, int id) throws Exception {
        freshClickGuard();
        tap(host.findViewById(id));
        // The intent is taken before idle, so work the idle runs cannot start another intent in
        // front of it.
        Intent intent = nextIntent();
        idle();
        assertEquals(FlutterBoostActKT.class.getName(), intent.getComponent().getClassName());
        return routeOf(intent);
    }

    static String routeOf(Intent intent) {
        // Returns null when the intent carries no route extra.
        return intent.getStringExtra(BoostFlutterActivity.EXTRA_URL);
    }

    /**
     * Builds the argument shape openPage is given: the route name under url and its parameters
     * under urlParams.
     */
    private static Map<String, Object> page(String url, Map<String, Object> params) {
        Map<String, Object> args = new HashMap<>();
        args.put("url", url);
        args.put("urlParams", params);
        return args;
    }

    /** Plays a Dart-side call on a channel of the running engine and records the answer. */
    private static Recorder dart(String channel, String method, Object args) {
        Recorder recorder = new Recorder();
        // invokeFromDart delivers the call as if Dart had sent it, and the answer goes to the
        // recorder; idle then lets answers posted later arrive before the result is read.
        FlutterBoost.instance().engineProvider().getDartExecutor().invokeFromDart(channel, method, args, recorder);
        idle();
        return recorder;
    }

    /**
     * Keeps only the kind of the last answer; outcome stays null if the handler never answered.
     */
    private static class Recorder implements MethodChannel.Result {
        String outcome;

        @Override
        public void success(Object result) {
            outcome = "success";
        }

        @Override
        public void error(String code, String message, Object details) {
            outcome = "error";
        }

        @Override
        public void notImplemented() {
            outcome = "notImplemented";
        }
    }
}
