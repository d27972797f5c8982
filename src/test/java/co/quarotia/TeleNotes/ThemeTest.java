/*
 * Robolectric tests for switching themes and for the drawer's share and page-link items. A theme
 * is chosen from the drawer's theme dialog, from a Theme_Alert shown directly, or from the colour
 * panel of newSettings; each path is expected to store a key TH1 to TH4 under "COLOR" and restart
 * MainActivity as a new task. assertRestartedIn builds MainActivity from that restart intent and
 * compares the toolbar and status bar colours with the theme's colour resources. The share and
 * like tests inspect only the intents the drawer items start, with a registered package switching
 * the like link to an app URI.
 */
package co.quarotia.TeleNotes;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import co.quarotia.TeleNotes.Globle.UserSessionManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J18 theme (drawer and settings panel) and J21 share / like on Facebook. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    /** newSettings names the tone in its list; Robolectric's MediaPlayer opens no file it was not told of. */
    @Before
    public void everyToneIsPlayable() {
        // newSettings loads the tone it names; every source here reports a 1000 ms length and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void idle() {
        // Drains the main looper so dialogs and activity starts posted by clicks happen before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity main(Intent intent) {
        // A null intent gives the default launch; the restart intents are passed here to build the
        // themed instance.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        idle();
        return main;
    }

    /**
     * Returns null when the item shows a dialog or acts in place instead of starting an activity.
     */
    private static Intent selectDrawerItem(MainActivity main, int itemId) {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertRestartedIn(Intent restart, String key, int primary, int dark) {
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must be exactly CLEAR_TASK with NEW_TASK, so the old stack is dropped and the
        // theme applies to a fresh activity.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertEquals(key, new UserSessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("COLOR"));
        MainActivity themed = main(restart);
        View toolbar = themed.findViewById(R.id.toolbar);
        // The toolbar background must be a ColorDrawable; any other drawable makes the cast fail.
        assertEquals(ContextCompat.getColor(themed, primary), ((ColorDrawable) toolbar.getBackground()).getColor());
        // The status bar takes the dark variant of the theme's colour pair.
        assertEquals(ContextCompat.getColor(themed, dark), themed.getWindow().getStatusBarColor());
    }

    @Test
    public void drawerThemeDialogRestartsMainInTheChosenTheme() {
        MainActivity main = main(null);
        // The theme item shows a dialog, so no activity starts.
        assertNull(selectDrawerItem(main, R.id.nav_theame));
        // raw3 maps to key TH3 with the primary2 and primarydark2 colours.
        ShadowDialog.getLatestDialog().findViewById(R.id.raw3).performClick();
        idle();
        assertRestartedIn(shadowOf(main).getNextStartedActivity(), "TH3", R.color.primary2, R.color.primarydark2);
    }

    @Test
    public void everyThemeColoursTheToolbarAndStatusBar() {
        // rows[t] and colours[t] line up: raw1 uses the default colorPrimary pair, raw2 to raw4
        // use primary1 to primary3, and the key is "TH" + (t + 1), for example TH4 for t = 3.
        int[] rows = {R.id.raw1, R.id.raw2, R.id.raw3, R.id.raw4};
        int[][] colours = {{R.color.colorPrimary, R.color.colorPrimaryDark}, {R.color.primary1, R.color.primarydark1},
                {R.color.primary2, R.color.primarydark2}, {R.color.primary3, R.color.primarydark3}};
        for (int t = 0; t < 4; t++) {
            // A fresh MainActivity per pass gives each choice its own activity to restart from.
            Theme_Alert dialog = new Theme_Alert(main(null));
            dialog.show();
            dialog.findViewById(rows[t]).performClick();
            idle();
            // The restart is read from the application's shadow, where the test expects the
            // dialog's start to be recorded.
            Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertRestartedIn(restart, "TH" + (t + 1), colours[t][0], colours[t][1]);
        }
    }

    @Test
    public void settingsColourPanelRestartsMainInTheChosenTheme() {
        newSettings settings = Robolectric.buildActivity(newSettings.class).setup().visible().get();
        idle();
        ListView list = settings.findViewById(R.id.listView);
        // Row 0 swaps the list for the colour panel in place: the list becomes GONE and rel_color
        // VISIBLE.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rel_color).getVisibility());
        // tvtheam2 picks the second theme, expected as TH2 with the primary1 pair.
        settings.findViewById(R.id.tvtheam2).performClick();
        idle();
        assertRestartedIn(shadowOf(settings).getNextStartedActivity(), "TH2", R.color.primary1, R.color.primarydark1);
    }

    @Test
    public void shareAndLikeOnFacebook() {
        MainActivity main = main(null);
        Intent chooser = selectDrawerItem(main, R.id.nav_share);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with the app's store page address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=co.quarotia.TeleNotes"));

        // With no app package installed, the like item opens the page as a web address.
        Intent view = selectDrawerItem(main, R.id.nav_likeonfb);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.facebook.com/100000000000000", view.getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        // Registering this package with the package manager shadow makes the same item use the
        // app's page scheme with the same page id.
        shadowOf(main.getPackageManager()).installPackage(facebook);
        assertEquals("fb://page/100000000000000", selectDrawerItem(main, R.id.nav_likeonfb).getDataString());
    }
}
