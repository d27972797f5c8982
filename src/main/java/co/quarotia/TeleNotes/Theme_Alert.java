/*
 * Shows a title-less dialog of four rows. Tapping a row saves a theme code through
 * UserSessionManager, restarts the app at MainActivity in a fresh task and closes the dialog. The
 * session, database helper and row listeners are all set up in onCreate, so nothing responds until
 * the dialog has been created.
 */
package co.quarotia.TeleNotes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TableRow;

import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.util.HashMap;

public class Theme_Alert extends Dialog implements View.OnClickListener {

    public Context c;
    public Dialog d;

    TableRow raw_blue, raw_black, raw_oraange, raw_green;

    String getDefaultvalue = null;
    String getRington = null;
    Uri currentTone;
    UserSessionManager session;
    private DBHandler dbHandler;


    HashMap<String, String> user;

    public Theme_Alert(Context context) {
        super(context);
        this.c = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.theame);

        session = new UserSessionManager(c.getApplicationContext());
        dbHandler = new DBHandler(c);
        user = session.getUserDetails();

        raw_blue = (TableRow) findViewById(R.id.raw1);
        raw_black = (TableRow) findViewById(R.id.raw2);
        raw_oraange = (TableRow) findViewById(R.id.raw3);
        raw_green = (TableRow) findViewById(R.id.raw4);


        raw_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row writes its own code, TH1 to TH4, before starting MainActivity, so the
                // choice is already stored when the new task begins.
                session.COLORTHEAM("TH1");
                Intent i = new Intent(c, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the activities already in the task and
                // starts MainActivity as its only activity, so no earlier screen stays on the back
                // stack.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(i);
                // The dialog is dismissed after the start request, and it is the last step of each
                // row's listener.
                dismiss();
            }
        });

        raw_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.COLORTHEAM("TH2");
                Intent i = new Intent(c, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(i);
                dismiss();
            }
        });

        raw_oraange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.COLORTHEAM("TH3");
                Intent i = new Intent(c, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(i);
                dismiss();
            }
        });

        raw_green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.COLORTHEAM("TH4");
                Intent i = new Intent(c, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(i);
                dismiss();
            }
        });

    }

    /**
     * Each row has its own listener set in onCreate; this dialog-level handler has an empty body.
     */
    @Override
    public void onClick(View v) {

    }
}
