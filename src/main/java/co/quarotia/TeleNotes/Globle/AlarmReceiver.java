/*
 * Runs when the daily backup broadcast arrives: it starts the AsycroEmail service, sets session
 * flags, and then schedules the next run from the stored backup time, so each delivery re-arms the
 * following one.
 */
package co.quarotia.TeleNotes.Globle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

public class AlarmReceiver extends BroadcastReceiver {
    UserSessionManager session;
    HashMap<String, String> user;
    Boolean bool = false;
    Boolean bactib = false;
    String daileybackuptime = null;
    String From = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        session = new UserSessionManager(context);
        user = session.getUserDetails();
        // A missing entry leaves this null, and the split further down then throws.
        daileybackuptime = user.get(Globleclass.DAILEY_BACKUP_TIME);


        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // When the "FROM" extra is absent, the default "Fromnull" is stored; the value is only
            // logged here.
            From = bundle.getString("FROM", "Fromnull");
            Log.e("From", From + "<");
        }

        context.startService(new Intent(context, AsycroEmail.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP));

        session.DAIL_MAIl_True("1");

        Log.e("IN", "Broadcast alaram");
        session.LOGINFRM("yes");

        // Stored backup time has the form "hour.minute"
        String[] arr = daileybackuptime.split("\\.");

        // Example: "7.30" gives hour 7 and minute 30; a value without a dot leaves arr with one
        // element, and arr[1] throws.
        Log.e("HOUR -", Integer.parseInt(arr[0]) + "<");
        Log.e("MINUTE -", Integer.parseInt(arr[1]) + "<");
        Globleclass.setMorningRepeatingTask(context, Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), true);
    }


}
