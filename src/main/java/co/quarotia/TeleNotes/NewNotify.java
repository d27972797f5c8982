/*
 * Runs a started service that offers a manual email backup of stored notes through a notification,
 * then posts those notes to a mail endpoint. A start with the startforeground action shows the
 * notification. Its BACKUP button restarts the service with the next action, and its Cancel button
 * restarts it with the stopforeground action. The next action reads note rows and the first
 * profile row from DBHandler and checks connectivity. postemaildata then flattens each note into
 * parallel lists, which are joined into delimited strings. AsyncHttpTask sends those strings in
 * one POST, after which the notification is cancelled and the service stops.
 */
package co.quarotia.TeleNotes;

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
import android.os.IBinder;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.ConnectionDetector;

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

public class NewNotify extends Service {
    /**
     * One notification id, shared by loadnotify's notify call and every cancel, so each path
     * removes the same notification.
     */
    private static int idofemail = 901019;
    /**
     * Built in onCreate. SendEMAIL asks it for a reachability check once the active network
     * reports connected.
     */
    ConnectionDetector cd;
    /**
     * Created anew on each BACKUP in SendEMAIL, and reused by postemaildata to read checklist
     * flags.
     */
    private DBHandler dbHandler;
    /**
     * Rows from EmailList, reloaded on each BACKUP. postemaildata sends one note per row, in list
     * order.
     */
    ArrayList<User> users = null;
    ArrayList<Profile> profiles = null;
    /**
     * Assigned in onCreate, so the BACKUP and Cancel paths can call cancel on it in any instance.
     */
    NotificationManager notificationmanager;
    Boolean isInternetPresent = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is given.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart after the process was killed brings no intent
        if (intent == null) {
            return Service.START_STICKY;
        }
        // The TEXT extra replaces the default title on every start, so a start without it leaves
        // getText null for loadnotify.
        getText = intent.getStringExtra("TEXT");
        // The action picks the path: show the notification, run the backup, or tear down. The
        // BACKUP and Cancel buttons built in loadnotify send the second and third actions back
        // here.
        if (intent.getAction().equals("com.marothiatechs.customnotification.action.startforeground")) {

            loadnotify();

        } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.next")) {

            SendEMAIL();
        }
        else if (intent.getAction().equals("com.marothiatechs.customnotification.action.stopforeground")) {
            // The notification was posted with notify, so it is cancelled by id here as well as
            // through stopForeground.
            notificationmanager.cancel(idofemail);
            stopForeground(true);
            stopSelf();
        }
        // A sticky start asks the system to recreate the service after a kill, and that restart
        // arrives with the null intent handled above.
        return Service.START_STICKY;
    }
    Boolean hasActive = false;
    @Override
    public void onCreate() {
        super.onCreate();
        // Permits everything on the main thread, so blocking network calls made from service
        // callbacks there are not rejected by the thread policy.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        cd = new ConnectionDetector(getApplicationContext());
        notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Log.e("in to the", "Services");
        Log.d("Testing", "Service got created");
    }
    /**
     * Shared by every AsyncHttpTask this service starts.
     */
    JSONParser jsonParser = new JSONParser();

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    ArrayList<HashMap<String, String>> data;


    /**
     * Scratch fields reused for each note in postemaildata. finaldate and stnewFormated keep their
     * last value when a date conversion fails.
     */
    String stNo = null, stmsg = null, sttime = null, stdate = null, stName = null, stDur = null, stType = null, stnewFormated = null, finaldate = null;
    String getEmail = null;


    /**
     * These lists are fields, emptied at each BACKUP in SendEMAIL. The lis_ lists line up by
     * index, one entry per note.
     */
    ArrayList<String> nam = new ArrayList<>();
    ArrayList<String> lisu = new ArrayList<>();
    ArrayList<String> lis_NOTES = new ArrayList<>();
    ArrayList<String> lis_nUMBER = new ArrayList<>();
    ArrayList<String> lis_Date = new ArrayList<>();
    ArrayList<String> lis_Name = new ArrayList<>();
    ArrayList<String> lis_Time = new ArrayList<>();

    /**
     * The address is taken from the first profile row, if there is one. The post
     * only happens when there is an active connected network and the ConnectionDetector check
     * passes. Otherwise it shows a toast and cancels the notification.
     */
    private void SendEMAIL() {
        // The handler and both row lists are reloaded on each press, so a backup reflects the rows
        // stored at that moment.
        dbHandler = new DBHandler(this);
        users = dbHandler.EmailList();
        profiles = dbHandler.getUSER_PROFILE();
        nam.clear();
        lisu.clear();
        lis_NOTES.clear();
        lis_nUMBER.clear();
        lis_Date.clear();
        lis_Name.clear();
        lis_Time.clear();

        PreferenceManager.getDefaultSharedPreferences(this);
        // Without a profile row getEmail stays null, and postemaildata asks for one.
        if (profiles.size() != 0)
            getEmail = profiles.get(0).getPro_email();

        Log.d("Testing", "Service got started");
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (cd.isInternetActiveWithInetAddress()) {
                Log.d("Testing", "oh cleard");
                postemaildata();
            } else {

                // A failed reachability check cancels the notification and also stops the service.
                Toast.makeText(this, "Error While Connecting To Internet", Toast.LENGTH_LONG).show();
                notificationmanager.cancel(idofemail);
                stopSelf();
            }

            Log.e("Testing", "before post mail");
        } else {
            // Without a network the notification is removed, but the service is not asked to stop,
            // unlike the branch above.
            Toast.makeText(this, "Network Not Available please try after some time !", Toast.LENGTH_LONG).show();
            notificationmanager.cancel(idofemail);
        }

    }

    private void postemaildata() {

        // With no rows, nothing is sent, and the notification and service are torn down in the
        // else branch.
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

                // A checklist note uses ● as its item separator, and geCheckPosi returns one
                // comma-separated flag per item. Text before the first ● is dropped. Example:
                // "Shop●milk●eggs" with "1,0" gives "&#9679;<del>milk </del><Br>&#9679;eggs<Br>".
                // There must be at least as many items as flags; the -1 limit keeps an empty last
                // item, which has its flag too.
                if (stmsg.contains("●")) {
                    // The flags are looked up by the note's id, which must parse as an integer.
                    String getStringPos = dbHandler.geCheckPosi(Integer.parseInt(users.get(i).getId()));
                    List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("●", -1)));
                    // The split has no limit, so trailing empty flags are dropped and do not count
                    // toward the loop below.
                    ArrayList<String> checkedFlags = new ArrayList<>(Arrays.asList(getStringPos.split(",")));
                    Log.e("myList", myList + "");
                    Log.e("getStringPos", getStringPos + "");
                    Log.e("sli", checkedFlags + "");
                    // The split always yields at least two pieces here, so the HTML built below
                    // replaces this entity form.
                    stmsg = stmsg.replaceAll("\\\u25cf", "\\&#9679;");
                    Log.e("stmsg//", stmsg + "<");
                    // checked items are struck through, the others are plain
                    if (myList.size() != 0) {
                        // Drops the text before the first separator, so item j lines up with flag
                        // j.
                        myList.remove(0);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        StrikethroughSpan strikethroughSpan;

                        builder.append("");
                        String text="";


                        // Builds one HTML line per flag. Checked items go inside del tags and
                        // unchecked ones stay plain, and each line ends with a break tag.
                        for (int j = 0; j < checkedFlags.size(); j++) {

                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(myList.get(j));
                            if (checkedFlags.get(j).equals("1")) {
                                Log.e("myList.get(j)", myList.get(j) + "");
                                strikethroughSpan = new StrikethroughSpan();
                                spannableStringBuilder.setSpan(strikethroughSpan, 0, myList.get(j).length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append("&#9679;<del>"+ spannableStringBuilder+" </del><Br>");
                                Log.e("spannableStringBuilder", spannableStringBuilder + "");

                            } else {
                                Log.e("in","0");
                                ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.black));
                                spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(j).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append("&#9679;"+spannableStringBuilder+"<Br>");
                            }
                            Log.e("builder", builder + "");
                        }
                        Log.e("text", text + "");
                        // Wraps the list as an HTML document, while the row's other fields stay
                        // plain text.
                        stmsg = "<Html><Body>" + builder.toString()+"</Body></Html>";
                    }
                }


                // nam gets three entries per note, in this order: name, number and message.
                nam.add(stName);
                nam.add(stNo);
                nam.add(stmsg);

                //converting date in required format

                SimpleDateFormat sdf_date = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    // The stored date must be in yyyy-MM-dd HH:mm:ss form. It is rewritten as day,
                    // abbreviated month name and four-digit year joined by hyphens, with the month
                    // name taken from the default locale.
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date input = inputFormat.parse(stdate);
                    DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    finaldate = outputFormat.format(input);
                    // Runs after finaldate is assigned, so a failure here keeps the new finaldate.
                    // Any exception is only logged.
                    stnewFormated = sdf_date.format(new Date(stdate));
                } catch (Exception ex) {
                    Log.e("Expa", "" + ex);
                }
                Log.e("finaldate--", finaldate + "<---");
                Log.e("stnewFormatede--", stnewFormated + "<---");
                Log.e("0000get stName-", stName);
                Log.e("0000get stNo-", stNo);
                Log.e("0000get stmsg-", stmsg);
                Log.e("0000get sttime-", sttime);
                Log.e("0000get stdate-", stdate);
                Log.e("0000get stDur-", stDur);
                Log.e("0000get stType-", stType);

                // A plain-text block per note: a dashed rule, name and number separated by a tab,
                // a blank line, then the message.
                String sent_mail_string = "--------------\n" + stName + "\t" + stNo + "\n\n" + stmsg;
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
                Log.e("lis_NAmwr", lis_Name + "");
            }

            // Notes are joined with a vertical bar and the other fields with a tilde, keeping list
            // order. Example: notes a and b with numbers 1 and 2 give a|b and 1~2.
            String list_notes_ = TextUtils.join("|", lis_NOTES);
            String list_number = TextUtils.join("~", lis_nUMBER);
            String list_date = TextUtils.join("~", lis_Date);
            String list_name = TextUtils.join("~", lis_Name);
            String list_time = TextUtils.join("~", lis_Time);

            String njoin = TextUtils.join("\n", lisu);

            Log.e("njoin", njoin + "");
            Log.e("list_notes_", list_notes_ + "");
            Log.e("list_number", list_number + "");


            // Nothing is sent when the address is null, empty or equal to one fixed address. The
            // user is told to save one, and everything is torn down.
            if ((getEmail == null) || (getEmail.isEmpty()) || (getEmail.equals("abc@abc.com")))
                {
                    Toast.makeText(this, "your Email is not save please save it first!", Toast.LENGTH_LONG).show();
                    Intent closeIntent = new Intent(this, NewNotify.class);
                    closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
                    PendingIntent.getService(this, 0,
                            closeIntent, 0);
                    // cancelAll clears every notification this app has posted, not only the backup
                    // one.
                    notificationmanager.cancelAll();
                    stopForeground(true);
                    stopSelf();

                } else {

                    // The argument order must match the positions doInBackground reads: notes,
                    // numbers, address, dates, names, times.
                    new AsyncHttpTask().execute(list_notes_, list_number, getEmail, list_date, list_name, list_time);
                    Log.e("getEmail", "" + getEmail);
                    String str = TextUtils.join("\n", nam);
                    Log.e("str", str);
                }
        } else {
            Toast.makeText(this, "You Dont Have Current Mail Records !", Toast.LENGTH_LONG).show();
            Intent closeIntent = new Intent(this, NewNotify.class);
            closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
            PendingIntent.getService(this, 0,
                    closeIntent, 0);
            notificationmanager.cancelAll();
            stopForeground(true);
            stopSelf();
        }
    }

    String getText = "Manual BACKUP  Telenotes ";

    private void loadnotify()

    {
        // The two intents differ only by action, and intent matching compares actions, so request
        // code 0 still yields two separate PendingIntents.
        Intent nextIntent = new Intent(this, NewNotify.class);
        nextIntent.setAction("com.marothiatechs.customnotification.action.next");
        PendingIntent pnextIntent = PendingIntent.getService(this, 0,
                nextIntent, 0);
        Intent closeIntent = new Intent(this, NewNotify.class);
        closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
        PendingIntent pcloseIntent = PendingIntent.getService(this, 0,
                closeIntent, 0);
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        // The builder below uses the default notification sound and wires BACKUP and Cancel to the
        // two PendingIntents. It is not ongoing, so the user can swipe it away, and it is posted
        // under idofemail.
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //builder to create a Notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.tele)
                .setTicker(getText)
                .setContentTitle(getText)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText("Click BACKUP button to get" + "\n" + "TeleNotes email backup now! "))
                .setSound(defaultSoundUri)
                .addAction(R.drawable.backupmanually,
                        "BACKUP", pnextIntent)
                .addAction(R.drawable.crosses,
                        "Cancel", pcloseIntent).setAutoCancel(false).setOngoing(false);
        // Create Notification Manager
        notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Build Notification  with Notification Manager
        notificationmanager.notify(idofemail, builder.build());
    }

    /**
     * Sends the POST off the main thread. doInBackground gives null when the request failed, and
     * onPostExecute runs after every attempt.
     */
    class AsyncHttpTask extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            //Make HTTP POST request

            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            // Field names are bound to params by position, so params must hold six entries.
            params1.add(new BasicNameValuePair("notes", params[0]));
            params1.add(new BasicNameValuePair("number", params[1]));
            params1.add(new BasicNameValuePair("tomail", params[2]));
            params1.add(new BasicNameValuePair("date", params[3]));
            params1.add(new BasicNameValuePair("names", params[4]));
            params1.add(new BasicNameValuePair("time", params[5]));
            Log.e("param[1]", params[1]);
            // A null from makeHttpRequest counts as failure. Any other result, whatever it holds,
            // counts as sent.
            return jsonParser.makeHttpRequest(Utils.MAIL, "POST", params1) == null ? null : "sent";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("done", "mail sent ");
            // Runs on the main thread after each attempt. The service stops and the notification
            // goes whether or not the post succeeded, and only the toast text differs.
            stopSelf();
            notificationmanager.cancel(idofemail);
            Toast.makeText(NewNotify.this, s != null ? "Back up Details Send On Your Mail" : "Error While Connecting To Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when the active network reports CONNECTED. It does not test that any host is
     * reachable.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null)
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    Log.e("Internet-->", "Connection TRUE");
                    return true;
                }

        }
        Log.e("Internet-->", "Connection False");
        return false;
    }

    // Check Internet Connectivity
    public static boolean hasActiveInternetConnection() {
        // Static, so it sets the thread policy itself for whichever thread calls it before the
        // blocking request.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        boolean hasConnection;
        try {
            HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            // The connection attempt gives up after 1500 ms. Only an HTTP 200 from the fixed URL
            // counts as online, and any IOException counts as offline.
            urlc.setConnectTimeout(1500);
            urlc.connect();
            hasConnection = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);

        } catch (IOException e) {
            Log.e("Net}-->", e + "");
            Log.e("Net-->", "Connection False");

            hasConnection = false;
        }

        return hasConnection;
    }
}
