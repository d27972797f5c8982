/*
 * Sets no layout; it forwards to a list screen chosen by the "From" extra and then finishes.
 * "Main" and "Secret" both open MainActivity, "Tele" opens Telenotes_list and "Manual" opens
 * Manual_note_List.
 */
package co.quarotia.TeleNotes.Widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import co.quarotia.TeleNotes.MainActivity;
import co.quarotia.TeleNotes.Manual_note_List;
import co.quarotia.TeleNotes.Telenotes_list;

public class BroadcastMoveClass extends AppCompatActivity {
    String From;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getIntent().getExtras();
        if (bundle != null) {
            From = bundle.getString("From");

            Log.e("FROM", From + "<");
            // A null From, or a value other than these four tags, starts nothing.
            if (From != null) {
                if (From.equals("Main")) {
                    Intent intent = new Intent(BroadcastMoveClass.this, MainActivity.class);
                    // overridePendingTransition(0, 0) is called on both sides of the start, which
                    // turns off the window transition animations.
                    overridePendingTransition(0, 0);
                    // FLAG_ACTIVITY_NEW_TASK is set on every target, each started with request
                    // code 1000.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 1000);
                    overridePendingTransition(0, 0);
                    // finish removes this activity right after the target is started, so it does
                    // not remain in the back stack behind it.
                    finish();
                } else if (From.equals("Tele")) {
                    Intent intent = new Intent(BroadcastMoveClass.this, Telenotes_list.class);
                    overridePendingTransition(0, 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 1000);
                    overridePendingTransition(0, 0);
                    finish();
                } else if (From.equals("Manual")) {
                    Intent intent = new Intent(BroadcastMoveClass.this, Manual_note_List.class);
                    overridePendingTransition(0, 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 1000);
                    overridePendingTransition(0, 0);
                    finish();
                } else if (From.equals("Secret")) {
                    // "Secret" is routed to MainActivity, the same target as "Main".
                    Intent intent = new Intent(BroadcastMoveClass.this, MainActivity.class);
                    overridePendingTransition(0, 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 1000);
                    overridePendingTransition(0, 0);
                    finish();

                }
            }
        }
    }
}
