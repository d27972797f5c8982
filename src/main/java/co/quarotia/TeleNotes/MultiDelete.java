/*
 * Lets the user pick several notes and trash them in one step. onCreate loads the notes, sorted by
 * date, into a list that the checkbox adapter marks. The Delete button asks for confirmation, and
 * only a yes runs trashChecked. That method walks the same list, trashes each marked note, and
 * then tells any running pin service which of those notes to close. Finally it brings back
 * MainActivity.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.PinNotofication;

import java.util.ArrayList;

/**
 * Lists the notes with a checkbox each. Delete moves the checked notes to the trash the way
 * MainActivity's multi-delete does, then returns to a fresh MainActivity.
 */
public class MultiDelete extends AppCompatActivity {
    private DBHandler dbHandler;
    ArrayList<User> users;
    Button btnDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globleclass.dynamictheme(this);
        setContentView(R.layout.multi_delete);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        dbHandler = new DBHandler(this);
        // The adapter shows this same list and trashChecked reads it, so the selections made on
        // screen are the ones acted on.
        users = dbHandler.SortbyDate();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.usersList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter writes each checkbox back onto its User with setSelected.
        recyclerView.setAdapter(new MultiDeleteAdapter(this, users));
        btnDelete = (Button) findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MultiDelete.this);
                alertDialogBuilder.setMessage(Globleclass.TRASH_DELETE_MORETEXT);
                alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trashChecked();
                    }
                });
                // A null listener on No just dismisses the dialog, leaving every note and checkbox
                // as it was.
                alertDialogBuilder.setNegativeButton("No", null);
                alertDialogBuilder.create().show();
            }
        });
    }

    /**
     * Each checked note is flagged as trash and copied into the trash table, and its uid mapping
     * and widget data are removed. Pinned notes among them have their notifications closed.
     */
    private void trashChecked() {
        // Read once, before the loop: the ids of the notes in the multi-pin notification. It is
        // used to pick which of the trashed notes must be closed there.
        ArrayList<Integer> multipinss = dbHandler.getALLMultipin();
        ArrayList<Integer> idlist = new ArrayList<>();
        // 0 stands for none found, so the close request below is sent only when a match was seen.
        int pinnedId = 0;
        for (User user : users) {
            if (user.isSelected()) {
                // The id is held as a string. A non-numeric value would throw here and stop the
                // loop partway, after the earlier notes were already trashed.
                int id = Integer.parseInt(user.getId());
                dbHandler.updateISTRASH(id, 1);
                // The trash copy takes the note's name, number, list flag, secret flag, font and
                // text, plus the current time.
                dbHandler.addTrash(new trash_been(id, user.getName(), user.getNo(), Globleclass.getcurrentTime(this), user.getISLISt(), user.getIssecret(), user.getDefaultfont(), "date", user.getDescription()));
                // The widget id is read first. It then names the widget data to clear, under
                // "Widget" plus the id, so id 7 clears Widget7.
                int widfrdb = Globleclass.getWidgetid(this, user.getId());
                Globleclass.RemoveUID_ID(this, user.getId());
                Globleclass.RemoveWidgetData(this, "Widget" + widfrdb, widfrdb);
                if (multipinss.contains(id)) {
                    idlist.add(id);
                }
                if (id == PinNotofication.id) {
                    pinnedId = id;
                }
            }
        }
        // The multi-pin service is told only when it is running, so a stopped service is not
        // started just to close notes. CLOSEID carries every trashed pinned id at once.
        if (idlist.size() != 0 && Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext())) {
            Intent serviceIntent = new Intent(this, MultiPinNotification.class);
            serviceIntent.setAction("com.jayman.customnotification.action.stopforeground");
            serviceIntent.putIntegerArrayListExtra("CLOSEID", idlist);
            serviceIntent.putExtra("start", MultiPinNotification.startId);
            startService(serviceIntent);
        }
        // The single pin service shows the note with id PinNotofication.id. It gets a close only
        // when that note was among those trashed. The id is sent both as an int and as a string
        // under POI.
        if (pinnedId != 0 && Globleclass.isMyServiceRunning(PinNotofication.class, getApplicationContext())) {
            Intent closeIntent = new Intent(this, PinNotofication.class);
            closeIntent.setAction("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx");
            closeIntent.putExtra("closeid", pinnedId);
            closeIntent.putExtra("POI", String.valueOf(pinnedId));
            closeIntent.putExtra("startid", PinNotofication.startId);
            startService(closeIntent);
        }
        // CLEAR_TOP recreates the MainActivity below, so its list is read again.
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes, so nothing is trashed and MainActivity is not recreated.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
