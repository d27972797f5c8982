/*
 * Shows a dialog-style screen where the user types a note about a phone number passed in the
 * starting Intent and saves it through DBHandler. onCreate reads the number, name, duration, call
 * type, date and time extras and sets the heading from them. It also wires the save button, a top
 * area that dismisses the screen, and a layout listener that tracks whether the soft keyboard is
 * open. Saving or dismissing stops the Chat_New_Head service and finishes the activity. Static
 * fields give other classes the running instance, whether it is in the foreground, and the typing
 * state.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Chat_New_Head;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class My_new_Dialog extends Activity {
    /**
     * Set to the running instance in onCreate so other classes can reach it; nothing here clears
     * it.
     */
    public static Activity myDialog = null;
    private DBHandler dbHandler;

    String dateString = null;
    String timeString = null;
    String datetime = null;
    String number = null;
    String ges1 = null;
    String Name = null;
    String Duration = null;
    String CallType = null;
    String Date1 = null;
    String Time = null;
    String Unknown = "Unknown";
    EditText edt;
    EditText edtitle;
    Button btn;
    View top;
    TextView txnote;
    /**
     * True only between onResume and onPause; onDestroy clears it too.
     */
    public static boolean active = false;
    public static boolean isTyping = false;
    public static boolean type1 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_new_dialog);
        dbHandler = new DBHandler(this);
        edt = (EditText) findViewById(R.id.dialog_edt1);
        btn = (Button) findViewById(R.id.dialog_btn);

        top = findViewById(R.id.dialog_top);
        txnote = (TextView) findViewById(R.id.tvtitle);

        myDialog = this;


        // Formats the current moment three ways: year/month/day, a 12-hour time with an AM/PM
        // marker, and a 24-hour date and time in the device locale.
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sdf_time = new SimpleDateFormat("h:mm a");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        dateString = sdf_date.format(date);
        timeString = sdf_time.format(date);
        datetime = dateFormat.format(date);
        Bundle extras = getIntent().getExtras();
        // Without extras every call field stays null and the heading keeps the text from the
        // layout.
        if (extras != null) {
            extras.getString("key");
            number = extras.getString("key");
            Name = extras.getString("name");
            Duration = extras.getString("calldur");
            CallType = extras.getString("type");
            Date1 = extras.getString("date");
            Time = extras.getString("time");
            // The heading uses the name when one was passed and falls back to the number.
            if (Name != null && Name != "") {
                txnote.setText("Add Notes For " + Name);
            } else {
                txnote.setText("Add Notes For " + number);
            }
        }


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty note only puts an error on the field; nothing is saved and the screen
                // stays open.
                if (edt.getText().toString().equals("")) {
                    edt.setError("Empty text Can't be Save");
                } else {
                    String Sdes = edt.getText().toString();
                    // With no name, the note is stored under the literal "Unknown", which the list
                    // adapter shows as the number with a "?" icon.
                    if (Name != null && Name != "") {
                        Log.e("--Name", Name);
                        // Arguments go to User in the order name, number, duration, type, time,
                        // date, note text.
                        dbHandler.addUser(new User(Name, number, Duration, CallType, Time, Date1, Sdes));
                    } else {
                        Log.e("--Name", "NULL NAME--ADD Phone");
                        Name = Unknown;
                        dbHandler.addUser(new User(Name, number, Duration, CallType, Time, Date1, Sdes));
                    }
                    Toast.makeText(My_new_Dialog.this, "Your Note Is Saved!", Toast.LENGTH_LONG).show();
                    Chat_New_Head chatHead = new Chat_New_Head();
                    chatHead.onDestroy();
                    // Stops the Chat_New_Head service before finishing, the same as the dismiss
                    // path below.
                    stopService(new Intent(My_new_Dialog.this, Chat_New_Head.class));
                    finish();

                    Log.e("ADDDDDDD", "ADDDDDDD");

                    Log.e("ADDDDDDD", "ADDDDDDD");
                }


            }
        });

        // Tapping the top area closes the screen without saving.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopService(new Intent(My_new_Dialog.this, Chat_New_Head.class));
                finish();
            }
        });

        final View activityRootView = findViewById(R.id.root);
        // Treats a gap of more than 100 px between the root view and the visible frame as the soft
        // keyboard being open. isTyping is static so other classes can read it.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                Log.e("type", "" + isTyping);

                activityRootView.getWindowVisibleDisplayFrame(r);
                // Subtracts the visible frame height from the full root height; e.g. a 1920 px
                // root and a visible frame from 0 to 1100 give 820, which is above the threshold,
                // so isTyping becomes true.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 100) {
                    Log.e("KEYBORD", "HEAR__>");
                    Log.e("User", "TYping");
                    isTyping = true;
                } else {


                    isTyping = false;

                    Log.e("KEYBORD", "NOT NOT>");

                    Log.e("User", "-NOTTYping-");
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.active = false;
        finish();
    }


}
