/*
 * Scratch-coupon screen. One tap draws a prize, adds it to wallet_recharge, marks the coupon used
 * with scratch_avail "0" and today's date, logs a notification and disables the button. The tests
 * show MainActivity refusing to reopen the screen that day. Here the button stays off only until
 * the activity is recreated.
 */
package alrarel.free.mobile.recharge;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class ScratchOff extends AppCompatActivity {

    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_form);
        final TextView text = (TextView) findViewById(R.id.text);
        text.setText("Scratch today's coupon and win Rs.1 to Rs.10 recharge.");
        findViewById(R.id.input).setVisibility(View.GONE);
        final Button button = (Button) findViewById(R.id.button);
        button.setText("SCRATCH");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nextInt(10) gives 0 to 9, so the prize is always Rs. 1 to Rs. 10.
                int prize = 1 + new Random().nextInt(10);
                Globals.saveWalletPreferences(ctx, "wallet_recharge", Globals.loadWalletPreferences(ctx, "wallet_recharge") + prize);
                Globals.savePreferences(ctx, "scratch_avail", "0");
                Globals.savePreferences(ctx, "scratch_date", String.valueOf(Globals.getDate()));
                Globals.updateNotification(ctx, "You have won Rs." + prize + " in today's scratch coupon.");
                text.setText("You won Rs." + prize + "!");
                button.setEnabled(false);
            }
        });
    }
}
