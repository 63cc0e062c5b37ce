/*
 * Robolectric tests that drive MainActivity end to end against RemoteServer. Class setup starts
 * the server and makes io work run synchronously, while each test clears the static caches and
 * flags the app keeps between activities. Helpers launch the activity, advance the main looper's
 * clock, tap drawer items, search view trees by text, and read the latest dialog, toast, started
 * activity or log lines. The tests check what each drawer entry, incoming intent and lifecycle
 * event leads to.
 */
package com.lornetro.viby;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.*;
import com.lornetro.viby.data.*;
import com.lornetro.viby.muzei.FontCache;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

import core.*;
import fragments.*;
import icons.*;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.RemoteServer;
import state.WallpaperState;
import util.Preferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /* The stub backend on a free port; background work runs at once */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which then becomes the base of every request
        // URL.
        RemoteRepository.baseUrl = "http://localhost:" + RemoteServer.start(0).getAddress().getPort() + "/";
        // Trampoline runs io work on the calling thread, so only the main looper still needs
        // idling to deliver results.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Before
    public void reset() {
        // Static state survives from one test to the next, so the wallpaper cache, icon list and
        // picking flag are reset here. Clearing names forces IconsLoader to load again.
        WallpaperCache.setValue(null);
        IconsLoader.names = null;
        IconPickerState.setPicking(false);
    }

    void launch(Intent intent) {
        // setup runs create, start and resume. The one-second idle lets posted work and server
        // replies finish before the activity is read.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(1);
        activity = controller.get();
    }

    void launch() {
        launch(new Intent(Intent.ACTION_MAIN));
    }

    static void idle(int seconds) {
        idleMillis(seconds * 1000L);
    }

    static void idleMillis(long millis) {
        // Advances the main looper's clock and runs every task that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void usageOff() {
        Preferences.file(activity).edit().putBoolean("usage", false).commit();
    }

    Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /* A tap on the item's row once the drawer is laid out; its animations then run to their end */
    void select(long id) {
        Drawer drawer = activity.getDrawerResult();
        // A short idle first lets the drawer lay out its rows; until then
        // findViewHolderForAdapterPosition has no holder to return.
        idleMillis(100);
        drawer.getRecyclerView().findViewHolderForAdapterPosition(drawer.getPosition(id)).itemView.performClick();
        settle();
    }

    void settle() {
        idleMillis(700);
        // Between the two idles, computeScroll is called directly on the drawer layout so its
        // sliding animation takes a step.
        activity.drawer.computeScroll();
        idleMillis(300);
    }

    void goHome() {
        select(100);
        assertTrue(content() instanceof HomeFragment);
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals the given
     * string. Returns null when nothing matches.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    boolean shows(String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    void click(View root, String text) {
        find(root, text).performClick();
        idle(1);
    }

    /**
     * A null view is acceptable here because the list click listeners in these screens never read
     * it.
     */
    void tap(int position) {
        ((AdapterView<?>) content().getView()).performItemClick(null, position, 0);
        idle(1);
    }

    static MaterialDialog dialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is gone or dismissed, so callers can assert that
        // none is showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String title() {
        return dialog().getTitleView().getText().toString();
    }

    static void okay() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle(1);
    }

    static String page() {
        // The changelog dialog holds a WebView, and its last loaded URL tells which changelog page
        // was chosen.
        return shadowOf((WebView) dialog().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    String started() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void launchShowsToolbarDrawerHomeAndChangelogOnFirstStartOnly() {
        launch();
        assertEquals("Viby", MainActivity.toolbar.getTitle());
        assertNotNull(find(activity.drawer, "Premium request"));
        assertTrue(content() instanceof HomeFragment);
        assertEquals("file:///android_asset/changelog_light.html", page());
        dialog().dismiss();
        launch();
        assertNull(dialog());
    }

    @Test
    public void drawerHomeAndApply() {
        launch();
        select(200);
        // No app in the test environment handles the launcher intent, so the toast path runs.
        click(content().getView(), "Nova");
        assertEquals("Nova is not installed", ShadowToast.getTextOfLatestToast());
        goHome();
    }

    @Test
    public void drawerWallpapersShowsFirstCategory() {
        launch();
        select(300);
        assertTrue(shows("Sunset") && shows("Ember") && !shows("Forest"));
    }

    @Test
    public void offlineWallpapersDialogLogsOnlyWithUsageData() {
        // A null active network makes NetworkUtils report offline for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch(new Intent(Intent.ACTION_SET_WALLPAPER));
        // Dismisses the first dialog shown on launch before the drawer is used.
        okay();
        select(300);
        assertEquals("No connection", title());
        okay();
        usageOff();
        select(300);
        okay();
        assertEquals(2, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        assertNull(dialog());
    }

    @Test
    public void drawerIconsLoadsThenShowsGrid() {
        launch();
        select(400);
        // The icons entry first shows the loading placeholder; after two seconds, leaving and
        // selecting it again shows the grid.
        assertTrue(content() instanceof LoadingFragment);
        idle(2);
        select(100);
        select(400);
        assertTrue(content() instanceof IconsFragment);
    }

    @Test
    public void settingsThemeChangeAppliesOnReturn() {
        launch();
        controller.pause().resume();
        // A plain pause and resume must keep the same activity; only after the theme switch does
        // resume produce a new instance.
        assertSame(activity, controller.get());
        select(500);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Builds the settings activity from the captured intent and flips the dark-theme switch,
        // which writes the shared preference.
        Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().findViewById(R.id.dark_theme).performClick();
        controller.pause().resume();
        idle(1);
        assertNotSame(activity, controller.get());
    }

    @Test
    public void requestEmailsPickedApps() {
        launch();
        select(600);
        ((ListView) ((ViewGroup) content().getView()).getChildAt(0)).setItemChecked(0, true);
        // With the first listed app checked, Send must open a mail intent whose text contains this
        // app's own launcher component.
        click(content().getView(), "Send");
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:viby.icons@example.com", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("com.lornetro.viby/com.lornetro.viby.MainActivity"));
    }

    @Test
    public void premiumSignInRegistersAndBuyAnswersUnpaid() {
        launch();
        select(605);
        click(content().getView(), "Buy");
        assertTrue(shows("Purchase not completed"));
        click(content().getView(), "Sign in");
        dialog().findViewById(R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the sign-in request with a name and email, which the test then expects to find
        // in RemoteServer's users.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("name", "Ann Lee").putExtra("email", "ann@example.com"));
        idle(1);
        assertTrue(RemoteServer.users.contains("Ann Lee <ann@example.com>"));
        assertTrue(dialog() == null && shows("Signed in: your premium request is registered"));
        String base = RemoteRepository.baseUrl;
        // Points baseUrl at a subpath so the next registration fails, which should produce exactly
        // one DatabaseObserver log. Restoring the base right after signIn does not change that
        // request, because the trampoline scheduler already ran it during the call.
        RemoteRepository.baseUrl = base + "missing/";
        activity.signIn();
        RemoteRepository.baseUrl = base;
        idle(1);
        assertEquals(1, ShadowLog.getLogsForTag("DatabaseObserver").size());
    }

    @Test
    public void drawerChangelogFollowsNightMode() {
        launch();
        // The night qualifier switches the system configuration, so the changelog then picks its
        // dark page.
        RuntimeEnvironment.setQualifiers("+night");
        select(601);
        assertEquals("file:///android_asset/changelog_dark.html", page());
    }

    @Test
    public void drawerLinks() {
        launch();
        click(activity.drawer, "FAQ");
        assertEquals("https://example.com/viby/faq", started());
        click(activity.drawer, "Email");
        assertEquals("mailto:viby.icons@example.com", started());
        click(activity.drawer, "Discord");
        assertEquals("https://example.com/viby/discord", started());
    }

    @Test
    public void reselectingCurrentItemOnlyClosesDrawer() {
        launch();
        Fragment home = content();
        // Opening without animation makes the drawer open at once, before the current item is
        // selected again.
        activity.drawer.openDrawer(Gravity.START, false);
        select(100);
        assertSame(home, content());
        assertFalse(activity.getDrawerResult().isDrawerOpen());
    }

    static Intent view(String icon) {
        // Builds the exact-match icon URI that the suggestion provider hands out as intent data.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.lornetro.viby.icons/icon/" + icon));
    }

    @Test
    public void searchViewShowsIconOrToastOrPicks() {
        launch(view("icon_clock"));
        TextView name = (TextView) dialog().findViewById(R.id.icon_name);
        assertEquals("icon_clock", name.getText().toString());
        // Both the dialog and this call go through FontCache, so the dialog must use that very
        // cached instance.
        assertSame(FontCache.get(activity, "Roboto-Regular.ttf"), name.getTypeface());
        assertNotNull(name.getTypeface());
        launch(view("icon_none"));
        assertEquals("No name for this icon!", ShadowToast.getTextOfLatestToast());
        // With picking on, viewing an icon must return it as the result and clear the flag.
        IconPickerState.setPicking(true);
        launch(view("icon_phone"));
        assertNotNull(shadowOf(activity).getResultIntent().getParcelableExtra("icon"));
        assertFalse(IconPickerState.isPicking());
    }

    @Test
    public void setWallpaperRetriesThenSetsWallpaper() {
        launch(new Intent(Intent.ACTION_SET_WALLPAPER));
        // Retry reloads the cache. Tapping the second entry afterwards must set that wallpaper and
        // finish with RESULT_OK.
        click(content().getView(), "Retry");
        tap(1);
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(shadowOf(activity).getResultCode() == Activity.RESULT_OK && activity.isFinishing());
        goHome();
    }

    @Test
    public void launcherPickReturnsIcon() {
        // A launcher's pick action first shows the loading placeholder and then the grid, where
        // tapping icon 0 returns a result.
        launch(new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"));
        assertTrue(content() instanceof LoadingFragment);
        idle(2);
        tap(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        goHome();
        launch(new Intent(Intent.ACTION_GET_CONTENT));
        assertTrue(content() instanceof IconsFragment && IconPickerState.isPicking());
        goHome();
    }

    @Test
    public void fullScreenWallpaperRestoresBarsOnBackOrDrawer() {
        launch();
        // Runs twice: the first pass leaves the full view with back, the second through the
        // drawer. Both must clear the flag and restore the navigation bar colour.
        for (int byDrawer = 0; byDrawer < 2; byDrawer++) {
            select(300);
            tap(0);
            // Full made the navigation bar transparent, and the colour value of transparent is 0.
            assertEquals(0, activity.getWindow().getNavigationBarColor());
            if (byDrawer == 0) activity.onBackPressed();
            else select(100);
            assertFalse(WallpaperState.isFullscreen());
            assertEquals(activity.getColor(R.color.navbar_bg), activity.getWindow().getNavigationBarColor());
        }
    }

    @Test
    public void backClosesDrawerGoesHomeThenLeaves() {
        launch();
        select(200);
        activity.drawer.openDrawer(Gravity.START, false);
        // The first back only closes the drawer, the second returns home, and the third finishes
        // the activity.
        activity.onBackPressed();
        settle();
        assertFalse(activity.getDrawerResult().isDrawerOpen());
        assertEquals(200, activity.getDrawerResult().getCurrentSelection());
        activity.onBackPressed();
        assertEquals(100, activity.getDrawerResult().getCurrentSelection());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsNodeAndSelection() {
        launch();
        select(300);
        // Recreation must keep both the opened wallpaper node and the drawer selection.
        activity = controller.recreate().get();
        assertEquals("Warm", activity.node.name);
        assertEquals(300, activity.getDrawerResult().getCurrentSelection());
    }

    @Test
    public void failedCommitReportedOnlyWithUsageData() {
        launch();
        // After stop the activity's state is saved, so fragment transactions can no longer be
        // committed. Of the two failing commits, only the one made while usage data is on should
        // leave a CrashReporter log.
        controller.pause().stop();
        activity.replaceFragment(new HomeFragment(), "x", true, "X");
        usageOff();
        activity.replaceFragment(new HomeFragment(), "x", true, "X");
        assertEquals(1, ShadowLog.getLogsForTag("CrashReporter").size());
    }
}
