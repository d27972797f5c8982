/*
 * Lets the user pick a note for a widget and records that pick. onCreate reads the widget id from
 * the "ID" extra and lists the notes returned by SortbyDate_SECret, or shows an empty view when
 * there are none. A tap in onItemClicked packs the note into one separator-joined record and
 * stores it in the "Data" preferences under "Widget" plus the widget id. It then swaps the
 * note-to-widget link in Globleclass and sends ACTION_APPWIDGET_UPDATE to WIDGET_PRO before
 * closing. In this class, getWidgetData and saveToPreferences are the only reader and writer of
 * that store.
 */
package co.quarotia.TeleNotes.Widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.R;
import co.quarotia.TeleNotes.User;

import java.util.ArrayList;
import java.util.HashMap;

public class Widget_POP_LIst extends AppCompatActivity implements Popup_Widget_Adpter.ViewHolder.ClickListener {
    private RecyclerView recyclerView;
    int idd;
    TextView empty_view;
    LinearLayoutManager layoutManager;
    TextView textheader;
    ArrayList<User> users = null;
    DBHandler dbHandler;
    Popup_Widget_Adpter noteAdapter;
    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent has no "ID" extra, and picks are then
     * stored under that id's key.
     */
    int thisWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    String oldid = null;
    boolean toucFlag = false;

    HashMap<String, String> user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_popup);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Log.e("in", "Widget_POP_List");
        dbHandler = new DBHandler(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The id comes from the custom "ID" key; the EXTRA_APPWIDGET_ID value read next is
            // only logged.
            thisWidgetId = extras.getInt("ID", AppWidgetManager.INVALID_APPWIDGET_ID);
            int appWidgetIdExtra = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
            Log.e("in", "bundle not null");
            Log.e("thisWidgetId", thisWidgetId + "<");
            Log.e("tem", appWidgetIdExtra + "<");
        }


        empty_view = (TextView) findViewById(R.id.empty_view);

        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.usersList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        textheader = (TextView) findViewById(R.id.textheader);


        users = dbHandler.SortbyDate_SECret();

        noteAdapter = new Popup_Widget_Adpter(this, users, R.layout.activity_view_record, this);

        recyclerView.setAdapter(noteAdapter);

        // Visibility is decided after the adapter is set, so an empty query result shows the
        // empty-state text instead of a blank list.
        if (noteAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }

    }

    /**
     * This is a method that gets an ID of the
     * widget for which the configuration activity has been launched
     */
    void getIdOfCurrentWidget(Bundle savedInstanceState) {
        // Set the result to CANCELED. This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.

        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            thisWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            String getWidgetData = getWidgetData("Widget" + thisWidgetId);

            if (getWidgetData != null) {
            }
        }


        // Without a valid id there is no widget to configure, so the activity closes and the host
        // receives the CANCELED result set above.
        if (thisWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }

    @Override
    public void onItemClicked(int position) {

        toucFlag = true;

        // position indexes users, the same list handed to the adapter, so it matches the tapped
        // row as long as the list is not reloaded.
        String stNo = users.get(position).getNo();
        String stmsg = users.get(position).getDescription();
        String stdate = users.get(position).getDate();
        String sttime = users.get(position).getTime();
        String stName = users.get(position).getName();
        String stDur = users.get(position).getDur();
        String stType = users.get(position).getType();
        int islist = users.get(position).getISLISt();
        int istrash = users.get(position).getIstrash();
        int issecret = users.get(position).getIssecret();

        Log.e("Value Of Sttitle", stNo + "");
        Log.e("Value Of stmsg", stmsg + "");
        Log.e("Value Of stdate", stdate + "");
        Log.e("Value Of sttime", sttime + "");
        Log.e("Value Of ID__", users.get(position).getId() + "");
        Log.e("islist", islist + "");
        Log.e("oldid", oldid + "<");
        Log.e("issecret", issecret + "<");

        // getId must parse as an int, or parseInt throws before anything is saved.
        String getStringPos = dbHandler.geCheckPosi(Integer.parseInt(users.get(position).getId()));
        Log.e("getStringPos", getStringPos + "<");
        String seprator = "♦♦";
        // Nine fields in fixed order: id, number, name, date, time, description, islist,
        // getStringPos, issecret. Only field 0 is read back, and because the id comes first, a
        // "♦♦" inside a later field such as the description cannot shift it. For example, id "12"
        // and number "555" start the record as "12♦♦555♦♦".
        String save = users.get(position).getId() + seprator + stNo + seprator
                + stName + seprator + stdate + seprator + sttime + seprator + stmsg + seprator
                + islist + seprator + getStringPos + seprator + issecret;

        Log.e("Savw", save + "<");

        // A re-pick drops the link of the note the widget showed before, field 0 of its record.
        String getWidgetData = getWidgetData("Widget" + thisWidgetId);
        if (getWidgetData != null) {
            oldid = getWidgetData.split(seprator)[0];
            Globleclass.RemoveUID_ID(this, oldid);
        }
        // Overwrites any earlier record for this widget, so each widget keeps a single pick.
        saveToPreferences("Widget" + thisWidgetId, save.trim());

        // The new link is saved after the old one is dropped. Re-picking the note a widget already
        // shows therefore ends up linked again rather than removed.
        Globleclass.SAVEWIDGET_UID_ID(this, users.get(position).getId(), thisWidgetId);


        Uri data = Uri.withAppendedPath(Uri.parse(
                "\"ABCD\"" + "://widget/id/"), String.valueOf(idd));


        Intent updateIntent = new Intent(this, WIDGET_PRO.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The data URI's last segment and the "ID" extra both carry the widget id; the standard
        // EXTRA_APPWIDGET_ID and EXTRA_APPWIDGET_IDS extras are not set.
        updateIntent.setData(Uri.withAppendedPath(Uri.parse(
                "abcdef" + "://widget/id/"), String.valueOf(thisWidgetId) ));
        updateIntent.putExtra("ID", thisWidgetId);

        sendBroadcast(updateIntent);
        // Closes the picker as soon as the update is sent.
        finish();

    }

    @Override
    public boolean onItemLongClicked(int position) {

        // Long presses do nothing; false reports them as not consumed.
        return false;
    }


    /**
     * @param file_name Key under which the data is saved
     * @param data      Data that is to be saved
     */

    @SuppressLint("WorldWriteableFiles")
    public void saveToPreferences(String file_name, String data) {
        // One "Data" file holds the records of all widgets, each keyed "Widget" plus its id, for
        // example "Widget7".
        SharedPreferences myPrefs = getSharedPreferences("Data", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putString(file_name, data);
        // commit writes synchronously, so the record is persisted before onItemClicked sends its
        // update broadcast.
        prefsEditor.commit();
    }


    /**
     * Returns the data saved under the given key, or null if there is none.
     */

    @SuppressLint("WorldReadableFiles")
    public String getWidgetData(String file_name) {
        SharedPreferences myPrefs = getSharedPreferences("Data", MODE_PRIVATE);
        // Null means the widget has no pick yet, and onItemClicked then skips dropping an old
        // link.
        return myPrefs.getString(file_name, null);
    }

}
