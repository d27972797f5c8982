/*
 * Handles the dismiss action of a pinned notification. It reads the ACTION, closeid and start
 * extras. For "MULTIPIN" it looks up the multipin row for the notification id, cancels that
 * notification, deletes the row and restarts MultiPinNotification. For "PIN" it cancels the
 * notification, deletes the pin row, clears the session pin id when it matches, and restarts
 * PinNotofication. Both restarts pass the start id along; an intent without extras, or with any
 * other action, does nothing.
 */
package co.quarotia.TeleNotes.Globle;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.MultiPinNotification;

import java.util.Calendar;
import java.util.HashMap;

public class CancleBroadcast extends BroadcastReceiver {

    private DBHandler dbHandler;
    UserSessionManager sessionManager;

    String ACTION = null;
    int closeid;
    int startid;
    int multipinId = 0;

    HashMap<String, String> getUserDetails = new HashMap<>();


    @Override
    public void onReceive(Context context, Intent intent) {

        dbHandler = new DBHandler(context);
        sessionManager = new UserSessionManager(context);
        getUserDetails = sessionManager.getUserDetails();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle extras = intent.getExtras();
        if (extras != null) {

            ACTION = extras.getString("ACTION");
            // Missing int extras default to 0.
            closeid = extras.getInt("closeid", 0);
            startid = extras.getInt("start", 0);

            Log.e("IACTION", ACTION + "<*");
            Log.e("Int Close", closeid + "<*");
            Log.e("Int startid", startid + "<*");

            if (ACTION != null && ACTION.equals("MULTIPIN")) {

                multipinId = dbHandler.getMULtiint(closeid);

                // A lookup result of 0 skips the whole action, so the notification is left in
                // place.
                if (multipinId != 0) {

                    Log.e("in i", multipinId + "<--");
                    notificationManager.cancel(closeid);
                    dbHandler.deleteMultipin(multipinId);
                    Log.e("in i", multipinId + "in the loop not <--");

                    Intent pin_open = new Intent(context, MultiPinNotification.class);
                    pin_open.setAction("FromBroadcastDeleteInstant");
                    // The current time in milliseconds gives every restart intent a different data
                    // URI.
                    pin_open.setData(Uri.parse("content://" + Calendar.getInstance().getTimeInMillis()));
                    pin_open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pin_open.putExtra("startid", startid);
                    context.startService(pin_open);

                }

            } else if (ACTION != null && ACTION.equals("PIN")) {

                extras.getString("POI");
                String pid = getUserDetails.get("PID");

                Log.e("pid", pid + "<--");

                // parseInt throws NumberFormatException when the session has no PID, or when PID
                // is not a number.
                int pinnedId = Integer.parseInt(pid);

                Log.e("CloseId", closeid + "<--");

                // A stored pin id of 0 leaves everything as it is.
                if (pinnedId != 0) {

                    Log.e("in", "loop not<--");
                    notificationManager.cancel(closeid);
                    // The closed note's row is cleared, and the session id only when it is that
                    // note, before PinNotofication is restarted.
                    if (pinnedId == closeid)
                        sessionManager.REMOVE_PinId();
                    dbHandler.delete_pin(closeid);


                    Intent pin_open = new Intent(context, PinNotofication.class);
                    pin_open.setAction("FromBroadcastDeleteInstant");
                    // Same restart pattern as the MULTIPIN branch, but aimed at PinNotofication.
                    pin_open.setData(Uri.parse("content://" + Calendar.getInstance().getTimeInMillis()));
                    pin_open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pin_open.putExtra("startid", startid);
                    context.startService(pin_open);
                }

            }
        }

    }

}
