/*
 * Shows a one-line board built only from this device's stored mPhone and referral count, so rank 1
 * is always the local user. Missing values show as empty and 0.
 */
package alrarel.free.mobile.recharge;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Leaderboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.text)).setText("Rank 1: " + Globals.loadPreferences(this, "mPhone")
                + ", referrals: " + Globals.loadIntPreferences(this, "referrals"));
    }
}
