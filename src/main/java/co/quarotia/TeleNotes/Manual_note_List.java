/*
 * Fills a RecyclerView with the rows that getNotes returns and titles the screen with getHeader; a
 * subclass changes the list only by overriding getNotes, getFrom and getHeader, which onCreate and
 * onItemClicked call. A tap sends the row's fields as extras to EditNotes for a plain note or to
 * New_Full_Checklist for a checklist. The list is read once in onCreate and is not reloaded when
 * the screen comes back into view. Up and Back both go to MainActivity in a new, cleared task.
 */
package co.quarotia.TeleNotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.Globleclass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This screen lists the notes returned by SelectMaNUALnotes. Tapping opens a note with "From" set
 * to "Manual", which EditNotes and New_Full_Checklist use to come back here. Telenotes_list reuses
 * it for the call notes.
 */
public class Manual_note_List extends AppCompatActivity implements MultiSelectRecyclerViewAdapter.ViewHolder.ClickListener {

    Toolbar toolbar;
    TextView empty_view,textheader;
    private RecyclerView recyclerView;
    DBHandler dbHandler;
    /**
     * The same list backs the adapter and onItemClicked, so an adapter position indexes the row
     * that was tapped.
     */
    ArrayList<User> users = null;
    MultiSelectRecyclerViewAdapter noteAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globleclass.dynamictheme(this);
        setContentView(R.layout.telenotes_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        dbHandler = new DBHandler(this);
        empty_view=(TextView)findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) findViewById(R.id.usersList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        textheader=(TextView)findViewById(R.id.textheader);
        textheader.setText(getHeader());
        users = getNotes();
        noteAdapter = new MultiSelectRecyclerViewAdapter(this, users,R.layout.activity_view_record,this);
        recyclerView.setAdapter(noteAdapter);
        // With no rows, the list is hidden and empty_view shows in its place.
        if (noteAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
    }

    ArrayList<User> getNotes()
    {
        return dbHandler.SelectMaNUALnotes();
    }

    String getFrom()
    {
        return "Manual";
    }

    String getHeader()
    {
        return "Manual Notes";
    }

    @Override
    public void onItemClicked(int position)
    {
        Intent i;
        // An ISLISt of 0 opens the note as plain text; any other value opens it as a checklist.
        int islist = users.get(position).getISLISt();
        String stmsg = users.get(position).getDescription();
        if (islist == 0)
        {
            i = new Intent(this, EditNotes.class);
            i.putExtra("MSg", stmsg);
            i.putExtra("Name", users.get(position).getName());
        }
        else
        {
            // Text before the first ● is dropped: "●milk●eggs" splits to "", "milk" and "eggs",
            // leaving milk and eggs. A description made only of bullets, such as "●●", splits to
            // no elements at all, which the size check allows for.
            List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("\u25cf")));
            if (myList.size() != 0)
                myList.remove(0);
            i = new Intent(this, New_Full_Checklist.class);
            // The cast holds because myList was built as an ArrayList.
            i.putStringArrayListExtra("test", (ArrayList<String>) myList);
            i.putExtra("joined", stmsg);
            i.putExtra("title", users.get(position).getName());
            i.putExtra("ISLIST", islist);
        }
        // If the target activity is already in the task, the activities above it are cleared
        // instead of a second copy being stacked.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("ID", users.get(position).getId());
        i.putExtra("Number", users.get(position).getNo());
        i.putExtra("Date", users.get(position).getDate());
        i.putExtra("Time", users.get(position).getTime());
        i.putExtra("Dur", users.get(position).getDur());
        i.putExtra("Type", users.get(position).getType());
        i.putExtra("ISSecret", users.get(position).getIssecret());
        // The value comes from getFrom, so each subclass sends its own.
        i.putExtra("From", getFrom());
        startActivity(i);
    }

    /**
     * This list has no selection mode, so a long press does nothing.
     */
    @Override
    public boolean onItemLongClicked(int position)
    {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This list is often the task root, so Back starts MainActivity in a cleared task.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
