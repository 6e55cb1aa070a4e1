/*
 * One earning screen: the form layout without its input, a balance line and a button. Each tap
 * adds a fixed reward to one wallet in preferences, logs a notification, redraws the balance and
 * then shows a sponsor ad. Subclasses change only wallet, currency and reward, in instance
 * initializers. Those initializers run during construction, so the values are set before onCreate
 * reads them for the button label.
 */
package alrarel.free.mobile.recharge;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class EarnDollars extends AppCompatActivity {

    String wallet = "wallet_dollar", currency = "$ ";
    float reward = 0.10f;
    Context ctx;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_form);
        text = (TextView) findViewById(R.id.text);
        findViewById(R.id.input).setVisibility(View.GONE);
        Button button = (Button) findViewById(R.id.button);
        button.setText("View sponsor and earn " + currency + String.format("%.2f", reward));
        showBalance();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read, add and write with no limit on taps: 0.10 becomes 0.20 after a second tap,
                // shown as "$ 0.20".
                Globals.saveWalletPreferences(ctx, wallet, Globals.loadWalletPreferences(ctx, wallet) + reward);
                Globals.updateNotification(ctx, "You have earned " + currency + String.format("%.2f", reward) + " for viewing a sponsor.");
                showBalance();
                // The credit is saved before the ad is shown, so it stands whatever happens to the
                // ad.
                StartAppAd.showAd(ctx);
            }
        });
    }

    void showBalance() {
        text.setText("Balance: " + currency + String.format("%.2f", Globals.loadWalletPreferences(ctx, wallet)));
    }
}
