/*
 * Reacts to phone-state broadcasts. On ringing it records the incoming number. On idle it looks up
 * the caller's contact name, shows it as a toast and reads the newest call-log entry in
 * getCalldetailsNow, which starts the NewFlotingWindow service with the call details. Two seconds
 * later a posted check stops that service unless NewFlotingWindow.isTyping is true. The timer
 * runnable and chathead_click share the context and callNumber fields with onReceive.
 */
package co.quarotia.TeleNotes;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CallReciever extends BroadcastReceiver {

    Context context;
    public String incomingNumber = null;
    public String callNumber = null;

    private long startTime = 0L;
    private Handler customHandler = new Handler();
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    String name = null;
    /**
     * Each run measures the time since startTime, adds timeSwapBuff and reposts itself with no
     * delay. When the seconds part reaches 5, it stops and finishes My_new_Dialog if that dialog
     * is active.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            // secs becomes seconds within the minute after the modulo below; 65000 ms gives mins 1
            // and secs 5, which also matches the check.
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            int milliseconds = (int) (updatedTime % 1000);
            Log.e("inthe",""+secs);
            customHandler.postDelayed(this, 0);
            if (secs==5){
                Log.e("inthe", "5second");
                // removeCallbacks cancels the repost queued just above, which ends the loop.
                customHandler.removeCallbacks(updateTimerThread);
                if (My_new_Dialog.active) {
                    My_new_Dialog.myDialog.finish();
                    Log.e("inthe", "finish");
                }
            }
        }
    };

    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Only RINGING and IDLE are handled; an OFFHOOK broadcast matches neither branch and does
        // nothing.
        if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            this.incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            Log.e("Ringing", "Ringing");
            String currentDateTimeString = java.text.DateFormat.getDateTimeInstance()
                    .format(new Date());
            Log.e("currentDateTimeString", "Ringing" + currentDateTimeString);

        } else if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_IDLE)) {

            // When the broadcast carries no number, the else branch below only logs.
            this.callNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

            try {
                if (callNumber != null) {
                    // PhoneLookup's filter URI matches the number against contacts. Uri.encode
                    // escapes characters such as '+' and '#' in the path segment.
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(this.callNumber));
                    Cursor cur = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    // If no contact matches, name keeps its earlier value and is passed on
                    // unchanged to the floating window.
                    if (cur.moveToFirst()) {
                        name = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));

                        Log.e("THE NAME--", name);
                        Toast.makeText(context, name, Toast.LENGTH_LONG).show();

                    }
                    cur.close();
                    // Runs after the contacts cursor is closed. It starts the floating window, so
                    // the delayed stop below acts on the window started here.
                    getCalldetailsNow();

                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (!NewFlotingWindow.isTyping) {
                                context.stopService(new Intent(context, NewFlotingWindow.class));
                                Log.e("inthe", "finish");
                                Log.e("Keyboard", "NotShown");
                            }else{
                                Log.e("Keyboard", "Shown");
                            }
                            Log.e("inthe---------->>>>", "finish");
                        }
                    };
                    // After 2000 ms the floating window is stopped unless NewFlotingWindow.isTyping is
                    // true.
                    handler.postDelayed(r, 2000);

                    Log.e("in", "Act");
                    Log.e("in", "chatactive");



                } else {
                    Log.e("in", "Still not");
                }


            } catch (Exception e) {
                Log.e("E", e + "");
            }
        }

    }

    /**
     * Starts the floating window service and opens My_new_Dialog in a new task, passing callNumber
     * as "key".
     */
    private void chathead_click() {

        context.startService(new Intent(context, NewFlotingWindow.class));

        Intent it = new Intent(context, My_new_Dialog.class).
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).
                putExtra("key",callNumber);
        context.startActivity(it);
        Log.e("in", "Act");
        Log.e("in-", callNumber);
        Log.e("in", "chatactive");
    }

    private void getCalldetailsNow() {

        String callDuration = null, timeString = null, dir = null, datetime = null;
        Cursor managedCursor;

        String strOrder = android.provider.CallLog.Calls.DATE + " DESC";

        Log.e("INTO", "CONTENT GET");
        // Without READ_CALL_LOG, MainActivity is opened with a "permission" extra and no floating
        // window is started.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("permission","Nop"));

        }else {
            // Sorting by DATE descending makes the first row the newest call-log entry.
            managedCursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, strOrder);
            int numberIndex = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
            int typeIndex = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
            int dateIndex = managedCursor.getColumnIndex(CallLog.Calls.DATE);
            managedCursor.moveToFirst();
            if (managedCursor.moveToFirst()) {

                String phNumber = managedCursor.getString(numberIndex);
                callDuration = managedCursor.getString(durationIndex);
                String callType = managedCursor.getString(typeIndex);
                String callDate = managedCursor.getString(dateIndex);
                String dateString = null;
                SimpleDateFormat sdf_date, sdf_time;
                // TYPE is stored as an integer code. Incoming and outgoing get their own labels;
                // missed and every other code map to "MISSED".
                int dircode = Integer.parseInt(callType);
                switch (dircode) {
                    case CallLog.Calls.INCOMING_TYPE:
                        dir = "INCOMING";
                        break;

                    case CallLog.Calls.OUTGOING_TYPE:
                        dir = "OUTGOING";
                        break;

                    case CallLog.Calls.MISSED_TYPE:
                        dir = "MISSED";
                        break;

                    default:
                        dir = "MISSED";
                        break;
                }

                // Formats one timestamp three ways. A call at 14:05:09 gives a timeString of "2:05
                // PM" in an English locale, and a datetime ending in "14:05:09".
                sdf_date = new SimpleDateFormat("yyyy/MM/dd");
                sdf_time = new SimpleDateFormat("h:mm a");

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",Locale.getDefault());

                // dateString is only logged; timeString and datetime are passed to the floating
                // window.
                dateString = sdf_date.format(new Date(Long.parseLong(callDate)));
                timeString = sdf_time.format(new Date(Long.parseLong(callDate)));
                datetime   = dateFormat.format(new Date(Long.parseLong(callDate)));
                Log.e("dateString", dateString);
                Log.e("timeString", timeString);
                Log.e("callDuration", callDuration);
                Log.e("dir", dir);
                Log.e("phNumber",phNumber);
                Log.e("datetime", datetime+"");

            }
            managedCursor.close();
            // The extras carry the number, contact name, formatted date-time, time, duration in
            // seconds as a string and direction. The last four stay null if the call log had no
            // rows.
            context.startService(new Intent(context, NewFlotingWindow.class).
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).
                    putExtra("key",callNumber).
                    putExtra("name",name).
                    putExtra("date",datetime).
                    putExtra("time",timeString).
                    putExtra("calldur",callDuration).
                    putExtra("type",dir));
        }
    }
}
