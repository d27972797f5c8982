/*
 * A started service that emails a backup of stored notes to the address saved in the user profile.
 * A start or next action loads the records and that address from DBHandler, then checks that a
 * network is connected. CheckNetworkConnection then probes the web over HTTP on a background
 * thread; on success postemaildata turns each record into parallel list entries. AsyncHttpTask
 * posts those joined lists to the mail endpoint and reports the outcome. The calls share the
 * notification builder and manager fields and the static listener. setOnProgresspListener must be
 * called before a start or next action arrives, because the listener is called without a null
 * check.
 */
package co.quarotia.TeleNotes.Globle;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.widget.Toast;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.JSONParser;
import co.quarotia.TeleNotes.Profile;
import co.quarotia.TeleNotes.R;
import co.quarotia.TeleNotes.User;
import co.quarotia.TeleNotes.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ManualEmail extends Service {
    /**
     * Notification id shared by the progress and result notifications of both AsyncTasks. It is
     * kept apart from idofemail, which the prompt notification uses.
     */
    int id = 1;
    Boolean isInternetPresent = false;
    Boolean hasActive = false;
    JSONParser jsonParser = new JSONParser();
    /**
     * Email records loaded by SendEMAIL and walked by postemaildata; their size decides whether
     * anything is sent.
     */
    ArrayList<User> users = null;
    /**
     * Per-record scratch fields, overwritten on each loop pass in postemaildata.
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
     * Not reset per record, so if date parsing fails the previous record's value, or null for the
     * first record, is sent.
     */
    String finaldate = null;
    /**
     * Email of the first profile row, or null when no profile exists; postemaildata checks it
     * before sending.
     */
    String getEmail = null;
    private DBHandler dbHandler;
    ConnectionDetector cd;
    ArrayList<Profile> profiles = null;
    private ArrayList<HashMap<String, String>> data;
    /**
     * These lists are cleared at the start of each SendEMAIL, so repeated backups on one instance
     * do not pile up entries.
     */
    ArrayList<String> nam = new ArrayList<>();
    ArrayList<String> lisu = new ArrayList<>();
    ArrayList<String> lis_NOTES = new ArrayList<>();
    /**
     * lis_NOTES, lis_nUMBER, lis_Date, lis_Name and lis_Time get one entry per record in the same
     * order, so index n in each belongs to the same record.
     */
    ArrayList<String> lis_nUMBER = new ArrayList<>();
    ArrayList<String> lis_Date = new ArrayList<>();
    ArrayList<String> lis_Name = new ArrayList<>();
    ArrayList<String> lis_Time = new ArrayList<>();
    /**
     * Title of the prompt notification built by loadnotify; the TEXT extra of a start or next
     * intent replaces it.
     */
    String getText = "Manual BACKUP  Telenotes ";
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    NotificationManager	notificationmanager;
    /**
     * Id under which loadnotify posts the prompt notification and which the stop action cancels.
     */
    private static int idofemail =901009;

    public ManualEmail() {
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart after the process was killed brings no intent
        if (intent == null) {
            return START_STICKY;
        }
        Bundle bundle = intent.getExtras();
        // The start and next actions do the same work: notify the listener, take the TEXT extra
        // (with a default) and begin SendEMAIL. Next is the action wired to the BACKUP button by
        // loadnotify.
        if (intent.getAction().equals("com.marothiatechs.customnotification.action.startforeground")) {
            onProgressListener.onStartProgress("start");
            Log.i("in", "START FORGROUND");
            getText=bundle.getString("TEXT","Manual BACKUP  Telenotes ");
            SendEMAIL();
        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.next")) {
            onProgressListener.onStartProgress("start");
            Log.i("in", "NEXTACTION");
            getText=bundle.getString("TEXT","Manual BACKUP  Telenotes ");
            SendEMAIL();
        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.stopforeground")) {
            notificationmanager.cancel(idofemail);
             stopForeground(true);
             stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so this permissive policy lifts StrictMode's
        // network-on-main-thread check there.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        cd = new ConnectionDetector(getApplicationContext());
        // Kept for the stop action, which cancels the prompt notification through it.
        notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Log.e("in to the", "Services");
        Log.d("Testing", "Service got created");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Loads the records and target email, then starts the network probe only when a network is
     * connected. Otherwise it reports the failure to the listener, shows a toast and stops the
     * service.
     */
    private void SendEMAIL() {

        // Stored in a field because postemaildata later reads checklist flags through it.
        dbHandler = new DBHandler(this);
        users = dbHandler.EmailList();
        nam.clear();
        lisu.clear();
        lis_NOTES.clear();
        lis_nUMBER.clear();
        lis_Date.clear();
        lis_Name.clear();
        lis_Time.clear();
        PreferenceManager.getDefaultSharedPreferences(this);
        profiles = dbHandler.getUSER_PROFILE();
        // Only the first profile row counts; with no rows the email is cleared to null.
        if(profiles.size()!=0) {
            getEmail = profiles.get(0).getPro_email();
        }
        else { getEmail=null;}
        Log.d("Testing", "Service got started");
        final ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        ConnectionManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network. A connected link does not
        // prove the web is reachable, which is why CheckNetworkConnection probes over HTTP next.
        if (networkInfo != null && networkInfo.isConnected()) {
            try {


                mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The builder is shared with CheckNetworkConnection, which shows its progress bar
                // under id.
                mBuilder = new NotificationCompat.Builder(this);
                mBuilder.setContentTitle("TeleNotes Manual Backup")
                        .setContentText("Backup in progress...")
                        .setSmallIcon(R.mipmap.ic_launcher);
                // doInBackground runs the HTTP probe off the main thread; onPostExecute comes back
                // on the main thread and calls postemaildata.
                new CheckNetworkConnection().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("Testing", "before post mail");


        } else {
            onProgressListener.onFinishProgress("Network Not Available please try after some time !");
            Toast.makeText(this, "Network Not Available please try after some time !", Toast.LENGTH_LONG).show();
            this.stopSelf();
        }

    }

    /**
     * Runs on the main thread after a good probe. It builds per-record entries, joins each list
     * into one string and sends them with AsyncHttpTask when a usable email is stored. With no
     * records or no usable email it shows a toast and stops the service.
     */
    private void postemaildata() {

        if (users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                Log.e("Testing//", "ACTIVE NOW");
                stName = users.get(i).getName();
                stNo = users.get(i).getNo();
                stmsg = users.get(i).getDescription();
                sttime = users.get(i).getTime();
                stdate = users.get(i).getDate();
                stDur = users.get(i).getDur();
                stType = users.get(i).getType();
                // Checklist notes: render each bullet as HTML, striking through checked items
                if (stmsg.contains("●")) {
                    // Holds one comma-separated flag per bullet, where "1" means checked. With
                    // flags "1,0" and message "●a●b", the output is "&#9679;<del>a
                    // </del><Br>&#9679;b<Br>".
                    String getStringPos = dbHandler.geCheckPosi(Integer.parseInt(users.get(i).getId()));

                    // The first split element is the text before the first bullet; it is removed
                    // below, so item j lines up with flag j.
                    List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("●", -1)));
                    // Without a limit, split drops trailing empty flags. The loop below runs once
                    // per flag, so there must be no more flags than bullet items.
                    ArrayList<String> checkedFlags = new ArrayList<String>(Arrays.asList(getStringPos.split(",")));
                    Log.e("myList", myList + "");
                    Log.e("getStringPos", getStringPos + "");
                    Log.e("sli", checkedFlags + "");
                    stmsg = stmsg.replaceAll("\\●", "\\&#9679;");
                    Log.e("stmsg//", stmsg + "<");
                    // The -1 limit keeps trailing empty strings, so an empty last item keeps its
                    // place beside its flag and the list is never empty here.
                    if (myList.size() != 0) {

                        myList.remove(0);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("");
                        String text="";
                        for (int j = 0; j < checkedFlags.size(); j++) {
                            // The strike and colour spans do not reach the mail: string
                            // concatenation keeps only the text. The del tag is what marks a
                            // checked item.
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(myList.get(j));
                            if (checkedFlags.get(j).equals("1")) {
                                Log.e("myList.get(j)", myList.get(j) + "");
                                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                                spannableStringBuilder.setSpan(strikethroughSpan, 0, myList.get(j).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append("&#9679;<del>" +spannableStringBuilder+" </del><Br>" );
                                Log.e("spannableStringBuilder", spannableStringBuilder + "");

                            } else {
                                Log.e("in", "0");
                                ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this,
                                        android.R.color.black));
                                spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(j).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // An unchecked item gets a plain bullet entity and a line break.
                                builder.append("&#9679;"+spannableStringBuilder+"<Br>");
                            }

                            Log.e("builder", builder + "");
                        }
                        Log.e("text", text + "");
                        // The message is replaced by this HTML document, which then goes into the
                        // notes list in place of the raw text.
                        stmsg = "<Html><Body>" + builder.toString() + "</Body></Html>";
                    }
                }
                // nam gets name, number and message per record and is only logged after sending
                // starts.
                nam.add(stName);
                nam.add(stNo);
                nam.add(stmsg);
                SimpleDateFormat sdf_date = new SimpleDateFormat("dd/MM/yyyy");
                try {

                    // stdate must match "yyyy-MM-dd HH:mm:ss"; it is rewritten as two-digit day,
                    // short month name and four-digit year joined by dashes.
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date input = inputFormat.parse(stdate);
                    DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");

                    finaldate = outputFormat.format(input);

                    // finaldate is assigned before this line, so a failure in this second parse
                    // leaves the new finaldate in place and only stnewFormated stale.
                    stnewFormated = sdf_date.format(new Date(stdate));

                } catch (Exception ex) {
                    Log.e("Expa", ex + "");
                }
                Log.e("finaldate--", finaldate + "<---");
                Log.e("stnewFormatede--", stnewFormated + "<---");
                Log.e("0000get stName-", stName);
                Log.e("0000get stNo-", stNo);
                Log.e("0000get stmsg-", stmsg);
                Log.e("0000get sttime-", sttime);
                Log.e("0000get stdate-", stdate);
                Log.e("0000get stDur-", stDur + "<<");
                Log.e("0000get stType-", stType + "<<");
                // Builds a dashed header, name and number split by a tab, a blank line, then the
                // message. The joined result is only logged.
                String sent_mail_string = "--------------" +
                        "" + "\n" + stName
                        +"\t"+ stNo
                        +"" + "\n\n" +
                        "" + stmsg;

                Log.e("sentmail", sent_mail_string);
                lisu.add(sent_mail_string);
                lis_NOTES.add(stmsg);

                lis_nUMBER.add(stNo);
                lis_Date.add(finaldate);
                lis_Name.add(stName);
                lis_Time.add(sttime);
                Log.e("lisu", "" + lisu);
                Log.e("lis_NOTES", "" + lis_NOTES);
                Log.e("lis_nUMBER", "" + lis_nUMBER);
                Log.e("lis_Date", "" + lis_Date);
                Log.e("lis_NAmwr", "" + lis_Name);
            }
            // Notes are joined with a pipe and the other lists with a tilde. Separators inside a
            // field are not escaped, so a field holding one shifts the positions the receiver
            // sees.
            String list_notes_ = TextUtils.join("|", lis_NOTES);
            String list_number = TextUtils.join("~", lis_nUMBER);
            String list_date = TextUtils.join("~", lis_Date);
            String list_name = TextUtils.join("~", lis_Name);
            String list_time = TextUtils.join("~", lis_Time);
            String njoin = TextUtils.join("\n", lisu);
            Log.e("njoin", njoin + "");
            Log.e("list_notes_", list_notes_ + "");
            Log.e("list_number", list_number + "");
            // Sends only when the stored email is non-null, non-empty and differs from the
            // placeholder value compared here.
            if (getEmail != null && !getEmail.equals("") && !getEmail.equals("abc@abc.com")) {
                // A fresh builder replaces the shared one, so AsyncHttpTask and the rest of
                // CheckNetworkConnection.onPostExecute both work on this instance.
                mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mBuilder = new NotificationCompat.Builder(this);
                mBuilder.setContentTitle("TeleNotes Manual_Backup")
                        .setContentText("Backup in progress...")
                        .setSmallIcon(R.mipmap.ic_launcher);
                // Argument order must match the params indices that doInBackground maps to notes,
                // number, tomail, date, names and time.
                new AsyncHttpTask().execute(list_notes_, list_number, getEmail, list_date, list_name, list_time);
                Log.e("getEmail", "" + getEmail);
                String str = TextUtils.join("\n", nam);
                Log.e("str", str);
            } else {
                Toast.makeText(this, "your Email is not save please save it first!", Toast.LENGTH_LONG).show();
                Intent closeIntent = new Intent(this, ManualEmail.class);
                closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
                PendingIntent pcloseIntent = PendingIntent.getService(this, 0,
                        closeIntent, 0);
                 // Reached when no usable email is stored; the service ends without sending.
                 stopForeground(true);
                 stopSelf();
            }
        } else {
            // Reached when DBHandler returned no email records.
            Toast.makeText(this, "You Dont Have Current Mail Records !", Toast.LENGTH_LONG).show();
            Intent closeIntent = new Intent(this, ManualEmail.class);
            closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
            PendingIntent pcloseIntent = PendingIntent.getService(this, 0,
                    closeIntent, 0);
            stopForeground(true);
            stopSelf();

        }
    }

    /**
     * Runs one ping in an external process and blocks until it exits; true only when its exit
     * status is 0.
     */
    public boolean isConnected() throws InterruptedException,
            IOException {
        String command = "ping -c 1 google.com";
        return (Runtime.getRuntime().exec(command).waitFor() == 0);
    }

    /**
     * Called from CheckNetworkConnection.doInBackground. It is true only when a request to a fixed
     * URL answers 200, so redirects and other statuses count as offline, and any IOException gives
     * false.
     */
    public boolean hasActiveInternetConnection() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        try {
            HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            // Only the connect phase is limited to 1.5 seconds.
            urlc.setConnectTimeout(1500);
            urlc.connect();
            return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (IOException e) {
            Log.e("Net}-->", e + "");
            Log.e("Net-->", "Connection False");
        }
        return false;
    }

    /**
     * Posts the backup prompt under idofemail with BACKUP and Cancel buttons that start this
     * service again. Both PendingIntents use request code 0, but their different actions keep them
     * apart.
     */
    private void loadnotify() {

        Intent nextIntent = new Intent(ManualEmail.this, ManualEmail.class);
        nextIntent.setAction("com.marothiatechs.customnotification.action.next");
        PendingIntent pnextIntent = PendingIntent.getService(ManualEmail.this, 0,
                nextIntent, 0);



        Intent closeIntent = new Intent(ManualEmail.this, ManualEmail.class);
        closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
        PendingIntent pcloseIntent = PendingIntent.getService(ManualEmail.this, 0,
                closeIntent, 0);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ManualEmail.this)

                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.tele)
                .setTicker(getText)
                .setContentTitle(getText)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("Click BACKUP button to get\nTeleNotes email backup now! "))
                .setSound(soundUri)

                .addAction(R.drawable.backupmanually, "BACKUP",
                        pnextIntent)

                .addAction(R.drawable.crosses, "Cancel",
                        pcloseIntent)
                .setAutoCancel(false)
                .setOngoing(false);

        notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Reusing idofemail replaces an earlier prompt rather than stacking a second one.
        notificationmanager.notify(idofemail, builder.build());
    }


    /**
     * onStartProgress receives "start" when a start or next action arrives. onFinishProgress
     * receives "done" after a successful send, or an error text.
     */
    public interface OnProgressListener {
        void onStartProgress(String result);

        void onFinishProgress(String result);
    }

    /**
     * Static, so a caller can register it before the service instance exists; every instance calls
     * whichever listener was set last.
     */
    private static OnProgressListener onProgressListener;

    /**
     * Must be called before a start or next action, since every path calls the listener without
     * checking for null.
     */
    public static void setOnProgresspListener(OnProgressListener onBackupListener) {
        onProgressListener = onBackupListener;
    }

    /**
     * Takes six strings in the order given by postemaildata, posts them once and reports the
     * result; the result is "done" or null.
     */
    class AsyncHttpTask extends AsyncTask<String, String, String> {

        String message;
        String error;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A bar at 0 of 100 under id; execute calls this at once on the calling main thread.
            mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(id, mBuilder.build());
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Reads the first value as a percentage of the 100 maximum.
            mBuilder.setProgress(100, Integer.parseInt(values[0]), false);
            mNotifyManager.notify(id, mBuilder.build());
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> params1 = new ArrayList<>();
            params1.add(new BasicNameValuePair("notes", params[0]));
            params1.add(new BasicNameValuePair("number", params[1]));
            params1.add(new BasicNameValuePair("tomail", params[2]));
            params1.add(new BasicNameValuePair("date", params[3]));
            params1.add(new BasicNameValuePair("names", params[4]));
            params1.add(new BasicNameValuePair("time", params[5]));

            Log.e("param[1]", params[1]);
            // null when the request failed or its answer was not JSON
            return jsonParser.makeHttpRequest(Utils.MAIL, "POST", params1) == null ? null : "done";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A failed request is reported as CheckNetworkConnection reports a failed check.
            onProgressListener.onFinishProgress(s != null ? s : "Error While Connecting To Internet");
            Log.e("done", "mail sent ");

            // The notification text, listener message and toast all follow whether the result is
            // null.
            mBuilder.setContentText(s != null ? "Back up Details Send On Your Mail" : "Error While Connecting To Internet ,Try Agin");
            // A zero maximum and value removes the bar and leaves only the text.
            mBuilder.setProgress(0, 0, false);
            mNotifyManager.notify(id, mBuilder.build());

                 // The service ends once the result is reported, whether the send worked or not.
                 stopSelf();
            Toast.makeText(ManualEmail.this, s != null ? "Back up Details Sent On Your Mail" : "Error While Connecting To Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs hasActiveInternetConnection off the main thread, then either continues to postemaildata
     * or reports a connection error.
     */
    class CheckNetworkConnection extends AsyncTask<Void,
            Integer, Boolean> {
        @Override
        protected
        void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Moves the shared progress bar, out of 100, to the first value.
            mBuilder.setProgress(100, values[0], false);
            mNotifyManager.notify(id, mBuilder.build());
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Unboxing is safe because doInBackground always returns a boxed primitive.
            if (aBoolean) {
                // postemaildata runs first. AsyncHttpTask.onPreExecute therefore posts its bar
                // under id before the cancel below removes it, so no progress shows while the
                // upload runs and only the result notification appears later.
                postemaildata();
                Log.e("its", "connected live");
                mBuilder.setProgress(0, 0, false);
                mNotifyManager.cancel(id);
            } else {
                // The failure text and listener message match those AsyncHttpTask uses for a
                // failed request.
                mBuilder.setContentText("Error While Connecting To Internet ,Try Agin");
                mBuilder.setProgress(0, 0, false);
                mNotifyManager.notify(id, mBuilder.build());
                onProgressListener.onFinishProgress("Error While Connecting To Internet");
                Toast.makeText(ManualEmail.this, "Error While Connecting To Internet", Toast.LENGTH_LONG).show();
                Log.e("er", "ernot active connection ");
                // After a failed probe the service stops without touching any records.
                stopSelf();

            }
        }
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs on a background thread, so the blocking HTTP probe stays off the main thread.
            return hasActiveInternetConnection();
        }

        @Override
        protected void onPreExecute() {
            // Shows an empty 0 of 100 bar under id before the probe starts.
            mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(id, mBuilder.build());
            super.onPreExecute();
        }
    }
}
