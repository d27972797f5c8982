/*
 * Shows one checklist passed in through the Intent and lets the user tick its lines. onCreate
 * reads the lines, title, date and note ID from the extras, builds one Checkitem per line and
 * gives both the items and the plain strings to CheckListAdapter. Leaving by back or the toolbar
 * home button reads the adapter's 0/1 tick list, joins it with commas, joins the lines with the ◊
 * character, stores both under the note ID through DBHandler and restarts MainActivity in a fresh
 * task. The delete button shows the ticked lines in a toast.
 */
package co.quarotia.TeleNotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Checkitem;
import co.quarotia.TeleNotes.Globle.Globleclass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChecklistFul extends AppCompatActivity {
    String st=null;
    String from =null;
    /**
     * Note ID as text; it is parsed to int on create and on save, so it must hold digits.
     */
    String ID =null;
    /**
     * Checklist lines from the "test" extra. onCreate reads its size and the exit paths join it,
     * so it must be present.
     */
    ArrayList<String> test =null;
    String titlep =null;
    /**
     * Date text, expected in the yyyy/MM/dd HH:mm:ss form the parser below uses.
     */
    String getdate =null;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CheckListAdapter adapter;
    private DBHandler dbHandler;
    ArrayList<String> stringArrayList;
    TextView tvDate;
    FloatingActionButton fab_add;

    TextView tvtitle;
    ArrayList<Checkitem> listViewItems;
    public static boolean isSelected=false;
    Button btndelete;
    /**
     * Carries only the note ID; each row gets its own Checkitem in the loop below.
     */
    final Checkitem item=new Checkitem();
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the inflated views pick it up.
        Globleclass.dynamictheme(this);
        setContentView(R.layout.check_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        Bundle extras = getIntent().getExtras();
        // Without extras every field stays null, and the later parse of ID and the use of test
        // then throw.
        if (extras != null) {
            test = extras.getStringArrayList("test");
            st=extras.getString("joined");
            from= extras.getString("From");
        ID= extras.getString("ID");
            Log.e("st",""+st);
            Log.e("test",test+" ");
           titlep= extras.getString("title");
 getdate= extras.getString("date");
            Log.e("getdate",getdate+" ");

        }


        dbHandler = new DBHandler(this);
        listViewItems = new ArrayList<>();
        stringArrayList =new ArrayList<>();
        tvtitle = (TextView) findViewById(R.id.textheader);
        recyclerView = (RecyclerView) findViewById(R.id.usersList1);
        // Fixed size lets RecyclerView skip a full layout pass when the item contents change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        btndelete = (Button) findViewById(R.id.btndelete);
        fab_add = (FloatingActionButton) findViewById(R.id.fab_add);
        fab_add.setVisibility(View.GONE);
        tvDate=(TextView)findViewById(R.id.tvDate);
        try{
            // The stored date is reparsed and shown as day, short month name and year. On a
            // ParseException tvDate keeps the text from its layout.
            DateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date input = inputFormat.parse(getdate);

            DateFormat outputFormat=new SimpleDateFormat("dd-MMM-yyyy");
            inputFormat.format(input);

            String outputDateStr = outputFormat.format(input);
            tvDate.setText(outputDateStr);

        }
        catch(ParseException e){
            e.printStackTrace();
            Log.e("e",e+" ");

        }

        // Concatenating with "" shows a missing title as the text "null" instead of throwing.
        tvtitle.setText(""+titlep);
        item.setUid(Integer.parseInt(ID));
        String[] ss = {"ZERO","ONE","TWO","THREE","FOUR","FIVE","SIX","SEVEN","EIGHT","NINE","TEN","ELEVEN","TWELVE","THIRTEEN","FOURTEEN","FIFTEEN","SIXTEEN","SEVENTEEN","EIGHTEEN","NINETEEN","TWENTY",};
        String listArr[] = new String[test.size()];
        listArr = test.toArray(listArr);
        String s="";
        // For lines [a, b] this yields two Checkitems carrying the note ID with descriptions a and
        // b, the same strings in stringArrayList, and s as "ab", which is only logged.
        for (int i = 0; i <= listArr.length - 1; i++) {
            s=s+listArr[i];
                    // each row needs its own item so selection and description stay per row
                    Checkitem entry = new Checkitem();
                    entry.setUid(Integer.parseInt(ID));
                    entry.setDescription(listArr[i]);
                    listViewItems.add(entry);
                    Log.e("listArr ", "" + listArr.toString());
                    Log.e("s ", "" + s);
                    Log.e("listViewItems ", "" + listViewItems.get(i).getDescription());
                    stringArrayList.add(listArr[i]);
        }

        Log.e("s88 ", "" + s);
        // The adapter holds these same list objects, so the ticks it records are visible to the
        // delete button below.
        adapter = new CheckListAdapter(ChecklistFul.this, listViewItems, stringArrayList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ticked descriptions are joined with ", ": ticks on the first and third of three
                // lines a, b and c give "a, c". With nothing ticked the toast is empty.
                StringBuilder stringBuilder = new StringBuilder();
                for (Checkitem checkitem : listViewItems) {
                    if (checkitem.isSelected()) {
                        if (stringBuilder.length() > 0) stringBuilder.append(", ");
                        stringBuilder.append(checkitem.getDescription());
                    }
                }
                Toast.makeText(getApplicationContext(), stringBuilder.toString(), Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    public void onBackPressed() {
        new ArrayList<>();
        adapter.notifyDataSetChanged();
        // getModifyList returns the adapter's live 0/1 list; ticks [0, 1, 0] become the saved
        // string "0,1,0".
        ArrayList<Integer> selectedli = adapter.getModifyList();
        adapter.notifyDataSetChanged();
        Log.e("selected", ""+selectedli);
        List<String> newList = new ArrayList<String>(selectedli.size());
        for (Integer myInt : selectedli) {
            newList.add(String.valueOf(myInt));
        }
        Log.e("newList",""+newList);
        String joined = TextUtils.join(",", newList);
        // The lines are joined with ◊, so the saved text and the tick string line up by index.
        String joined_Textitem = TextUtils.join("◊", test);
        dbHandler.addChecklist(new CheckLIstbeen(Integer.parseInt(ID),joined_Textitem,joined));
        Intent i = new Intent(ChecklistFul.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK clears the current task before MainActivity starts, so back
        // does not come back here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button saves and restarts MainActivity like back does, then still passes the
        // item to super.
        if (menuItem.getItemId() == android.R.id.home) {
            new ArrayList<>();
            adapter.notifyDataSetChanged();
            ArrayList<Integer> selectedli = adapter.getModifyList();
            adapter.notifyDataSetChanged();
            Log.e("selected", ""+selectedli);
            List<String> newList = new ArrayList<String>(selectedli.size());
            for (Integer myInt : selectedli) {
                newList.add(String.valueOf(myInt));
            }
            Log.e("newList",""+newList);
            String joined = TextUtils.join(",", newList);
            String joined_Textitem = TextUtils.join("◊", test);
            dbHandler.addChecklist(new CheckLIstbeen(Integer.parseInt(ID),joined_Textitem,joined));
            Intent i = new Intent(ChecklistFul.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
