/*
 * Runs a started service that shows an ongoing custom notification and reacts to action strings
 * sent back to it. The startforeground action builds a RemoteViews layout and puts the service in
 * the foreground with it. The layout's two clickable views send PendingIntents back to this same
 * service with the next and stopforeground actions. The next action only shows toasts and logs,
 * while stopforeground removes the notification and ends the service.
 */
package co.quarotia.TeleNotes;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

public class MannuallyBackup extends Service {
    private final String LOG_TAG = "NotificationService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        if (intent == null || intent.getAction() == null) {
            return START_STICKY;
        }

        // Actions are matched by exact string, and any other action falls through to return
        // START_STICKY with no effect.
        if (intent.getAction().equals("com.marothiatechs.customnotification.action.startforeground")) {
            showNotification();
            Toast.makeText(this, "Service Started", Toast.LENGTH_SHORT).show();
        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.next")) {

            Toast.makeText(this, "Clicked Next", Toast.LENGTH_SHORT).show();
            SendEMAIL();
            Log.i(LOG_TAG, "Clicked Next");
        }
        else if (intent.getAction().equals("com.marothiatechs.customnotification.action.stopforeground"))
        {
            Log.i(LOG_TAG, "Received Stop Foreground Intent");
            Toast.makeText(this, "Service Stoped", Toast.LENGTH_SHORT).show();
            // stopForeground(true) takes the notification down before stopSelf ends the service.
            stopForeground(true);
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Holds the notification last built by showNotification.
     */
    Notification status;
    private void showNotification() {
        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews bigViews = new RemoteViews(getPackageName(),
                R.layout.manual_notification);

        bigViews.setViewVisibility(R.id.img, View.VISIBLE);
        bigViews.setImageViewResource(R.id.img, R.mipmap.ic_launcher);
        bigViews.setTextViewText(R.id.texthead, "Song Title");

        Intent nextIntent = new Intent(this, MannuallyBackup.class);
        nextIntent.setAction("com.marothiatechs.customnotification.action.next");
        // Both PendingIntents use request code 0 and flags 0, but they stay distinct because their
        // intents differ by action, so each click target delivers its own action.
        PendingIntent pnextIntent = PendingIntent.getService(this, 0,
                nextIntent, 0);

        Intent closeIntent = new Intent(this, MannuallyBackup.class);
        closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
        PendingIntent pcloseIntent = PendingIntent.getService(this, 0,
                closeIntent, 0);

        // A tap on touchbackup sends the next action and a tap on tvcanclev sends stopforeground,
        // and both arrive in onStartCommand.
        bigViews.setOnClickPendingIntent(R.id.touchbackup, pnextIntent);
        bigViews.setOnClickPendingIntent(R.id.tvcanclev, pcloseIntent);


        // The builder yields a bare notification whose fields are then set directly: the custom
        // layout as contentView, and FLAG_ONGOING_EVENT so it cannot be swiped away.
        status = new Notification.Builder(this).build();
        status.contentView = bigViews;
        status.flags = Notification.FLAG_ONGOING_EVENT;
        status.icon = R.mipmap.ic_launcher;
        // Id 101 identifies this notification for the foreground state that stopForeground(true)
        // later clears.
        startForeground(101, status);
    }

    private void SendEMAIL() {
        Toast.makeText(this,"SENd MAil",Toast.LENGTH_LONG).show();
    }
}
