/*
 * Drives a home-screen widget that shows one stored note per widget instance. updateAppWidget
 * reads the widget's rows through DBHandler.getWidgetID and Widget_SortbyDate and pushes a full
 * widget_clicked view. A note row gets its title, text and time, plus a tap that opens
 * New_Full_Checklist or EditNotes; a widget without rows or stored ids shows the lin_click prompt,
 * whose tap broadcasts ACTION_POPUP back here to start Widget_popup. An ACTION_TOAST broadcast
 * copies the chosen note into static fields and re-renders that widget. A widget deletion removes
 * its row and its id from the comma-separated WIDGET_Home_ID list kept by UserSessionManager;
 * static fields carry values between broadcasts, while instance fields are filled again within
 * each call.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.EditNotes;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.New_Full_Checklist;
import co.quarotia.TeleNotes.R;
import co.quarotia.TeleNotes.widget_been;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class New_Widget_Provider extends AppWidgetProvider {
    /**
     * ACTION_POPUP and ACTION_UPDATE_CLICK come back to this provider through the PendingIntents
     * built in updateAppWidget; ACTION_TOAST is the action Widget_popup and Globleclass send. The
     * strings must stay equal on both sides.
     */
    public static final String EXTRA_STRING = "com.jayman.widgets.EXTRA_STRING";
    public static final String ACTION_TOAST = "com.sample.widgets.ACTION_TOAST";
    public static final String ACTION_POPUP = "com.jayman.widgets.ACTION_POPUP_START";
    public static final String ACTION_UPDATE_CLICK = "action_click_image";
    /**
     * ID is the numeric note id from the last ACTION_TOAST, later sent as "oldid" with
     * ACTION_UPDATE_CLICK; IDD is the widget id from that same broadcast and is the target of its
     * partial update.
     */
    public static int ID = 0;
    public static int IDD = 0;
    public static int flag = 0;
    /**
     * Note fields copied from the last ACTION_TOAST; initViews reads them and updateAppWidget
     * passes stname as the "name" extra. Being static, they outlive the receiver instance that set
     * them.
     */
    static String stnumber = null;
    static String stname = null;
    static String stdiscription = null;
    static String stdate = null;
    static String sttime = null;
    /**
     * Starts as "0"; ACTION_TOAST overwrites it with the "ID" extra, and a missing or non-numeric
     * extra makes Integer.parseInt throw NumberFormatException.
     */
    static String id = "0";
    static String join = null;
    static String oldid = null;
    /**
     * Instance fields are assigned inside each callback before use, so they hold nothing from an
     * earlier broadcast that a later one relies on.
     */
    DBHandler dbHandler;
    UserSessionManager sessionManager;
    HashMap<String, String> user;
    int islist;
    int istrash;
    int idd = 0;
    int sid = 0;
    int mcounter = 0;
    String getids = null;
    /**
     * The stored WIDGET_Home_ID string split on commas, e.g. "4,9" becomes ["4", "9"].
     */
    List<String> listString = new ArrayList<>();
    ArrayList<widget_been> listWidget = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();

        // Must be set before anything else: super.onReceive at the end routes update broadcasts to
        // onUpdate, and both onUpdate and the ACTION_TOAST branch reach updateAppWidget, which
        // queries dbHandler.
        dbHandler = new DBHandler(context);


        // Sent when a note is picked for a widget: the picked fields are stored, then the widget
        // identified by the EXTRA_APPWIDGET_ID extra is redrawn from the database.
        if (intent.getAction().equals(ACTION_TOAST)) { /* Here Checking For List Item Click */
            Log.e("IN", "ACTION_TOAST");
            id = intent.getExtras().getString("ID");
            stnumber = intent.getExtras().getString("Number");
            stname = intent.getExtras().getString("Name");
            stdiscription = intent.getExtras().getString("MSg");
            sttime = intent.getExtras().getString("Time");
            stdate = intent.getExtras().getString("Date");
            // A missing widget id extra reads as 0.
            idd = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
            islist = intent.getExtras().getInt("ISLIST", 0);
            istrash = intent.getExtras().getInt("ISTRASH", 0);
            ID = Integer.parseInt(id);
            Log.e("idd", "" + idd);
            Log.e("id", "" + id);
            Log.e("stnumber", "" + stnumber);
            Log.e("stname", "" + stname);
            Log.e("Vstdiscription", "" + stdiscription);
            IDD = idd;
            Log.e("IDD", "" + IDD);
            sessionManager = new UserSessionManager(context);
            user = sessionManager.getUserDetails();
            getids = user.get(Globleclass.WIDGET_Home_ID);
            Log.e("getids", "" + getids);
            if (getids != null) {
                listString = new ArrayList<String>(Arrays.asList(getids.split(",")));
                Log.e("listString", "" + listString);
            }
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews mView = new RemoteViews(context.getPackageName(), R.layout.widget_clicked);
            // Only the rows of the note this widget shows; getWidgetID gives 0, so no rows, when it
            // has none.
            listWidget = dbHandler.Widget_SortbyDate(dbHandler.getWidgetID(idd));
            for (int i = 0; i < listWidget.size(); i++) {


                Log.e("listwidget", listWidget.get(i).getDescription());
                // A row without a name shows the empty prompt instead of the title and text.
                if (listWidget.get(i).getName() == null) {

                    mView.setViewVisibility(R.id.lin_click, View.VISIBLE);
                    mView.setViewVisibility(R.id.tvTitle, View.GONE);
                    mView.setViewVisibility(R.id.tvdesc, View.GONE);

                } else {
                    /*Check List*/

                    if (listWidget.get(i).getIslist() != 0) {
                        Log.e("In", "ISLIST !0");


                        // Checklist text is split on the bullet sign and the text before the first
                        // bullet is dropped. For example, "Shop●milk●eggs" gives ["Shop", "milk",
                        // "eggs"], then ["milk", "eggs"], and the view shows "●milk\n●eggs".
                        List<String> myList = new ArrayList<String>(Arrays.asList(listWidget.get(i).getDescription().split("●")));

                        myList.remove(0);
                        join = TextUtils.join("\n●", myList);
                        mView.setTextViewText(R.id.tvdesc, "●" + join);
                    } else {
                        Log.e("In", "ISLIST 0");


                        mView.setTextViewText(R.id.tvdesc, listWidget.get(i).getDescription());
                    }


                    mView.setViewVisibility(R.id.lin_click, View.GONE);
                    mView.setViewVisibility(R.id.tvTitle, View.VISIBLE);
                    mView.setViewVisibility(R.id.tvdesc, View.VISIBLE);
                }
                // This pushes a complete RemoteViews with click handlers for idd. The mView
                // applied after the loop is a partial update, so those handlers stay.
                updateAppWidget(context, appWidgetManager, idd);

                // Title and time go into mView after the full update, so the partial update below
                // lays them over it.
                mView.setTextViewText(R.id.tvTitle, listWidget.get(i).getName());


                mView.setTextViewText(R.id.txvWidgetTitle, listWidget.get(i).getTime());


                ComponentName tCN = new ComponentName(context,
                        New_Widget_Provider.class);


            }
// Instruct the widget manager to update the widget
            appWidgetManager.partiallyUpdateAppWidget(IDD, mView);


        } else if (intent.getAction().equals(ACTION_POPUP)) {/*HERE To show Popup*/
            // oldid is the shown note's uid when the tap came from a note row; the empty-prompt
            // intents set no "oldid", so it reads as null.
            oldid = extras.getString("oldid");

            Log.e("Recevied-oldid", "" + oldid + "<");
            idd = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
            //starting popup activity
            Log.e("IN", "ACTION_POPUP");
            if (id != null && id != "0") {

                Intent popUpIntent = new Intent(context, Widget_popup.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver context,
                // which has no task of its own. Both branches start the popup with the same
                // extras.
                popUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                popUpIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, idd);
                popUpIntent.putExtra("oldid", oldid);

                context.startActivity(popUpIntent);


            } else {

                Intent popUpIntent = new Intent(context, Widget_popup.class);
                popUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                popUpIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, idd);
                popUpIntent.putExtra("oldid", oldid);

                context.startActivity(popUpIntent);
            }

        } else if (intent.getAction().equals(ACTION_UPDATE_CLICK)) {
            // Only reads and logs the extras; oldid here is the string form of the static ID at
            // the time updateAppWidget built the intent.
            oldid = extras.getString("oldid");
            Log.e("Recevied-oldid", "" + oldid + "<");
            idd = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
            Log.e("idd", "" + idd);
            String name = extras.getString("name");
            Log.e("name", "" + name);

            Log.e("IN", "ACTION_UPDATE_CLICK");


        } else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())) { /* Here checking for widget Delete */
            sessionManager = new UserSessionManager(context);
            user = sessionManager.getUserDetails();
            getids = user.get(Globleclass.WIDGET_Home_ID);
            Log.e("getids", "" + getids + "<");
            // A missing extra defaults to AppWidgetManager.INVALID_APPWIDGET_ID,
            // so nothing is deleted in that case.
            int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // Use the appWidgetId to delete the specific widget's data.
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

                if (getids != null) {
                    listString = new ArrayList<String>(Arrays.asList(getids.split(",")));
                    Log.e("listString", "" + listString);
                    // gid is the widget-table id for this home-screen widget. Its row is deleted
                    // first, then gid is dropped from the stored list: "4,9" with gid 9 becomes
                    // "4", and "9" alone becomes an empty list, stored as null. A gid that is not
                    // in the list leaves the stored string unchanged.
                    int gid = dbHandler.getWidgetID(appWidgetId);
                    dbHandler.deleteSingleWidget(String.valueOf(gid));

                    Log.e("gid", "" + gid);
                    if (listString.contains(String.valueOf(gid))) {
                        listString.remove(String.valueOf(gid));
                        if (listString.size() == 0) {
                            sessionManager.WIDGET_VIEW(null);
                        } else {
                            String joined = TextUtils.join(",", listString).trim();
                            Log.e("joined", "" + joined);

                            sessionManager.WIDGET_VIEW(joined);

                        }
                    }

                }
                onDeleted(context, new int[]{appWidgetId});
            }

            Toast.makeText(context, "Widget deleted", Toast.LENGTH_LONG).show();
        } else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(intent.getAction())) {
            //Do things in here when a widget is created.
            Toast.makeText(context, "Widget Created", Toast.LENGTH_LONG).show();
            Log.e("Widget", "Created");
        }
        // AppWidgetProvider.onReceive then dispatches the standard widget actions to onUpdate,
        // onDeleted, onEnabled and onDisabled.
        super.onReceive(context, intent);


    }


    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created

        Log.e("IN", "onEnabled");

        super.onEnabled(context);


    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        Log.e("IN", "onDisabled");
        Log.e("id", id + "onDisabled");
        if (id != null && id != "0") {
        }
        super.onDisabled(context);
    }

    @SuppressLint("NewApi")
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        // Update each of the widgets
        for (int i = 0; i < appWidgetIds.length; ++i) {
            // Each widget id is rendered independently; an empty array updates nothing.
            updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);




    }


    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Enter relevant functionality for when a widget is deleted

        Log.e("IN", "onDeleted");
        if (id != null && id != "0") {
        }
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Builds a widget_clicked view from the static fields of the last ACTION_TOAST, showing the
     * date in the header and the empty prompt while stname is null.
     */
    private RemoteViews initViews(Context context, AppWidgetManager widgetManager,
                                  int widgetId, int fg) {
        Log.e("fg", "->" + fg);

        RemoteViews mView = null;
        Log.e("flag", "in 0");
        mView = new RemoteViews(context.getPackageName(), R.layout.widget_clicked);

        /* Set Wiget Item in widget List to Show */
        Intent intent = new Intent(context, WidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // A time-based action and a data URI made from the intent itself keep this intent from
        // matching earlier ones under Intent.filterEquals.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        mView.setTextViewText(R.id.tvTitle, stname);
        mView.setTextViewText(R.id.tvdesc, stdiscription);
        mView.setTextViewText(R.id.txvWidgetTitle, stdate);
        if (stname == null) {
            mView.setViewVisibility(R.id.lin_click, View.VISIBLE);
            mView.setViewVisibility(R.id.tvTitle, View.GONE);
            mView.setViewVisibility(R.id.tvdesc, View.GONE);
        } else {
            mView.setViewVisibility(R.id.lin_click, View.GONE);
            mView.setViewVisibility(R.id.tvTitle, View.VISIBLE);
            mView.setViewVisibility(R.id.tvdesc, View.VISIBLE);
        }


        return mView;
    }


    /**
     * Pushes a complete view for one widget, choosing among a note row, a widget without rows and
     * a user without stored ids, then always wires the header tap to ACTION_UPDATE_CLICK.
     */
    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                 int appWidgetId) {
        sessionManager = new UserSessionManager(context);
        user = sessionManager.getUserDetails();
        getids = user.get(Globleclass.WIDGET_Home_ID);
        Log.e("getids", "" + getids);
        if (getids != null) {
            listString = new ArrayList<String>(Arrays.asList(getids.split(",")));
        }
        Log.e("listString", "" + listString);
        /*Set Widget Value on Button heading*/

        RemoteViews mView = new RemoteViews(context.getPackageName(), R.layout.widget_clicked);
        // dbHandler must already be set; onReceive assigns it before any path reaches this method.
        listWidget = dbHandler.Widget_SortbyDate(dbHandler.getWidgetID(appWidgetId));
        if (getids != null && getids != "0") {


            // A widget with no row in the widget table falls back to the empty prompt, the same
            // as having no stored ids.
            if (listWidget.size() != 0) {
                // Every row overwrites the same texts and tap targets, so with several rows the
                // last one in the list is what the widget shows.
                for (int i = 0; i < listWidget.size(); i++) {
                    mView.setTextViewText(R.id.tvTitle, listWidget.get(i).getName());


                    mView.setTextViewText(R.id.tvdesc, listWidget.get(i).getDescription());
                    mView.setTextViewText(R.id.txvWidgetTitle, listWidget.get(i).getTime());

                    if (listWidget.get(i).getName() == null) {

                        mView.setViewVisibility(R.id.lin_click, View.VISIBLE);
                        mView.setViewVisibility(R.id.tvTitle, View.GONE);
                        mView.setViewVisibility(R.id.tvdesc, View.GONE);

                    } else {
                        mView.setViewVisibility(R.id.lin_click, View.GONE);
                        mView.setViewVisibility(R.id.tvTitle, View.VISIBLE);
                        mView.setViewVisibility(R.id.tvdesc, View.VISIBLE);
                        /*Check List*/

                        if (listWidget.get(i).getIslist() != 0) {
                            Log.e("In", "ISLIST !0");

                            List<String> myList = new ArrayList<String>(Arrays.asList(listWidget.get(i).getDescription().split("●")));

                            // The items after the first bullet go to New_Full_Checklist as the
                            // "test" list, with the whole text as "joined".
                            myList.remove(0);

                            Intent i1 = new Intent(context, New_Full_Checklist.class);
                            // PendingIntent matching ignores extras, so the per-widget data URI
                            // and the appWidgetId request code keep each widget's tap separate.
                            // Without them, FLAG_UPDATE_CURRENT would make widgets overwrite each
                            // other's note extras.
                            Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"), String.valueOf(appWidgetId));
                            i1.putStringArrayListExtra("test", (ArrayList<String>) myList);
                            i1.putExtra("joined", listWidget.get(i).getDescription());
                            i1.putExtra("title", listWidget.get(i).getName());
                            i1.putExtra("ID", String.valueOf(listWidget.get(i).getUid()));
                            i1.putExtra("From", "main");
                            i1.setData(data);
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, i1, PendingIntent.FLAG_UPDATE_CURRENT);

                            mView.setOnClickPendingIntent(R.id.linmain, pendingIntent);
                        } else {
                            Log.e("In", "ISLIST 0");

                            Intent i1 = new Intent(context, EditNotes.class);
                            Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"), String.valueOf(appWidgetId));
                            i1.putExtra("ID", String.valueOf(listWidget.get(i).getUid()));
                            i1.putExtra("Number", listWidget.get(i).getNo());
                            i1.putExtra("MSg", listWidget.get(i).getDescription());
                            i1.putExtra("Date", listWidget.get(i).getDate());
                            i1.putExtra("Time", listWidget.get(i).getTime());
                            i1.setData(data);

                            i1.putExtra("Name", listWidget.get(i).getName());
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, i1, PendingIntent.FLAG_UPDATE_CURRENT);

                            mView.setOnClickPendingIntent(R.id.linmain, pendingIntent);

                        }
                    }


                    // Tapping the launcher image or the prompt sends ACTION_POPUP back to this
                    // provider with the note's uid as "oldid".
                    Intent intent = new Intent(context, New_Widget_Provider.class);
                    intent.setAction(ACTION_POPUP);
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    intent.putExtra("oldid", String.valueOf(listWidget.get(i).getUid()));
                    intent.putExtra("name", listWidget.get(i).getName());
                    // This reuses appWidgetId as the request code, as the ACTION_UPDATE_CLICK
                    // intent does; the differing actions keep the two PendingIntents distinct.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    mView.setOnClickPendingIntent(R.id.widgetImgLauncher, pendingIntent);
                    mView.setOnClickPendingIntent(R.id.lin_click, pendingIntent);

                }
            } else {
                // Ids are stored but this widget has no rows, so it shows the prompt; the intent
                // carries no "oldid".
                mView.setViewVisibility(R.id.lin_click, View.VISIBLE);
                mView.setViewVisibility(R.id.tvTitle, View.GONE);
                mView.setViewVisibility(R.id.tvdesc, View.GONE);

                Log.e("in", "ALL Empty");
                Intent intent = new Intent(context, New_Widget_Provider.class);
                intent.setAction(ACTION_POPUP);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                intent.putExtra("name", stname);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                mView.setOnClickPendingIntent(R.id.widgetImgLauncher, pendingIntent);
                mView.setOnClickPendingIntent(R.id.lin_click, pendingIntent);
            }
        } else {
            // No widget ids are stored for the user, so the prompt is shown.
            mView.setViewVisibility(R.id.lin_click, View.VISIBLE);
            mView.setViewVisibility(R.id.tvTitle, View.GONE);
            mView.setViewVisibility(R.id.tvdesc, View.GONE);

            Intent intent = new Intent(context, New_Widget_Provider.class);
            intent.setAction(ACTION_POPUP);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("name", stname);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            mView.setOnClickPendingIntent(R.id.widgetImgLauncher, pendingIntent);
            mView.setOnClickPendingIntent(R.id.lin_click, pendingIntent);
        }


        Intent intent2 = new Intent(context, New_Widget_Provider.class);
        intent2.setAction(ACTION_UPDATE_CLICK);
        intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent2.putExtra("oldid", String.valueOf(ID));
        intent2.putExtra("name", stname);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, appWidgetId, intent2,
                PendingIntent.FLAG_UPDATE_CURRENT);

        mView.setOnClickPendingIntent(R.id.txvWidgetTitle, pendingIntent2);

        // A full update replaces whatever view the widget had, including earlier tap targets.
        appWidgetManager.updateAppWidget(appWidgetId, mView);

    }
}
