/*
 * Shows the stored notes in a RecyclerView through MultiSelectRecyclerViewAdapter, as a list, a
 * three-column grid or a two-column grid, and lets the user sort, open, select, pin to the status
 * bar, hide behind a password, reformat, copy, share or move notes to the trash. onCreate reads
 * preferences and session values, loads notes from DBHandler, builds the adapter with setlayout,
 * applies the saved layout mode (preference "id") and sort choice (preference "spi"), and then
 * binds every toolbar icon. A long click puts the screen in selection mode: toolbar1 replaces
 * toolbar, lintool2 serves one selected note and lintool3 several, and pos holds the adapter
 * position that single-note actions read. users and noteAdapter are always replaced together,
 * because adapter positions index into users. Most trash and font actions end by finishing and
 * restarting this activity with its own intent, so the list is rebuilt from the database.
 */
package co.quarotia.TeleNotes;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.ConnectionDetector;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.PinNotofication;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.UI.DialogCaller;
import co.quarotia.TeleNotes.Widget.Alert_CopyTitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements MultiSelectRecyclerViewAdapter.ViewHolder.ClickListener {
    /**
     * Default shared preferences, assigned in onCreate. The keys this class uses are
     * "isAppInstalled" and "isservice" (booleans for first-run handling), "id" (layout mode 0 to
     * 2) and "spi" (sort choice 0 to 3).
     */
    public static SharedPreferences appPreferences;
    public static PendingIntent pendingIntent;
    /**
     * Cleared whenever this class leaves selection mode, and set true after a tap opens a note for
     * viewing or editing. It is public and static, so its value outlives any one instance of this
     * activity.
     */
    public static boolean haslongcli = false;
    private static  final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Request code for the overlay-permission settings screen. onActivityResult matches it to
     * decide whether to prompt again through testPermission.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD = 1234;
   public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD_MSG = 5678;
    private static final int PERMISSION_REQUEST_CALLLOG = 2;

TextView empty_view;
    RelativeLayout real_overlay;
    /**
     * Adapter position of the note that the single-note actions work on. SetLong writes it when
     * the selection changes. It indexes users, so it only points at the right note while users and
     * noteAdapter still hold the list it was taken from.
     */
    int pos;
    private ListView listView;
    private SimpleCursorAdapter adapter;
    String checklog = "check";
    Spinner spinner;
    private DBHandler dbHandler;
    /**
     * Current layout mode: 0 is the list, 1 the three-column grid, 2 the two-column grid. It is
     * restored from preference "id" in onCreate, cycled by img_view's listener in setlayoutview
     * and read by list_Gride at start-up.
     */
    int i = 0;
    final int[] to = new int[]{R.id.id, R.id.title, R.id.desc};
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    Animation myAnimation;
    TextView tvfloatingtext;
    ImageView Img_openemail;
    GridLayoutManager threeColumnManager, twoColumnManager;
    /**
     * The notes currently shown, in the order of the last sort. Every position the adapter reports
     * (selection, pos, click position) is an index into this list, which is why setlayout replaces
     * it and the adapter in one call.
     */
    ArrayList<User> users = null;
    ConnectionDetector cd;
    /**
     * Item layout selector passed to setlayout: 0 picks the row layout and any other value the
     * grid cell layout. Both grid modes store 1 here, so they differ only in their layout manager.
     */
    public int lay = 0;
    UserSessionManager session;
    /**
     * spint is the saved sort choice read from preference "spi" and picks which DBHandler query
     * onCreate runs. getlay is filled by setsppiner from getlayout.
     */
    int getlay, spint = 0;
    /**
     * Toolbar icons. Each one gets its click handler in onCreate, and most of those handlers act
     * on the adapter's current selection or on pos.
     */
    ImageView img_view, img_menu, imPin, imMenu2, imdelete, im_menu3, immultydelete, im_pin2, im_secret;
    /**
     * isAppInstalled mirrors the preference of the same name at launch and decides whether the
     * first-run overlay and the home-screen shortcut appear. isservise is only logged in this
     * class.
     */
    boolean isAppInstalled = false;
    boolean isservise = false;
    Boolean isInternetPresent = false, hasActive = false;
    /**
     * Set true on the first long click and not set back to false anywhere in this class. From then
     * on, a tap toggles selection whenever at least one note is still selected.
     */
    boolean isMultiple = false;
    /**
     * autoclean, isbackup and daileymail_true are session strings compared with "1" or "0" after a
     * null check. backupTime is parsed directly in senddaileymail.
     */
    String autoclean = null;
    String backupTime = null;
    String isbackup = null;
    String daileymail_true = null;
    /**
     * lintool2 is shown when exactly one note is selected and lintool3 when more than one is. The
     * click and long-click handlers switch between them by selection count.
     */
    LinearLayout lintool2, lintool3, linDefault, linLong;
    /**
     * toolbar is the normal bar and toolbar1 the selection-mode bar. onOptionsItemSelected and
     * onBackPressed test whether toolbar is visible to tell the two modes apart.
     */
    Toolbar toolbar, toolbar1;
    private DrawerLayout mDrawerLayout;
    ImageView imlayview_user;

    MultiSelectRecyclerViewAdapter noteAdapter;

    /**
     * Request code for the storage permission request. onRequestPermissionsResult evaluates
     * results only under this code and passes any other code to the superclass.
     */
    final private int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * Labels for storage permissions that are missing and for which addPermission returned false.
     * When the list is not empty, initPermission shows the labels in an explanation dialog before
     * asking.
     */
    List<String> permissionsNeeded = new ArrayList<String>();

    /**
     * Permission strings that checkSelfPermission reported as not granted. initPermission passes
     * them to requestPermissions as one array.
     */
    final List<String> permissionsList = new ArrayList<String>();

    /**
     * Font choice from the radio dialogs: the first button stores 1, the second 0 and the third 2.
     * Because it is a field, pressing OK without touching the radios reuses the last chosen value,
     * or 0 if none was ever chosen.
     */
    int input;

    /**
     * The order of steps matters here. Preferences and session values are read before the helpers
     * that use them (Delete20Daystrash, CheckShortcut), dbHandler is built before the first query,
     * and noteAdapter must exist before the empty-list check, setlayoutview and setsppiner run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it applies to this activity is already in
        // place when sliding_home is inflated. It is called again in several places when selection
        // mode ends.
        Globleclass.dynamictheme(this);
        setContentView(R.layout.sliding_home);

        // StrictMode with permitAll lets database and other blocking work run on the main thread
        // without StrictMode reporting it. The version guard limits this to releases after
        // Gingerbread.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Runs before any view lookup. On Android 6.0 and later it may show a dialog or the system
        // permission prompt while the rest of onCreate keeps running.
        initPermission();



        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);

        // The home button is handled in onOptionsItemSelected, where it opens the drawer in normal
        // mode and leaves selection mode otherwise.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
        }
        this.mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        session = new UserSessionManager(getApplicationContext());
        // Animation for the first-run hint text. It is started only when the first-run overlay is
        // shown.
        myAnimation = AnimationUtils.loadAnimation(this, R.anim.textviewanim);
        appPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        appPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // False on first launch. It controls both the shortcut broadcast in CheckShortcut and the
        // overlay near the end of onCreate.
        isAppInstalled = appPreferences.getBoolean("isAppInstalled", false);
        Log.e("isAppInstalled---->>>>>", "" + isAppInstalled);
        isservise = appPreferences.getBoolean("isservice", false);
        // Saved layout mode, 0 (list) when the key has never been written.
        i = appPreferences.getInt("id", 0);
        spint = appPreferences.getInt("spi", 0);
        Log.e("IIIIIIIIIII", "" + i);


        initNavigationDrawer();

        // Session values are copied into fields once here. Later changes are seen only after the
        // activity is recreated, which the restart pattern used throughout this class does.
        final HashMap<String, String> user = session.getUserDetails();
        checklog = user.get("SSS");
        Log.e("checklog", "" + checklog);
        daileymail_true = user.get(Globleclass.DAILEY_BACKUP_TRUE_FALSE);
        Log.e("daileymail_true", "" + daileymail_true);
        autoclean = user.get(Globleclass.AUTO_CLEAN);
        backupTime = user.get(Globleclass.DAILEY_BACKUP_TIME);
        isbackup = user.get(Globleclass.DAILEY_BACKUP);
        // Must follow the line that reads autoclean, because that value decides whether old trash
        // is purged.
        Delete20Daystrash();
        Log.e("autoclean", autoclean + "<");
        Log.e("backupTime", backupTime + "<");
        Log.e("isbackup", isbackup + "<");

        // Writes isAppInstalled true to preferences but leaves the field false. On this first
        // launch the overlay below is therefore still shown; on the next launch both the shortcut
        // and the overlay are skipped.
        CheckShortcut();

        // The formatted date is only written to the log.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String strDate = sdf.format(date);
        Log.e("DAte", "" + strDate);

        // dbHandler serves every query and update below. It must exist before the first SortbyDate
        // call.
        dbHandler = new DBHandler(this);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Opens the manual note editor and finishes this instance, so this instance is not left
        // underneath it in the back stack.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, NewMannual.class);
                startActivity(i);
                finish();
            }
        });
        // twoColumnManager drives layout mode 2 (two columns). Mode 1 builds a new three-column manager
        // each time it is applied.
        threeColumnManager = new GridLayoutManager(this, 3);
        twoColumnManager = new GridLayoutManager(this, 2);

        this.recyclerView = (RecyclerView) findViewById(R.id.usersList);
        // Tells RecyclerView that content changes do not change its own size, which lets it skip a
        // full re-layout when items change.
        this.recyclerView.setHasFixedSize(true);
        // Reused whenever list mode 0 is chosen. The grid modes switch to GridLayoutManager
        // instances instead.
        this.layoutManager = new LinearLayoutManager(this);
        empty_view = (TextView) findViewById(R.id.empty_view);


        this.recyclerView.setLayoutManager(layoutManager);


        real_overlay = (RelativeLayout) findViewById(R.id.relativoverlay);
        imlayview_user = (ImageView) findViewById(R.id.imlayview_user);
        Img_openemail = (ImageView) findViewById(R.id.imcircle);
        tvfloatingtext = (TextView) findViewById(R.id.tvfloatText);
        img_view = (ImageView) findViewById(R.id.imlayview);
        img_menu = (ImageView) findViewById(R.id.imlayview_menu);
        linDefault = (LinearLayout) findViewById(R.id.linlay_def);
        lintool2 = (LinearLayout) findViewById(R.id.liner2);
        lintool3 = (LinearLayout) findViewById(R.id.liner3);
        imPin = (ImageView) findViewById(R.id.im_pin);
        imMenu2 = (ImageView) findViewById(R.id.im_menu2);
        im_menu3 = (ImageView) findViewById(R.id.im_menu3);
        imdelete = (ImageView) findViewById(R.id.imdelete);
        linDefault.setVisibility(View.VISIBLE);
        toolbar1 = (Toolbar) findViewById(R.id.toolbar1);
        immultydelete = (ImageView) findViewById(R.id.imdmulDelete);
        im_pin2 = (ImageView) findViewById(R.id.im_pin2);
        im_secret = (ImageView) findViewById(R.id.im_secret);

        // lay is still 0 here, so the first adapter uses the row layout until list_Gride applies
        // the saved mode. setlayout also creates noteAdapter, which the following lines use.
        users = dbHandler.SortbyDate();
        Log.e("lay", "" + lay);
        setlayout(lay, users);
        ArrayList<Integer> multipins = dbHandler.getALLMultipin();
        Log.e("->multipins", multipins.toString() + " <<<<<");

        // noteAdapter was just created by setlayout. Setting it here makes the list show the
        // date-sorted notes before any saved preference is applied.
        recyclerView.setAdapter(noteAdapter);
        noteAdapter.notifyDataSetChanged();
        // A freshly built adapter starts selection mode off, which matches the normal toolbar
        // shown at launch.
        noteAdapter.clearSelection();
        noteAdapter.notifyDataSetChanged();
        spinner = (Spinner) findViewById(R.id.spSort);


        // The entry order matters. Positions 1 to 3 are the sort choices stored in "spi" and read
        // back into spint; position 0 is a header that only stores 0.
        List<String> categories = new ArrayList<String>();
        categories.add("---Sort---");
        categories.add("By A to Z");
        categories.add("By Z to A");
        categories.add("By Date");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);


        // With no notes, the list is hidden and the saved layout and sort are not applied.
        // img_view's icon is not updated, and setlayoutview later makes it unclickable.
        if (noteAdapter.getItemCount() == 0) {


            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);

        } else {

            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);

            // Applies the saved layout mode i. This rebuilds noteAdapter with the matching item
            // layout and sets the layout manager.
            list_Gride();
            // Each branch reloads users from the query for the saved sort and rebuilds the adapter
            // with the current lay. Value 0 (the header entry) and value 3 both use date order;
            // for example, spint 2 selects position 2 and loads getZtoA.
            if (spint == 0) {
                spinner.setSelection(0);
                users = dbHandler.SortbyDate();
                setlayout(lay, users);
                recyclerView.setAdapter(noteAdapter);
                noteAdapter.notifyDataSetChanged();
                Log.e("SPI_", "HEAR_0");
            } else if (spint == 1) {
                spinner.setSelection(1);

                users = dbHandler.getAtoZUser();
                noteAdapter = new MultiSelectRecyclerViewAdapter(MainActivity.this, users, R.layout.activity_view_record, this);

                setlayout(lay, users);
                recyclerView.setAdapter(noteAdapter);
                noteAdapter.notifyDataSetChanged();
                Log.e("SPI_", "HEAR_1");

            } else if (spint == 2) {
                spinner.setSelection(2);
                users = dbHandler.getZtoA();
                setlayout(lay, users);
                recyclerView.setAdapter(noteAdapter);
                noteAdapter.notifyDataSetChanged();
                Log.e("SPI_", "HEAR_2");
            } else if (spint == 3) {
                spinner.setSelection(3);
                users = dbHandler.SortbyDate();
                setlayout(lay, users);
                recyclerView.setAdapter(noteAdapter);
                noteAdapter.notifyDataSetChanged();
                Log.e("SPI_", "HEAR_3");
            }

        }

        // Trash button for a single selected note. It leaves selection mode, then asks for
        // confirmation. The Yes handler branches on which pin services are running, so that a
        // status-bar pin belonging to a trashed note is closed as well.
        imdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selection mode ends before the dialog appears, so the normal toolbar is already
                // back whether the user confirms or cancels.
                MainActivity.haslongcli = false;
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar);
                noteAdapter.notifyDataSetChanged();

                final int pos = getLong();
                String idd = (users.get(pos).getId());
                String stNo = (users.get(pos).getNo());
                String stmsg = (users.get(pos).getDescription());
                String stdate = (users.get(pos).getDate());
                String sttime = (users.get(pos).getTime());
                String stName = (users.get(pos).getName());
                String stDur = (users.get(pos).getDur());
                String stType = (users.get(pos).getType());
                int islist = (users.get(pos).getISLISt());
                // Widget id looked up from the note at pos before the dialog opens. The Yes
                // handler passes it to RemoveWidgetData together with the key "Widget" plus that
                // id; for example, id 7 gives "Widget7".
                final int getwidfrmdb = Globleclass.getWidgetid(MainActivity.this, (users.get(pos).getId()));
                StringBuilder stringBuilder = new StringBuilder();


                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setMessage(Globleclass.TRASH_DELETE_TEXT);
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stays 0 unless a trashed note's id equals PinNotofication.id,
                                // and only a non-zero value sends the single-pin close request.
                                int pinnedId = 0;
                                // Snapshot of the ids in the multi-pin table, taken once before
                                // any note is trashed.
                                ArrayList<Integer> multipinss = dbHandler.getALLMultipin();
                                final List<Integer> selected = noteAdapter.getSelectedItems();
                                final List<Integer> temp = noteAdapter.getSelectedItems();
                                // The two service checks choose one of four branches: both
                                // services running, only the multi-pin service, only the
                                // single-pin service, or neither. The first three trash the
                                // selected notes and close matching pins. The last handles only
                                // the note at pos.
                                boolean multiPinRunning = Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext());
                                boolean pinRunning = Globleclass.isMyServiceRunning(PinNotofication.class, getApplicationContext());
                                if (multiPinRunning && pinRunning) {
                                    Log.e("->RUNNING", "BOTH <<<<<");
                                    Log.e("->multipins", multipinss.toString() + " <<<<<");
                                    Log.e("IN", "Running already");
                                    ArrayList<Integer> idlist = new ArrayList<>();
                                    for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {
                                        final List<Integer> temp1 = noteAdapter.getSelectedItems();
                                        // Each note is flagged as trashed, and a copy goes into
                                        // the trash table with the current time from
                                        // getcurrentTime and the literal "date" in the date slot.
                                        // The uid mapping and the widget data are then removed.
                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                        dbHandler.addTrash(new trash_been(Integer.parseInt(users.get(temp.get(i)).getId()), users.get(temp.get(i)).getName(), users.get(temp.get(i)).getNo(), Globleclass.getcurrentTime(MainActivity.this), users.get(temp.get(i)).getISLISt(), users.get(temp.get(i)).getIssecret(), users.get(temp.get(i)).getDefaultfont(), "date", users.get(temp.get(i)).getDescription()));
                                        Globleclass.RemoveUID_ID(MainActivity.this, users.get(temp.get(i)).getId());
                                        Globleclass.RemoveWidgetData(MainActivity.this, "Widget" + getwidfrmdb, getwidfrmdb);
                                        // Ids found in the multi-pin snapshot are gathered, so
                                        // that one stop request can close all of them.
                                        if (multipinss.contains(Integer.parseInt(users.get(temp1.get(i)).getId()))) {

                                            idlist.add(Integer.parseInt(users.get(temp1.get(i)).getId()));
                                            Log.e("multipins id idlist", "" + idlist.toString());
                                            Log.e("multipins id", "" + users.get(temp1.get(i)).getId());


                                        } else {
                                            Log.e("multipins id idlist", "" + idlist.toString());
                                            int noteId = Integer.parseInt(users.get(temp.get(i)).getId());
                                            if (noteId == PinNotofication.id) {
                                                Log.e("Y2", noteId + "<");
                                                pinnedId = noteId;
                                                break;
                                            }
                                        }
                                    }
                                    Log.e("Multy START FROM MAIN", MultiPinNotification.startId + "<*");

                                    Log.e("PIN START FROM MAIN", PinNotofication.startId + "<*");

                                    if (idlist != null) {
                                        // The stop request is sent only when at least one trashed
                                        // note was multi-pinned.
                                        if (idlist.size() != 0) {
                                            Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                                            // The action string tells MultiPinNotification to
                                            // close notifications. "CLOSEID" carries the ids and
                                            // "start" carries the start id read from the service's
                                            // static field.
                                            serviceIntent.setAction("com.jayman.customnotification.action.stopforeground");
                                            serviceIntent.putIntegerArrayListExtra("CLOSEID", idlist);
                                            serviceIntent.putExtra("start", MultiPinNotification.startId);
                                            startService(serviceIntent);
                                        }
                                    }
                                    // pinnedId stays 0 unless a selected note matched PinNotofication.id,
                                    // so the single-pin service is contacted only when one of its
                                    // notes goes to the trash.
                                    if (pinnedId != 0) {
                                        Intent closeIntent = new Intent(MainActivity.this, PinNotofication.class);
                                        closeIntent.setAction("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx");

                                        // closeid carries the id as an int and POI the same id as
                                        // a string, together with the start id read from
                                        // PinNotofication's static field.
                                        closeIntent.putExtra("closeid", pinnedId);
                                        closeIntent.putExtra("POI", String.valueOf(pinnedId));
                                        closeIntent.putExtra("startid", PinNotofication.startId);

                                        startService(closeIntent);
                                    }
                                    // Restart pattern used throughout this class: reuse the
                                    // launching intent, finish, and start it again.
                                    // overridePendingTransition(0, 0) and
                                    // FLAG_ACTIVITY_NO_ANIMATION suppress the transitions, so the
                                    // reload looks like an in-place refresh of the list from the
                                    // database.
                                    Intent i = getIntent();
                                    overridePendingTransition(0, 0);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(i);
                                } else if (Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext())) {
                                    // Only the multi-pin service runs. The same trashing loop runs
                                    // and the multi-pinned ids are closed; no single-pin request
                                    // is sent.
                                    Log.e("->multipins", multipinss.toString() + " <<<<<");
                                    Log.e("IN", "Running already");
                                    ArrayList<Integer> idlist = new ArrayList<>();
                                    for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {
                                        final List<Integer> temp1 = noteAdapter.getSelectedItems();
                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                        dbHandler.addTrash(new trash_been(Integer.parseInt(users.get(temp.get(i)).getId()), users.get(temp.get(i)).getName(), users.get(temp.get(i)).getNo(), Globleclass.getcurrentTime(MainActivity.this), users.get(temp.get(i)).getISLISt(), users.get(temp.get(i)).getIssecret(), users.get(temp.get(i)).getDefaultfont(), "date", users.get(temp.get(i)).getDescription()));

                                        Globleclass.RemoveUID_ID(MainActivity.this, users.get(temp.get(i)).getId());
                                        Globleclass.RemoveWidgetData(MainActivity.this, "Widget" + getwidfrmdb, getwidfrmdb);
                                        if (multipinss.contains(Integer.parseInt(users.get(temp1.get(i)).getId()))) {
                                            idlist.add(Integer.parseInt(users.get(temp1.get(i)).getId()));
                                            Log.e("multipins id idlist", "" + idlist.toString());
                                            Log.e("multipins id", "" + users.get(temp1.get(i)).getId());


                                        }
                                    }
                                    Log.e("Multy START FROM MAIN", MultiPinNotification.startId + "<*");


                                    if (idlist != null) {
                                        if (idlist.size() != 0) {
                                            Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                                            serviceIntent.setAction("com.jayman.customnotification.action.stopforeground");
                                            serviceIntent.putIntegerArrayListExtra("CLOSEID", idlist);
                                            serviceIntent.putExtra("start", MultiPinNotification.startId);
                                            startService(serviceIntent);
                                        }
                                    }
                                    Intent i = getIntent();
                                    overridePendingTransition(0, 0);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(i);

                                } else if (Globleclass.isMyServiceRunning(PinNotofication.class, getApplicationContext())) {
                                    // Only the single-pin service runs. The loop stops at the
                                    // first note matching PinNotofication.id, and that pin is then
                                    // closed.
                                    Log.e("FRom", "PIN NOTIFICATION");
                                    int pinnedNoteId = 0;
                                    for (int i = 0; i < selected.size(); i++) {

                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                        dbHandler.addTrash(new trash_been(Integer.parseInt(users.get(temp.get(i)).getId()), users.get(temp.get(i)).getName(), users.get(temp.get(i)).getNo(), Globleclass.getcurrentTime(MainActivity.this), users.get(temp.get(i)).getISLISt(), users.get(temp.get(i)).getIssecret(), users.get(temp.get(i)).getDefaultfont(), "date", users.get(temp.get(i)).getDescription()));

                                        Globleclass.RemoveUID_ID(MainActivity.this, users.get(temp.get(i)).getId());
                                        Globleclass.RemoveWidgetData(MainActivity.this, "Widget" + getwidfrmdb, getwidfrmdb);

                                        int noteId = Integer.parseInt(users.get(temp.get(i)).getId());
                                        if (noteId == PinNotofication.id) {
                                            Log.e("Y", noteId + "<");
                                            pinnedNoteId = noteId;
                                            break;

                                        }
                                    }
                                    Log.e("PIn start id", PinNotofication.startId + "<*");


                                    if (pinnedNoteId != 0) {
                                        Intent closeIntent = new Intent(MainActivity.this, PinNotofication.class);
                                        closeIntent.setAction("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx");

                                        closeIntent.putExtra("closeid", pinnedNoteId);
                                        closeIntent.putExtra("POI", String.valueOf(pinnedNoteId));
                                        closeIntent.putExtra("startid", PinNotofication.startId);

                                        startService(closeIntent);
                                    }
                                    Intent i = getIntent();
                                    overridePendingTransition(0, 0);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(i);
                                } else {


                                    // No pin service runs, and only the note at pos is handled. A
                                    // secret note is handed to Alert_Enter with To_Delete instead
                                    // of being trashed here. Any other note is trashed here and
                                    // the activity restarts.
                                    Log.e("IN", "NO PIN service RUNNING !");
                                    // An issecret value of 2 marks a secret note. The same test
                                    // guards pinning, sharing and opening elsewhere in this class.
                                    if (users.get(pos).getIssecret() == 2) {
                                        String stNo = (users.get(pos).getNo());
                                        String stmsg = (users.get(pos).getDescription());
                                        String stdate = (users.get(pos).getDate());
                                        String sttime = (users.get(pos).getTime());
                                        String stName = (users.get(pos).getName());
                                        String stDur = (users.get(pos).getDur());
                                        String stType = (users.get(pos).getType());
                                        int islist = (users.get(pos).getISLISt());
                                        Alert_Enter alert = new Alert_Enter(MainActivity.this,
                                                users.get(pos).getId(), stNo, stmsg,
                                                stdate, sttime, stName, stDur, stType, Globleclass.To_Delete);
                                        alert.show();
                                    } else {
                                        // Same steps as the loops above, for one note: flag it as
                                        // trashed, store a trash copy with the current time, and
                                        // drop the uid mapping and widget data.
                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(pos).getId()), 1);
                                        int uid = Integer.parseInt(users.get(pos).getId());
                                        int islis = users.get(pos).getISLISt();
                                        int issecret = users.get(pos).getIssecret();
                                        int defaultfont = users.get(pos).getDefaultfont();
                                        String name = users.get(pos).getName();
                                        String no = users.get(pos).getNo();
                                        String time = Globleclass.getcurrentTime(MainActivity.this);
                                        String date = "date";

                                        String description = users.get(pos).getDescription();

                                        dbHandler.addTrash(new trash_been(uid, name, no, time, islis, issecret, defaultfont, date, description));

                                        Globleclass.RemoveUID_ID(MainActivity.this, users.get(pos).getId());
                                        Globleclass.RemoveWidgetData(MainActivity.this, "Widget" + getwidfrmdb, getwidfrmdb);
                                        Log.e("getId in the--->>", "" + users.get(pos).getId());
                                        Log.e("uid the--->>", "" + uid);

                                        Intent i = getIntent();
                                        overridePendingTransition(0, 0);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        finish();
                                        overridePendingTransition(0, 0);
                                        startActivity(i);
                                    }

                                }

                            }
                        });
                // Cancelling leaves every note untouched, clears the adapter's selection and shows
                // lintool2 again.
                alertDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                noteAdapter.clearSelection();
                                noteAdapter.notifyDataSetChanged();
                                lintool2.setVisibility(View.VISIBLE);
                                lintool3.setVisibility(View.GONE);
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                Log.e("my no", "" + stringBuilder);

            }
        });
        // Overflow menu for the normal toolbar. It does nothing while the list is empty, and its
        // item one opens MultiDelete.
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noteAdapter.getItemCount() == 0) {
                    Log.e("Emptyrecyclre", "Cant Click");

                } else {


                    PopupMenu popupMenu = new PopupMenu(MainActivity.this, img_menu);
                    popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.one) {
                                Intent i = new Intent(MainActivity.this,
                                        MultiDelete.class);
                                startActivity(i);


                            }
                            return true;
                        }
                    });
                }


            }
        });
        // Pins the selected notes to the status bar through MultiPinNotification. Selected adapter
        // positions are mapped to note ids through users and joined with commas. For example,
        // selected ids 4 and 9 give "4,9", which the service receives in the "YID" extra.
        imPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("IN", "IMPIN");

                String idd = (users.get(pos).getId());
                String stNo = (users.get(pos).getNo());
                String stmsg = (users.get(pos).getDescription());
                String stdate = (users.get(pos).getDate());
                String sttime = (users.get(pos).getTime());
                String stName = (users.get(pos).getName());
                String stDur = (users.get(pos).getDur());
                String stType = (users.get(pos).getType());
                int islist = (users.get(pos).getISLISt());
                int issecret = (users.get(pos).getIssecret());

                final List<Integer> idlist = new ArrayList<>();
                // getSelectedItems returns adapter positions. Each one is mapped through users to
                // the note's id string, which is then parsed to an int.
                for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {

                    final List<Integer> temp = noteAdapter.getSelectedItems();

                    idlist.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                }
                StringBuilder strbul = new StringBuilder();

                // Puts a comma between entries and none after the last. For example, [4, 9, 12]
                // becomes "4,9,12", and an empty selection gives "".
                Iterator<Integer> iter = idlist.iterator(); // Key Iterator

                while (iter.hasNext()) {

                    strbul.append(iter.next()); // Adding a Number in that List.

                    if (iter.hasNext()) {
                        // if along loop is there is condition to avoid the comma at the last number
                        strbul.append(",");

                        // Adding ','
                    }

                }
                String Numbers = strbul.toString();

                Log.e("->idlist", "" + idlist.toString());
                // When the multi-pin service is already running, ids already in the multi-pin
                // table are dropped from idsToPin, and flag records that at least one was dropped.
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext())) {
                    boolean flag = false;
                    Log.e("IN", "Running already");
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    ArrayList<Integer> pinnedIds = new ArrayList<>();
                    ArrayList<Integer> idsToPin = new ArrayList<>();
                    final List<Integer> temp = noteAdapter.getSelectedItems();
                    for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {


                        idsToPin.add(Integer.parseInt(users.get(temp.get(i)).getId()));

                        Log.e("tryyyyyyyy", "**" + idsToPin.toString());
                        Log.e("temp1", "**" + temp.toString());
                        // Ids are compared with the table snapshot by value, because contains uses
                        // equals on the boxed Integers.
                        if (multipins.contains(Integer.parseInt(users.get(temp.get(i)).getId()))) {

                            pinnedIds.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                            Log.e("multipins id idlist", "" + pinnedIds.toString());
                            Log.e("multipins id", "" + users.get(temp.get(i)).getId());

                            Log.e("flag before", "" + users.get(temp.get(i)).getId());
                            Log.e("flag before~~", "" + users.get(temp.get(i)).getId());
                            flag = true;
                            // pinnedIds.get(...) returns an Integer, so this calls
                            // List.remove(Object) and removes that id by value. Passing an int
                            // would call remove(int) instead, which removes by position and takes
                            // out a different entry. Example: idsToPin [12, 7] with 7 already
                            // multi-pinned becomes [12].
                            idsToPin.remove(pinnedIds.get(pinnedIds.size() - 1));


                        } else {
                            Log.e("tryyyyyyyy id idlist", "" + idsToPin.toString());
                            Log.e("multipins id idlist", "" + pinnedIds.toString());
                            Log.e("multipins id", "" + users.get(temp.get(i)).getId());

                            Log.e("tryyyyyyyy id idlist", "" + idsToPin.toString());
                            Log.e("flag before", "" + users.get(temp.get(i)).getId());
                            Log.e("flag before~~", "" + users.get(temp.get(i)).getId());


                        }
                    }
                    Log.e("flag", "" + flag);
                    // With flag set, only the remaining new ids are sent. If every selected note
                    // was already pinned, idsToPin is empty and a toast is shown instead of a
                    // request; for example, a selection of 3 and 5 with both already pinned sends
                    // nothing.
                    if (flag) {
                        if (idsToPin.size() != 0) {
                            StringBuilder joinedIdsToPin = new StringBuilder();

                            Iterator<Integer> iter1 = idsToPin.iterator(); // Key Iterator

                            while (iter1.hasNext()) {
                                joinedIdsToPin.append(iter1.next()); // Adding a Number in that List.

                                if (iter1.hasNext()) {
                                    // if along loop is there is condition to avoid the comma at the last number
                                    joinedIdsToPin.append(",");

                                    // Adding ','
                                }

                            }
                            String Numbers1 = joinedIdsToPin.toString();
                            Log.e("->strbul1", "" + joinedIdsToPin.toString());
                            Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                            // Start action for the multi-pin service. The joined ids travel in
                            // "YID" as one string, for example "12".
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID", joinedIdsToPin.toString());
                            startService(serviceIntent);

                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();
                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "Some Selected Notes Already Pined In Statusbar !", Toast.LENGTH_LONG).show();
                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();
                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        }
                    } else {
                        // With no selected note already pinned, only the note at pos is checked
                        // for being secret. A secret one is handed to Alert_Enter with
                        // To_Pinto_stats; otherwise every selected id is sent in one start
                        // request.
                        if (users.get(pos).getIssecret() == 2) {
                            Log.e("in", "secret note");
                            Alert_Enter alert = new Alert_Enter(MainActivity.this,
                                    users.get(pos).getId(), stNo, stmsg,
                                    stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                            alert.show();
                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();
                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        } else {
                            Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID", strbul.toString());
                            startService(serviceIntent);

                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();
                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        }


                    }
                } else {
                    // The service is not running. The same secret test is made on pos; otherwise
                    // all selected ids are sent without consulting the multi-pin table.
                    if (users.get(pos).getIssecret() == 2) {
                        Log.e("in", "secret note");
                        Alert_Enter alert = new Alert_Enter(MainActivity.this,
                                users.get(pos).getId(), stNo, stmsg,
                                stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                        alert.show();
                    } else {
                        Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                        serviceIntent.putExtra("YID", strbul.toString());
                        startService(serviceIntent);
                    }

                }
                // Afterwards the selection is cleared, and the normal toolbar and lintool2 are
                // shown again. Unlike the delete handlers, this one does not restart the activity.
                noteAdapter.notifyDataSetChanged();
                noteAdapter.clearSelection();
                noteAdapter.notifyDataSetChanged();
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);

                Log.e("->strbul", "" + strbul);


            }
        });

        // Options menu for the single selected note. It leaves selection mode before acting, but
        // pos still holds the note's position because clearSelection does not touch that field.
        imMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                PopupMenu popupMenu = new PopupMenu(MainActivity.this, imMenu2);
                popupMenu.getMenuInflater().inflate(R.menu.menu_options_a, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        MainActivity.haslongcli = false;
                        toolbar1.setVisibility(View.GONE);
                        toolbar.setVisibility(View.VISIBLE);
                        setSupportActionBar(toolbar);
                        noteAdapter.notifyDataSetChanged();
                        noteAdapter.clearSelection();

                        noteAdapter.notifyDataSetChanged();
                        lintool2.setVisibility(View.VISIBLE);
                        lintool3.setVisibility(View.GONE);
                        final int pos = getLong();
                        final String idd = (users.get(pos).getId());
                        String stNo = (users.get(pos).getNo());
                        String stmsg = (users.get(pos).getDescription());
                        String stdate = (users.get(pos).getDate());
                        String sttime = (users.get(pos).getTime());
                        String stName = (users.get(pos).getName());
                        String stDur = (users.get(pos).getDur());
                        String stType = (users.get(pos).getType());
                        int dd = (users.get(pos).getISLISt());
                        Log.e("Value Of Sttitle", "" + stNo);
                        Log.e("Value Of stName", "" + stName);
                        Log.e("Value Of stmsg", "" + stmsg);
                        Log.e("Value Of stdate", "" + stdate);
                        Log.e("Value Of sttime", "" + sttime);
                        Log.e("Value Of ID__", "" + users.get(pos).getId() + "");
                        Log.e("dd", "" + dd);
                        // Item one sets a reminder through Alert_Reminder_calender, but only when
                        // getISAlaram is not 1. A note whose value is 1 gets no dialog.
                        if (item.getItemId() == R.id.one) {

                            if (users.get(pos).getISAlaram() != 1) {

                                final Alert_Reminder_calender cdd = new Alert_Reminder_calender(
                                        MainActivity.this, users.get(pos).getId(), stNo, stmsg, stdate, sttime, stName, stDur, stType, dd, users.get(pos).getIssecret(), "Main");
                                cdd.show();
                            }
                        } else if (item.getItemId() == R.id.share) {

                            // The share title is the contact name when it is set and is neither
                            // "null" nor "Unknown"; otherwise the number is used. For example, the
                            // name "Unknown" with the number "12345" gives "12345".
                            final String ntitle;

                            if (stName != null && !stName.isEmpty() && !stName.equals("null") && !stName.equals("Unknown")) {
                                ntitle = users.get(pos).getName();
                            } else if (stName != null && !stName.isEmpty() && !stName.equals("null") && stName.equals("Unknown")) {

                                ntitle = users.get(pos).getNo();
                            } else {

                                ntitle = users.get(pos).getNo();
                            }
                            Log.e("ntitle", " " + ntitle);


                            // Errors while building the share text are caught and only logged, so
                            // the menu keeps working.
                            try {
                                if (users.get(pos).getIssecret() == 2) {
                                    Log.e("in", "secret note");
                                    if (users.get(pos).getISLISt() == 0) {
                                        Alert_Enter alert = new Alert_Enter(MainActivity.this,
                                                users.get(pos).getId(), stNo, stmsg,
                                                stdate, sttime, stName, stDur, stType, Globleclass.To_Share);
                                        alert.show();
                                    } else {
                                        // The text before the first separator is dropped. For
                                        // example, "●milk●eggs" splits into ["", "milk", "eggs"],
                                        // becomes ["milk", "eggs"] and is joined as "milk\n eggs".
                                        List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("\u25cf")));
                                        myList.remove(0);
                                        String joined = TextUtils.join("\n ", myList);
                                        Alert_Enter alert = new Alert_Enter(MainActivity.this,
                                                users.get(pos).getId(), stNo, joined,
                                                stdate, sttime, stName, stDur, stType, Globleclass.To_Share);
                                        alert.show();
                                    }

                                } else if (users.get(pos).getISLISt() == 0) {

                                    // Plain text note. The subject is fixed, and the body is the
                                    // title, a newline, the description, a blank line and
                                    // Globleclass.SHARE_STRING. createChooser lets the user pick
                                    // the target app each time.
                                    Intent shareIntent = new Intent(
                                            android.content.Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent
                                            .putExtra(android.content.Intent.EXTRA_SUBJECT, "TeleNotes  ");
                                    shareIntent
                                            .putExtra(
                                                    android.content.Intent.EXTRA_TEXT,
                                                    ntitle + "\n" + stmsg
                                                            + " \n\n"
                                                            + Globleclass.SHARE_STRING
                                            );
                                    startActivity(Intent.createChooser(shareIntent,
                                            "share notes with"));
                                } else {

                                    String getStringPos = dbHandler.geCheckPosi(Integer.parseInt(users.get(pos).getId()));

                                    List<String> stringint = new ArrayList<String>(Arrays.asList(getStringPos.split(",")));

                                    List<String> myList = new ArrayList<String>(Arrays.asList(stmsg.split("\u25cf")));
                                    myList.remove(0);
                                    StringBuilder builder = new StringBuilder();
                                    // The loop runs over the flags and indexes myList with the
                                    // same counter, so myList needs at least as many items as
                                    // there are flags. A shorter list throws, and the catch below
                                    // logs it.
                                    for (int i = 0; i < stringint.size(); i++) {
                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(myList.get(i));
                                        if (stringint.get(i).equals("1")) {
                                            Log.e("myList.get(i)", myList.get(i) + "");
                                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                                            spannableStringBuilder.setSpan(strikethroughSpan, 0, myList.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder.append("\u2714" + spannableStringBuilder + " \n");
                                            Log.e("spannableStringBuilder", "" + spannableStringBuilder);
                                        } else {
                                            Log.e("in", "0");
                                            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.black));
                                            spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder.append("\u2751" + spannableStringBuilder + "\n");

                                        }
                                        Log.e("builder!!", builder + "<<");

                                    }
                                    Log.e("builder!!", builder + "<<");


                                    String joined = TextUtils.join("\n ", myList);
                                    Intent shareIntent = new Intent(
                                            android.content.Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent
                                            .putExtra(android.content.Intent.EXTRA_SUBJECT, "TeleNotes  ");
                                    shareIntent
                                            .putExtra(
                                                    android.content.Intent.EXTRA_TEXT,
                                                    ntitle + "\n" + builder
                                                            + " \n\n"
                                                            + Globleclass.SHARE_STRING
                                            );
                                    startActivity(Intent.createChooser(shareIntent,
                                            "share notes with"));
                                }
                            } catch (Exception ex) {
                                Log.e("Ex", "" + ex);

                            }
                        } else if (item.getItemId() == R.id.secret) {

                            // Making a note secret needs a master password. If one is stored,
                            // Alert_Enter is shown with To_Secret; otherwise Alert_Password is
                            // shown with the same arguments.
                            String Pass = session.getUserDetails().get(Globleclass.MASTER_Pass);
                            if (Pass != null && !Pass.equals("")) {
                                Alert_Enter ccc = new Alert_Enter(MainActivity.this,
                                        users.get(pos).getId(), stNo, stmsg,
                                        stdate, sttime, stName, stDur, stType, users.get(pos).getISLISt(), Globleclass.To_Secret);
                                ccc.show();
                            } else {
                                Alert_Password ccc = new Alert_Password(MainActivity.this,
                                        users.get(pos).getId(), stNo, stmsg,
                                        stdate, sttime, stName, stDur, stType, users.get(pos).getISLISt(), Globleclass.To_Secret);
                                ccc.show();
                            }


                        } else if (item.getItemId() == R.id.font) {


                            // Font dialog for the selected note. The radio listener stores the
                            // choice in input, and OK writes it with updateDefaltFont for this
                            // note's id, then restarts the activity to reload the list.
                            final Dialog dialog = new Dialog(MainActivity.this);
                            dialog.setContentView(R.layout.alert_checkbox);
                            dialog.setTitle("Select your Default Font Size ");
                            dialog.setCancelable(true);


                            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg1);
                            RadioButton r1 = (RadioButton) dialog.findViewById(R.id.radioButton);
                            RadioButton r2 = (RadioButton) dialog.findViewById(R.id.radioButton2);
                            RadioButton r3 = (RadioButton) dialog.findViewById(R.id.radioButton3);

                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    Log.e("chk", "id" + i);
                                    // The buttons map to the stored values 1, 0 and 2 in that
                                    // order, so the value is not the button's index.
                                    if (i == R.id.radioButton) {

                                        input = 1;
                                        Log.e("chk", "1");
                                        Log.e("input", input + "<-");
                                    } else if (i == R.id.radioButton2) {

                                        input = 0;
                                        Log.e("chk", "0");
                                        Log.e("input", input + "<-");
                                    } else if (i == R.id.radioButton3) {
                                        input = 2;
                                        Log.e("chk", "2");
                                        Log.e("input", input + "<-");
                                    }
                                    dialog.show();
                                }
                            });


                            Button btnok = (Button) dialog.findViewById(R.id.btnok1);

                            btnok.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View view) {
                                                             Log.e("Input", input + "<--");
                                                             Log.e("finalIdd", idd + "<--");
                                                             // idd is captured as final from the outer handler,
                                                             // so the write goes to the note chosen when the menu
                                                             // opened.
                                                             dbHandler.updateDefaltFont(Integer.parseInt(idd), input);
                                                             Intent intent = getIntent();
                                                             overridePendingTransition(0, 0);
                                                             intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                             finish();
                                                             overridePendingTransition(0, 0);
                                                             startActivity(intent);
                                                             dialog.dismiss();
                                                         }
                                                     }
                            );
                            dialog.show();


                        } else if (item.getItemId() == R.id.copy) {
                            // Copy passes the note's fields to Alert_CopyTitle with "Main" as the
                            // origin. The time passed is now, formatted as "h:mm a" (for example
                            // 2:05 PM), while the date stays the note's own.
                            Log.e("in", "COPY");


                            String name = users.get(pos).getName();
                            String no = users.get(pos).getNo();
                            String duration = users.get(pos).getDur();
                            String type = users.get(pos).getType();
                            String date = users.get(pos).getDate();
                            SimpleDateFormat sdf_time = new SimpleDateFormat("h:mm a");
                            Date date1 = new Date(System.currentTimeMillis());
                            String time = sdf_time.format(date1);
                            String description = users.get(pos).getDescription();
                            int islist = users.get(pos).getISLISt();
                            int defaultfont = users.get(pos).getDefaultfont();
                            String id = users.get(pos).getId();
                            Alert_CopyTitle alert_copyTitle = new Alert_CopyTitle(MainActivity.this, id, name, no, duration, type, time, islist, date, description, defaultfont, "Main");
                            alert_copyTitle.show();

                        }

                        // Returning true marks the menu click as handled.
                        return true;

                    }
                });

            }
        });


        // Font menu for a multi-selection. Item one shows the same radio dialog, and OK applies
        // input to every selected note before restarting.
        im_menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                PopupMenu popupMenu = new PopupMenu(MainActivity.this, im_menu3);
                popupMenu.getMenuInflater().inflate(R.menu.font_menu, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The selection is left in place here, because the OK handler reads it to
                        // know which notes to update.
                        MainActivity.haslongcli = false;

                        final int pos = getLong();
                        final String idd = (users.get(pos).getId());
                        String stNo = (users.get(pos).getNo());
                        String stmsg = (users.get(pos).getDescription());
                        String stdate = (users.get(pos).getDate());
                        String sttime = (users.get(pos).getTime());
                        String stName = (users.get(pos).getName());
                        String stDur = (users.get(pos).getDur());
                        String stType = (users.get(pos).getType());
                        int islist = (users.get(pos).getISLISt());
                        Log.e("Value Of Sttitle", "" + stNo + "");
                        Log.e("Value Of stName", "" + stName + "");
                        Log.e("Value Of stmsg", "" + stmsg + "");
                        Log.e("Value Of stdate", "" + stdate + "");
                        Log.e("Value Of sttime", "" + sttime + "");
                        Log.e("Value Of ID__", "" + users.get(pos).getId() + "");
                        Log.e("dd", "" + islist + "");
                        if (item.getItemId() == R.id.one) {
                            final Dialog dialog = new Dialog(MainActivity.this);
                            dialog.setContentView(R.layout.alert_checkbox);
                            dialog.setTitle("Select your Default Font Size ");
                            dialog.setCancelable(true);


                            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg1);
                            RadioButton r1 = (RadioButton) dialog.findViewById(R.id.radioButton);
                            RadioButton r2 = (RadioButton) dialog.findViewById(R.id.radioButton2);
                            RadioButton r3 = (RadioButton) dialog.findViewById(R.id.radioButton3);

                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    Log.e("chk", "id" + i);
                                    if (i == R.id.radioButton) {

                                        input = 1;
                                        Log.e("chk", "1");
                                        Log.e("input", input + "<-");
                                    } else if (i == R.id.radioButton2) {

                                        input = 0;
                                        Log.e("chk", "0");
                                        Log.e("input", input + "<-");
                                    } else if (i == R.id.radioButton3) {
                                        input = 2;
                                        Log.e("chk", "2");
                                        Log.e("input", input + "<-");
                                    }
                                    dialog.show();
                                }
                            });


                            Button btnok = (Button) dialog.findViewById(R.id.btnok1);
                            final StringBuilder stringBuilder = new StringBuilder();

                            btnok.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View view) {
                                                             // Adapter positions are mapped through users to note
                                                             // ids for the update. The restart afterwards reloads
                                                             // the list.
                                                             List<Integer> selected = noteAdapter.getSelectedItems();
                                                             final List<Integer> temp = noteAdapter.getSelectedItems();
                                                             Log.e("Input", input + "<--");
                                                             Log.e("finalIdd", idd + "<--");
                                                             for (int i = 0; i < selected.size(); i++) {
                                                                 dbHandler.updateDefaltFont(Integer.parseInt(users.get(temp.get(i)).getId()), input);
                                                                 users.get(i).getId();
                                                                 if (stringBuilder.length() > 0) {
                                                                     stringBuilder.append(", ");
                                                                 }
                                                                 stringBuilder.append(users.get(i).getId());


                                                             }
                                                             Log.e("strbuid font", stringBuilder.toString());
                                                             noteAdapter.notifyDataSetChanged();
                                                             noteAdapter.clearSelection();

                                                             noteAdapter.notifyDataSetChanged();

                                                             lintool2.setVisibility(View.VISIBLE);
                                                             lintool3.setVisibility(View.GONE);
                                                             Intent i = getIntent();
                                                             overridePendingTransition(0, 0);
                                                             i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                             finish();
                                                             overridePendingTransition(0, 0);
                                                             startActivity(i);
                                                             dialog.dismiss();
                                                         }
                                                     }

                            );
                            dialog.show();


                        }
                        return true;
                    }
                });

            }
        });


        // Trash button for several selected notes. It follows the same four branches as the
        // single-note handler, with three differences: it looks up each note's own widget id
        // inside the loop, it keeps looping after a single-pin match, and in the no-service branch
        // it trashes every selected note without a secret-note check.
        immultydelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final StringBuilder stringBuilder = new StringBuilder();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setMessage(Globleclass.TRASH_DELETE_MORETEXT);
                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                int pinnedId = 0;
                                ArrayList<Integer> multipinss = dbHandler.getALLMultipin();
                                final List<Integer> selected = noteAdapter.getSelectedItems();
                                final List<Integer> temp = noteAdapter.getSelectedItems();
                                boolean multiPinRunning = Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext());
                                boolean pinRunning = Globleclass.isMyServiceRunning(PinNotofication.class, getApplicationContext());
                                if (multiPinRunning && pinRunning) {
                                    Log.e("->RUNNING", "BOTH <<<<<");
                                    Log.e("->multipins", multipinss.toString() + " <<<<<");
                                    Log.e("IN", "Running already");
                                    ArrayList<Integer> idlist = new ArrayList<>();
                                    for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {
                                        final List<Integer> temp1 = noteAdapter.getSelectedItems();
                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                        dbHandler.addTrash(new trash_been(Integer.parseInt(users.get(temp.get(i)).getId()), users.get(temp.get(i)).getName(), users.get(temp.get(i)).getNo(), Globleclass.getcurrentTime(MainActivity.this), users.get(temp.get(i)).getISLISt(), users.get(temp.get(i)).getIssecret(), users.get(temp.get(i)).getDefaultfont(), "date", users.get(temp.get(i)).getDescription()));

                                        // Widget id looked up per note, so each trashed note's own
                                        // widget data is removed.
                                        int widfrdb = Globleclass.getWidgetid(MainActivity.this, (users.get(temp.get(i)).getId()));
                                        Log.e("widfrdb", "" + widfrdb);
                                        Globleclass.RemoveUID_ID(MainActivity.this, users.get(temp.get(i)).getId());
                                        Globleclass.RemoveWidgetData(MainActivity.this, "Widget" + widfrdb, widfrdb);
                                        if (multipinss.contains(Integer.parseInt(users.get(temp1.get(i)).getId()))) {

                                            idlist.add(Integer.parseInt(users.get(temp1.get(i)).getId()));
                                            Log.e("multipins id idlist", "" + idlist.toString());
                                            Log.e("multipins id", "" + users.get(temp1.get(i)).getId());


                                        } else {
                                            Log.e("multipins id idlist", "" + idlist.toString());
                                            int noteId = Integer.parseInt(users.get(temp.get(i)).getId());
                                            // The match is recorded without leaving the loop, so
                                            // the remaining selected notes are still trashed.
                                            if (noteId == PinNotofication.id) {
                                                Log.e("Y2", noteId + "<");
                                                pinnedId = noteId;
                                            }
                                        }
                                    }
                                    Log.e("Multy START FROM MAIN", MultiPinNotification.startId + "<*");

                                    Log.e("PIN START FROM MAIN", PinNotofication.startId + "<*");

                                    if (idlist != null) {
                                        if (idlist.size() != 0) {
                                            Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                                            serviceIntent.setAction("com.jayman.customnotification.action.stopforeground");
                                            serviceIntent.putIntegerArrayListExtra("CLOSEID", idlist);
                                            serviceIntent.putExtra("start", MultiPinNotification.startId);
                                            startService(serviceIntent);
                                        }
                                    }
                                    if (pinnedId != 0) {
                                        Intent closeIntent = new Intent(MainActivity.this, PinNotofication.class);
                                        closeIntent.setAction("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx");
                                        closeIntent.putExtra("closeid", pinnedId);
                                        closeIntent.putExtra("POI", String.valueOf(pinnedId));
                                        closeIntent.putExtra("startid", PinNotofication.startId);
                                        startService(closeIntent);
                                    }
                                    Intent i = getIntent();
                                    overridePendingTransition(0, 0);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(i);
                                } else if (Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext())) {
                                    Log.e("->multipins", multipinss.toString() + " <<<<<");
                                    Log.e("IN", "Running already");
                                    ArrayList<Integer> idlist = new ArrayList<>();
                                    for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {
                                        final List<Integer> temp1 = noteAdapter.getSelectedItems();
                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                        dbHandler.addTrash(new trash_been(Integer.parseInt(users.get(temp.get(i)).getId()), users.get(temp.get(i)).getName(), users.get(temp.get(i)).getNo(), Globleclass.getcurrentTime(MainActivity.this), users.get(temp.get(i)).getISLISt(), users.get(temp.get(i)).getIssecret(), users.get(temp.get(i)).getDefaultfont(), "date", users.get(temp.get(i)).getDescription()));

                                        int widfrdb = Globleclass.getWidgetid(MainActivity.this, (users.get(temp.get(i)).getId()));
                                        Log.e("widfrdb", "" + widfrdb);
                                        Globleclass.RemoveUID_ID(MainActivity.this, users.get(temp.get(i)).getId());
                                        Globleclass.RemoveWidgetData(MainActivity.this, "Widget" + widfrdb, widfrdb);
                                        if (multipinss.contains(Integer.parseInt(users.get(temp1.get(i)).getId()))) {
                                            idlist.add(Integer.parseInt(users.get(temp1.get(i)).getId()));
                                            Log.e("multipins id idlist", "" + idlist.toString());
                                            Log.e("multipins id", "" + users.get(temp1.get(i)).getId());


                                        }
                                    }
                                    Log.e("Multy START FROM MAIN", MultiPinNotification.startId + "<*");


                                    if (idlist != null) {
                                        if (idlist.size() != 0) {
                                            Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                                            serviceIntent.setAction("com.jayman.customnotification.action.stopforeground");
                                            serviceIntent.putIntegerArrayListExtra("CLOSEID", idlist);
                                            serviceIntent.putExtra("start", MultiPinNotification.startId);
                                            startService(serviceIntent);
                                        }
                                    }
                                    Intent i = getIntent();
                                    overridePendingTransition(0, 0);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(i);

                                } else if (Globleclass.isMyServiceRunning(PinNotofication.class, getApplicationContext())) {
                                    Log.e("FRom", "PIN NOTIFICATION");
                                    int pinnedNoteId = 0;
                                    for (int i = 0; i < selected.size(); i++) {

                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                        dbHandler.addTrash(new trash_been(Integer.parseInt(users.get(temp.get(i)).getId()), users.get(temp.get(i)).getName(), users.get(temp.get(i)).getNo(), Globleclass.getcurrentTime(MainActivity.this), users.get(temp.get(i)).getISLISt(), users.get(temp.get(i)).getIssecret(), users.get(temp.get(i)).getDefaultfont(), "date", users.get(temp.get(i)).getDescription()));

                                        int widfrdb = Globleclass.getWidgetid(MainActivity.this, (users.get(temp.get(i)).getId()));
                                        Log.e("widfrdb", "" + widfrdb);
                                        Globleclass.RemoveUID_ID(MainActivity.this, users.get(temp.get(i)).getId());
                                        Globleclass.RemoveWidgetData(MainActivity.this, "Widget" + widfrdb, widfrdb);
                                        int noteId = Integer.parseInt(users.get(temp.get(i)).getId());
                                        if (noteId == PinNotofication.id) {
                                            Log.e("Y", noteId + "<");
                                            pinnedNoteId = noteId;

                                        }
                                    }
                                    Log.e("PIn start id", PinNotofication.startId + "<*");


                                    if (pinnedNoteId != 0) {
                                        Intent closeIntent = new Intent(MainActivity.this, PinNotofication.class);
                                        closeIntent.setAction("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx");

                                        closeIntent.putExtra("closeid", pinnedNoteId);
                                        closeIntent.putExtra("POI", String.valueOf(pinnedNoteId));
                                        closeIntent.putExtra("startid", PinNotofication.startId);

                                        startService(closeIntent);
                                    }
                                    Intent i = getIntent();
                                    overridePendingTransition(0, 0);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(i);
                                } else {

                                    Log.e("IN", "NO PIN service RUNNING !");

                                    // Every selected note is trashed directly. Unlike the
                                    // single-note handler, secret notes are not routed through
                                    // Alert_Enter here.
                                    for (int i = 0; i < selected.size(); i++) {

                                        dbHandler.updateISTRASH(Integer.parseInt(users.get(temp.get(i)).getId()), 1);
                                        dbHandler.addTrash(new trash_been(Integer.parseInt(users.get(temp.get(i)).getId()), users.get(temp.get(i)).getName(), users.get(temp.get(i)).getNo(), Globleclass.getcurrentTime(MainActivity.this), users.get(temp.get(i)).getISLISt(), users.get(temp.get(i)).getIssecret(), users.get(temp.get(i)).getDefaultfont(), "date", users.get(temp.get(i)).getDescription()));

                                        int widfrdb = Globleclass.getWidgetid(MainActivity.this, (users.get(temp.get(i)).getId()));
                                        Log.e("widfrdb", "" + widfrdb);
                                        Globleclass.RemoveUID_ID(MainActivity.this, users.get(temp.get(i)).getId());
                                        Globleclass.RemoveWidgetData(MainActivity.this, "Widget" + widfrdb, widfrdb);
                                    }

                                    Intent i = getIntent();

                                    overridePendingTransition(0, 0);

                                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                                    finish();

                                    overridePendingTransition(0, 0);

                                    startActivity(i);
                                }

                            }
                        });
                alertDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                noteAdapter.clearSelection();
                                noteAdapter.notifyDataSetChanged();
                                lintool2.setVisibility(View.VISIBLE);
                                lintool3.setVisibility(View.GONE);
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                Log.e("my no", "" + stringBuilder);


            }
        });


        // Makes the selected notes secret. Ids are joined with commas and split back into strings;
        // for example, ids 3 and 8 become "3,8" and then ["3", "8"], while an empty selection
        // yields [""]. The list goes to Alert_Enter or Alert_Password in "MUL" mode.
        im_secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final List<Integer> idlist = new ArrayList<>();
                for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {

                    final List<Integer> temp = noteAdapter.getSelectedItems();

                    idlist.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                }
                StringBuilder strbul = new StringBuilder();

                Iterator<Integer> iter = idlist.iterator(); // Key Iterator

                while (iter.hasNext()) {

                    strbul.append(iter.next()); // Adding a Number in that List.

                    if (iter.hasNext()) {
                        // if along loop is there is condition to avoid the comma at the last number
                        strbul.append(",");

                        // Adding ','
                    }

                }
                String Numbers = strbul.toString();

                Log.e("->idlist", "" + idlist.toString());
                List<String> myList = new ArrayList<String>(Arrays.asList(strbul.toString().split(",")));
                Log.e("Mylist", "" + myList.toString() + "<");
                String Pass = session.getUserDetails().get(Globleclass.MASTER_Pass);
                // With a stored master password, Alert_Enter is shown; without one, Alert_Password
                // is shown. Both receive the whole list.
                if (Pass != null && !Pass.equals("")) {
                    Alert_Enter alert = new Alert_Enter(MainActivity.this, myList, "MUL");
                    alert.show();
                } else {
                    Alert_Password ccc = new Alert_Password
                            (MainActivity.this, myList, "MUL");
                    ccc.show();
                }
            }
        });

        // Same flow as imPin's listener, bound to im_pin2. Ids already multi-pinned are dropped,
        // the rest are joined and sent to MultiPinNotification, and a secret note at pos is routed
        // to Alert_Enter.
        im_pin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With several notes selected, pos is the last tapped or long-pressed position,
                // since both click callbacks pass that position to SetLong in that case.
                final String idd = (users.get(pos).getId());
                String stNo = (users.get(pos).getNo());
                String stmsg = (users.get(pos).getDescription());
                String stdate = (users.get(pos).getDate());
                String sttime = (users.get(pos).getTime());
                String stName = (users.get(pos).getName());
                String stDur = (users.get(pos).getDur());
                String stType = (users.get(pos).getType());
                int islist = (users.get(pos).getISLISt());
                int issecret = (users.get(pos).getIssecret());

                final List<Integer> idlist = new ArrayList<>();
                for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {

                    final List<Integer> temp = noteAdapter.getSelectedItems();

                    idlist.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                }
                StringBuilder strbul = new StringBuilder();

                Iterator<Integer> iter = idlist.iterator(); // Key Iterator

                while (iter.hasNext()) {

                    strbul.append(iter.next()); // Adding a Number in that List.

                    if (iter.hasNext()) {
                        // if along loop is there is condition to avoid the comma at the last number
                        strbul.append(",");

                        // Adding ','
                    }

                }
                String Numbers = strbul.toString();

                Log.e("->idlist", "" + idlist.toString());
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, getApplicationContext())) {
                    boolean flag = false;
                    Log.e("IN", "Running already");
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    ArrayList<Integer> pinnedIds = new ArrayList<>();
                    ArrayList<Integer> idsToPin = new ArrayList<>();
                    final List<Integer> temp = noteAdapter.getSelectedItems();
                    for (int i = 0; i < noteAdapter.getSelectedItems().size(); i++) {


                        idsToPin.add(Integer.parseInt(users.get(temp.get(i)).getId()));

                        Log.e("tryyyyyyyy", "**" + idsToPin.toString());
                        Log.e("temp1", "**" + temp.toString());
                        if (multipins.contains(Integer.parseInt(users.get(temp.get(i)).getId()))) {

                            pinnedIds.add(Integer.parseInt(users.get(temp.get(i)).getId()));
                            Log.e("multipins id idlist", "" + pinnedIds.toString());
                            Log.e("multipins id", "" + users.get(temp.get(i)).getId());

                            Log.e("flag before", "" + users.get(temp.get(i)).getId());
                            Log.e("flag before~~", "" + users.get(temp.get(i)).getId());
                            flag = true;
                            // Same remove-by-value as in imPin's handler.
                            idsToPin.remove(pinnedIds.get(pinnedIds.size() - 1));


                        } else {
                            Log.e("tryyyyyyyy id idlist", "" + idsToPin.toString());
                            Log.e("multipins id idlist", "" + pinnedIds.toString());
                            Log.e("multipins id", "" + users.get(temp.get(i)).getId());

                            Log.e("tryyyyyyyy id idlist", "" + idsToPin.toString());
                            Log.e("flag before", "" + users.get(temp.get(i)).getId());
                            Log.e("flag before~~", "" + users.get(temp.get(i)).getId());


                        }
                    }
                    Log.e("flag", "" + flag);
                    if (flag) {
                        if (idsToPin.size() != 0) {
                            StringBuilder joinedIdsToPin = new StringBuilder();

                            Iterator<Integer> iter1 = idsToPin.iterator(); // Key Iterator

                            while (iter1.hasNext()) {
                                joinedIdsToPin.append(iter1.next()); // Adding a Number in that List.

                                if (iter1.hasNext()) {
                                    // if along loop is there is condition to avoid the comma at the last number
                                    joinedIdsToPin.append(",");

                                    // Adding ','
                                }

                            }
                            String Numbers1 = joinedIdsToPin.toString();
                            Log.e("->strbul1", "" + joinedIdsToPin.toString());
                            Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID", joinedIdsToPin.toString());
                            startService(serviceIntent);

                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();
                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "Some Selected Notes Already Pined In Statusbar !", Toast.LENGTH_LONG).show();
                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();
                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        }
                    } else {
                        if (users.get(pos).getIssecret() == 2) {
                            Log.e("in", "secret note");
                            Alert_Enter alert = new Alert_Enter(MainActivity.this,
                                    users.get(pos).getId(), stNo, stmsg,
                                    stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                            alert.show();
                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();
                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        } else {
                            Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                            serviceIntent.putExtra("YID", strbul.toString());
                            startService(serviceIntent);

                            idsToPin.clear();
                            noteAdapter.notifyDataSetChanged();
                            Log.e("->FINALYY TRYYY", "" + idsToPin.toString());
                        }


                    }
                } else {
                    if (users.get(pos).getIssecret() == 2) {
                        Log.e("in", "secret note");
                        Alert_Enter alert = new Alert_Enter(MainActivity.this,
                                users.get(pos).getId(), stNo, stmsg,
                                stdate, sttime, stName, stDur, stType, Globleclass.To_Pinto_stats);
                        alert.show();
                    } else {
                        Intent serviceIntent = new Intent(MainActivity.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                        serviceIntent.putExtra("YID", strbul.toString());
                        startService(serviceIntent);
                    }

                }
                noteAdapter.notifyDataSetChanged();
                noteAdapter.clearSelection();
                noteAdapter.notifyDataSetChanged();
                toolbar1.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);

                Log.e("->strbul", "" + strbul);
            }
        });

        Log.e("->i", "" + i);
        // Both rely on noteAdapter holding the final list. setlayoutview leaves the layout button
        // inactive when the list is empty.
        setlayoutview();
        setsppiner();

        // First launch: the overlay is shown with an animated hint. Tapping the circle stores
        // isAppInstalled and isservice as true, shows a toast and launches MainActivity again, so
        // the overlay does not appear on later starts.
        if (isAppInstalled == false) {
            real_overlay.setVisibility(View.VISIBLE);
            Img_openemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SharedPreferences.Editor editor = appPreferences.edit();
                    editor.putBoolean("isAppInstalled", true);
                    editor.putBoolean("isservice", true);
                    // commit writes synchronously, so the flags are stored before the new
                    // MainActivity reads them.
                    editor.commit();

                    Toast.makeText(MainActivity.this, (Globleclass.TOASGENERAL), Toast.LENGTH_LONG).show();
                    Intent i = new Intent(MainActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TOP asks the system to remove any activities above an
                    // existing MainActivity in the task before delivering the intent.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }
            });
            tvfloatingtext.startAnimation(myAnimation);

        } else {
            real_overlay.setVisibility(View.GONE);
        }



        Globleclass.setTouchEvent(imlayview_user, MainActivity.this);
        Globleclass.setTouchEvent(img_menu, MainActivity.this);
        imlayview_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCaller.AlertBox(MainActivity.this, R.string.proalertTitle, R.string.proalermessage);

            }
        });
        // Runs last because it reads users as left by the sort branches, along with the backup
        // settings read at the start.
        senddaileymail();

    }

    /**
     * Purges old trash when the session's auto-clean setting is "1". It builds its own DBHandler
     * because onCreate calls it before the dbHandler field is assigned; onCreate replaces that
     * instance later.
     */
    private void Delete20Daystrash() {

        if (autoclean != null && autoclean.equals("1")) {
            dbHandler = new DBHandler(this);
            Log.e("in", "More than 20");
            dbHandler.deleteoldrthan20();

        } else {
            Log.e("in", "0 flage");
        }
    }

    /**
     * Schedules the daily backup mail when there is at least one note. backupTime is read as hours
     * and minutes separated by a dot; for example, "21.5" gives hour 21 and minute 5. It must be
     * non-null, numeric and contain a dot, or parseDouble or the arr[1] access throws.
     */
    private void senddaileymail() {
        if (users.size() != 0) {

            double total = Double.parseDouble(backupTime);

            Log.e("IN", "EMAIL SEND");
            Log.e("IN backuptime", "=" + backupTime);


            // The dot is escaped because split takes a regular expression, in which a bare dot
            // matches any character.
            String arr[] = (backupTime).split("\\.");
            Log.e("aa[0] size", "" + arr.length);
            Log.e("IN arr[]", "=" + arr);
            Log.e("aa[0]", "" + arr[0].trim());
            Log.e("aa[1]", "" + arr[1].trim());


            String hour = arr[0].trim();
            String mint = arr[1].trim();
            Log.e("aa[0]", "" + hour);
            Log.e("aa[1]", "" + mint);
            // The alarm is set only when backup is enabled ("1") and daileymail_true is "0". Any
            // other combination only logs.
            if (isbackup != null && isbackup.equals("1")) {
                Log.e("in Backup", "is backup 1-");
                if (daileymail_true != null && daileymail_true.equals("0")) {


                    Log.e("issevid", "" + isservise);
                    Log.e("checklog", "" + checklog);
                    // The last argument is true only when checklog is "yes". The hour and minute
                    // parts are parsed as ints, so "09" gives 9.
                    if (checklog != null && !checklog.equals("") && checklog.equals("yes")) {
                        Globleclass.setMorningRepeatingTask(getApplicationContext(), Integer.parseInt(hour), Integer.parseInt(mint), true);


                    } else {
                        Globleclass.setMorningRepeatingTask(getApplicationContext(), Integer.parseInt(hour), Integer.parseInt(mint), false);

                    }


                } else {
                    Log.e("in Backup", "FLAG TRUE ONCE SEND");
                }
            } else {
                Log.e("in Backup", "is backup 0-");
            }
        }
    }

    /**
     * Binds the drawer menu. Each item starts a screen, shows a dialog or shares text, and the
     * drawer closes on every tap.
     */
    private void initNavigationDrawer() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // A null tint list keeps the menu icons in their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        ImageView imageView = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.imghead);
        // On Android 4.4 and older, the header image stops adjusting its bounds and gets a minimum
        // size of 120 pixels each way.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Log.e("in ", "SDK_INT<=19");
            imageView.setAdjustViewBounds(false);
            imageView.setMinimumHeight(120);
            imageView.setMinimumWidth(120);

        }
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    // This method will trigger on item Click of navigation menu
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        // Items are unchecked and the listener returns false, so no drawer item
                        // stays highlighted after a tap.
                        menuItem.setChecked(false);

                        //Closing drawer on item click
                        mDrawerLayout.closeDrawers();
                        int id = menuItem.getItemId();
                        if (id == R.id.nav_profile) {
                            Intent i = new Intent(getApplicationContext(), Save_Email.class);
                            startActivity(i);
                        }
                        if (id == R.id.nav_manual_notes) {

                            Intent i = new Intent(getApplicationContext(), Manual_note_List.class);
                            startActivity(i);

                        }
                        // Secret notes open only through Alert_Enter with GO_To_SECRERT, and only
                        // when a master password exists. Without one, a toast says there are no
                        // secret notes.
                        if (id == R.id.nav_secret_notes) {

                            HashMap<String, String> user = session.getUserDetails();
                            String storedPass = user.get(Globleclass.MASTER_Pass);
                            if (storedPass != null && !storedPass.equals("")) {
                                Alert_Enter alert = new Alert_Enter(MainActivity.this, Globleclass.GO_To_SECRERT);
                                alert.show();
                            } else {
                                Toast.makeText(MainActivity.this, "You have not make any Secret Note !", Toast.LENGTH_LONG).show();
                            }


                        }

                        if (id == R.id.nav_trash) {
                            Intent i = new Intent(getApplicationContext(), Trash_List.class);
                            startActivity(i);

                        }

                        if (id == R.id.nav_theame) {
                            Theme_Alert th = new Theme_Alert(MainActivity.this);
                            th.show();

                        }
                        if (id == R.id.nav_settings) {


                            Intent i = new Intent(getApplicationContext(), newSettings.class);
                            startActivity(i);

                        }
                        if (id == R.id.nav_likeonfb) {
                            // getFacebookPageURL gives an app deep link when the checked package
                            // is installed and enabled, and the web address otherwise. That link
                            // is opened with a view intent.
                            String geturl = getFacebookPageURL(MainActivity.this);
                            Log.e("geturl", geturl + "<<");
                            Intent iu = new Intent("android.intent.action.VIEW");
                            iu.setData(Uri.parse(geturl));
                            startActivity(iu);

                        }
                        if (id == R.id.nav_Feedback) {
                            Intent i = new Intent(getApplicationContext(), Feedback.class);
                            startActivity(i);

                        }
                        // Shares a fixed invitation text. The same text is used as the chooser
                        // title.
                        if (id == R.id.nav_share) {
                            Intent shareIntent = new Intent(
                                    Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Kindly Download Our Application Using : https://play.google.com/store/apps/details?id=co.quarotia.TeleNotes");
                            startActivity(Intent.createChooser(shareIntent,
                                    "Kindly Download Our Application Using : https://play.google.com/store/apps/details?id=co.quarotia.TeleNotes"));

                        }

                        return false;
                    }
                });
    }


    /**
     * On Android 6.0 and later, opens the system overlay-permission screen for this package when
     * drawing over other apps is not yet allowed. onActivityResult calls it again while the
     * permission is still missing.
     */
    public void testPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));

            startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
        }
    }


    /**
     * Returns the app deep link when the package queried in the try block is installed and
     * enabled, and the web URL otherwise. NameNotFoundException means the package is absent and
     * falls through to the web URL, and an installed but disabled package also gets the web URL.
     * Both version branches return the same link.
     */
    public String getFacebookPageURL(Context context) {
        String FACEBOOK_URL = "https://www.facebook.com/100000000000000";
        String FACEBOOK_PAGE_ID = "100000000000000";
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            boolean activated = packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
            if (activated) {
                if (versionCode >= 3002850) {
                    Log.e("in", "Facebookwebmodel");
                    return "fb://page/" + FACEBOOK_PAGE_ID;
                } else {
                    Log.e("in", "FBPAGE");
                    return "fb://page/" + FACEBOOK_PAGE_ID;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return FACEBOOK_URL;
    }


    /**
     * First launch only. It broadcasts the launcher's install-shortcut action with an intent that
     * starts SPALSH, with "duplicate" false so that a second copy is not requested, then records
     * isAppInstalled true and isservice false. apply updates the preference object at once and
     * writes to disk in the background.
     */
    private void CheckShortcut() {


        if (isAppInstalled == false) {
            Intent shortcutIntent = new Intent(getApplicationContext(),
                    SPALSH.class);

            shortcutIntent.setAction(Intent.ACTION_MAIN);
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutIntent
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent
                    .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            Intent intent4 = new Intent();
            intent4.putExtra("duplicate", false);
            intent4.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                    shortcutIntent);
            intent4.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                    getString(R.string.app_name));
            intent4.putExtra(
                    Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(
                            this,
                            R.mipmap.ic_launcher));
            intent4.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(intent4);

            SharedPreferences.Editor editor = appPreferences.edit();
            editor.putBoolean("isAppInstalled", true);
            editor.putBoolean("isservice", false);
            editor.apply();

        }
    }


    /**
     * Makes img_view cycle the layout when there are notes: 0 to 1 (three-column grid), 1 to 2
     * (two-column grid), and 2 back to 0 (list). Each step saves the new mode under "id", rebuilds
     * the adapter through setlayout, which drops any selection, and swaps the icon. With an empty
     * list, the button is made unclickable.
     */
    public void setlayoutview() {

        if (noteAdapter.getItemCount() != 0) {

            img_view.setClickable(true);
            Globleclass.setTouchEvent(img_view, MainActivity.this);

            img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("i----", "" + i);

                    if (i == 0) {


                        i = 1;
                        SharedPreferences.Editor editor = appPreferences.edit();
                        editor.putInt("id", 1);
                        editor.commit();
                        lay = 1;
                        setlayout(1, users);
                        Log.e("lay", "" + lay);
                        img_view.setImageResource(R.drawable.gride);

                        GridLayoutManager m = new GridLayoutManager(MainActivity.this, 3);
                        recyclerView.setLayoutManager(m);
                        recyclerView.setAdapter(noteAdapter);
                        noteAdapter.notifyDataSetChanged();
                        Log.e("In", "1stGride");
                    } else if (i == 1) {

                        i = 2;
                        SharedPreferences.Editor editor = appPreferences.edit();
                        editor.putInt("id", 2);
                        editor.commit();
                        lay = 1;
                        setlayout(1, users);
                        Log.e("lay", "" + lay);
                        img_view.setImageResource(R.drawable.biggride);
                        recyclerView.setLayoutManager(twoColumnManager);
                        recyclerView.setAdapter(noteAdapter);
                        noteAdapter.notifyDataSetChanged();
                        Log.e("In", "2stGride");

                    } else if (i == 2) {

                        i = 0;
                        SharedPreferences.Editor editor = appPreferences.edit();
                        editor.putInt("id", 0);
                        editor.commit();
                        lay = 0;
                        setlayout(0, users);
                        Log.e("lay", "" + lay);
                        img_view.setImageResource(R.drawable.list);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(noteAdapter);
                        noteAdapter.notifyDataSetChanged();
                        Log.e("In", "3list");

                    } else {
                        Log.e("In", "wrong");
                    }

                }

            });
        } else {
            img_view.setClickable(false);

        }

    }

    /**
     * With one note selected, this is that note's position. With several selected, it is the
     * position last tapped or long-pressed.
     */
    public void SetLong(int pos) {
        this.pos = pos;
        Log.e("pos,set", "" + pos);

    }

    public int getLong() {
        return this.pos;
    }


    /**
     * Applies the saved mode i at start-up with the same mapping as setlayoutview's listener,
     * without changing i or the stored preference. Any other value of i only logs and leaves the
     * adapter from onCreate in place.
     */
    private void list_Gride() {
        if (i == 0) {


            lay = 0;
            setlayout(0, users);
            Log.e("lay", "" + lay);

            img_view.setImageResource(R.drawable.list);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(noteAdapter);
            noteAdapter.notifyDataSetChanged();
            Log.e("HEAR 0", "HEAR 0");

        } else if (i == 1) {

            lay = 1;
            setlayout(1, users);
            Log.e("lay", "" + lay);

            img_view.setImageResource(R.drawable.gride);

            GridLayoutManager m = new GridLayoutManager(MainActivity.this, 3);
            recyclerView.setLayoutManager(m);
            recyclerView.setAdapter(noteAdapter);
            noteAdapter.notifyDataSetChanged();

            Log.e("HEAR 1", "HEAR 1");

        } else if (i == 2) {


            lay = 1;
            setlayout(1, users);
            Log.e("lay", "" + lay);
            img_view.setImageResource(R.drawable.biggride);
            recyclerView.setLayoutManager(twoColumnManager);
            recyclerView.setAdapter(noteAdapter);
            noteAdapter.notifyDataSetChanged();

            Log.e("HEAR 2", "HEAR 2");
        } else {
            Log.e("HEAR 111", "Wrong way bab!");
        }
    }

    /**
     * Asks for the two storage permissions on Android 6.0 and later. If some are missing and at
     * least one got a label in permissionsNeeded, an explanation dialog lists the labels and
     * requests the permissions on OK; otherwise the request goes out directly. For example, with
     * both missing and no rationale due, the message reads "You need to grant access to Storage,
     * Read Storage". Below 6.0, addPermission returns true without adding anything, so nothing is
     * asked.
     */
    private void initPermission() {
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Storage");
        if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionsNeeded.add("Read Storage");

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {

                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                // Labels after the first are appended with ", " between them.
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);

                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);

                                }
                            }
                        });
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);

            }
            return;
        }

    }


    /**
     * Every call replaces noteAdapter with a new MultiSelectRecyclerViewAdapter. That drops any
     * selection held by the old one, and recyclerView keeps showing the old adapter until
     * setAdapter is called again. lay 0 uses the row layout activity_view_record; any other value
     * uses the grid cell layout view_gride.
     */
    private void setlayout(int lay, ArrayList<User> users) {
        this.lay = lay;
        noteAdapter = noteAdapter;
        // Replacing users here keeps the list and the new adapter's data in step, so positions
        // from the new adapter index the right notes.
        this.users = users;
        if (lay == 0) {
            noteAdapter = new MultiSelectRecyclerViewAdapter(MainActivity.this, users, R.layout.activity_view_record, this);
        } else {
            noteAdapter = new MultiSelectRecyclerViewAdapter(MainActivity.this, users, R.layout.view_gride, this);
        }
    }

    /**
     * Returns lay, the value last passed to setlayout.
     */
    private int getlayout() {
        return this.lay;
    }


    /**
     * The sort listener is attached only inside the spinner's touch listener, and only when there
     * are at least two notes; with fewer, a snackbar explains instead. Returning false leaves the
     * touch to the spinner, so it still opens.
     */
    private void setsppiner() {

        getlay = getlayout();
        Log.e("getlay===========", "" + getlay);

        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (noteAdapter.getItemCount() == 0) {


                    Snackbar.make(v, "Can't Sort Empty List", Snackbar.LENGTH_LONG).show();
                } else if (noteAdapter.getItemCount() == 1) {


                    Snackbar.make(v, "For Sorting At least Need More then One Notes", Snackbar.LENGTH_LONG).show();
                } else {
                    // Each touch replaces the previous listener. Each choice reloads users with
                    // the matching query, rebuilds the adapter with the current lay and stores the
                    // position under "spi".
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                   int position, long id) {
                            // Position 0 is the header entry. It only stores 0 and leaves the list
                            // as it is.
                            if (position == 0) {
                                SharedPreferences.Editor editor = appPreferences.edit();
                                editor.putInt("spi", 0);
                                editor.commit();

                            }
                            if (position == 1) {


                                users = dbHandler.getAtoZUser();
                                setlayout(lay, users);
                                recyclerView.setAdapter(noteAdapter);
                                noteAdapter.notifyDataSetChanged();
                                SharedPreferences.Editor editor = appPreferences.edit();
                                editor.putInt("spi", 1);
                                editor.commit();

                            }

                            if (position == 2) {


                                users = dbHandler.getZtoA();
                                setlayout(lay, users);
                                recyclerView.setAdapter(noteAdapter);
                                noteAdapter.notifyDataSetChanged();
                                SharedPreferences.Editor editor = appPreferences.edit();
                                editor.putInt("spi", 2);
                                editor.commit();

                            }

                            if (position == 3) {

                                users = dbHandler.SortbyDate();
                                setlayout(lay, users);
                                recyclerView.setAdapter(noteAdapter);
                                noteAdapter.notifyDataSetChanged();
                                SharedPreferences.Editor editor = appPreferences.edit();
                                editor.putInt("spi", 3);
                                editor.commit();

                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });
                }

                return false;

            }
        });

    }

    /**
     * The home button opens the drawer in normal mode. In selection mode it leaves selection mode,
     * clears the adapter's selection and shows lintool2 again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            if (this.toolbar.getVisibility() == View.VISIBLE) {


                this.mDrawerLayout.openDrawer(GravityCompat.START);
            } else {
                haslongcli = false;
                this.toolbar1.setVisibility(View.GONE);
                this.toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(this.toolbar);
                Globleclass.dynamictheme(this);
                this.noteAdapter.clearSelection();
                this.noteAdapter.notifyDataSetChanged();
                this.noteAdapter.notifyDataSetChanged();
                Log.e("its", "hear options");


                this.lintool2.setVisibility(View.VISIBLE);
                this.lintool3.setVisibility(View.GONE);

            }

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Adds the permission to the list whenever it is not granted, and returns false only when it
     * is missing and shouldShowRequestPermissionRationale is false. On 6.0, for example, a denied
     * permission with a rationale due returns true and a never-asked one returns false. Below 6.0
     * it always returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Offers to open the overlay settings. OK forwards the given request code to
     * requestPermission; Cancel does nothing. The dialog cannot be dismissed any other way.
     */
    private void needPermissionDialog(final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You need to allow permission");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermission(requestCode);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The result comes back to onActivityResult with this request code.
     */
    private void requestPermission(int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));

        startActivityForResult(intent, requestCode);
    }

    /**
     * For the overlay request code, canDrawOverlays is checked again and the user is prompted
     * again if still denied. Request code 1000 with RESULT_OK only refreshes the adapter.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {

            if (!Settings.canDrawOverlays(this)) {
                // You don't have permission
                testPermission();

            }

        } else if (requestCode == 1000 && resultCode == RESULT_OK) {

            noteAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Public refresh hook. It acts only when an adapter exists and has items; notifyDataSetChanged
     * is followed by setAdapter, which rebinds the visible items.
     */
    public void Reload_apdter() {
        Log.e("in", "reload");
        if (noteAdapter != null) {
            if (noteAdapter.getItemCount() != 0) {
                noteAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(noteAdapter);
            }


        }
    }

    /**
     * Handles results for the storage request. Both permissions start as granted in the map and
     * are overwritten from the arrays, so one missing from the arrays counts as granted. For
     * example, results holding only a denied WRITE leave READ granted and show the "Some
     * Permission is Denied" toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {

            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {

                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for storage permissions
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted

                } else {
                    // Permission Denied
                    Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * In selection mode, a tap toggles that note and sets up the bars by the new count. Exactly
     * one selected shows lintool2 with pos set to that note; more than one shows lintool3 with pos
     * set to the tapped note; none returns to the normal toolbar. Outside selection mode, the tap
     * opens the note.
     */
    @Override
    public void onItemClicked(int position) {

        // Selection handling applies only after a long click has started selection mode and while
        // at least one note is selected. Once the last note is deselected, taps open notes again.
        if (isMultiple && noteAdapter.getSelectedItemCount() != 0) {

            toggleSelection(position);

            if (noteAdapter.getSelectedItemCount() != 0 && noteAdapter.getSelectedItemCount() == 1) {

                toolbar.setVisibility(View.GONE);
                toolbar1.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar1);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
                // With one note left selected, its position comes from the adapter, which can
                // differ from the tapped position. For example, with notes 2 and 5 selected,
                // tapping 5 leaves 2, so pos becomes 2.
                SetLong(noteAdapter.getSelectedItems().get(0));
                noteAdapter.notifyDataSetChanged();


                lintool2.setVisibility(View.VISIBLE);
                lintool3.setVisibility(View.GONE);
                Log.e("in", "l one");


            } else if (noteAdapter.getSelectedItemCount() > 1) {

                toolbar.setVisibility(View.GONE);
                toolbar1.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar1);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
                SetLong(position);
                noteAdapter.notifyDataSetChanged();
                lintool2.setVisibility(View.GONE);
                lintool3.setVisibility(View.VISIBLE);
                Log.e("in", "l More one");

            } else {
                Log.e("in", "l default");
                toolbar.setVisibility(View.VISIBLE);
                toolbar1.setVisibility(View.GONE);
                Globleclass.dynamictheme(this);

            }

        } else {

            // Not in selection mode. A secret note goes through Alert_Enter with To_Fullscreen, a
            // plain note opens EditNotes, and a checklist opens New_Full_Checklist with its items.
            toolbar.setVisibility(View.VISIBLE);
            toolbar1.setVisibility(View.GONE);
            Globleclass.dynamictheme(this);


            String stNo = (users.get(position).getNo());

            String stmsg = (users.get(position).getDescription());
            String stdate = (users.get(position).getDate());
            String sttime = (users.get(position).getTime());
            String stName = (users.get(position).getName());
            String stDur = (users.get(position).getDur());
            String stType = (users.get(position).getType());
            int islist = (users.get(position).getISLISt());
            Log.e("Value Of Sttitle", "" + stNo);
            Log.e("Value Of stmsg", "" + stmsg);
            Log.e("Value Of stdate", "" + stdate);
            Log.e("Value Of sttime", "" + sttime);
            Log.e("Value Of ID__", "" + users.get(position).getId() + "");

            Log.e("islist", "" + islist);

            if (users.get(position).getIssecret() == 2) {
                Log.e("in", "secret note");
                Alert_Enter alert = new Alert_Enter(MainActivity.this,
                        users.get(position).getId(), stNo, stmsg,
                        stdate, sttime, stName, stDur, stType, Globleclass.To_Fullscreen);
                alert.show();
            } else {


                if (islist == 0) {

                    // string value
                    Intent i = new Intent(MainActivity.this,
                            EditNotes.class);

                    // CLEAR_TOP removes activities above an existing instance of the target in
                    // this task.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("ID", (users.get(position).getId()));

                    i.putExtra("Number", stNo);
                    i.putExtra("MSg", stmsg);
                    i.putExtra("Date", stdate);
                    i.putExtra("Time", sttime);
                    i.putExtra("Name", stName);
                    i.putExtra("Dur", stDur);
                    i.putExtra("Type", stType);
                    i.putExtra("ISSecret", users.get(position).getIssecret());
                    startActivity(i);
                    // Set once a note is opened, after its screen has been started.
                    haslongcli = true;
                } else {


                    // string value to Array list
                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(stmsg.split("\u25cf")));

                    // A description made only of separators, such as "●", splits to an empty list,
                    // which this size check guards before the leading piece is dropped.
                    if (myList.size() != 0)
                        myList.remove(0);
                    Log.e("stmsg", stmsg);
                    Intent i = new Intent(MainActivity.this, New_Full_Checklist.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The item list goes in "test", the raw description in "joined" and the list
                    // flag in "ISLIST", alongside the note's identifying fields.
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("joined", stmsg);
                    i.putExtra("title", (users.get(position).getName()));
                    i.putExtra("ID", (users.get(position).getId()));
                    i.putExtra("From", "main");
                    i.putExtra("Number", (users.get(position).getNo()));
                    i.putExtra("ISSecret", users.get(position).getIssecret());

                    i.putExtra("Date", stdate);
                    i.putExtra("Time", sttime);
                    i.putExtra("Dur", stDur);
                    i.putExtra("Type", stType);
                    i.putExtra("ISLIST", islist);


                    startActivity(i);
                    haslongcli = true;

                }
            }
        }

    }

    /**
     * A long click toggles the note and enters selection mode. With one note selected, toolbar1
     * replaces toolbar and pos is that note. With more, lintool3 replaces lintool2 and pos is the
     * pressed position. If the toggle leaves nothing selected, the normal toolbar returns.
     */
    @Override
    public boolean onItemLongClicked(int position) {
        toggleSelection(position);
        isMultiple = true;


        if (noteAdapter.getSelectedItemCount() != 0 && noteAdapter.getSelectedItemCount() == 1) {
            Log.e("in", "long one");


            toolbar.setVisibility(View.GONE);
            toolbar1.setVisibility(View.VISIBLE);
            // On Android 5.0 and later, the status and navigation bars are recoloured with
            // long_status while notes are selected.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.long_status));
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.long_status));

            }
            setSupportActionBar(toolbar1);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            SetLong(noteAdapter.getSelectedItems().get(0));
            noteAdapter.notifyDataSetChanged();


        } else if (noteAdapter.getSelectedItemCount() > 1) {

            toolbar.setVisibility(View.GONE);
            toolbar1.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.long_status));
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.long_status));

            }

            setSupportActionBar(toolbar1);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            SetLong(position);
            noteAdapter.notifyDataSetChanged();

            lintool2.setVisibility(View.GONE);
            lintool3.setVisibility(View.VISIBLE);
            Log.e("in", "long More one");

        } else {
            Log.e("in", "long default");
            toolbar.setVisibility(View.VISIBLE);
            Globleclass.dynamictheme(this);
            toolbar1.setVisibility(View.GONE);

        }

        // Returning true reports the long click as handled to the adapter's listener.
        return true;
    }

    /**
     * Selection state lives in the adapter; this method only forwards the position.
     */
    private void toggleSelection(int position) {
        noteAdapter.toggleSelection(position);
    }

    /**
     * In normal mode, back leaves the screen. In selection mode it only leaves selection mode,
     * clearing the selection and restoring the normal toolbar and lintool2.
     */
    @Override
    public void onBackPressed() {
        if (toolbar.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            finish();
            Log.e("its", "finally");


        } else {
            super.onPause();
            haslongcli = false;
            toolbar1.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            Globleclass.dynamictheme(this);
            noteAdapter.clearSelection();
            noteAdapter.notifyDataSetChanged();
            noteAdapter.notifyDataSetChanged();

            lintool2.setVisibility(View.VISIBLE);
            lintool3.setVisibility(View.GONE);
            Log.e("its", "hear backpress");

        }

    }


}
