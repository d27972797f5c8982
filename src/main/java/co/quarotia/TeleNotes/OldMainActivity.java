/*
 * Shows the saved notes in a RecyclerView, either as a list or as a three- or two-column grid, in
 * the sort order chosen last, and handles the actions on them. onCreate loads the notes from
 * DBHandler and reads the saved layout mode ("id") and sort ("spi") from
 * MainActivity.appPreferences. It builds the adapter through setlayout, and each call must be
 * followed by setAdapter. A tap opens a note in EditNotes or New_Full_Checklist, or opens a
 * password dialog for secret notes. A long press enters a selection mode: it swaps toolbar for
 * toolbar1 and records the position through SetLong, which the delete, pin and options buttons
 * read back with getLong. The static haslongcli flag tracks that mode. Deleting a note or changing
 * its font restarts the activity so the list reloads. The activity also requests the phone, call
 * log and contacts permissions, and keeps sending the user to the overlay settings screen until
 * drawing over other apps is allowed.
 */
package co.quarotia.TeleNotes;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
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
import co.quarotia.TeleNotes.Globle.RecyclerItemClickListener;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose fields hold the shared list state. users is the list the adapter shows and that
 * every position lookup reads, noteAdapter is the adapter currently built, and pos is the index of
 * the last long-pressed note.
 */
public class OldMainActivity extends AppCompatActivity {
	public static PendingIntent pendingIntent;
	/**
	 * Request code passed to requestPermissions in initPermission and matched in
	 * onRequestPermissionsResult.
	 */
	private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

	/**
	 * Readable names of permissions that are missing and have no rationale to show; if this list
	 * is not empty, initPermission shows a dialog before requesting.
	 */
	List
			<String> permissionsNeeded = new ArrayList<String>();

	/**
	 * Manifest names of every permission not yet granted, filled by addPermission and passed as
	 * the array to requestPermissions.
	 */
	final List
			<String> permissionsList = new ArrayList<String>();
	/**
	 * Overwritten in onCreate with the session value under the key SSS, which is null when the
	 * session map has no such entry.
	 */
	String checklog = "check";
	private DBHandler dbHandler;
	private RecyclerView recyclerView;
	/**
	 * Saved view mode under the preference key id: 0 is the linear list, 1 the three-column grid
	 * and 2 the two-column grid. The layout toggle cycles it 0, 1, 2, 0.
	 */
	int layoutMode =0;
	final int[] viewIds = {R.id.id , R.id.title, R.id.desc};
	Toolbar toolbar;
	Toolbar toolbar1;
	/**
	 * Notes currently shown, in the current sort order. Every click handler indexes it with an
	 * adapter position, so it has to be replaced together with the adapter.
	 */
	ArrayList
			<User> users = null;
	UsersAdapter noteAdapter;
	ImageView imdelete;
	private LinearLayoutManager layoutManager;
	GridLayoutManager threeColumnManager;
	GridLayoutManager twoColumnManager;

	/**
	 * Row layout selector for setlayout: 0 picks the list row and 1 the grid cell. Both grid modes
	 * use 1.
	 */
	public int  lay = 0 ;
	/**
	 * Saved sort choice under the key spi, from 0 to 3, matching the spinner positions.
	 */
	int spint = 0;

	TextView empty_view;
	/**
	 * Static selection-mode flag. A long press sets it, and so does opening a note, so the next
	 * tap only leaves selection mode and does not open a note. Being static, it outlives any
	 * single instance of the activity.
	 */
	public static boolean haslongcli = false;

	private DrawerLayout mDrawerLayout;

	/**
	 * False until the first-run overlay is dismissed; read from the preference isAppInstalled.
	 */
	boolean isAppInstalled = false;

	boolean isservise  =false;

	// Session class instance
	UserSessionManager session;

	/**
	 * Request code that testPermission uses for the overlay settings screen; onActivityResult acts
	 * only on this code.
	 */
	public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
	public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD = 1234;
	public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD_MSG = 5678;


	Animation myAnimation;

	/**
	 * Copy of lay taken when setsppiner runs.
	 */
	int getlay;

	ImageView img_menu,img_view,Img_openemail,imlayview_user;
	LinearLayout linDefault,linLong;
	ImageView imPin,imMenu2;
	Spinner spinner;

	Button mainButton;

	/**
	 * Adapter position of the last long-pressed note, written by SetLong and read by getLong. It
	 * stays 0 until the first long press.
	 */
	int pos;

	RelativeLayout real_overlay;
	TextView tvfloatingtext;

	Boolean isInternetPresent = false;
	ConnectionDetector cd;

	private ListView listView;
	private SimpleCursorAdapter adapter;

	private static final int PERMISSION_REQUEST_CODE = 1;
	private static final int PERMISSION_REQUEST_CALLLOG = 2;
	Boolean hasActive = false;

	/**
	 * Font code chosen in the font dialog: 1, 0 or 2 for the first, second and third radio button.
	 * As a field it starts at 0 and keeps the last choice across dialogs.
	 */
	int input;

	/**
	 * Sets up the whole screen in order: permissions, toolbar and drawer, saved preferences, the
	 * note list with its layout and sort, then every button. The adapter must exist before the
	 * empty check, setlayoutview and setsppiner, because each of them calls
	 * noteAdapter.getItemCount().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sliding_home);

		// permitAll lets this thread do disk and network work without StrictMode reporting it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Opens the overlay settings screen right away when drawing over other apps is not yet
		// allowed.
		testPermission();

		toolbar =(Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null){
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
		}

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);

		// Session class instance
		session = new UserSessionManager(getApplicationContext());

		myAnimation = AnimationUtils.loadAnimation(OldMainActivity.this, R.anim.textviewanim);

		// MainActivity.appPreferences is a static field that must already be set when this
		// activity is created.
		isAppInstalled = MainActivity.appPreferences.getBoolean("isAppInstalled", false);
		Log.e("isAppInstalled---->>>>>", ""+ isAppInstalled);

		isservise = MainActivity.appPreferences.getBoolean("isservice", false);

		// Both values default to 0 when nothing has been saved, meaning the list layout and the
		// first spinner entry.
		layoutMode =	MainActivity.appPreferences.getInt("id",0);
		spint = MainActivity.appPreferences.getInt("spi",0);

		Log.e("IIIIIIIIIII",""+layoutMode);
		Log.e("spint ----",""+spint);

		initNavigationDrawer();



        // get user data from session
		HashMap
				<String, String> user = session.getUserDetails();

		// Null when the session has no SSS entry; the value is only logged here.
		checklog = user.get("SSS");
		Log.e("checklog", "" + checklog);


		// Shows the rationale dialog or the system request for any runtime permission still
		// missing.
		initPermission();


	

		// Today's date as day/month/year, used only for the log line below.
		String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

		Log.e("DAte",""+date);
		dbHandler = new DBHandler(this);

		FloatingActionButton fab = (FloatingActionButton)findViewById( R.id.fab );


		// Only twoColumnManager is reused; the three-column mode builds a fresh GridLayoutManager
		// each time it is applied.
		threeColumnManager = new GridLayoutManager(this,3);
		twoColumnManager = new GridLayoutManager(this,2);


		recyclerView = ( RecyclerView )findViewById( R.id.usersList );
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager( this );
		empty_view = (TextView) findViewById(R.id.empty_view);

		// Starts with the linear manager; list_Gride swaps in a grid when the saved mode calls for
		// one.
		recyclerView.setLayoutManager(layoutManager);

		real_overlay = (RelativeLayout)findViewById(R.id.relativoverlay);
		imlayview_user = (ImageView)findViewById(R.id.imlayview_user);
		Img_openemail = (ImageView)findViewById(R.id.imcircle);
		tvfloatingtext = (TextView)findViewById(R.id.tvfloatText);

		img_view = (ImageView)findViewById(R.id.imlayview);
		img_menu = (ImageView)findViewById(R.id.imlayview_menu);
		linDefault = (LinearLayout)findViewById(R.id.linlay_def);
		linLong = (LinearLayout)findViewById(R.id.liner2);
		imPin = (ImageView)findViewById(R.id.im_pin);
		imMenu2 = (ImageView)findViewById(R.id.im_menu2);

		 imdelete = (ImageView)findViewById(R.id.imdelete);

		linDefault.setVisibility(View.VISIBLE);


		toolbar1 = (Toolbar)findViewById(R.id.toolbar1);

		// setlayout replaces noteAdapter, so setAdapter has to come after it or the list keeps the
		// previous adapter.
		users = dbHandler.SortbyDate();
		// lay is still 0 here, so this first adapter always uses the list row. When the saved mode
		// is a grid and the list is not empty, list_Gride rebuilds it.
		Log.e("lay",""+lay);
		setlayout(lay,users);
		recyclerView.setAdapter(noteAdapter);
		noteAdapter.notifyDataSetChanged();

		spinner = (Spinner) findViewById(R.id.spSort);

		// Spinner Drop down elements
		List
				<String> categories = new ArrayList
				<String>();

		// The order of these entries fixes the spinner positions 0 to 3 that spint and the spi
		// preference store.
		categories.add("---Sort---");
		categories.add("By A to Z");
		categories.add("By Z to A");
		categories.add("By Date");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);

			  // An empty list hides the RecyclerView and skips the layout, the sort restore and
			  // the item listeners, so taps and long presses are only wired when there are notes
			  // at creation time.
			  if (noteAdapter.getItemCount() == 0){
			recyclerView.setVisibility(View.GONE);
			empty_view.setVisibility(View.VISIBLE);
		}else {
			  recyclerView.setVisibility(View.VISIBLE);
			  empty_view.setVisibility(View.GONE);
			  // Applies the saved layout first, so lay is correct before the sort branches rebuild
			  // the adapter with it.
			  list_Gride();
			  // Restores the saved sort before any spinner listener exists, since setsppiner only
			  // attaches one on touch. Positions 0 and 3 both load the date order.
			  if(spint == 0){
				  spinner.setSelection(0);
				  users = dbHandler.SortbyDate();
				  setlayout(lay,users);
				  recyclerView.setAdapter(noteAdapter);

				  noteAdapter.notifyDataSetChanged();
				  Log.e("SPI_","HEAR_0");

			  }else if (spint == 1){
				  spinner.setSelection(1);
				  users = dbHandler.getAtoZUser();
				  noteAdapter = new UsersAdapter(OldMainActivity.this,users,R.layout.activity_view_record);
				  // setlayout builds the adapter that is attached next, using the current lay, in
				  // place of the one made on the previous line.
				  setlayout(lay,users);
				  recyclerView.setAdapter(noteAdapter);
				  noteAdapter.notifyDataSetChanged();
				  Log.e("SPI_","HEAR_1");

			  }else if (spint == 2){
				  spinner.setSelection(2);
				  users = dbHandler.getZtoA();
				  setlayout(lay,users);
				  recyclerView.setAdapter(noteAdapter);
				  noteAdapter.notifyDataSetChanged();
				  Log.e("SPI_","HEAR_2");

			  }else if (spint == 3){
				  spinner.setSelection(3);
				  users = dbHandler.SortbyDate();
				  setlayout(lay,users);
				  recyclerView.setAdapter(noteAdapter);
				  noteAdapter.notifyDataSetChanged();
				  Log.e("SPI_","HEAR_3");

			  }
			  //click listner for reyclerview
			  recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OldMainActivity.this, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
				  @Override
				  public void onItemClick(View view, int position) {
					  String stNo = users.get(position).getNo();
					  String stmsg = users.get(position).getDescription();
					  String stdate = users.get(position).getDate();
					  String sttime = users.get(position).getTime();
					  String stName = users.get(position).getName();
					  String stDur = users.get(position).getDur();
					  String stType = users.get(position).getType();
					  int islist = users.get(position).getISLISt();
					  Log.e("Value Of Sttitle", "" + stNo);
					  Log.e("Value Of stmsg", "" + stmsg);
					  Log.e("Value Of stdate", "" + stdate);
					  Log.e("Value Of sttime", "" + sttime);
					  Log.e("Value Of ID__", "" + users.get(position).getId());
					  Log.e("islist",""+islist);

					  // Outside selection mode a tap opens the note; inside it, the tap only ends
					  // selection mode.
					  if (haslongcli == false){

						  // Issecret value 2 marks a secret note: the password dialog is shown
						  // with To_Fullscreen instead of opening the note directly.
						  if (users.get(position).getIssecret() == 2){

							  Log.e("in","secret note");
							  Alert_Enter alert_enter = new Alert_Enter(OldMainActivity.this,users.get(position).getId(),stNo,stmsg,stdate,sttime,stName,stDur,stType,Globleclass.To_Fullscreen);
							  alert_enter.show();

						  }else{
							  // ISLISt 0 is a plain text note; any other value is treated as a
							  // checklist.
							  if (islist == 0){

								  Intent i = new Intent(OldMainActivity.this, EditNotes.class);
								  i.putExtra("ID",users.get(position).getId());
								  i.putExtra("Number", stNo);
								  i.putExtra("MSg", stmsg);
								  i.putExtra("Date", stdate);
								  i.putExtra("Time", sttime);
								  i.putExtra("Name", stName);
								  i.putExtra("Dur", stDur);
								  i.putExtra("Type", stType);
								  // From tells the editor that the note was opened from this
								  // screen.
								  i.putExtra("From", "main");
								  startActivity(i);
								  // Stays true while the editor is open, so the first tap after
								  // coming back restores the main toolbar instead of opening a
								  // note.
								  haslongcli = true;

							  }else{

								  List
										  <String> myList = new ArrayList
										          <String>(Arrays.asList( stmsg.split ("\u22c6") ) );
								  myList.remove(0);

								  Intent i = new Intent(OldMainActivity.this, New_Full_Checklist.class);

								  // The cast holds because myList was built as an ArrayList.
								  i.putStringArrayListExtra("test", (ArrayList<String>) myList);
								  i.putExtra("joined",stmsg);
								  i.putExtra("title",users.get(position).getName());
								  i.putExtra("ID",users.get(position).getId());
								  i.putExtra("From","main");
								  startActivity(i);

								  haslongcli = true;
							  }
						  }

					  }else{

						  haslongcli = false;

						  toolbar.setVisibility(View.VISIBLE);
						  toolbar1.setVisibility(View.GONE);
						  noteAdapter.notifyDataSetChanged();
						  // Keeps the global position at the last long-pressed index while leaving
						  // selection mode.
						  Globleclass.globalPosition = getLong();
						  // notify set data
						  noteAdapter.notifyDataSetChanged();
						  Log.e("yo", "heaer long");

					  }
				  }

				  @Override
				  public void onLongItemClick(View view, int position) {

					  // A long press starts selection mode on the pressed note and swaps to
					  // toolbar1.
					  haslongcli = true;
					  toolbar.setVisibility(View.GONE);
					  toolbar1.setVisibility(View.VISIBLE);

					  // toolbar1 becomes the action bar, so its home button leaves selection mode
					  // through onOptionsItemSelected.
					  setSupportActionBar(toolbar1);
					  if (getSupportActionBar() != null) {
						  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
						  getSupportActionBar().setDisplayShowHomeEnabled(true);

					  }

					  // Stored both here and in Globleclass.globalPosition; the delete, pin and
					  // options handlers read it back with getLong.
					  SetLong(position);
					  noteAdapter.notifyDataSetChanged();
					  Globleclass.globalPosition = position;

					  // notify set data
					  noteAdapter.notifyDataSetChanged();

				  }
			  }));
		  }
		  // Deletes the selected note. It leaves selection mode first, then acts on the position
		  // stored by the last long press, which is 0 if there has been none.
		  imdelete.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View view) {
				  haslongcli = false;
				  toolbar1.setVisibility(View.GONE);
				  toolbar.setVisibility(View.VISIBLE);
				  setSupportActionBar(toolbar);
				  noteAdapter.notifyDataSetChanged();

				  final int pos = getLong();

				  final String stNo = users.get(pos).getNo();
				  final String stmsg = users.get(pos).getDescription();
				  final String stdate = users.get(pos).getDate();
				  final String sttime = users.get(pos).getTime();
				  final String stName = users.get(pos).getName();
				  final String stDur = users.get(pos).getDur();
				  final String stType = users.get(pos).getType();
				  users.get(pos).getISLISt();

				  // Secret notes go through the password dialog with To_Delete instead of the
				  // confirmation below.
				  if (users.get(pos).getIssecret() == 2){

					  Alert_Enter alert_enter = new Alert_Enter(OldMainActivity.this,users.get(pos).getId(),stNo,stmsg,stdate,sttime,stName,stDur,stType,Globleclass.To_Delete);
					  alert_enter.show();

				  }else{
					  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OldMainActivity.this);
					  alertDialogBuilder.setMessage("Are you sure,You Want to Delete?");
					  alertDialogBuilder.setPositiveButton("yes",
							  new DialogInterface.OnClickListener() {
								  public void onClick(DialogInterface arg0, int arg1) {


									  // Deletes the note by its id, then restarts this activity
									  // with animations turned off so the list reloads from the
									  // database.
									  dbHandler.deleteContact(users.get(pos).getId());

									  Intent i = new Intent(OldMainActivity.this, OldMainActivity.class);

									  OldMainActivity.this.overridePendingTransition(0, 0);
									  i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
									  OldMainActivity.this.finish();
									  OldMainActivity.this.overridePendingTransition(0, 0);

									  startActivity(i);
									  Log.e("getId in the--->>", "" + users.get(pos).getId());

								  }
							  });

					  // No just closes the dialog.
					  alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog,int which) {
						  }
					  });

					  AlertDialog alertDialog = alertDialogBuilder.create();
					  alertDialog.show();

				  }

			  }
		  });

		// The overflow menu does nothing on an empty list; its only handled entry opens
		// MultiDelete.
		img_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (noteAdapter.getItemCount() == 0){
					Log.e("Emptyrecyclre","Cant Click");
				}else{
					PopupMenu popupMenu = new PopupMenu(OldMainActivity.this,img_menu);
					popupMenu.getMenuInflater().inflate(R.menu.popup_menu,popupMenu.getMenu());
					popupMenu.show();
					popupMenu.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener(){

						@Override
						public boolean onMenuItemClick(MenuItem item) {
							if (item.getItemId() == R.id.one){

								Intent i = new Intent(OldMainActivity.this, MultiDelete.class);
								startActivity(i);

							}
							return true;
						}
					});
				}

			}
		});

		// Pins the selected note to the status bar through the PinNotofication service.
		imPin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				haslongcli = false;
				toolbar1.setVisibility(View.GONE);
				toolbar.setVisibility(View.VISIBLE);
				setSupportActionBar(toolbar);
				noteAdapter.notifyDataSetChanged();

				final int pos = getLong();

				final String stNo = users.get(pos).getNo();
				final String stmsg = users.get(pos).getDescription();
				final String stdate = users.get(pos).getDate();
				final String sttime = users.get(pos).getTime();
				final String stName = users.get(pos).getName();
				final String stDur = users.get(pos).getDur();
				final String stType = users.get(pos).getType();
				final int islist = users.get(pos).getISLISt();
				
				Log.e("Value Of Sttitle", "" + stNo);
				Log.e("Value Of stmsg", "" + stmsg);
				Log.e("Value Of stdate", "" + stdate);
				Log.e("Value Of sttime", "" + sttime);
				Log.e("Value Of ID__", "" + users.get(pos).getId());
				Log.e("dd", "" + islist);

				// When the service is already running, its static id tells which note is pinned,
				// and pinning that same note again only shows a toast.
				if (Globleclass.isMyServiceRunning(PinNotofication.class,getApplicationContext())){

					Log.e("IN","Running already");

					// Integer.parseInt throws NumberFormatException if the note id is not a
					// decimal number.
					if (PinNotofication.id ==  Integer.parseInt(users.get(pos).getId()) ){

						Toast.makeText(getApplicationContext(), "Already This Note is Pinned On Statusbar !",Toast.LENGTH_LONG).show();

					}else if (users.get(pos).getIssecret() == 2){

						Log.e("in","secret note");

						Alert_Enter alert_enter = new Alert_Enter(OldMainActivity.this,users.get(pos).getId(),stNo,stmsg,stdate,sttime,stName,stDur,stType,Globleclass.To_Pinto_stats);
						alert_enter.show();

					}else{
						// The action string and the extras are the service's input. YID is the
						// numeric form of ID, and ISLIST passes the checklist flag.
						Intent serviceIntent = new Intent(OldMainActivity.this, PinNotofication.class);
						serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
						serviceIntent.putExtra("YID", Integer.parseInt(users.get(pos).getId()));
						serviceIntent.putExtra("ID",users.get(pos).getId());
						serviceIntent.putExtra("Number",stNo);
						serviceIntent.putExtra("MSg",stmsg);
						serviceIntent.putExtra("Date", stdate);
						serviceIntent.putExtra("Time", sttime);
						serviceIntent.putExtra("Name", stName);
						serviceIntent.putExtra("Dur", stDur);
						serviceIntent.putExtra("Type", stType);
						serviceIntent.putExtra("ISLIST",islist);
						startService(serviceIntent);
					}

				}else{
					// With the service stopped, secret notes still need the password dialog; other
					// notes start the service directly.
					if (users.get(pos).getIssecret() == 2){

						Log.e("in","secret note");

						Alert_Enter alert_enter = new Alert_Enter(OldMainActivity.this,users.get(pos).getId(),stNo,stmsg,stdate,sttime,stName,stDur,stType,Globleclass.To_Pinto_stats);
						alert_enter.show();

					}else{
						Intent serviceIntent = new Intent(OldMainActivity.this, PinNotofication.class);
						serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
						serviceIntent.putExtra("YID", Integer.parseInt(users.get(pos).getId()));
						serviceIntent.putExtra("ID",users.get(pos).getId());
						serviceIntent.putExtra("Number",stNo);
						serviceIntent.putExtra("MSg",stmsg);
						serviceIntent.putExtra("Date", stdate);
						serviceIntent.putExtra("Time", sttime);
						serviceIntent.putExtra("Name", stName);
						serviceIntent.putExtra("Dur", stDur);
						serviceIntent.putExtra("Type", stType);
						serviceIntent.putExtra("ISLIST",islist);
						startService(serviceIntent);

					}

				}
			}
		});



		// Options for the selected note: reminder, share, secret and default font. Each one reads
		// the note at getLong after leaving selection mode.
		imMenu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PopupMenu popupMenu = new PopupMenu(OldMainActivity.this,imMenu2);
				popupMenu.getMenuInflater().inflate(R.menu.menu_options_a,popupMenu.getMenu());
				popupMenu.show();
				popupMenu.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener(){

					@Override
					public boolean onMenuItemClick(MenuItem item) {

						haslongcli = false;
						toolbar1.setVisibility(View.GONE);
						toolbar.setVisibility(View.VISIBLE);
						setSupportActionBar(toolbar);
						noteAdapter.notifyDataSetChanged();

						final int pos = getLong();

						// idd is captured here because the font dialog's OK handler runs later.
						final String idd = users.get(pos).getId();
						final String stNo = users.get(pos).getNo();
						final String stmsg = users.get(pos).getDescription();
						final String stdate = users.get(pos).getDate();
						final String sttime = users.get(pos).getTime();
						final String stName = users.get(pos).getName();
						final String stDur = users.get(pos).getDur();
						final String stType = users.get(pos).getType();
						final int islist = users.get(pos).getISLISt();

						Log.e("Value Of Sttitle", "" + stNo);
						Log.e("Value Of stmsg", "" + stmsg);
						Log.e("Value Of stdate", "" + stdate);
						Log.e("Value Of sttime", "" + sttime);
						Log.e("Value Of ID__", "" + users.get(pos).getId());
						Log.e("dd", "" + islist);

						// When ISAlaram is 1 the reminder entry does nothing. Otherwise the
						// reminder dialog gets the note's fields plus its checklist and secret
						// flags.
						if (item.getItemId() == R.id.one){


							if (users.get(pos).getISAlaram() == 1){

							}else{
								Alert_Reminder_calender cdd=new Alert_Reminder_calender(OldMainActivity.this,users.get(pos).getId(),stNo,stmsg,stdate,sttime,stName,stDur,stType,islist,users.get(pos).getIssecret());
								cdd.show();
							}



						}else if (item.getItemId() == R.id.share){

							// Exceptions thrown while building or starting the share are caught
							// and only logged.
							try{
								if (users.get(pos).getIssecret() == 2){

									Log.e("in","secret note");

									// Secret notes are shared through the password dialog with
									// To_Share. For checklists it gets the joined items instead of
									// the raw description.
									if (users.get(pos).getISLISt() == 0){
										Alert_Enter alert_enter = new Alert_Enter(OldMainActivity.this,users.get(pos).getId(),stNo,stmsg,stdate,sttime,stName,stDur,stType,Globleclass.To_Share);
										alert_enter.show();
									}else {
										List
												<String> myList = new ArrayList
														<String>(Arrays.asList( stmsg.split ("\u22c6") ) );
										myList.remove(0);
										// Joins the items with a line break and a space, so [milk,
										// eggs] becomes "milk\n eggs".
										String joined = TextUtils.join("\n ", myList);

										Alert_Enter alert_enter = new Alert_Enter(OldMainActivity.this,users.get(pos).getId(),stNo,joined,stdate,sttime,stName,stDur,stType,Globleclass.To_Share);
										alert_enter.show();
									}

								}else{
									if (users.get(pos).getISLISt() == 0){
										Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
										shareIntent.setType("text/plain");
										shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Telly Notes  ");
										// Plain notes share the number line followed by the
										// description; checklists share the title followed by the
										// joined items.
										shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, stNo + "\n" + stmsg + " ");
										startActivity(Intent.createChooser(shareIntent, "share notes with"));

									}else {
										List
												<String> myList = new ArrayList
														<String>(Arrays.asList( stmsg.split ("\u22c6") ) );
										myList.remove(0);
										String joined = TextUtils.join("\n ", myList);

										Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
										shareIntent.setType("text/plain");
										shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Telly Notes  ");
										shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, stName + "\n" + joined + " ");
										startActivity(Intent.createChooser(shareIntent, "share notes with"));

									}
								}



							}catch (Exception ex){
								Log.e("Ex",""+ex);
							}


						}else if (item.getItemId() == R.id.secret){

							// Only logs whether a master password is set, never the password itself
							Log.e("Pass",(user.get(Globleclass.MASTER_Pass) != null)+"<--");

							// A null or empty master password sends the user to create one;
							// otherwise the password dialog runs with To_Secret.
							String Pass = user.get(Globleclass.MASTER_Pass);

							if (Pass == null || Pass.equals("") ){
								Alert_Password alert_password = new Alert_Password(OldMainActivity.this,users.get(pos).getId());
								alert_password.show();

							}else {
								Alert_Enter alert_enter = new Alert_Enter(OldMainActivity.this,users.get(pos).getId(),stNo,stmsg,stdate,sttime,stName,stDur,stType,Globleclass.To_Secret);
								alert_enter.show();
							}

						}else if (item.getItemId() == R.id.font){

							// Font dialog: the radio choice sets input, and OK saves it for this
							// note.
							final Dialog dialog = new Dialog(OldMainActivity.this);
							dialog.setContentView(R.layout.alert_checkbox);
							dialog.setTitle("Select your Default Font Size ");
							dialog.setCancelable(true);

							final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg1);
							final RadioButton button1 = (RadioButton)dialog.findViewById(R.id.radioButton);
							final RadioButton button2 = (RadioButton)dialog.findViewById(R.id.radioButton2);
							final RadioButton button3 = (RadioButton)dialog.findViewById(R.id.radioButton3);

							radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(RadioGroup radioGroup, int i) {
									Log.e("chk","id"+i);
									// Maps the first, second and third radio buttons to codes 1, 0
									// and 2. With no selection, input keeps its previous value.
									if (i ==  R.id.radioButton){
										input = 1;
										Log.e("chk","1");
										Log.e("input",input+"<-");

									}else if (i ==  R.id.radioButton2){
										input = 0;
										Log.e("chk","0");
										Log.e("input",input+"<-");

									}else if (i ==  R.id.radioButton3){
										input = 2;
										Log.e("chk","2");
										Log.e("input",input+"<-");

									}

									dialog.show();

								}
							});


							Button btnok = (Button)dialog.findViewById(R.id.btnok1);

							btnok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									Log.e("Input",input+"<--");
									Log.e("finalIdd",idd+"<--");
									// Saves input for the note id captured above, then restarts
									// this activity from its own intent with animations off so the
									// list reloads.
									dbHandler.updateDefaltFont(Integer.parseInt(idd),input);

									final Intent intent = getIntent();
									overridePendingTransition(0, 0);
									intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
									finish();

									overridePendingTransition(0, 0);
									startActivity(intent);

									dialog.dismiss();

								}
							});
							dialog.show();
						}

						return true;

					}

				});
			}
		});
			  Log.e("->i",""+layoutMode);
		// Both calls run after the adapter exists; setlayoutview only wires the layout button when
		// there are notes.
		setlayoutview();
		setsppiner();
		// First run: the overlay stays over the list until Img_openemail is tapped.
		if (!isAppInstalled){
			real_overlay.setVisibility(View.VISIBLE);

			Img_openemail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// commit writes both flags synchronously before the relaunch, so the new
					// instance reads isAppInstalled as true and hides the overlay.
					SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
					editor.putBoolean("isAppInstalled", true);
					editor.putBoolean("isservice", true);
					editor.commit();

					Toast.makeText(OldMainActivity.this, Globleclass.TOASGENERAL, Toast.LENGTH_LONG).show();

					final Intent i = new Intent(OldMainActivity.this, OldMainActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			});

			tvfloatingtext.startAnimation(myAnimation);

		}else {
			real_overlay.setVisibility(View.GONE);
		}

		Globleclass.setTouchEvent(imlayview_user,this);
		Globleclass.setTouchEvent(img_menu,this);

		imlayview_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Starts the NewNotify service with a fixed text extra.
				Intent serviceIntent = new Intent(OldMainActivity.this, NewNotify.class);
				serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
				serviceIntent.putExtra("TEXT","Manual Backup Telenotes");
				startService(serviceIntent);

			}
		});
	}

	/**
	 * Each selected entry is checked, closes the drawer and shows its title in a toast; only the
	 * profile entry also opens Save_Email.
	 */
	private void initNavigationDrawer() {
		NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);

		// A null tint list keeps the menu icons in their own colors.
		navigationView.setItemIconTintList(null);

		navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem menuItem) {
				menuItem.setChecked(true);
				mDrawerLayout.closeDrawers();
				if (menuItem.getItemId() == R.id.nav_profile) {
					Intent i1 = new Intent(getApplicationContext(), Save_Email.class);
					startActivity(i1);

				}
				Toast.makeText(OldMainActivity.this, menuItem.getTitle(), Toast.LENGTH_LONG).show();
				return false;
			}
		});
	}

	/**
	 * On Android 6.0 and later, opens the system overlay-permission screen for this package when
	 * the permission is missing. The result reaches onActivityResult, which calls this method
	 * again for as long as the permission is still missing.
	 */
	public void testPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + getPackageName()));
				startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
			}
		}
	}

	/**
	 * Wires the layout toggle. With no notes, the button is made unclickable and gets no listener.
	 */
	public void setlayoutview(){

		if (noteAdapter.getItemCount() == 0 ){
			img_view.setClickable(false);
		}else {
			img_view.setClickable(true);
			Globleclass.setTouchEvent(img_view,this);

			// Each tap moves layoutMode one step and saves it under id. From 0 it goes to the
			// three-column grid, from 1 to the two-column grid, and from 2 back to the linear
			// list. Each step also rebuilds the adapter with the matching row layout and swaps the
			// layout manager.
			img_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.e("i----",""+layoutMode);
					if(layoutMode == 0){
						layoutMode = 1;
						SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
						editor.putInt("id",1);
						editor.commit();
						lay = 1;
						setlayout(1,users);
						Log.e("lay",""+lay);
						img_view.setImageResource(R.drawable.gride);

						GridLayoutManager layoutManager = new GridLayoutManager(OldMainActivity.this,3);
						recyclerView.setLayoutManager(layoutManager);
						// setAdapter has to follow setlayout, which only replaced the noteAdapter
						// field.
						recyclerView.setAdapter(noteAdapter);
						noteAdapter.notifyDataSetChanged();
						Log.e("In","1stGride");
					}
					else if (layoutMode == 1){

						layoutMode = 2;
						SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
						editor.putInt("id",2);
						editor.commit();

						lay = 1;
						setlayout(1,users);
						Log.e("lay",""+lay);
						img_view.setImageResource(R.drawable.biggride);

						recyclerView.setLayoutManager(twoColumnManager);
						recyclerView.setAdapter(noteAdapter);
						noteAdapter.notifyDataSetChanged();
						Log.e("In","2stGride");
					}
					else if (layoutMode == 2 ){
						layoutMode = 0;
						SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
						editor.putInt("id",0);
						editor.commit();
						lay = 0;
						setlayout(0,users);
						Log.e("lay",""+lay);
						img_view.setImageResource(R.drawable.list);

						recyclerView.setLayoutManager(layoutManager);
						recyclerView.setAdapter(noteAdapter);
						noteAdapter.notifyDataSetChanged();
						Log.e("In","3list");
					}

					else{
						Log.e("In","wrong");
					}
				}
			});
		}
	}

	/**
	 * Records the long-pressed position; the delete, pin and options handlers read it back with
	 * getLong.
	 */
	public void SetLong(int pos){
		this.pos = pos;
		Log.e("pos,set",""+pos);
	}

	public int getLong(){
		return pos;
	}

	// Applies the saved list or grid layout
	private void list_Gride() {
		// Same mapping as the layout toggle: mode 0 uses lay 0 and the linear manager, 1 uses lay
		// 1 and a three-column grid, and 2 uses lay 1 and the two-column grid. Any other saved
		// value only logs.
		if (layoutMode  == 0){
			lay = 0;
			setlayout(0,users);
			Log.e("lay",""+lay);
			img_view.setImageResource(R.drawable.list);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(noteAdapter);
			noteAdapter.notifyDataSetChanged();
			Log.e("HEAR 0","HEAR 0");
		}
		else if (layoutMode == 1){
			lay = 1;
			setlayout(1,users);
			Log.e("lay",""+lay);
			img_view.setImageResource(R.drawable.gride);
			GridLayoutManager layoutManager = new GridLayoutManager(this,3);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(noteAdapter);
			noteAdapter.notifyDataSetChanged();
			Log.e("HEAR 1","HEAR 1");

		}
		else if (layoutMode == 2 ){
			lay = 1;
			setlayout(1, users);
			Log.e("lay",""+lay);
			img_view.setImageResource(R.drawable.biggride);

			recyclerView.setLayoutManager(twoColumnManager);
			recyclerView.setAdapter(noteAdapter);
			noteAdapter.notifyDataSetChanged();
			Log.e("HEAR 2","HEAR 2");
		}
		else{
			Log.e("HEAR 111","Wrong way bab!");
		}
	}

	/**
	 * Collects missing phone state, call log and contacts permissions. If any of them has no
	 * rationale to show, a dialog naming those asks first and requests only on OK. Otherwise the
	 * missing ones are requested at once, and nothing happens when all three are granted.
	 */
	private void initPermission() {

		if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE)){
			permissionsNeeded.add("Phone State");
		}
		if (!addPermission(permissionsList, Manifest.permission.READ_CALL_LOG)){
			permissionsNeeded.add("Call Log");
		}
		if (!addPermission(permissionsList, Manifest.permission.READ_CONTACTS)){
			permissionsNeeded.add("Contact");
		}
		// Check for permissions
		if (permissionsList.size() > 0) {
			if (permissionsNeeded.size() > 0) {
				// Need Rationale
				String message = "You need to grant access to " + permissionsNeeded.get(0);
				for (int i = 1; i < permissionsNeeded.size(); i++){
					message = message + ", " + permissionsNeeded.get(i);
				}
				showMessageOKCancel(message,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// requestPermissions exists only from Android 6.0 onward, hence
								// the version check in both paths.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
									requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
											REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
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
	 * Builds a new UsersAdapter on every call and leaves the old one on the RecyclerView. Every
	 * caller must follow it with recyclerView.setAdapter(noteAdapter). lay 0 uses the
	 * activity_view_record row; any other value uses the view_gride cell.
	 */
	private void setlayout(int lay, ArrayList
			<User> users) {
		this.lay = lay;
		this.noteAdapter = noteAdapter;
		// users is stored so the click handlers index the same list that the new adapter shows.
		this.users = users;
		if (lay == 0 ){
			noteAdapter = new UsersAdapter(this,users,R.layout.activity_view_record) ;

		}else{
			noteAdapter = new UsersAdapter(this,users,R.layout.view_gride) ;

		}
	}

	/**
	 * Returns the last value passed to setlayout.
	 */
	private int getlayout(){
		return lay;

	}

	/**
	 * The sort listener is attached only from the touch listener, and only when there are at least
	 * two notes; with fewer, a Snackbar explains why instead. Each qualifying touch attaches a
	 * fresh listener.
	 */
	private void setsppiner() {
		getlay = getlayout();
		Log.e("getlay===========",""+getlay);


		spinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (noteAdapter.getItemCount() == 0){
					Snackbar.make(v,"Can't Sort Empty List",Snackbar.LENGTH_LONG).show();
				}else if (noteAdapter.getItemCount() == 1){
					Snackbar.make(v,"For Sorting At least Need More then One Notes",Snackbar.LENGTH_LONG).show();
				}else {
					spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView
								                                   <?> parent, View view, int position, long id) {
							// Position 0 only saves spi 0 and keeps the current order. Positions
							// 1, 2 and 3 reload A to Z, Z to A or by date, rebuild the adapter
							// with the current lay and save the choice.
							if (position == 0){

								SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
								editor.putInt("spi",0);
								editor.commit();

							}
							if (position == 1){
								users = dbHandler.getAtoZUser();
								noteAdapter = new UsersAdapter(OldMainActivity.this,users,R.layout.activity_view_record);
								setlayout(lay,users);
								recyclerView.setAdapter(noteAdapter);
								noteAdapter.notifyDataSetChanged();

								SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
								editor.putInt("spi",1);
								editor.commit();
							}
							if (position == 2){
								users = dbHandler.getZtoA();
								setlayout(lay,users);
								recyclerView.setAdapter(noteAdapter);
								noteAdapter.notifyDataSetChanged();

								SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
								editor.putInt("spi",2);
								editor.commit();
							}

							if (position == 3){
								users = dbHandler.SortbyDate();
								setlayout(lay,users);
								recyclerView.setAdapter(noteAdapter);
								noteAdapter.notifyDataSetChanged();

								SharedPreferences.Editor editor = MainActivity.appPreferences.edit();
								editor.putInt("spi",3);
								editor.commit();
							}
						}

						@Override
						public void onNothingSelected(AdapterView
								                                      <?> adapterView) {

						}
					});
				}

				// Returning false leaves the touch to the spinner, so its drop-down still opens.
				return false;
			}
		});
	}




	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home button opens the drawer in normal mode; while toolbar1 is showing, it leaves
		// selection mode instead.
		if (item.getItemId() == android.R.id.home){
			if (toolbar.getVisibility() == View.VISIBLE) {
				mDrawerLayout.openDrawer(Gravity.START);
			}else {
				haslongcli = false;
				toolbar1.setVisibility(View.GONE);
				toolbar.setVisibility(View.VISIBLE);
				setSupportActionBar(toolbar);
				noteAdapter.notifyDataSetChanged();
			}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * OK runs the given listener; Cancel just closes the dialog.
	 */
	private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(OldMainActivity.this)
				.setMessage(message)
				.setPositiveButton("OK", okListener)
				.setNegativeButton("Cancel", null)
				.create()
				.show();
	}

	/**
	 * Adds a permission that is not granted to the list, and returns false only when it is missing
	 * and the system says no rationale should be shown. Below Android 6.0 it adds nothing and
	 * returns true.
	 */
	private boolean addPermission(List<String> permissionsList, String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				permissionsList.add(permission);
				if (!shouldShowRequestPermissionRationale(permission))
					return false;
			}
		}
		return true;
	}

	/**
	 * Prompt that cannot be cancelled; OK opens the overlay settings screen through
	 * requestPermission with the given request code.
	 */
	private void needPermissionDialog(final int requestCode) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("You need to allow permission");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				requestPermission(requestCode);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	private void requestPermission(int requestCode) {

		// Same settings screen as testPermission; onActivityResult re-checks only when requestCode
		// is ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE.
		Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivityForResult(intent, requestCode);

	}


	@Override
	@TargetApi(Build.VERSION_CODES.M)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
			if (!Settings.canDrawOverlays(this)) {
				// SYSTEM_ALERT_WINDOW permission not granted...
				testPermission();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[], int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {

				// Every permission starts as granted, so one absent from the results, for example
				// when a cancelled request returns empty arrays, counts as granted. The toast
				// shows only when a returned result is a denial.
				Map
						<String, Integer> perms = new HashMap<String, Integer>();
				// Initial
				perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.READ_CALL_LOG, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
				// Fill with results
				for (int i = 0; i < permissions.length; i++)
					perms.put(permissions[i], grantResults[i]);
				// Check that all three permissions were granted
				if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
						&& perms.get(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
						&& perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
						) {
				} else {
					Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
			default:
				// Other request codes go to the default handling.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


}
