/*
 * Shows a trashed note read-only. onCreate takes the note's fields from the launching intent's
 * extras, fills a heading, a deletion date and the note text, then recolours them. Nothing is
 * written back, and the Up arrow only closes the screen.
 */
package co.quarotia.TeleNotes.Globle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TrashFullscreen extends AppCompatActivity {
    Button btnsubmit;
    TextView tvAlaram;
    TextView tvdate, tvtime, tvheading;
    TextView edDetails;
    /**
     * Each field holds one string extra from the launching intent. All stay null when the intent
     * has no extras, and then every view keeps its layout text.
     */
    String getNo = null, getMsg = null, getdate = null, getTime = null, getName = null, getDur = null
    , getType = null, getID = null, From = null, newFDate = null;
    TextView tvnotedetails;
    private DBHandler dbHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, because a theme set on an activity only affects views
        // inflated after it.
        Globleclass.dynamictheme(this);
        setContentView(R.layout.trash_full);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow. Its android.R.id.home click is handled in onOptionsItemSelected,
        // which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dbHandler = new DBHandler(this);


        tvheading = (TextView) findViewById(R.id.tvhead);
        tvtime = (TextView) findViewById(R.id.textView2);
        tvdate = (TextView) findViewById(R.id.textView);
        edDetails = (TextView) findViewById(R.id.EDdetails);
        btnsubmit = (Button) findViewById(R.id.buttonDone);
        tvAlaram = (TextView) findViewById(R.id.tvAlaram);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            getNo = bundle.getString("Number");
            Log.e("getNo", getNo);
            getMsg = bundle.getString("MSg");
            Log.e("getMsg", getMsg);
            getdate = bundle.getString("Date");
            Log.e("getdate", getdate);
            getTime = bundle.getString("Time");
            Log.e("getTime", getTime);
            getName = bundle.getString("Name");
            getDur = bundle.getString("Dur");
            getType = bundle.getString("Type");
            getID = bundle.getString("ID");
            Log.e("EDitID", getID);

            From = bundle.getString("From");
            Log.e("From", "=" + From);

            // A real name wins. The literal strings "null" and "Unknown", an empty string or a
            // missing name all fall back to the number. For example, Name "Unknown" with Number
            // "12345" gives "Note For : 12345".
            if (getName != null && !getName.isEmpty() && !getName.equals("null") && !getName.equals("Unknown")) {
                tvheading.setText("Note For : " + getName);
                Log.e("NAME", "FOUND");
                Log.e("getName", getName);


            } else if (getName != null && !getName.isEmpty() && getName.equals("Unknown")) {
                tvheading.setText("Note For : " + getNo);
                Log.e("NAME", "UnknowN OR NULL");

            } else {
                tvheading.setText("Note For : " + getNo);

                Log.e("NAME", "EMPTY OR NULL");
            }
            // The Date extra must match "yyyy-MM-dd HH:mm:ss". Only its day part is shown,
            // rendered by outputFormat as day, short month name and year. If parsing fails, the
            // exception is caught, tvdate keeps its layout text and tvtime is not cleared.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date input = inputFormat.parse(getdate);
                DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy"); // format date here
                String datestr = inputFormat.format(input);
                String outputDateStr = outputFormat.format(input);
                tvdate.setText("Deleted at:\n" + outputDateStr);
                DateFormat timeformate = new SimpleDateFormat("h:mm a"); // format date here
                final String timestr = timeformate.format(input);
                // The time row is blanked, so the screen shows only the deletion date.
                tvtime.setText("");
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Runs after the try block, so the note body is shown even when the date could not be
            // parsed.
            edDetails.setText(getMsg);
            edDetails.setTextColor(Color.parseColor("#D3D3D3"));
            tvdate.setTextColor(Color.parseColor("#D3D3D3"));
            tvtime.setTextColor(Color.parseColor("#D3D3D3"));

        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is still passed to the superclass, and its return value is returned for every
        // item, including Up.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
