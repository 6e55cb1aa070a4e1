/*
 * Robolectric tests that drive MainActivity and each screen through real clicks. Results are read
 * back from shared preferences and from started intents, alerts and toasts. The click helper
 * performs a click, runs pending main-looper tasks and returns the next started intent or null.
 * The open helper clicks a tile on a fresh MainActivity and builds the activity that intent names.
 * Robolectric gives each test a fresh application, so preferences written in one test do not carry
 * into the next.
 */
package alrarel.free.mobile.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static void set(String key, String value) {
        Globals.savePreferences(getApplication(), key, value);
    }

    static float wallet(String key) {
        return Globals.loadWalletPreferences(getApplication(), key);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static MainActivity startMain() {
        // setup() runs create, start, resume and visible, so both onCreate and onResume have run
        // before any assertion.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();
        // Each call consumes one started intent, so a second call returns the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void okAlert() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Lets anything the button handler posted run before the caller checks wallets or intents.
        ShadowLooper.idleMainLooper();
    }

    static boolean drawerOpen(MainActivity main) {
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START);
    }

    /** Opens a screen through its tile, as MainActivity starts it. */
    static Activity open(int tileId) throws Exception {
        Intent intent = click(startMain(), tileId);
        // The intent names the target class, and passing that same intent to buildActivity keeps
        // its extras, such as the url URLWebView reads.
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Seeds a rupee balance of 3, four referrals and a used coupon with an old date. MainActivity
     * must show balances with two decimals and two trailing spaces and reset scratch_avail to "1".
     * The drawer is open after the first start in a test and closed after the second.
     */
    @Test
    public void startShowsStoredWalletsAndRenewsAnOldCoupon() {
        Globals.saveWalletPreferences(getApplication(), "wallet_rupee", 3);
        Globals.saveIntPreferences(getApplication(), "referrals", 4);
        set("scratch_avail", "0");
        set("scratch_date", "20200101");
        MainActivity main = startMain();
        assertEquals("$ 0.00  ", text(main, R.id.wttv2));
        assertEquals("Rs. 3.00  ", text(main, R.id.wttv4));
        assertEquals("Referrals made: 4", text(main, R.id.reftxt));
        assertEquals("1", Globals.loadPreferences(main, "scratch_avail"));
        assertTrue(drawerOpen(main));
        assertFalse(drawerOpen(startMain()));
    }

    /**
     * The first share sends a chooser whose inner intent carries the stored mPhone as referral
     * code. After a second share on a fresh MainActivity the rupee wallet holds 10 and referrals
     * 1, so the credit was paid once.
     */
    @Test
    public void shareSendsReferralCodeAndCreditsReferralOnce() {
        set("mPhone", "98765");
        Intent share = click(startMain(), R.id.reffrnd).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("My Referral Code: 98765"));
        click(startMain(), R.id.reffrnd);
        assertEquals(10, wallet("wallet_rupee"), 0);
        assertEquals(1, Globals.loadIntPreferences(getApplication(), "referrals"));
        assertTrue(Globals.loadPreferences(getApplication(), "notifications").contains("referring"));
    }

    /**
     * The more-apps tile opens whatever link is stored under morea.
     */
    @Test
    public void moreAppsOpensTheStoreLink() {
        set("morea", "https://apps.example/more");
        assertEquals("https://apps.example/more", click(startMain(), R.id.recappsrl).getDataString());
    }

    /**
     * Scratching credits 1 to 10 and disables the button. A new MainActivity then starts nothing
     * for that tile and alerts about today's coupon.
     */
    @Test
    public void scratchOffPaysOneCouponADay() throws Exception {
        Activity scratch = open(R.id.arl4);
        click(scratch, R.id.button);
        assertTrue(wallet("wallet_recharge") >= 1 && wallet("wallet_recharge") <= 10);
        assertFalse(scratch.findViewById(R.id.button).isEnabled());
        assertNull(click(startMain(), R.id.arl4));
        assertTrue(alert().contains("today's coupon"));
    }

    /**
     * Each rate-tile click shows a dialog that the test dismisses. The first pays Rs. 5 and opens
     * the store page for this package. The next two bring the rupee wallet to 25 and show a
     * sponsor toast. Setting is_safe to "0" hides the tile on the next start.
     */
    @Test
    public void rateTilePaysForRatingThenOnceForDownload() {
        MainActivity main = startMain();
        click(main, R.id.arl6);
        okAlert();
        assertEquals(5, wallet("wallet_rupee"), 0);
        assertEquals("market://details?id=alrarel.free.mobile.recharge", shadowOf(main).getNextStartedActivity().getDataString());
        click(main, R.id.arl6);
        okAlert();
        click(main, R.id.arl6);
        okAlert();
        assertEquals(25, wallet("wallet_rupee"), 0);
        assertEquals("Sponsored app", ShadowToast.getTextOfLatestToast());
        set("is_safe", "0");
        assertEquals(View.GONE, startMain().findViewById(R.id.arl6).getVisibility());
    }

    /**
     * With is_safe and is_safeAcc at "1" the banner is visible, but a click pays nothing. Once
     * locsafe, numSafe and is_loggedin are also "1", two clicks in a row add only $ 1 in total.
     */
    @Test
    public void bannerClickPaysOnceAnHour() {
        set("is_safe", "1");
        set("is_safeAcc", "1");
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        // The NativeExpressAdView used here turns performClick directly into onAdOpened and
        // onAdLeftApplication on its listener.
        click(main, R.id.adView);
        assertEquals(0, wallet("wallet_dollar"), 0);
        set("locsafe", "1");
        set("numSafe", "1");
        set("is_loggedin", "1");
        click(main, R.id.adView);
        click(main, R.id.adView);
        assertEquals(1, wallet("wallet_dollar"), 0);
    }

    @Test
    public void backClosesDrawerAndWalletsRefreshOnResumeAndResult() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.onBackPressed();
        // Advances the clock in 100 ms steps and calls computeScroll so the drawer's closing slide
        // finishes before it is checked.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            main.findViewById(R.id.drawer_layout).computeScroll();
        }
        assertFalse(drawerOpen(main));
        assertFalse(main.isFinishing());
        Globals.saveWalletPreferences(main, "wallet_dollar", 2);
        // A pause and resume makes MainActivity re-read the wallets, so the new $ 2 shows.
        controller.pause().resume();
        assertEquals("$ 2.00  ", text(main, R.id.wttv2));
        Intent intent = click(main, R.id.arl1);
        Globals.saveWalletPreferences(main, "wallet_recharge", 7);
        // A returned result also triggers a refresh, shown by the recharge line picking up the 7
        // saved meanwhile.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("Rs. 7.00  ", text(main, R.id.wttv3));
    }

    /**
     * Each earn tile opens a screen that credits 0.10, 1 and 1 to its own wallet; the last toast
     * comes from the sponsor ad shown after each credit.
     */
    @Test
    public void earningScreensCreditTheirOwnWallet() throws Exception {
        int[] tiles = {R.id.arl1, R.id.arl2, R.id.arl3};
        String[] wallets = {"wallet_dollar", "wallet_recharge", "wallet_rupee"};
        float[] rewards = {0.10f, 1, 1};
        for (int i = 0; i < tiles.length; i++) {
            Activity screen = open(tiles[i]);
            click(screen, R.id.button);
            assertEquals(rewards[i], wallet(wallets[i]), 0.001);
        }
        assertEquals("Sponsored app", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the branches in order: no number alerts, a number with all wallets at 0 alerts
     * "nothing", and with Rs. 12 stored the redeem clears the wallet and logs the number.
     */
    @Test
    public void paymentsRedeemsOnlyWithNumberAndBalance() throws Exception {
        Activity payments = open(R.id.arl5);
        click(payments, R.id.button);
        assertTrue(alert().contains("enter"));
        ((EditText) payments.findViewById(R.id.input)).setText("9999");
        click(payments, R.id.button);
        assertTrue(alert().contains("nothing"));
        Globals.saveWalletPreferences(payments, "wallet_rupee", 12);
        click(payments, R.id.button);
        assertEquals(0, wallet("wallet_rupee"), 0);
        assertTrue(Globals.loadPreferences(payments, "notifications").contains("9999"));
    }

    /**
     * open builds each screen fresh, so values written between calls show up, and two
     * notifications read back newest first.
     */
    @Test
    public void textScreensShowStoredState() throws Exception {
        assertEquals("No notifications yet", text(open(R.id.arl7), R.id.text));
        Globals.updateNotification(getApplication(), "first");
        Globals.updateNotification(getApplication(), "second");
        assertTrue(text(open(R.id.arl7), R.id.text).startsWith("second"));
        set("mPhone", "555");
        Globals.saveIntPreferences(getApplication(), "referrals", 3);
        assertTrue(text(open(R.id.leader), R.id.text).contains("555, referrals: 3"));
        assertTrue(text(open(R.id.myrefs), R.id.text).contains("Referrals made: 3"));
        assertTrue(text(open(R.id.arl10), R.id.text).contains("Scratch"));
    }

    /**
     * A blank message starts nothing and alerts; with text, the chooser's inner intent is a mailto
     * carrying the message as body.
     */
    @Test
    public void contactMailsTheMessage() throws Exception {
        Activity contact = open(R.id.arl8);
        assertNull(click(contact, R.id.button));
        assertTrue(alert().contains("message"));
        ((EditText) contact.findViewById(R.id.input)).setText("Hello");
        Intent mail = click(contact, R.id.button).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@support.example", mail.getDataString());
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void chatLoadsItsUrl() throws Exception {
        // URLWebView sets the WebView as its content view, so it is the first child of the content
        // frame.
        View webView = ((ViewGroup) open(R.id.arl9).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://support.example/chat.html", shadowOf((WebView) webView).getLastLoadedUrl());
    }
}
