/*
 * Shows the referral offer and the stored referral count, which defaults to 0. The count is read
 * once in onCreate, so it refreshes only when the screen is opened again.
 */
package alrarel.free.mobile.recharge;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Contest extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.text)).setText("Share the app with SHARE APP to earn Rs.10 once.\n\n"
                + "Referrals made: " + Globals.loadIntPreferences(this, "referrals"));
    }
}
