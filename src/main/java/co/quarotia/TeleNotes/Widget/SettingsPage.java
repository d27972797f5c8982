/*
 * Lets the user pick one stored record to show on a home-screen widget, acting as that widget's
 * configuration screen. onCreate reads the widget id from the launching intent, loads records from
 * DBHandler into a RecyclerView through Popup_Widget_Adpter, and shows the empty view when there
 * are none. A tap in onItemClicked packs the chosen record into one separator-joined string and
 * saves it in the private "Data" preferences under "Widget" plus the widget id. It then broadcasts
 * an update to WIDGET_PRO for that id, returns RESULT_OK and closes. Until a record is tapped, the
 * result stays canceled.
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
import android.support.annotation.Nullable;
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

public class SettingsPage extends AppCompatActivity implements Popup_Widget_Adpter.ViewHolder.ClickListener {

    Popup_Widget_Adpter adapter;

    DBHandler dbHandler;
    TextView empty_view;
    int widgetItemId;
    LinearLayoutManager layoutManager;
    /**
     * Filled in onCreate; onItemClicked indexes it by adapter position, so it must stay the same
     * list the adapter shows.
     */
    ArrayList<User> users = null;
    /**
     * Holds the host's widget id; stays INVALID_APPWIDGET_ID when the intent carries none.
     */
    int thisWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    String oldid = null;
    String getStringPos = null;
    /**
     * Set once a record is tapped; onBackPressed reads it.
     */
    boolean toucFlag = false;
    TextView textheader;
    private RecyclerView recyclerView;
    HashMap<String, String> user = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_popup);
        // Lifts StrictMode thread checks on releases after Gingerbread, so the database reads done
        // here on the main thread are not flagged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        dbHandler = new DBHandler(this);
        getIdOfCurrentWidget(savedInstanceState);
        Intent iStaus = getIntent();
        iStaus.getExtras();
        empty_view = (TextView) findViewById(R.id.empty_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.usersList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        textheader = (TextView) findViewById(R.id.textheader);
        users = dbHandler.SortbyDate_SECret();
        adapter = new Popup_Widget_Adpter(this, users, R.layout.activity_view_record, this);
        recyclerView.setAdapter(adapter);
        // Shows either the list or the empty view, never both.
        if ((adapter.getItemCount() == 0)) {
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
    }

    void getIdOfCurrentWidget(Bundle savedInstanceState) {
        // Set first so that leaving before a record is chosen reports cancel to the widget host,
        // which then drops the new widget.
        setResult(RESULT_CANCELED);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            thisWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (this.getWidgetData("Widget" + thisWidgetId) != null) {
            }
        }
        // INVALID_APPWIDGET_ID (0) marks a launch without a widget id, which closes at
        // once; onCreate still runs to the end.
        if (thisWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
            finish();
    }

    @Override
    public void onItemClicked(int position) {
        toucFlag = true;
        String stNo = users.get(position).getNo();
        String stmsg = users.get(position).getDescription();
        String stdate = users.get(position).getDate();
        String sttime = users.get(position).getTime();
        String stName = users.get(position).getName();
        users.get(position).getDur();
        users.get(position).getType();
        int islist = users.get(position).getISLISt();
        users.get(position).getIstrash();
        int issecret = users.get(position).getIssecret();
        Log.e("Value Of Sttitle", stNo + "");
        // A secret note's text is kept out of the log, as it is off the widget.
        if (issecret != 2) Log.e("Value Of stmsg", stmsg + "");
        Log.e("Value Of stdate", stdate + "");
        Log.e("Value Of sttime", sttime + "");
        Log.e("Value Of ID__", users.get(position).getId() + "");
        Log.e("islist", islist + "");
        Log.e("oldid", oldid + "<");
        Log.e("issecret", issecret + "<");
        // Asks DBHandler for a position string for this record id; parseInt throws
        // NumberFormatException if the id is not numeric.
        getStringPos = dbHandler.geCheckPosi(Integer.parseInt(users.get(position).getId()));
        Log.e("getStringPos", getStringPos + "<");
        // Record fields joined by the separator and stored for the widget
        String seprator = "\u2666\u2666";
        // Nine fields in fixed order: id, No, Name, date, time, description, list flag, position
        // string, secret flag. With record id 7 and widget id 12, the value begins with 7 and then
        // the separator, and it is stored under the key Widget12; trim touches only the two ends.
        String save = users.get(position).getId() + seprator + stNo + seprator + stName + seprator + stdate + seprator + sttime + seprator + stmsg + seprator + islist + seprator + getStringPos+seprator+issecret;
        if (issecret != 2) Log.e("Savw", save + "<");
        // Records the link between this record id and the widget id through Globleclass.
        Globleclass.SAVEWIDGET_UID_ID(this, users.get(position).getId(), thisWidgetId);
        saveToPreferences("Widget" + thisWidgetId, save.trim());
        Uri.withAppendedPath(Uri.parse("\"ABCD\"" + "://widget/id/"), String.valueOf(widgetItemId));
        Intent updateIntent = new Intent(this, WIDGET_PRO.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The data URI carries the widget id, so update intents for different widgets do not
        // compare equal under Intent.filterEquals.
        updateIntent.setData(Uri.withAppendedPath(Uri.parse("abcdef" + "://widget/id/"), String.valueOf(thisWidgetId)));
        updateIntent.putExtra("ID", thisWidgetId);
        sendBroadcast(updateIntent);
        // Must come last, because setResultDataToWidget calls finish.
        setResultDataToWidget(RESULT_OK);
    }

    @Override
    public boolean onItemLongClicked(int position) {
        return false;
    }

    /**
     * Sends the same update broadcast as onItemClicked, for any widget id given.
     */
    void updateWidget(int thisWidgetId) {
        Intent updateIntent = new Intent(this, WIDGET_PRO.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.setData(Uri.withAppendedPath(Uri.parse("abcdef" + "://widget/id/"), String.valueOf(thisWidgetId)));
        updateIntent.putExtra("ID", thisWidgetId);
        sendBroadcast(updateIntent);
    }

    /**
     * Puts the widget id into the result intent, as the widget host expects, and then closes the
     * screen.
     */
    void setResultDataToWidget(int result) {
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, thisWidgetId);
        setResult(result, resultValue);
        finish();
    }

    @SuppressLint("WorldWriteableFiles")
    public void saveToPreferences(String file_name, String data) {
        SharedPreferences myPrefs = this.getSharedPreferences("Data", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putString(file_name, data);
        // commit writes synchronously, so the value is stored before onItemClicked broadcasts the
        // update that makes the widget redraw.
        prefsEditor.commit();
    }

    @SuppressLint("WorldReadableFiles")
    public String getWidgetData(String file_name) {
        String data = "";
        SharedPreferences myPrefs = this.getSharedPreferences("Data", MODE_PRIVATE);
        // Returns null when nothing is stored under the key; the empty-string default above is
        // always overwritten.
        data = myPrefs.getString(file_name, null);
        return data;
    }

    @Override
    public void onBackPressed() {
        // Before any tap, the result is set to canceled; after one, finish is called. In both
        // cases super.onBackPressed then closes the screen.
        if (toucFlag == false) {
            setResult(RESULT_CANCELED);
        } else {
            finish();
        }
        super.onBackPressed();
    }
}
