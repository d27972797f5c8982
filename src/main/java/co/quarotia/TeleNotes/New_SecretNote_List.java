/*
 * Shows the notes returned by DBHandler.SelectSecret in a RecyclerView and handles the actions on
 * them from one activity. The adapter calls back onItemClicked and onItemLongClicked. A long press
 * enters selection mode, swaps toolbar for toolbar1 and, through SetLong, stores in pos the row
 * that the single-note buttons read from users. Delete, pin, unlock, font, reminder, share and
 * copy handlers read the adapter's selected positions, the note at pos, or both. They write
 * through dbHandler and Globleclass and send start or stop intents to MultiPinNotification and
 * PinNotofication, depending on which of those services is running. After trashing notes or
 * changing fonts the activity finishes and restarts from its own intent, so a fresh onCreate
 * reloads users; nothing reloads the list in place.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.PinNotofication;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.Widget.Alert_CopyTitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Receives row taps and long presses from MultiSelectRecyclerViewAdapter through its
 * ViewHolder.ClickListener interface. The adapter is built with this activity as that listener, so
 * the selected positions live in the adapter while the toolbars and button rows that reflect them
 * live here.
 */
public class New_SecretNote_List extends AppCompatActivity implements MultiSelectRecyclerViewAdapter.ViewHolder.ClickListener {

    /**
     * toolbar is the normal action bar and toolbar1 replaces it while rows are selected. Each
     * switch also calls setSupportActionBar on the bar made visible, so the home arrow belongs to
     * whichever bar shows. onBackPressed and onOptionsItemSelected test toolbar's visibility to
     * tell selection mode from normal mode.
     */
    Toolbar toolbar,toolbar1;
    /**
     * lintool2 and lintool3 are the two button rows of selection mode. onItemClicked shows
     * lintool2 when exactly one row is selected and lintool3 when more are, and the cancel and
     * reset paths go back to lintool2.
     */
    LinearLayout linDefault,linLong,lintool3,lintool2;
    LinearLayoutManager layoutManager;
    /**
     * empty_view takes the list's place when the adapter starts with no items; textheader is set
     * to the R.string.secret title in onCreate.
     */
    TextView empty_view,textheader;
    private RecyclerView recyclerView;
    DBHandler dbHandler;
    /**
     * Action buttons wired in onCreate; each handler reads the adapter's selected positions, the
     * note at pos, or both. im_secretOld is hidden and im_Unlocked is shown on this screen.
     */
    ImageView imPin, immultydelete,im_pin2,imMenu2,imdelete,im_menu3,im_secretOld,im_Unlocked;
    /**
     * Loaded once in onCreate and handed to the adapter, so an adapter position is also an index
     * into users. No handler removes entries from it; after trashing notes or changing fonts the
     * activity restarts to obtain a new list.
     */
    ArrayList<User> users = null;
    UserSessionManager session;
    MultiSelectRecyclerViewAdapter noteAdapter;
    /**
     * Set to true on the first long press and never set back to false in this class. onItemClicked
     * therefore also requires a non-zero selected count before it treats a tap as a selection
     * toggle. Restarting the activity gives a new instance in which it starts false.
     */
    boolean isMultiple = false;
    /**
     * pos is the adapter position that the single-note actions read from users, written only by
     * SetLong. input holds the font code picked in the radio dialog (1, 0 or 2). If OK is pressed
     * without a choice, input keeps its last value, which is initially 0.
     */
    int pos ,input;
    /**
     * No code in this class assigns this field, so it stays 0. The SELECTED log lines read it as
     * New_SecretNote_List.this.i, which is separate from the loop counters named i.
     */
    int i=0;
    /**
     * Builds the screen: toolbar, dbHandler, the session map, the views and the adapter over
     * dbHandler.SelectSecret, then attaches a click handler to each action button. All later
     * handlers share the fields assigned here, so they must be set before any listener can fire.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globleclass.dynamictheme(this);

        setContentView(R.layout.telenotes_list);
        // On API levels above GINGERBREAD, the main thread's StrictMode policy is replaced by one
        // that permits every operation, so no thread-policy violations are raised for work done on
        // this thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar1 = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        // getSupportActionBar is nullable, hence the check before the up arrow is enabled; a press
        // on that arrow reaches onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        dbHandler = new DBHandler(this);
        session = new UserSessionManager(getApplicationContext());
        // The session details are read once here and captured by the popup menu and unlock
        // listeners, which look up Globleclass.MASTER_Pass in this map.
        final HashMap<String, String> user = session.getUserDetails();

        empty_view=(TextView)findViewById(R.id.empty_view);
        lintool2=(LinearLayout)findViewById(R.id.liner2);
        lintool3=(LinearLayout)findViewById(R.id.liner3);
        imPin=(ImageView)findViewById(R.id.im_pin);
        imMenu2=(ImageView)findViewById(R.id.im_menu2);
        imdelete=(ImageView)findViewById(R.id.imdelete);
        immultydelete=(ImageView)findViewById(R.id.imdmulDelete);
        im_menu3=(ImageView)findViewById(R.id.im_menu3);
        im_pin2=(ImageView)findViewById(R.id.im_pin2);
        im_secretOld=(ImageView)findViewById(R.id.im_secret);
        im_secretOld.setVisibility(View.GONE);
        im_Unlocked=(ImageView)findViewById(R.id.im_unlocked);
        im_Unlocked.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.usersList);
        // Row contents do not change the RecyclerView's own size, which lets it skip relaying out
        // the view itself when the adapter's data changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        textheader=(TextView)findViewById(R.id.textheader);
        // The same list object goes to the adapter below, which keeps adapter positions and
        // indexes into users in step.
        users = dbHandler.SelectSecret();
        textheader.setText(R.string.secret);
        // The last argument registers this activity as the click listener, which is how row taps
        // reach onItemClicked and onItemLongClicked.
        noteAdapter = new MultiSelectRecyclerViewAdapter(this, users,R.layout.activity_view_record,this);
        recyclerView.setAdapter(noteAdapter);
        // Runs once per creation. Because the list is reloaded only by restarting the activity,
        // this check runs again after every delete.
        if (noteAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
        // Single-note delete, reached from lintool2. It returns the bar to toolbar, reads the note
        // at getLong for the widget lookup and the no-service path, and asks for confirmation. The
        // yes handler then picks one of four paths, depending on whether MultiPinNotification and
        // PinNotofication are running.
        imdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar);
                noteAdapter.notifyDataSetChanged();
                // This local pos holds the same value as the field, and the dialog handlers below
                // index users with it.
                int pos=getLong();
                String stNo = users.get(pos).getNo();
                final String stmsg = users.get(pos).getDescription();
                final String stdate = users.get(pos).getDate();
                final String sttime = users.get(pos).getTime();
                final String stName = users.get(pos).getName();
                String stDur = users.get(pos).getDur();
                final String stType = users.get(pos).getType();
                int islist = users.get(pos).getISLISt();

                // The widget id is looked up once, for the note at pos, before the dialog opens.
                // That same value is passed to each RemoveWidgetData call in the yes handler.
                final int getwidfrmdb = Globleclass.getWidgetid(New_SecretNote_List.this, users.get(pos).getId());

                final StringBuilder stringBuilder = new StringBuilder();

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(New_SecretNote_List.this);
                alertDialogBuilder.setMessage(Globleclass.TRASH_DELETE_TEXT);
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                int pinnedId = 0 ;
                                // Ids already present in the multipin table. A deleted note whose
                                // id is in this list must also be closed in MultiPinNotification.
                                ArrayList<Integer> multipinss=dbHandler.getALLMultipin();
                                // selected and temp both come from getSelectedItems and hold
                                // adapter positions, so users.get(temp.get(i)) is the i-th
                                // selected note. For example, if temp is [0, 3], the loop handles
                                // users.get(0) and then users.get(3).
                                List<Integer> selected = noteAdapter.getSelectedItems();
                                List<Integer> temp = noteAdapter.getSelectedItems();
                                // Both flags are read once, before any branch. Both running: trash
                                // and close matching ids in either service. Only
                                // MultiPinNotification: close through it alone. Only
                                // PinNotofication: close through that one. Neither: act on the
                                // note at pos alone.
                                boolean multiPinRunning = Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext());
                                boolean pinRunning = Globleclass.isMyServiceRunning(PinNotofication.class, getApplicationContext());
                                if (multiPinRunning && pinRunning)
                                {
                                    Log.e("->RUNNING","BOTH <<<<<");
                                    Log.e("->multipins",multipinss.toString()+" <<<<<");

                                    Log.e("IN","Running already");

                                    ArrayList<Integer> idlist = new ArrayList<>();
                                    for(int i = 0; i < noteAdapter.getSelectedItems().size(); i++)
                                    {
                                        List<Integer> temp1 = noteAdapter.getSelectedItems();


                                        // Each selected note is moved to trash in four steps.
                                        // updateISTRASH sets its trash flag to 1, and addTrash
                                        // stores a trash_been copy stamped with getcurrentTime and
                                        // the literal "date". RemoveUID_ID is then called with its
                                        // id, and RemoveWidgetData clears the entry keyed "Widget"
                                        // plus the widget id.
                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);

                                        dbHandler.addTrash(new trash_been(
                                                Integer.parseInt(users.get(temp.get(i)).getId()),
                                                users.get(temp.get(i)).getName(),
                                                users.get(temp.get(i)).getNo(),
                                                Globleclass.getcurrentTime(New_SecretNote_List.this),
                                                users.get(temp.get(i)).getISLISt(),
                                                users.get(temp.get(i)).getIssecret(),
                                                users.get(temp.get(i)).getDefaultfont(),
                                                "date",
                                                users.get(temp.get(i)).getDescription()));
                                        Globleclass.RemoveUID_ID(New_SecretNote_List.this, users.get(temp.get(i)).getId());
                                        Globleclass.RemoveWidgetData(New_SecretNote_List.this, "Widget" + getwidfrmdb, getwidfrmdb);
                                        // Ids found in multipinss are gathered so that one stop
                                        // intent can carry all of them. temp1 is read from the
                                        // adapter on each pass and holds the same positions as
                                        // temp.
                                        if (multipinss.contains(Integer.parseInt(users.get(temp1.get(i)).getId())))
                                        {
                                            idlist.add(Integer.parseInt(users.get(temp1.get(i)).getId()));
                                            Log.e("multipins id idlist",""+ idlist.toString());
                                            Log.e("multipins id",""+ users.get(temp1.get(i)).getId());
                                        }
                                        else
                                        {
                                            Log.e("multipins id idlist",""+ idlist.toString());
                                            int noteId = Integer.parseInt(users.get(temp.get(i)).getId());
                                            // A selected id equal to PinNotofication.id is kept in
                                            // pinnedId, so that service also gets a stop intent below.
                                            if (noteId==PinNotofication.id)
                                            {
                                                Log.e("Y2",noteId+"<");

                                                pinnedId=noteId;
                                                break;
                                            }
                                        }
                                    }
                                    Log.e("Multy START FROM MAIN", MultiPinNotification.startId+"<*");
                                    Log.e("PIN START FROM MAIN", PinNotofication.startId+"<*");

                                    // The CLOSEID list and the service's static startId go out in
                                    // a single intent, sent only when at least one deleted note
                                    // was multipinned. Example: deleting ids 4 and 9 where only 9
                                    // is multipinned sends CLOSEID [9].
                                    if (idlist != null && idlist.size() != 0)
                                    {
                                        Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                                        serviceIntent.setAction("com.jayman.customnotification.action.stopforeground");
                                        serviceIntent.putIntegerArrayListExtra("CLOSEID", idlist);
                                        serviceIntent.putExtra("start", MultiPinNotification.startId);
                                        startService(serviceIntent);
                                    }

                                    // pinnedId stays 0 when no selected id matched. A note id of 0
                                    // therefore cannot be told apart from "no match", and no close
                                    // intent is sent for it.
                                    if (pinnedId != 0)
                                    {   Intent closeIntent = new Intent(New_SecretNote_List.this, PinNotofication.class);
                                        closeIntent.setAction("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx");
                                        closeIntent.putExtra("closeid", pinnedId);
                                        closeIntent.putExtra("POI", String.valueOf(pinnedId));
                                        closeIntent.putExtra("startid", PinNotofication.startId);
                                        startService(closeIntent);
                                    }

                                    // The activity reloads itself: it takes its own launch intent,
                                    // finishes, and starts that intent again.
                                    // overridePendingTransition(0, 0) and
                                    // FLAG_ACTIVITY_NO_ANIMATION suppress the transitions, and
                                    // setFlags replaces whatever flags the intent had. The new
                                    // instance runs onCreate and rebuilds users from SelectSecret.
                                    Intent i = getIntent();
                                    overridePendingTransition(0, 0);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(i);
                                }
                                else
                                {
                                    // Only MultiPinNotification is running. The same trash steps
                                    // run for each selected note, and only the multipinned ids
                                    // among them get a stop intent; no PinNotofication close is
                                    // sent.
                                    if (Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext()))
                                    {

                                        Log.e("->multipins",multipinss.toString()+" <<<<<");

                                        Log.e("IN","Running already");

                                        ArrayList<Integer> idlist = new ArrayList<>();
                                        for(int i = 0; i < noteAdapter.getSelectedItems().size(); i++)
                                        {
                                            List<Integer> temp1 = noteAdapter.getSelectedItems();

                                            dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);

                                            dbHandler.addTrash(new trash_been(
                                                    Integer.parseInt(users.get(temp.get(i)).getId()),
                                                    users.get(temp.get(i)).getName(),
                                                    users.get(temp.get(i)).getNo(),
                                                    Globleclass.getcurrentTime(New_SecretNote_List.this),
                                                    users.get(temp.get(i)).getISLISt(),
                                                    users.get(temp.get(i)).getIssecret(),
                                                    users.get(temp.get(i)).getDefaultfont(),
                                                    "date",
                                                    users.get(temp.get(i)).getDescription()));
                                            Globleclass.RemoveUID_ID(New_SecretNote_List.this, users.get(temp.get(i)).getId());
                                            Globleclass.RemoveWidgetData(New_SecretNote_List.this, "Widget" + getwidfrmdb, getwidfrmdb);
                                            if (multipinss.contains(Integer.parseInt(users.get(temp1.get(i)).getId())))
                                            {
                                                idlist.add(Integer.parseInt(users.get(temp1.get(i)).getId()));
                                                Log.e("multipins id idlist",""+ idlist.toString());
                                                Log.e("multipins id",""+ users.get(temp1.get(i)).getId());
                                            }

                                        }
                                        Log.e("Multy START FROM MAIN", MultiPinNotification.startId+"<*");


                                        if (idlist != null && idlist.size() != 0)
                                        {
                                            Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                                            serviceIntent.setAction("com.jayman.customnotification.action.stopforeground");
                                            serviceIntent.putIntegerArrayListExtra("CLOSEID", idlist);
                                            serviceIntent.putExtra("start", MultiPinNotification.startId);
                                            startService(serviceIntent);
                                        }


                                        Intent i = getIntent();
                                        overridePendingTransition(0, 0);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        finish();
                                        overridePendingTransition(0, 0);
                                        startActivity(i);
                                    }
                                    else
                                    {
                                        // Only PinNotofication is running. Notes are trashed as
                                        // above, and the selected id equal to PinNotofication.id,
                                        // if present, is closed through that service with the same
                                        // three extras used in the both-running path.
                                        if (Globleclass.isMyServiceRunning(PinNotofication.class, getApplicationContext()))
                                        {
                                            int pinnedNoteId = 0 ;
                                            Log.e("FRom","PIN NOTIFICATION");
                                            for(int i = 0; i < selected.size(); i++)
                                            {
                                                dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);

                                                dbHandler.addTrash(new trash_been(
                                                        Integer.parseInt(users.get(temp.get(i)).getId()),
                                                        users.get(temp.get(i)).getName(),
                                                        users.get(temp.get(i)).getNo(),
                                                        Globleclass.getcurrentTime(New_SecretNote_List.this),
                                                        users.get(temp.get(i)).getISLISt(),
                                                        users.get(temp.get(i)).getIssecret(),
                                                        users.get(temp.get(i)).getDefaultfont(),
                                                        "date",
                                                        users.get(temp.get(i)).getDescription()));

                                                Globleclass.RemoveUID_ID(New_SecretNote_List.this, users.get(temp.get(i)).getId());
                                                Globleclass.RemoveWidgetData(New_SecretNote_List.this, "Widget" + getwidfrmdb, getwidfrmdb);

                                                int noteId = Integer.parseInt(users.get(temp.get(i)).getId());
                                                if (noteId==PinNotofication.id)
                                                {
                                                    Log.e("Y",noteId+"<");

                                                    pinnedNoteId=noteId;
                                                    break;
                                                }

                                            }

                                            Log.e("PIn start id", PinNotofication.startId+"<*");

                                            if (pinnedNoteId != 0)
                                            {   Intent closeIntent = new Intent(New_SecretNote_List.this, PinNotofication.class);
                                                closeIntent.setAction("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx");
                                                closeIntent.putExtra("closeid", pinnedNoteId);
                                                closeIntent.putExtra("POI", String.valueOf(pinnedNoteId));
                                                closeIntent.putExtra("startid", PinNotofication.startId);
                                                startService(closeIntent);
                                            }


                                            Intent i = getIntent();
                                            overridePendingTransition(0, 0);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            startActivity(i);

                                        }

                                        else {

                                            // No notification service is running, and this path
                                            // acts on the note at pos only, not on the rest of the
                                            // selection. A note whose getIssecret is 2 is handed
                                            // to Alert_Enter with Globleclass.To_Delete. Nothing
                                            // is trashed here for such a note, and the activity is
                                            // not restarted on that branch.
                                            Log.e("IN", "NO PIN service RUNNING !");

                                            if (users.get(pos).getIssecret() == 2)
                                            {
                                                String stNo = users.get(pos).getNo();
                                                String stmsg = users.get(pos).getDescription();
                                                String stdate = users.get(pos).getDate();
                                                String sttime = users.get(pos).getTime();
                                                String stName = users.get(pos).getName();
                                                String stDur = users.get(pos).getDur();
                                                String stType = users.get(pos).getType();
                                                int islist = users.get(pos).getISLISt();
                                                Alert_Enter cdd = new Alert_Enter(New_SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Delete);
                                                cdd.show();


                                            }

                                            else
                                            {
                                                // Any other note is trashed directly with the same
                                                // steps as the loops above, each field read from the
                                                // note at pos, and then the activity reloads.
                                                dbHandler.updateISTRASH(Integer.parseInt(users.get(pos).getId()), 1);
                                                int uid = Integer.parseInt(users.get(pos).getId());
                                                int islis = users.get(pos).getISLISt();
                                                int issecret = users.get(pos).getIssecret();
                                                int defaultfont = users.get(pos).getDefaultfont();

                                                String name = users.get(pos).getName();
                                                String no = users.get(pos).getNo();
                                                String time = Globleclass.getcurrentTime(New_SecretNote_List.this);
                                                String date = "date";
                                                String description = users.get(pos).getDescription();

                                                dbHandler.addTrash(new trash_been(uid, name, no, time, islis, issecret, defaultfont, date, description));
                                                Globleclass.RemoveUID_ID(New_SecretNote_List.this, users.get(pos).getId());

                                                Globleclass.RemoveWidgetData(New_SecretNote_List.this, "Widget" + getwidfrmdb, getwidfrmdb);

                                                Log.e("getId in the--->>", users.get(pos).getId() + "");
                                                Log.e("uid the--->>", uid + "");
                                                Intent i = getIntent();
                                                overridePendingTransition(0, 0);
                                                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                finish();
                                                overridePendingTransition(0, 0);
                                                startActivity(i);


                                            }
                                        }

                                    }

                                }

                            }
                        });
                // No leaves every note unchanged, clears the selection and restores lintool2. The
                // bar was already switched back to toolbar before the dialog opened, so selection
                // mode ends either way.
                alertDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                noteAdapter.clearSelection();
                                noteAdapter.notifyDataSetChanged();
                                lintool2.setVisibility(View.VISIBLE);
                                lintool3.setVisibility(View.GONE);

                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                Log.e("my no", "" + stringBuilder);

            }
        });
        // Pins the selection to the status bar through MultiPinNotification. The selected ids are
        // joined with commas into strBul; for example, ids 3, 8 and 15 give "3,8,15", which
        // becomes the YID extra of the start intent. The note at pos decides whether a secret note
        // must go through Alert_Enter instead.
        imPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.e("IN","IMPIN");
                String idd=users.get(pos).getId();
                final String stNo = users.get(pos).getNo();
                final String stmsg = users.get(pos).getDescription();
                final String stdate = users.get(pos).getDate();
                final String  sttime= users.get(pos).getTime();
                final String stName = users.get(pos).getName();
                String stDur = users.get(pos).getDur();
                String stType = users.get(pos).getType();
                int islist = users.get(pos).getISLISt();
                int isSecret=users.get(pos).getIssecret();

                List<Integer> idlist=new ArrayList<Integer>();

                for(int i = 0; i < noteAdapter.getSelectedItems().size(); i++)
                {
                    List<Integer> temp = noteAdapter.getSelectedItems();
                    idlist.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                }
                StringBuilder strBul = new StringBuilder();
                for (Iterator<Integer> iter = idlist.iterator(); iter.hasNext(); )
                {
                    strBul.append(iter.next());
                    if (iter.hasNext()) {
                        strBul.append(",");
                    }
                }
                strBul.toString();
                Log.e("->idlist",""+idlist.toString());

                // When the service is already running, the selection is compared with
                // getALLMultipin so that ids already showing are not sent again. Otherwise the
                // whole strBul goes out, unless the note at pos is secret.
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class,getApplicationContext()))
                {
                    boolean flag=false;

                    Log.e("IN","Running already");

                    ArrayList<Integer> multipins=dbHandler.getALLMultipin();

                    List<Integer> pinnedIds = new ArrayList<Integer>();
                    final ArrayList<Integer> idsToPin = new ArrayList<Integer>();

                    // temp holds the selected adapter positions. Each position's id is first added
                    // to idsToPin and removed again if it is already multipinned, leaving only ids
                    // that are not yet pinned.
                    List<Integer> temp = noteAdapter.getSelectedItems();
                    for(int i = 0; i < noteAdapter.getSelectedItems().size(); i++)

                    {
                        idsToPin.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                        Log.e("tryyyyyyyy","**"+idsToPin.toString());
                        Log.e("temp1","**"+temp.toString());
                        if (multipins.contains(Integer.parseInt(users.get(temp.get(i)).getId())))
                        {
                            pinnedIds.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                            Log.e("multipins id idlist",""+ pinnedIds.toString());
                            Log.e("multipins id",""+ users.get(temp.get(i)).getId());

                            Log.e("flag before",""+ users.get(temp.get(i)).getId());
                            Log.e("flag before~~",""+ users.get(temp.get(i)).getId());
                            // flag records that at least one selected note is already in
                            // getALLMultipin. The remove below passes an Integer, so
                            // List.remove(Object) drops that id by value rather than treating it
                            // as an index. For example, with idsToPin [4, 7] and id 7, it leaves
                            // [4] instead of failing on index 7.
                            flag=true;
                            // drop the already pinned id that was just added
                            idsToPin.remove(pinnedIds.get(pinnedIds.size() - 1));

                        }
                        else
                        {
                            Log.e("tryyyyyyyy id idlist",""+ idsToPin.toString());
                            Log.e("multipins id idlist",""+ pinnedIds.toString());
                            Log.e("multipins id",""+ users.get(temp.get(i)).getId());

                            Log.e("tryyyyyyyy id idlist",""+ idsToPin.toString());

                            Log.e("flag before",""+ users.get(temp.get(i)).getId());
                            Log.e("flag before~~",""+ users.get(temp.get(i)).getId());
                        }

                    }

                    Log.e("flag",""+flag);
                    // Example: ids 4, 7 and 9 are selected and 7 is already pinned. idsToPin
                    // ends as [4, 9] and the service gets "4,9". If every selected id is already
                    // pinned, idsToPin is empty and only the toast shows.
                    if (flag)
                    {
                        if ((idsToPin.size() != 0))

                        {

                            StringBuilder joinedIdsToPin = new StringBuilder();

                            for (Iterator<Integer> iter = idsToPin.iterator(); iter.hasNext(); )
                            {
                                joinedIdsToPin.append(iter.next());
                                if (iter.hasNext()) {
                                    joinedIdsToPin.append(",");
                                }
                            }
                            joinedIdsToPin.toString();
                            Log.e("->strbul1",""+joinedIdsToPin.toString());

                            Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID", joinedIdsToPin.toString());
                            startService(serviceIntent);

                            idsToPin.clear();

                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY",""+idsToPin.toString());

                        }
                        else {
                            Toast.makeText(getApplicationContext(), "Some Selected Notes Already Pined In Statusbar !", Toast.LENGTH_LONG).show();
                            idsToPin.clear();

                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY",""+idsToPin.toString());

                        }
                    }
                    else
                    {
                        // flag false means none of the selected ids is multipinned yet. The secret
                        // check reads only the note at pos: if its getIssecret is 2, Alert_Enter
                        // opens with To_Pinto_stats and nothing is sent here. Otherwise every
                        // selected id goes out in strBul.
                        if (users.get(pos).getIssecret() == 2)
                        {
                            Log.e("in","secret note");
                            Alert_Enter cdd = new Alert_Enter(New_SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                            cdd.show();

                            idsToPin.clear();

                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY",""+idsToPin.toString());
                        }

                        else
                        {
                            Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID", strBul.toString());
                            startService(serviceIntent);

                            idsToPin.clear();

                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY",""+idsToPin.toString());

                        }

                }


                }
                else
                {
                    // MultiPinNotification is not running, so there is nothing to compare against.
                    // The choice between Alert_Enter and a start intent carrying all selected ids
                    // again rests on the note at pos alone.
                    if (users.get(pos).getIssecret() == 2)
                    {
                        Log.e("in","secret note");
                        Alert_Enter cdd = new Alert_Enter(New_SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                        cdd.show();


                    }
                    else
                    {
                        Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                        serviceIntent.putExtra("YID", strBul.toString());
                        startService(serviceIntent);

                    }
                }
                // Whichever branch ran, the selection is cleared and the screen returns to normal
                // mode, with toolbar and lintool2 visible. No restart happens here, so users and
                // the rows stay as they were.
                noteAdapter.notifyDataSetChanged();
                noteAdapter.clearSelection();
                noteAdapter.notifyDataSetChanged();
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);

                Log.e("->strbul",""+strBul);


            }
        });
        // Popup for the single selected note, inflated from R.menu.secret_menu. The item listener
        // is attached after show, which is enough because clicks arrive later on the main thread.
        // Each item first returns the bar to toolbar and reads the note at getLong.
        imMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //creating a popup menu
                PopupMenu popup = new PopupMenu(New_SecretNote_List.this, imMenu2);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.secret_menu, popup.getMenu());
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        toolbar1.setVisibility(View.GONE);
                        toolbar.setVisibility(View.VISIBLE);
                        setSupportActionBar(toolbar);
                        noteAdapter.notifyDataSetChanged();
                        // pos comes from getLong, that is, the row last stored by SetLong. The
                        // fields read below feed the dialogs of the chosen item.
                        int pos=getLong();
                        final String idd=users.get(pos).getId();
                        final String stNo = users.get(pos).getNo();
                        final String stmsg = users.get(pos).getDescription();
                        String stdate = users.get(pos).getDate();
                        final String  sttime= users.get(pos).getTime();
                        final String stName = users.get(pos).getName();
                        final String stDur = users.get(pos).getDur();
                        String stType = users.get(pos).getType();
                        final int dd = users.get(pos).getISLISt();


                        Log.e("Value Of Sttitle",""+stNo);
                        Log.e("Value Of stmsg",""+stmsg);
                        Log.e("Value Of stdate",""+stdate);
                        Log.e("Value Of sttime",""+sttime);
                        Log.e("Value Of ID__",users.get(pos).getId()+"");
                        Log.e("dd",""+dd);

                        // Reminder: a note whose getISAlaram is already 1 only gets a toast.
                        // Otherwise Alert_Reminder_calender receives the note's fields, its list
                        // flag dd, its getIssecret value and the string "Secret".
                        if (item.getItemId() ==R.id.one){

                            if(users.get(pos).getISAlaram()==1)
                            {
                                Toast.makeText(New_SecretNote_List.this, "Already This Note added in Reminder List ", Toast.LENGTH_LONG).show();
                            }
                            else {
                                Alert_Reminder_calender cdd = new Alert_Reminder_calender(New_SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, dd, users.get(pos).getIssecret(), "Secret");
                                cdd.show();
                            }


                        }
                        else if (item.getItemId() == R.id.share) {

                            // Share title: the stored name is used unless it is null, empty, the
                            // text "null" or "Unknown"; in each of those cases the value of getNo
                            // is used. Example: a note named "Unknown" is shared under its getNo
                            // value.
                            String ntitle;
                            if (stName != null && !stName.isEmpty() && !stName.equals("null")&& !stName.equals("Unknown"))
                            {
                                ntitle=users.get(pos).getName();
                            }
                            else if(stName != null && !stName.isEmpty() && !stName.equals("null") && stName.equals("Unknown"))
                            {
                                ntitle=users.get(pos).getNo();
                            }
                            else
                            {
                                ntitle=users.get(pos).getNo();
                            }
                            Log.e("ntitle"," "+ntitle);

                            try {
                                String Desc;
                                // A getISLISt of 0 means plain text, shared as title, description
                                // and Globleclass.SHARE_STRING. Any other value is treated as a
                                // checklist whose items are stored in the description separated by
                                // "●".
                                if (users.get(pos).getISLISt()==0) {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "TeleNotes  ");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, ntitle + "\n" + stmsg+" \n\n"+Globleclass.SHARE_STRING);
                                    startActivity(Intent.createChooser(shareIntent, "share notes with"));
                                }
                                else
                                {
                                    // geCheckPosi returns one comma-separated flag per item, "1"
                                    // marking a checked item. The description is split on "●" and
                                    // its first element, the text before the first bullet, is
                                    // dropped. Example: description "●milk●eggs" with flags "1,0"
                                    // gives items [milk, eggs], and the builder holds "✔milk" and
                                    // "❑eggs" on separate lines.
                                    String getStringPos=dbHandler.geCheckPosi(Integer.parseInt(users.get(pos).getId()));
                                    List<String> stringint=new ArrayList<String>(Arrays.asList(getStringPos.split(",")));
                                    List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("●")));
                                    myList.remove(0);

                                    StringBuilder builder = new StringBuilder();

                                    // The loop runs over the flags, so each flag needs a matching
                                    // item. With fewer items than flags, myList.get throws; the
                                    // catch below only logs the exception, and no share chooser
                                    // opens.
                                    for( int i =0; i<stringint.size(); i++)
                                    {
                                        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(myList.get(i));

                                        if(stringint.get(i).equals("1"))
                                        {
                                            Log.e("myList.get(i)",myList.get(i)+"");

                                            StrikethroughSpan strikethroughSpan= new StrikethroughSpan();

                                            spannableStringBuilder.setSpan(strikethroughSpan,0,myList.get(i).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                                            builder.append("✔"+spannableStringBuilder+" \n");
                                            Log.e("spannableStringBuilder",spannableStringBuilder+"");
                                        }
                                        else {
                                            Log.e("in", "0");

                                            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.black));
                                            spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            builder.append("❑"+spannableStringBuilder + "\n");
                                        }

                                        Log.e("builder!!",builder+"<<");

                                    }
                                    Log.e("builder!!",builder+"<<");

                                    Desc=TextUtils.join("\n ", myList);
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "TeleNotes  ");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, ntitle + "\n" + builder+" \n\n"+Globleclass.SHARE_STRING);
                                    startActivity(Intent.createChooser(shareIntent, "share notes with"));
                                }
                            }
                            catch (Exception ex)
                            {
                                Log.e("Ex","" +ex);
                            }


                        }
                        else if (item.getItemId() == R.id.secret) {
                            // Only whether a master password exists is logged, never its value.
                            // With a non-empty password the note goes to Alert_Enter with
                            // To_Normalt and its list flag; with none set, Alert_Password opens
                            // for this note's id.
                            Log.e("Pass",(user.get(Globleclass.MASTER_Pass) == null ? "null" : "****")+"<--");
                            String  Pass = user.get(Globleclass.MASTER_Pass);

                            if (Pass != null && !(Pass.equals("")))

                            {
                                Alert_Enter cdd = new Alert_Enter(New_SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, users.get(pos).getISLISt(), Globleclass.To_Normalt);
                                cdd.show();

                            } else {
                                Alert_Password cdd = new Alert_Password(New_SecretNote_List.this, users.get(pos).getId());
                                cdd.show();
                            }
                        }
                        else if (item.getItemId() == R.id.font)
                        {
                            // Font dialog for the note at pos. The radio buttons map to font
                            // codes, radioButton to 1, radioButton2 to 0 and radioButton3 to 2,
                            // stored in the input field. OK writes input with updateDefaltFont for
                            // idd alone, then restarts the activity so the list is rebuilt.
                            final Dialog dialog= new Dialog(New_SecretNote_List.this);
                            dialog.setContentView(R.layout.alert_checkbox);
                            dialog.setTitle("Select your Default Font Size ");
                            dialog.setCancelable(true);


                            RadioGroup  radioGroup=  (RadioGroup)dialog.findViewById(R.id.rg1);
                            RadioButton rb = (RadioButton)dialog.findViewById(R.id.radioButton);
                            RadioButton radioButton2= (RadioButton)dialog.findViewById(R.id.radioButton2);
                            RadioButton radioButton3= (RadioButton)dialog.findViewById(R.id.radioButton3);

                            // input changes only when the user picks a radio button. OK never
                            // reads the group's checked state, so an untouched dialog writes
                            // whatever input last held.
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    Log.e("chk","id"+checkedId);

                                    if (checkedId == R.id.radioButton) {

                                        input = 1;
                                        Log.e("chk", "1");
                                        Log.e("input", input + "<-");

                                    } else if (checkedId == R.id.radioButton2) {

                                        input = 0;
                                        Log.e("chk","0");
                                        Log.e("input",input+"<-");


                                    }
                                    else if (checkedId == R.id.radioButton3) {

                                        input = 2;
                                        Log.e("chk","2");
                                        Log.e("input",input+"<-");
                                    }

                                    dialog.show();
                                }
                            });

                            Button btnok=(Button)dialog.findViewById(R.id.btnok1);
                            btnok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e("Input",input+"<--");
                                    Log.e("finalIdd",idd+"<--");
                                    dbHandler.updateDefaltFont(Integer.parseInt(idd),input);
                                    Intent i = getIntent();
                                    overridePendingTransition( 0, 0);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition( 0, 0);
                                    startActivity(i);

                                    // finish only schedules the teardown, so dismiss still runs on
                                    // the dialog within this click, after the restart has been
                                    // requested.
                                    dialog.dismiss();
                                }
                            });


                            dialog.show();

                        }
                        else if (item.getItemId() == R.id.copy) {

                            // Copy: the current time, formatted as "h:mm a" (for example 3:05 PM),
                            // replaces the note's own time. The date, description, list flag, font
                            // and secret flag are passed unchanged to Alert_CopyTitle, together
                            // with the string "Secret".
                            Log.e("in","COPY");
                            String name = users.get(pos).getName();
                            String no = users.get(pos).getNo();
                            String duration = users.get(pos).getDur();
                            String type = users.get(pos).getType();
                            String date = users.get(pos).getDate();

                            SimpleDateFormat sdf_time = new SimpleDateFormat("h:mm a");
                            Date date1 = new Date(System.currentTimeMillis());
                            String time = sdf_time.format(date1);

                            String description = users.get(pos).getDescription();
                            int islist = users.get(pos).getISLISt();
                            int defaultfont = users.get(pos).getDefaultfont();
                            int issecret=users.get(pos).getIssecret();

                            Log.e("issecret",issecret+">>");
                            Alert_CopyTitle cdd = new Alert_CopyTitle(New_SecretNote_List.this, users.get(pos).getId(), name, no, duration, type, time, islist,date , description, defaultfont, issecret,"Secret");
                            cdd.show();

                        }

                        return true;
                    }
                });
            }
        });
        // Popup for a multi-row selection, inflated from R.menu.font_menu. Its only handled item,
        // R.id.one, opens the same font radio dialog as the single-note menu, but OK writes input
        // to each selected note and then restarts the activity.
        im_menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //creating a popup menu
                PopupMenu popup = new PopupMenu(New_SecretNote_List.this, im_menu3);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.font_menu, popup.getMenu());
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        int pos=getLong();
                        final String idd=users.get(pos).getId();
                        final String stNo = users.get(pos).getNo();
                        final String stmsg = users.get(pos).getDescription();
                        String stdate = users.get(pos).getDate();
                        final String  sttime= users.get(pos).getTime();
                        final String stName = users.get(pos).getName();
                        String stDur = users.get(pos).getDur();
                        String stType = users.get(pos).getType();
                        final int islist = users.get(pos).getISLISt();

                        Log.e("Value Of Sttitle",""+stNo+"");
                        Log.e("Value Of stName",""+stName+"");

                        Log.e("Value Of stmsg",""+stmsg+"");
                        Log.e("Value Of stdate",""+stdate+"");
                        Log.e("Value Of sttime",""+sttime+"");
                        Log.e("Value Of ID__",users.get(pos).getId()+"");
                        Log.e("dd",""+islist+"");
                        if (item.getItemId() == R.id.one) {


                            final Dialog dialog= new Dialog(New_SecretNote_List.this);
                            dialog.setContentView(R.layout.alert_checkbox);
                            dialog.setTitle("Select your Default Font Size ");
                            dialog.setCancelable(true);


                            RadioGroup  radioGroup=  (RadioGroup)dialog.findViewById(R.id.rg1);
                            RadioButton rb = (RadioButton)dialog.findViewById(R.id.radioButton);
                            RadioButton radioButton2= (RadioButton)dialog.findViewById(R.id.radioButton2);
                            RadioButton radioButton3= (RadioButton)dialog.findViewById(R.id.radioButton3);

                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    Log.e("chk","id"+checkedId);

                                    if (checkedId == R.id.radioButton) {

                                        input = 1;
                                        Log.e("chk", "1");
                                        Log.e("input", input + "<-");

                                    } else if (checkedId == R.id.radioButton2) {

                                        input = 0;
                                        Log.e("chk","0");
                                        Log.e("input",input+"<-");


                                    }
                                    else if (checkedId == R.id.radioButton3) {

                                        input = 2;
                                        Log.e("chk","2");
                                        Log.e("input",input+"<-");
                                    }

                                    dialog.show();
                                }
                            });

                            Button  btnok=(Button)dialog.findViewById(R.id.btnok1);
                            final StringBuilder stringBuilder = new StringBuilder();
                            btnok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    List<Integer> selected = noteAdapter.getSelectedItems();
                                    List<Integer> temp = noteAdapter.getSelectedItems();
                                    Log.e("Input",input+"<--");
                                    Log.e("finalIdd",idd+"<--");

                                    // updateDefaltFont is called with the id at each selected
                                    // position in temp. For example, positions [1, 4] update
                                    // users.get(1) and users.get(4) with the same input value.
                                    for(int i = 0; i < selected.size(); i++)
                                    {
                                        dbHandler.updateDefaltFont(Integer.parseInt(users.get(temp.get(i)).getId()), input);

                                        final String    id = users.get(i).getId();
                                        if (stringBuilder.length() > 0)
                                        {
                                            stringBuilder.append(", ");
                                        }
                                        stringBuilder.append(users.get(i).getId());

                                    }
                                    Log.e("SELECTED",users.get(temp.get(New_SecretNote_List.this.i)).getId());
                                    Log.e("strbuid font",stringBuilder.toString());
                                    noteAdapter.notifyDataSetChanged();
                                    noteAdapter.clearSelection();
                                    noteAdapter.notifyDataSetChanged();
                                    lintool2.setVisibility(View.VISIBLE);
                                    lintool3.setVisibility(View.GONE);

                                    Intent i = getIntent();
                                    overridePendingTransition( 0, 0);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition( 0, 0);
                                    startActivity(i);

                                    dialog.dismiss();
                                }
                            });


                            dialog.show();


                        }

                        return true;
                    }
                });
            }
        });
        // Delete for a multi-row selection, reached from lintool3. It follows the same four
        // service paths as imdelete, with two differences. Each note's own widget id is looked up
        // inside the loop, and the no-service path trashes the whole selection rather than only
        // the note at pos.
        immultydelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StringBuilder stringBuilder = new StringBuilder();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(New_SecretNote_List.this);
                alertDialogBuilder.setMessage(Globleclass.TRASH_DELETE_MORETEXT);
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                int pinnedId = 0 ;
                                ArrayList<Integer> multipinss=dbHandler.getALLMultipin();
                                List<Integer> selected = noteAdapter.getSelectedItems();
                                List<Integer> temp = noteAdapter.getSelectedItems();
                                boolean multiPinRunning = Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext());
                                boolean pinRunning = Globleclass.isMyServiceRunning(PinNotofication.class, getApplicationContext());

                                if (multiPinRunning && pinRunning)
                                {
                                    Log.e("->RUNNING","BOTH <<<<<");
                                    Log.e("->multipins",multipinss.toString()+" <<<<<");

                                    Log.e("IN","Running already");

                                    ArrayList<Integer> idlist = new ArrayList<>();
                                    for(int i = 0; i < noteAdapter.getSelectedItems().size(); i++)
                                    {
                                        List<Integer> temp1 = noteAdapter.getSelectedItems();
                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                        dbHandler.addTrash(new trash_been(
                                                Integer.parseInt(users.get(temp.get(i)).getId()),
                                                users.get(temp.get(i)).getName(),
                                                users.get(temp.get(i)).getNo(),
                                                Globleclass.getcurrentTime(New_SecretNote_List.this),
                                                users.get(temp.get(i)).getISLISt(),
                                                users.get(temp.get(i)).getIssecret(),
                                                users.get(temp.get(i)).getDefaultfont(),
                                                "date",
                                                users.get(temp.get(i)).getDescription()));
                                        // widfrdb is looked up per note, so each selected note
                                        // clears its own entry; a note mapped to widget 12, for
                                        // example, clears "Widget12".
                                        int widfrdb= Globleclass.getWidgetid(New_SecretNote_List.this,users.get(temp.get(i)).getId());
                                        Log.e("widfrdb",""+widfrdb);
                                        Globleclass.RemoveUID_ID(New_SecretNote_List.this,users.get(temp.get(i)).getId());
                                        Globleclass.RemoveWidgetData(New_SecretNote_List.this,"Widget"+widfrdb,widfrdb);
                                        if (multipinss.contains(Integer.parseInt(users.get(temp1.get(i)).getId())))
                                        {
                                            idlist.add(Integer.parseInt(users.get(temp1.get(i)).getId()));
                                            Log.e("multipins id idlist",""+ idlist.toString());
                                            Log.e("multipins id",""+ users.get(temp1.get(i)).getId());
                                        }
                                        else
                                        {
                                            Log.e("multipins id idlist",""+ idlist.toString());
                                            int noteId = Integer.parseInt(users.get(temp.get(i)).getId());
                                            // This loop keeps going after a match, so pinnedId
                                            // ends as the matching id and every selected note is
                                            // still trashed.
                                            if (noteId==PinNotofication.id)
                                            {
                                                Log.e("Y2",noteId+"<");
                                                pinnedId=noteId;
                                            }
                                        }
                                    }
                                    Log.e("Multy START FROM MAIN", MultiPinNotification.startId+"<*");
                                    Log.e("PIN START FROM MAIN", PinNotofication.startId+"<*");

                                    if (idlist != null && idlist.size() != 0)
                                    {
                                        Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                                        serviceIntent.setAction("com.jayman.customnotification.action.stopforeground");
                                        serviceIntent.putIntegerArrayListExtra("CLOSEID", idlist);
                                        serviceIntent.putExtra("start", MultiPinNotification.startId);
                                        startService(serviceIntent);
                                    }

                                    if (pinnedId != 0)
                                    {   Intent closeIntent = new Intent(New_SecretNote_List.this, PinNotofication.class);
                                        closeIntent.setAction("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx");
                                        closeIntent.putExtra("closeid", pinnedId);
                                        closeIntent.putExtra("POI", String.valueOf(pinnedId));
                                        closeIntent.putExtra("startid", PinNotofication.startId);
                                        startService(closeIntent);
                                    }
                                    // In the both-running case of the multi delete, the list is
                                    // reloaded whether or not a PinNotofication pin was closed.
                                    // The return then ends the handler.
                                    Intent i = getIntent();
                                    overridePendingTransition(0, 0);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(i);

                                    return;
                                }
                                else
                                {
                                    // Only MultiPinNotification is running. Every selected note is
                                    // trashed, and the multipinned ids among them are closed with
                                    // one CLOSEID intent before the reload.
                                    if (Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext()))
                                    {
                                        Log.e("->multipins",multipinss.toString()+" <<<<<");

                                        Log.e("IN","Running already");

                                        ArrayList<Integer> idlist = new ArrayList<Integer>();

                                        for(int i = 0; i < noteAdapter.getSelectedItems().size(); i++)
                                        {
                                            List<Integer> temp1 = noteAdapter.getSelectedItems();

                                            dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                            dbHandler.addTrash(new trash_been(
                                                    Integer.parseInt(users.get(temp.get(i)).getId()),
                                                    users.get(temp.get(i)).getName(),
                                                    users.get(temp.get(i)).getNo(),
                                                    Globleclass.getcurrentTime(New_SecretNote_List.this),
                                                    users.get(temp.get(i)).getISLISt(),
                                                    users.get(temp.get(i)).getIssecret(),
                                                    users.get(temp.get(i)).getDefaultfont(),
                                                    "date",
                                                    users.get(temp.get(i)).getDescription()));

                                            int widfrdb= Globleclass.getWidgetid(New_SecretNote_List.this,users.get(temp.get(i)).getId());
                                            Log.e("widfrdb",""+widfrdb);
                                            Globleclass.RemoveUID_ID(New_SecretNote_List.this,users.get(temp.get(i)).getId());
                                            Globleclass.RemoveWidgetData(New_SecretNote_List.this,"Widget"+widfrdb,widfrdb);

                                            if (multipinss.contains(Integer.parseInt(users.get(temp1.get(i)).getId())))
                                            {
                                                idlist.add(Integer.parseInt(users.get(temp1.get(i)).getId()));
                                                Log.e("multipins id idlist",""+ idlist.toString());
                                                Log.e("multipins id",""+ users.get(temp1.get(i)).getId());
                                            }

                                        }

                                        Log.e("Multy START FROM MAIN", MultiPinNotification.startId+"<*");
                                        if (idlist != null && idlist.size() != 0)
                                        {
                                            Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                                            serviceIntent.setAction("com.jayman.customnotification.action.stopforeground");
                                            serviceIntent.putIntegerArrayListExtra("CLOSEID", idlist);
                                            serviceIntent.putExtra("start", MultiPinNotification.startId);
                                            startService(serviceIntent);
                                        }
                                        Intent i = getIntent();
                                        overridePendingTransition(0, 0);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        finish();
                                        overridePendingTransition(0, 0);
                                        startActivity(i);

                                    }
                                    else
                                    {
                                        // Only PinNotofication is running. Every selected note is
                                        // trashed, and if the pinned id is among them, a single
                                        // stop intent is sent before the reload.
                                        if (Globleclass.isMyServiceRunning(PinNotofication.class, getApplicationContext()))
                                        {
                                            int pinnedNoteId = 0 ;
                                            Log.e("FRom","PIN NOTIFICATION");

                                            for(int i = 0; i < selected.size(); i++)
                                            {
                                                dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                                dbHandler.addTrash(new trash_been(
                                                        Integer.parseInt(users.get(temp.get(i)).getId()),
                                                        users.get(temp.get(i)).getName(),
                                                        users.get(temp.get(i)).getNo(),
                                                        Globleclass.getcurrentTime(New_SecretNote_List.this),
                                                        users.get(temp.get(i)).getISLISt(),
                                                        users.get(temp.get(i)).getIssecret(),
                                                        users.get(temp.get(i)).getDefaultfont(),
                                                        "date",
                                                        users.get(temp.get(i)).getDescription()));
                                                int widfrdb= Globleclass.getWidgetid(New_SecretNote_List.this,users.get(temp.get(i)).getId());
                                                Log.e("widfrdb",""+widfrdb);
                                                Globleclass.RemoveUID_ID(New_SecretNote_List.this,users.get(temp.get(i)).getId());
                                                Globleclass.RemoveWidgetData(New_SecretNote_List.this,"Widget"+widfrdb,widfrdb);

                                                int noteId = Integer.parseInt(users.get(temp.get(i)).getId());
                                                if (noteId==PinNotofication.id)
                                                {
                                                    Log.e("Y",noteId+"<");
                                                    pinnedNoteId=noteId;
                                                }
                                            }

                                            Log.e("PIn start id", PinNotofication.startId+"<*");
                                            if (pinnedNoteId != 0)
                                            {   Intent closeIntent = new Intent(New_SecretNote_List.this, PinNotofication.class);
                                                closeIntent.setAction("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx");
                                                closeIntent.putExtra("closeid", pinnedNoteId);
                                                closeIntent.putExtra("POI", String.valueOf(pinnedNoteId));
                                                closeIntent.putExtra("startid", PinNotofication.startId);
                                                startService(closeIntent);
                                            }

                                            Intent i = getIntent();
                                            overridePendingTransition(0, 0);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            startActivity(i);

                                        }
                                        else {
                                            // No service is running. Every selected note is
                                            // trashed without any notification intent, whatever
                                            // its secret flag, and then the activity reloads.
                                            Log.e("IN", "NO PIN service RUNNING !");
                                            for(int i = 0; i < selected.size(); i++)
                                            {
                                                dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);

                                                dbHandler.addTrash(new trash_been(
                                                        Integer.parseInt(users.get(temp.get(i)).getId()),
                                                        users.get(temp.get(i)).getName(),
                                                        users.get(temp.get(i)).getNo(),
                                                        Globleclass.getcurrentTime(New_SecretNote_List.this),
                                                        users.get(temp.get(i)).getISLISt(),
                                                        users.get(temp.get(i)).getIssecret(),
                                                        users.get(temp.get(i)).getDefaultfont(),
                                                        "date",
                                                        users.get(temp.get(i)).getDescription()));

                                                int widfrdb= Globleclass.getWidgetid(New_SecretNote_List.this,users.get(temp.get(i)).getId());
                                                Log.e("widfrdb",""+widfrdb);
                                                Globleclass.RemoveUID_ID(New_SecretNote_List.this,users.get(temp.get(i)).getId());
                                                Globleclass.RemoveWidgetData(New_SecretNote_List.this,"Widget"+widfrdb,widfrdb);
                                                final String   id = users.get(i).getId();
                                                if (stringBuilder.length() > 0)
                                                {
                                                    stringBuilder.append(", ");
                                                }
                                                stringBuilder.append(users.get(i).getId());

                                            }

                                            Log.e("SELECTED",users.get(temp.get(New_SecretNote_List.this.i)).getId());
                                            Log.e("strbuid",stringBuilder.toString());
                                            Intent i = getIntent();
                                            overridePendingTransition(0, 0);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            startActivity(i);

                                        }
                                    }

                                }

                            }
                        });
                // Declining behaves as in imdelete: the selection is cleared, lintool2 comes back
                // and no note is touched.
                alertDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                noteAdapter.clearSelection();
                                noteAdapter.notifyDataSetChanged();
                                lintool2.setVisibility(View.VISIBLE);
                                lintool3.setVisibility(View.GONE);

                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                Log.e("my no", "" + stringBuilder);


            }
        });
        // Unlock for the selection. Ids are joined into a string such as "5,12" and split back
        // into the strings ["5", "12"], the form that Alert_Enter and Alert_Password take together
        // with the "MULNOR" mode string. With a master password set, Alert_Enter opens; otherwise
        // Alert_Password opens with the same list.
        im_Unlocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<Integer> idlist=new ArrayList<Integer>();

                for(int i = 0; i < noteAdapter.getSelectedItems().size(); i++)
                {
                    List<Integer> temp = noteAdapter.getSelectedItems();
                    idlist.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                }
                StringBuilder strBul = new StringBuilder();
                for (Iterator<Integer> iter = idlist.iterator(); iter.hasNext(); )
                {
                    strBul.append(iter.next());
                    if (iter.hasNext()) {
                        strBul.append(",");
                    }
                }
                strBul.toString();
                Log.e("->idlist",""+idlist.toString());
                 List<String> myList = new ArrayList<String>(Arrays.asList(strBul.toString().split(",")));
                Log.e("Mylist",myList.toString()+"<");

                Log.e("Pass",(user.get(Globleclass.MASTER_Pass) == null ? "null" : "****")+"<--");
                String  Pass = user.get(Globleclass.MASTER_Pass);

                if (Pass != null && !(Pass.equals("")))

                {
                    Alert_Enter cdd = new Alert_Enter(New_SecretNote_List.this,  myList  ,"MULNOR");
                    cdd.show();

                }
                else
                {
                    Alert_Password cdd = new Alert_Password(New_SecretNote_List.this,  myList  ,"MULNOR");
                    cdd.show();
                }

            }
        });
        // Pin button of the multi-selection row, running the same steps as imPin. Selected ids are
        // joined into strBul, already multipinned ids are filtered out while MultiPinNotification
        // runs, a secret note at pos goes to Alert_Enter, and normal mode is restored at the end.
        im_pin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String  idd=users.get(pos).getId();
                String stNo = users.get(pos).getNo();
                String stmsg = users.get(pos).getDescription();
                String stdate = users.get(pos).getDate();
                String  sttime= users.get(pos).getTime();
                String stName = users.get(pos).getName();
                String stDur = users.get(pos).getDur();
                String stType = users.get(pos).getType();
                int islist = users.get(pos).getISLISt();
                int  isSecret=users.get(pos).getIssecret();

                List<Integer> idlist=new ArrayList<Integer>();

                for(int i = 0; i < noteAdapter.getSelectedItems().size(); i++)
                {
                    List<Integer> temp = noteAdapter.getSelectedItems();
                    idlist.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                }
                StringBuilder strBul = new StringBuilder();
                for (Iterator<Integer> iter = idlist.iterator(); iter.hasNext(); )
                {
                    strBul.append(iter.next());
                    if (iter.hasNext()) {
                        strBul.append(",");
                    }
                }
                strBul.toString();
                Log.e("->idlist",""+idlist.toString());

                // Example: MultiPinNotification is running, multipins is [7] and the selection ids
                // are [4, 7]. idsToPin ends as [4], flag is true, and the start intent carries YID
                // "4". With [7] selected alone, idsToPin is empty and only the toast shows.
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext()))
                {
                    boolean flag = false;

                    Log.e("IN","Running already");
                    ArrayList<Integer> multipins=dbHandler.getALLMultipin();
                    List<Integer> pinnedIds = new ArrayList<>();
                    final ArrayList<Integer> idsToPin = new ArrayList<Integer>();


                    List<Integer> temp = noteAdapter.getSelectedItems();
                    for(int i = 0; i < noteAdapter.getSelectedItems().size(); i++)

                    {
                        idsToPin.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                        Log.e("tryyyyyyyy","**"+idsToPin.toString());
                        Log.e("temp1","**"+temp.toString());
                        if (multipins.contains(Integer.parseInt(users.get(temp.get(i)).getId())))
                        {
                            pinnedIds.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                            Log.e("multipins id idlist",""+ pinnedIds.toString());
                            Log.e("multipins id",""+ users.get(temp.get(i)).getId());

                            Log.e("flag before",""+ users.get(temp.get(i)).getId());
                            Log.e("flag before~~",""+ users.get(temp.get(i)).getId());
                            flag=true;
                            // drop the already pinned id that was just added
                            idsToPin.remove(pinnedIds.get(pinnedIds.size() - 1));

                        }
                        else
                        {
                            Log.e("tryyyyyyyy id idlist",""+ idsToPin.toString());
                            Log.e("multipins id idlist",""+ pinnedIds.toString());
                            Log.e("multipins id",""+ users.get(temp.get(i)).getId());

                            Log.e("tryyyyyyyy id idlist",""+ idsToPin.toString());

                            Log.e("flag before",""+ users.get(temp.get(i)).getId());
                            Log.e("flag before~~",""+ users.get(temp.get(i)).getId());
                        }
                    }

                    Log.e("flag",""+flag);
                    if (flag)
                    {
                        if ((idsToPin.size() != 0))


                        {



                            StringBuilder joinedIdsToPin = new StringBuilder();

                            for (Iterator<Integer> iter = idsToPin.iterator(); iter.hasNext(); )
                            {
                                joinedIdsToPin.append(iter.next());
                                if (iter.hasNext()) {
                                    joinedIdsToPin.append(",");
                                }
                            }
                            joinedIdsToPin.toString();
                            Log.e("->strbul1",""+joinedIdsToPin.toString());

                            Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID", joinedIdsToPin.toString());
                            startService(serviceIntent);

                            idsToPin.clear();

                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY",""+idsToPin.toString());

                        }
                        else {


                            Toast.makeText(getApplicationContext(), "Some Selected Notes Already Pined In Statusbar !", Toast.LENGTH_LONG).show();
                            idsToPin.clear();

                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY",""+idsToPin.toString());

                        }
                    }
                    else
                    {
                        if (users.get(pos).getIssecret() == 2)
                        {
                            Log.e("in","secret note");
                            Alert_Enter cdd = new Alert_Enter(New_SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                            cdd.show();

                            idsToPin.clear();

                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY",""+idsToPin.toString());
                        }

                        else
                        {
                            Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID", strBul.toString());
                            startService(serviceIntent);

                            idsToPin.clear();

                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY",""+idsToPin.toString());

                        }

                    }


                }
                else
                {
                    if (users.get(pos).getIssecret() == 2)
                    {
                        Log.e("in","secret note");
                        Alert_Enter cdd = new Alert_Enter(New_SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                        cdd.show();

                    }
                    else
                    {
                        Intent serviceIntent = new Intent(New_SecretNote_List.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                        serviceIntent.putExtra("YID", strBul.toString());
                        startService(serviceIntent);

                    }
                }

                // As in imPin, the selection ends and normal mode returns whichever branch ran;
                // the activity is not restarted.
                noteAdapter.notifyDataSetChanged();
                noteAdapter.clearSelection();
                noteAdapter.notifyDataSetChanged();
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);

                Log.e("->strbul",""+strBul);

            }
        });

    }

    /**
     * The up arrow has two meanings. In normal mode (toolbar visible) it starts MainActivity with
     * NEW_TASK and CLEAR_TASK, which replaces the whole task with that activity. In selection mode
     * it clears the adapter selection and restores toolbar and lintool2 without leaving the
     * screen. Every item is then also passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            if (toolbar.getVisibility() == View.VISIBLE)

            {



                Intent i = new Intent(New_SecretNote_List.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

                Log.e("its", "finally");

            }
            else
            {
                Globleclass.dynamictheme(this);
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar);
                noteAdapter.clearSelection();
                noteAdapter.notifyDataSetChanged();
                noteAdapter.notifyDataSetChanged();
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);
                Log.e("its", "hear backpress");
            }



        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A tap toggles selection only in selection mode, that is, after a long press and with at
     * least one row still selected; otherwise it opens the note. After the toggle, the selected
     * count decides the bar: one row shows toolbar1 with lintool2, more rows show lintool3, and
     * none returns to toolbar.
     */
    @Override
    public void onItemClicked(int position)
    {
        if (isMultiple && noteAdapter.getSelectedItemCount() != 0)
        {
            toggleSelection(position);

            if (noteAdapter.getSelectedItemCount() != 0 && noteAdapter.getSelectedItemCount() == 1)
            {
                toolbar.setVisibility(View.GONE);
                toolbar1.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar1);
                if (getSupportActionBar() != null)
                {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
                // pos follows the one row still selected, which may not be the tapped one when
                // the tap deselected it. The single-note actions then read the note from pos.
                SetLong(noteAdapter.getSelectedItems().get(0));
                noteAdapter.notifyDataSetChanged();
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);
                Log.e("in", "l one");
            }
            else if (noteAdapter.getSelectedItemCount() > 1)
            {
                toolbar.setVisibility(View.GONE);

                toolbar1.setVisibility(View.VISIBLE);

                setSupportActionBar(toolbar1);
                if (getSupportActionBar() != null)
                {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }

                // pos is set to the tapped row here, even when the tap removed that row from the
                // selection. The multi-row handlers take their ids from getSelectedItems, and
                // im_pin2 reads pos only for its secret check.
                SetLong(position);
                noteAdapter.notifyDataSetChanged();
                lintool2.setVisibility(View.GONE);
                lintool3.setVisibility(View.VISIBLE);

                Log.e("in", "l More one");

            }
            else
            {
                // No row remains selected. toolbar returns, but lintool2 and lintool3 keep their
                // last visibility, and the next tap opens a note because the selected count is now
                // 0.
                Log.e("in", "l default");
                toolbar.setVisibility(View.VISIBLE);
                Globleclass.dynamictheme(this);
                toolbar1.setVisibility(View.GONE);
            }

        }
        else
        {
            // Outside selection mode, the tapped note opens. A getISLISt of 0 opens EditNotes with
            // the note's fields. Any other value opens New_Full_Checklist with the "●"-separated
            // items, the raw description as "joined", and the same fields. Both intents send From
            // "Secret_note_list".
            Globleclass.dynamictheme(this);
            toolbar.setVisibility(View.VISIBLE);
            toolbar1.setVisibility(View.GONE);
            String  stNo = users.get(position).getNo();
            String stmsg = users.get(position).getDescription();
            String stdate = users.get(position).getDate();
            String sttime = users.get(position).getTime();
            String stName = users.get(position).getName();
            String stDur = users.get(position).getDur();
            String stType = users.get(position).getType();
            int islist = users.get(position).getISLISt();


            Log.e("Value Of Sttitle", "" + stNo);
            Log.e("Value Of stmsg", "" + stmsg);
            Log.e("Value Of stdate", "" + stdate);
            Log.e("Value Of sttime", "" + sttime);
            Log.e("Value Of ID__", users.get(position).getId() + "");
            Log.e("islist", "" + islist);

            Intent i;
            List<String> myList;
            if (islist == 0)
            {
                    i = new Intent(New_SecretNote_List.this, EditNotes.class);
                    i.putExtra("ID", users.get(position).getId());
                    i.putExtra("Number", stNo);
                    i.putExtra("MSg", stmsg);
                    i.putExtra("Date", stdate);
                    i.putExtra("Time", sttime);
                    i.putExtra("ISSecret", users.get(position).getIssecret());
                    i.putExtra("Name", stName);
                    i.putExtra("Dur", stDur);
                    i.putExtra("Type", stType);
                    i.putExtra("From", "Secret_note_list");
                    startActivity(i);
            }
            else
            {
                    // The first split element, the text before the first bullet, is dropped, so
                    // "●a●b" gives [a, b]. The cast below holds because myList was created as an
                    // ArrayList.
                    myList = new ArrayList<String>(Arrays.asList(stmsg.split("●")));
                    myList.remove(0);
                    i = new Intent(New_SecretNote_List.this, New_Full_Checklist.class);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("joined", stmsg);
                    i.putExtra("title", users.get(position).getName());
                    i.putExtra("ID", users.get(position).getId());
                    i.putExtra("From", "Secret_note_list");
                    i.putExtra("Number", users.get(position).getNo());
                    i.putExtra("ISSecret", users.get(position).getIssecret());
                    i.putExtra("Date", stdate);
                    i.putExtra("Time", sttime);
                    i.putExtra("Dur", stDur);
                    i.putExtra("Type", stType);
                    i.putExtra("ISLIST",islist);
                    startActivity(i);
            }
        }
    }


    /**
     * A long press toggles the row and sets isMultiple. One selected row switches to toolbar1 and
     * stores pos; several rows also show lintool3. A long press that deselects the last row
     * restores toolbar. On LOLLIPOP and later, entering selection mode tints the status and
     * navigation bars with R.color.long_status.
     */
    @Override
    public boolean onItemLongClicked(int position)
    {
        toggleSelection(position);
        isMultiple = true;
        if (noteAdapter.getSelectedItemCount() != 0 && noteAdapter.getSelectedItemCount() == 1)
        {
            Log.e("in", "long one");
            toolbar.setVisibility(View.GONE);
            toolbar1.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar1);
            if (getSupportActionBar() != null)
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.long_status));
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.long_status));
            }
            SetLong(position);
            noteAdapter.notifyDataSetChanged();

        }
        else if (noteAdapter.getSelectedItemCount() > 1)
        {

            toolbar.setVisibility(View.GONE);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.long_status));
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.long_status));
            }

            toolbar1.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar1);
            if (getSupportActionBar() != null)
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            SetLong(position);
            noteAdapter.notifyDataSetChanged();
            lintool2.setVisibility(View.GONE);
            lintool3.setVisibility(View.VISIBLE);
            Log.e("in", "long More one");
        }
        else
        {
            Log.e("in", "long default");
            toolbar.setVisibility(View.VISIBLE);
            Globleclass.dynamictheme(this);
            toolbar1.setVisibility(View.GONE);
        }
        return true;
    }
    /**
     * Delegates to the adapter, which keeps the selected positions; callers read the new count
     * from noteAdapter afterwards.
     */
    private void toggleSelection(int position)
    {
        noteAdapter.toggleSelection(position);
    }

    /**
     * Stores the row that the single-note actions use; both click handlers call it. For example,
     * after long presses on rows 2 and then 5, the first call stores 2 and the second stores 5, so
     * pos is 5.
     */
    public void SetLong(int pos)
    {
        this.pos=pos;
        Log.e("pos,set",""+pos);
    }
    /**
     * Returns pos as last stored by SetLong; it is 0 before any selection has been made.
     */
    public  int getLong()
    {
        return  pos;
    }
    /**
     * A RESULT_OK for request code 1000 only rebinds the rows from users as it stands; users
     * itself is not reloaded here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000 && resultCode == RESULT_OK)
        {
            noteAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Back mirrors the up arrow. In normal mode, super.onBackPressed finishes this activity and
     * MainActivity is then started with NEW_TASK and CLEAR_TASK. In selection mode, the selection
     * is cleared and normal mode is restored while the screen stays open.
     */
    @Override
    public void onBackPressed() {

        if (toolbar.getVisibility() == View.VISIBLE)

        {



            super.onBackPressed();
            Intent i = new Intent(New_SecretNote_List.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

            Log.e("its", "finally");

        }
        else
        {
            super.onPause();
            Globleclass.dynamictheme(this);
            toolbar1.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            noteAdapter.clearSelection();
            noteAdapter.notifyDataSetChanged();
            noteAdapter.notifyDataSetChanged();
            lintool2.setVisibility(View.VISIBLE);
            lintool3.setVisibility(View.GONE);
            Log.e("its", "hear backpress");
        }



    }
}
