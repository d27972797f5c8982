/*
 * Lets the user pick a note to show on a widget and keeps two records of that choice in step.
 * onCreate loads the notes from SortbyDate and reads the widget id and the previously shown note
 * id, oldid, from the intent extras. It also loads the comma-separated list of shown note ids from
 * the user session. onItemClicked sends the chosen note's fields to New_Widget_Provider in a
 * broadcast. Depending on oldid, it then adds, updates or replaces the widget's row through
 * DBHandler and rewrites the session list before closing.
 */
package co.quarotia.TeleNotes.Widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.R;
import co.quarotia.TeleNotes.User;
import co.quarotia.TeleNotes.widget_been;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Widget_popup extends AppCompatActivity  implements Popup_Widget_Adpter.ViewHolder.ClickListener {
    private RecyclerView recyclerView;
    int appWidgetId;
    TextView empty_view;
    LinearLayoutManager layoutManager;
    TextView textheader;
    ArrayList<User> users=null;
    UserSessionManager session;
    DBHandler dbHandler;
    Popup_Widget_Adpter noteAdapter;


    String oldid=null;
    /**
     * Note ids currently shown on widgets, loaded from the session and saved back joined by
     * commas; it starts empty when the session holds none.
     */
    List<String> ids = new ArrayList<>();

    HashMap<String, String> user = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globleclass.dynamictheme(this);
         // Window features must be requested before setContentView, or the framework throws.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_popup);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        dbHandler=new DBHandler(this);
        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();
        String getids = user.get(Globleclass.WIDGET_Home_ID);


        if (getids != null) {
            // For example, a stored "3,5" gives [3, 5]. split keeps any spaces around the ids, and
            // the Arrays.asList view is copied into an ArrayList so that add and remove work
            // later.
            ids = new ArrayList<String>(Arrays.asList(getids.split(",")));
        }

        Intent intent=getIntent();
        Bundle extras=intent.getExtras();
        if (extras!=null){
            // "appWidgetId" is the same key as AppWidgetManager.EXTRA_APPWIDGET_ID and reads 0
            // when absent. oldid stays null when the caller sends none, which selects the
            // first-pick branch in onItemClicked.
            appWidgetId=extras.getInt("appWidgetId");
            oldid=extras.getString("oldid");
        }


        empty_view = (TextView) findViewById(R.id.empty_view);

        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.usersList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        textheader=(TextView)findViewById(R.id.textheader);
        users= dbHandler.SortbyDate();

        noteAdapter = new Popup_Widget_Adpter(this, users, R.layout.activity_view_record, this);

        recyclerView.setAdapter(noteAdapter);

        if(noteAdapter.getItemCount()==0){
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);

        }

    }

    @Override
    public void onItemClicked(int position) {

        String stNo = users.get(position).getNo();
        String stmsg = users.get(position).getDescription();
        String stdate = users.get(position).getDate();
        String sttime = users.get(position).getTime();
        String stName=users.get(position).getName();
        String stDur=users.get(position).getDur();
        String stType=users.get(position).getType();
        int islist=users.get(position).getISLISt();
        int istrash=users.get(position).getIstrash();

        Log.e("Value Of Sttitle", stNo + "");
        Log.e("Value Of stmsg", stmsg + "");
        Log.e("Value Of stdate", stdate + "");
        Log.e("Value Of sttime", sttime + "");
        Log.e("Value Of ID__", users.get(position).getId() + "");
        Log.e("islist", islist + "");
        Log.e("oldid", oldid + "<");

        // The last path segment carries the widget id; this URI becomes the data of whichever
        // broadcast is sent below.
        Uri data = Uri.withAppendedPath(Uri.parse(
                "\"ABCD\"" + "://widget/id/"), String.valueOf(appWidgetId)
        );





        // There are three cases by oldid: no pick yet, the same note picked again, or a different
        // note. All three send the same broadcast and differ only in how the widget table and the
        // session list change.
        if (oldid==null){

            Log.e("in","first");
            Intent intent = new Intent(this, New_Widget_Provider.class);
            intent.setAction("com.sample.widgets.ACTION_TOAST");
            intent.putExtra("ID", users.get(position).getId());
            intent.putExtra("Number", stNo);
            intent.putExtra("MSg", stmsg);
            intent.putExtra("Date", stdate);
            intent.putExtra("Time", sttime);
            intent.setData(data);
            intent.putExtra("Name",stName);
            intent.putExtra("Dur",stDur);
            intent.putExtra("Type",stType);
            intent.putExtra("ISLIST",islist);
            intent.putExtra("ISTRASH",users.get(position).getIstrash());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            sendBroadcast(intent);

            // parseInt needs a numeric note id, and the broadcast above has already been sent by
            // the time it runs.
            dbHandler.addWidget(new widget_been(Integer.parseInt(users.get(position).getId()),appWidgetId,stName,stNo,sttime,islist,istrash,stdate,stmsg));

            if(ids.size()==0){
                ids.clear();
                Log.e("ids","ids 0"+ids);}
            // ids is a plain list, so an id already present is appended again. For example, a
            // stored "4" and a pick of "9" save "4,9".
            ids.add(users.get(position).getId().trim());

            Log.e("ids",""+ids);

            Log.e("ids",""+ids);
            String joined = TextUtils.join(",", ids).trim();
            Log.e("joined",""+joined);
            // The whole joined list is written back, replacing the stored string.
            session.WIDGET_VIEW(joined);




        }else if(oldid.equals(users.get(position).getId())){

            Log.e("in","sameid");
            Intent intent = new Intent(this, New_Widget_Provider.class);
            intent.setAction("com.sample.widgets.ACTION_TOAST");
            intent.putExtra("ID", users.get(position).getId());
            intent.putExtra("Number", stNo);
            intent.putExtra("MSg", stmsg);
            intent.putExtra("Date", stdate);
            intent.putExtra("Time", sttime);
            intent.putExtra("Name",stName);
            intent.putExtra("Dur",stDur);
            intent.putExtra("Type",stType);
            intent.setData(data);
            intent.putExtra("ISLIST",islist);
            intent.putExtra("ISTRASH",users.get(position).getIstrash());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            sendBroadcast(intent);


            // Same note, so the row is updated in place and ids is left as it was.
            dbHandler.updateWidget(new widget_been(Integer.parseInt(users.get(position).getId()),appWidgetId,stName,stNo,sttime,islist,istrash,stdate,stmsg));

            Log.e("ids",""+ids);

        }else {

            Log.e("in","diff");

            Intent intent = new Intent(this, New_Widget_Provider.class);
            intent.setAction("com.sample.widgets.ACTION_TOAST");
            intent.putExtra("ID", users.get(position).getId());
            intent.putExtra("Number", stNo);
            intent.putExtra("MSg", stmsg);
            intent.putExtra("Date", stdate);
            intent.putExtra("Time", sttime);
            intent.putExtra("Name",stName);
            intent.putExtra("Dur",stDur);
            intent.putExtra("Type",stType);
            intent.setData(data);
            intent.putExtra("ISLIST",islist);
            intent.putExtra("ISTRASH",users.get(position).getIstrash());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            sendBroadcast(intent);



            // The row for the previously shown note is dropped before the new pick's row is added.
            dbHandler.deleteSingleWidget(oldid);

            dbHandler.addWidget(new widget_been(Integer.parseInt(users.get(position).getId()),appWidgetId,stName,stNo,sttime,islist,istrash,stdate,stmsg));
            // remove takes out only the first equal entry. For example, stored "3,5" with oldid
            // "3" and a pick of "8" saves "5,8". An oldid that is not in the list leaves it
            // unchanged apart from the append.
            if (ids.contains(oldid)){
                ids.remove(oldid);
            }
            ids.add(users.get(position).getId().trim());

            Log.e("ids",""+ids);

            Log.e("ids",""+ids);
            String joined = TextUtils.join(",", ids).trim();
            Log.e("joined",""+joined);
            session.WIDGET_VIEW(joined);


        }

       // Runs after every branch, closing the picker once the choice has been sent and stored.
       finish();



    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Long presses are left unhandled.
        return false;
    }
}
