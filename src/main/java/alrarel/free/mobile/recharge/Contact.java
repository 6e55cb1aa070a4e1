/*
 * Contact screen that reuses the shared form layout to collect a message and hand it to an email
 * app. Blank or whitespace-only input shows an alert and stops. Otherwise an ACTION_SENDTO mailto
 * intent goes through a chooser, carrying the app name as subject and the trimmed text as body.
 */
package alrarel.free.mobile.recharge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Contact extends AppCompatActivity {

    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener below is an inner class, so it reaches the activity through ctx when
        // building the alert dialog.
        ctx = this;
        setContentView(R.layout.activity_form);
        ((TextView) findViewById(R.id.text)).setText("Write to us:");
        final EditText input = (EditText) findViewById(R.id.input);
        input.setHint("Your message");
        Button button = (Button) findViewById(R.id.button);
        button.setText("SEND");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = input.getText().toString().trim();
                if (message.equals("")) {
                    Globals.showAlert(ctx, "Contact", "Please write your message.");
                    return;
                }
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@support.example"));
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, message);
                // The chooser lets the user pick a mail app; the mail intent itself travels inside
                // the chooser as EXTRA_INTENT.
                startActivity(Intent.createChooser(i, "Send via"));
            }
        });
    }
}
