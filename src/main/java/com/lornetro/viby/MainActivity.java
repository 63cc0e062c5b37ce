/*
 * Hosts the main screen, where a navigation drawer picks the fragment shown in the content frame
 * by item identifier: 100 home, 200 apply, 300 wallpapers, 400 icons, 500 settings, 600 and 605
 * requests, 601 changelog and 602 links. onCreate builds the toolbar, drawer and first fragment,
 * then passes the launching intent to handleIntent, which also serves search results,
 * wallpaper-set actions and icon-pick actions. The identifier field mirrors the drawer selection
 * and is saved and restored with the instance state. replaceFragment is the shared path that swaps
 * fragments, expands or collapses the app bar and sets the title. Premium sign-in runs through a
 * dialog, an activity result with code 9001 and a remote registration whose success shows a
 * snackbar.
 */
package com.lornetro.viby;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornetro.viby.data.DatabaseObserver;
import com.lornetro.viby.data.RemoteRepository;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;

import base.BaseActivity;

import core.LoadingFragment;
import core.NetworkUtils;
import core.RetryFragment;
import core.WallpaperCache;
import core.WallpaperNode;

import fragments.HomeFragment;
import fragments.IconsFragment;
import fragments.LauncherFragment;
import fragments.PremiumRequestFragment;
import fragments.RequestFragment;
import fragments.WallpaperFragment;

import icons.IconPickerState;
import icons.IconsLoader;

import picker.IconPicker;

import state.WallpaperState;

import util.ChangelogChecker;
import util.LinksDrawerItem;
import util.ThemeUtils;

public final class MainActivity extends BaseActivity implements PremiumRequestFragment.Listener, RequestFragment.Callback {

    /**
     * Shared instance of the nested Companion class, which holds no state.
     */
    public static final Companion Companion = new Companion();
    /**
     * Static so that the static helpers below, such as onDrawerItemSelected, can reach it; each
     * new instance overwrites it in onCreate.
     */
    public static Toolbar toolbar;
    public static ActionBar actionBar;
    /**
     * Set first thing in onCreate; the fullscreen-exit code reads its window to restore the bar
     * colors, so it always points at the most recently created instance.
     */
    public static Activity currentActivity;
    /**
     * Category list last taken from WallpaperCache, set whenever wallpapers are opened from an
     * intent or the drawer.
     */
    public ArrayList<WallpaperNode> categories;
    /**
     * Category being shown: a new empty node on first creation, the node restored under KEY_NODE
     * on recreation, or the first cached category once wallpapers are opened.
     */
    public WallpaperNode node;

    /**
     * Obtained once per activity from a7.d_2.k(); showChangelog calls its c() and d() only before
     * the version-triggered changelog dialog.
     */
    public final a7.d_2 changelogHelper = a7.d_2.k();

    /**
     * Set to "MainActivity" in the constructor; sent as the screen value of the no-connection
     * analytics event.
     */
    public final String TAG;

    /* Bundle key of the selected drawer item */
    public final String STATE_SELECTED;

    /* Support fragment manager of this activity */
    public final FragmentManager fragmentManager;

    /**
     * Bundle key under which node is written in onSaveInstanceState and read back in onCreate.
     */
    public final String KEY_NODE;
    /**
     * Holds the registration subscription made by registerUser; disposing it in onDestroy stops
     * its callbacks from reaching a destroyed activity.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Created in the constructor on the constructing thread's looper; used only to post the 2000
     * ms delayed switch from the loading fragment to the icons fragment.
     */
    public final Handler handler;

    /**
     * Expanded or collapsed by replaceFragment according to its hasAppBar argument.
     */
    public AppBarLayout mAppbar;
    /**
     * Forwards every drawer click to the static onDrawerItemSelected together with this activity.
     */
    public Drawer.OnDrawerItemClickListener onDrawerItemClickListener;
    /**
     * Attached to the app bar in onCreate so that changes to its layout are animated.
     */
    public LayoutTransition mLayoutTransition;
    /**
     * Last hasAppBar value passed to replaceFragment.
     */
    public boolean isExpanded;
    /**
     * Sign-in dialog from the latest showSignInDialog call; its cancel button and a successful
     * registration both dismiss it through this field.
     */
    public MaterialDialog dialog;

    public CoordinatorLayout mCoord;
    public AccountHeader headerResult;

    /**
     * Set to true by every replaceFragment call.
     */
    public boolean isFragment;
    /**
     * Drawer identifier of the current section, starting at 100 to match the drawer's initial
     * selection. Drawer clicks, intents, back presses and state restore each update it, because
     * the re-select check in onDrawerItemSelected compares against it.
     */
    public long identifier;

    /**
     * Layout of the built drawer, taken in setupDrawer.
     */
    public DrawerLayout drawer;

    /**
     * Built drawer; null until setupDrawer runs, so getDrawerResult must not be used before that.
     */
    public Drawer result;

    /**
     * Created in signIn only when no signed-in account is remembered; startSignInIntent needs it
     * to be set first.
     */
    public GoogleSignInClient signInClient;

    /**
     * Interface hook left empty; nothing happens here after a request is sent.
     */
    @Override
    public void onRequestSent() {
    }

    /**
     * Listener hook that opens the sign-in dialog.
     */
    @Override
    public void onSignInRequested() {
        showSignInDialog();
    }

    @Override
    public void citrus() {
    }

    /**
     * Passes the SKU unchanged to startPurchase.
     */
    @Override
    public void onPurchaseRequested(String sku) {
        startPurchase(sku);
    }

    /**
     * Interface hook left empty; the built request text is not used here.
     */
    @Override
    public void onRequestBuilt(StringBuilder response) {
    }

    /**
     * Sets the constant keys and shared helpers before onCreate runs. identifier starts at 100 to
     * match withSelectedItem(100) in setupDrawer.
     */
    public MainActivity() {
        this.TAG = "MainActivity";
        this.KEY_NODE = "list_cache";
        this.identifier = 100;
        this.STATE_SELECTED = "state_selected";
        this.fragmentManager = getSupportFragmentManager();
        this.handler = new Handler();
        this.onDrawerItemClickListener = (view, position, drawerItem) -> onDrawerItemSelected(this, view, position, drawerItem);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Handles the jobs to be initially executed
     *
     * @param savedInstanceState - the bundle to load the Fragments
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that the static helpers, which read this field, see the
        // current instance.
        currentActivity = this;

        // Initialize views that will be used on this class
        setContentView(R.layout.activity_main);
        mCoord = findViewById(R.id.main_content);
        mAppbar = findViewById(R.id.appbar);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar
        // returns it; replaceFragment sets titles through actionBar.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // AppBar transition initialization
        mLayoutTransition = new LayoutTransition();
        mAppbar.setLayoutTransition(mLayoutTransition);

        initDialogs();

        // Runs after the toolbar is installed because the drawer toggle is wired to it; the saved
        // bundle restores the drawer and header state.
        setupDrawer(savedInstanceState);

        /*  Changelog startup dialog */
        if (getResources().getInteger(R.integer.changelog) == 0) {
            showChangelog(false);
        }

        // On first creation the home fragment is added under the tag HomeFrag. On recreation the
        // fragment manager restores the fragments itself, so only node is read back.
        if (savedInstanceState == null) {
            /* Add the home fragment on first creation */

            Fragment fragment = new HomeFragment();
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, "HomeFrag").commit();
            node = new WallpaperNode();
        } else {

            // Yields null if the bundle holds nothing under KEY_NODE.
            node = (WallpaperNode) savedInstanceState.get(KEY_NODE);
        }

        // Runs last so that any fragment the intent asks for replaces the home fragment just
        // added.
        handleIntent(getIntent());
    }

    /* Handle other intents besides MAIN and LAUNCHER */

    @Override
    @SuppressLint("MissingSuperCall")
    public void onNewIntent(Intent intent) {
        // The new intent goes through the same handling as the launch intent; setIntent is not
        // called, so getIntent() still returns the launch intent.
        handleIntent(intent);
    }

    /**
     * Makes three independent checks on the same intent, in order: a VIEW intent with a
     * search-suggestion URI, SET_WALLPAPER, then the four icon-pick actions. Apply mode is reset
     * between the first two checks, so only a SET_WALLPAPER intent that finds cached categories
     * leaves it on.
     */
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();

        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            // Queries the intent's data URI for the chosen suggestion row; the columns read below
            // use the standard search-suggestion names.
            Cursor cursor = managedQuery(intent.getData(), null, null, null, null);

            // In picking mode the suggestion's icon resource goes back through IconPicker instead
            // of being shown.
            if (IconPickerState.isPicking()) {
                if (cursor != null) {
                    // getColumnIndexOrThrow throws if the row has no suggest_icon_1 column.
                    cursor.moveToFirst();
                    int iconRes = cursor.getInt(cursor.getColumnIndexOrThrow("suggest_icon_1"));
                    IconPicker.pickIcon(this, iconRes);
                }
            } else {
                // Any failure here, such as a null cursor or a missing column, lands in the catch
                // and shows a toast instead of the dialog.
                try {
                    cursor.moveToFirst();
                    final int iconRes = cursor.getInt(cursor.getColumnIndexOrThrow("suggest_icon_1"));
                    final String iconName = cursor.getString(cursor.getColumnIndex("suggest_text_1"));

                    // The Close button dismisses the dialog through CloseDialogCallback; the theme
                    // follows getDialogTheme.
                    MaterialDialog iconDialog = new MaterialDialog.Builder(this)
                            .customView(R.layout.dialog_icon, false)
                            .theme(getDialogTheme())
                            .positiveText("Close")
                            .callback(new CloseDialogCallback()).build();
                    View customView = iconDialog.getCustomView();
                    TextView iconNameView = customView.findViewById(R.id.icon_name);
                    ImageView iconView = customView.findViewById(R.id.icon);
                    iconNameView.setText(iconName);
                    iconView.setImageResource(iconRes);

                    iconDialog.show();
                } catch (Exception e) {
                    Toast.makeText(this, "No name for this icon!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Cleared for every intent, so apply mode from an earlier SET_WALLPAPER does not carry
        // over.
        WallpaperState.setApplyMode(false);


        /* Handle requests to set a wallpaper */
        if (action != null && action.equalsIgnoreCase("android.intent.action.SET_WALLPAPER")) {

            /* Check for Current Network Connection */
            if (!NetworkUtils.isConnected(this)) {
                // When offline only this dialog is shown, and the current fragment and identifier
                // stay as they were. Its positive button logs the same analytics event as
                // NoConnectionCallback, then dismisses the dialog.
                new MaterialDialog.Builder(this)
                        .title(getString(R.string.noconnection))
                        .content(getString(R.string.noconnection_msg))
                        .positiveText("Okay")
                        .positiveColor(getResources().getColor(R.color.theme))
                        .callback(new MaterialDialog.ButtonCallback() {
                            public void citrus() {
                            }

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                Boolean usageData = MainActivity.this.getPrefs().getPrefUsage();
                                if (usageData) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("apply_wallpaper", "no_connection");
                                    bundle.putString("screen", MainActivity.this.TAG);
                                    Analytics.getInstance().getTracker(Analytics.TrackerName.APP)
                                            .logEvent("apply_wallpaper", bundle);
                                }
                                dialog.dismiss();
                            }
                        })
                        .theme(getDialogTheme()).build().show();
            } else if (WallpaperCache.getValue() == null) {
                replaceFragment(new RetryFragment(), "retry", true, "Retry");
            } else {

                // This is the only place where apply mode is turned on. identifier 300 matches the
                // wallpapers drawer item; the drawer highlight itself is not changed here.
                WallpaperState.setApplyMode(true);
                identifier = 300;

                Fragment fragment = new WallpaperFragment();

                Bundle bundle = new Bundle();
                ArrayList<WallpaperNode> list = WallpaperCache.getValue();
                categories = list;
                // The cached list must not be empty, or get(0) throws IndexOutOfBoundsException.
                node = list.get(0);
                // The fragment receives only the first category's wallpapers, under the key
                // WallpaperFrag_data.
                bundle.putSerializable("WallpaperFrag_data", node.wallpapers);
                fragment.setArguments(bundle);

                replaceFragment(fragment, "wallpaper", true, getString(R.string.drawer_wallpapers));
            }
        }
        /* Icon pick requests from launchers (Nova contentUri, ADW ACTION_PICK and others) */
        if (action != null && action.equalsIgnoreCase("android.intent.action.GET_CONTENT") || action != null && action.equalsIgnoreCase("android.intent.action.PICK") || action != null && action.equalsIgnoreCase("org.adw.launcher.icons.ACTION_PICK_ICON") || action != null && action.equalsIgnoreCase("com.novalauncher.THEME")) {

            /* Check if Icons has been loaded once */

            if (!IconsLoader.isLoaded()) {
                // If icons are not loaded yet, a loading screen is shown and openIconsTab runs
                // 2000 ms later. It repeats the steps of the else branch without checking again
                // whether icons are loaded.
                replaceFragment(new LoadingFragment(), "loading", true, "Loading");
                handler.postDelayed(() -> openIconsTab(this), 2000L);
            } else {
                replaceFragment(new IconsFragment(), "IconsFrag", true, getString(R.string.drawer_icons));

                setTitle(getResources().getString(R.string.icon_title));

                // Highlights the icons item without firing the click listener, so no second
                // fragment replacement happens.
                getDrawerResult().setSelection(400, false);
                identifier = 400;

                // Later search results are then handed back as picked icons instead of being shown
                // in a dialog.
                IconPickerState.setPicking(true);
            }
        }
    }

    /**
     * Builds the account header and the navigation drawer, stores the drawer
     * in "result" and its layout in "drawer".
     *
     * @param savedInstanceState -> the bundle that provides the drawer
     */

    public final void setupDrawer(Bundle savedInstanceState) {

        // themetype 0 gives the light drawer background; any other value gives the dark one.
        int colorNavigationDrawer = getResources().getInteger(R.integer.themetype) == 0 ? R.color.navigation_background_light : R.color.navigation_background_dark;

        // The only profile is the app name, and the header is built before the drawer because the
        // drawer takes it.
        final ProfileDrawerItem profile = new ProfileDrawerItem().withName(getResources().getString(R.string.app_name));

        // Create the AccountHeader
        this.headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withCurrentProfileHiddenInList(false)
                .withTranslucentStatusBar(false)
                .withHeaderBackground(getResources().getDrawable(R.drawable.app_drawer_header))
                .addProfiles(profile)
                .withDividerBelowHeader(false)
                .withSavedInstance(savedInstanceState)
                .withSelectionListEnabledForSingleProfile(false)
                .withCompactStyle(false)
                .withProfileImagesVisible(false)
                .withSelectionSecondLineShown(false)
                .build();

        /* Build the drawer */
        Drawer drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withActionBarDrawerToggle(true)
                .withSelectedItem(100)
                .withAccountHeader(this.headerResult) // Header
                .withSliderBackgroundColorRes(colorNavigationDrawer) // Navigation Drawer background
                .addDrawerItems(new PrimaryDrawerItem().withName(R.string.drawer_home).withIcon(R.drawable.app_ic_slide_home_dark).withIconTintingEnabled(true).withIdentifier(100).withSelectable(true), new PrimaryDrawerItem().withName(R.string.drawer_apply).withIcon(R.drawable.app_ic_slide_apply_dark).withIconTintingEnabled(true).withIdentifier(200).withSelectable(true), new PrimaryDrawerItem().withName(R.string.drawer_wallpapers).withIcon(R.drawable.app_ic_slide_wallpaper_dark).withIconTintingEnabled(true).withIdentifier(300).withSelectable(true), new PrimaryDrawerItem().withName(R.string.drawer_icons).withIcon(R.drawable.app_ic_slide_icons_dark).withIconTintingEnabled(true).withIdentifier(400).withSelectable(true), new PrimaryDrawerItem().withName(R.string.drawer_settings).withIcon(R.drawable.app_ic_slide_settings_dark).withIconTintingEnabled(true).withIdentifier(500).withSelectable(false), new PrimaryDrawerItem().withName(R.string.drawer_request_premium).withIcon(R.drawable.app_ic_slide_requestp_dark).withIconTintingEnabled(true).withIdentifier(605).withSelectable(true), new DividerDrawerItem(), new SecondaryDrawerItem().withName(R.string.drawer_request).withIdentifier(600).withSelectable(true), new SecondaryDrawerItem().withName(R.string.drawer_changelog).withIdentifier(601).withSelectable(false), new LinksDrawerItem().withIdentifier(602).withSelectable(false)) // Add the items you want in the drawer
                .withOnDrawerNavigationListener(view -> alwaysConsume(view))
                .withOnDrawerItemClickListener(this.onDrawerItemClickListener) // Register the item click listener
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(true)
                .build(); // Build the drawer

        // The item identifiers added above are the values compared in onDrawerItemSelected,
        // handleIntent and onBackPressed. Items 500, 601 and 602 are not selectable, so the
        // highlight stays on the previous section when they are clicked.
        this.setDrawerResult(drawer); // Assign the built drawer to the global var "result"
        // Kept for direct access to the drawer layout.
        this.drawer = this.getDrawerResult().getDrawerLayout(); // Assign the drawer layout to a global var

    }

    /**
     * Empty; called once in onCreate before setupDrawer.
     */
    public final void initDialogs() {

    }

    /**
     * Shows the sign-in dialog for premium requests
     */
    public final void showSignInDialog() {

        // Not cancelable, so only the cancel button or a successful registration closes it.
        MaterialDialog signInDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_icon_premium, false)
                .cancelable(false)
                .theme(getDialogTheme())
                .build();
        // Stored in the field so that dismissDialog and showSignedInSnackbar can reach it; each
        // call replaces the previous reference.
        dialog = signInDialog;
        dialog.show();
        // The custom view and its buttons are looked up after show.
        View customView = dialog.getCustomView();

        Button btn_cancel = customView.findViewById(R.id.btn_signin_cancel);

        btn_cancel.setOnClickListener(view -> dismissDialog(this, view));

        SignInButton signInButton = customView.findViewById(R.id.sign_in_button);

        // Theme mode 0 gives the light sign-in button; any other value gives the dark one.
        if (ThemeUtils.getThemeMode(this) == 0) {
            signInButton.setColorScheme(SignInButton.COLOR_LIGHT);
        } else {
            signInButton.setColorScheme(SignInButton.COLOR_DARK);
        }

        signInButton.setSize(SignInButton.SIZE_STANDARD);

        signInButton.setOnClickListener(view -> onSignInClick(this, view));
    }

    /**
     * Navigation-icon listener that reports every click as consumed.
     */
    public static final boolean alwaysConsume(View view) {
        return true;
    }

    /**
     * Requires showSignInDialog to have set the dialog field first.
     */
    public static final void dismissDialog(MainActivity activity, View view) {
        activity.dialog.dismiss();
    }

    /**
     * Static forwarder used as the sign-in button's click lambda.
     */
    public static final void onSignInClick(MainActivity activity, View view) {
        activity.signIn();
    }

    /**
     * Stores the built drawer.
     */
    public final void setDrawerResult(Drawer result) {
        this.result = result;
    }

    /**
     * Shows the snackbar on the root content view, then closes the sign-in dialog, which therefore
     * must have been shown first.
     */
    public final void showSignedInSnackbar() {
        showSnackbar(findViewById(android.R.id.content), getString(R.string.signed_in_snackbar));
        dialog.dismiss();
    }

    /**
     * Success callback of the registration subscription in registerUser.
     */
    public static final void onSignedInCallback(MainActivity activity) {
        activity.showSignedInSnackbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        new StringBuilder().append("onActivityResult: ").append(requestCode);
        // 9001 is the request code used by startSignInIntent; results with any other code go
        // straight to super.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

            this.handleSignInResult(task);
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * A remembered account skips the sign-in screen and is registered directly. Otherwise a client
     * asking for default sign-in plus email is created and the sign-in activity is started.
     */
    public final void signIn() {
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (lastSignedInAccount == null) {
            GoogleSignInOptions gso = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)).requestEmail().build();

            signInClient = GoogleSignIn.getClient(this, gso);
            startSignInIntent();
        } else {
            // Already signed in, simply handle account received
            handleSignedInAccount(lastSignedInAccount);
        }
    }

    public final void startSignInIntent() {
        // The result comes back through onActivityResult with request code 9001.
        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, 9001);
    }

    /**
     * On ApiException the status code is shown in a toast. The sign-in dialog stays open.
     */
    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {

        try {
            // getResult rethrows a failed sign-in as ApiException, whose status code the catch
            // shows.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            handleSignedInAccount(account);
        } catch (ApiException e) {
            Toast.makeText(this, "signInResult:failed code=" + e.getStatusCode(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A null account is skipped; only the display name and email are sent to registerUser.
     */
    public final void handleSignedInAccount(GoogleSignInAccount account) {
        if (account != null) {
            String personName = account.getDisplayName();
            String personGivenName = account.getGivenName();
            account.getFamilyName();
            String personEmail = account.getEmail();
            account.getId();
            account.getPhotoUrl();

            new StringBuilder().append("personName: ").append(personName);
            new StringBuilder().append("personGivenName: ").append(personGivenName);
            new StringBuilder().append("personEmail: ").append(personEmail);

            registerUser(personName, personEmail);
        }
    }

    /**
     * The app bar and title are updated even when fragment is null. Only the tag "wallpaperfull",
     * compared without regard to case, adds a back-stack entry, which onBackPressed and the drawer
     * pop when leaving fullscreen. For example, replaceFragment(new RetryFragment(), "retry",
     * true, "Retry") replaces the content frame with no back-stack entry, expands the app bar
     * without animation and sets the title to "Retry".
     */
    public final void replaceFragment(Fragment fragment, String tag, boolean hasAppBar, String title) {
        FragmentTransaction transaction = super.getSupportFragmentManager().beginTransaction();
        isExpanded = hasAppBar;

        isFragment = true;

        if (fragment != null) {
            transaction.replace(R.id.content_frame, fragment, tag);
            if (tag.equalsIgnoreCase("wallpaperfull")) {
                transaction.addToBackStack(tag);
            }
            // A failed commit, for example after the state has been saved, is printed and sent to
            // Crashlytics only when the usage preference is on; the app bar and title are still
            // updated.
            try {
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
                Boolean usageData = getPrefs().getPrefUsage();
                if (usageData) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        // true expands the app bar at once; false collapses it with animation.
        if (isExpanded) {
            mAppbar.setExpanded(true, false);
        } else {
            mAppbar.setExpanded(false, true);
        }

        actionBar.setTitle(title);

    }

    /* Save instance data on a savedInstanceState */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so that both values travel in the same bundle the framework saves.
        outState.putSerializable(KEY_NODE, node);
        outState.putLong(STATE_SELECTED, identifier);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        /* Restore the selected drawer item */
        identifier = savedInstanceState.getLong(STATE_SELECTED, 0L);
        // Highlights the restored item without firing the click listener, because the fragments
        // are restored separately. A missing key yields 0, which matches no drawer item.
        getDrawerResult().setSelection(identifier, false);
    }

    /* Back key behave according to Drawer status (open/closed), Fragments and the full-screen wallpaper view */

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onBackPressed() {

        // Back steps are checked in order: close an open drawer, leave fullscreen wallpaper view,
        // go to home, and only from home fall through to the default behavior.
        Drawer drawerResult = getDrawerResult();
        if (drawerResult.isDrawerOpen()) {
            drawerResult.closeDrawer();
            return;
        }

        /* Leaving the full-screen wallpaper view: restore the bars */
        if (WallpaperState.isFullscreen()) {
            // Pops the "wallpaperfull" back-stack entry added by replaceFragment.
            fragmentManager.popBackStackImmediate();

            toolbar.setBackgroundColor(getResources().getColor(R.color.actionbar_bg));

            // setNavigationBarColor needs API 21, which the TargetApi annotation covers.
            Window window = currentActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            drawerResult.getDrawerLayout().setStatusBarBackgroundColor(getResources().getColor(R.color.statusbar_bg));
            window.setNavigationBarColor(getResources().getColor(R.color.navbar_bg));
            WallpaperState.setFullscreen(false);
            toolbar.setTitle("Wallpaper");
            // Highlights the wallpapers item without firing a click, so the wallpaper list is not
            // rebuilt.
            drawerResult.setSelection(300, false);
            /* Go back to HomeFragment */
        } else {
            if (drawerResult.getCurrentSelection() != 100) {
                // Firing the click runs onDrawerItemSelected for item 100, which replaces the
                // content with HomeFragment and sets identifier to 100.
                drawerResult.setSelection(100, true);
                toolbar.setTitle("Home");
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before super so that no registration callback runs during teardown.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from settings.
        ThemeUtils.checkTheme(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void registerUser(String name, String email) {
        // Success calls onSignedInCallback and errors go to DatabaseObserver's error subscriber;
        // the subscription is kept in disposables so onDestroy can dispose it.
        disposables.add(RemoteRepository.register(name, email).subscribe(() -> onSignedInCallback(this), DatabaseObserver.getErrorSubscriber()));
    }

    public final void showChangelog(boolean fromDrawer) {
        // Preferences are read from a private file named by the theme_title string resource.
        SharedPreferences pref = this.getSharedPreferences(getResources().getString(R.string.theme_title), Context.MODE_PRIVATE);
        // A result of 0 makes the second block below show the changelog.
        int versionCheck = ChangelogChecker.check(this, pref);

        View customView;
        MaterialDialog changelogDialog;
        WebView webview;

        // The two blocks are independent: fromDrawer shows a dialog at once, and a version check
        // of 0 shows another one that has a transparent divider.
        if (fromDrawer) {
            changelogDialog = new MaterialDialog.Builder(MainActivity.this)
                    .title("Changelog")
                    .customView(R.layout.dialog_changelog, true)

                    .positiveText("Close")
                    .theme(getDialogTheme())
                    .build();

            customView = changelogDialog.getCustomView();
            webview = customView.findViewById(R.id.webview);
            webview.getSettings();

            // Night mode 0 loads the light asset; any other value loads the dark one.
            int nightMode = ThemeUtils.getNightMode(MainActivity.this);

            webview.setBackgroundColor(getResources().getColor(R.color.transparent));

            if (nightMode == 0) {
                webview.loadUrl("file:///android_asset/changelog_light.html");
            } else {
                webview.loadUrl("file:///android_asset/changelog_dark.html");
            }

            changelogDialog.show();
        }

        if (versionCheck == 0) {
            // c() and d() run only on this version-triggered path.
            changelogHelper.c();
            changelogHelper.d();
            changelogDialog = new MaterialDialog.Builder(MainActivity.this)
                    .title("Changelog")
                    .customView(R.layout.dialog_changelog, true)

                    .positiveText("Close")
                    .dividerColorRes(R.color.transparent)
                    .theme(getDialogTheme())
                    .build();

            customView = changelogDialog.getCustomView();
            webview = customView.findViewById(R.id.webview);
            webview.getSettings();

            int nightMode = ThemeUtils.getNightMode(MainActivity.this);

            webview.setBackgroundColor(getResources().getColor(R.color.transparent));

            if (nightMode == 0) {
                webview.loadUrl("file:///android_asset/changelog_light.html");
            } else {
                webview.loadUrl("file:///android_asset/changelog_dark.html");
            }

            changelogDialog.show();
        }
    }

    /**
     * Theme mode 0 maps to the light dialog theme; any other value maps to the dark one.
     */
    public final Theme getDialogTheme() {
        int themeMode = ThemeUtils.getThemeMode(MainActivity.this);

        return themeMode == 0 ? Theme.LIGHT : Theme.DARK;
    }

    /**
     * Delayed follow-up from handleIntent: it switches to icons whether or not they have loaded by
     * now, highlights item 400 without a click and turns picking mode on.
     */
    public static final void openIconsTab(MainActivity activity) {
        activity.replaceFragment(new IconsFragment(), "IconsFrag", true, activity.getString(R.string.drawer_icons));

        activity.setTitle(activity.getResources().getString(R.string.icon_title));
        activity.getDrawerResult().setSelection(400, false);
        activity.identifier = 400;
        IconPickerState.setPicking(true);
    }

    /**
     * Delayed follow-up for a drawer click: it only replaces the fragment, since identifier was
     * already set to 400 and picking mode is left unchanged.
     */
    public static final void showIconsFragment(MainActivity activity) {
        activity.replaceFragment(new IconsFragment(), "IconsFrag", true, activity.getString(R.string.drawer_icons));
    }

    /**
     * Returns true only on the re-select path, where the drawer is closed here; every other path
     * returns false. A null item does nothing.
     */
    public static final boolean onDrawerItemSelected(MainActivity activity, View view, int position, IDrawerItem iDrawerItem) {
        if (iDrawerItem != null) {
            /* Re-selecting the current item only closes the drawer (icons and the lower items excepted) */
            if ((activity.identifier == iDrawerItem.getIdentifier()) && (activity.identifier != 400) && activity.identifier < 500) {
                activity.getDrawerResult().closeDrawer();
                return true;
            }

            /* Update the identifier */
            long previous = activity.identifier;
            // Set before branching, so items that open no fragment, such as 500 or 601, also leave
            // their id here.
            activity.identifier = iDrawerItem.getIdentifier();

            Fragment fragment;
            String fragmentTag;
            int fragmentTitle;

            /* Leaving the full-screen wallpaper view */
            if (WallpaperState.isFullscreen()) {
                // Fullscreen view is left before the new fragment replaces the content, and the
                // bar colors are restored as in onBackPressed.
                activity.fragmentManager.popBackStackImmediate();
                WallpaperState.setFullscreen(false);

                /* Restore the original bar colors */
                toolbar.setBackgroundColor(activity.getResources().getColor(R.color.actionbar_bg));

                Window window = currentActivity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                activity.getDrawerResult().getDrawerLayout().setStatusBarBackgroundColor(activity.getResources().getColor(R.color.statusbar_bg));
                window.setNavigationBarColor(activity.getResources().getColor(R.color.navbar_bg));
            }

            if (iDrawerItem.getIdentifier() == 100L) {
                /* Show the HomeFragment */
                fragment = new HomeFragment();
                fragmentTag = "HomeFrag";
                /* Change title */
                fragmentTitle = R.string.drawer_home;

            } else if (iDrawerItem.getIdentifier() == 200L) {
                fragment = new LauncherFragment();
                fragmentTag = "LauncherFrag";
                fragmentTitle = R.string.drawer_apply;

            } else if (iDrawerItem.getIdentifier() == 300L) {
                // Needs both a connection and cached categories; else the stored selection stays.
                if (!NetworkUtils.isConnected(activity) || WallpaperCache.getValue() == null) {
                    new MaterialDialog.Builder(activity)
                            .title(activity.getString(R.string.noconnection))
                            .content(activity.getString(R.string.noconnection_msg))
                            .positiveText("Okay")
                            .positiveColor(activity.getResources().getColor(R.color.theme))
                            .callback(new NoConnectionCallback(activity))
                            .theme(activity.getDialogTheme()).build().show();
                    // Undoes the identifier change so that the re-select check still matches the
                    // section on screen.
                    activity.identifier = previous;
                    return false;
                }

                fragment = new WallpaperFragment();

                Bundle bundle = new Bundle();
                ArrayList<WallpaperNode> list = WallpaperCache.getValue();
                activity.categories = list;

                // The list must not be empty, or get(0) throws; as in handleIntent, only the first
                // category's wallpapers are passed on.
                WallpaperNode firstNode = list.get(0);
                activity.node = firstNode;

                bundle.putSerializable("WallpaperFrag_data", firstNode.wallpapers);
                fragment.setArguments(bundle);
                fragmentTag = "wallpaper";
                fragmentTitle = R.string.drawer_wallpapers;
            } else if (iDrawerItem.getIdentifier() == 400L) {
                if (!IconsLoader.isLoaded()) {
                    // identifier stays 400 while the loading screen shows; showIconsFragment
                    // replaces it 2000 ms later without checking again whether icons are loaded.
                    activity.replaceFragment(new LoadingFragment(), "loading", true, "Loading");
                    activity.handler.postDelayed(() -> showIconsFragment(activity), 2000L);
                    return false;
                }

                fragment = new IconsFragment();
                fragmentTag = "IconsFrag";
                fragmentTitle = R.string.drawer_icons;
            } else {
                if (iDrawerItem.getIdentifier() == 500L) {
                    // Settings opens as a separate activity, and the current fragment stays.
                    Intent intent = new Intent(activity, SettingsActivity.class);
                    activity.startActivity(intent);
                    return false;
                }

                if (iDrawerItem.getIdentifier() == 600L) {
                    // The activity is passed to RequestFragment.
                    fragment = new RequestFragment(activity);
                    fragmentTag = "iconrequest";
                    fragmentTitle = R.string.drawer_request;
                } else {
                    if (iDrawerItem.getIdentifier() == 605L) {
                        fragment = new PremiumRequestFragment();
                        fragmentTag = "iconpremiumrequest";
                        fragmentTitle = R.string.drawer_request_premium;
                    } else if (iDrawerItem.getIdentifier() == 601L) {
                        // true shows the changelog at once, whatever the stored version check
                        // returns.
                        activity.showChangelog(true);
                        return false;
                    } else {
                        if (iDrawerItem.getIdentifier() == 602L) {
                            // fragmentTitle is reused here as the string resource that holds the
                            // link URL.
                            fragmentTitle = R.string.app_faq;
                        } else {
                            if (iDrawerItem.getIdentifier() == 603L) {
                                activity.sendEmail(activity.getString(R.string.app_email), activity.getString(R.string.app_name));
                                return false;
                            }
                            if (iDrawerItem.getIdentifier() == 604L) {
                                fragmentTitle = R.string.app_discord;
                            } else if (iDrawerItem.getIdentifier() != 605L) {
                                // Unknown identifiers do nothing.
                                return false;
                            } else {
                                fragmentTitle = R.string.app_twitter;
                            }
                        }
                        // The resource string is passed to openLink as a URL.
                        String url = activity.getString(fragmentTitle);
                        activity.openLink(url);

                        return false;
                    }
                }
            }

            // Every fragment-producing branch ends here with the app bar expanded and the item's
            // title.
            activity.replaceFragment(fragment, fragmentTag, true, activity.getString(fragmentTitle));

            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns null until setupDrawer has run.
     */
    public final Drawer getDrawerResult() {
        return this.result;
    }

    /**
     * Companion object of the static members
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
