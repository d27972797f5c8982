/*
 * Opens a trashed checklist. It reads the note's extras and loads the stored item text and tick
 * numbers for the note ID from DBHandler. Both strings are split into lists, and the From extra
 * chooses whether the row text comes from the database or from the "test" extra; the tick numbers
 * always come from the database. Text and numbers are passed together to trashChecklistadpter, and
 * copies of both are kept in clonInt and cloneText. The add button is hidden and the header uses
 * the trash color.
 */
package co.quarotia.TeleNotes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.Checkitem;
import co.quarotia.TeleNotes.Globle.Globleclass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Trash_checkedlist extends AppCompatActivity {
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    TextView tvheader;
    Button btndelete;
    String st = null;
    String from = null;
    String ID = null;
    String titlep = null;
    FloatingActionButton fab_add;
    ArrayList<Checkitem> newCheckitem = null;
    List<String> checktext = null;
    List<String> test = null;
    private DBHandler dbHandler;
    String getStringitem = null;
    String getStringPos = null;
    String getmsg = null;
    String getDur = null;
    String getType = null;
    String getdate = null;
    String getTime = null;
    String getNo = null;
    ArrayList<Integer> clonInt = null;
    List<String> cloneText = null;
    int ISLIST;
    trashChecklistadpter trashChecklistAdapter;
    ArrayList<Integer> integers;
    int uid;
    public static boolean isSelected;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so whatever it changes on the activity is in place when
        // the layout is inflated.
        Globleclass.dynamictheme(Trash_checkedlist.this);

        setContentView(R.layout.check_list);
        /**
         * This part add the custom tool bar by replacing action bar
         */

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come first, since getSupportActionBar below returns the toolbar
        // only after it has been set.
        setSupportActionBar(toolbar);
        // For back press
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        test = new ArrayList<String>();
        clonInt = new ArrayList<>();
        cloneText = new ArrayList<>();
        // The ID extra must hold a whole number, because both database lookups below parse it.
        // With no extras, ID stays null and Integer.parseInt throws.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            test = extras.getStringArrayList("test");
            from = extras.getString("From");
            ID = extras.getString("ID");
            Log.e("ID", ID);
            titlep = extras.getString("title");
            ISLIST = extras.getInt("ISLIST", 0);
            getmsg = extras.getString("joined");
            getDur = extras.getString("Dur");
            getType = extras.getString("Type");
            getdate = extras.getString("Date");
            getNo = extras.getString("Number");
            getTime = extras.getString("Time");
        }

        dbHandler = new DBHandler(this);
        getStringitem = dbHandler.geChecklistText(Integer.parseInt(ID));
        getStringPos = dbHandler.geCheckPosi(Integer.parseInt(ID));
        Log.e("getStringitem ##", getStringitem + "<->");
        // Items are stored joined by "◊" and their numbers by ",", e.g. "Milk◊Eggs" with "1,0"
        // gives two rows. A checklist with no items (a null or empty text and an empty position
        // string) gives no rows.
        checktext = TextUtils.isEmpty(getStringitem) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(getStringitem.split("◊")));

        // "1,0" becomes ["1", "0"]. Java's split drops trailing empty pieces, so "1,0," also gives
        // just those two.
        List<String> stringint = TextUtils.isEmpty(getStringPos) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(getStringPos.split(",")));
        integers = new ArrayList<Integer>(stringint.size());
        for(String numberText : stringint)
        {
            // Integer.valueOf throws NumberFormatException on any piece that is not a plain
            // integer, such as " 1" with a leading space.
            integers.add(Integer.valueOf(numberText));
        }

        Log.e("getStringitem ##", getStringitem + "<->");
        Log.e("getStringPos ##", getStringPos + "<->");
        Log.e("checktext ##", checktext + "<->");
        Log.e("stringint ##", stringint + "<->");
        Log.e("integers ##", integers + "<->");

        tvheader = (TextView) findViewById(R.id.textheader);
        recyclerView = (RecyclerView) findViewById(R.id.usersList1);
        // setHasFixedSize tells RecyclerView that changes to the items do not change the list's
        // own size, so it can skip some relayouts.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        btndelete = (Button) findViewById(R.id.btndelete);
        fab_add = (FloatingActionButton) findViewById(R.id.fab_add);
        // The add button is not offered in the trash view.
        fab_add.setVisibility(View.GONE);

        tvheader.setText("" + titlep);
        // The header shows the title extra, and "null" if that extra was absent, because of the
        // string concatenation.
        tvheader.setTextColor(ContextCompat.getColor(this, R.color.trashcolor));

        // "main", or any other or missing value, shows the database items. "PIN" and "MulPIN" show
        // the "test" extra, which must then be present, since cloneText.addAll would otherwise
        // receive null.
        if (from != null && from.equals("main")) {
            Log.e("its", "Main LIsting");
            trashChecklistAdapter = new trashChecklistadpter(this,  checktext,integers);
            Log.e("integers ##", integers + "<->");
            Log.e("checktext ##", checktext + "<->");
            // clone makes a separate ArrayList holding the same Integer values, so later
            // additions, removals or replacements in integers do not show in clonInt.
            clonInt = (ArrayList<Integer>) integers.clone();
            Log.e("clonInt ##", clonInt + "<->");
            cloneText.addAll(checktext);
            Log.e("cloneText ##", cloneText + "<->");

        } else if (from != null && from.equals("PIN")) {
            Log.e("its", "PIN");
            Log.e("test ##", test + "<->");
            Log.e("integers ##", integers + "<->");

            trashChecklistAdapter = new trashChecklistadpter(this,  test,integers);
            clonInt = (ArrayList<Integer>) integers.clone();
            Log.e("clonInt ##", clonInt + "<->");
            cloneText.addAll(test);
            Log.e("cloneText ##", cloneText + "<->");
        } else if (from != null && from.equals("MulPIN")) {
            Log.e("its", "Multi pin");
            Log.e("test ##", test + "<->");
            trashChecklistAdapter = new trashChecklistadpter(this, test ,integers);
            clonInt = (ArrayList<Integer>) integers.clone();
            Log.e("clonInt ##", clonInt + "<->");
            cloneText.addAll(test);
            Log.e("cloneText ##", cloneText + "<->");
        } else {
            Log.e("its", "default Else part");
            Log.e("test ##", test + "<->");
            trashChecklistAdapter = new trashChecklistadpter(this,  checktext,integers);
            Log.e("checktext ##", checktext + "<->");
            clonInt = (ArrayList<Integer>) integers.clone();
            Log.e("clonInt ##", clonInt + "<->");
            cloneText.addAll(checktext);
            Log.e("cloneText ##", cloneText + "<->");
        }

        recyclerView.setAdapter(trashChecklistAdapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate closes this screen the same way the back button does.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
