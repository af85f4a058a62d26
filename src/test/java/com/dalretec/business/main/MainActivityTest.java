/*
 * Drives the main screen under Robolectric by playing the page inside its three bridge web views.
 * `send` posts a handler call with a numbered callback id and idles the main looper. `answer`
 * waits until the last JavaScript evaluated on that web view carries the matching responseId, then
 * unwraps its JSON and returns the responseData. The `calls` counter is shared by these helpers,
 * so `answer` without an explicit id refers to the latest `send`. Tests cover tabs, back handling,
 * the token and HTTP handlers, device features, screen-on and toolbar calls, location fed by
 * simulated GPS fixes, and the two map screens.
 */
package com.dalretec.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.AppTest;
import com.dalretec.R;
import com.dalretec.business.location.CheckLocationActivity;
import com.dalretec.business.location.SelectLocationActivity;
import com.dalretec.business.login.LoginActivity;
import com.dalretec.business.main.fragment.MyFragment;
import com.dalretec.constant.UrlConstant;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MainActivityTest extends AppTest {
    private MainActivity main;
    /**
     * Numbers the callback ids cb1, cb2 and so on; it is incremented before use, so the first send
     * uses cb1.
     */
    private int calls;

    private MainActivity open() {
        // The sign-in comes before the launch, and the activity is kept in main for the
        // view-lookup helpers.
        signIn();
        return main = launch(MainActivity.class);
    }

    private BridgeWebView web(int id) {
        return main.findViewById(id);
    }

    /** The page on web view id calls handler. */
    private void send(int id, String handler, String data) {
        // Pre-incrementing keeps the id equal to what answer rebuilds from calls. Idling the main
        // looper then runs what the handler posted before the caller checks its effects.
        web(id).getBridge().send(handler, data, "cb" + ++calls);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page calls handler and waits for its answer. */
    private String ask(int id, String handler, String data) throws Exception {
        send(id, handler, data);
        return answer(id);
    }

    /** The answer to the page's last call on web view id, once it has arrived. */
    private String answer(int id) throws Exception {
        return answer(id, "cb" + calls);
    }

    private String answer(int id, String callbackId) throws Exception {
        // Matches the responseId key exactly, so the wait does not end while an answer to an
        // earlier callback is still the last script.
        String cb = "\"responseId\":\"" + callbackId + "\"";
        waitFor(() -> toPage(id).contains(cb));
        // The script is a call wrapping one JSON object. The first regex drops everything up to
        // the first parenthesis and the second drops the closing ");", so
        // prefix({"responseId":"cb2","responseData":"x"}); yields x.
        return new JSONObject(toPage(id).replaceFirst("^[^(]*\\(", "").replaceFirst("\\);$", "")).getString("responseData");
    }

    private String toPage(int id) {
        // Only the last evaluated script is kept, so a later call's answer replaces an earlier
        // one.
        String js = shadowOf(web(id)).getLastEvaluatedJavascript();
        // Before any script has run this gives an empty string, so contains checks return false
        // instead of throwing.
        return js == null ? "" : js;
    }

    private void pressBack() {
        // Both the down and the up event are sent, so the activity sees a full press whichever
        // event it handles.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Feeds GPS fixes in Beijing (AMap takes them on its own threads) until the condition holds. The clock moves
     * slowly so that AMap, which needs a few fixes, has them before its network attempt fails; the fixes' own clock
     * moves a second each so that none is refused as too frequent.
     */
    private static void feedGps(BooleanSupplier until) throws InterruptedException {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The loop runs at most 200 rounds of about 100 ms real sleep each, so it gives up after
        // roughly 20 seconds and the assert below fails.
        for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLongitude(116.397);
            fix.setLatitude(39.909);
            fix.setAccuracy(5);
            fix.setAltitude(50);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + i * 1_000_000_000L);
            Bundle extras = new Bundle();
            extras.putInt("satellites", 8); // AMap drops fixes without satellites as mock ones
            fix.setExtras(extras);
            // Hands the fix to the location listeners registered on the shadow manager.
            shadowOf(lm).simulateLocation(fix);
            // The real sleep lets the other threads take the fix; idling the main looper then runs
            // whatever they posted back.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked again so that running out of rounds fails with "no location" rather than passing
        // silently.
        assertTrue("no location", until.getAsBoolean());
    }

    private static void assertInBeijing(JSONObject place) throws Exception {
        // AMap answers in GCJ-02, a few hundred metres off the GPS fix
        assertEquals(116.397, place.getDouble("longitude"), 0.02);
        assertEquals(39.909, place.getDouble("latitude"), 0.02);
    }

    /** Clicks a tab and checks that only its content is shown. */
    private void tab(int tab, int shown) {
        main.findViewById(tab).performClick();
        // These are the four content views; exactly the one equal to shown must be visible.
        for (int id : new int[]{R.id.webview, R.id.webview2, R.id.webview3, R.id.my_container}) {
            assertEquals(id == shown, main.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    private String url(int id) {
        // Null until loadUrl has been called on that web view, which lets tests tell whether a
        // page has loaded yet.
        return shadowOf(web(id)).getLastLoadedUrl();
    }

    @Test
    public void tabsShowTheirPagesLoadedOnceAndMyTabShowsMyFragment() {
        open();
        // Only the message page loads at start; the other two stay unloaded until their tab is
        // first shown.
        assertEquals(UrlConstant.getH5BaseUrl() + "/#/message", url(R.id.webview));
        assertNull(url(R.id.webview2));
        assertNull(url(R.id.webview3));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(R.id.webview).getSettings().getMixedContentMode());
        tab(R.id.application_layout, R.id.webview2);
        assertEquals(UrlConstant.getNewH5BaseUrl() + "/#/application", url(R.id.webview2));
        tab(R.id.contact_layout, R.id.webview3);
        assertEquals(UrlConstant.getH5BaseUrl() + "/#/address-book", url(R.id.webview3));

        // the pages move on inside; coming back to their tabs must not reload them
        web(R.id.webview2).loadUrl(UrlConstant.getNewH5BaseUrl() + "/#/application/42");
        web(R.id.webview3).loadUrl(UrlConstant.getH5BaseUrl() + "/#/address-book/7");
        tab(R.id.message_layout, R.id.webview);
        tab(R.id.application_layout, R.id.webview2);
        tab(R.id.contact_layout, R.id.webview3);
        // The inner URLs are still the last loaded ones, so the tab switches did not call loadUrl
        // again.
        assertTrue(url(R.id.webview2).endsWith("/42"));
        assertTrue(url(R.id.webview3).endsWith("/7"));

        tab(R.id.my_layout, R.id.my_container);
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentById(R.id.my_fragment);
        assertTrue(my.getView().isShown());
    }

    @Test
    public void titleBackAsksTheShownPageAndFinishesOnItsRootPage() throws Exception {
        open();
        View back = main.findViewById(R.id.base_fragment_back_bt);
        back.performClick();
        // The title back button asks the shown page through a Back bridge call instead of acting
        // itself.
        assertTrue(toPage(R.id.webview).contains("\"handlerName\":\"Back\""));
        // The page answers with id native_1, as this is the first call the screen made through
        // this bridge. isRootPage 0 means the page handles it and the screen stays open.
        web(R.id.webview).getBridge().response("native_1", "{\"isRootPage\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        // Switching tabs makes webview2 the shown page, so the next title back goes to it.
        main.findViewById(R.id.application_layout).performClick();
        back.performClick();
        assertTrue(toPage(R.id.webview2).contains("\"handlerName\":\"Back\""));
        // A root-page answer from the shown page finishes the activity.
        web(R.id.webview2).getBridge().response("native_1", "{\"isRootPage\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyGoesBackInThePageElseExitsOnTheSecondPress() {
        open();
        // When the page has history, back goes back inside it and shows no toast.
        shadowOf(web(R.id.webview)).setCanGoBack(true);
        pressBack();
        assertEquals(1, shadowOf(web(R.id.webview)).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(web(R.id.webview)).setCanGoBack(false);
        pressBack();
        // Without history, the first press only shows a toast, and the second press finishes the
        // screen.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack();
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyPageGetsTheTokenAndItsApiCallsAnsweredByTheBackend() throws Exception {
        // The token is kept so that each page's getToken answer can be compared with it.
        String token = signIn();
        main = launch(MainActivity.class);
        int[] pages = {R.id.webview, R.id.webview2, R.id.webview3};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(token, ask(pages[i], "getToken", ""));
            // Sent directly with the ids post0 to post2 because answer(id) only knows the calls
            // counter. The page index goes into the data so each reply can be matched to its page.
            web(pages[i]).getBridge().send("HttpPost",
                    "{\"url\":\"/edi/crm/in?api=crm.customer.list\",\"data\":{\"page\":" + i + "}}", "post" + i);
        }
        Thread.sleep(1000); // all pages asked at once; every answer is back before the screen hands them on
        for (int i = 0; i < pages.length; i++) {
            // Each answer is read by its explicit callback id.
            JSONObject r = new JSONObject(answer(pages[i], "post" + i));
            assertEquals("crm.customer.list", r.getJSONObject("result").getString("api"));
            // The reply echoes the api name and the page number sent, which shows it reached the
            // web view that asked.
            assertEquals(i, r.getJSONObject("result").getJSONObject("data").getInt("page"));
        }
    }

    @Test
    public void invalidSendsTheUserBackToLogin() {
        open();
        // An invalid call from any page starts login with CLEAR_TOP, shows a toast and finishes
        // the screen.
        send(R.id.webview2, "invalid", "");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("登录失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pagesDialPlayVibrateAndCopy() {
        open();
        Uri sound = Uri.parse("http://127.0.0.1/ding.mp3");
        // Registers 500 ms of media with no preparation delay for this URL, so the shadow player
        // can prepare it without a network. The listener collects every player created.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        send(R.id.webview, "CallPhone", "{\"phone\":\"13800000000\"}");
        // The phone number is turned into an ACTION_DIAL intent with a tel: URI.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        send(R.id.webview2, "PlaySound", "{\"url\":\"" + sound + "\",\"name\":\"ding\"}");
        // The first player created for the page's URL has been started.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        send(R.id.webview3, "Vibrate", "{\"during\":300}");
        // The page's "during" value becomes a 300 ms vibration.
        assertEquals(300, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        send(R.id.webview, "SetPasteboard", "{\"text\":\"订单 A-17\"}");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("订单 A-17", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pagesKeepTheScreenOnAndHideOrShowTheToolBar() {
        signIn();
        // The controller is built directly instead of through launch, so the test can later pause,
        // stop and destroy the screen.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // The latest wake lock is the one the screen created at start-up.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        send(R.id.webview2, "KeyScreenOn", "{\"on\":1}");
        send(R.id.webview, "KeyScreenOn", "{\"on\":1}");
        assertTrue(lock.isHeld());
        send(R.id.webview2, "KeyScreenOn", "{\"on\":0}");
        // One page turning screen-on off releases the lock, even though another page asked for it.
        assertFalse(lock.isHeld());

        send(R.id.webview3, "HideToolBar", "");
        // Hiding removes both the toolbar and its line, and a call from any page can hide or show
        // them.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_tool_bar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_line).getVisibility());
        send(R.id.webview, "ShowToolBar", "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_tool_bar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_line).getVisibility());

        send(R.id.webview2, "KeyScreenOn", "{\"on\":1}");
        screen.pause().stop().destroy();
        // Destroying the screen releases a lock that is still held.
        assertFalse(lock.isHeld());
    }

    @Test
    public void getLocationAnswersThePlaceWhenLocationIsAllowedAfterStartUp() throws Exception {
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the start-up permission check
        // The permission is granted only after start-up, so GetLocation itself has to start
        // locating.
        grantLocation();
        for (int ask = 0; ask < 2; ask++) { // the first starts location, the second asks it again
            send(R.id.webview, "GetLocation", "");
            // The expected id is captured now, as feedGps needs it to know when the answer has
            // arrived.
            String cb = "\"responseId\":\"cb" + calls + "\"";
            feedGps(() -> toPage(R.id.webview).contains(cb));

            JSONObject place = new JSONObject(answer(R.id.webview));
            assertInBeijing(place);
            // Besides the coordinates, the answer carries these address parts.
            for (String key : new String[]{"province", "city", "district", "address"}) {
                assertTrue(key, place.has(key));
            }
        }
    }

    @Test
    public void mapSelectViewReturnsThePickedPlaceToThePage() throws Exception {
        // Granted before launch so the picker screen can locate at once.
        grantLocation();
        open();
        send(R.id.webview2, "ShowView", "{\"name\":\"MapSelectView\"}");
        Activity select = next(main);
        assertTrue(select instanceof SelectLocationActivity);
        View confirm = select.findViewById(R.id.btn_confirm_location);
        // Confirm stays disabled until a location is found, which is why the fixes are fed until
        // it becomes enabled.
        assertFalse(confirm.isEnabled());

        feedGps(confirm::isEnabled);
        confirm.performClick();
        // Confirming returns the place as the answer to webview2's ShowView call and closes the
        // picker.
        assertInBeijing(new JSONObject(answer(R.id.webview2)));
        assertTrue(select.isFinishing());
    }

    @Test
    public void mapShowViewOpensThePlaceAndNavigatesWithAMapButNotWithoutCoordinates() throws Exception {
        open();
        // A null longitude is refused with a toast, and no screen is started.
        send(R.id.webview3, "ShowView", "{\"name\":\"MapShowView\",\"data\":{\"longitude\":null,\"latitude\":39.909}}");
        assertEquals("位置为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        send(R.id.webview3, "ShowView", "{\"name\":\"MapShowView\",\"data\":{\"longitude\":116.397,"
                + "\"latitude\":39.909,\"name\":\"天安门\",\"address\":\"北京市东城区\"}}");
        Activity check = next(main);
        assertTrue(check instanceof CheckLocationActivity);
        assertEquals("天安门", ((TextView) check.findViewById(R.id.tv_location_name)).getText().toString());
        assertEquals("北京市东城区", ((TextView) check.findViewById(R.id.tv_location_address)).getText().toString());

        // Navigation opens a dialog whose list has four rows.
        check.findViewById(R.id.btn_navigation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.lv_contentView);
        assertEquals(4, rows.getAdapter().getItemCount());
        // The first row starts the AMap app with the destination's latitude and longitude, and the
        // dialog is dismissed.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_des).performClick();
        Intent nav = shadowOf(check).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=39.909&dlon=116.397"));
        assertFalse(dialog.isShowing());
    }
}
