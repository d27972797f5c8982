/*
 * Rebuilds the app's stored alarms after the device starts, for either the boot-completed or the
 * reboot broadcast. It opens DBHandler and reads the saved daily backup time from
 * UserSessionManager. For each alarm row whose user id matches a stored user, it packs that user's
 * fields into an Intent for MultipleAlaram and passes it, with the alarm's stored time, to
 * Alaram_Reminder.setAlaramevent. Both branches then pass each multipin id the database returns to
 * deleteMultipin. Only the reboot branch also hands the backup hour and minute to
 * Globleclass.setMorningRepeatingTask.
 */
package co.quarotia.TeleNotes.Globle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import co.quarotia.TeleNotes.Alarambeen;
import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Broadcast receiver should be registered in AndroidManifest
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    public static final String CUSTOM_INTENT =
            "jayman.intent.action.TEST";
    UserSessionManager session;
    HashMap<String, String> user;
    String daileybackuptime=null;
    private DBHandler dbHandler;
    /**
     * All of these fields are reassigned on each onReceive call before they are read, so no state
     * carries over from one broadcast to the next.
     */
    ArrayList<Alarambeen> alarambeens=new ArrayList<>();
    ArrayList<User> userArrayList=new ArrayList<>();
    ArrayList<Integer> multipins=null;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action and the reboot action below do anything; any other action string falls
        // through both branches with no effect.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
            // Set the alarm here.
            dbHandler = new DBHandler(context);
            // Session class instance
            session = new UserSessionManager(context);
            user = session.getUserDetails();
            daileybackuptime = user.get(Globleclass.DAILEY_BACKUP_TIME);
            // The backup time is stored as "hour.minute" text. split takes a regex, so the dot
            // must be escaped; "7.30" yields ["7","30"]. A value with no dot leaves only arr[0],
            // so arr[1] throws, and a non-numeric part makes parseInt throw NumberFormatException.
            String arr[] = daileybackuptime.split("\\.");

            // In this branch the parsed hour and minute are only logged, not scheduled.
            Log.e("HOUR -", Integer.parseInt(arr[0]) + "<");
            Log.e("MINUTE -", Integer.parseInt(arr[1]) + "<");
            alarambeens = dbHandler.GETAllAlaram();
            if (alarambeens.size() != 0) {
                for (int i=0;i<alarambeens.size();i++) {
                    // Each alarm row is matched to its user by user id. Rows with no matching user
                    // are skipped, so they are not rescheduled.
                    userArrayList = dbHandler.GETUSERNYIDtails(alarambeens.get(i).getUserid());
                if (userArrayList.size() != 0) {

                    Intent intent1 = new Intent(context, MultipleAlaram.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("send_data", "test");

                    bundle1.putString("ID", String.valueOf(alarambeens.get(i).getUserid()));
                    // Only the first matching user row supplies the extras, stored under these
                    // exact key strings.
                    bundle1.putString("Number", userArrayList.get(0).getNo());
                    bundle1.putString("MSg", userArrayList.get(0).getDescription());
                    bundle1.putString("Date", userArrayList.get(0).getDate());
                    bundle1.putString("Time", userArrayList.get(0).getTime());
                    bundle1.putString("Name", userArrayList.get(0).getName());
                    bundle1.putString("Dur", userArrayList.get(0).getDur());
                    bundle1.putString("Type", userArrayList.get(0).getType());
                    bundle1.putInt("ISLIST", userArrayList.get(0).getISLISt());
                    bundle1.putInt("issecret", userArrayList.get(0).getIssecret());


                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.clear();

                    // The alarm time is kept as epoch milliseconds in text, and Long.parseLong
                    // throws on anything non-numeric. Clearing first means every calendar field
                    // comes from this one value.
                    mCalendar.setTimeInMillis(Long.parseLong(alarambeens.get(i).getAlaramtime()));

                    intent1.putExtras(bundle1);

                    boolean flag_repe = false;
                    // The repeat flag becomes true only when the stored value is exactly 1; any
                    // other value, such as 2, leaves it false.
                    if (alarambeens.get(i).getIsrepeat()==1) {

                        flag_repe = true;
                    }

                    // Calendar.MONTH is zero-based, so a January alarm passes 0. Only year through
                    // minute are passed, so any seconds in the stored time are not forwarded.
                    Alaram_Reminder.setAlaramevent(context, alarambeens.get(i).getUserid(), intent1,
                            mCalendar.get(Calendar.YEAR),
                            mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)
                            , mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), false, flag_repe);



                }
            }
            }

            // Clear all stored multipins
            multipins= dbHandler.getALLMultipin();
            // This runs after every alarm has been handed to setAlaramevent. Each returned id is
            // then deleted one at a time; an empty list skips the loop.
            if (multipins.size()!=0)
            {
                for(int i=0;i<multipins.size();i++)
                {
                    dbHandler.deleteMultipin(multipins.get(i));
                }
            }
            Log.e("Alaram","Afterreboot");

        }

        else if(intent.getAction().equals("android.intent.action.REBOOT"))
        {
            // These are the same steps as the boot branch, except that the daily backup task is
            // also scheduled.
            dbHandler = new DBHandler(context);
            // Session class instance
            session = new UserSessionManager(context);
            user = session.getUserDetails();
            daileybackuptime = user.get(Globleclass.DAILEY_BACKUP_TIME);
            String arr[] = daileybackuptime.split("\\.");

            Log.e("HOUR -", Integer.parseInt(arr[0]) + "<");
            Log.e("MINUTE -", Integer.parseInt(arr[1]) + "<");
            // The parsed values are reused here: "7.30" passes hour 7 and minute 30, with true.
            // This happens before any alarm is rescheduled.
            Globleclass.setMorningRepeatingTask(context, Integer.parseInt(arr[0]), Integer.parseInt(arr[1]),true);
            alarambeens = dbHandler.GETAllAlaram();
            if (alarambeens.size() != 0) {
                for (int i=0;i<alarambeens.size();i++) {
                    userArrayList = dbHandler.GETUSERNYIDtails(alarambeens.get(i).getUserid());
                    if (userArrayList.size() != 0) {

                        Intent intent1 = new Intent(context, MultipleAlaram.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("send_data", "test");

                        bundle1.putString("ID", String.valueOf(alarambeens.get(i).getUserid()));
                        bundle1.putString("Number", userArrayList.get(0).getNo());
                        bundle1.putString("MSg", userArrayList.get(0).getDescription());
                        bundle1.putString("Date", userArrayList.get(0).getDate());
                        bundle1.putString("Time", userArrayList.get(0).getTime());
                        bundle1.putString("Name", userArrayList.get(0).getName());
                        bundle1.putString("Dur", userArrayList.get(0).getDur());
                        bundle1.putString("Type", userArrayList.get(0).getType());
                        bundle1.putInt("ISLIST", userArrayList.get(0).getISLISt());
                        bundle1.putInt("issecret", userArrayList.get(0).getIssecret());


                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.clear();

                        mCalendar.setTimeInMillis(Long.parseLong(alarambeens.get(i).getAlaramtime()));

                        intent1.putExtras(bundle1);

                        boolean flag_repe = false;
                        if (alarambeens.get(i).getIsrepeat()==1) {

                            flag_repe = true;
                        }

                        Alaram_Reminder.setAlaramevent(context, alarambeens.get(i).getUserid(), intent1,
                                mCalendar.get(Calendar.YEAR),
                                mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)
                                , mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), false, flag_repe);



                    }
                }
            }

            // Clear all stored multipins
            multipins= dbHandler.getALLMultipin();
            if (multipins.size()!=0)
            {
                for(int i=0;i<multipins.size();i++)
                {
                    dbHandler.deleteMultipin(multipins.get(i));
                }
            }
            Log.e("Alaram","REBOOT");
        }
    }
}
