/*
 * Shows a six-row settings list and acts on the tapped row by its index. Row 0 swaps the list for
 * an inline colour-theme panel, and rows 1, 4 and 5 open other screens. Row 2 opens a font-size
 * radio dialog, and row 3 launches the system notification-tone picker, whose reply arrives in
 * onActivityResult. Choices are saved through UserSessionManager; after a font size or tone is
 * saved, the activity finishes and restarts itself from its own intent. The restart re-runs
 * onCreate, which reloads the stored values that the list's row summaries display.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.util.HashMap;

public class newSettings extends AppCompatActivity
{
    ListView list;
    /**
     * Row titles. The click listener and the adapter both branch on each entry's index, so
     * reordering this array changes which action and which summary each row gets.
     */
    String[] itemname = {"Change Color Theme", "Mannual Exit Time Of Telenotes", "Font size of Your `Notes", "Reminder Tone", "Secret Note MasterPassword","Backup"};
    /**
     * One icon per title, indexed by the same position as itemname, so it must be at least as
     * long.
     */
    Integer[] imgid = {R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher};
    UserSessionManager session;
    HashMap<String, String> user;
    TextView tvTheam1, tvTheam2;
    ImageView imcancle;
    RelativeLayout rel_color;
    /**
     * Request code that onActivityResult matches to recognise the tone picker's reply.
     */
    private static final int TONE_PICKER = 8;
    Uri filePath;
    private DBHandler dbHandler;
    /**
     * Saved tone URI string, last read by ringtone() when the tone row is drawn.
     */
    String getRington = null;
    Uri currentTone;
    /**
     * Font-size code waiting for OK in the dialog: "0" normal, "1" small, "2" large. It is reset to
     * the stored size each time the dialog opens and changes when the radio selection changes.
     */
    String input = "0";
    /**
     * Stored font-size code, read once in onCreate. The dialog and the row summary both compare it
     * against "0", "1" and "2"; any other value checks no radio and sets no summary text.
     */
    String getDefaultvalue = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_settings);
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        session = new UserSessionManager(getApplicationContext());
        dbHandler = new DBHandler(this);

        // Read once here. Saves made on this screen are followed by a restart, so onCreate runs
        // again and picks up the new values.
        user = session.getUserDetails();
        getDefaultvalue = user.get(Globleclass.Defaultfont);
        Log.e("getDefaultvalue", getDefaultvalue + "<--");

        rel_color = (RelativeLayout) findViewById(R.id.rel_color);
        imcancle = (ImageView) findViewById(R.id.imcancle);
        CustomListAdapter adapter = new CustomListAdapter(this, itemname, imgid);
        list = (ListView) findViewById(R.id.listView);
        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);

        tvTheam1 = (TextView) findViewById(R.id.tvtheam1);
        tvTheam2 = (TextView) findViewById(R.id.tvtheam2);
        // The theme panel starts hidden; row 0 and the cancel icon switch between it and the list.
        rel_color.setVisibility(View.GONE);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {

                // Title of the tapped row, used only for the log line below.
                String Slecteditem = itemname[+i];
                Log.e("Slecteditem", Slecteditem);
                if (i == 0)
                {
                    // Row 0 stays on this screen: the list is hidden and the theme panel is shown
                    // in its place.
                    list.setVisibility(View.GONE);
                    rel_color.setVisibility(View.VISIBLE);
                }
                else if (i == 1)
                {
                    Intent i1 = new Intent(newSettings.this, ExitTIme.class);
                    startActivity(i1);
                }
                else if (i == 2)
                {
                    final Dialog dialog = new Dialog(newSettings.this);
                    dialog.setContentView(R.layout.alert_checkbox);
                    dialog.setTitle("Select your Default Font Size ");
                    dialog.setCancelable(true);

                    RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg1);
                    RadioButton rb1= (RadioButton)dialog.findViewById(R.id.radioButton);
                    RadioButton rb2= (RadioButton)dialog.findViewById(R.id.radioButton2);
                    RadioButton rb3= (RadioButton)dialog.findViewById(R.id.radioButton3);
                    // A choice left in a dialog closed without OK does not carry over.
                    input = getDefaultvalue;

                    // Maps the stored code to a radio button: "0" checks radioButton2 (normal),
                    // "1" checks radioButton (small), and "2" checks radioButton3 (large). The
                    // listener below applies the reverse mapping.
                    if (getDefaultvalue.equals("0"))
                    {
                        Log.e("In", "default");
                        rb2.setChecked(true);
                    }
                    else if (getDefaultvalue.equals("1"))
                    {
                        Log.e("In", "small");
                        rb1.setChecked(true);
                    }
                    else if (getDefaultvalue.equals("2"))
                    {
                        Log.e("In", "large");
                        rb3.setChecked(true);
                    }

                    // Registered after the initial setChecked calls, so preselecting the stored
                    // size does not fire it and only a user's change updates input.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        // called when the selected radio button changes
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                            Log.e("chk", "id" + checkedId);
                            if (checkedId == R.id.radioButton) {
                                input = "1";
                                Log.e("chk", "1");
                                Log.e("input", input);
                            } else if (checkedId == R.id.radioButton2) {
                                input = "0";
                                Log.e("chk", "0");
                                Log.e("input", input);
                            } else if (checkedId == R.id.radioButton3) {
                                input = "2";
                                Log.e("chk", "2");
                                Log.e("input", input);
                            }
                            dialog.show();
                        }
                    });


                    // OK saves the pending code, then finishes this activity and relaunches it
                    // from its own intent. For example, choosing Large saves "2", onCreate
                    // re-reads it, and the reopened list's font row shows "Large".
                    Button btnok = (Button) dialog.findViewById(R.id.btnok1);
                    btnok.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View view)
                        {

                            Log.e("Input", input+"<--");
                            session.DefalutFont(input);
                            Intent intent = getIntent();
                            // Zero transitions on both finish and start, plus
                            // FLAG_ACTIVITY_NO_ANIMATION, make the restart appear in place instead
                            // of as a screen change.
                            overridePendingTransition(0, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            finish();

                            overridePendingTransition(0, 0);
                            startActivity(intent);

                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
                else if (i == 3)
                {
                    // Asks the system picker for a notification tone and offers the default
                    // notification sound as an entry. The chosen URI comes back to
                    // onActivityResult under TONE_PICKER.
                    Intent ringtone = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                    ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                    ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    startActivityForResult(ringtone, TONE_PICKER);

                }
                else if (i == 4)
                {
                    Intent i1 = new Intent(newSettings.this, MasterPassword.class);
                    startActivity(i1);
                }
                else if (i == 5)
                {
                    Intent i1 = new Intent(newSettings.this, BackupSubmenu.class);
                    startActivity(i1);
                }

            }
        });

        // Leaves the theme panel without choosing and brings the settings list back.
        imcancle.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                list.setVisibility(View.VISIBLE);
                rel_color.setVisibility(View.GONE);
            }
        });

        // Stores theme key "TH1", then starts MainActivity as the root of a fresh task. CLEAR_TASK
        // with NEW_TASK discards the existing back stack, and this screen is closed.
        tvTheam1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                session.COLORTHEAM("TH1");
                Intent i = new Intent(newSettings.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
        // Same as the first theme option, but stores "TH2".
        tvTheam2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                session.COLORTHEAM("TH2");
                Intent i = new Intent(newSettings.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Handles only the tone picker's reply. On RESULT_OK it saves the picked URI as a string and
     * restarts this activity the same way the font dialog does, so the tone row shows the new
     * title. A cancelled pick is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TONE_PICKER)
        {
            Log.e("INSIDE", "Tunepicker");
            if (resultCode == RESULT_OK)
            {
                Log.e("INSIDE", "Galleryexecute");
                Log.e("INSIDE***", data.getData() + "<--");
                Log.e("currentTone**", currentTone + "<--");

                try
                {

                    // The pick is read from EXTRA_RINGTONE_PICKED_URI, not from data.getData().
                    // Any exception thrown before SaveURI is logged by the catch below; the saved
                    // tone then stays unchanged and the restart is skipped.
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

                    Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
                    Log.e("uri", uri.toString() + "<<--");
                    Log.e("ringtone", ringtone.getTitle(getApplicationContext()));


                    session.SaveURI(uri.toString());
                    Intent intent = getIntent();
                    overridePendingTransition(0, 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();

                    overridePendingTransition(0, 0);
                    startActivity(intent);

                }
                catch (Exception e)
                {
                    Log.e("e", e + "<<--");
                }
            }
            else if (resultCode == RESULT_CANCELED)
            {
                Log.e("User", "has cancle Opration");
            }
        }

    }


    /**
     * Inflates a fresh raw_settings row for every position, ignoring the recycled view, and fills
     * its title and icon by position. Only rows 2 (font size) and 3 (current tone) show the extra
     * summary line.
     */
    class CustomListAdapter extends ArrayAdapter<String>
    {

        private final Activity context;
        private final String[] itemname;
        private final Integer[] imgid;

        public CustomListAdapter(Activity context, String[] itemname, Integer[] imgid)
        {
            super(context, R.layout.raw_settings, itemname);
            this.context = context;
            this.itemname = itemname;
            this.imgid = imgid;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            LayoutInflater inflater = context.getLayoutInflater();
            View rowView = inflater.inflate(R.layout.raw_settings, null, true);

            TextView txtTitle = (TextView) rowView.findViewById(R.id.item);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
            TextView extratxt = (TextView) rowView.findViewById(R.id.textView1);

            txtTitle.setText(itemname[position]);

            imageView.setImageResource(imgid[position]);

            extratxt.setVisibility(View.GONE);

            // The summary text comes from the activity's helpers, which read the values loaded in
            // onCreate.
            if (position == 2)
            {
                extratxt.setVisibility(View.VISIBLE);
                textsizeapply(extratxt);
            }
            else if (position == 3)
            {
                extratxt.setVisibility(View.VISIBLE);
                ringtone(extratxt);
            }
            else
            {
                extratxt.setVisibility(View.GONE);
            }
            return rowView;
        }
    }

    /**
     * Shows the title of the saved tone. If nothing is saved, or the stored value is "0", it shows
     * the title of Globleclass.defaulturi instead.
     */
    private void ringtone(TextView tv)
    {
        getRington = user.get(Globleclass.SAVeUri);
        Log.e("getringtone", getRington + "<--");
        if (getRington != null && !getRington.equals("0"))
        {
            Uri uri = Uri.parse(getRington);
            Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
            tv.setText(ringtone.getTitle(this));
            Log.e("mytone", ringtone.getTitle(this) + "<-");

        }
        else
        {
            Ringtone ringtone = RingtoneManager.getRingtone(this, Globleclass.defaulturi);
            tv.setText(ringtone.getTitle(this));
            Log.e("mytone", ringtone.getTitle(this) + "<-");

        }

    }

    /**
     * Turns the stored code into a label: "0" gives Normal, "1" Small and "2" Large. Any other
     * code leaves the text as it was inflated.
     */
    private void textsizeapply(TextView tv)
    {
        if (getDefaultvalue.equals("0"))
        {
            Log.e("In", "default");
            tv.setText("Normal");
        }
        else if (getDefaultvalue.equals("1"))
        {
            Log.e("In", "small");
            tv.setText("Small");
        }
        else if (getDefaultvalue.equals("2"))
        {
            Log.e("In", "large");
            tv.setText("Large");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
