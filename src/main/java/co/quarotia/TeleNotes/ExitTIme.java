/*
 * Edits the exit time, which is stored in the user session in milliseconds but shown and entered
 * in seconds. onCreate reads the current value under the "EXIT" key and shows it divided by 1000.
 * Submitting accepts whole seconds from 1 to 15, saves them multiplied by 1000 through TIMEEXIT
 * and returns to newSettings. Back and the toolbar home button also return to newSettings with
 * CLEAR_TOP and finish this screen.
 */
package co.quarotia.TeleNotes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.UI.DialogCaller;

import java.util.HashMap;

public class ExitTIme extends AppCompatActivity {
    EditText edexit;
    Button btnSub;
    TextView extime ;
    HashMap<String, String> user;
    UserSessionManager session;
    String getExitTime = null;
    /**
     * Last successfully parsed entry, in seconds. A failed parse leaves it at its previous value,
     * and the range checks then test that value.
     */
    int time = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exittime);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
       session = new UserSessionManager(this);
        edexit=(EditText)findViewById(R.id.edexit);
        btnSub=(Button)findViewById(R.id.btnOK);
        extime=(TextView)findViewById(R.id.extime);
        user = session.getUserDetails();
        getExitTime = user.get("EXIT");
        Log.e("getExitTime",getExitTime+"<--");
        // A stored "5000" is shown as 5; the stored value must parse as an int, or onCreate
        // throws.
        int exit = Integer.parseInt(getExitTime)/1000;
        extime.setText("Current Exit Time : "+ exit+" Second");
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 try {
                    time =Integer.parseInt(edexit.getText().toString().trim());
                }catch (NumberFormatException e){
                    Log.e("e",""+e);
                     Toast.makeText(ExitTIme.this,""+e,Toast.LENGTH_LONG).show();
                }
                 // The empty check comes first, so blank input gets a field error instead of a
                 // range dialog.
                 if(edexit.getText().toString().equals("")){
                    edexit.setError("Enter Exit Time In Second");
                }
                 else if(time>15){
                     Log.e("hear",">15<--");
                     DialogCaller.showDialog(ExitTIme.this, "Invalid Value", "Invalid ExitTime Value,Can't Accept Value Greater than 15 ! ", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();

                         }
                     });
                }
                else if(time<1){
                     Log.e("hear",">1<--");
                     DialogCaller.showDialog(ExitTIme.this, "Invalid Value", "Invalid ExitTime Value , Can't Accept Value Less than 1 !  ", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();

                         }
                     });
                }



                else {
                   // The text is parsed again here; an entry of 7 is stored as "7000".
                   int exitMillis =Integer.parseInt(edexit.getText().toString().trim()) * 1000;
                    session.TIMEEXIT(String.valueOf(exitMillis));
                    Log.e("emergencyno", "" + exitMillis);
                    Intent ii = new Intent(ExitTIme.this, newSettings.class);
                    // CLEAR_TOP reuses a newSettings already below this screen in the task and
                    // removes what sits above it.
                    ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(ii);
                    finish();
                }
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(ExitTIme.this, newSettings.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        Intent i = new Intent(ExitTIme.this, newSettings.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        super.onBackPressed();
    }
}
