/*
 * Runs the backup, feedback and pro-gate flows end to end under Robolectric. Each HTTP post goes
 * through a MailRelay that is given a temporary outbox folder, and the tests read each file in
 * that folder as one sent mail. Most checks count or read those files and look at the latest
 * toast. Setup points the JVM's HTTP proxy at the relay and makes AsyncTasks run inline, and
 * teardown removes those settings. Helpers reach screens the way a user does: through the drawer,
 * then the settings list, then the backup submenu.
 */
package co.quarotia.TeleNotes;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.AsycroEmail;
import co.quarotia.TeleNotes.Globle.BackupData;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.ManualEmail;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import relay.MailRelay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J14-J16, J20 and the pro gate: the backup profile, the daily e-mail backup, export to SD,
 * feedback, with the stand-in mail relay (stubs/relay) as the app's web.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupMailTest {
    /**
     * Each test gets a new folder, so the outbox starts empty and checks such as a length of 0 or
     * exactly one mail depend only on that test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MailRelay relay;
    private File outbox;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager decides what the app sees as the active network, and the tests
     * take it away and put it back through that shadow.
     */
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void startRelay() throws Exception {
        outbox = tmp.newFolder("outbox");
        // The relay is created with port 0 and asked for port() afterwards, so the proxy settings
        // point at whatever port it actually uses.
        relay = new MailRelay(0, outbox);
        // With the proxy set, the app's plain HTTP posts go to the relay instead of the mail host.
        // A test that also sets http.nonProxyHosts to that host makes the post skip the relay,
        // which is how the failed-send cases are produced.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(relay.port()));
        // the POST runs in execute(); its onPostExecute waits for the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopRelay() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // System properties are shared by the whole JVM. nonProxyHosts is cleared here as well, so
        // a test that stops before clearing it cannot leave later tests unable to reach the relay.
        System.clearProperty("http.nonProxyHosts");
        relay.stop();
    }

    /**
     * Checks that the drawer's profile item opens Save_Email. It then saves a profile from row tr2
     * of the backup submenu and checks that a newly opened submenu shows the stored address.
     */
    @Test
    public void profileSavedFromBackupScreenIsShownThere() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Save_Email.class.getName(), drawer(main, R.id.nav_profile).getComponent().getClassName());
        BackupSubmenu backup = openBackupSubmenu(main);
        backup.findViewById(R.id.tr2).performClick();
        // The intent the submenu started is passed to buildActivity, so Save_Email gets the same
        // extras it would get on a device.
        Save_Email save = Robolectric.buildActivity(Save_Email.class, shadowOf(backup).getNextStartedActivity()).setup().get();
        ((EditText) save.findViewById(R.id.edName)).setText("Asha");
        ((EditText) save.findViewById(R.id.edEmail)).setText("asha@example.org");
        save.findViewById(R.id.btnSave).performClick();
        assertTrue(save.isFinishing());
        // The profile is read straight from the database, first row, to show the save reached
        // storage and not just the screen.
        assertEquals("asha@example.org", new DBHandler(app).getUSER_PROFILE().get(0).getPro_email());
        // A new submenu is built, so the displayed address comes from a fresh setup after the
        // save.
        backup = openBackupSubmenu(main);
        assertEquals("asha@example.org", ((TextView) backup.findViewById(R.id.tvemaillocation)).getText().toString());
    }

    /**
     * Setting up MainActivity schedules the daily alarm. Firing it starts AsycroEmail, which sends
     * one mail that holds every note, and then a new alarm that lies in the future takes its
     * place.
     */
    @Test
    public void dailyAlarmMailsEveryNoteAndSetsTheNextOne() throws Exception {
        DBHandler db = new DBHandler(app);
        db.addProfile(new Profile("Asha", "asha@example.org"));
        db.addUser(new User("Ravi", "5550101", "30", "IN", "10:15", null, "call back on Monday"));
        db.addUser(new User("Shop", "", "", "", "11:00", null, "●milk●eggs"));
        // get(1) is the second note added, the checklist one, and its string id becomes the
        // checklist's uid. Items are joined by ◊ and states by commas, matched by position, so 1,0
        // marks milk checked and eggs unchecked, which the mail shows as del around milk only.
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(db.getAllUsers().get(1).getId()), "milk◊eggs", "1,0"));
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        // The same request code on the first and the next alarm shows that the daily job
        // rescheduled itself, rather than some other alarm being set.
        assertEquals(99999, shadowOf(first.operation).getRequestCode());

        // Firing only delivers the alarm's intent. The service that intent started is then built
        // and run by hand, because Robolectric records service starts without running them.
        alarms.fireAlarm(first);
        idle();
        runService(AsycroEmail.class, shadowOf(app).getNextStartedService());
        String mail = onlyMail();
        // The message passed to assertTrue is the whole mail, so a failure prints what was
        // actually sent.
        assertTrue(mail, mail.startsWith("To: asha@example.org\n"));
        assertTrue(mail, mail.contains("Name: Ravi\nNumber: 5550101\n"));
        assertTrue(mail, mail.contains("Time: 10:15\ncall back on Monday\n"));
        // checked items are struck through
        assertTrue(mail, mail.contains("<Html><Body>&#9679;<del>milk </del><Br>&#9679;eggs<Br></Body></Html>"));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertEquals(99999, shadowOf(next.operation).getRequestCode());
        // The next trigger must be later than now, so firing the alarm cannot run the backup again
        // immediately.
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());
    }

    /**
     * Without a profile, a run stops itself and writes no mail. Once a profile exists, each run
     * mails every note, and the second mail must list each of the two notes exactly once, so notes
     * do not pile up from one run to the next.
     */
    @Test
    public void dailyAlarmWithoutProfileSendsNothingAndEachLaterMailHoldsEachNoteOnce() throws Exception {
        DBHandler db = new DBHandler(app);
        db.addUser(new User("Ravi", "5550101", "30", "IN", "10:15", null, "call back"));
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // isStoppedBySelf shows that the run ended through the service's own stopSelf, and not
        // just that no mail appeared.
        assertTrue("the run ends", shadowOf(dailyAlarm(alarms).get()).isStoppedBySelf());
        assertEquals(0, outbox.list().length);

        db.addProfile(new Profile("Asha", "asha@example.org"));
        assertTrue("the run ends", shadowOf(dailyAlarm(alarms).get()).isStoppedBySelf());
        db.addUser(new User("Mira", "5550202", "20", "IN", "12:00", null, "send the plan"));
        dailyAlarm(alarms);
        String[] mails = outbox.list();
        // After sorting the names, the test reads mails[1] as the second run's mail.
        Arrays.sort(mails);
        assertEquals(2, mails.length);
        String second = new String(Files.readAllBytes(new File(outbox, mails[1]).toPath()), StandardCharsets.UTF_8);
        // split leaves one more piece than the number of times the header appears inside the text,
        // hence the minus one: a single occurrence gives two pieces, and a count of 1.
        assertEquals(second, 1, second.split("Name: Ravi\n").length - 1);
        assertEquals(second, 1, second.split("Name: Mira\n").length - 1);
    }

    /**
     * The service is created while offline and the network comes back before it is started twice.
     * Each start must check the connection again and send a mail, and the second mail must list
     * the note only once.
     */
    @Test
    public void laterStartsReadTheConnectionAgainAndMailEachNoteOnce() throws Exception {
        DBHandler db = new DBHandler(app);
        db.addProfile(new Profile("Asha", "asha@example.org"));
        db.addUser(new User("Ravi", "5550101", "30", "IN", "10:15", null, "call back"));
        NetworkInfo network = networkDown();
        // create() runs with no network. A service that checked the connection only at create time
        // would therefore send nothing on the starts below.
        ServiceController<AsycroEmail> service = Robolectric.buildService(AsycroEmail.class).create();
        shadowOf(cm).setActiveNetworkInfo(network);
        service.startCommand(0, 1);
        idle();
        // The second start reuses the same service object with startId 2, which exercises state
        // kept between starts.
        service.startCommand(0, 2);
        idle();
        String[] mails = outbox.list();
        Arrays.sort(mails);
        assertEquals(2, mails.length);
        String second = new String(Files.readAllBytes(new File(outbox, mails[1]).toPath()), StandardCharsets.UTF_8);
        assertEquals(second, 1, second.split("Name: Ravi\n").length - 1);
    }

    /** The next daily alarm fires and starts the backup service, which runs as Android would. */
    private ServiceController<AsycroEmail> dailyAlarm(ShadowAlarmManager alarms) {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        // The controller is returned so callers can check whether the service stopped itself.
        return runService(AsycroEmail.class, shadowOf(app).getNextStartedService());
    }

    /**
     * Offline, AsycroEmail writes no mail and starts NewNotify. The first action of that
     * notification, titled BACKUP, posts the mail once the network is back and shows the success
     * toast.
     */
    @Test
    public void withNoNetworkTheNotificationsBackupPostsTheMail() throws Exception {
        DBHandler db = new DBHandler(app);
        db.addProfile(new Profile("Asha", "asha@example.org"));
        db.addUser(new User("Ravi", "5550101", "30", "IN", "10:15", null, "call back"));
        NetworkInfo network = networkDown();
        // A null intent starts the service without an action or extras, as a plain start would.
        runService(AsycroEmail.class, null);
        assertEquals(0, outbox.list().length);

        ServiceController<NewNotify> notify = runService(NewNotify.class, shadowOf(app).getNextStartedService());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("BACKUP", shown.actions[0].title.toString());
        shadowOf(cm).setActiveNetworkInfo(network);
        // getSavedIntent pulls the service intent out of the action's PendingIntent, and the
        // running NewNotify receives it as a second start with id 2.
        notify.withIntent(shadowOf(shown.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        idle();
        assertTrue(onlyMail().contains("Name: Ravi\nNumber: 5550101\n"));
        assertEquals("Back up Details Send On Your Mail", ShadowToast.getTextOfLatestToast());
    }

    /** Each action of the notification reaches a fresh service, as after the process was killed. */
    @Test
    public void backupNotificationWorksInAFreshServiceAndAFailedPostIsNotReportedSent() throws Exception {
        DBHandler db = new DBHandler(app);
        db.addUser(new User("Ravi", "5550101", "30", "IN", "10:15", null, "call back"));
        // a sticky restart brings no intent
        Robolectric.buildService(NewNotify.class).create().get().onStartCommand(null, 0, 1);
        // This action shows the notification, whose actions the test then reads from the
        // notification manager.
        runService(NewNotify.class, new Intent(app, NewNotify.class).setAction("com.marothiatechs.customnotification.action.startforeground"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // actions[1] removes the notification: after it runs in a fresh service, the manager holds
        // none.
        runService(NewNotify.class, shadowOf(shown.actions[1].actionIntent).getSavedIntent());
        assertEquals(0, shadowOf(nm).size());

        // The same backup intent is used three times below, each time in a fresh service: first
        // with no profile, then with the relay unreachable, then with a successful send.
        Intent backup = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        runService(NewNotify.class, backup);
        assertEquals("your Email is not save please save it first!", ShadowToast.getTextOfLatestToast());
        db.addProfile(new Profile("Asha", "asha@example.org"));
        // the relay can't be reached
        System.setProperty("http.nonProxyHosts", "www.mail-service.example");
        runService(NewNotify.class, backup);
        // A failed post writes nothing, and the last toast is the error, not a success message.
        assertEquals(0, outbox.list().length);
        assertEquals("Error While Connecting To Internet", ShadowToast.getTextOfLatestToast());
        System.clearProperty("http.nonProxyHosts");
        runService(NewNotify.class, backup);
        assertTrue(onlyMail().contains("Name: Ravi\nNumber: 5550101\n"));
        assertEquals("Back up Details Send On Your Mail", ShadowToast.getTextOfLatestToast());
    }

    /** The manual backup as BackupSubmenu starts it; a checklist's last item is empty. */
    @Test
    public void manualBackupMailsEveryItemAndAFailedPostIsNotReportedSent() throws Exception {
        DBHandler db = new DBHandler(app);
        db.addProfile(new Profile("Asha", "asha@example.org"));
        // The text ends on a bullet and the item list ends with ◊, giving an empty last item. The
        // mail renders that item as a bare bullet before the closing tags.
        db.addUser(new User("Shop", "", "", "", "11:00", null, "●milk●"));
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(db.getAllUsers().get(0).getId()), "milk◊", "1,0"));
        openBackupSubmenu(Robolectric.buildActivity(MainActivity.class).setup().get());
        Intent next = new Intent(app, ManualEmail.class).setAction("com.marothiatechs.customnotification.action.next")
                .putExtra("TEXT", "Backup Telenotes");
        // The service is started with the action and TEXT extra that the test builds as the
        // submenu's start.
        runService(ManualEmail.class, next);
        assertTrue(onlyMail().contains("<Html><Body>&#9679;<del>milk </del><Br>&#9679;<Br></Body></Html>"));
        assertEquals("Back up Details Sent On Your Mail", ShadowToast.getTextOfLatestToast());

        System.setProperty("http.nonProxyHosts", "www.mail-service.example");
        runService(ManualEmail.class, next);
        // The outbox still holds only the first mail, so the unreachable send added nothing.
        assertEquals(1, outbox.list().length);
        assertEquals("Error While Connecting To Internet", ShadowToast.getTextOfLatestToast());

        // A null intent, as after a sticky restart, must be handled without throwing.
        Robolectric.buildService(ManualEmail.class).create().get().onStartCommand(null, 0, 1);
        ServiceController<ManualEmail> stop = runService(ManualEmail.class,
                new Intent(app, ManualEmail.class).setAction("com.marothiatechs.customnotification.action.stopforeground"));
        // The stopforeground action must end the service through its own stopSelf.
        assertTrue(shadowOf(stop.get()).isStoppedBySelf());
    }

    /**
     * Hour 7 and minute 5 are stored zero-padded and joined by a dot, as 07.05, under
     * DAILEY_BACKUP_TIME. The fields also start empty rather than filled with an earlier value.
     */
    @Test
    public void backupTimeDialogOpensEmptyAndStoresThePaddedTime() {
        Alert_backup_time dialog = new Alert_backup_time(Robolectric.buildActivity(MainActivity.class).setup().get());
        dialog.show();
        EditText hour = dialog.findViewById(R.id.edhour);
        assertEquals("", hour.getText().toString());
        hour.setText("7");
        ((EditText) dialog.findViewById(R.id.edminute)).setText("5");
        dialog.findViewById(R.id.btnsub).performClick();
        assertEquals("07.05", new UserSessionManager(app).getUserDetails().get(Globleclass.DAILEY_BACKUP_TIME));
    }

    /**
     * A profile with an empty name and this fixed address is treated as no profile, so the run
     * writes no mail.
     */
    @Test
    public void sentinelAddressSendsNothing() {
        DBHandler db = new DBHandler(app);
        db.addProfile(new Profile("", "abc@abc.com"));
        db.addUser(new User("Ravi", "5550101", "30", "IN", "10:15", null, "call back"));
        runService(AsycroEmail.class, null);
        assertEquals(0, outbox.list().length);
    }

    @Test
    public void exportCopiesTheDatabaseToSd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ImportDB returns an error string when there is no copy to load, and null on success, as
        // checked further down.
        assertEquals("Error load file", new BackupData(main).ImportDB());
        BackupSubmenu backup = openBackupSubmenu(main);
        backup.findViewById(R.id.tr5).performClick();
        idle();
        assertEquals("Export success", ShadowToast.getTextOfLatestToast());
        // After exporting from row tr5, the TeleNoteFreeV folder on external storage must hold
        // exactly one file, named with the tele_free_backup_ prefix.
        File[] copies = new File(Environment.getExternalStorageDirectory(), "TeleNoteFreeV").listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().startsWith("tele_free_backup_"));
        // The copy must match the live usersManager database byte for byte.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("usersManager").toPath()), Files.readAllBytes(copies[0].toPath()));

        // import puts that copy back over the live database
        new DBHandler(app).addUser(new User("Ravi", "5550101", "30", "IN", "10:15", null, "call back"));
        assertNull(new BackupData(main).ImportDB());
        // After the import, the live database equals the exported copy again, which undoes the
        // note added after the export.
        assertArrayEquals(Files.readAllBytes(copies[0].toPath()), Files.readAllBytes(app.getDatabasePath("usersManager").toPath()));
    }

    @Test
    public void feedbackReachesTheRelay() throws Exception {
        Feedback feedback = openFeedback();
        fill(feedback, "Asha", "asha@example.org", "More colours please");
        feedback.findViewById(R.id.btnSub).performClick();
        idle();
        // The whole mail is compared, so header order, the empty Mobile line and the fixed subject
        // are all part of the check.
        assertEquals("To: feedback\nFrom: Asha <asha@example.org>\nMobile: \nSubject: TeleNotes feedback\n\nMore colours please\n", onlyMail());
        assertEquals("Thanks For Your Feedback !", ShadowToast.getTextOfLatestToast());
        // The screen finishes only after a successful send.
        assertTrue(feedback.isFinishing());
    }

    /** The network is looked at when Submit is pressed, not when the screen opened. */
    @Test
    public void feedbackSentAfterNetworkComesBack() throws Exception {
        NetworkInfo network = networkDown();
        Feedback feedback = openFeedback();
        // The network comes back after the screen opened but before Submit, so only a check made
        // at submit time would notice it.
        shadowOf(cm).setActiveNetworkInfo(network);
        fill(feedback, "Asha", "asha@example.org", "More colours please");
        System.setProperty("http.nonProxyHosts", "www.mail-service.example"); // the relay can't be reached
        feedback.findViewById(R.id.btnSub).performClick();
        idle();
        assertEquals("Error While Connecting To Internet", ShadowToast.getTextOfLatestToast());
        // On failure the form stays open with its fields, so the second Submit, made once the
        // relay is reachable, sends the same text.
        assertFalse("the form stays", feedback.isFinishing());
        System.clearProperty("http.nonProxyHosts");
        feedback.findViewById(R.id.btnSub).performClick();
        idle();
        assertEquals(1, outbox.list().length);
        assertEquals("Thanks For Your Feedback !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesEmptyFieldsAndBadAddress() {
        Feedback feedback = openFeedback();
        // Each case leaves one field bad and names the error text expected on that field.
        String[][] cases = {
                {"", "asha@example.org", "text", "Please Enter Your Name"},
                {"Asha", "", "text", "Please Enter Your Email"},
                {"Asha", "asha@example", "text", "Please Enter Valid Email"},
                {"Asha", "asha@example.org", "", "Please Enter Your Suggestion"}};
        for (String[] c : cases) {
            fill(feedback, c[0], c[1], c[2]);
            feedback.findViewById(R.id.btnSub).performClick();
            idle();
            // The error is looked for on the name field when the name is empty, on the notes field
            // when the text is empty, and otherwise on the email field, which covers both the
            // empty and the malformed address.
            EditText refused = (EditText) feedback.findViewById(c[0].isEmpty() ? R.id.edtitle
                    : c[2].isEmpty() ? R.id.edNotes : R.id.edEmail);
            // getError returns a CharSequence that may be null, and String.valueOf turns null into
            // the text null, so a missing error fails as a mismatch instead of throwing.
            assertEquals(c[3], String.valueOf(refused.getError()));
        }
        // None of the refused cases may write a mail.
        assertEquals(0, outbox.list().length);
    }

    @Test
    public void proItemsShowThePurchaseNoticeOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertProNotice(main.findViewById(R.id.imlayview_user));
        BackupSubmenu backup = openBackupSubmenu(main);
        for (int id : new int[]{R.id.tr1, R.id.tr3_1, R.id.edam}) {
            assertProNotice(backup.findViewById(id));
        }
        // No click may have started a service, so the notice is all these items do.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void backupTogglesStoreFlagsCancelTheAlarmAndCleanOldTrash() {
        new DBHandler(app).addUser(new User("Ravi", "5550101", "30", "IN", "10:15", null, "call back"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // A single scheduled alarm means the daily backup starts out enabled.
        assertEquals(1, alarms.getScheduledAlarms().size());
        PendingIntent daily = alarms.getScheduledAlarms().get(0).operation;
        BackupSubmenu backup = openBackupSubmenu(main);
        backup.findViewById(R.id.toggleButton1).performClick();
        backup.findViewById(R.id.toggleButton).performClick();
        assertEquals("0", new UserSessionManager(app).getUserDetails().get(Globleclass.DAILEY_BACKUP));
        assertEquals("1", new UserSessionManager(app).getUserDetails().get(Globleclass.AUTO_CLEAN));
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertTrue(shadowOf(daily).isCanceled());

        // SQLite's datetime('now', ...) dates the rows 21 and 19 days back, one on each side of
        // the cutoff the test expects, so only the 19-day row may survive.
        new DBHandler(app).getWritableDatabase().execSQL("INSERT INTO " + DBHandler.TABLE_TRASH
                + " (name, date) VALUES (?, datetime('now', '-21 day')), (?, datetime('now', '-19 day'))",
                new Object[]{"old", "recent"});
        // A new MainActivity runs the start-up cleanup and must not bring the alarm back.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("recent", new DBHandler(app).TRASH_SortbyDate().get(0).getName());
        assertEquals(1, new DBHandler(app).TRASH_SortbyDate().size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    /**
     * Clicks the item, runs queued main-thread work, checks that the latest dialog's message is
     * proalermessage, and dismisses it before the next item.
     */
    private void assertProNotice(View item) {
        item.performClick();
        idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.proalermessage),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.dismiss();
    }

    /** Takes the network away and returns it, for the test to put back. */
    private NetworkInfo networkDown() {
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With a null active network the app sees no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        return network;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including AsyncTask onPostExecute callbacks
        // and posted UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private BackupSubmenu openBackupSubmenu(MainActivity main) {
        // Robolectric has no sound files: the settings list shows the default tone's title
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        newSettings settings = Robolectric.buildActivity(newSettings.class, drawer(main, R.id.nav_settings)).setup().get();
        ListView list = (ListView) settings.findViewById(R.id.listView);
        // Row 5 is the entry that leads to BackupSubmenu. performItemClick needs a view, so the
        // adapter builds one for that position.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        return Robolectric.buildActivity(BackupSubmenu.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private Feedback openFeedback() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(Feedback.class, drawer(main, R.id.nav_Feedback)).setup().get();
    }

    private static void fill(Feedback feedback, String name, String email, String text) {
        ((EditText) feedback.findViewById(R.id.edtitle)).setText(name);
        ((EditText) feedback.findViewById(R.id.edEmail)).setText(email);
        ((EditText) feedback.findViewById(R.id.edNotes)).setText(text);
    }

    private <T extends android.app.Service> ServiceController<T> runService(Class<T> service, Intent intent) {
        // Each call builds a new service, creates it and starts it with startId 1, then idles so
        // any work it posted finishes before the assertions.
        ServiceController<T> controller = Robolectric.buildService(service, intent).create().startCommand(0, 1);
        idle();
        return controller;
    }

    private String onlyMail() throws java.io.IOException {
        String[] mails = outbox.list();
        // The message lists the file names, so a wrong count shows which mails were written.
        assertEquals(Arrays.toString(mails), 1, mails.length);
        return new String(Files.readAllBytes(new File(outbox, mails[0]).toPath()), StandardCharsets.UTF_8);
    }
}
