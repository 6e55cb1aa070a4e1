/*
 * Static helpers and shared state for every screen. All values live in the private "recharge"
 * SharedPreferences file, with typed load/save pairs whose defaults are the empty string, 0 or 0f.
 * Wallet balances are floats keyed by the WALLETS names, and notifications are one string kept
 * newest first. Writes use apply, so later reads in the same process see them at once while the
 * disk write happens in the background.
 */
package alrarel.free.mobile.recharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Globals {

    public static InterstitialAd interstitialAds;
    public static NativeExpressAdView mAdView;
    public static int screenIn;
    /**
     * Index order matters: clickBump and Payments look wallets up by position, and clickBump
     * prints "$ " only for index 0.
     */
    static final String[] WALLETS = {"wallet_dollar", "wallet_recharge", "wallet_rupee"};

    static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("recharge", Context.MODE_PRIVATE);
    }

    public static String loadPreferences(Context ctx, String key) {
        return prefs(ctx).getString(key, "");
    }

    public static void savePreferences(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    public static float loadWalletPreferences(Context ctx, String key) {
        return prefs(ctx).getFloat(key, 0);
    }

    public static void saveWalletPreferences(Context ctx, String key, float value) {
        prefs(ctx).edit().putFloat(key, value).apply();
    }

    public static int loadIntPreferences(Context ctx, String key) {
        return prefs(ctx).getInt(key, 0);
    }

    public static void saveIntPreferences(Context ctx, String key, int value) {
        prefs(ctx).edit().putInt(key, value).apply();
    }

    public static int getDate() {
        // Builds yyyyMMdd as an int, so a later day always compares greater; ScratchOff stores it
        // as the coupon date.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    public static boolean chkSaVals(Context ctx, String[] keys) {
        for (String key : keys) {
            // A key counts only when its stored string is exactly "1"; an empty key array gives
            // true.
            if (!loadPreferences(ctx, key).equals("1")) {
                return false;
            }
        }
        return true;
    }

    public static void showAlert(Context ctx, String title, String message) {
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void updateNotification(Context ctx, String message) {
        String old = loadPreferences(ctx, "notifications");
        // The newest message goes first, joined by a blank line: logging "a" then "b" stores
        // "b\n\na".
        savePreferences(ctx, "notifications", old.equals("") ? message : message + "\n\n" + old);
    }

    public static void clickBump(Context ctx, int wallet, float amount) {
        // Stores the current hour, 0 to 23, as a string; nothing in this method checks the old
        // value.
        savePreferences(ctx, "lst_clkNat", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        String key = WALLETS[wallet];
        saveWalletPreferences(ctx, key, loadWalletPreferences(ctx, key) + amount);
        // The amount is printed with float toString, so 1f reads "1.0" rather than "1.00".
        updateNotification(ctx, "You have earned " + (wallet == 0 ? "$ " : "Rs. ") + amount + " for visiting our sponsor.");
    }
}
