/*
 * Shows a dialog where the user enters the daily backup hour and minute. It checks the values,
 * saves them to the session as one dot-joined time and reschedules the repeating task. onCreate
 * loads the layout and fills the two fields from the constructor arguments. The submit listener
 * validates the input, then calls padHour and padMinute to set t_hour and t_min before joining
 * them. After saving, it starts BackupSubmenu with clear-top flags and dismisses itself.
 */
package co.quarotia.TeleNotes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.util.ArrayList;

public class Alert_backup_time extends Dialog implements
        android.view.View.OnClickListener {


    public Context c;

    Button btnsub;
    EditText edhour,edminute;
    String hour = null;
    String min  = null;
    String t_hour = null;
    String t_min = null;
    String t_join = null;
    UserSessionManager session;
    ImageView imClose;
    public Dialog d;
    ArrayList<User> users = null;

    private DBHandler dbHandler;

    /**
     * Leaves hour and min null, so both edit fields open empty.
     */
    public Alert_backup_time(Context a) {
        super(a);
        this.c = a;
    }
    /**
     * Fills the fields with the given hour and minute strings, which are trimmed in onCreate and
     * not here.
     */
    public Alert_backup_time(Context a,String hour,String minute) {
        super(a);
        this.c = a;
        this.hour = hour;
        this.min = minute;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_edittime);

        dbHandler = new DBHandler(c);
        session = new UserSessionManager(c);



        edhour    = (EditText) findViewById(R.id.edhour);
        edminute  = (EditText) findViewById(R.id.edminute);
        btnsub    = (Button) findViewById(R.id.btnsub);
        imClose   = (ImageView) findViewById(R.id.imcloswe);

        Log.e("hour", hour+"<");
        Log.e("min", min+"<");
        // The single-argument constructor leaves both null, and the fields then start empty.
        edhour.setText(hour == null ? "" : hour.trim());
        edminute.setText(min == null ? "" : min.trim());

        btnsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and stop at the first failure: empty hour, empty minute,
                // hour above 23, minute above 59. Only upper bounds are tested. parseInt runs on a
                // field only after that field is known to be non-empty.
                if (edhour.getText().toString().equals("")){
                    edhour.setError("Please Enter Valid Hour ");
                }
                else if (edminute.getText().toString().equals("")){
                    edminute.setError("Please Enter Valid Minutes");
                }else if (Integer.parseInt(edhour.getText().toString()) > 23){
                    edhour.setError("Invalid Hour\n Enter Value Between 0 to 23!");
                    Toast.makeText(c,"Invalid Hour Enter Value Between 0 to 23!" ,Toast.LENGTH_SHORT).show();
                }else if (Integer.parseInt(edminute.getText().toString()) > 59){
                    edminute.setError("Invalid Minute\n Enter Value Between 0 to 59!");
                    Toast.makeText(c,"Invalid Minute Enter Value Between 0 to 59!" , Toast.LENGTH_SHORT).show();
                }else {
                    // padHour and padMinute must run before the join because they set t_hour and
                    // t_min; for example, hour "7" and minute "5" give "07.05".
                    padHour();
                    padMinute();
                    t_join = t_hour+"."+t_min;
                    Log.e("t_join", t_join+"<");
                    // The dot-separated form is the one BackupSubmenu later splits on "\\." and
                    // compares against the edited text.
                    session.DAILY_BACKUP_TIME(t_join.trim());
                    Intent i = new Intent(c, BackupSubmenu.class);
                    // NEW_TASK is set because c is a plain Context that need not be an Activity.
                    // CLEAR_TOP removes any activities above an existing BackupSubmenu in the
                    // task.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    c.startActivity(i);
                    // The padded strings parse back to plain ints, so "07" becomes 7.
                    Globleclass.setMorningRepeatingTask(c,Integer.parseInt(t_hour.trim()),Integer.parseInt(t_min.trim()),true);
                    Alert_backup_time.this.dismiss();
                }



            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alert_backup_time.this.dismiss();
            }
        });


    }

    /**
     * Adds a leading zero to a one-character minute. Any other length, such as "45" or "007", is
     * kept as typed.
     */
    private void padMinute() {
        if (edminute.getText().toString().length() == 1){
            t_min = "0"+edminute.getText().toString();
            Log.e("t_min", t_min+"<");
        }else {

            t_min = edminute.getText().toString();
            Log.e("t_min", t_min+"<");
        }
    }

    /**
     * Follows the same rule as padMinute for the hour, but it also trims. The length test sees the
     * untrimmed text, while the stored value is trimmed.
     */
    private void padHour() {
        Log.e("chou",edhour.getText().toString().length()+"");

        if (edhour.getText().toString().length() == 1){
            Log.e("in","lenghth 0");
            t_hour = "0"+edhour.getText().toString().trim();
            Log.e("t_hour", t_hour+"<");
        }else {
            Log.e("in","lenghth !0");
            t_hour = edhour.getText().toString().trim();
            Log.e("t_hour", t_hour+"<");
        }
    }

    /**
     * Required by the implemented OnClickListener interface; the button and the close icon use
     * their own anonymous listeners instead.
     */
    @Override
    public void onClick(View v) {
    }



}
