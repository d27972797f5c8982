/*
 * Shows the saved notes from DBHandler in a RecyclerView, lets the user switch between a list and
 * two grid layouts and sort by name or date, and keeps both choices in default SharedPreferences
 * under "id" and "spi". onCreate reads the saved state, asks for runtime and overlay permissions,
 * builds the adapter through setlayout, applies the saved view mode with list_Gride and the saved
 * sort index, and then wires the view toggle and the sort spinner. setlayout always replaces
 * noteAdapter with a new UsersAdapter, so each caller must then pass noteAdapter to
 * recyclerView.setAdapter before the change can show. The "isAppInstalled" preference controls a
 * first-run overlay and a launcher shortcut broadcast.
 */
package co.quarotia.TeleNotes;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.PendingIntent;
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
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.ConnectionDetector;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity_backup extends AppCompatActivity {
    final int[] to = {
            R.id.id,
            R.id.title,
            R.id.desc,
    };
    public static PendingIntent pendingIntent;
    /**
     * Request code for the overlay settings screen that testPermission opens; onActivityResult
     * acts only on this code.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD = 1234;
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD_MSG = 5678;
    /**
     * Default preferences for the app, holding the keys "isAppInstalled", "isservice", "id" (view
     * mode) and "spi" (sort position).
     */
    public static SharedPreferences appPreferences;
    TextView empty_view;
    ImageView img_menu, img_view;
    ImageView imlayview_user;
    /**
     * Replaced in onCreate by the session value stored under "SSS"; here it is only logged.
     */
    String checklog = "check";
    int viewMode = 0;
    RelativeLayout real_overlay;
    ImageView Img_openemail;
    TextView tvfloatingtext;
    Animation myAnimation;
    Spinner spinner;
    GridLayoutManager threeColumnManager, twoColumnManager;
    Toolbar toolbar;
    ArrayList<User> users = null;
    boolean isAppInstalled = false, isservise = false;
    UserSessionManager session;
    Boolean isInternetPresent = false, hasActive = false;
    ConnectionDetector cd;
    int spint = 0;
    private LinearLayoutManager layoutManager;
    private ListView listView;
    private DBHandler dbHandler;
    private SimpleCursorAdapter adapter;
    Button b;
    private RecyclerView recyclerView;
    UsersAdapter noteAdapter;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CALLLOG =  2;
    /**
     * Request code for the batched runtime permission request, matched in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * OK runs okListener; Cancel has no listener, so it only closes the dialog.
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
     * Holds readable labels for permissions that are not granted and have no rationale to show,
     * which includes a permission never asked for before; initPermission builds the dialog text
     * from it.
     */
    List<String> permissionsNeeded = new ArrayList<String>();
    /**
     * Holds every permission name that is not granted, whether or not it has a rationale; this
     * whole list is what gets requested.
     */
    final List<String> permissionsList = new ArrayList<String>();



    /**
     * On API 23 and higher, opens the system overlay settings for this package when drawing over
     * other apps is not allowed. The result comes back to onActivityResult, which calls this again
     * while it is still denied, so the screen opens again each time the user comes back without
     * granting.
     */
    public void testPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(MainActivity_backup.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * 0 picks the list row layout in setlayout; any other value picks the grid cell layout. Both
     * grid modes store 1.
     */
    public int lay = 0;
    /**
     * Snapshot of lay taken when setsppiner runs; it is only logged.
     */
    int getlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temppppp);

        // Turns off StrictMode thread checks, so disk or network work on the main thread is not
        // flagged. StrictMode exists from Gingerbread, which is why the check uses that version.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        testPermission();
        session = new UserSessionManager(getApplicationContext());
        myAnimation = AnimationUtils.loadAnimation(this, R.anim.textviewanim);
        appPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        isAppInstalled = appPreferences.getBoolean("isAppInstalled", false);
        Log.e("isAppInstalled---->>>>>", "" + isAppInstalled);
        isservise = appPreferences.getBoolean("isservice", false);
        // viewMode is the saved view mode (0–2) and spint is the saved sort position (0–3). Both
        // default to 0, which is the list view with date order.
        viewMode = appPreferences.getInt("id", 0);
        spint = appPreferences.getInt("spi", 0);
        Log.e("IIIIIIIIIII", "" + viewMode);
        Log.e("spint ----", "" + spint);

        // getUserDetails returns a map; "SSS" may be missing, in which case checklog becomes null
        // and is logged as "null".
        checklog = session.getUserDetails().get("SSS");
        Log.e("checklog", "" + checklog);
        // Runs before the views are built, so any rationale dialog opens over the screen while it
        // is still loading.
        initPermission();


        // Must follow the isAppInstalled read above. It saves isAppInstalled as true but does not
        // change the field, so on a first launch the overlay below still shows, and it is hidden
        // only from the next launch.
        CheckShortcut();


        // The formatted date is only logged.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        Log.e("DAte", date);

        dbHandler = new DBHandler(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        threeColumnManager = new GridLayoutManager(this, 3);
        // twoColumnManager is reused by both grid paths. The three-column grid is built fresh on each
        // switch instead of using threeColumnManager.
        twoColumnManager = new GridLayoutManager(this, 2);

        recyclerView = (RecyclerView) findViewById(R.id.usersList);
        recyclerView.setHasFixedSize(true);
        // The single linear manager that both the list branch of the toggle and list_Gride
        // reattach.
        layoutManager = new LinearLayoutManager(this);
        empty_view = (TextView) findViewById(R.id.empty_view);


        recyclerView.setLayoutManager(layoutManager);

        real_overlay = (RelativeLayout) findViewById(R.id.relativoverlay);
        imlayview_user = (ImageView) findViewById(R.id.imlayview_user);
        Img_openemail = (ImageView) findViewById(R.id.imcircle);
        tvfloatingtext = (TextView) findViewById(R.id.tvfloatText);
        img_view = (ImageView) findViewById(R.id.imlayview);
        img_menu = (ImageView) findViewById(R.id.imlayview_menu);
        // First load in date order. lay is still 0 here, so setlayout builds a list-row adapter.
        // noteAdapter is null until setlayout runs, so setlayout has to come before setAdapter.
        users = dbHandler.SortbyDate();
        Log.e("lay", "" + lay);
        setlayout(lay, users);
        recyclerView.setAdapter(noteAdapter);
        noteAdapter.notifyDataSetChanged();


        spinner = (Spinner) findViewById(R.id.spSort);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // The indexes match the saved "spi" value: 0 is the placeholder, 1 is A to Z, 2 is Z to A
        // and 3 is by date.
        categories.add("---Sort---");
        categories.add("By A to Z");
        categories.add("By Z to A");
        categories.add("By Date");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        // The count comes from the date-ordered load above, so an empty database hides the list
        // and skips applying the saved view mode and sort.
        if (noteAdapter.getItemCount() == 0) {
            // If the database is empty, just show empty view
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            // Applies the saved viewMode, which sets lay. The sort branches below pass that lay
            // back to setlayout, so they keep its row layout. For example, viewMode 2 and spint 1
            // give lay 1, a two-column manager and then an A to Z adapter with grid cells.
            list_Gride();
            // spint 0 and spint 3 both load date order; they differ only in which spinner entry is
            // shown.
            if (spint == 0) {
                // setSelection runs before setsppiner attaches a selection listener, so restoring
                // the saved position does not reload the list a second time.
                spinner.setSelection(0);
                users = dbHandler.SortbyDate();
                setlayout(lay, users);
                recyclerView.setAdapter(noteAdapter);
                noteAdapter.notifyDataSetChanged();
                Log.e("SPI_", "HEAR_0");
            }
            if (spint == 1) {
                spinner.setSelection(1);
                users = dbHandler.getAtoZUser();
                noteAdapter = new UsersAdapter(this, users, R.layout.activity_view_record);
                setlayout(lay, users);
                recyclerView.setAdapter(noteAdapter);
                noteAdapter.notifyDataSetChanged();
                Log.e("SPI_", "HEAR_1");
            }
            if (spint == 2) {
                spinner.setSelection(2);
                users = dbHandler.getZtoA();
                setlayout(lay, users);
                recyclerView.setAdapter(noteAdapter);
                noteAdapter.notifyDataSetChanged();
                Log.e("SPI_", "HEAR_2");
            }
            if (spint == 3) {
                spinner.setSelection(3);
                users = dbHandler.SortbyDate();
                setlayout(lay, users);
                recyclerView.setAdapter(noteAdapter);
                noteAdapter.notifyDataSetChanged();
                Log.e("SPI_", "HEAR_3");
            }
        }

        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity_backup.this, Globleclass.TOASGENERAL, Toast.LENGTH_SHORT).show();
            }
        });

        Log.e("->i", "" + viewMode);
        // The toggle is wired only when notes exist, and the spinner listener is set up after the
        // adapter is final for this launch.
        setlayoutview();
        setsppiner();

        // Uses the field read before CheckShortcut, so it shows the overlay on the first launch
        // even though the preference has already been changed.
        if (!isAppInstalled) {
            real_overlay.setVisibility(RelativeLayout.VISIBLE);

            // commit writes both flags synchronously before this activity is launched again with
            // CLEAR_TOP, so the new onCreate reads isAppInstalled as true and hides the overlay.
            Img_openemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor edito = appPreferences.edit();
                    edito.putBoolean("isAppInstalled", true);
                    edito.putBoolean("isservice", true);
                    edito.commit();
                    Toast.makeText(MainActivity_backup.this, Globleclass.TOASGENERAL, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(MainActivity_backup.this, MainActivity_backup.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);


                }
            });

            tvfloatingtext.startAnimation(myAnimation);
        } else {
            real_overlay.setVisibility(RelativeLayout.GONE);
        }
        Globleclass.setTouchEvent(imlayview_user, MainActivity_backup.this);
        Globleclass.setTouchEvent(img_menu, MainActivity_backup.this);
        imlayview_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity_backup.this, Globleclass.TOASGENERAL, Toast.LENGTH_LONG).show();

            }
        });


    }

    /**
     * On first run, broadcasts the launcher install-shortcut intent with a MAIN intent for this
     * activity, the app name and the launcher icon. It then saves isAppInstalled as true and
     * isservice as false with apply, which writes asynchronously. Nothing happens once the flag is
     * set.
     */
    private void CheckShortcut() {
        if (!isAppInstalled) {
            Intent shortcutIntent = new Intent(getApplicationContext(),
                    MainActivity_backup.class);

            shortcutIntent.setAction(Intent.ACTION_MAIN);
            Intent addIntent = new Intent();
            addIntent
                    .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
            addIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(
                            getApplicationContext(), R.mipmap.ic_launcher));

            addIntent.putExtra("duplicate", false);  //may it's already there so don't duplicate
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(addIntent);

            SharedPreferences.Editor mEdit1 = appPreferences.edit();
            mEdit1.putBoolean("isAppInstalled", true);
            mEdit1.putBoolean("isservice", false);
            mEdit1.apply();
        }

    }

    /**
     * The item count is checked once, at setup. If there are no notes, the toggle stays
     * unclickable and gets no listener until the activity is created again.
     */
    private void setlayoutview() {
        if (noteAdapter.getItemCount() != 0) {
            img_view.setClickable(true);
            Globleclass.setTouchEvent(img_view, MainActivity_backup.this);
            img_view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.e("i----", "" + viewMode);
                    // Each tap cycles viewMode through 0 → 1 → 2 → 0 and saves it under "id": 0 is
                    // the list, 1 is a three-column grid, 2 is a two-column grid. Both grids set lay
                    // to 1, so they share the grid cell layout and differ only in span count.
                    if (viewMode == 0) {
                        viewMode = 1;
                        SharedPreferences.Editor editor = appPreferences.edit();
                        editor.putInt("id", 1);
                        editor.commit();
                        lay = 1;
                        setlayout(lay, users);
                        Log.e("lay", "" + lay);
                        img_view.setImageResource(R.drawable.gride);
                        // Each switch to mode 1 builds a new three-column manager. The two-column
                        // and list managers are fields that get reattached.
                        GridLayoutManager threeColumnManager = new GridLayoutManager(MainActivity_backup.this, 3);
                        recyclerView.setLayoutManager(threeColumnManager);
                        recyclerView.setAdapter(noteAdapter);
                        noteAdapter.notifyDataSetChanged();
                        Log.e("In", "1stGride");

                    } else if (viewMode == 1) {
                        viewMode = 2;
                        SharedPreferences.Editor mEditor = appPreferences.edit();
                        mEditor.putInt("id", 2);
                        mEditor.commit();

                        lay = 1;
                        setlayout(lay, users);
                        Log.e("lay", "" + lay);
                        img_view.setImageResource(R.drawable.biggride);
                        recyclerView.setLayoutManager(twoColumnManager);
                        recyclerView.setAdapter(noteAdapter);
                        noteAdapter.notifyDataSetChanged();
                        Log.e("In", "2stGride");

                    } else if (viewMode == 2) {
                        viewMode = 0;
                        SharedPreferences.Editor mEditor = appPreferences.edit();
                        mEditor.putInt("id", 0);
                        mEditor.commit();
                        lay = 0;
                        setlayout(lay, users);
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
        } else if (noteAdapter.getItemCount() == 0) {
            img_view.setClickable(false);
        }


    }

    /**
     * Applies the current viewMode without advancing or saving it. It uses the same layout, icon
     * and manager for each mode as the toggle, so a restored mode looks the same as one picked by
     * tapping.
     */
    private void list_Gride() {
        if (viewMode == 0) {
            lay = 0;
            setlayout(lay, users);
            Log.e("lay", "" + lay);
            img_view.setImageResource(R.drawable.list);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(noteAdapter);
            noteAdapter.notifyDataSetChanged();
            Log.e("HEAR 0", "HEAR 0");
        } else if (viewMode == 1) {
            lay = 1;
            setlayout(lay, users);
            Log.e("lay", "" + lay);
            img_view.setImageResource(R.drawable.gride);
            GridLayoutManager threeColumnManager = new GridLayoutManager(MainActivity_backup.this, 3);
            recyclerView.setLayoutManager(threeColumnManager);
            recyclerView.setAdapter(noteAdapter);
            noteAdapter.notifyDataSetChanged();
            Log.e("HEAR 1", "HEAR 1");
        } else if (viewMode == 2) {
            lay = 1;
            setlayout(lay, users);
            Log.e("lay", "" + lay);
            img_view.setImageResource(R.drawable.biggride);
            recyclerView.setLayoutManager(twoColumnManager);
            recyclerView.setAdapter(noteAdapter);
            noteAdapter.notifyDataSetChanged();
            Log.e("HEAR 2", "HEAR 2");

        } else {
            // A saved viewMode outside 0–2 leaves lay and the adapter from the earlier setlayout
            // call unchanged.
            Log.e("HEAR 111", "Wrong way bab!");
        }
    }

    /**
     * Requests READ_PHONE_STATE, READ_CALL_LOG and READ_CONTACTS. On a fresh install with none
     * granted, all three labels are collected, so the dialog reads "You need to grant access to
     * Phone State, Call Log, Contact". If each was denied before, none is labeled and the request
     * is made directly. Below API 23 both lists stay empty and nothing happens.
     */
    private void initPermission() {

        if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE))
            permissionsNeeded.add("Phone State");
        if (!addPermission(permissionsList, Manifest.permission.READ_CALL_LOG))
            permissionsNeeded.add("Call Log");
        if (!addPermission(permissionsList, Manifest.permission.READ_CONTACTS))
            permissionsNeeded.add("Contact");

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                // Joins the labels after the first one with ", ".
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                }
                            }
                        });
                // Returns early so the direct request below does not fire as well as the one
                // behind the dialog's OK button.
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        }

    }

    /**
     * Stores lay and users in the fields and builds a new adapter, using activity_view_record for
     * lay 0 and view_gride otherwise. It does not attach the adapter or change the layout manager;
     * callers do that.
     */
    private void setlayout(int lay, ArrayList<User> users) {
        this.lay = lay;
        noteAdapter = noteAdapter;
        this.users = users;
        if (lay == 0) {
            noteAdapter = new UsersAdapter(this, users, R.layout.activity_view_record);
        } else {
            noteAdapter = new UsersAdapter(this, users, R.layout.view_gride);
        }
    }

    private int getlayout() {
        return lay;
    }


    /**
     * The touch listener checks the current adapter's count on every touch. With 0 or 1 notes it
     * shows a Snackbar and adds no selection handling. With two or more, it installs a new
     * OnItemSelectedListener on each touch. Returning false lets the spinner still handle the
     * touch and open its dropdown.
     */
    private void setsppiner() {
        getlay = getlayout();
        Log.e("getlay===========", "" + getlay);
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
            public boolean onTouch(View v, MotionEvent event) {
                if (noteAdapter.getItemCount() == 0) {
                    Snackbar.make(v, "Can't Sort Empty List", Snackbar.LENGTH_LONG).show();
                } else if (noteAdapter.getItemCount() == 1) {
                    Snackbar.make(v, "For Sorting At least Need More then One Notes", Snackbar.LENGTH_LONG).show();
                } else {

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long idx) {
                            // Saves the placeholder position without reloading, so the list keeps
                            // its current order until the next launch, which loads date order.
                            if (position == 0) {
                                SharedPreferences.Editor mEdit1 = appPreferences.edit();
                                mEdit1.putInt("spi", 0);
                                mEdit1.commit();
                            }
                            // Each sort branch reloads from the database, rebuilds the adapter
                            // with the current lay, so the row layout and layout manager stay the
                            // same, attaches it, and saves the position with commit.
                            if (position == 1) {

                                users = dbHandler.getAtoZUser();

                                noteAdapter = new UsersAdapter(MainActivity_backup.this, users, R.layout.activity_view_record);
                                setlayout(lay, users);
                                recyclerView.setAdapter(noteAdapter);
                                noteAdapter.notifyDataSetChanged();

                                SharedPreferences.Editor mEditor1 = appPreferences.edit();
                                mEditor1.putInt("spi", 1);
                                mEditor1.commit();

                            }
                            if (position == 2) {

                                users = dbHandler.getZtoA();
                                setlayout(lay, users);
                                recyclerView.setAdapter(noteAdapter);
                                noteAdapter.notifyDataSetChanged();

                                SharedPreferences.Editor mEditor2 = appPreferences.edit();
                                mEditor2.putInt("spi", 2);
                                mEditor2.commit();
                            }

                            if (position == 3) {

                                users = dbHandler.SortbyDate();
                                setlayout(lay, users);
                                recyclerView.setAdapter(noteAdapter);
                                noteAdapter.notifyDataSetChanged();

                                SharedPreferences.Editor mEditor3 = appPreferences.edit();
                                mEditor3.putInt("spi", 3);
                                mEditor3.commit();

                            }
                        }

                        // Leaves the list and the saved position unchanged.
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });


                }
                return false;
            }
        });

    }

    /**
     * Adds the permission to the list whenever it is not granted on API 23 and higher. It returns
     * false only when, in addition, no rationale should be shown, which tells initPermission to
     * add a label. Below API 23 it always returns true and adds nothing.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        return true;
    }

    /**
     * A dialog the user cannot cancel by tapping outside it. OK opens the overlay settings and
     * tags the result with requestCode; Cancel only closes it.
     */
    private void needPermissionDialog(final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You need to allow permission");
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission(requestCode);
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Opens the overlay settings screen for this package. onActivityResult acts on the result only
     * if requestCode equals ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE.
     */
    private void requestPermission(final int requestCode) {
        final Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    /**
     * canDrawOverlays needs API 23, so the method is marked with that target.
     */
    @TargetApi(23)
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {

            if (!Settings.canDrawOverlays(this))
                testPermission();
        }


    }

    /**
     * The map is first filled with GRANTED for all three permissions, so any permission that was
     * already granted and left out of the request counts as granted. The real results then
     * overwrite those entries. For example, if only READ_CALL_LOG was requested and denied, the
     * check fails and the toast shows. If the request is cancelled, the arrays are empty and no
     * toast shows.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                // Initial

                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CALL_LOG, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // When all three are granted, nothing further happens.
                if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        ) {


                } else {

                    Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT)
                            .show();
                    // Permission Denied
                }
            }
            break;
            // Request codes this activity does not handle go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

}
