/*
 * Keeps a notes app's data in one SQLite database through Android's SQLiteOpenHelper. The database
 * holds a note table; alarm, multipin, checklist, pin, trash and widget tables that refer to a
 * note by its id in a uid or user_id column; and a separate profile table. onCreate builds every
 * table, and onUpgrade drops and rebuilds them all, so a version change discards stored rows. Each
 * data method fetches the database itself and runs one statement or query (MultiSelect runs one
 * per id). It then returns nothing, a changed-row count, one value read from a matching row, or a
 * list built by reading cursor columns by position in the order onCreate declares them. Note lists
 * are filtered by two integer flags: istrash 0 means live, and issecret 2 marks a secret note kept
 * out of the ordinary lists.
 */
package co.quarotia.TeleNotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One helper instance serves all tables; methods that call db.close() shut the helper's cached
 * connection, and the next getWritableDatabase or getReadableDatabase call reopens it, so callers
 * never manage the connection themselves.
 */
public class DBHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 4;

	// Database Name
	private static final String DATABASE_NAME = "usersManager";

	// Table Names
	private static final String TABLE_USER = "user";
	/**
	 * Alarm rows, each linked to a note through uid and addressed by their own row id in
	 * updateAlaramTime, updateALARAMTAB and deleteAlaram.
	 */
	private static final String TABLE_ALARAM = "alaram";
	/**
	 * Rows here are addressed in practice by the note id in user_id: every lookup, update and
	 * delete below filters on user_id, never on the row id.
	 */
	private static final String TABLE_MULTIPIN = "multipin";
	/**
	 * Checklist rows are likewise addressed by the note id in uid, so each update and read touches
	 * all checklist rows of that note.
	 */
	private static final String TABLE_CHECKLIST = "checklist";
	/**
	 * Pin rows pair a note id with a start id and are read and written by note id.
	 */
	private static final String TABLE_PIN = "pin";
	/**
	 * Holds a note's fields with its note id in uid, independent of the istrash flag in the note
	 * table; rows whose date is more than 20 days old are removed by deleteoldrthan20.
	 */
	public static final String TABLE_TRASH = "Trash_Table";
	/**
	 * Widget rows copy a note's fields next to a widget id; getWidgetID maps a widget id back to
	 * the note id.
	 */
	private static final String TABLE_WIDGET = "widget_table";
	/**
	 * Profile rows carry only a name and an email and no note id.
	 */
	private static final String TABLE_Profile_USer = "profile_user";

	// user tabl coulums names
	public static final String KEY_ID = "id";
	/**
	 * Several column names are shared between tables: name, no, time, islist, date and description
	 * appear in the note, trash and widget tables, so the same constant reads each of them.
	 */
	public static final String USER_NAME = "name";
	public static final String USE_NO = "no";
	public static final String DURATION = "duration";
	public static final String TYPE = "type";
	public static final String TIME = "time";
	/**
	 * The integer flags default to 0 in the schema; updateAlaram, updateSecretNote, updateISTRASH
	 * and updateDefaltFont each set one of them for a single note.
	 */
	public static final String ISAlaramm = "isalaram";
	public static final String ISLIST = "islist";
	/**
	 * The value 2 marks a secret note: the ordinary list queries require issecret != 2 and
	 * SelectSecret requires issecret = 2.
	 */
	public static final String ISSecret = "issecret";
	public static final String DefaultFont = "defaultfont";
	/**
	 * 0 means the note is live; every note-list query except getAllUsers, MultiSelect and
	 * SelectTrash requires istrash = 0, and SelectTrash accepts any non-zero value.
	 */
	public static final String istrash = "istrash";
	/**
	 * By default this is SQLite's DATETIME('now'), UTC text of the form YYYY-MM-DD HH:MM:SS, so
	 * ORDER BY date DESC sorts newest first by plain text comparison as long as writers keep that
	 * format.
	 */
	public static final String DATE = "date";
	public static final String DESCRIPTION = "description";
	// ALARAMa table coulum names
	public static final String Alaram_id = "alaramid";
	/**
	 * Holds a note-table id in the alarm, checklist, pin, trash and widget tables; no foreign key
	 * is declared, so these rows remain when deleteContact or MultideleteContact removes the note.
	 */
	public static final String USER_ID = "uid";
	public static final String ALARAM_TIME = "alaramtime";
	public static final String ALARAM_REPEATE = "isalaramrepeat";
	// Multi table coulum names
	public static final String DESC = "description";
	/**
	 * The multipin table names its note-id column user_id rather than the uid used by the other
	 * tables.
	 */
	public static final String USER_MIID = "user_id";
	/**
	 * Start id stored per note; addMultipin leaves it at its default 0 until
	 * update_multipin_startid writes it, and get_multypin_startid reads it.
	 */
	public static final String MULTI_STARTID = "multy_start";
	// CHECKLIST table coulum names

	public static final String CHECKLIST = "checkitem";
	/**
	 * Kept as TEXT with default '0', so positions come back as strings from geCheckPosi.
	 */
	public static final String CHECKPOSI = "chechpos";
	// Pin service coulums
	public static final String PIN_STARTID = "pin_start";

	// Date time Coulum name
	public static final String DATETIME = "datetime";

	public static final String IS_CHECK_LIST = "islistchecked";
	public static final String TRASH_DATE = "Trashdate";

	// Widget Table coulum name
	public static final String Widget_id = "widget_id";
	// Profile Emai Name Table Coulum name
	public static final String Profile_Name = "pro_name";
	public static final String Profile_Email = "pro_email";

	/**
	 * Passing a null cursor factory selects the default cursors; the database file is created or
	 * upgraded on the first getWritableDatabase or getReadableDatabase call, not here.
	 */
	public DBHandler(Context context) {
		// Raising DATABASE_VERSION makes the framework call onUpgrade on the next open, which
		// drops every table, so all stored notes are lost on that upgrade.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the cursor positions the readers use: id 0, name 1, no 2,
		// duration 3, type 4, time 5, isalaram 6, islist 7, issecret 8, defaultfont 9, istrash 10,
		// date 11, description 12; inserting or reordering columns shifts every positional
		// getString and getInt below.
		String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_USER + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ USER_NAME + " TEXT, " + USE_NO + " TEXT," + DURATION
				+ " TEXT, " + TYPE + " TEXT," + TIME + " TEXT," + ISAlaramm
				+ " INTEGER DEFAULT 0," + ISLIST + " INTEGER DEFAULT 0,"
				+ ISSecret + " INTEGER DEFAULT 0," + DefaultFont
				+ " INTEGER DEFAULT 0," + istrash + " INTEGER DEFAULT 0,"
				+ DATE + " DATETIME  DEFAULT (DATETIME('now')),"
				+ DESCRIPTION + " TEXT);";

		// Alarm positions: id 0, uid 1, alaramtime 2, alaramid 3, isalaramrepeat 4, the order
		// getAllAlaram and GETAllAlaram read.
		String CREATE_ALARAM_TABLE = "CREATE TABLE " + TABLE_ALARAM + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + USER_ID
				+ " INTEGER, " + ALARAM_TIME + " TEXT," + Alaram_id
				+ " INTEGER, " + ALARAM_REPEATE + " INTEGER DEFAULT 0"
				+ ");";

		// Multipin positions: id 0, user_id 1, multy_start 2, description 3.
		String CREATE_MULTIPIN_TABLE = "CREATE TABLE " + TABLE_MULTIPIN + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + USER_MIID
				+ " INTEGER, " + MULTI_STARTID + " INTEGER DEFAULT 0," + DESC
				+ " TEXT" + ");";

		// Checklist positions: id 0, uid 1, checkitem 2, chechpos 3; the checklist readers here
		// look columns up by name, not by position.
		String CREATE_CHECKLIST_TABLE = "CREATE TABLE " + TABLE_CHECKLIST + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + USER_ID
				+ " INTEGER, " + CHECKLIST + " TEXT," + CHECKPOSI
				+ " TEXT DEFAULT '0'" + ");";

		String CREATE_PINSERVICE_TABLE = "CREATE TABLE " + TABLE_PIN + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + USER_ID
				+ " INTEGER, " + PIN_STARTID + "  INTEGER DEFAULT 0" + ");";

		// Trash positions: id 0, uid 1, name 2, no 3, time 4, islist 5, issecret 6, defaultfont 7,
		// date 8, description 9; unlike the note table it has no duration, type, isalaram or
		// istrash column.
		String CREATE_TRASHED_TABLE = "CREATE TABLE " + TABLE_TRASH + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + USER_ID
				+ " INTEGER, " + USER_NAME + " TEXT, " + USE_NO + " TEXT,"
				+ TIME + " TEXT," + ISLIST + " INTEGER DEFAULT 0," + ISSecret
				+ " INTEGER DEFAULT 0," + DefaultFont + " INTEGER DEFAULT 0,"
				+ DATE + " DATETIME  DEFAULT (DATETIME('now')),"
				+ DESCRIPTION + " TEXT);";

		// Widget positions: id 0, uid 1, widget_id 2, name 3, no 4, time 5, islist 6, istrash 7,
		// date 8, description 9, matching the widget_been reads below.
		String CREATE_Widget_TABLE = "CREATE TABLE " + TABLE_WIDGET + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + USER_ID
				+ " INTEGER, " + Widget_id + " INTEGER DEFAULT 0, "
				+ USER_NAME + " TEXT, " + USE_NO + " TEXT," + TIME + " TEXT,"
				+ ISLIST + " INTEGER DEFAULT 0," + istrash
				+ " INTEGER DEFAULT 0," + DATE
				+ " DATETIME  DEFAULT (DATETIME('now')),"
				+ DESCRIPTION + " TEXT);";

		String CREATE_Profile_User_TABLE = "CREATE TABLE "
				+ TABLE_Profile_USer + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + Profile_Name
				+ " TEXT, " + Profile_Email + "  TEXT " + ");";

		Log.e("Create User", CREATE_USER_TABLE);
		Log.e("Create Alaram", CREATE_ALARAM_TABLE);
		Log.e("CREATE_MULTIPIN_TABLE", CREATE_MULTIPIN_TABLE);
		Log.e("CREATE_CHECKLIST_TABLE", CREATE_CHECKLIST_TABLE);
		Log.e("CREATE_TRASHED_TABLE", CREATE_TRASHED_TABLE);
		Log.e("CREATE_Widget_TABLE", CREATE_Widget_TABLE);
		Log.e("CREATEProfileUser_TABLE", CREATE_Profile_User_TABLE);

		// SQLiteOpenHelper runs onCreate inside a transaction, so if any of these statements
		// throws, none of the tables is kept.
		db.execSQL(CREATE_USER_TABLE);
		db.execSQL(CREATE_ALARAM_TABLE);
		db.execSQL(CREATE_MULTIPIN_TABLE);
		db.execSQL(CREATE_CHECKLIST_TABLE);
		db.execSQL(CREATE_PINSERVICE_TABLE);
		db.execSQL(CREATE_TRASHED_TABLE);
		db.execSQL(CREATE_Widget_TABLE);
		db.execSQL(CREATE_Profile_User_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
		// Like the note table, every table is dropped regardless of oldVersion and newVersion, and
		// onCreate then rebuilds an empty schema, so notes, alarms and trash rows do not survive
		// an upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALARAM);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MULTIPIN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHECKLIST);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PIN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRASH);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_WIDGET);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Profile_USer);
		// Create tables again
		onCreate(db);
	}

	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 */

	// Adding new note
	public void addUser(User user) {
		// issecret is not written, so it takes its default 0, and date is not written, so it takes
		// DATETIME('now') at insert time; the row id or -1 that insert returns is ignored.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(USER_NAME, user.getName());
		values.put(USE_NO, user.getNo());
		values.put(DURATION, user.getDur());
		values.put(TYPE, user.getType());
		values.put(TIME, user.getTime());
		values.put(ISLIST, user.getISLISt());
		values.put(ISAlaramm, user.getISAlaram());
		values.put(DefaultFont, user.getDefaultfont());
		values.put(istrash, user.getIstrash());
		values.put(DESCRIPTION, user.getDescription());
		// Inserting Row
		db.insert(TABLE_USER, null, values);
		db.close(); // Closing database connection
	}

	// Adding Profile User
	public void addProfile(Profile profile) {
		// Each call adds another profile row; nothing limits the table to one profile, and
		// getUSER_PROFILE returns all of them.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(Profile_Name, profile.getPro_name()); // Profile Name
		values.put(Profile_Email, profile.getPro_email()); // Profile Email
		// Inserting Row
		db.insert(TABLE_Profile_USer, null, values);
		db.close(); // Closing database connection
	}

	// UPdate PROFILE

	public int updateProfile(String name, String email, int id) {
		// Matches by profile row id and returns how many rows changed, 0 when no profile has that
		// id; this method leaves the connection open.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put(Profile_Name, name);
		contentValues.put(Profile_Email, email);

		int i = db.update(TABLE_Profile_USer, contentValues, KEY_ID + " = "
				+ id, null);
		Log.e("Default", i + "<-");
		return i;
	}

	// Adding SEcret note
	public void add_secret_User(User user) {
		// Same as addUser except that issecret is written from the bean, so a value of 2 puts the
		// note in SelectSecret and out of the ordinary lists.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(USER_NAME, user.getName());
		values.put(USE_NO, user.getNo());
		values.put(DURATION, user.getDur());
		values.put(TYPE, user.getType());
		values.put(TIME, user.getTime());
		values.put(ISLIST, user.getISLISt());
		values.put(ISAlaramm, user.getISAlaram());
		values.put(DefaultFont, user.getDefaultfont());
		values.put(istrash, user.getIstrash());
		values.put(ISSecret, user.getIssecret());
		values.put(DESCRIPTION, user.getDescription());
		// Inserting Row
		db.insert(TABLE_USER, null, values);
		db.close(); // Closing database connection
	}

	// UPdate Done Trash date
	public void updatetrshdate(int id) {
		Log.e("in", "update Trash date");
		// id is matched against uid, not the trash row id, so every trash row made from that note
		// is restamped; the id is bound through the ? placeholder.
		SQLiteDatabase db = this.getWritableDatabase();
		// The trash date is the date column of the note's Trash_Table rows, which deleteoldrthan20
		// measures its 20 days from.
		String sql = "UPDATE " + TABLE_TRASH + " SET " + DATE + "=(DATETIME('now')) WHERE "
				+ USER_ID + "=?";
		Log.e("sql", sql);

		db.execSQL(sql, new Object[] { id });
		db.close();
	}

	/**
	 * PIN table coding
	 */

	// Adding new PIN
	public void addPIN(Pinbeen pinbeen) {
		// Inserts without checking for an existing row, so two calls for one note leave two pin
		// rows, and get_PIN_startid then returns whichever row the cursor yields last.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(USER_ID, pinbeen.getUserid()); // user ID
		values.put(PIN_STARTID, pinbeen.getStartid());

		// Inserting Row
		db.insert(TABLE_PIN, null, values);
		db.close(); // Closing database connection
	}

	/** pin ervice start id */

	// Updating PIN start id
	public int update_PIN_startid(int userid, int startid) {
		// Writes the start id to every pin row of the note and returns their count; update never
		// inserts, so the result is 0 when addPIN has not run for that note.
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("startid pin", startid + "<");
		Log.e("userid", userid + "<");
		ContentValues valuess = new ContentValues();
		valuess.put(PIN_STARTID, startid);

		int i = db
				.update(TABLE_PIN, valuess, USER_ID + "=" + userid, null);
		return i;
	}

	// getting PIN stat id
	public int get_PIN_startid(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		// The loop leaves value holding the last row's start id; with no row it stays 0, which a
		// caller cannot tell apart from a stored 0.
		Cursor cursor = db.query(TABLE_PIN, new String[] { PIN_STARTID },
				USER_ID + "=?", new String[] { String.valueOf(id) }, null,
				null, null, null);
		int value = 0;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				value = cursor.getInt(cursor.getColumnIndex(PIN_STARTID));
			}
			cursor.close();
		}
		return value;
	}

	// Get default font
	public int get_Defaultfont(String id) {
		SQLiteDatabase db = this.getReadableDatabase();

		// id is the note's row id as text, bound to the ? placeholder; a missing note yields 0,
		// the same as the column default.
		Cursor cursor = db.query(TABLE_USER, new String[] { DefaultFont }, KEY_ID
				+ "=?", new String[] { id }, null, null, null,
				null);
		int value = 0;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				value = cursor.getInt(cursor.getColumnIndex(DefaultFont));
			}
			cursor.close();
		}
		return value;
	}

	// Delet PIN stat id
	public void delete_pin(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every pin row for the note id; deleting nothing is not an error.
		db.delete(TABLE_PIN, USER_ID + "=" + id,
				null);
		db.close();
	}

	/**
	 * MULTTPIN TABLE CODING
	 */

	// Adding new Multpin
	public void addMultipin(Multipin multipin) {
		// multy_start is not written, so it starts at 0 until update_multipin_startid sets it.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(USER_MIID, multipin.getUser_id()); // user ID
		values.put(DESC, multipin.getDescription());

		// Inserting Row
		db.insert(TABLE_MULTIPIN, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Counts by fetching every matching row and taking the cursor's row count, so the result is
	 * the number of multipin rows for this note, for example 2 after two addMultipin calls with
	 * the same id.
	 */
	public int getMULTIPINCount(int id) {
		String countQuery = "SELECT  * FROM " + TABLE_MULTIPIN + " WHERE "
				+ USER_MIID + "=" + id;
		Log.e("in", "get multi pin count");
		Log.e("countQuery", "" + countQuery);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	// Deleting multipin
	public void deleteMultipin(int id) {
		Log.e("in", "delete multipin");
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes by note id, removing all multipin rows of that note at once.
		db.delete(TABLE_MULTIPIN, USER_MIID + "=" + id, null);
		db.close();
	}

	// Updating multipin description
	public int updateMultipin(int id, String description) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put(DESC, description);
		// Sets the same description on every multipin row of the note and returns how many rows
		// changed, 0 if it has none.
		int i = db.update(TABLE_MULTIPIN, contentValues, USER_MIID + " = "
				+ id, null);
		Log.e("Default", i + "<-");
		return i;
	}

	// Getting multipin user id
	public int getMultipin(int id) {

		int userId = 0;
		// Because the query filters on user_id = id, the value read back is id itself whenever a
		// row exists and 0 otherwise; for example getMultipin(5) returns 5 if note 5 has a
		// multipin row and 0 if not.
		String selectQuery = "SELECT  *  FROM " + TABLE_MULTIPIN + " WHERE "
				+ USER_MIID + "=" + id;
		Log.e("getMultipin quer", selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows
		if (cursor.moveToFirst()) {
			do {
				new Multipin(cursor.getInt(0),
						cursor.getInt(1), cursor.getString(2));
				userId = cursor.getInt(cursor.getColumnIndex(USER_MIID));
			} while (cursor.moveToNext());
		}
		Log.e("id", userId + "<-");

		return userId;
	}

	// Getting all multipin user ids
	public ArrayList<Integer> getALLMultipin() {
		Log.e("in", "Multipin");

		// Returns the note id of every multipin row, one entry per row, so a note with two rows
		// appears twice.
		ArrayList<Integer> usersList = new ArrayList<Integer>();
		// Select All Query
		String selectQuery = "SELECT  *  FROM " + TABLE_MULTIPIN + "";
		Log.e("selectQuery", ">" + selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				usersList
						.add(cursor.getInt(cursor.getColumnIndex(USER_MIID)));
				Log.e("cur", ">"
						+ cursor.getInt(cursor.getColumnIndex(USER_MIID)));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// Get multipin user id
	public int getMULtiint(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		// As in getMultipin, the value read is id when a row exists and 0 otherwise, so the result
		// works as a presence test.
		Cursor cursor = db.query(TABLE_MULTIPIN, new String[] {USER_MIID},
				USER_MIID + "=?", new String[] { String.valueOf(id) }, null,
				null, null, null);
		int value = 0;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				value = cursor.getInt(cursor.getColumnIndex(USER_MIID));
			}
			cursor.close();
		}
		return value;
	}

	/** Multi pin service start id */

	// Updating multipin start id
	public int update_multipin_startid(int userid, int startid) {
		// Writes the start id to every multipin row of the note; returns 0 when the note has none,
		// since no row is created.
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("startid", startid + "<");
		Log.e("userid", userid + "<");
		ContentValues valuess = new ContentValues();
		valuess.put(MULTI_STARTID, startid);

		int i = db
				.update(TABLE_MULTIPIN, valuess, USER_MIID + "=" + userid, null);
		return i;
	}

	// getting multipin start id
	public int get_multypin_startid(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_MULTIPIN, new String[] { MULTI_STARTID },
				USER_MIID + "=?", new String[] { String.valueOf(id) }, null,
				null, null, null);
		// Returns 0 when the note has no multipin row.
		int value = 0;
		// Only the first matching row is read, whereas get_PIN_startid keeps the last.
		if (cursor != null) {
			if (cursor.moveToFirst())
				value = cursor.getInt(cursor.getColumnIndex(MULTI_STARTID));
			cursor.close();
		}
		return value;
	}

	/**
	 * ALARAM table coding
	 */

	// Adding new ALARAm
	public void addALARAM(Alarambeen alaram) {
		// The alarm's own row id is assigned by AUTOINCREMENT; alaramid is a separate value taken
		// from the bean, and isalaramrepeat is written explicitly instead of falling back to its
		// default.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(USER_ID, alaram.getUserid()); // user ID
		values.put(ALARAM_TIME, alaram.getAlaramtime());
		values.put(Alaram_id, alaram.getAlaramid());

		values.put(ALARAM_REPEATE, alaram.getIsrepeat());
		// Inserting Row
		db.insert(TABLE_ALARAM, null, values);
		db.close(); // Closing database connection
	}

	// update alaram time
	public int updateAlaramTime(String value, int id) {
		// value is the new time in epoch milliseconds as text, matching getString(2) in the alarm
		// readers. id is the alarm's own row id.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(ALARAM_TIME, value);
		// Returns 1 when the alarm row exists and 0 otherwise, since id is the primary key.
		int i = db.update(TABLE_ALARAM, contentValues, KEY_ID + " = " + id,
				null);
		return i;
	}

	/**
	 * CHECKLIST TABLE CODING
	 */

	// Adding new CHECKLIST
	public void addChecklist(CheckLIstbeen checkitem) {
		// chechpos is written from the bean, so its '0' default applies only when the column is
		// left out of an insert.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(USER_ID, checkitem.getUid()); // user ID
		values.put(CHECKLIST, checkitem.getCheckitem());
		values.put(CHECKPOSI, checkitem.getChechpos());

		// Inserting Row
		db.insert(TABLE_CHECKLIST, null, values);
		db.close(); // Closing database connection
	}

	// Updating checklist text and position
	public int updateChecklist(CheckLIstbeen user, int id) {
		// Filters on uid, not on the checklist row id, so a note with several checklist rows gets
		// the same text and position in each; returns how many rows changed.
		SQLiteDatabase db = this.getWritableDatabase();

		Log.e("in", "updateChecklist<");

		Log.e("id", id + "<");
		Log.e("CHECKLIST", user.getCheckitem() + "<");
		Log.e("CHECKPOSI", user.getChechpos() + "<");

		ContentValues valuess = new ContentValues();
		valuess.put(CHECKLIST, user.getCheckitem());
		valuess.put(CHECKPOSI, user.getChechpos());

		return db.update(TABLE_CHECKLIST, valuess, USER_ID + "=" + id,
				null);

	}

	// Updating checklist text
	public int updateChecklistTEXT(CheckLIstbeen user, int id) {
		// Changes only checkitem for the note's rows, leaving chechpos as it was.
		SQLiteDatabase db = this.getWritableDatabase();

		Log.e("id", id + "<");
		ContentValues valuess = new ContentValues();
		valuess.put(CHECKLIST, user.getCheckitem());

		return db.update(TABLE_CHECKLIST, valuess, USER_ID + "=" + id,
				null);

	}

	// Updating checkpostion
	public int updateChecklistPOSITON(CheckLIstbeen user, int id) {
		// Changes only chechpos for the note's rows, leaving the text as it was.
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("id", id + "<");
		ContentValues valuess = new ContentValues();
		valuess.put(CHECKPOSI, user.getChechpos());

		int i = db
				.update(TABLE_CHECKLIST, valuess, USER_ID + "=" + id, null);
		return i;
	}

	// Getting checklist text
	public String geChecklistText(int id) {
		// Stays null when the note has no checklist row; otherwise the loop ends on the last row,
		// and that row's text is returned.
		String getst = null;

		String selectQuery = "SELECT  *  FROM " + TABLE_CHECKLIST + " WHERE "
				+ USER_ID + "=" + id;
		Log.e("getMultipin quer", selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows
		if (cursor.moveToFirst()) {
			do {
				getst = cursor.getString(cursor.getColumnIndex(CHECKLIST));
			} while (cursor.moveToNext());
		}
		Log.e("getst", getst + "<-");

		return getst;
	}

	// Getting checklist position
	public String geCheckPosi(int id) {
		// Same walk as geChecklistText, returning the position string of the last row, or null
		// when there is none.
		String getst = null;

		String selectQuery = "SELECT  *  FROM " + TABLE_CHECKLIST + " WHERE "
				+ USER_ID + "=" + id;
		Log.e("getMultipin quer", selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows
		if (cursor.moveToFirst()) {
			do {
				getst = cursor.getString(cursor.getColumnIndex(CHECKPOSI));
			} while (cursor.moveToNext());
		}
		Log.e("getst posi", getst + "<-");

		return getst;
	}

	/**
	 * Other Methods
	 */

	// Update description For user ID
	public int UpdateUserDescrip(String val, int id) {
		// Replaces only the description of one note by row id and returns 1, or 0 if the id is
		// absent.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues valuess = new ContentValues();
		valuess.put(DESCRIPTION, val);

		return db.update(TABLE_USER, valuess, KEY_ID + "=" + id, null);

	}

	// getting Trash id
	public int getUsertrash(int user_id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_USER, new String[] { istrash },
				KEY_ID + "=?", new String[] { String.valueOf(user_id) }, null,
				null, null, null);
		// A note that is no longer in the table (deleted from the trash) counts as trashed, so
		// callers drop its reminder.
		int value = 1;
		if (cursor != null) {
			if (cursor.moveToFirst())
				value = cursor.getInt(cursor.getColumnIndex(istrash));
			cursor.close();
		}
		Log.e("in", "GETTRASH ID");
		Log.e("value", "=" + value);
		return value;
	}

	// Getting All Contacts
	public ArrayList<User> getAllUsers() {
		// Reads every note, trashed and secret included, in table order, and passes only the first
		// eight columns, id through islist, as strings to the eight-argument User constructor.
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_USER;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getString(6), cursor.getString(7));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}

		// return contact list
		return usersList;
	}

	// Getting All Profile
	public ArrayList<Profile> getUSER_PROFILE() {
		// Columns 0 to 2 are the profile row id, name and email, in schema order.
		ArrayList<Profile> usersList = new ArrayList<Profile>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_Profile_USer;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Profile user = new Profile(cursor.getString(0),
						cursor.getString(1), cursor.getString(2));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}

		// return contact list
		return usersList;
	}

	// getting alaram
	public ArrayList<Alarambeen> getAllAlaram(int id) {
		// id is a note id; the inner join keeps only alarms whose uid matches an existing note,
		// and because SELECT * lists the alarm table's columns first, positions 0 to 4 are still
		// the alarm columns.
		ArrayList<Alarambeen> usersList = new ArrayList<Alarambeen>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_ALARAM + " AS b "
				+ "INNER JOIN" + " " + TABLE_USER + " AS a ON b." + USER_ID
				+ "=a." + KEY_ID + " WHERE a." + KEY_ID + "=" + id;
		Log.e("Alaram quer", selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Alarambeen alaram = new Alarambeen(cursor.getInt(0),
						cursor.getInt(1), cursor.getString(2),
						cursor.getInt(3), cursor.getInt(4));
				// Adding contact to list
				usersList.add(alaram);

			} while (cursor.moveToNext());
		}
		// return contact list
		return usersList;
	}

	// getting All alaram
	public ArrayList<Alarambeen> GETAllAlaram() {
		// No join here, so alarms whose note has been deleted are returned too.
		ArrayList<Alarambeen> usersList = new ArrayList<Alarambeen>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_ALARAM;
		Log.e("Alaram quer", selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Alarambeen alaram = new Alarambeen(cursor.getInt(0),
						cursor.getInt(1), cursor.getString(2),
						cursor.getInt(3), cursor.getInt(4));
				// Adding contact to list
				usersList.add(alaram);

			} while (cursor.moveToNext());
		}

		// return contact list
		return usersList;
	}

	// ATOZ
	public ArrayList<User> getAtoZUser() {
		// Live, non-secret notes ordered by name under SQLite's default binary collation, so
		// uppercase sorts before lowercase: 'Zebra' comes before 'apple'.
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ ISSecret + "!=2 AND " + istrash
				+ "=0 ORDER BY name ASC ";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}

		// return contact list
		return usersList;
	}

	// ZTOA
	public ArrayList<User> getZtoA() {
		// The reverse of getAtoZUser's order under the same filters; rows with a NULL name come
		// last here and first there.
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ ISSecret + "!=2 AND " + istrash
				+ "=0 ORDER BY name DESC ";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}

		// return contact list
		return usersList;
	}

	// SortByDate
	public ArrayList<User> SortbyDate() {
		// Live, non-secret notes, newest date first.
		Log.e("in", "SORTBYDATE");
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ ISSecret + "!=2 AND " + istrash
				+ "=0 ORDER BY date DESC ";
		Log.e("selectQuery", ">" + selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			cursor.getColumnName(cursor.getColumnIndex(DATE));

			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// SortByDate // secret notes included
	public ArrayList<User> SortbyDate_SECret() {
		// Same ordering as SortbyDate but without the issecret filter, so secret notes are mixed
		// in with the rest.
		Log.e("in", "SORTBYDATE");
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ istrash + "=0 ORDER BY date DESC ";
		Log.e("selectQuery", ">" + selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			cursor.getColumnName(cursor.getColumnIndex(DATE));

			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// Sort by trash // ONLY IN Tarsh LIST
	public ArrayList<User> SelectTrash() {
		// Any non-zero istrash counts as trashed, secret notes included; a NULL flag matches
		// neither this query nor the live lists.
		Log.e("in", "-TRASH");
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ istrash + " !=0 ORDER BY date DESC ";
		Log.e("selectQuery", ">" + selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			cursor.getColumnName(cursor.getColumnIndex(DATE));

			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// Sort data TELe NOTES // Sorting without Manual Notes
	public ArrayList<User> SelectTELENotes() {
		Log.e("in", "TELENOTES");
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query

		String manualType = "mannual";
		// LIKE without wildcards compares the whole value and ignores ASCII case, so a type of
		// 'Mannual' also counts as manual; a NULL type fails both this test and the one in
		// SelectMaNUALnotes, so such a note shows in neither list.
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ ISSecret + "!=2 AND " + TYPE + " not like '" + manualType + "' AND "
				+ istrash + "=0 ORDER BY date DESC ";
		Log.e("selectQuery", ">" + selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			cursor.getColumnName(cursor.getColumnIndex(DATE));

			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// Sort data MAnual NOtes
	public ArrayList<User> SelectMaNUALnotes() {
		Log.e("in", "Manuual Notes");
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query

		String manualType = "mannual";
		// The complement of SelectTELENotes among live, non-secret notes, apart from notes whose
		// type is NULL.
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ ISSecret + "!=2 AND " + TYPE + "  like '" + manualType + "' AND "
				+ istrash + "=0 ORDER BY date DESC ";
		Log.e("selectQuery", ">" + selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			cursor.getColumnName(cursor.getColumnIndex(DATE));

			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// Select Seceret
	public ArrayList<User> SelectSecret() {
		// Returns only live notes with issecret 2, newest first; a trashed secret note appears in
		// SelectTrash instead.
		Log.e("in", "SECRET");
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query

		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ ISSecret + "=2 AND " + istrash
				+ "=0 ORDER BY date DESC ";
		Log.e("selectQuery", ">" + selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			cursor.getColumnName(cursor.getColumnIndex(DATE));

			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// Getting contacts Count
	public int getUsersCount() {
		// Counts every note row, trashed and secret included, by loading the full table into a
		// cursor.
		String countQuery = "SELECT  * FROM " + TABLE_USER;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	// Updating single contact
	public int updateUser(User user) {
		// Overwrites every column except issecret for the note whose id the bean holds; getId()
		// must parse as an integer, or Integer.parseInt throws NumberFormatException before any
		// write. Writing the bean's date moves the note in the date-sorted lists.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues valuess = new ContentValues();
		valuess.put(USER_NAME, user.getName());
		valuess.put(USE_NO, user.getNo());
		valuess.put(DURATION, user.getDur());
		valuess.put(TYPE, user.getType());
		valuess.put(TIME, user.getTime());
		valuess.put(ISLIST, user.getISLISt());
		valuess.put(ISAlaramm, user.getISAlaram());
		valuess.put(DefaultFont, user.getDefaultfont());
		valuess.put(istrash, user.getIstrash());
		valuess.put(DATE, user.getDate());
		valuess.put(DESCRIPTION, user.getDescription());

		// updating row

		return db.update(TABLE_USER, valuess, KEY_ID + "="
				+ Integer.parseInt(user.getId()), null);

	}

	/**
	 * Rewrites the four data columns of the alarm whose row id is alaram.getId(), uid included, so
	 * this can also attach the alarm to another note; returns 1 or 0.
	 */
	public int updateALARAMTAB(
			Alarambeen alaram) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues valuess = new ContentValues();
		valuess.put(USER_ID, alaram.getUserid()); // user ID
		valuess.put(ALARAM_TIME, alaram.getAlaramtime());
		valuess.put(Alaram_id, alaram.getAlaramid());

		valuess.put(ALARAM_REPEATE, alaram.getIsrepeat());
		// updating row
		return db.update(TABLE_ALARAM, valuess, KEY_ID + "=" + alaram.getId(),
				null);

	}

	// Deleting single ALARAM
	public void deleteAlaram(String id) {
		// id is the alarm row id as text; a non-numeric value makes Integer.parseInt throw before
		// anything is deleted.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ALARAM, KEY_ID + "=" + Integer.parseInt(id), null);
		db.close();
	}

	/**
	 * Sets the note's isalaram flag and returns 1 or 0; the alarm table itself is not touched.
	 */
	public int updateAlaram(int id, int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(ISAlaramm, value);
		int i = db.update(TABLE_USER, contentValues, KEY_ID + " = " + id, null);
		return i;
	}

	// Secret UpDates
	public int updateSecretNote(int id, int value) {
		// Passing 2 hides the note from the ordinary lists and shows it in SelectSecret; any other
		// value returns it to the ordinary lists.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(ISSecret, value);
		Log.e("VAlue=", value + "<");
		Log.e("id=", id + "<");

		int i = db.update(TABLE_USER, contentValues, KEY_ID + " = " + id, null);
		return i;
	}

	// IS Trash Updates
	public int updateISTRASH(int id, int value) {
		Log.e("in", "updateISTRASH<-");
		// Only changes the flag in the note table; Trash_Table rows are written and removed
		// separately by addTrash and the trash delete methods.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(istrash, value);
		int i = db.update(TABLE_USER, contentValues, KEY_ID + " = " + id, null);
		Log.e("que", id + "<-");
		Log.e("value", value + "<-");
		Log.e("Indiavidual", i + "<-");
		return i;
	}

	// Updating default font
	public int updateDefaltFont(int id, int value) {
		// Returns the number of notes changed, 1 or 0; get_Defaultfont reads the value back.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put(DefaultFont, value);
		int i = db.update(TABLE_USER, contentValues, KEY_ID + " = " + id, null);
		Log.e("Default", i + "<-");
		return i;
	}

	// update NEw
	public int updatenew(String no, String desc) {
		// Matches by the no column instead of the id, so every note sharing that number gets the
		// new number and description; returns how many rows changed.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put(USE_NO, no);
		contentValues.put(DESCRIPTION, desc);
		// a null number matches no row
		if (no == null) {
			return 0;
		}
		int i = db.update(TABLE_USER, contentValues, USE_NO + " = ?",
				new String[] { no });
		return i;
	}

	// Deleting Single Contact
	public void deleteContact(String id) {
		// Removes only the note row; alarm, pin, multipin, checklist, trash and widget rows
		// holding its id remain.
		Log.e("in", "Delete Contact id=" + id + "<");
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_USER, KEY_ID + "=" + Integer.parseInt(id), null);
		db.close();
	}

	// Delete trash if its date is more than 20 days
	public void deleteoldrthan20() {
		// datetime() normalises each stored date before the comparison, with now minus 20 days as
		// the cutoff: a row stamped 21 days ago is deleted and one stamped 19 days ago is kept. A
		// NULL or unparseable date yields NULL, so such rows are never deleted, and note rows are
		// untouched.
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("in", "More than 20");
		String sqt = "DELETE FROM " + TABLE_TRASH
				+ " WHERE datetime(date) < datetime('now', '-20 day');";
		db.execSQL(sqt);
		Log.e("db", "" + db);
		db.close();
	}

	// id is a comma separated list of ids
	public void MultideleteContact(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The list text goes straight into the IN clause: "3,7,9" produces DELETE FROM user WHERE
		// id IN (3,7,9); and removes those notes in one statement, ignoring ids that have no row.
		db.execSQL(String.format("DELETE FROM " + TABLE_USER + " WHERE "
				+ KEY_ID + " IN (%s);", id));
		db.close();

	}

	// Multi SELECT
	public ArrayList<User> MultiSelect(List<String> idlist) {
		ArrayList<User> usersList = new ArrayList<User>();

		// Runs one query per id, so the result follows idlist's order, skips ids with no note,
		// repeats a note listed twice, and includes trashed and secret notes.
		for (int i = 0; i < idlist.size(); i++) {
			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
					+ KEY_ID + "=?";
			Log.e("selectQuery data", selectQuery + "<<");

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(idlist.get(i)) });

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					User user = new User(cursor.getString(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5), cursor.getInt(6),
							cursor.getInt(7), cursor.getInt(8),
							cursor.getInt(9), cursor.getInt(10),
							cursor.getString(11), cursor.getString(12));
					// Adding contact to list
					usersList.add(user);
					Log.e("Select data", cursor.getString(1) + "<<");

				} while (cursor.moveToNext());
			}
		}
		return usersList;
	}

	/**
	 * Returns every live note, secret ones included, newest first, with the same thirteen-column
	 * mapping as the sorted lists.
	 */
	public ArrayList<User> EmailList() {
		ArrayList<User> usersList = new ArrayList<User>();

		Date date = new Date();
		String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(date);

		String s = "%" + formattedDate + "%";

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ istrash + "=0 ORDER BY date DESC ";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);
				Log.e("Email data", cursor.getString(1) + "<<");

			} while (cursor.moveToNext());
		}

		return usersList;
	}

	/**
	 * Trash Table
	 */

	public void addTrash(trash_been trashBeen) {
		// date is not written, so the row gets the current UTC time, which starts its 20 days for
		// deleteoldrthan20; uid ties the row back to its note for updatetrshdate.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(USER_ID, trashBeen.getUid()); // user ID
		values.put(USER_NAME, trashBeen.getName());
		values.put(USE_NO, trashBeen.getNo());

		values.put(TIME, trashBeen.getTime());
		values.put(ISLIST, trashBeen.getIslist());
		values.put(ISSecret, trashBeen.getIssecret());
		values.put(DefaultFont, trashBeen.getDefaultfont());
		values.put(DESCRIPTION, trashBeen.getDescription());
		// Inserting Row
		db.insert(TABLE_TRASH, null, values);
		db.close(); // Closing database connection
	}

	// Sort trash data by Date order
	public ArrayList<trash_been> TRASH_SortbyDate() {
		// Reads positions 0 to 9 in Trash_Table order, newest trash row first.
		Log.e("in", "TRASH SORTBYDATE");
		ArrayList<trash_been> usersList = new ArrayList<trash_been>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_TRASH
				+ " ORDER BY date DESC ";
		Log.e("selectQuery", ">" + selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			cursor.getColumnName(cursor.getColumnIndex(DATE));

			do {
				trash_been user = new trash_been(cursor.getString(0),
						cursor.getInt(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getInt(5), cursor.getInt(6), cursor.getInt(7),
						cursor.getString(8), cursor.getString(9));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// delete SignleTrash
	public void deleteSingleTrash(String id) {
		// id is the trash row id as text, not the note id; Integer.parseInt throws on anything
		// non-numeric.
		Log.e("in", "deleteSingleTrash id=" + id + "<");
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_TRASH, KEY_ID + "=" + Integer.parseInt(id), null);
		db.close();
	}

	// id is a comma separated list of ids
	public void MultideleteTrashlist(String id) {
		// Same IN-list substitution as MultideleteContact, applied to trash row ids, for example
		// "4,6" removing trash rows 4 and 6.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(String.format("DELETE FROM " + TABLE_TRASH + " WHERE "
				+ KEY_ID + " IN (%s);", id));
		db.close();

	}

	// Get data nto ther than trash
	public ArrayList<User> GETUSERNYIDtails(int userid) {
		// Returns a list of at most one note, since id is the primary key, and an empty list when
		// the note is missing or trashed.
		Log.e("in", "GETUSERNYIDtails");
		ArrayList<User> usersList = new ArrayList<User>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ KEY_ID + "=" + userid + " AND " + istrash
				+ "=0 ORDER BY date DESC ";
		Log.e("selectQuery", ">" + selectQuery);

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			cursor.getColumnName(cursor.getColumnIndex(DATE));

			do {
				User user = new User(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5),
						cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getInt(9), cursor.getInt(10),
						cursor.getString(11), cursor.getString(12));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	/**
	 * Widget Table
	 */

	// widget
	public void addWidget(widget_been user) {
		// Copies the bean's date into the row, so an explicit null is stored as NULL rather than
		// the column default; nothing here stops two rows from sharing a widget id.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(USER_ID, user.getUid()); // user ID
		values.put(Widget_id, user.getWidget_id());
		values.put(USER_NAME, user.getName());
		values.put(USE_NO, user.getNo());

		values.put(TIME, user.getTime());
		values.put(ISLIST, user.getIslist());
		values.put(istrash, user.getIstrash());
		values.put(DATE, user.getDate());
		values.put(DESCRIPTION, user.getDescription());
		// Inserting Row
		db.insert(TABLE_WIDGET, null, values);
		db.close(); // Closing database connection
	}

	// Widget data for one user id
	public ArrayList<widget_been> Widget_SortbyDate(int id) {
		// There is no ORDER BY, so the rows for this note id come in whatever order SQLite returns
		// them.
		Log.e("in", "Widget_SortbyDate");
		ArrayList<widget_been> usersList = new ArrayList<widget_been>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_WIDGET + " WHERE "
				+ USER_ID + "=" + id;
		Log.e("countQuery", ">" + selectQuery);

		Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			cursor.getColumnName(cursor.getColumnIndex(DATE));

			do {
				widget_been user = new widget_been(cursor.getString(0),
						cursor.getInt(1), cursor.getInt(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getInt(6),
						cursor.getInt(7), cursor.getString(8),
						cursor.getString(9));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// Sort data All DATA
	public ArrayList<widget_been> Widget_ALLDATA() {
		// Returns every widget row for every note, in table order.
		Log.e("in", "Widget_ALLDATA");
		ArrayList<widget_been> usersList = new ArrayList<widget_been>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_WIDGET;
		Log.e("countQuery", ">" + selectQuery);

		Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
		cursor.moveToFirst();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			Log.e("countQuery", ">" + "move to 1st");

			do {
				widget_been user = new widget_been(cursor.getString(0),
						cursor.getInt(1), cursor.getInt(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getInt(6),
						cursor.getInt(7), cursor.getString(8),
						cursor.getString(9));
				// Adding contact to list
				usersList.add(user);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	// Delete widget rows of one user id
	public void deleteSingleWidget(String id) {
		// id is a note id, not a widget row id, so all widget rows of that note are removed.
		Log.e("in", "deleteSingle-Widget id=" + id + "<");
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_WIDGET, USER_ID + "=" + Integer.parseInt(id), null);
		db.close();
	}

	/**
	 * Maps a widget id back to the note id in uid, taking the last matching row; 0 means no row
	 * has that widget id.
	 */
	public int getWidgetID(int widgetid) {

		int uid = 0;
		String selectQuery = "SELECT  *  FROM " + TABLE_WIDGET + " WHERE "
				+ Widget_id + "=" + widgetid;
		Log.e("getWidgetID quer", selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows
		if (cursor.moveToFirst()) {
			do {
				uid = cursor.getInt(cursor.getColumnIndex(USER_ID));
			} while (cursor.moveToNext());
		}
		Log.e("id", uid + "<-");

		return uid;
	}

	// UPDATE WIDGET TABLE
	public int updateWidget(widget_been user) {
		// Matches on the widget table's own row id from user.getId() and rewrites every other
		// column, uid and widget_id included; returns 1 or 0.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues valuess = new ContentValues();
		valuess.put(USER_ID, user.getUid()); // user ID
		valuess.put(Widget_id, user.getWidget_id());
		valuess.put(USER_NAME, user.getName());
		valuess.put(USE_NO, user.getNo());

		valuess.put(TIME, user.getTime());
		valuess.put(ISLIST, user.getIslist());
		valuess.put(istrash, user.getIstrash());
		valuess.put(DATE, user.getDate());
		valuess.put(DESCRIPTION, user.getDescription());

		// updating row

		return db
				.update(TABLE_WIDGET, valuess, KEY_ID + "=" + user.getId(),
						null);

	}

}
