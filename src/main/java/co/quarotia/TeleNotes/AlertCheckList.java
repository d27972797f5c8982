/*
 * A dialog that collects a titled checklist and saves it as one note. Next appends the typed text
 * to an in-memory list. OK appends any pending text, joins every item into a single "●"-separated
 * string, stores it through DBHandler as a User, and opens ChecklistFul with the items, title, id
 * and timestamp. The date and time strings are captured once in onCreate, so the saved note
 * carries the moment the dialog was built, not the moment OK was pressed. The font setting read
 * from the session picks both the text size and the last User constructor argument.
 */
package co.quarotia.TeleNotes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AlertCheckList extends Dialog implements android.view.View.OnClickListener {

    /**
     * Used for toasts, the session, DBHandler and starting ChecklistFul.
     */
    public Context c;
    public Dialog d;
    Button btnOk, btnCancle, btnNext;
    EditText edTitle, editText;
    /**
     * Items accumulate across Next presses and are never cleared while the dialog lives;
     * saveChecklist appends any pending box text as the last item.
     */
    ArrayList<String> list;
    private DBHandler dbHandler;
    /**
     * Becomes true once at least one item is in list, which lets OK save even when the box is
     * empty.
     */
    boolean iscontain = false;
    String dateString = null, timeString = null, datetime = null;
    HashMap<String, String> user;
    UserSessionManager session;
    /**
     * Must be present in the session before onCreate runs, because equals is called on it directly
     * here and in saveChecklist.
     */
    String getDefaultvalue = null;


    /**
     * Only the context and an empty list are set up here; views, session and database are wired in
     * onCreate.
     */
    public AlertCheckList(Context a) {
        super(a);
        this.c = a;
        list = new ArrayList<String>();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.row_list_item);
        session = new UserSessionManager(c);
        user = session.getUserDetails();
        getDefaultvalue = user.get(Globleclass.Defaultfont);


        edTitle = (EditText) findViewById(R.id.editText4);
        editText = (EditText) findViewById(R.id.editText3);
        btnCancle = (Button) findViewById(R.id.btncancle);
        btnOk = (Button) findViewById(R.id.btnOK);
        btnNext = (Button) findViewById(R.id.btnNext);


        dbHandler = new DBHandler(c);

        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sdf_time = new SimpleDateFormat("h:mm a");

        // timeString uses a 12-hour clock but datetime uses 24-hour HH. For example, five past two
        // in the afternoon gives "2:05 PM" in timeString (in an English locale) and "14:05:00" as
        // the time part of datetime.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());

        dateString = sdf_date.format(date);
        timeString = sdf_time.format(date);
        datetime = dateFormat.format(date);

        // Text size follows the user's default font setting
        if (getDefaultvalue.equals("0")) {

            edTitle.setTextSize(14);
            editText.setTextSize(14);
        } else if (getDefaultvalue.equals("1")) {
            edTitle.setTextSize(11);
            editText.setTextSize(11);

        } else if (getDefaultvalue.equals("2")) {
            // Any value other than "0", "1" or "2" falls through and keeps the text sizes from the
            // layout.
            edTitle.setTextSize(20);
            editText.setTextSize(20);


        }
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both branches reject an empty box in the same way. Next therefore only ever
                // appends non-empty text, clears the box and sets iscontain.
                if (!iscontain && editText.getText().toString().equals("")) {
                    editText.setError("Enter Notes");
                    Toast.makeText(c, "Enter Notes", Toast.LENGTH_SHORT).show();
                } else {
                    if (editText.getText().toString().equals("")) {
                        editText.setError("Enter Notes");

                        Toast.makeText(c, "Enter Notes", Toast.LENGTH_SHORT).show();

                    } else {
                        list.add(editText.getText().toString());
                        editText.setText("");
                        Log.e("list", list + "<-");
                        iscontain = true;
                    }

                }

            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A title is always required before anything is saved.
                if (edTitle.getText().toString().equals("")) {
                    edTitle.setError("Enter Title Of Note");

                    Toast.makeText(c, "Enter Enter Title Of Note", Toast.LENGTH_SHORT).show();

                } else {

                    // With no earlier items the box must hold text; once items exist, saving goes
                    // ahead even with an empty box.
                    if (!iscontain) {
                        if (editText.getText().toString().length() != 0) {
                            saveChecklist();

                        } else {
                            editText.setError("Enter Notes");

                            Toast.makeText(c, "Enter Enter Note", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        saveChecklist();

                    }

                }

            }
        });

    }

    // Saves the checklist as a note and opens it in ChecklistFul
    private void saveChecklist() {
        // Non-empty box text becomes the final item, so pressing OK without Next still saves what
        // was typed.
        if (editText.getText().toString().length() > 0) {
            list.add(editText.getText().toString());
            editText.setText("");
            Log.e("list", list + "<-");
            iscontain = true;
            Log.e("list--ok", list + "<-");
            // Items are joined with "●", and a leading "●" is added. For example, ["milk",
            // "eggs"] gives "●milk●eggs".
            String joined = TextUtils.join("●", list);
            String Final_st = "●" + joined;
            Log.e("joined--ok", joined + "<-");
            Log.e("Final_st--ok", Final_st + "<-");
            // The font setting maps to the last User argument: "0" gives 0, "1" gives 1, and "2"
            // or any other value gives 2.
            if (getDefaultvalue.equals("0")) {

                dbHandler.addUser(new User(edTitle.getText().toString(), "ManualNotes", "0", "mannual", timeString, 1, datetime, Final_st, 0));

            } else if (getDefaultvalue.equals("1")) {

                dbHandler.addUser(new User(edTitle.getText().toString(), "ManualNotes", "0", "mannual", timeString, 1, datetime, Final_st, 1));


            } else if (getDefaultvalue.equals("2")) {

                dbHandler.addUser(new User(edTitle.getText().toString(), "ManualNotes", "0", "mannual", timeString, 1, datetime, Final_st, 2));


            } else {

                dbHandler.addUser(new User(edTitle.getText().toString(), "ManualNotes", "0", "mannual", timeString, 1, datetime, Final_st, 2));


            }

            // The first element of SortbyDate's result supplies the id passed on; an empty result
            // would make get(0) throw.
            ArrayList<User> users = dbHandler.SortbyDate();
            String id = users.get(0).getId();
            Log.e("id gjgj--ok", users.get(0).getId() + "<-");

            // The leading "●" makes split yield an empty first element, which remove(0) drops. For
            // example, "●milk●eggs" becomes ["milk", "eggs"].
            List<String> myList = new ArrayList<String>(Arrays.asList(Final_st.split("●")));
            myList.remove(0);
            Intent i = new Intent(c, ChecklistFul.class);
            // The cast holds because myList was built as an ArrayList.
            i.putStringArrayListExtra("test", (ArrayList<String>) myList);
            // joined lacks the leading "●" that the stored Final_st has.
            i.putExtra("joined", joined);
            i.putExtra("title", edTitle.getText().toString());
            i.putExtra("ID", users.get(0).getId());
            i.putExtra("date", datetime);

            c.startActivity(i);


            Log.e("myList--ok", myList + "<-");

            // The dialog closes only after ChecklistFul has been started.
            dismiss();
        } else {
            // Reached only when the box is empty and items were already added with Next. The join
            // is the same, so ["milk", "eggs"] is stored as "●milk●eggs".
            Log.e("list--ok", list + "<-");
            String joined = TextUtils.join("●", list);
            String Final_st = "●" + joined;
            Log.e("joined--ok", joined + "<-");
            Log.e("Final_st--ok", Final_st + "<-");
            if (getDefaultvalue.equals("0")) {

                dbHandler.addUser(new User(edTitle.getText().toString(), "ManualNotes", "0", "mannual", timeString, 1, datetime, Final_st, 0));

            } else if (getDefaultvalue.equals("1")) {

                dbHandler.addUser(new User(edTitle.getText().toString(), "ManualNotes", "0", "mannual", timeString, 1, datetime, Final_st, 1));


            } else if (getDefaultvalue.equals("2")) {

                dbHandler.addUser(new User(edTitle.getText().toString(), "ManualNotes", "0", "mannual", timeString, 1, datetime, Final_st, 2));


            } else {

                dbHandler.addUser(new User(edTitle.getText().toString(), "ManualNotes", "0", "mannual", timeString, 1, datetime, Final_st, 2));


            }

            ArrayList<User> users = dbHandler.SortbyDate();
            String id = users.get(0).getId();
            Log.e("id gjgj--ok", users.get(0).getId() + "<-");

            // An item that itself contains "●" is split into separate items here. For example,
            // ["a●b"] is stored as "●a●b" and comes back as ["a", "b"].
            List<String> myList = new ArrayList<String>(Arrays.asList(Final_st.split("●")));
            myList.remove(0);
            Intent i = new Intent(c, ChecklistFul.class);
            i.putStringArrayListExtra("test", (ArrayList<String>) myList);
            i.putExtra("joined", joined);
            i.putExtra("title", edTitle.getText().toString());
            i.putExtra("ID", users.get(0).getId());
            i.putExtra("date", datetime);
            c.startActivity(i);


            Log.e("myList--ok", myList + "<-");

            dismiss();

        }
    }

    /**
     * The buttons have their own listeners, so this dialog-level handler is never the one that
     * reacts to their clicks.
     */
    @Override
    public void onClick(View v) {

    }
}
