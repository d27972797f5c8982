/*
 * Collects a name, an email and a suggestion, then posts them to the Utils.FEEDBACK endpoint. On
 * submit the fields are checked in order, stopping at the first problem. Then network availability
 * and a live connection are checked on the UI thread. AsyncHttpTask shows a progress dialog, sends
 * the form as POST parameters through JSONParser in the background, and either thanks the user and
 * closes the screen or shows an error and keeps the form open.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.ConnectionDetector;
import co.quarotia.TeleNotes.Globle.Globleclass;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Feedback extends AppCompatActivity{
    Button btnSub ;
    EditText edEmail,edName,edSuggestion;
    ProgressDialog pDialog;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Boolean hasActive = false;
    JSONParser  jsonParser = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globleclass.dynamictheme(this);
        setContentView(R.layout.feedback);
        // On versions newer than Gingerbread the thread policy is set to permitAll, so StrictMode
        // does not flag disk or network work on the main thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }

        cd = new ConnectionDetector(getApplicationContext());
        edName = (EditText) findViewById(R.id.edtitle);
        edEmail=(EditText)findViewById(R.id.edEmail);
        edSuggestion=(EditText)findViewById(R.id.edNotes);
        btnSub = (Button) findViewById(R.id.btnSub);
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Checks run in order and only the first failing field gets an error: name, then
                // an empty email, then email format, then the suggestion.
                if (edName.getText().toString().equals("")) {
                    edName.setError("Please Enter Your Name");
                }
                else if (edEmail.getText().toString().equals("")) {
                    edEmail.setError("Please Enter Your Email");
                }
                else if (!isValidEmail(edEmail.getText().toString())) {
                    edEmail.setError("Please Enter Valid Email");
                }
                else if (edSuggestion.getText().toString().equals("")) {
                    edSuggestion.setError("Please Enter Your Suggestion");
                }
                else {
                    // get Internet status, as it is at submit time
                    isInternetPresent = cd.isConnectingToInternet();
                    // A second check that the connection actually works, made on top of the
                    // network-availability check above.
                    hasActive = ConnectionDetector.hasActiveInternetConnection(Feedback.this);

                    // Three outcomes: no network shows a dialog whose OK closes the screen;
                    // network without a working connection shows a toast and keeps the form; both
                    // present start the upload.
                    if (isInternetPresent) {
                        if(hasActive)
                        {
                            // Argument order is name, email, suggestion, matching params[0] to
                            // params[2] in doInBackground.
                            new AsyncHttpTask().execute(edName.getText().toString(),edEmail.getText().toString(),edSuggestion.getText().toString());
                            Log.e("in","Submit mail");
                        }
                        else{
                            Toast.makeText(Feedback.this, "Error While Connecting To Internet", Toast.LENGTH_LONG).show();
                        }

                        Log.e("INTERNET", "SUCCESS");

                    } else {
                        // Internet connection is not present
                        // Ask user to connect to Internet
                        Toast.makeText(Feedback.this, "There is no internet Connection Found in Your device", Toast.LENGTH_LONG).show();
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Feedback.this);
                        alertDialogBuilder.setTitle("NO CONNECTION FOUND !");
                        alertDialogBuilder.setMessage("Kindlly turn On Your Internet Connection For Submit Feedback !");
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                finish();
                            }
                        });
                        alertDialogBuilder.create().show();

                        Log.e("INTERNET", "NOT FOUND");
                    }
                }
            }
        });

    }

    /**
     * Requires non-empty text that fully matches the platform's email address pattern.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
           finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs the form upload off the UI thread and reports the result back on it.
     */
    class AsyncHttpTask extends AsyncTask<String,String,String> {
        String message;
        String error;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Cancelling the dialog by back or by an outside touch only hides it; the request
            // keeps running and onPostExecute still runs.
            pDialog = new ProgressDialog(Feedback.this );
            pDialog.setMessage("Loading....!!");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // These parameter names are what the endpoint receives, and mobno is always sent
            // empty.
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("name",params[0]));
            params1.add(new BasicNameValuePair("email",params[1]));
            params1.add(new BasicNameValuePair("messagess",params[2]));
            params1.add(new BasicNameValuePair("mobno",""));
            Log.e("param[1]",""+params1);
            // null when the request failed; onPostExecute then keeps the form open.
            return jsonParser.makeHttpRequest(Utils.FEEDBACK, "POST", params1) == null ? null : "sent";
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure.
            pDialog.dismiss();
            Log.e("done","mail sent ");
            if (s == null) {
                Toast.makeText(Feedback.this, "Error While Connecting To Internet", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(Feedback.this, "Thanks For Your Feedback !", Toast.LENGTH_LONG).show();
            Feedback.this.finish();
            finish();
        }

    }


}
