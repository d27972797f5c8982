/*
 * Drives a home-screen widget that shows either a note list filled by WidgetService or the
 * widget_clicked layout, chosen by the static flag. onReceive reads the flag from an incoming
 * broadcast, stores it through setFlag and calls onUpdate. onUpdate rebuilds each widget's views
 * through initViews and wires two broadcasts back to this class: list item taps send ACTION_TOAST,
 * and the launcher image sends ACTION_APPWIDGET_UPDATE carrying the flag and the widget id.
 * Because flag is static, all instances in the process share one mode, and onDeleted resets it to
 * 0.
 */
package co.quarotia.TeleNotes.Widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import co.quarotia.TeleNotes.R;

public class WidgetProvider extends AppWidgetProvider {

    /**
     * Intent Actions And Extras
     */
    public static final String ACTION_TOAST = "com.example.widgets.ACTION_TOAST";

    public static final String ACTION_UPDATE_CLICK = "action_click_image";
    public static final String EXTRA_STRING = "com.example.widgets.EXTRA_STRING";

    /**
     * Mode shared by every instance: 0 builds the list layout, any other value builds
     * widget_clicked.
     */
    public static int flag=0;
   /**
    * Assigned only in the update branch of onReceive; the toast branch uses whatever value the
    * field already holds.
    */
   int idd=0;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (intent.getAction().equals(ACTION_TOAST)) {

            // For list taps the extras come from the item's fill-in intent, which the platform
            // merges into the ACTION_TOAST template set in onUpdate.
            String item = intent.getExtras().getString(EXTRA_STRING);
            Toast.makeText(context,item, Toast.LENGTH_LONG).show();
            // A missing "flage" extra reads as 0, which puts every widget back on the list layout
            // in the onUpdate call below.
            flag= intent.getIntExtra("flage",0);
            setFlag(flag);
            Log.e("hear","ACTION_TOAST");
            Log.e("flag",flag+"");
            AppWidgetManager appWidgetManager = null;

            RemoteViews mView = new RemoteViews(context.getPackageName(), R.layout.widget_clicked);

            ComponentName thisWidget = new ComponentName(context.getPackageName(), WidgetProvider.class.getName());


            // This targets every instance of this provider, so all switch to widget_clicked, not
            // only the tapped one; onUpdate keeps their click intents.
            onUpdate(context, AppWidgetManager.getInstance(context), AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget));
            initViews( context,appWidgetManager,idd,flag);



        }    else  if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)  ) {
            // The launcher image's intent carries the flag that was current when its views were
            // built, so a tap re-applies that mode. An update broadcast without "flage" or
            // EXTRA_APPWIDGET_ID, such as one from the system, yields flag 0 and widget id 0.
            flag= intent.getIntExtra("flage",0);
            setFlag(flag);
            idd=extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
            Log.e("hear","ACTION_Update");
            Log.e("flag",flag+"");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            ComponentName thisWidget = new ComponentName(context.getPackageName(), WidgetProvider.class.getName());
            int[] allWidgetIds2 = { idd };
            // Only the tapped widget is rebuilt. The single-id extra is not the
            // EXTRA_APPWIDGET_IDS array the base class reads, so super.onReceive does not run
            // onUpdate a second time for this intent.
            onUpdate(context, appWidgetManager, allWidgetIds2);

        }
        super.onReceive(context,intent);
    }

    @SuppressLint("NewApi")
    @Override
 public void onUpdate(Context context, AppWidgetManager appWidgetManager,         int[] appWidgetIds) {


        for (int widgetId : appWidgetIds) {
            RemoteViews mView = initViews( context,appWidgetManager,widgetId,flag);

            Intent onItemClick = new Intent(context, WidgetProvider.class);
            onItemClick.setAction(ACTION_TOAST);
            // Every widget builds this same intent with request code 0, so all of them share one
            // template PendingIntent.
            onItemClick.setData(Uri.parse(onItemClick.toUri(Intent.URI_INTENT_SCHEME)));

            PendingIntent onClickPendingIntent = PendingIntent.getBroadcast(context,
                    0, onItemClick, PendingIntent.FLAG_UPDATE_CURRENT);


            mView.setPendingIntentTemplate(R.id.widgetCollectionList,onClickPendingIntent);


            Log.e("flag in update","->"+flag);
            Log.e("getFlag","->"+getFlag());
            Intent intentSync = new Intent(context, WidgetProvider.class);
            // The flag is captured now; a later setFlag reaches this intent only when onUpdate
            // runs again and FLAG_UPDATE_CURRENT replaces its extras.
            intentSync.putExtra("flage",getFlag());
            intentSync.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intentSync.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // widgetId as the request code keeps one PendingIntent per widget; with a shared code,
            // FLAG_UPDATE_CURRENT would overwrite the widget id extra for all of them.
            PendingIntent pendingSync = PendingIntent.getBroadcast(context, widgetId, intentSync,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mView.setOnClickPendingIntent(R.id.widgetImgLauncher, pendingSync);

            appWidgetManager.updateAppWidget(widgetId, mView);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @SuppressLint("NewApi")
    private RemoteViews initViews(Context context,
                                  AppWidgetManager widgetManager, int widgetId, int fg) {
        RemoteViews mView;
        Log.e("fg","->"+fg);
        if (fg==0){
            Log.e("flag","in 0");
            mView = new RemoteViews(context.getPackageName(),
                    R.layout.widget_provider_layout
            );


            Intent intent = new Intent(context, WidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

            // A fresh action on each build makes this service intent unequal to earlier ones, so
            // the host treats it as a new adapter intent.
            intent.setAction(Long.toString(System.currentTimeMillis()));

            // Encoding the intent into its data URI lets the widget id extra take part in intent
            // equality, which extras alone do not.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));


            mView.setRemoteAdapter( widgetId, R.id.widgetCollectionList, intent);
        }else {
            Log.e("flag","in !0");
            mView = new RemoteViews(context.getPackageName(),
                    R.layout.widget_clicked
            );
        }

        return mView;
    }


    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // flag is static, so deleting any one widget resets the mode of all remaining widgets too.
        flag=0;
        super.onDeleted(context, appWidgetIds);
    }

    private PendingIntent getPendingSelfIntent(Context context,
                                               String action, int id) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // Request code 0 and no flags mean that calls with the same action return one shared
        // PendingIntent, keeping the id extra from the first call.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }


    public static int getFlag() {
        Log.e("in","getFlag"+flag);
        return flag;
    }

    /**
     * The parameter shadows the field, so the class name is needed to reach the static.
     */
    public static void setFlag(int flag) {
        Log.e("in","set flage"+flag);
        WidgetProvider.flag = flag;
    }
}
