/*
 * Runs the home screen. onCreate binds the tiles, wallet labels and referral buttons, and sets up
 * the drawer and a banner ad. Most tiles start another screen with request code 1. Wallet
 * balances, the referral count and one-time reward flags are kept in preferences read and written
 * through Globals. Other screens can change them, and this activity only redraws them, in onResume
 * and in onActivityResult for request code 1. Globals.screenIn is shared state: it is set to 1
 * when the banner ad opens and reset to 0 on close, load failure, leaving the app, pause, stop and
 * destroy.
 */
package alrarel.free.mobile.recharge;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to this activity in onCreate and passed to every Globals call; like the view fields
     * below, it is null until onCreate runs.
     */
    Context ctx;
    RelativeLayout arl1, arl2, arl3, arl4, arl5, arl6, arl7, arl8, arl9, arl10, recappsrl;
    ImageView arl1iv, arl2iv, arl3iv, arl4iv, arl5iv, arl6iv, arl7iv, arl8iv, arl9iv, arl10iv,
            recapps, imageView;

    TextView walletDollarText,walletRechargeText, walletRupeeText,reftxt;
    Button reffrnd, leader, myrefs;
    DrawerLayout drawer;
    RelativeLayout wallad1, wallad2, wallad3;
    TextView rewardHintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ctx = MainActivity.this;
        try {
            // The interstitial unit id comes from the stored "full" preference. The ad object
            // lives in Globals, so on a later creation of this activity the id may already be set;
            // the IllegalStateException that setAdUnitId then throws is printed and ignored.
            Globals.interstitialAds.setAdUnitId(Globals.loadPreferences(ctx, "full"));
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
        // Daily scratch reset: if the coupon is used (scratch_avail is not "1") and scratch_date,
        // compared as a string, differs from Globals.getDate(), the coupon becomes available
        // again. On the same date it stays used.
        if (!Globals.loadPreferences(ctx, "scratch_avail").equals("1")) {
            if (!Globals.loadPreferences(ctx, "scratch_date").equals(String.valueOf(Globals.getDate()))) {
                Globals.savePreferences(ctx, "scratch_avail", "1");
            }
        }
        // The layout must be set before any findViewById below, including the lookup of the ad
        // view inside loadSmartAd.
        setContentView(R.layout.activity_main);

        // StartApp is initialised with the stored app id here, before the reward dialog can call
        // StartAppAd.showAd.
        StartAppSDK.init(ctx, Globals.loadPreferences(ctx, "startApp"), true);
        loadSmartAd(R.id.adView);
        imageView = (ImageView) findViewById(R.id.imageView);

        //************** MAIN BUTTONS *****************
        recappsrl = (RelativeLayout) findViewById(R.id.recappsrl);
        recapps = (ImageView) findViewById(R.id.recapps);
        // Picasso loads each bundled mipmap icon into its tile image.
        Picasso.with(ctx).load(R.mipmap.ic_recommend).into(recapps);

        arl1iv = (ImageView) findViewById(R.id.arl1iv);
        Picasso.with(ctx).load(R.mipmap.ic_dollar).into(arl1iv);

        arl2iv = (ImageView) findViewById(R.id.arl2iv);
        Picasso.with(ctx).load(R.mipmap.ic_recharge).into(arl2iv);

        arl3iv = (ImageView) findViewById(R.id.arl3iv);
        Picasso.with(ctx).load(R.mipmap.ic_rupee).into(arl3iv);

        arl4iv = (ImageView) findViewById(R.id.arl4iv);
        Picasso.with(ctx).load(R.mipmap.ic_scratch).into(arl4iv);

        arl5iv = (ImageView) findViewById(R.id.arl5iv);
        Picasso.with(ctx).load(R.mipmap.ic_payment).into(arl5iv);

        arl6iv = (ImageView) findViewById(R.id.arl6iv);
        Picasso.with(ctx).load(R.mipmap.ic_rate).into(arl6iv);

        arl7iv = (ImageView) findViewById(R.id.arl7iv);
        Picasso.with(ctx).load(R.mipmap.ic_ntfc).into(arl7iv);

        arl8iv = (ImageView) findViewById(R.id.arl8iv);
        Picasso.with(ctx).load(R.mipmap.ic_contact).into(arl8iv);

        arl9iv = (ImageView) findViewById(R.id.arl9iv);
        Picasso.with(ctx).load(R.mipmap.ic_chat).into(arl9iv);

        arl10iv = (ImageView) findViewById(R.id.arl10iv);
        Picasso.with(ctx).load(R.mipmap.ic_help).into(arl10iv);

        wallad1 = (RelativeLayout) findViewById(R.id.wallad1);
        wallad2 = (RelativeLayout) findViewById(R.id.wallad2);
        wallad3 = (RelativeLayout) findViewById(R.id.wallad3);


        // Tries the URI in the "morea" preference first. If no app handles it, it tries "moreb",
        // and shows an alert only when that also has no handler.
        recappsrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.loadPreferences(ctx, "morea"))));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(Globals.loadPreferences(ctx, "moreb")));
                        startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException anfe2) {
                        Globals.showAlert(ctx, "No App Found", "Please install browser to update app");
                    }
                }
            }
        });


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(getResources().getString(R.string.app_name));

        walletDollarText = (TextView) findViewById(R.id.wttv2);
        walletRechargeText = (TextView) findViewById(R.id.wttv3);
        walletRupeeText = (TextView) findViewById(R.id.wttv4);


        // Balances use two decimals in the default locale, so 12.5 shows as "$ 12.50  ".
        // onActivityResult and onResume build the same strings, so a format change must be made in
        // all three places.
        walletDollarText.setText("$ " + String.format("%.2f",Globals.loadWalletPreferences(ctx, "wallet_dollar"))+"  ");
        walletRechargeText.setText("Rs. "+String.format("%.2f",Globals.loadWalletPreferences(ctx, "wallet_recharge"))+"  ");
        walletRupeeText.setText("Rs. "+String.format("%.2f",Globals.loadWalletPreferences(ctx, "wallet_rupee"))+"  ");


        reftxt = (TextView) findViewById(R.id.reftxt);
        reftxt.setText("Referrals made: " + Globals.loadIntPreferences(ctx, "referrals"));


        reffrnd = (Button) findViewById(R.id.reffrnd);
        leader = (Button) findViewById(R.id.leader);
        myrefs = (Button) findViewById(R.id.myrefs);

        reffrnd.setText("SHARE\nAPP");
        leader.setText("LEADER\nBOARD");
        myrefs.setText("REFERRAL\nPRIZES");

        reffrnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a plain-text invitation carrying the stored mPhone value as the referral
                // code, and lets the user pick the target app through a chooser.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "Hello Friend, " +
                        "Download \"" + getResources().getString(R.string.app_name) + "\" app and win many exciting gifts & talktime. You can also redeem your earnings to your bank." +
                        "\n\nAdvanced Features:" +
                        "\n1) Scratch to Win" +
                        "\n2) Referral Contest: Share app and win." +
                        "\nMy Referral Code: " + Globals.loadPreferences(ctx, "mPhone") +
                        "\n\nDownload from here:" +
                        "\n" + ctx.getResources().getString(R.string.short_url));
                startActivity(Intent.createChooser(i, "Share via"));
                // The bonus is given only while the referral count is 0. The first tap adds one
                // referral and Rs.10 to wallet_rupee; later taps only share. The credit is applied
                // once the chooser has been launched.
                if (Globals.loadIntPreferences(ctx, "referrals") > 0) {
                    return;
                }
                Globals.updateNotification(ctx, "Thanks for referring your friends. Rs.10");
                // The labels are not redrawn here. onResume redraws the referral count and
                // balances when the activity returns from the chooser.
                Globals.saveIntPreferences(ctx,"referrals",Globals.loadIntPreferences(ctx,"referrals")+1);
                Globals.saveWalletPreferences(ctx,"wallet_rupee",Globals.loadWalletPreferences(ctx,"wallet_rupee")+10);

            }
        });

        leader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 makes onActivityResult redraw the wallet labels when this screen
                // finishes.
                startActivityForResult(new Intent(MainActivity.this, Leaderboard.class), 1);
            }
        });
        myrefs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, Contest.class), 1);

            }
        });

        setSupportActionBar(toolbar);


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer. syncState makes the icon match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        // is_start is empty until it is set here, so the drawer opens automatically only on the
        // very first launch.
        if (Globals.loadPreferences(ctx, "is_start").equals("")) {
            Globals.savePreferences(ctx, "is_start", "1");
            drawer.openDrawer(Gravity.START);
        }


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        arl1 = (RelativeLayout) findViewById(R.id.arl1);
        arl2 = (RelativeLayout) findViewById(R.id.arl2);
        arl3 = (RelativeLayout) findViewById(R.id.arl3);
        arl4 = (RelativeLayout) findViewById(R.id.arl4);
        arl5 = (RelativeLayout) findViewById(R.id.arl5);
        arl6 = (RelativeLayout) findViewById(R.id.arl6);
        arl7 = (RelativeLayout) findViewById(R.id.arl7);
        arl8 = (RelativeLayout) findViewById(R.id.arl8);
        // arl8 is hidden, so the Contact listener attached below cannot be reached while it stays
        // GONE.
        arl8.setVisibility(View.GONE);
        arl9 = (RelativeLayout) findViewById(R.id.arl9);
        arl10 = (RelativeLayout) findViewById(R.id.arl10);
        arl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, EarnDollars.class), 1);
            }
        });
        arl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, EarnRecharge.class), 1);
            }
        });
        arl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, EarnRupee.class), 1);
            }
        });

        arl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the flag that the daily reset in onCreate may have restored. This screen
                // never clears the flag itself.
                if (Globals.loadPreferences(ctx, "scratch_avail").equals("1")) {
                    startActivityForResult(new Intent(MainActivity.this, ScratchOff.class), 1);
                } else {
                    Globals.showAlert(ctx, "Sorry", "You have already used today's coupon. Please try tomorrow");
                }
            }
        });
        arl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, Payments.class), 1);
            }
        });

        // When is_safe is "0" the reward tile is hidden and rewardHintText stays null. Otherwise
        // the tile's hint label is set.
        if (Globals.loadPreferences(ctx, "is_safe").equals("0")) {
            arl6.setVisibility(View.GONE);
        } else {
            rewardHintText = (TextView) findViewById(R.id.zzzz);
            rewardHintText.setText("Get Rs.20");
        }

        arl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
                // The dialog depends on the rate flag. Until it is "1" the tile offers Rs.5 for
                // rating; after that it offers Rs.20 for a download.
                if (!Globals.loadPreferences(ctx, "rate").equals("1")) {
                    dialog.setTitle("Rs.5 more");
                    dialog.setMessage("Rate this app with 5-star and win Rs.5. Comment your phone number while rating to receive your credits.");
                    dialog.setCancelable(false);
                    dialog.setNeutralButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The Rs.5 credit, the rate flag and the notification are all
                                    // applied as soon as OK is tapped, before the store opens.
                                    // From then on this tile shows the download dialog.
                                    Globals.saveWalletPreferences(ctx, "wallet_rupee", Globals.loadWalletPreferences(ctx, "wallet_rupee") + 5);
                                    Globals.savePreferences(ctx, "rate", "1");
                                    Globals.updateNotification(ctx, "You have earned Rs.5 for rating our app.");
                                    try {
                                        // The market: URI opens a store app. If none exists, the
                                        // https store page is opened in a browser, and an alert
                                        // appears only if neither can be opened.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                    } catch (ActivityNotFoundException anfe) {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                            startActivityForResult(intent, 1);
                                        } catch (ActivityNotFoundException anfe2) {
                                            Globals.showAlert(ctx, "No App Found", "Please Install browser to update app");
                                        }
                                    }

                                }
                            });
                    // Any exception from show() is swallowed, so if the dialog cannot be shown the
                    // tap has no effect.
                    try {
                        dialog.create().show();
                    } catch (Exception e) {
                    }
                } else {
                    dialog.setTitle("Rs.20 Download");
                    dialog.setMessage("Download the displaying app and win prize.");
                    dialog.setCancelable(false);
                    dialog.setNeutralButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The download flag limits the Rs.20 credit to the first OK.
                                    // Later taps still post the notification and show the StartApp
                                    // ad.
                                    if (!Globals.loadPreferences(ctx, "download").equals("1")) {
                                        Globals.savePreferences(ctx, "download", "1");
                                        Globals.saveWalletPreferences(ctx, "wallet_rupee", Globals.loadWalletPreferences(ctx, "wallet_rupee") + 20);
                                    }
                                    Globals.updateNotification(ctx, "You will earn Rs.20 after downloading the app.");
                                    StartAppAd.showAd(MainActivity.this);

                                }
                            });
                    try {
                        dialog.create().show();
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Request code 1 is used here as well, so the wallet labels refresh when the notifications
        // screen closes.
        arl7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, Notifications.class), 1);
            }
        });
        arl8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, Contact.class), 1);
            }
        });
        arl9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens URLWebView with a fixed page passed in the "url" extra. Because plain
                // startActivity is used, only onResume refreshes the labels on return.
                Intent i = new Intent(ctx, URLWebView.class);
                i.putExtra("url", "http://support.example/chat.html");
                startActivity(i);
            }
        });

        arl10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, Help.class), 1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every drawer item only closes the drawer; returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every tile that expects a result uses request code 1, so any of those screens returning
        // triggers this redraw. onResume runs afterwards and redraws the same labels again.
        if (requestCode == 1) {
            walletDollarText.setText("$ " + String.format("%.2f",Globals.loadWalletPreferences(ctx, "wallet_dollar"))+"  ");
            walletRechargeText.setText("Rs. "+ String.format("%.2f",Globals.loadWalletPreferences(ctx, "wallet_recharge")) + "  ");
            walletRupeeText.setText("Rs. " + String.format("%.2f",Globals.loadWalletPreferences(ctx, "wallet_rupee")) + "  ");

        }
    }

    //*** SMART BANNER ****
    public void loadSmartAd(int rid) {
        // The banner loads only when chkSaVals passes for both keys; otherwise the ad view is left
        // as the layout defines it. The view is kept in the shared Globals.mAdView, which
        // onDestroy clears.
        if (Globals.chkSaVals(ctx, new String[]{"is_safe", "is_safeAcc"})) {
            Globals.mAdView = (NativeExpressAdView) findViewById(rid);
            Globals.mAdView.setVisibility(View.VISIBLE);
            Globals.mAdView.loadAd(new AdRequest.Builder().build());
            Globals.mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Globals.screenIn = 0;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Globals.screenIn = 0;
                }

                @Override
                public void onAdLeftApplication() {
                    Globals.screenIn = 0;
                }

                @Override
                public void onAdLoaded() {
                    try {
                        // Closing the drawer on load also hides the drawer opened on first launch.
                        // Any exception from closeDrawer is ignored.
                        drawer.closeDrawer(Gravity.START);
                    } catch (Exception ae) {
                    }
                }

                @Override
                public void onAdOpened() {
                    Globals.screenIn = 1;
                    if (Globals.chkSaVals(ctx, new String[]{"is_safe", "is_safeAcc", "locsafe", "numSafe", "is_loggedin"})) {
                        // clickBump runs only when all five chkSaVals keys pass and lst_clkNat
                        // differs from the current hour of day (0–23) as a string. For example, a
                        // stored "14" skips the call at 14:30 but not at 15:05.
                        if (!Globals.loadPreferences(ctx, "lst_clkNat").equals(String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))) {
                            Globals.clickBump(ctx, 0, 1);
                        }
                    }


                }

            });
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        Globals.screenIn = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        Globals.screenIn = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared reference so Globals no longer holds this destroyed activity's ad view.
        Globals.mAdView = null;
        Globals.screenIn = 0;
    }

    @Override
    protected void onResume() {
        // Redraws the balances and referral count on every return, including from screens started
        // without a request code and from the share chooser.
        super.onResume();
        walletDollarText.setText("$ " + String.format("%.2f",Globals.loadWalletPreferences(ctx, "wallet_dollar"))+"  ");

        walletRechargeText.setText("Rs. " + String.format("%.2f",Globals.loadWalletPreferences(ctx, "wallet_recharge")) + "  ");
        walletRupeeText.setText("Rs. " + String.format("%.2f",Globals.loadWalletPreferences(ctx, "wallet_rupee")) + "  ");
        reftxt.setText("Referrals made: " + Globals.loadIntPreferences(ctx, "referrals"));
    }
}
