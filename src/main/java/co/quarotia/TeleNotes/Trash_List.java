/*
 * Shows the notes held in the trash and lets the user open, permanently delete or recover them,
 * one at a time or as a selection. Rows come from DBHandler.TRASH_SortbyDate once in onCreate and
 * are shown through TrashAdpter, which calls back into onItemClicked and onItemLongClicked. A long
 * press enters selection mode and swaps toolbar for toolbar1. The four image buttons then act on
 * the selected rows after either a plain AlertDialog or, for rows whose getIssecret() is 2, an
 * Alert_Enter dialog. After a database change the activity finishes and restarts itself, so the
 * list is reloaded rather than edited in place.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.TrashFullscreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered as the adapter's click listener in onCreate, so every row tap and long press lands in
 * onItemClicked or onItemLongClicked. The selection set itself lives in TrashAdpter; this class
 * keeps only isMultiple and pos beside it.
 */
public class Trash_List extends AppCompatActivity implements TrashAdpter.ViewHolder.ClickListener {


    /**
     * toolbar is the normal action bar and toolbar1 the one shown while rows are selected. The
     * back and home handlers use toolbar's visibility to decide whether to leave the screen or
     * only leave selection mode.
     */
    Toolbar toolbar , toolbar1;
    /**
     * When more than one row is selected, lintool3 is shown and lintool2 hidden. The
     * single-selection branch of onItemClicked and both exit-selection paths reverse this; the
     * single-selection branch of onItemLongClicked leaves both as they are.
     */
    LinearLayout lintool2 ,lintool3;
    /**
     * imdelete and imrecover act on the one row at getLong(); immultydelete and immuultyrecover
     * act on every position in noteAdapter.getSelectedItems(). The listeners are attached in
     * setonclick.
     */
    ImageView imdelete,imrecover,immuultyrecover,immultydelete;
    TextView textheader,empty_view;

    /**
     * Loaded once in onCreate and never reloaded in place. Positions from
     * noteAdapter.getSelectedItems() are used as indexes into this list, so it must keep the order
     * the adapter shows.
     */
    ArrayList<trash_been> users = null;
    LinearLayoutManager layoutManager;
    TrashAdpter noteAdapter;
    private RecyclerView recyclerView;
    DBHandler dbHandler;
    /**
     * Set to true by the first long press; nothing here sets it back. onItemClicked also checks
     * that the selection is non-empty, so once the selection is cleared, a tap opens the row again
     * instead of toggling it.
     */
    boolean isMultiple = false;
    /**
     * Written only through SetLong and read only through getLong; it stays 0 until the first
     * toggle that leaves a selection.
     */
    int pos=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView. The same call is repeated each time selection mode ends,
        // alongside restoring toolbar.
        Globleclass.dynamictheme(this);
        setContentView(R.layout.telenotes_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Both toolbars get the up arrow this way. Its press arrives in onOptionsItemSelected as
        // android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        dbHandler= new DBHandler(this);
        toolbar1 = (Toolbar) findViewById(R.id.toolbar2);
        lintool2 = (LinearLayout) findViewById(R.id.liner22);
        lintool3 = (LinearLayout) findViewById(R.id.liner33);
        empty_view = (TextView) findViewById(R.id.empty_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.usersList);
        // Row changes never resize the RecyclerView itself, so the layout can skip re-measuring it
        // when the adapter changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        textheader= (TextView) findViewById(R.id.textheader);
        // This is the only place users is filled. Every delete or recover restarts the activity so
        // this query runs again, instead of removing items from the list.
        users = dbHandler.TRASH_SortbyDate();
        textheader.setText("Trash");
        // The adapter gets the same list instance that the handlers index with selected positions,
        // plus this activity as its click listener.
        noteAdapter = new TrashAdpter(Trash_List.this,users, R.layout.activity_view_record, this);
        recyclerView.setAdapter(noteAdapter);
        imdelete=(ImageView)findViewById(R.id.imdelete1);
        imrecover=(ImageView)findViewById(R.id.im_undelete);
        immultydelete= (ImageView)findViewById(R.id.imdmulDelete1);
        immuultyrecover=(ImageView)findViewById(R.id.im_undelete1);
        // The empty-state check runs only here. A screen emptied by deleting its last rows is
        // handled by the restart, which runs this check again on the new instance.
        if(noteAdapter.getItemCount() == 0){
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);

        }
        // Needs to run after the four ImageViews have been looked up above, because it attaches
        // listeners to them.
        setonclick();

    }

    /**
     * Attaches the four action handlers. The single-item pair reads the index stored by SetLong;
     * the multi-item pair reads the adapter's selected positions at the time of the click.
     */
    private void setonclick() {
        imdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection-mode chrome is dropped as soon as the button is pressed. The adapter's
                // selection itself stays until one of the dialog buttons clears it or the activity
                // restarts.
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar);
                noteAdapter.notifyDataSetChanged();
                // Kept final so the dialog's positive-button listener can capture it. It is the
                // position last stored through SetLong, for example 3 after a long press on the
                // fourth row.
                final int pos =getLong();
                // stDur and stType stay null and fill the duration and type slots of the
                // Alert_Enter constructor.
                String stDur=null;
                String stType=null;
                users.get(pos).getNo();
                String stmsg = users.get(pos).getDescription();
                String stdate = users.get(pos).getDate();
                String sttime = users.get(pos).getTime();
                String stName = users.get(pos).getName();
                users.get(pos).getIslist();

                // The deletion happens only when exactly one row is selected. With two or more
                // rows selected, this handler only restores toolbar.
                if (noteAdapter.getSelectedItemCount() != 0){

                    if (noteAdapter.getSelectedItemCount() == 1) {
                        Log.e("its", "Single delete");
                        // Rows whose getIssecret() is 2 skip the plain dialog. They go to
                        // Alert_Enter with the row's uid as a string, its id and text fields, and
                        // To_Delete_fromTrash as the final argument.
                        if(users.get(pos).getIssecret()==2)
                        {
                            Alert_Enter alert_enter = new Alert_Enter(Trash_List.this, String.valueOf(users.get(pos).getUid()), users.get(pos).getId(), stmsg, stdate, sttime, stName,stDur,stType, Globleclass.To_Delete_fromTrash);
                            alert_enter.show();
                        }
                        else {

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Trash_List.this);

                            // set dialog message
                            alertDialogBuilder.setMessage("Are you sure,You Want to DELETE Permanently ?");
                            alertDialogBuilder.setPositiveButton("yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {

                                            // Two removals keyed differently from the same row:
                                            // deleteSingleTrash takes getId() and deleteContact
                                            // takes getUid() as a string.
                                            dbHandler.deleteSingleTrash((users.get(pos).getId()));
                                            dbHandler.deleteContact(String.valueOf(users.get(pos).getUid()));

                                            // Restarts this activity to reload users.
                                            // overridePendingTransition(0, 0) around finish and
                                            // the NO_ANIMATION flag keep the swap from animating.
                                            Intent i = new Intent(Trash_List.this, Trash_List.class);
                                            overridePendingTransition(0, 0);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            startActivity(i);

                                            // Runs on the instance that is already finishing.
                                            // users and noteAdapter are still readable here, so
                                            // the log lines below see the same row.
                                            noteAdapter.clearSelection();
                                            noteAdapter.notifyDataSetChanged();
                                            Log.e("getId in the--->>",""+users.get(pos).getId());
                                            Log.e("uid in the--->>",""+users.get(pos).getUid());

                                        }
                                    });

                            // Declining only clears the selection. toolbar was already restored
                            // when the button was pressed.
                            alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    noteAdapter.clearSelection();
                                    noteAdapter.notifyDataSetChanged();
                                }
                            });
                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();
                        }


                    }

                }
            }
        });

        // Mirrors imdelete. The differences are the Globleclass.RECOVER_NOTE message,
        // To_Recover_fromTrash for rows with getIssecret() 2, and a database step that returns the
        // record instead of deleting it.
        imrecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar);
                noteAdapter.notifyDataSetChanged();
                final int pos =getLong();
                String stDur=null;
                String stType=null;
                users.get(pos).getNo();
                String stmsg = users.get(pos).getDescription();
                String stdate = users.get(pos).getDate();
                String sttime = users.get(pos).getTime();
                String stName = users.get(pos).getName();
                users.get(pos).getIslist();

                if (noteAdapter.getSelectedItemCount() != 0)
                {

                    // As with delete, nothing happens beyond the toolbar swap unless exactly one
                    // row is selected.
                    if (noteAdapter.getSelectedItemCount() == 1) {

                        Log.e("its", "Single delete");
                        if(users.get(pos).getIssecret()==2)
                        {
                            // Same argument order as the delete path. Only the final constant
                            // differs.
                            Alert_Enter alert_enter = new Alert_Enter(Trash_List.this, String.valueOf(users.get(pos).getUid()), users.get(pos).getId(), stmsg, stdate, sttime, stName,stDur,stType, Globleclass.To_Recover_fromTrash);
                            alert_enter.show();


                        }
                        else {

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Trash_List.this);

                            // set dialog message
                            alertDialogBuilder.setMessage(Globleclass.RECOVER_NOTE);
                            alertDialogBuilder.setPositiveButton("yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {

                                            // Calls updateISTRASH(uid, 0) on the record first,
                                            // then removes the trash entry by getId(). The record
                                            // itself is not deleted on this path.
                                            dbHandler.updateISTRASH(users.get(pos).getUid(),0);
                                            dbHandler.deleteSingleTrash((users.get(pos).getId()));
                                            // Same silent self-restart as the delete path, so the
                                            // recovered row is gone from the reloaded list.
                                            Intent i = new Intent(Trash_List.this, Trash_List.class);
                                            overridePendingTransition(0, 0);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            finish();
                                            overridePendingTransition(0, 0);
                                            startActivity(i);

                                            noteAdapter.clearSelection();
                                            noteAdapter.notifyDataSetChanged();
                                            Log.e("getId in the--->>",""+users.get(pos).getId());
                                            Log.e("getUid in the--->>",""+users.get(pos).getUid());

                                        }
                                    });

                            // Cancelling clears the selection and redraws the rows without
                            // touching the database.
                            alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    noteAdapter.clearSelection();
                                    noteAdapter.notifyDataSetChanged();
                                }
                            });
                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();

                        }


                    }

                }
            }
        });
        // Permanently deletes every selected row. If any selected row has getIssecret() 2, the
        // whole selection goes through Alert_Enter; otherwise a plain confirmation dialog is
        // shown.
        immultydelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sb collects uids and sb1 collects ids, each joined with ", ". For example,
                // selected positions [0, 2] whose rows have uids 5 and 9 and ids 11 and 14 give
                // "5, 9" and "11, 14". They are final so the dialog listener below can append to
                // them.
                final StringBuilder sb = new StringBuilder();
                boolean flage = false;
                final StringBuilder sb1 = new StringBuilder();
                List<Integer> selectedItemPositions=noteAdapter.getSelectedItems();
                // Holds the same positions as selectedItemPositions. The loops below use it only
                // for log output.
                List<Integer> selectedItemPositions_delete=noteAdapter.getSelectedItems();

                // flage ends true if any selected row has getIssecret() 2. The break stops at the
                // first such row, and the else branch only ever rewrites false. An empty selection
                // leaves it false and leads to the plain dialog.
                for(int i=0; i<selectedItemPositions.size();i++) {
                    if (users.get(selectedItemPositions.get(i)).getIssecret() == 2) {
                        Log.e("In","Is secret multisecret<");
                        flage = true;
                        break;
                    } else {
                        flage = false;
                    }
                }

                Log.e("flage",""+flage+"<");

                if (flage) {
                    Log.e("in","flage true<");
                    List<Integer> selectedItemPositions1=noteAdapter.getSelectedItems();
                    noteAdapter.getSelectedItems();

                    // Both strings are built right away on this path, because Alert_Enter receives
                    // them as constructor arguments.
                    for(int i=0; i<selectedItemPositions1.size();i++) {
                        users.get(selectedItemPositions1.get(i)).getUid();

                        // The separator goes in only once something has been appended, so the
                        // result never starts with ", ". A single row gives just "5".
                        if(sb.length() > 0 ){
                            sb.append(", ");
                        }
                        sb.append(users.get(selectedItemPositions1.get(i)).getUid());
                        Log.e("SELECTED uid",""+users.get(selectedItemPositions_delete.get(i)).getUid()+"<");
                        users.get(selectedItemPositions1.get(i)).getId();

                        if(sb1.length() > 0){
                            sb1.append(", ");
                        }
                        sb1.append(users.get(selectedItemPositions1.get(i)).getId());
                        Log.e("SELECTED id",""+users.get(selectedItemPositions_delete.get(i)).getId()+"<");
                    }
                    // Passes the joined uid and id strings in the slots used for a single uid and
                    // id on the single-item path. Fixed strings fill the text slots, and
                    // To_MultiDelete_fromTrash is the final argument.
                    if (!selectedItemPositions1.isEmpty()) {
                        Log.e("In","Is secret multidelete<");
                        Alert_Enter alert_enter = new Alert_Enter(Trash_List.this, sb.toString(), sb1.toString(), "msg", "date", "time", "name","dur","type", Globleclass.To_MultiDelete_fromTrash);
                        alert_enter.show();
                    }
                }
                else{

                    // On this path the strings are built inside the positive-button listener. The
                    // selection is therefore read when "yes" is pressed, not when the button was
                    // tapped.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Trash_List.this);

                    // set dialog message
                    alertDialogBuilder.setMessage("Are you Sure,You Want to DELETE These Notes Permanently?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                    Log.e("in","flage false<");
                                    Log.e("In","Is NOT secret multidelete<");
                                    List<Integer> selectedItemPositions1=noteAdapter.getSelectedItems();
                                    List<Integer> selectedItem_notSeceret_Positions1=noteAdapter.getSelectedItems();

                                    // Same joining rule as the secret path. sb and sb1 start empty
                                    // here because the secret branch did not run for this click.
                                    for(int i=0; i<selectedItemPositions1.size();i++) {

                                        if(sb.length() > 0 ){
                                            sb.append(", ");
                                        }
                                        sb.append(users.get(selectedItemPositions1.get(i)).getUid());
                                        Log.e("SELECTED uid",""+users.get(selectedItem_notSeceret_Positions1.get(i)).getUid()+"<");
                                        users.get(selectedItemPositions1.get(i)).getId();

                                        if(sb1.length() > 0){
                                            sb1.append(", ");
                                        }
                                        sb1.append(users.get(selectedItemPositions1.get(i)).getId());
                                        Log.e("SELECTED id",""+users.get(selectedItem_notSeceret_Positions1.get(i)).getId()+"<");
                                    }
                                    // With an empty selection this block is skipped: nothing is
                                    // deleted and the activity is not restarted.
                                    if (!selectedItemPositions1.isEmpty()) {
                                        // MultideleteContact takes the joined uids and
                                        // MultideleteTrashlist the joined ids, each as one
                                        // comma-separated string.
                                        dbHandler.MultideleteContact(sb.toString());
                                        dbHandler.MultideleteTrashlist(sb1.toString());
                                        Log.e("strbuid", sb.toString());
                                        Log.e("strbuid11", sb1.toString());
                                        Log.e("strbuid11", sb1.toString());
                                        // Reuses the intent that started this activity. setFlags
                                        // replaces all of its flags with NO_ANIMATION before it is
                                        // started again.
                                        Intent i1 = getIntent();
                                        overridePendingTransition(0, 0);
                                        i1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        finish();
                                        overridePendingTransition(0, 0);
                                        startActivity(i1);
                                    }

                                }
                            });

                    // Unlike the single-item handlers, this one never swaps the toolbars.
                    // Declining clears the selection, but toolbar1 stays visible until back or
                    // home is pressed.
                    alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            noteAdapter.clearSelection();
                            noteAdapter.notifyDataSetChanged();
                        }
                    });
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();
                }

            }
        });

        // Recovers every selected row. It uses the same any-row-secret test as multi-delete, with
        // To_MultiRecover_fromTrash and the Globleclass.RECOVER_NOTES message.
        immuultyrecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final StringBuilder sb = new StringBuilder();
                final StringBuilder sb1 = new StringBuilder();
                dbHandler.getALLMultipin();
                boolean flage = false;

                List<Integer> selectedItemPositions=noteAdapter.getSelectedItems();
                noteAdapter.getSelectedItems();

                // flage becomes true as soon as one selected row has getIssecret() 2, and the loop
                // stops there.
                for(int i=0; i<selectedItemPositions.size();i++) {
                    if (users.get(selectedItemPositions.get(i)).getIssecret() == 2) {
                        Log.e("In","Is secret multisecret<");
                        flage = true;
                        break;
                    } else {
                        flage = false;
                    }
                }

                Log.e("flage",""+flage+"<");

                if (flage) {
                    Log.e("in","flage true<");
                    List<Integer> selectedItemPositions1=noteAdapter.getSelectedItems();
                    List<Integer> selectedItem_notSeceret_Positions1=noteAdapter.getSelectedItems();

                    // Joins uids into sb and ids into sb1 with the ", " rule, then hands both
                    // strings to Alert_Enter.
                    for(int i=0; i<selectedItemPositions1.size();i++) {
                        users.get(selectedItemPositions1.get(i)).getUid();

                        if(sb.length() > 0 ){
                            sb.append(", ");
                        }
                        sb.append(users.get(selectedItemPositions1.get(i)).getUid());
                        Log.e("SELECTED uid",""+users.get(selectedItem_notSeceret_Positions1.get(i)).getUid()+"<");
                        users.get(selectedItemPositions1.get(i)).getId();

                        if(sb1.length() > 0){
                            sb1.append(", ");
                        }
                        sb1.append(users.get(selectedItemPositions1.get(i)).getId());
                        Log.e("SELECTED id",""+users.get(selectedItem_notSeceret_Positions1.get(i)).getId()+"<");
                    }
                    if (!selectedItemPositions1.isEmpty()) {
                        Alert_Enter alert_enter = new Alert_Enter(Trash_List.this, sb.toString(), sb1.toString(), "msg", "date", "time", "name","dur","type", Globleclass.To_MultiRecover_fromTrash);
                        alert_enter.show();
                    }
                }
                else{

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Trash_List.this);

                    // set dialog message
                    alertDialogBuilder.setMessage(Globleclass.RECOVER_NOTES);
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                    Log.e("in","flage false<");
                                    Log.e("In","Is NOT secret multisecret<");
                                    List<Integer> selectedItemPositions1=noteAdapter.getSelectedItems();
                                    List<Integer> selectedItem_notSeceret_Positions1=noteAdapter.getSelectedItems();

                                    // Per row, updateISTRASH(uid, 0) runs inside the loop, one
                                    // call for each selected position. The trash entries are
                                    // removed afterwards in a single MultideleteTrashlist call
                                    // with the joined ids.
                                    for(int i=0; i<selectedItemPositions1.size();i++) {
                                        users.get(selectedItemPositions1.get(i)).getUid();

                                        if(sb.length() > 0 ){
                                            sb.append(", ");
                                        }
                                        sb.append(users.get(selectedItemPositions1.get(i)).getUid());
                                        Log.e("SELECTED uid",""+users.get(selectedItem_notSeceret_Positions1.get(i)).getUid()+"<");

                                        users.get(selectedItemPositions1.get(i)).getId();

                                        if(sb1.length() > 0){
                                            sb1.append(", ");
                                        }
                                        sb1.append(users.get(selectedItemPositions1.get(i)).getId());
                                        Log.e("SELECTED id",""+users.get(selectedItem_notSeceret_Positions1.get(i)).getId()+"<");
                                        // Runs before the emptiness check below, but with an empty
                                        // selection the loop body never executes, so nothing is
                                        // updated.
                                        dbHandler.updateISTRASH(users.get(selectedItem_notSeceret_Positions1.get(i)).getUid(), 0);
                                    }
                                    if (!selectedItemPositions1.isEmpty()) {
                                        // Only the trash entries are removed here. The records
                                        // were returned through updateISTRASH in the loop above.
                                        dbHandler.MultideleteTrashlist(sb1.toString());
                                        Log.e("strbuid", sb.toString());
                                        Log.e("strbuid11", sb1.toString());
                                        Log.e("strbuid11", sb1.toString());
                                        // Same getIntent-based restart as multi-delete. It reloads
                                        // the list without the recovered rows.
                                        Intent i1 = getIntent();
                                        overridePendingTransition(0, 0);
                                        i1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        finish();
                                        overridePendingTransition(0, 0);
                                        startActivity(i1);
                                    }


                                }
                            });

                    // Declining clears the selection only. Neither the database nor the toolbars
                    // change.
                    alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            noteAdapter.clearSelection();
                            noteAdapter.notifyDataSetChanged();
                        }
                    });
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();
                }

            }
        });


    }

    /**
     * The up arrow has two meanings. Outside selection mode it opens MainActivity; inside
     * selection mode it only clears the selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // toolbar is visible only when no selection mode chrome is showing.
            if (toolbar.getVisibility() == View.VISIBLE) {
                Intent i = new Intent(Trash_List.this, MainActivity.class);
                // set the new task and clear flags
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                Log.e("its","finally");

            }
            else
            {

                // Leaves selection mode: clears the adapter's selection, puts toolbar back as the
                // action bar and shows lintool2 again. isMultiple keeps its value.
                Globleclass.dynamictheme(this);
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar);
                noteAdapter.clearSelection();
                noteAdapter.notifyDataSetChanged();
                noteAdapter.notifyDataSetChanged();
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);
                Log.e("its","hear arrow");

            }

        }
        // The home case also falls through to the framework handler, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter callback for a tap at the given position. In selection mode with something selected,
     * the tap toggles that row; otherwise it opens the row.
     */
    @Override
    public void onItemClicked(int position) {
        // Both conditions are needed. isMultiple alone stays true forever after the first long
        // press, so the count check is what lets taps open rows again once the selection is
        // emptied.
        if(isMultiple && noteAdapter.getSelectedItemCount()!= 0){

            toggleSelection(position);

            // The first condition follows from the second; only a count of exactly one enters this
            // branch.
            if(noteAdapter.getSelectedItemCount() != 0 && noteAdapter.getSelectedItemCount() == 1)
            {
                toolbar.setVisibility(View.GONE);
                toolbar1.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar1);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
                // Stores the one row still selected, not the tapped one. For example, with [3, 7]
                // selected, tapping 7 deselects it and leaves [3], so pos becomes 3 for the
                // single-item buttons.
                SetLong(noteAdapter.getSelectedItems().get(0));

                noteAdapter.notifyDataSetChanged();
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);
                Log.e("in","l one");
            }

            else if(noteAdapter.getSelectedItemCount() > 1)
            {
                toolbar.setVisibility(View.GONE);
                toolbar1.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar1);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
                // Stores the tapped position even if this tap just deselected it. Only the
                // single-item buttons read pos, and they do nothing while more than one row is
                // selected.
                SetLong(position);

                noteAdapter.notifyDataSetChanged();
                lintool2.setVisibility(View.GONE);
                lintool3.setVisibility(View.VISIBLE);
                Log.e("in","l More one");
            }
            else
            {
                // The tap removed the last selected row. The toolbars return to normal here, while
                // lintool2 and lintool3 keep their current visibility.
                Log.e("in","l default");
                toolbar.setVisibility(View.VISIBLE);
                Globleclass.dynamictheme(this);
                toolbar1.setVisibility(View.GONE);
            }


        }
        else
        {
            Globleclass.dynamictheme(this);
            toolbar.setVisibility(View.VISIBLE);
            toolbar1.setVisibility(View.GONE);
            String stDur=null;
            String stType=null;
            // Fields are read by position from users. The position must match the adapter's
            // ordering, which holds because both share the list loaded in onCreate.
            String stNo= users.get(position).getNo();
            String stmsg = users.get(position).getDescription();
            String stdate = users.get(position).getDate();
            String sttime = users.get(position).getTime();
            String stName = users.get(position).getName();

            int islist=users.get(position).getIslist();
            Log.e("Value Of Sttitle",""+stNo);
            Log.e("Value Of stmsg",""+stmsg);
            Log.e("Value Of stdate",""+stdate);
            Log.e("Value Of sttime",""+sttime);
            Log.e("Value Of ID__",""+users.get(position).getId());
            Log.e("islist",""+islist);

            // Rows whose getIssecret() is 2 open through Alert_Enter with To_Fullscreen_Trash.
            // Here the getNo() value goes in the slot that the delete path fills with getId().
            if(users.get(position).getIssecret()==2) {
                Log.e("in","secret note");
                Alert_Enter alert_enter = new Alert_Enter(Trash_List.this, String.valueOf( users.get(position).getUid()), stNo, stmsg, stdate, sttime, stName,stDur,stType, Globleclass.To_Fullscreen_Trash);
                // displaying the dialog box
                alert_enter.show();

            }
            else {
                // getIslist() 0 opens TrashFullscreen with the row's fields as string extras, and
                // "From" is set to "main". Any other value opens Trash_checkedlist.
                if(islist == 0){
                    Intent i=new Intent(Trash_List.this,TrashFullscreen.class);
                    //pass the parameter through intent
                    i.putExtra("ID",  String.valueOf( users.get(position).getUid()));
                    i.putExtra("Number",stNo);
                    i.putExtra("MSg",stmsg);
                    i.putExtra("Date",stdate);
                    i.putExtra("Time",sttime);
                    i.putExtra("Name",stName);
                    i.putExtra("Dur",stDur);
                    i.putExtra("Type",stType);
                    i.putExtra("From","main");
                    startActivity(i);
                } else{

                    List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("\u22c6")));
                    if (myList.size() != 0) {
                        myList.remove(0);
                    }

                    Intent i = new Intent(Trash_List.this, Trash_checkedlist.class);
                    //Attaching data using this method
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("joined",stmsg);
                    i.putExtra("title", users.get(position).getName());
                    i.putExtra("ID",  String.valueOf( users.get(position).getUid()));
                    i.putExtra("From","main");
                    startActivity(i);

                }
            }
        }


    }

    /**
     * Adapter callback for a long press. It toggles the row and enters selection mode, which
     * recolors the system bars and swaps in toolbar1 while at least one row stays selected.
     */
    @Override
    public boolean onItemLongClicked(int position) {

        toggleSelection(position);

        // Set after the toggle, and never cleared anywhere in this class.
        isMultiple = true;
        if(noteAdapter.getSelectedItemCount() != 0 && noteAdapter.getSelectedItemCount() == 1)
        {
            Log.e("in","long one");
            toolbar.setVisibility(View.GONE);
            toolbar1.setVisibility(View.VISIBLE);
            // setStatusBarColor and setNavigationBarColor exist only from API 21.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS cleared so the
            // colours actually show.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.long_status));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.long_status));
            }
            setSupportActionBar(toolbar1);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            // For a single selection, the long-pressed row is the selected one, so its position is
            // what imdelete and imrecover will use.
            SetLong(position);
            noteAdapter.notifyDataSetChanged();

        }

        else if(noteAdapter.getSelectedItemCount() > 1)
        {
            toolbar.setVisibility(View.GONE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.long_status));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.long_status));
            }

            toolbar1.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar1);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            // Records the long-pressed position. As in onItemClicked, it is unused while more than
            // one row is selected.
            SetLong(position);
            noteAdapter.notifyDataSetChanged();
            lintool2.setVisibility(View.GONE);
            lintool3.setVisibility(View.VISIBLE);
            Log.e("in","long More one");

        }
        else
        {
            // Reached when a long press deselects the only selected row, leaving nothing selected.
            Log.e("in","long default");
            toolbar.setVisibility(View.VISIBLE);
            Globleclass.dynamictheme(this);
            toolbar1.setVisibility(View.GONE);
        }

        return true;
    }

    /**
     * Selection state is owned by the adapter; this wrapper only forwards the position.
     */
    private void toggleSelection(int position) {

        noteAdapter.toggleSelection(position);

    }

    /**
     * Stores the position that the single-item delete and recover handlers read back through
     * getLong. It is updated on every toggle that leaves one or more items selected; a tap that
     * leaves one item selected stores that item.
     */
    public void SetLong(int pos) {
        this.pos=pos;
        Log.e("pos,set",""+pos);
    }

    /**
     * Returns 0 until SetLong has run once. The single-item handlers index users with this value
     * before checking the selection count.
     */
    public int getLong() {
        return this.pos;
    }
    /**
     * Back works like the up arrow: it leaves the screen when toolbar is showing, and otherwise
     * only ends selection mode.
     */
    @Override
    public void onBackPressed() {


        if (toolbar.getVisibility() == View.VISIBLE) {

            // The default back handling finishes this activity. MainActivity is then started in a
            // fresh task with the old one cleared, as on the home path.
            super.onBackPressed();

            Intent i = new Intent(Trash_List.this, MainActivity.class);

            // set the new task and clear flags
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            Log.e("its","finally");

        }
        else {
            super.onPause();
            // Same exit-selection steps as the up-arrow branch: clear the selection, restore
            // toolbar and show lintool2 in place of lintool3.
            Globleclass.dynamictheme(this);
            toolbar1.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            noteAdapter.clearSelection();
            noteAdapter.notifyDataSetChanged();
            noteAdapter.notifyDataSetChanged();
            lintool2.setVisibility(View.VISIBLE);
            lintool3.setVisibility(View.GONE);
            Log.e("its","hear backpress");

        }
    }



}
