/*
 * Backup settings screen. onCreate reads the first saved profile's email and, from the session,
 * the auto-clean flag, the daily-backup flag and the daily backup time, then fills the views from
 * them. The checkbox listeners write "1" or "0" straight back to the session. Most rows open a
 * pro-feature alert through DialogCaller; tr2 opens Save_Email and tr5 starts an SD export whose
 * result returns in onFinishExport. When the user leaves through Up or Back, the shown time is
 * saved if it differs from the loaded one.
 */
package co.quarotia.TeleNotes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.BackupData;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.ManualEmail;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.UI.DialogCaller;

import java.util.ArrayList;
import java.util.HashMap;

public class BackupSubmenu extends AppCompatActivity implements ManualEmail.OnProgressListener, BackupData.OnBackupListener {

    EditText edam;
    String getEmail = null;
    String getName = null;
    UserSessionManager session;
    HashMap<String, String> user;
    TableRow tr1, tr2, tr3, tr4, tr5, tr_progress,tr3_1;
    private BackupData backupData;
    private ArrayList<User> users;
    private DBHandler dbHandler;
    ProgressDialog pDialog;
    LinearLayout linTime;
    TextView tvemaillocation,tvdaileyback;
    CheckBox check_Clean,check_backup;
    EditText tvBackuptime;
    private Context context;
    String isdailybackup = null;
    String daileybackuptime = null;
    /**
     * Created when the field is initialised, so MainActivity.appPreferences must already be
     * non-null when this activity is constructed.
     */
    SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
    ArrayList<Profile> profiles = null;
    String checkFlage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globleclass.dynamictheme(this);
        setContentView(R.layout.backup_submenu);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        context = this;
        // Registering the listener here lets onFinishExport receive the result of the tr5 click.
        backupData = new BackupData(context);
        backupData.setOnBackupListener(this);
        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();

        dbHandler = new DBHandler(this);
        // Only the first profile is used. With no profiles, getEmail stays null and
        // setEmaillocation shows the prompt text instead.
        profiles = dbHandler.getUSER_PROFILE();
        Log.e("profil", profiles.size() + "<<");
        if (profiles.size() != 0) {
            getEmail = profiles.get(0).getPro_email().toString();
            getName = profiles.get(0).getPro_name().toString();
        }
        pDialog = new ProgressDialog(this);

        // Registered on the ManualEmail class itself rather than on an instance; onStartProgress
        // and onFinishProgress below implement its callbacks.
        ManualEmail.setOnProgresspListener(this);

        tr1 = (TableRow) findViewById(R.id.tr1);
        tr2 = (TableRow) findViewById(R.id.tr2);
        tr3 = (TableRow) findViewById(R.id.tr3);
        tr4 = (TableRow) findViewById(R.id.tr4);
        tr3_1 = (TableRow) findViewById(R.id.tr3_1);
        tr5 = (TableRow) findViewById(R.id.tr5);
        tr_progress = (TableRow) findViewById(R.id.tr_progress);
        linTime     = (LinearLayout) findViewById(R.id.linTime);
        tvBackuptime = (EditText) findViewById(R.id.tvbackuptime);
        tvdaileyback = (TextView) findViewById(R.id.tvdaileyback);
        edam        = (EditText) findViewById(R.id.edam);
        tvemaillocation = (TextView) findViewById(R.id.tvemaillocation);
        check_Clean = (CheckBox) findViewById(R.id.toggleButton);
        check_backup = (CheckBox) findViewById(R.id.toggleButton1);

        // The session map gives these settings as strings. Both flags are compared with "1", and
        // the time is expected as hour and minute joined by a dot, such as "07.05" from
        // Alert_backup_time.
        checkFlage = user.get(Globleclass.AUTO_CLEAN);
        isdailybackup = user.get(Globleclass.DAILEY_BACKUP);
        daileybackuptime = user.get(Globleclass.DAILEY_BACKUP_TIME);

        Log.e("checkFlage", ">>" + checkFlage);
        Log.e("isdailybackup", ">>" + isdailybackup);
        Log.e("daileybackuptime", ">>" + daileybackuptime);



        setEmaillocation();
        /*ONCLICK FETURE STARTS HERE */

        tr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Call", "Mannual backup");
                DialogCaller.AlertBox(BackupSubmenu.this, R.string.proalertTitle, R.string.proalermessage);
            }
        });
        tr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BackupSubmenu.this, Save_Email.class);
                startActivity(i);
            }
        });


        // These run after the views are bound but before the change listeners are attached, so
        // setting the initial checked state writes nothing to the session.
        setcheckbox();
        setbackpcheckbox();
        settime();

        /*ONTCLICK BUTTON FUNCTION */
        check_Clean.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Writes go straight to the session. checkFlage itself is not updated, so both
                    // logs print the value loaded in onCreate.
                    session.AUTO_CLEAN("1");
                    Log.e("checkFlage", ">>" + checkFlage);
                } else {
                    session.AUTO_CLEAN("0");
                    Log.e("checkFlage", ">>" + checkFlage);
                }
            }
        });
        check_backup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // Checking the box only stores the flag here. In the shown code, scheduling
                    // happens through Globleclass.setMorningRepeatingTask when Alert_backup_time
                    // submits a time.
                    session.DAILY_BACKUP("1");

                } else {

                    session.DAILY_BACKUP("0");
                    // Unchecking also calls Globleclass.CANCEL_Alaram with this activity as
                    // context.
                    Globleclass.CANCEL_Alaram(BackupSubmenu.this);
                }
            }
        });
        tvdaileyback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCaller.AlertBox(BackupSubmenu.this, R.string.proalertTitle, R.string.proalermessage);
            }


        });
        tr3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // split takes a regex, so the dot is escaped. A stored time with no dot leaves
                // timeParts with one element, and timeParts[1] throws.
                String[]timeParts = daileybackuptime.split("\\.");
                Log.e("aa[0]", timeParts[0] + "");
                Log.e("aa[1]", timeParts[1] + "");
                DialogCaller.AlertBox(BackupSubmenu.this, R.string.proalertTitle, R.string.proalermessage);
            }
        });
        tvBackuptime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[]timeParts = daileybackuptime.split("\\.");
                Log.e("aa[0]", timeParts[0] + "");
                Log.e("aa[1]", timeParts[1] + "");
                DialogCaller.AlertBox(BackupSubmenu.this, R.string.proalertTitle, R.string.proalermessage);
            }
        });
        edam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogCaller.AlertBox(BackupSubmenu.this, R.string.proalertTitle, R.string.proalermessage);
                String[]timeParts = daileybackuptime.split("\\.");
                Log.e("aa[0]", timeParts[0] + "");
                Log.e("aa[1]", timeParts[1] + "");


            }
        });
        tr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exportToSD reports back through onFinishExport, which shows the result as a
                // toast.
                backupData.exportToSD();
            }
        });

    }


    /**
     * Starts ManualEmail as a service, passing an action string and a TEXT extra.
     */
    private void sendbackup() {
        //Calling service for sending Mail with attachment
        Intent serviceIntent = new Intent(this, ManualEmail.class);
        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
        serviceIntent.putExtra("TEXT", "Backup Telenotes");
        startService(serviceIntent);
    }

    /**
     * Chooses AM or PM from the part before the dot: "13.30" has hour 13, so it shows "pm", and
     * "09.00" shows "am". The time text itself is shown unchanged in 24-hour form.
     */
    private void settime() {

        if (Integer.parseInt(daileybackuptime.split("\\.")[0]) >= 12){
            edam.setText("pm");
        }else {
            edam.setText("am");
        }
        tvBackuptime.setText(daileybackuptime);
        Log.e("daileybackuptime]", daileybackuptime + "");
    }

    private void setbackpcheckbox() {
        // A null value or anything other than "1" leaves the box unchecked.
        if (isdailybackup != null && isdailybackup.equals("1")) {
            check_backup.setChecked(true);
        } else {
            check_backup.setChecked(false);
        }
    }

    private void setcheckbox() {
        if (checkFlage != null && checkFlage.equals("1")) {
            check_Clean.setChecked(true);
        } else {
            check_Clean.setChecked(false);
        }
    }


    /*SET EMAIL LOCATION */
    private void setEmaillocation() {
        // Both null and empty are tested, so an empty stored email also shows the prompt.
        if (getEmail != null && !getEmail.isEmpty()) {
            tvemaillocation.setText(getEmail);
        } else {
            tvemaillocation.setText("You hvae not saved your email for backup \n click hear to save your profile !");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Comparing the field's text with the loaded time skips the session write when nothing
            // changed. tvBackuptime is an EditText, so its text can differ from daileybackuptime.
            if (daileybackuptime.equals(tvBackuptime.getText().toString())) {
                finish();
                Log.e("Close", "No change backup time");
            } else {
                session.DAILY_BACKUP_TIME(tvBackuptime.getText().toString());
                finish();
                Log.e("Close", "Yup change backup time");
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /*Proces Fops here of mAnual bckup*/
    @Override
    public void onFinishProgress(String error) {
        // Only a non-null string hides the progress row and shows tr1 again. The change goes
        // through runOnUiThread because views must be touched on the main thread.
        if (error != null) {
            Log.e("in error", error);
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  tr_progress.setVisibility(View.GONE);
                                  tr1.setVisibility(View.VISIBLE);

                              }
                          }
            );
            Log.e("in", "Finished");
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same save-on-change rule as the Up button. finish is called before
        // super.onBackPressed, which would also close the activity.
        if (daileybackuptime.equals(tvBackuptime.getText().toString())) {
            finish();
            Log.e("Close", "No change backup time");
        } else {
            session.DAILY_BACKUP_TIME(tvBackuptime.getText().toString());
            finish();
            Log.e("Close", "Yup change backup time");
        }

        super.onBackPressed();
    }

    @Override
    public void onStartProgress(String error) {
        // Likewise, only a non-null argument shows the progress row and hides tr1.
        if (error != null) {
            Log.e("in", "START");
            Log.e("in st error", error);
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  tr_progress.setVisibility(View.VISIBLE);
                                  tr1.setVisibility(View.GONE);

                              }
                          }
            );
        }
    }

    /**
     * Import results are ignored on this screen.
     */
    @Override
    public void onFinishImport(String error) {
    }

    @Override
    public void onFinishExport(String error) {
        // A null error means the export succeeded, so the toast shows either the error text or
        // "Export success".
        if (error == null)
            error = "Export success";
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }
}
