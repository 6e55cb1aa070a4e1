/*
 * Shows the log that Globals.updateNotification builds, newest first, or a placeholder when the
 * stored string is empty or absent.
 */
package alrarel.free.mobile.recharge;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Notifications extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        String notifications = Globals.loadPreferences(this, "notifications");
        ((TextView) findViewById(R.id.text)).setText(notifications.equals("") ? "No notifications yet" : notifications);
    }
}
