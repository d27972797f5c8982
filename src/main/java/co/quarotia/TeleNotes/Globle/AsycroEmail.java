/*
 * Gathers the note rows stored for mailing and sends them in one HTTP POST to the address in the
 * first profile row, then stops the service. Each start reloads the rows, the profile and the
 * session, and reads the connection state. It then calls postemaildata, which turns checklist
 * messages into HTML, formats each date, and appends every field to lists that are joined into
 * separated strings. With no connection it starts NewNotify with a "NO CONNECTION FOUND" text and
 * stops; with no rows or no usable address it stops at once. The upload runs in AsyncHttpTask off
 * the main thread, and its onPostExecute stops the service.
 */
package co.quarotia.TeleNotes.Globle;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.widget.Toast;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.JSONParser;
import co.quarotia.TeleNotes.NewNotify;
import co.quarotia.TeleNotes.Profile;
import co.quarotia.TeleNotes.User;
import co.quarotia.TeleNotes.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AsycroEmail extends Service {
    /**
     * Only installListener sets this; onDestroy unregisters it when it is non-null.
     */
    BroadcastReceiver broadcastReceiver;
    /**
     * Both flags are overwritten in onStartCommand before postemaildata reads them, so their
     * initial false values are never used.
     */
    Boolean isInternetPresent = false;
    Boolean hasActive = false;
    /**
     * Created in onCreate, which runs before the first onStartCommand; onStartCommand needs it to
     * be non-null.
     */
    ConnectionDetector cd;
    private DBHandler dbHandler;

    ArrayList<Profile> profiles = null;
    JSONParser jsonParser = new JSONParser();
    ArrayList<User> users = null;

    /**
     * Scratch values for the row being processed, overwritten on each loop iteration in
     * postemaildata.
     */
    String stNo = null;
    String stmsg = null;
    String sttime = null;
    String stdate = null;
    String stName = null;
    String stDur = null;
    String stType = null;
    String stnewFormated = null;
    /**
     * When date parsing fails for a row, this keeps the previous row's value, or null for the
     * first row, and that value is what goes into lis_Date.
     */
    String finaldate = null;
    int islist = 0;
    UserSessionManager session;
    String getEmail = null;
    HashMap<String, String> user;
    /**
     * Gets three entries per row (name, number, message) and is only joined for logging.
     */
    ArrayList<String> nam = new ArrayList<>();
    /**
     * Parallel lists: entry i of each one belongs to row i of users, so all of them must grow
     * together inside the loop.
     */
    ArrayList<String> lisu = new ArrayList<>();
    ArrayList<String> lis_NOTES = new ArrayList<>();
    ArrayList<String> lis_nUMBER = new ArrayList<>();
    ArrayList<String> lis_Date = new ArrayList<>();
    ArrayList<String> lis_Name = new ArrayList<>();
    ArrayList<String> lis_Time = new ArrayList<>();
    private ArrayList<HashMap<String, String>> data;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new handler and fresh row lists on each start, so rows stored since the last run are
        // included.
        dbHandler = new DBHandler(this);
        // The rows to send; postemaildata stops the service when this list is empty.
        users = dbHandler.EmailList();
        profiles = dbHandler.getUSER_PROFILE();

        //session
        session = new UserSessionManager(getApplicationContext());
        // Session details are read here but not used further in this class.
        user = session.getUserDetails();

        session.DAIL_MAIl_True("0");

        Log.e("users", users + "");

        PreferenceManager.getDefaultSharedPreferences(this);
        // Without a profile row getEmail stays null and nothing is posted.
        if (profiles.size() != 0)
            getEmail = profiles.get(0).getPro_email();

        Log.d("Testing","Service got started");

        // Read on every start, so a later start sees the connection as it is now.
        isInternetPresent = cd.isConnectingToInternet();
        hasActive=ConnectionDetector.hasActiveInternetConnection(this);
        // The joined fields start empty on every start, so rows sent before are not sent again.
        nam.clear();
        lisu.clear();
        lis_NOTES.clear();
        lis_nUMBER.clear();
        lis_Date.clear();
        lis_Name.clear();
        lis_Time.clear();
        postemaildata();
        // START_STICKY lets the system recreate the service after it is killed; the intent is
        // never read, so a null intent on that restart is harmless.
        return START_STICKY;
    }

    /**
     * Checks run in a fixed order: any rows, then a connection, then an active connection. Only
     * the last case posts; every other branch ends with stopSelf.
     */
    private void postemaildata() {
        Log.e("Testing//","ONpostemaildata");

        if (users.size() != 0)
        {

            // Both flags are set in onStartCommand, just before this runs.
            if (isInternetPresent)
            {
                if (hasActive)
                {
                    for (int i = 0; i < users.size(); i++) {
                        Log.e("Testing//","ACTIVE NOW");
                        stName = users.get(i).getName();
                        stNo = users.get(i).getNo();
                        stmsg = users.get(i).getDescription();
                        sttime = users.get(i).getTime();
                        stdate = users.get(i).getDate();
                        stDur = users.get(i).getDur();
                        stType = users.get(i).getType();

                        // A message containing "●" is a checklist. Text before the first "●" is
                        // dropped, and each later item is paired with the comma-separated flag at
                        // the same index. "1" wraps the item in <del>. For example,
                        // "Shop●milk●eggs" with flags "1,0" becomes "&#9679;<del>milk
                        // </del><Br>&#9679;eggs<Br>" inside Html/Body. The -1 limit keeps an empty
                        // last item, which has its flag too; more flags than items would throw.
                        if(stmsg.contains("●")) {
                            // The flags are stored per row id, as a comma-separated string. The
                            // row id must parse as an int, or parseInt throws.
                            String getStringPos=dbHandler.geCheckPosi(Integer.parseInt(users.get(i).getId()));
                            List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("●", -1)));
                            ArrayList<String> checkedFlags = new ArrayList<String>(Arrays.asList(getStringPos.split(",")));


                            Log.e("myList",myList+"");
                            Log.e("getStringPos",getStringPos+"");
                            Log.e("sli",checkedFlags+"");


                            stmsg = stmsg.replaceAll("\\\u25CF", "\\&#9679;");
                            Log.e("stmsg//",stmsg+"<");

                        if (myList.size() != 0) {
                            myList.remove(0);

                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            String text = "";
                            builder.append(text);
                            // The loop count comes from the flags, so items past the last flag are
                            // left out of the HTML.
                            for (int j = 0; j < checkedFlags.size(); j++) {
                                SpannableStringBuilder spannableStringBuilder =
                                        new SpannableStringBuilder(myList.get(j));

                                if (checkedFlags.get(j).equals("1")) {
                                    Log.e("myList.get(j)",myList.get(j)+"");

                                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                                    // Concatenating the builder into a String keeps only its
                                    // characters, so the <del> tag, not this span, marks the item
                                    // in the mailed HTML.
                                    spannableStringBuilder.setSpan(strikethroughSpan, 0, myList.get(j).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.append("&#9679;"+"<del>"+spannableStringBuilder+ " </del>"+ "<Br>");
                                    Log.e("spannableStringBuilder",spannableStringBuilder+"");


                                } else {
                                    Log.e("in","0");
                                   ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.black));
                                    spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(j).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.append("&#9679;"+spannableStringBuilder+"<Br>");
                                }
                                Log.e("builder",builder+"");
                            }
                            Log.e("text",text+"");
                            stmsg = "<Html><Body>"+builder.toString()+"</Body></Html>";
                        }
                        }

                        // These lists are fields, emptied at each start in onStartCommand.
                        nam.add(stName);
                        nam.add(stNo);
                        nam.add(stmsg);

                        SimpleDateFormat sdf_date = new SimpleDateFormat("dd/MM/yyyy");

                        try {
                            // Input such as "yyyy-MM-dd HH:mm:ss" becomes a two-digit day, a short
                            // month name and a four-digit year, joined by hyphens.
                            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date input = inputFormat.parse(stdate);
                            DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
                            // finaldate is set before the second parse, so a failure in that
                            // second parse does not undo it; only a failure in the first parse
                            // leaves finaldate unchanged.
                            finaldate = outputFormat.format(input);
                            stnewFormated = sdf_date.format(new Date(stdate));
                        } catch (Exception ex) {
                            Log.e("Expa", ex + "");
                        }

                        Log.e("finaldate--", finaldate + "<---");
                        Log.e("stnewFormatede--", stnewFormated + "<");

                        Log.e("0000get stName-", stName);
                        Log.e("0000get stNo-", stNo);
                        Log.e("0000get stmsg-", stmsg);
                        Log.e("0000get sttime-", sttime);
                        Log.e("0000get stdate-", stdate);
                        Log.e("0000get stDur-", stDur);
                        Log.e("0000get stType-", stType);


                        // A dashed line, the name and number separated by a tab, a blank line,
                        // then the message; these blocks are joined by newlines only for the log.
                        String sent_mail_string = "--------------\n" + stName + "\t" + stNo + "\n" + "\n" + stmsg;
                        Log.e("sentmail", sent_mail_string);
                        lisu.add(sent_mail_string);
                        lis_NOTES.add(stmsg);
                        lis_nUMBER.add(stNo);
                        lis_Date.add(finaldate);
                        lis_Name.add(stName);
                        lis_Time.add(sttime);
                        Log.e("lisu", lisu + "");
                        Log.e("lis_NOTES", lis_NOTES + "");
                        Log.e("lis_nUMBER", lis_nUMBER + "");
                        Log.e("lis_Date", lis_Date + "");
                        Log.e("lis_Name", lis_Name + "");
                    }


                    // Notes are joined with "|" and the other fields with "~". For example, two
                    // rows with numbers "111" and "222" give "111~222", and the receiver pairs
                    // entries by position.
                    String list_notes_ = TextUtils.join("|", lis_NOTES);
                    String list_number = TextUtils.join("~", lis_nUMBER);
                    String list_date = TextUtils.join("~", lis_Date);
                    String list_name = TextUtils.join("~", lis_Name);
                    String list_time = TextUtils.join("~", lis_Time);


                    String njoin = TextUtils.join("\n", lisu);
                    Log.e("njoin", njoin + "");
                    Log.e("list_notes_", list_notes_ + "");
                    Log.e("list_number", list_number + "");

                    if (getEmail != null && !getEmail.isEmpty() && !getEmail.equals("abc@abc.com")) {
                        new AsyncHttpTask().execute(list_notes_, list_number, getEmail, list_date, list_name, list_time);
                        Log.e("getEmail", getEmail + "");
                        String str = TextUtils.join("\n", nam);
                        Log.e("str", str);
                    } else {
                        stopSelf();
                    }

                }
                else {


                    // The connection exists but the active check failed; the user gets the same
                    // notification as in the offline branch below.
                    final Intent i = new Intent(this,NewNotify.class);
                    i.setAction("com.marothiatechs.customnotification.action.startforeground");
                    i.putExtra("TEXT","NO CONNECTION FOUND");
                    startService(i);

                    Log.e("Testing//","GO TO BROADCAT--");
                    stopSelf();
                }


                // Logged after either inner branch, including the one that found no active
                // connection.
                Log.e("INTERNET", "SUCCESS");
            } else {

                final Intent i = new Intent(this,NewNotify.class);
                i.setAction("com.marothiatechs.customnotification.action.startforeground");
                i.putExtra("TEXT","NO CONNECTION FOUND");
                startService(i);

                Log.e("Testing//","GO TO BROADCAT--FRM");
                Log.e("INTERNET", "NOT FOUND");
                stopSelf();
            }
        }else {
            Log.e("YO YO", "NO TODAY RECORD");
            stopSelf();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Applies only above API level 9.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            // Allows network and disk calls on the main thread, where the connectivity checks
            // in onStartCommand run.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        cd = new ConnectionDetector(getApplicationContext());

        Log.e("in to the", "Services");
        Log.d("Testing","Service got created");
    }

    /**
     * Sends the six joined strings in one POST. The order of the execute arguments must match the
     * order of the parameter names below.
     */
    class AsyncHttpTask extends AsyncTask<String, String, String> {
        String error,message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Form fields sent to Utils.MAIL: notes, number, tomail, date, names, time.
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();

            params1.add(new BasicNameValuePair("notes", params[0]));
            params1.add(new BasicNameValuePair("number", params[1]));
            params1.add(new BasicNameValuePair("tomail", params[2]));
            params1.add(new BasicNameValuePair("date", params[3]));
            params1.add(new BasicNameValuePair("names", params[4]));
            params1.add(new BasicNameValuePair("time", params[5]));

            Log.e("param[1]", params[1]);

            // The response is not read; onPostExecute stops the service whatever the outcome.
            jsonParser.makeHttpRequest(Utils.MAIL, "POST", params1);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("done", "mail sent ");
            stopSelf();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }



    /**
     * When a connection appears, this receiver starts the service again, which runs onStartCommand
     * and so postemaildata. Calling it more than once registers only one receiver.
     */
    private void installListener() {
        if (broadcastReceiver == null) {

            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    Log.e("Testing//","IN BROADCAST BROADCAST--");


                    boolean isConnected = false;

                    ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(CONNECTIVITY_SERVICE);
                    final NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    final NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    // && binds tighter than ||, so a Wi-Fi or a mobile network that is connected
                    // or connecting counts as a connection.
                    if (wifi != null && wifi.isConnectedOrConnecting() || (mobile != null && mobile.isConnectedOrConnecting())) {
                        isConnected = true;
                    }

                    if(isConnected) {
                        Toast.makeText(context,"Found Interner", Toast.LENGTH_LONG).show();

                        Intent serviceIntent = new Intent(context,AsycroEmail.class);
                        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startService(serviceIntent);
                        Log.e("Network Available ", "YES");
                    }
                    else {
                        Log.e("Network Available ", "NO");
                    }

                }
            };

            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Wi-Fi state changes also trigger the receiver, in addition to general connectivity
            // changes.
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentFilter.addAction("android.net.wifi.STATE_CHANGE");

            registerReceiver(broadcastReceiver, intentFilter);

        }
    }


}
