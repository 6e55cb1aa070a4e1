/*
 * Redeem screen showing all three wallet balances. On REDEEM it checks the typed number and the
 * total of all wallets. With no number, or a total of zero, it only alerts. Otherwise it logs a
 * notification with the number and the balances as they stood, sets every wallet to 0 and redraws
 * the balance line.
 */
package alrarel.free.mobile.recharge;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Payments extends AppCompatActivity {

    Context ctx;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_form);
        text = (TextView) findViewById(R.id.text);
        final EditText input = (EditText) findViewById(R.id.input);
        input.setHint("Mobile number or bank account");
        Button button = (Button) findViewById(R.id.button);
        button.setText("REDEEM");
        text.setText(balances());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = input.getText().toString().trim();
                // The total adds dollar and rupee values together and serves only as a zero test.
                float total = 0;
                for (String wallet : Globals.WALLETS) {
                    total += Globals.loadWalletPreferences(ctx, wallet);
                }
                if (number.equals("")) {
                    Globals.showAlert(ctx, "Payments", "Please enter your mobile number or bank account.");
                } else if (total == 0) {
                    Globals.showAlert(ctx, "Payments", "You have nothing to redeem yet.");
                } else {
                    // balances() is read before the wallets are cleared, so the log keeps the
                    // redeemed amounts.
                    Globals.updateNotification(ctx, "Redeem request for " + number + ": " + balances());
                    for (String wallet : Globals.WALLETS) {
                        Globals.saveWalletPreferences(ctx, wallet, 0);
                    }
                    text.setText(balances());
                    Globals.showAlert(ctx, "Payments", "Your redeem request has been received.");
                }
            }
        });
    }

    /**
     * The three values follow WALLETS indexes 0, 1 and 2, giving for example "$ 0.10, recharge Rs.
     * 1.00, rupees Rs. 0.00".
     */
    String balances() {
        return String.format("$ %.2f, recharge Rs. %.2f, rupees Rs. %.2f", Globals.loadWalletPreferences(ctx, Globals.WALLETS[0]),
                Globals.loadWalletPreferences(ctx, Globals.WALLETS[1]), Globals.loadWalletPreferences(ctx, Globals.WALLETS[2]));
    }
}
