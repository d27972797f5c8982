/*
 * Shows the notes that dbHandler.SelectSecret returns in a RecyclerView, and lets the user open
 * them, move them to trash, pin them through the MultiPinNotification service, share them, add
 * reminders, change fonts, or pass them on under the "MULNOR" tag. A tap outside selection mode
 * opens the tapped note. A long press toggles the row into the adapter's selection and swaps
 * toolbar for toolbar1, whose lintool2 group serves one selected row and lintool3 several. The row
 * callbacks store the acted-on position through SetLong, and the single-note handlers read it back
 * through pos or getLong, so they depend on a selection callback having run first. Notes whose
 * getIssecret is 2 are handed to Alert_Enter with a Globleclass mode constant instead of being
 * acted on here.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Passed to the adapter as its ClickListener in onCreate, so row taps and long presses come back
 * to onItemClicked and onItemLongClicked.
 */
public class SecretNote_List extends AppCompatActivity
        implements MultiSelectRecyclerViewAdapter.ViewHolder.ClickListener {

    private RecyclerView recyclerView;
    /**
     * Keeps the selection as positions into users; the handlers turn those positions into note ids
     * by calling users.get(position).getId().
     */
    MultiSelectRecyclerViewAdapter noteAdapter;
    DBHandler dbHandler ;
    LinearLayoutManager layoutManager;
    /**
     * Which of the two is visible marks the mode: toolbar while browsing, toolbar1 while rows are
     * selected. The back and home handlers branch on toolbar's visibility.
     */
    Toolbar toolbar , toolbar1;
    TextView textheader, empty_view;
    /**
     * Filled once in onCreate and shared with the adapter. Nothing here reloads it, so after
     * trashing a note the activity restarts itself to read the notes again.
     */
    ArrayList<User> users = null;
    /**
     * lintool2 and lintool3 are the two action groups swapped inside selection mode: lintool2 is
     * meant for one selected row and lintool3 for several.
     */
    LinearLayout lintool2, lintool3, linLong, linDefault;
    ImageView imPin, imMenu2, im_secretOld, im_Unlocked, imdelete,  immultydelete;
    int input;
    ImageView im_menu3, im_pin2;
    /**
     * Set to true by the first long press and only ever set to true in this class. Once the
     * selection is empty, the selected-count check in onItemClicked is what sends taps back to
     * opening notes.
     */
    boolean isMultiple = false;
    /**
     * Position set by SetLong on each tap or long press in selection mode; a tap that leaves one
     * item selected sets that item. The single-note actions read their note from here; it stays
     * 0 until the first such call.
     */
    int pos;
    int i = 0;

    //for session
    UserSessionManager session;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept ahead of setContentView, since a theme change on an activity only affects views
        // inflated afterwards.
        Globleclass.dynamictheme(this);
        setContentView(R.layout.telenotes_list);

        // Only on API levels above 9. The policy lifts every main-thread StrictMode check, so the
        // database reads this activity makes on the UI thread raise no violations.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar1 = (Toolbar)findViewById(R.id.toolbar1);
        // toolbar starts as the action bar. The selection callbacks later install toolbar1 and
        // re-enable its home button, and the exit paths put toolbar back.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        dbHandler = new DBHandler(this);
        //for session
        session = new UserSessionManager(getApplicationContext());

        // The session details are fetched once here; the secret menu item and the im_Unlocked
        // handler later read MASTER_Pass from this same map.
        HashMap<String, String> user = session.getUserDetails();
        empty_view = (TextView) findViewById(R.id.empty_view);

        //toolbar dynamic setter
        lintool2 = (LinearLayout)findViewById(R.id.liner2);
        lintool3 = (LinearLayout)findViewById(R.id.liner3);
        //View hear on click
        imPin = (ImageView)findViewById(R.id.im_pin);
        imMenu2 = (ImageView) findViewById(R.id.im_menu2);
        imdelete = (ImageView) findViewById(R.id.imdelete);
        im_secretOld = (ImageView)findViewById(R.id.im_secret);
        // In this list the im_secret view is hidden and im_unlocked is shown; the im_Unlocked
        // handler sends the selected note ids under the "MULNOR" tag.
        im_secretOld.setVisibility(View.GONE);
        immultydelete = (ImageView)findViewById(R.id.imdmulDelete);
        im_menu3 = (ImageView) findViewById(R.id.im_menu3);
        im_pin2 = (ImageView)findViewById(R.id.im_pin2);

        im_Unlocked = (ImageView)findViewById(R.id.im_unlocked);
        im_Unlocked.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.usersList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        textheader = (TextView)findViewById(R.id.textheader);
        // The positions the adapter reports index into this list, so users must keep the order the
        // adapter displays.
        users = dbHandler.SelectSecret();

        textheader.setText(R.string.secret);

        //set data to Note Holder
        noteAdapter = new MultiSelectRecyclerViewAdapter(this, users, R.layout.activity_view_record,this);
        recyclerView.setAdapter(noteAdapter);

        // Decided once from the initial count. Later selection changes don't revisit it, and the
        // trash path restarts the activity instead.
        if(noteAdapter.getItemCount() == 0)
        {
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }

        else {
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }

        /*
            On Click listners for ToolBar1 Multiple selection ToolBar
         */

        imdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves selection mode first. The adapter's selection stays intact until a dialog
                // answer, so getSelectedItemCount below still sees it.
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar);
                noteAdapter.notifyDataSetChanged();

                // The position stored by SetLong. This local shadows the field and is captured by
                // the dialog's yes listener. The note fields are read before the count check, so
                // pos has to be a valid index into users.
                int pos = getLong();
                final String stNo = users.get(pos).getNo();
                final String stmsg = users.get(pos).getDescription();
                final String stdate = users.get(pos).getDate();
                final String sttime = users.get(pos).getTime();
                final String stName = users.get(pos).getName();
                final String stDur = users.get(pos).getDur();
                final String stType = users.get(pos).getType();
                final int islist = users.get(pos).getISLISt();

                // Only a single selected row is deleted here; with zero or several selected, the
                // click just restores toolbar. Deleting several rows goes through immultydelete.
                if (noteAdapter.getSelectedItemCount() != 0) {
                    if (noteAdapter.getSelectedItemCount() == 1) {
                        Log.e("its", "Single delete");

                        //Check Is Secret if 2 then alert will show

                        if(users.get(pos).getIssecret() == 2 ){
                            // For getIssecret 2 the confirmation dialog is skipped, and
                            // Alert_Enter receives the note's id and fields with
                            // Globleclass.To_Delete.
                            Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Delete);
                            alert_enter.show();
                        }
                        else {
                            // Other notes get a yes/no dialog, and the selection is cleared only
                            // once the user answers.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SecretNote_List.this);

                            alertDialogBuilder.setMessage("Are you sure,You Want to Delete?");
                            alertDialogBuilder.setPositiveButton("yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {

                                            // Trashing sets the note's trash flag to 1 rather than
                                            // removing it. getId is a string, so a non-numeric id
                                            // makes parseInt throw NumberFormatException.
                                            dbHandler.updateISTRASH(Integer.parseInt(users.get(pos).getId()), 1);

                                            // Globleclass.Delete_Widget also receives the trashed
                                            // note's id.
                                            Globleclass.Delete_Widget(SecretNote_List.this, users.get(pos).getId());

                                            // Restarts this activity so onCreate reads the notes
                                            // from dbHandler again. The transition overrides
                                            // before and after finish, together with
                                            // FLAG_ACTIVITY_NO_ANIMATION, keep the swap from
                                            // animating.
                                            Intent i = new Intent(SecretNote_List.this, SecretNote_List.class);
                                            overridePendingTransition(0, 0);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            startActivity(i);

                                            // Runs after finish, on the old instance's adapter;
                                            // the restarted instance builds a fresh adapter with
                                            // no selection.
                                            noteAdapter.clearSelection();
                                            noteAdapter.notifyDataSetChanged();

                                            Log.e("getId in the--->>", users.get(pos).getId() + "");


                                        }
                                    });

                            // Declining only clears the selection, because toolbar was already
                            // restored before the dialog opened.
                            alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    noteAdapter.clearSelection();
                                    noteAdapter.notifyDataSetChanged();
                                }
                            });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }

                    }
                }
            }
        });


        //Pin Steeker
        imPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("IN" , "IMPIN");

                // Reads the note at the field pos, the same value getLong returns. Its fields feed
                // the Alert_Enter calls for secret notes below.
                users.get(pos).getId();
                String stNo = users.get(pos).getNo();
                String stmsg = users.get(pos).getDescription();
                String stdate = users.get(pos).getDate();
                String sttime = users.get(pos).getTime();
                String stName = users.get(pos).getName();
                String stDur = users.get(pos).getDur();
                String stType =users.get(pos).getType();
                int islist =users.get(pos).getISLISt();
                int issecret =users.get(pos).getIssecret();

                // Collects the note id of every selected position, and strbul joins them with
                // commas. Positions 0 and 2 holding ids 4 and 12 give "4,12"; an empty selection
                // gives an empty string.
                List<Integer> idlist = new ArrayList<>();
                for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {
                    List<Integer> temp = noteAdapter.getSelectedItems();
                    idlist.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                }
                StringBuilder strbul = new StringBuilder();
                for (Iterator<Integer> iter = idlist.iterator(); iter.hasNext(); ) {
                    strbul.append(iter.next());
                    if (iter.hasNext()) {
                        strbul.append(",");
                    }
                }
                String str1 = strbul.toString();
                Log.e("->idlist", "" + idlist.toString());


                // When the pin service is already running, ids it already holds (getALLMultipin)
                // are filtered out so they are not sent again. flag marks that at least one
                // selected note was already pinned, and idsToPin keeps the rest.
                if(Globleclass.isMyServiceRunning(MultiPinNotification.class,getApplicationContext())) {
                    boolean flag = false;

                    Log.e("IN" , "Running already");

                    // Ids the pin service already shows, as recorded by dbHandler.
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();

                    ArrayList<Integer> pinnedIds = new ArrayList<>();
                    ArrayList<Integer> idsToPin = new ArrayList<>();

                    List<Integer> temp = noteAdapter.getSelectedItems();
                    for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {
                        // Every selected id is added here and removed again if it appears in
                        // multipins, so idsToPin ends with only the ids not yet pinned.
                        idsToPin.add(Integer.valueOf(users.get(temp.get(i)).getId()));

                        Log.e("tryyyyyyyy", "**" + idsToPin.toString());
                        Log.e("temp1", "**" + temp.toString());

                        if (multipins.contains(Integer.parseInt(users.get(temp.get(i)).getId()))) {
                            pinnedIds.add(Integer.parseInt(users.get(temp.get(i)).getId()));

                            Log.e("multipins id idlist", "" + pinnedIds.toString());
                            Log.e("multipins id", "" + users.get(temp.get(i)).getId());

                            Log.e("flag before", "" + users.get(temp.get(i)).getId());
                            Log.e("flag before~~", "" + users.get(temp.get(i)).getId());

                            // The remove call below gets an Integer, so it uses remove(Object) and
                            // drops the matching id, not the element at that index. Unboxing it to
                            // int would switch to remove(int) and remove by position instead. For
                            // selected ids 4, 9 and 12 with 9 already pinned, idsToPin ends as
                            // 4, 12.
                            flag = true;

                            // drop the already pinned id just added
                            idsToPin.remove(pinnedIds.get(pinnedIds.size() - 1));
                        }
                        else {
                            Log.e("tryyyyyyyy id idlist", "" + idsToPin.toString() );
                            Log.e("multipins id idlist", "" + pinnedIds.toString());
                            Log.e("multipins id", "" + users.get(temp.get(i)).getId());

                            Log.e("tryyyyyyyy id idlist", "" + idsToPin.toString() );

                            Log.e("flag before", "" + users.get(temp.get(i)).getId());
                            Log.e("flag before~~", "" + users.get(temp.get(i)).getId());
                        }
                    }
                    Log.e("flag", "" + flag);
                    // flag true means at least one selected note was already pinned. Only the
                    // remaining ids are sent, and when none remain a Toast is shown instead.
                    // Selecting 4 and 9 with both pinned leaves idsToPin empty, so the service
                    // gets no new intent.
                    if (flag) {


                        if(idsToPin.size() != 0){

                            //elliminated Duplicayt IDS

                            final StringBuilder joinedIdsToPin = new StringBuilder();
                            for (Iterator<Integer> iter1 = idsToPin.iterator(); iter1.hasNext(); ) {
                                joinedIdsToPin.append(iter1.next());
                                if (iter1.hasNext()) {
                                    joinedIdsToPin.append(",");
                                }
                            }
                            Log.e("->strbul1", "" + joinedIdsToPin.toString());

                            // startService on a running service delivers the intent to its
                            // onStartCommand again; the "YID" extra carries the comma-joined ids.
                            Intent serviceIntent = new Intent(SecretNote_List.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID" , joinedIdsToPin.toString());
                            startService(serviceIntent);

                            // idsToPin is local to this click, so clearing it only changes the
                            // logged value.
                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());


                        }else{
                            Toast.makeText(getApplicationContext(), "Some Selected Notes Already Pined In Statusbar !", Toast.LENGTH_LONG).show();
                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        }

                    }
                    else if(users.get(pos).getIssecret() == 2){
                        // When no selected note was already pinned and the note at pos has
                        // getIssecret 2, Alert_Enter gets To_Pinto_stats. Only that one note's id
                        // and fields are passed, not the other selected ids.
                        Log.e("in", "secret note");
                        Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                        alert_enter.show();
                        idsToPin.clear();
                        noteAdapter.notifyDataSetChanged();

                        Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                    }
                    else {
                        // No selected id was pinned and the note at pos is not secret, so the full
                        // comma-joined strbul list is sent.
                        Intent serviceIntent = new Intent(SecretNote_List.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                        serviceIntent.putExtra("YID", strbul.toString());
                        startService(serviceIntent);

                        idsToPin.clear();
                        noteAdapter.notifyDataSetChanged();
                        Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                    }
                }else if(users.get(pos).getIssecret() == 2 ){
                    // The service is not running, so no pinned ids are filtered out. The same
                    // secret check on pos runs before starting it with every selected id.
                    Log.e("in","secret note");
                    Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(),stNo,stmsg,stdate,sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                    alert_enter.show();
                }
                else {
                    Intent serviceIntent = new Intent(SecretNote_List.this, MultiPinNotification.class);
                    serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                    serviceIntent.putExtra("YID", strbul.toString());
                    startService(serviceIntent);
                }

                // Whichever branch ran, selection mode ends here, and lintool2 is shown again for
                // the next single selection.
                noteAdapter.notifyDataSetChanged();
                noteAdapter.clearSelection();

                noteAdapter.notifyDataSetChanged();
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);

                Log.e("->strbul", "" + strbul);
            }
        });

        //After Long Press For ToolBat2 (Left One)
        //option menu on Multile selection ...click
        imMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //creating a popup menu
                PopupMenu popupMenu = new PopupMenu(SecretNote_List.this, imMenu2);

                //inflating menu from xml resource
                popupMenu.getMenuInflater().inflate(R.menu.menu_options_a, popupMenu.getMenu());
                // The popup comes from R.menu.menu_options_a, anchored to imMenu2. Registering the
                // listener after show still works, because item clicks arrive later.
                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //handle menu item click
                        toolbar1.setVisibility(View.GONE);
                        // Any menu choice first switches back to toolbar, before the chosen action
                        // reads the note at getLong.
                        toolbar.setVisibility(View.VISIBLE);
                        setSupportActionBar(toolbar);
                        noteAdapter.notifyDataSetChanged();

                        int pos = getLong();
                        users.get(pos).getId();
                        String stNo = users.get(pos).getNo();
                        String stmsg = users.get(pos).getDescription();
                        String stdate = users.get(pos).getDate();
                        String sttime = users.get(pos).getTime();
                        String stName = users.get(pos).getName();
                        String stDur = users.get(pos).getDur();
                        String stType = users.get(pos).getType();
                        int islist = users.get(pos).getISLISt();


                        Log.e("Value Of Sttitle", "" + stNo);
                        Log.e("Value Of stmsg", "" + stmsg);
                        Log.e("Value Of stdate", "" + stdate);
                        Log.e("Value Of sttime", "" + sttime);
                        Log.e("Value Of ID__", "" + users.get(pos).getId());

                        Log.e("dd", "" + islist);

                        // R.id.one is the reminder item: a note with getISAlaram 1 only gets a
                        // Toast. Otherwise Alert_Enter is built with the extra islist argument and
                        // To_Secret_CALENDAR.
                        if (item.getItemId() == R.id.one) {
                            if (users.get(pos).getISAlaram() == 1) {
                                Toast.makeText(SecretNote_List.this, "Already This Note added in Reminder List ", Toast.LENGTH_LONG).show();
                            } else {
                                Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType,islist , Globleclass.To_Secret_CALENDAR);
                                alert_enter.show();
                            }
                        } else if (item.getItemId() == R.id.share) {
                            // The share title is the name unless the name is null, empty, "null"
                            // or "Unknown"; then getNo is used, so "Unknown" and a missing name
                            // both fall back to the number.
                            String ntitle;
                            if (stName != null && !stName.isEmpty() && !stName.equals("null") && !stName.equals("Unknown")) {
                                ntitle = users.get(pos).getName();
                            } else if (stName != null && !stName.isEmpty() && !stName.equals("null") && stName.equals("Unknown")) {
                                ntitle = users.get(pos).getNo();
                            } else {
                                ntitle = users.get(pos).getNo();
                            }

                            Log.e("ntitle", " " + ntitle);

                            // Any exception while preparing the share, such as a null description
                            // reaching split, is logged, and the menu click still returns true.
                            try {

                                // Secret notes are shared through Alert_Enter with To_Share.
                                // Checklist notes are flattened first, so Alert_Enter gets the
                                // joined items as the message.
                                if (users.get(pos).getIssecret() == 2) {
                                    Log.e("in", "secret note");

                                    if (users.get(pos).getISLISt() == 0) {
                                        //shareing data secrecy
                                        Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Share);
                                        alert_enter.show();
                                    } else {

                                        // Checklist descriptions hold items separated by "⋆", and
                                        // the first piece is dropped. For "⋆milk⋆eggs" the split
                                        // gives "", "milk", "eggs"; remove(0) leaves milk and
                                        // eggs, and the join yields "milk\n eggs". A description
                                        // of only separators splits to nothing, so remove(0)
                                        // throws and the catch below logs it.
                                        List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("⋆")));

                                        myList.remove(0); //remove the first element
                                        //This shows the joined string
                                        String joined = TextUtils.join("\n ", myList);

                                        //shareing data secrecy
                                        Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(), stNo, joined, stdate, sttime, stName, stDur, stType, Globleclass.To_Share);
                                        alert_enter.show();
                                    }
                                } else if (users.get(pos).getISLISt() == 0) {
                                    // Plain notes are shared as text/plain through a chooser, with
                                    // the title line above the description.
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "TeleNotes  ");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, ntitle + "\n" + stmsg + " ");
                                    startActivity(Intent.createChooser(shareIntent, "share notes with"));
                                } else {

                                    // The same flattening as the secret checklist case, then
                                    // shared directly through the chooser.
                                    List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("⋆")));

                                    myList.remove(0); //remove the first element

                                    //This shows the joined string
                                    String joined = TextUtils.join("\n ", myList);
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "TeleNotes  ");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, ntitle + "\n" + joined + " ");
                                    startActivity(Intent.createChooser(shareIntent, "share notes with"));


                                }
                            } catch (Exception ex) {
                                Log.e("Ex", "" + ex);
                            }

                        } else if (item.getItemId() == R.id.secret) {

                            //for manage note is mark as Secret
                            String Pass = user.get(Globleclass.MASTER_Pass);//find pasword in SharedPref

                            // With no master password saved, Alert_Password is shown for this
                            // note's id; otherwise Alert_Enter receives the note with To_Normalt.
                            if (Pass == null || Pass.equals("") ) {
                                Alert_Password alert_password = new Alert_Password(SecretNote_List.this, users.get(pos).getId());
                                alert_password.show();
                            } else {
                                Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Normalt);
                                alert_enter.show();
                            }
                        }else if(item.getItemId() == R.id.font){
                            // The font item passes the note to Alert_Enter with To_Secret_font;
                            // this path has no getIssecret check.
                            Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Secret_font);
                            alert_enter.show();
                        }
                        // Returns true for any item, including ones that match none of the
                        // branches, so the popup treats every click as handled.
                        return true;
                    }

                });

            }
        });


        //FONT
        //option menu on Multile selection ...click
        im_menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the adapter's selected positions, not note ids, together with
                // To_Secret_multy_font.
                Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this,noteAdapter.getSelectedItems(), Globleclass.To_Secret_multy_font, 1);
                alert_enter.show();

            }
        });


        immultydelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder strbul3 = new StringBuilder();

                // Hands the selected positions to Alert_Enter with To_Secret_Multy; the selection
                // is not cleared in this handler.
                Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this,noteAdapter.getSelectedItems(), Globleclass.To_Secret_Multy, 1);
                alert_enter.show();


            }

        });

        im_Unlocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the selected positions into note ids, joins them with commas, and splits
                // that string back into strings, so ids 4 and 12 become "4,12" and then "4" and
                // "12". With nothing selected, the split returns a list holding one empty string.
                List<Integer> idlist = new ArrayList<>();
                for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {
                    List<Integer> temp = noteAdapter.getSelectedItems();
                    idlist.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                }

                StringBuilder strbul = new StringBuilder();
                for (Iterator<Integer> iter = idlist.iterator(); iter.hasNext(); ) {
                    strbul.append(iter.next());
                    if (iter.hasNext()) {
                        strbul.append(",");
                    }
                }

                String str1 = strbul.toString();

                Log.e("->idlist", "" + idlist.toString());

                java.util.List<java.lang.String> myList = new ArrayList<String>(Arrays.asList(strbul.toString().split(",")));

                Log.e("Mylist" , myList.toString()+"<");


                String Pass = user.get(Globleclass.MASTER_Pass);//find pasword in SharedPref

                // The same password test as the secret menu item: with no stored MASTER_Pass the
                // id list goes to Alert_Password, otherwise to Alert_Enter, both tagged "MULNOR".
                if (Pass == null || Pass.equals("")) {
                    Alert_Password alert_password = new Alert_Password(SecretNote_List.this, myList , "MULNOR");
                    alert_password.show();
                } else {
                    Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, myList , "MULNOR");
                    alert_enter.show();
                }


            }
        });
        //Pin Steeker 2
        im_pin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Repeats the imPin handler step for step, for the same pos and selection. A
                // change to either pin handler has to be copied to the other to keep them
                // matching.
                users.get(pos).getId();
                String stNo = users.get(pos).getNo();
                String stmsg = users.get(pos).getDescription();
                String stdate = users.get(pos).getDate();
                String sttime = users.get(pos).getTime();
                String stName = users.get(pos).getName();
                String stDur = users.get(pos).getDur();
                String stType =users.get(pos).getType();
                int islist =users.get(pos).getISLISt();
                int issecret =users.get(pos).getIssecret();

                List<Integer> idlist = new ArrayList<>();
                for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {
                    List<Integer> temp = noteAdapter.getSelectedItems();
                    idlist.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                }
                StringBuilder strbul = new StringBuilder();
                for (Iterator<Integer> iter = idlist.iterator(); iter.hasNext(); ) {
                    strbul.append(iter.next());
                    if (iter.hasNext()) {
                        strbul.append(",");
                    }
                }
                String str1 = strbul.toString();
                Log.e("->idlist", "" + idlist.toString());


                // The same filtering against dbHandler.getALLMultipin as in imPin applies while
                // the service is already running.
                if(Globleclass.isMyServiceRunning(MultiPinNotification.class,getApplicationContext())) {
                    boolean flag = false;

                    Log.e("IN" , "Running already");

                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();

                    ArrayList<Integer> pinnedIds = new ArrayList<>();
                    ArrayList<Integer> idsToPin = new ArrayList<>();

                    List<Integer> temp = noteAdapter.getSelectedItems();
                    for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {
                        idsToPin.add(Integer.valueOf(users.get(temp.get(i)).getId()));

                        Log.e("tryyyyyyyy", "**" + idsToPin.toString());
                        Log.e("temp1", "**" + temp.toString());

                        if (multipins.contains(Integer.parseInt(users.get(temp.get(i)).getId()))) {
                            pinnedIds.add(Integer.parseInt(users.get(temp.get(i)).getId()));

                            Log.e("multipins id idlist", "" + pinnedIds.toString());
                            Log.e("multipins id", "" + users.get(temp.get(i)).getId());

                            Log.e("flag before", "" + users.get(temp.get(i)).getId());
                            Log.e("flag before~~", "" + users.get(temp.get(i)).getId());

                            flag = true;

                            // drop the already pinned id just added
                            idsToPin.remove(pinnedIds.get(pinnedIds.size() - 1));
                        }
                        else {
                            Log.e("tryyyyyyyy id idlist", "" + idsToPin.toString() );
                            Log.e("multipins id idlist", "" + pinnedIds.toString());
                            Log.e("multipins id", "" + users.get(temp.get(i)).getId());

                            Log.e("tryyyyyyyy id idlist", "" + idsToPin.toString() );

                            Log.e("flag before", "" + users.get(temp.get(i)).getId());
                            Log.e("flag before~~", "" + users.get(temp.get(i)).getId());
                        }
                    }
                    Log.e("flag", "" + flag);
                    if (flag) {


                        // An empty idsToPin here means every selected note was already pinned.
                        if(idsToPin.size() != 0){

                            //elliminated Duplicayt IDS

                            final StringBuilder joinedIdsToPin = new StringBuilder();
                            for (Iterator<Integer> iter1 = idsToPin.iterator(); iter1.hasNext(); ) {
                                joinedIdsToPin.append(iter1.next());
                                if (iter1.hasNext()) {
                                    joinedIdsToPin.append(",");
                                }
                            }
                            Log.e("->strbul1", "" + joinedIdsToPin.toString());

                            Intent serviceIntent = new Intent(SecretNote_List.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID" , joinedIdsToPin.toString());
                            startService(serviceIntent);

                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());


                        }else{
                            Toast.makeText(getApplicationContext(), "Some Selected Notes Already Pined In Statusbar !", Toast.LENGTH_LONG).show();
                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();

                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        }

                    }
                    else if(users.get(pos).getIssecret() == 2){
                        Log.e("in", "secret note");
                        Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                        alert_enter.show();
                        idsToPin.clear();
                        noteAdapter.notifyDataSetChanged();

                        Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                    }
                    else {
                        Intent serviceIntent = new Intent(SecretNote_List.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                        serviceIntent.putExtra("YID", strbul.toString());
                        startService(serviceIntent);

                        idsToPin.clear();
                        noteAdapter.notifyDataSetChanged();
                        Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                    }
                }else if(users.get(pos).getIssecret() == 2 ){
                    Log.e("in","secret note");
                    Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(pos).getId(),stNo,stmsg,stdate,sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                    alert_enter.show();
                }
                else {
                    Intent serviceIntent = new Intent(SecretNote_List.this, MultiPinNotification.class);
                    serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                    serviceIntent.putExtra("YID", strbul.toString());
                    startService(serviceIntent);
                }

                // Ends selection mode exactly as the imPin handler does.
                noteAdapter.notifyDataSetChanged();
                noteAdapter.clearSelection();

                noteAdapter.notifyDataSetChanged();
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);

                Log.e("->strbul", "" + strbul);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home while browsing starts MainActivity with NEW_TASK and CLEAR_TASK, which finishes the
        // activities already in the task, this one included, and makes MainActivity the root. Home
        // during selection only ends selection mode.
        if (item.getItemId() == android.R.id.home) {
            if (toolbar.getVisibility() == View.VISIBLE) {
                Intent i = new Intent(SecretNote_List.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                Log.e("its", "finally");
            } else {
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
        // super still runs for every item, home included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClicked(int position) {

        // Taps toggle selection only after a long press has happened and while at least one row is
        // selected; otherwise the tapped note opens.
        if (isMultiple && (noteAdapter.getSelectedItemCount() != 0)) {
            // The branches below use the count after toggling. With rows 1 and 3 selected, tapping
            // row 3 leaves a count of 1, and pos is set from getSelectedItems().get(0), which is
            // row 1, not the tapped row.
            toggleSelection(position);

            if (noteAdapter.getSelectedItemCount() != 0 && noteAdapter.getSelectedItemCount() == 1) {
                toolbar.setVisibility(View.GONE);
                toolbar1.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar1);

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
                SetLong(noteAdapter.getSelectedItems().get(0));
                noteAdapter.notifyDataSetChanged();
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);

                Log.e("in", "l one");


            } else if (noteAdapter.getSelectedItemCount() > 1) {
                // With several rows selected, pos becomes the tapped position whether the tap
                // added or removed that row, and lintool3 replaces lintool2.
                toolbar.setVisibility(View.GONE);
                toolbar1.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar1);

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
                SetLong(position);
                noteAdapter.notifyDataSetChanged();

                lintool2.setVisibility(View.GONE);
                lintool3.setVisibility(View.VISIBLE);

                Log.e("in", "l More one");
            } else {
                // The tap removed the last selected row, so toolbar returns and the next tap opens
                // a note.
                Log.e("in", "l default");
                toolbar.setVisibility(View.VISIBLE);
                toolbar1.setVisibility(View.GONE);
            }
        } else {

            // Normal open path: toolbar1 is hidden before leaving for another screen or dialog.
            toolbar.setVisibility(View.VISIBLE);
            toolbar1.setVisibility(View.GONE);

            String stNo = users.get(position).getNo();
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
            Log.e("Value Of ID__", "" + users.get(position).getId());
            Log.e("islist", "" + islist);

            //open Note for Edit
            if(users.get(position).getIssecret() == 2 ){
                // Notes with getIssecret 2 go to Alert_Enter with To_Fullscreen instead of an
                // editor.
                Log.e("in","secret note");
                Alert_Enter alert_enter = new Alert_Enter(SecretNote_List.this, users.get(position).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, Globleclass.To_Fullscreen);
                alert_enter.show();
            }else if(islist ==0) {

                // Plain notes open in EditNotes with each field as an extra, plus
                // "Secret_note_list" under "From".
                Intent i = new Intent(SecretNote_List.this, EditNotes.class);
                i.putExtra("ID", users.get(position).getId());
                i.putExtra("Number", stNo);
                i.putExtra("MSg", stmsg);
                i.putExtra("Date", stdate);
                i.putExtra("Time", sttime);
                i.putExtra("Name", stName);
                i.putExtra("Dur", stDur);
                i.putExtra("Type", stType);
                i.putExtra("From", "Secret_note_list");
                startActivity(i);

            }else {

                List<String> myList = new ArrayList<>(Arrays.asList(stmsg.split("⋆")));

                // split returns an empty array when the description is only separators, for
                // example "⋆⋆"; the size check keeps remove(0) from throwing on it.
                if(myList.size() != 0){
                    myList.remove(0);
                }
                Intent i = new Intent(SecretNote_List.this, New_Full_Checklist.class);
                // The cast holds because myList was created as an ArrayList; the raw description
                // is also sent as "joined" alongside the item list.
                i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                i.putExtra("joined", stmsg);
                i.putExtra("title", users.get(position).getName());
                i.putExtra("ID", users.get(position).getId());
                i.putExtra("From", "Secret_note_list");
                startActivity(i);

            }
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Toggles before reading the count, so a long press on the only selected row deselects it
        // and lands in the last branch with toolbar restored.
        toggleSelection(position);
        isMultiple = true;
        // The first selected row shows toolbar1 and stores its position; lintool2 and lintool3
        // keep whatever visibility they already had.
        if (noteAdapter.getSelectedItemCount() != 0 && noteAdapter.getSelectedItemCount() == 1) {
            Log.e("in", "long one");
            toolbar.setVisibility(View.GONE);
            toolbar1.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar1);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            SetLong(position);
            noteAdapter.notifyDataSetChanged();
        } else if (noteAdapter.getSelectedItemCount() > 1) {
            toolbar.setVisibility(View.GONE);
            toolbar1.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar1);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            // A long press that adds or removes a row while several are selected stores that row
            // in pos.
            SetLong(position);
            noteAdapter.notifyDataSetChanged();

            lintool2.setVisibility(View.GONE);
            lintool3.setVisibility(View.VISIBLE);

            Log.e("in", "long More one");
        } else {
            Log.e("in", "long default");
            toolbar.setVisibility(View.VISIBLE);
            toolbar1.setVisibility(View.GONE);
        }
        return true;
    }


    /**
     * Thin wrapper over the adapter's toggleSelection, used by both row callbacks.
     */
    private void toggleSelection(int position) {
        noteAdapter.toggleSelection(position);
    }


    //for get and setpos(position) of multiselect list.
    public void SetLong(int pos) {
        this.pos = pos;
        Log.e("pos,set", "" + pos);
    }

    /**
     * Returns the position SetLong stored. The delete handler and the popup menu read it this way,
     * while the pin handlers read pos directly.
     */
    public int getLong() {
        return pos;
    }

    //onBackpressed
    @Override
    public void onBackPressed() {
        // While browsing, super.onBackPressed finishes this activity, and MainActivity is started
        // as the root of a cleared task. During selection, back only ends selection mode.
        if (toolbar.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            Intent i = new Intent(SecretNote_List.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            Log.e("its", "finally");
        } else {
            super.onPause();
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
