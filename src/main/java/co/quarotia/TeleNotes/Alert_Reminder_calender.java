/*
 * Shows a reminder dialog for one record, identified by its id, and turns the user's choice into a
 * scheduled alarm plus database entries. onCreate wires two option rows, a preset spinner, a
 * repeat spinner and date/time fields. Their listeners write into shared fields (istoday, spFirst,
 * spSecond and three Calendar objects), and updateLabel copies the Calendars into the text fields.
 * Pressing OK calls setalaram, which reads those fields and computes a year, month, day, hour and
 * minute. It passes them with a MultipleAlaram intent to Alaram_Reminder.setAlaramevent and
 * records the alarm through DBHandler, after which the dialog may relaunch a list screen chosen by
 * From. Static helpers schedule a broadcast to AlarmReceiver at a clock time and hand out
 * increasing ids.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Alaram_Reminder;
import co.quarotia.TeleNotes.Globle.AlarmReceiver;
import co.quarotia.TeleNotes.Globle.MultipleAlaram;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Alert_Reminder_calender extends Dialog implements
        View.OnClickListener {
    public Context c;
    public Dialog d;
    Button btnok, btnCancle;
    EditText edDate, edTime;
    Spinner spinner, spinner1;
    /**
     * Date chosen in the date picker; setalaram reads its year, month and day only when istoday is
     * true.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Time chosen in the time picker. Its date part stays at the moment the dialog was built, and
     * setalaram uses that date for preset option 2.
     */
    Calendar myCalendarTime = Calendar.getInstance();
    /**
     * Picked date and picked time in one Calendar, compared with the current time to reject a
     * moment that has already passed.
     */
    Calendar calval = Calendar.getInstance();


    private int Cdate;
    private int cmonth;
    private int cyear;


    /**
     * Positions reported by spinner1 (preset) and spinner (repeat); both start at 0 and are read
     * by the OK button through the getters.
     */
    int spFirst = 0;
    int spSecond = 0;
    final Calendar initialCalendar = Calendar.getInstance();
    LinearLayout lim1, lin2;
    ImageView im1, im2;
    /**
     * False while the first option row is checked (preset spinner), true once the second row is
     * checked (date and time fields); setalaram branches on it.
     */
    private boolean istoday = false;
    String id1, number1, msg1, date11, time1, name1, dur1, type1;
    int islist, issecret;
    /**
     * Selects which list activity OK relaunches; when null or unmatched, OK only schedules and
     * dismisses.
     */
    String From;

    private DBHandler dbHandler;
    /**
     * Leaves From null, so OK with this constructor schedules the alarm but opens no list screen.
     */
    public Alert_Reminder_calender(Context a, String id, String number, String msg, String date, String time, String name, String dur, String type, int islist, int issecret) {
        super(a);
        this.c = a;
        this.id1 = id;
        this.number1 = number;
        this.msg1 = msg;
        this.date11 = date;
        this.time1 = time;
        this.name1 = name;
        this.dur1 = dur;
        this.type1 = type;
        this.islist = islist;
        this.issecret = issecret;
    }

    /**
     * Same as the other constructor but also takes From, which picks the screen relaunched after
     * OK.
     */
    public Alert_Reminder_calender(Context a, String id, String number, String msg, String date, String time, String name, String dur, String type, int islist, int issecret, String From) {
        super(a);
        this.c = a;
        this.id1 = id;
        this.number1 = number;
        this.msg1 = msg;
        this.date11 = date;
        this.time1 = time;
        this.name1 = name;
        this.dur1 = dur;
        this.type1 = type;
        this.islist = islist;
        this.issecret = issecret;
        this.From = From;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the framework rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.raw_multiplealaram);
        // Views can only be looked up after setContentView, and updateLabel below needs edDate and
        // edTime already found.
        dbHandler = new DBHandler(c);
        edDate = (EditText) findViewById(R.id.edincidentdate);
        edTime = (EditText) findViewById(R.id.edTime);

        btnCancle = (Button) findViewById(R.id.btncancle);
        btnok = (Button) findViewById(R.id.btnok);
        spinner = (Spinner) findViewById(R.id.spiner);
        spinner1 = (Spinner) findViewById(R.id.spiner1);

        btnCancle.setBackgroundDrawable(null);
        btnok.setBackgroundDrawable(null);

        lim1 = (LinearLayout) findViewById(R.id.lin1);
        lin2 = (LinearLayout) findViewById(R.id.lin2);
        im1 = (ImageView) findViewById(R.id.im1);
        im2 = (ImageView) findViewById(R.id.im2);
        // Starts with the first row checked and the second cleared, matching istoday's initial
        // false.
        im2.setImageBitmap(null);
        im1.setImageResource(R.drawable.checked);
        im2.setImageResource(0);
        // Fills both fields from the current date and time, so edTime always holds "HH:mm" text
        // for setalaram to split.
        updateLabel();

        List<String> categories = new ArrayList<>();
        categories.add("Do not Repeat");
        categories.add("Every day");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(c, android.R.layout.simple_spinner_item, categories);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Preset choices come from the reminder1 array; the spinner1 listener acts on positions 0,
        // 1 and 2 only.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(c, android.R.layout.simple_spinner_item, c.getResources().getStringArray(R.array.reminder1));
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner1.setAdapter(adapter1);
        spinner.setAdapter(dataAdapter);

        // The repeat spinner stays hidden until preset option 2 or the second row is chosen.
        spinner.setVisibility(View.GONE);

        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Cdate = dayOfMonth;
                cmonth = monthOfYear;
                cyear = year;
                calval.set(Calendar.YEAR, year);
                calval.set(Calendar.MONTH, monthOfYear);
                calval.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // calval holds the picked time as well, so going back to today with a time
                // already passed resets the time and warns, as the time picker does.
                if (calval.compareTo(Calendar.getInstance()) <= 0) {
                    // Only hour and minute are moved to now; calval keeps the past value, and the
                    // alert asks for a new pick.
                    myCalendarTime.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                    myCalendarTime.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
                    ShowAlert();
                }
                updateLabel();
            }

        };
        final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Seconds and milliseconds are zeroed so that picking the current minute counts as
                // past. For example, at 10:15:30, picking 10:15 gives calval 10:15:00, which is
                // not after now, so the time resets and the alert shows.
                myCalendarTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendarTime.set(Calendar.MINUTE, minute);
                myCalendarTime.set(Calendar.SECOND, 0);
                myCalendarTime.set(Calendar.MILLISECOND, 0);
                calval.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calval.set(Calendar.MINUTE, minute);
                calval.set(Calendar.SECOND, 0);
                calval.set(Calendar.MILLISECOND, 0);

                if (calval.compareTo(Calendar.getInstance()) <= 0) {
                    Log.e("IN TIME", "Time Pass Away");
                    // Reset the picked time to the current time and warn the user
                    myCalendarTime.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                    myCalendarTime.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
                    myCalendarTime.set(Calendar.SECOND, 0);
                    myCalendarTime.set(Calendar.MILLISECOND, 0);
                    ShowAlert();

                }
                updateLabel();
            }
        };

        edDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DatePickerDialog da = new DatePickerDialog(c, dateSetListener,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // The minimum sits one second before now so today's date can still be picked.
                da.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                da.show();

            }
        });
        edTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false flag shows a 12-hour picker, though updateLabel still writes the
                // chosen time as 24-hour "HH:mm".
                TimePickerDialog ta = new TimePickerDialog(c, timeSetListener,
                        myCalendarTime.get(Calendar.HOUR_OF_DAY),
                        myCalendarTime.get(Calendar.MINUTE), false);
                ta.show();
            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context given to the constructor must be an Activity; otherwise this cast
                // throws before any alarm is set.
                Activity c = (Activity) Alert_Reminder_calender.this.c;
                // Uses whichever positions the spinners last reported, 0 for a spinner that never
                // reported.
                setalaram(getReminderPosition(),getRepeatPosition());

                // Each branch starts its list activity with NEW_TASK and CLEAR_TASK, so the
                // existing task is cleared and that screen starts a new one. The
                // overridePendingTransition(0, 0) calls and NO_ANIMATION suppress the switch
                // animation.
                if (From != null && From.equals("Main")) {
                    Intent intent = new Intent(c, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    (c).overridePendingTransition(0, 0);
                    c.startActivityForResult(intent, 1000);
                    (c).overridePendingTransition(0, 0);
                } else if (From != null && From.equals("Manual")) {
                    Intent intent = new Intent(c, Manual_note_List.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    (c).overridePendingTransition(0, 0);
                    c.startActivityForResult(intent, 1000);
                    (c).overridePendingTransition(0, 0);
                } else if (From != null && From.equals("Telenote")) {
                    Intent intent = new Intent(c, Telenotes_list.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    (c).overridePendingTransition(0, 0);
                    c.startActivityForResult(intent, 1000);
                    (c).overridePendingTransition(0, 0);
                } else if (From != null && From.equals("Secret")) {
                    Intent intent = new Intent(c, New_SecretNote_List.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    (c).overridePendingTransition(0, 0);
                    c.startActivityForResult(intent, 1000);
                    (c).overridePendingTransition(0, 0);
                }
                // Runs whether or not a screen was launched, so the dialog always closes after OK.
                dismiss();
            }
        });

        // Selects the preset mode: shows spinner1 and hides the date, time and repeat controls.
        lim1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im1.setImageResource(R.drawable.checked);
                im2.setImageResource(0);
                istoday = false;
                spinner1.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                edTime.setVisibility(View.GONE);
                edDate.setVisibility(View.GONE);

            }
        });
        // Selects the custom date/time mode: hides the presets and shows the repeat spinner with
        // both fields. In this mode setalaram ignores the preset position.
        lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im2.setImageResource(R.drawable.checked);
                im1.setImageResource(0);
                istoday = true;
                spinner1.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                edTime.setVisibility(View.VISIBLE);
                edDate.setVisibility(View.VISIBLE);
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        // Option 0 and option 1 hide every extra field because their time is derived from now.
        // Option 2 shows the time field and repeat spinner but not the date, so its date is taken
        // from myCalendarTime.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int i, long id) {
                String item = parent.getItemAtPosition(i).toString();
                Log.e("Spiner-", "" + item);
                Log.e("i-", "" + i);
                if (i == 0) {
                    setReminderPosition(0);
                    spinner.setVisibility(View.GONE);
                    edDate.setVisibility(View.GONE);
                    edTime.setVisibility(View.GONE);

                } else if (i == 1) {
                    setReminderPosition(1);
                    spinner.setVisibility(View.GONE);
                    edDate.setVisibility(View.GONE);
                    edTime.setVisibility(View.GONE);


                } else if (i == 2) {
                    setReminderPosition(2);
                    spinner.setVisibility(View.VISIBLE);
                    edDate.setVisibility(View.GONE);
                    edTime.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Records the repeat choice: 0 schedules once, 1 passes the repeat flag to setAlaramevent
        // and stores flag 1.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int i, long id) {
                String item = parent.getItemAtPosition(i).toString();
                Log.e("item-", "" + item);
                if (i == 0) {
                    setRepeatPosition(i);
                } else if (i == 1) {

                    setRepeatPosition(i);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


    }

    /**
     * Warns that the chosen moment is not in the future; both pickers call it after resetting the
     * time to now.
     */
    private void ShowAlert() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(c);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Your selected Time Is Pass Away,\nPlease Select Valid Time For Reminder Again!");
        dialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                }
        );
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Static, so every instance shares it; it holds the PendingIntent from the latest
     * setMorningRepeatingTask call.
     */
    public static PendingIntent pendingIntent;

    /**
     * Builds a MultipleAlaram intent carrying all constructor data, works out the alarm moment
     * from the current mode, and passes that moment to setAlaramevent and DBHandler. id1 must
     * parse as an int, since it serves as the alarm id and in both id slots of Alarambeen.
     */
    private void setalaram(int reminderPosition, int repeatPosition) {
        Log.e("in", "setalaram");
        Log.e("ini", reminderPosition + "setalaram");
        Log.e("in i1", repeatPosition + "setalaram");
        Log.e("istoday", istoday + "setalaram");


        Intent intent = new Intent(c, MultipleAlaram.class);
        Bundle extras = new Bundle();
        extras.putString("send_data", "test");
        extras.putString("ID", id1);
        extras.putString("Number", number1);
        extras.putString("MSg", msg1);
        extras.putString("Date", date11);
        extras.putString("Time", time1);
        extras.putString("Name", name1);
        extras.putString("Dur", dur1);
        extras.putString("Type", type1);
        extras.putInt("ISLIST", islist);
        extras.putInt("issecret", issecret);
        intent.putExtras(extras);

        // Relies on the "HH:mm" text written by updateLabel; text without a colon or with
        // non-digits would make the split or the parse below throw.
        String firstSubString = "0", secondSubString = "0";
        String s = edTime.getText().toString();
        String[] split = s.split(":");
        firstSubString = split[0];
        secondSubString = split[1];
        Log.e("YEAR", myCalendar.get(Calendar.YEAR) + "Y");
        Log.e("MONTH", myCalendar.get(Calendar.MONTH) + "M");
        Log.e("HOUR", firstSubString);
        Log.e("MINUTE", secondSubString);

        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(System.currentTimeMillis());
        // clear() wipes the time just set, so the later cal.set(year, month, day, hour, min)
        // leaves seconds and milliseconds at zero. The stored millis therefore fall on a whole
        // minute.
        cal.clear();
        // Defaults to the current moment; each branch below replaces some of these parts.
        final Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        int milli = now.get(Calendar.MILLISECOND);
        int min = 0;

        // Shown before scheduling, so it appears even if a later parse throws.
        Toast.makeText(c,"Reminder Set",Toast.LENGTH_SHORT).show();
        if (!istoday) {

                Log.e("in", "today");

            // Custom time for today: the date comes from myCalendarTime and the hour and minute
            // from the edTime text.
            if (reminderPosition == 2) {
                Log.e("in i=2", "<--");
                year = myCalendarTime.get(Calendar.YEAR);
                month = myCalendarTime.get(Calendar.MONTH);
                day = myCalendarTime.get(Calendar.DAY_OF_MONTH);
                hour = Integer.parseInt(firstSubString);
                minute = myCalendar.get(Calendar.MINUTE);
                min = Integer.parseInt(secondSubString);
                // repeatPosition 0 schedules once and stores flag 0, 1 passes
                // true for the repeat argument and stores flag 1.
                if (repeatPosition == 0) {
                    cal.set(year, month, day, hour, min);
                    Alaram_Reminder.setAlaramevent(c, Integer.parseInt(id1), intent, year, month, day, hour, min, false, false);
                    dbHandler.addALARAM(new Alarambeen(Integer.parseInt(id1), String.valueOf(cal.getTimeInMillis()), Integer.parseInt(id1), 0));

                } else if (repeatPosition == 1) {
                    cal.set(year, month, day, hour, min);
                    Alaram_Reminder.setAlaramevent(c, Integer.parseInt(id1), intent, year, month, day, hour, min, false, true);
                    dbHandler.addALARAM(new Alarambeen(Integer.parseInt(id1), String.valueOf(cal.getTimeInMillis()), Integer.parseInt(id1), 1));
                }
                // Every path in setalaram passes 1 to updateAlaram for this id after scheduling.
                dbHandler.updateAlaram(Integer.parseInt(id1), 1);


            } else {
                // Quick presets add to the current minute: option 0 adds 3 and option 1 adds 30.
                if (reminderPosition == 0) {
                    // Calendar.getInstance is lenient by default, so a minute past 59 rolls over.
                    // For example, 10:58 plus 3 gives minute 61, which cal stores as 11:01.
                    min = minute + 3;
                    Log.e("in the", "3min<--");
                } else if (reminderPosition == 1) {
                    min = minute + 30;
                    Log.e("in the", "30min<--");
                }
                cal.set(year, month, day, hour, min);
                Alaram_Reminder.setAlaramevent(c, Integer.parseInt(id1), intent, year, month, day, hour, min, false, false);
                Log.e("From set -Alramid--", Integer.parseInt(id1) + "<--");
                dbHandler.updateAlaram(Integer.parseInt(id1), 1);

                SimpleDateFormat sdf_date, sdf_date1;
                Log.e("TIME IN__", cal.getTimeInMillis() + "<--");
                // difference and minutesLeft are only logged; they do not affect scheduling.
                long difference = cal.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                Log.e("difference IN__", difference + "<--");
                long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(difference);
                sdf_date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                sdf_date1 = new SimpleDateFormat("HH");
                Log.e("GET!!", sdf_date.format(cal.getTime()) + "<--");
                Log.e("GET!!---", sdf_date.format(cal.getTimeInMillis()) + "<--");
                Log.e("GET!HOUR---", sdf_date1.format(cal.getTimeInMillis()) + "<--");
                Log.e("yy", minutesLeft + "<--");
                Log.e("Alramid--", Integer.parseInt(id1) + "<--");
                // Preset reminders are always stored with flag 0 because they never repeat.
                dbHandler.addALARAM(new Alarambeen(Integer.parseInt(id1), String.valueOf(cal.getTimeInMillis()), Integer.parseInt(id1), 0));
            }
        } else {
            // Custom date mode: the day comes from the date picker and the time from the edTime
            // text.
            Log.e("in", "setdate");
            year = myCalendar.get(Calendar.YEAR);
            month = myCalendar.get(Calendar.MONTH);
            day = myCalendar.get(Calendar.DAY_OF_MONTH);
            hour = Integer.parseInt(firstSubString);
            minute = myCalendar.get(Calendar.MINUTE);
            min = Integer.parseInt(secondSubString);
            if (repeatPosition == 0) {
                cal.set(year, month, day, hour, min);
                Alaram_Reminder.setAlaramevent(c, Integer.parseInt(id1), intent, year, month, day, hour, min, false, false);
                dbHandler.addALARAM(new Alarambeen(Integer.parseInt(id1), String.valueOf(cal.getTimeInMillis()), Integer.parseInt(id1), 0));
            } else if (repeatPosition == 1) {
                cal.set(year, month, day, hour, min);
                Alaram_Reminder.setAlaramevent(c, Integer.parseInt(id1), intent, year, month, day, hour, min, false, true);
                dbHandler.addALARAM(new Alarambeen(Integer.parseInt(id1), String.valueOf(cal.getTimeInMillis()), Integer.parseInt(id1), 1));
            }
            dbHandler.updateAlaram(Integer.parseInt(id1), 1);

        }

        Log.e("Set Min", min + "<--");
        Log.e("Set day", day + "<--");
        Log.e("Set Month", month + "<--");
        Log.e("Set Year", year + "<--");
        Log.e("Set Hour", hour + "<--");

        Activity c = (Activity) Alert_Reminder_calender.this.c;


    }

    private void updateLabel() {
        String myFormat = "dd/MM/yy";
        // Locale.US keeps the digits ASCII, so Integer.parseInt in setalaram can read the time
        // text back.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edDate.setText(sdf.format(myCalendar.getTime()));

        String myFormat1 = "HH:mm";
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
        edTime.setText(sdf1.format(myCalendarTime.getTime()));

        Log.e("DAte-", "" + myCalendar.get(Calendar.DAY_OF_MONTH));
        Log.e("year-", "" + myCalendar.get(Calendar.YEAR));
        Log.e("Montyh-", "" + myCalendar.get(Calendar.MONTH));
        Log.e("Hour-", "" + myCalendarTime.get(Calendar.HOUR));
        Log.e("Min-", "" + myCalendarTime.get(Calendar.MINUTE));
    }

    /**
     * Each view registers its own listener in onCreate, so the dialog-level handler does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Schedules one AlarmReceiver broadcast at the given 24-hour time, today or tomorrow. The
     * set() call fires once, so a daily run needs another call after each firing.
     */
    public static void setMorningRepeatingTask(Context context, int hour, int minutes, boolean forceScheduleNextDay) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alaramtime", "12.30");
        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every call.
        // AlarmManager then replaces the previous alarm instead of adding another.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY takes the hour as 0-23, so hour 8 set during the afternoon gives 08:00.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);

        // For example, hour 7 requested at 09:00 is already past, so the alarm moves to 07:00
        // tomorrow; forceScheduleNextDay adds the day even when the time is still ahead.
        if (checkIfTheTimeHasPassed(calendar.getTimeInMillis()) || forceScheduleNextDay) {
            //move to the next day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        Log.e("Morning Alarm", "Alarm is set for " + calendar.get(Calendar.DAY_OF_MONTH) + " at " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
        Log.e("Alarm Set", "Morning repeating Alarm Set");
        Log.e("Morning Alarm", "Alarm is set for " + calendar.get(Calendar.DAY_OF_MONTH) + " at " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
    }

    /**
     * Uses a strict comparison, so a time equal to now counts as not yet passed.
     */
    public static boolean checkIfTheTimeHasPassed(long timeInMillis) {
        Date now = new Date();
        long nowTime = now.getTime();
        return nowTime > timeInMillis;
    }

    private void setReminderPosition(int s) {
        spFirst = s;

    }

    /**
     * Stays at 0, the first preset, until spinner1 reports a selection.
     */
    private int getReminderPosition() {
        return spFirst;

    }

    private void setRepeatPosition(int p) {
        spSecond = p;

    }

    private int getRepeatPosition() {
        return spSecond;

    }
    //Generate a number based on AtomicInteger which guarantees unique sequential numbers.
    private final static AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * The counter starts at 1 and increments before returning, so the first call gives 2. After
     * Integer.MAX_VALUE it wraps to a negative value.
     */
    public static int getID() {
        return idCounter.incrementAndGet();
    }
}
