/*
 * Runs the browser's main screen: a hidden action bar supplies tab navigation, and each tab owns
 * one BrowserFragment that is shown, hidden or added in a shared container as tabs are selected.
 * Tab rows are stored in RecordsDatabase under "TAB" and mirrored in tabsArrayList, so list
 * positions double as tab indices and each row id identifies the current tab. Toggles for desktop
 * view, full screen, incognito and reader tint are kept as booleans in the "MyPrefrance"
 * preferences and drive the labels of the grid menu. The static browesrFrag, set whenever a tab is
 * selected, is the fragment that almost every button, menu item, back press and onResume step acts
 * on. Incoming intents, notification extras and new-window requests all open tabs through the same
 * add-and-reload path.
 */
package com.belnonex.indian.indianbrowser.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.adapter.CustomGridAdapter;
import com.belnonex.indian.indianbrowser.adapter.TabListRecyclerAdapter;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.fragments.BrowserFragment;
import com.belnonex.indian.indianbrowser.interfaces.ItemClickListener;
import com.belnonex.indian.indianbrowser.models.HistoryModel;
import com.belnonex.indian.indianbrowser.models.TabsModel;
import com.belnonex.indian.indianbrowser.utils.StaticArrays;
import com.belnonex.indian.indianbrowser.utils.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the network state read once in onCreate; it is not refreshed later in this class.
     */
    private boolean connectionCheck = false;

    private Context context;
    private Cursor cursor;
    /**
     * Static so other classes can reach the tab, history and bookmark store through the activity
     * class.
     */
    public static RecordsDatabase recordsDatabase;

    /**
     * After onCreate both names are set, but sharedPreferences points at the "MyPrefrance" file
     * while defaultPreferences stays on the default file.
     */
    public SharedPreferences sharedPreferences, defaultPreferences;
    public SharedPreferences.Editor editor;

    /**
     * Mirror of the "TAB" rows in database order; index i is expected to match action-bar tab i.
     */
    public ArrayList<TabsModel> tabsArrayList;

    public RecyclerView tabList_recycler;
    /**
     * Index of the selected tab, persisted under "tabPosition" so the same tab is reselected on
     * the next launch.
     */
    public int tabPos = 0;
    public TabListRecyclerAdapter tabListRecyclerAdapter;

    public ImageView goBackOn, goBackOff, goForwardOn, goForwardOff, homeOn, homeOff, hideLayoutImg, menu_image;

    private ImageView imageView;
    private ImageView cancelButton;

    public LinearLayout addtabLLayout, btn_menu, bottomBar, drawer_header_share;
    public LinearLayout tabCountLayout, custom_menu_bar;
    public RelativeLayout dimRelativeLayout;
    private FrameLayout mainFramelayout;
    public ImageView addTabImg;
    private TextView tabCountText;
    public DrawerLayout drawer;
    private GridView menu_grid_view;
    private int countNo = 0;
    /**
     * Cached copies of preference flags; most handlers re-read the preference before acting, so
     * the stored value rather than the field decides each toggle.
     */
    public boolean isDesktopMode, isFullScreen, isAdsBlocked, isIncogonito, isReaderMode, isInBackGround;
    public String intentString;
    private String notificationUrl;
    public static ActionBar myBar;
    /**
     * Read by TabListener through MainActivity.this; while true, a fragment added on first
     * selection gets the slide animations.
     */
    private boolean isNewTabAnim;
    /**
     * True during the 2000 ms window after the first exit prompt in onBackPressed.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Database id of the selected tab's row, updated in onCreate and onGetPrefTab.
     */
    public static int updatedTabPos;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS_STORAGE = 65;
    private Dialog dialogBanner;
    /**
     * The fragment of the currently selected tab, assigned in TabListener.onTabSelected; must be
     * set before any handler that dereferences it runs.
     */
    public static BrowserFragment browesrFrag;

    private int count, share;

    private ExpandableListAdapter mExpandableListAdapter;
    private Map<String, List<String>> mExpandableListData;
    private List<String> mExpandableListTitle;
    private Map<String, List<String>> mExpandableUrlListData;
    private List<String> mExpandableUrlListTitle;

    /**
     * Position of the last selected tab, written by onTabSelected.
     */
    public static int tabPosition;
    public static ArrayList<HistoryModel> historyLists;

    /**
     * One interstitial instance is shared by the download, history and settings entries; each
     * reloads it after it closes.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Builds views and preferences, restores saved tabs, reselects the stored tab, opens tabs for
     * any incoming URL and wires every click listener; the steps below depend on this order.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The first ad request starts here so an ad may already be loaded when a menu entry that
        // shows one is tapped.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        dialogBanner = new Dialog(MainActivity.this);
        dialogBanner.setContentView(R.layout.dialog_layout);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        imageView = dialogBanner.findViewById(R.id.home_image);
        cancelButton = dialogBanner.findViewById(R.id.cancelBtn);


        Log.d("WebViewClient", "onPageStarted");



        // Evaluated once at creation; later connectivity checks go through
        // Utility.checkInternetConnection.
        connectionCheck = isNetworkAvailable();
        context = MainActivity.this;
        recordsDatabase = new RecordsDatabase(context);
        tabsArrayList = new ArrayList<>();

        menu_grid_view = findViewById(R.id.menu_grid_view);
        addTabImg = findViewById(R.id.addTab);

        hideLayoutImg = findViewById(R.id.hideLayoutImg);
        goBackOff = findViewById(R.id.goBackOff);
        goForwardOff = findViewById(R.id.goForwardOff);
        homeOff = findViewById(R.id.homeOff);
        goBackOn = findViewById(R.id.goBackOn);
        goForwardOn = findViewById(R.id.goForwardOn);
        homeOn = findViewById(R.id.homeOn);
        menu_image = findViewById(R.id.menuImg);

        tabList_recycler = findViewById(R.id.tabLists);
        addtabLLayout = findViewById(R.id.addtabLLayout);
        btn_menu = findViewById(R.id.btn_menu);
        bottomBar = findViewById(R.id.lowerLayout);
        tabCountLayout = findViewById(R.id.tabCountLayout);
        custom_menu_bar = findViewById(R.id.custom_menu_bar);

        dimRelativeLayout = findViewById(R.id.dimRelativeLayout);
        mainFramelayout = findViewById(R.id.mainFramelayout);

        tabCountText = findViewById(R.id.tabCountText);

        drawer = findViewById(R.id.drawer_layout);

        // This replaces the default preferences read above. From here on, every read and write
        // through sharedPreferences and editor uses the "MyPrefrance" file. defaultPreferences
        // still refers to the default file.
        sharedPreferences = getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE);

        // The bar is hidden but still used for tab navigation; its TabListener callbacks are what
        // switch the visible fragment.
        getSupportActionBar().hide();
        myBar = getSupportActionBar();
        myBar.hide();

        // Launch counter: a stored 4 becomes 5 and is committed synchronously before continuing.
        count = sharedPreferences.getInt("makeStringReq", 0);
        count += 1;

        editor = sharedPreferences.edit();
        editor.putInt("makeStringReq", count);
        editor.commit();



        // A fresh empty list replaces any previous static contents on every creation.
        historyLists = new ArrayList<HistoryModel>();

        // Pops any pending back-stack entry before the tabs are rebuilt.
        getSupportFragmentManager().popBackStack();
        // At startup the bar is in standard mode, so this switches it to tab mode with the title
        // hidden before tabs are added.
        onToggleTabs();
        // tabsArrayList is new and empty here, so this load yields exactly one entry per stored
        // "TAB" row.
        getTabDataLists();
        // Creates one action-bar tab per loaded row, inserting a blank row first when none exist
        // so at least one tab is always present.
        getAddedTab();
        // Built after the preferences file is switched so the labels reflect the "MyPrefrance"
        // flags.
        setMenuOnGridView();
        if (sharedPreferences != null) {
            tabPos = sharedPreferences.getInt("tabPosition", 0);
            isReaderMode = sharedPreferences.getBoolean("isReaderMode", false);
        }
        // Restores the reader tint chosen earlier; onNightModeClicked writes the same key and
        // colors.
        if (isReaderMode) {
            mainFramelayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
        } else {
            mainFramelayout.setForeground(new ColorDrawable(getResources().getColor(R.color.transparents)));
        }


        // The header is inflated here with no parent, then handed to the drawer's navigation view.
        View v = getLayoutInflater().inflate(R.layout.nav_header_main, null, false);
        drawer_header_share = v.findViewById(R.id.drawer_header_share);
        ((NavigationView) findViewById(R.id.navigationView)).addHeaderView(v);

        // tabPos must be below the number of restored tabs; selecting fires onTabSelected, which
        // sets browesrFrag for the code below.
        if (tabPos >= 0) {

            myBar.getTabAt(tabPos).select();
            // Records the database id of the restored tab, e.g. tabPos 1 with rows of ids 4 and 7
            // gives 7.
            updatedTabPos = tabsArrayList.get(tabPos).getId();

        }


        // A launch carrying a data URI opens it in an added tab; an intent carrying both a URI and
        // the notification extras opens two tabs.
        intentString = getIntent().getDataString();
        if (intentString != null) {
            onAddTab(intentString);
        }

        // The notification extras are recognised by the key "IndianBrowser" with the string
        // "True"; the URL to open is then taken from the "Browser" extra.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                if (key.equals("IndianBrowser") && value.equals("True")) {
                    notificationUrl = getIntent().getExtras().getString("Browser");
                    if (notificationUrl != null) {
                        onAddTab(notificationUrl);
                    }
                }
            }
        }




        // Shares the store link and two text resources directly to the messaging package named
        // below when the fragment reports it installed; otherwise opens that package's store page
        // and shows a notice.
        drawer_header_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (browesrFrag.appInstalledOrNot("com.whatsapp")) {

                    String link = "https://play.google.com/store/apps/details?id=com.belnonex.indian.indianbrowser" + "\n\n" + getResources().getString(R.string.string_install_share) + "\n\n" + getResources().getString(R.string.string_with_share);
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Download this Light Weight and Fast Browser");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, link);
                    startActivity(whatsappIntent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.whatsapp"));
                    startActivity(intent);

                    Toast.makeText(getApplicationContext(), "Whatsapp is not currently installed on your phone", Toast.LENGTH_LONG).show();
                }
            }
        });





        // Shown only while full screen is on; it brings back the search bar, upper layout and
        // bottom bar, while the system UI flags and the "isFullScreen" preference stay as they
        // are.
        hideLayoutImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                browesrFrag.searchBarLayout.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                browesrFrag.upperLayout.setVisibility(View.VISIBLE);
                hideLayoutImg.setVisibility(View.GONE);

            }
        });

        // An empty URL adds a blank tab through the same path used for external links.
        addTabImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onAddTab("");
            }
        });

        homeOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHomeClicked();
            }
        });

        homeOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHomeClicked();
            }
        });

        goBackOff.setOnClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View view) {
                // This variant also copies the new URL into the search field; goBackOn below only
                // navigates.
                if (browesrFrag.mWebView.canGoBack()) {
                    browesrFrag.mWebView.goBack();
                    browesrFrag.searchViewText.setText(browesrFrag.mWebView.getUrl());
                }
            }
        });

        goBackOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (browesrFrag.mWebView.canGoBack()) {
                    browesrFrag.mWebView.goBack();
                }
            }
        });

        goForwardOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (browesrFrag.mWebView.canGoForward()) {
                    browesrFrag.mWebView.goForward();
                }
            }
        });

        goForwardOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (browesrFrag.mWebView.canGoForward()) {
                    browesrFrag.mWebView.goForward();
                }
            }
        });

        // Closes the menu first if open, then toggles the tab panel; the list is cleared and
        // reloaded from the database on every opening so it matches the stored rows.
        tabCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dimRelativeLayout.getVisibility() == View.VISIBLE) {
                    dimRelativeLayout.setVisibility(View.GONE);
                    hideBottomMenuBar();
                }
                if (addtabLLayout.getVisibility() == View.GONE) {
                    tabsArrayList.clear();
                    getTabDataLists();
                    addtabLLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    addtabLLayout.setVisibility(View.VISIBLE);
                } else {
                    addtabLLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down));
                    addtabLLayout.setVisibility(View.GONE);
                }

            }
        });


        // The tab panel is closed before the menu toggles, so the two panels are never open
        // together; dimRelativeLayout visibility serves as the menu's open flag.
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (addtabLLayout.getVisibility() == View.VISIBLE) {

                    addtabLLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down));
                    addtabLLayout.setVisibility(View.GONE);
                }
                if (dimRelativeLayout.getVisibility() == View.VISIBLE) {
                    hideBottomMenuBar();

                } else {
                    showBottomMenuBar();
                }

            }
        });

        // Grid positions follow StaticArrays.menu_names; cases 5, 8, 9 and 10 are the toggles that
        // setMenuOnGridView relabels, so they rebuild the grid after acting.
        menu_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                switch (position) {
                    case 0:

                        // Home acts only while a page layout is showing; on the home page it just
                        // reports that.
                        if (browesrFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
                            onHomeClicked();
                        } else {
                            Toast.makeText(getApplicationContext(), "home page already opened", Toast.LENGTH_SHORT).show();
                        }
                        hideBottomMenuBar();
                        break;

                    case 1:
                        onBookmarkClicked();
                        hideBottomMenuBar();
                        break;

                    case 2:

                        onHistoryClicked();
                        hideBottomMenuBar();
                        break;

                    case 3:
                        onShareClicked();
                        hideBottomMenuBar();

                        break;

                    case 4:
                        onSettingClicked();
                        hideBottomMenuBar();
                        break;

                    case 5:


                        // The grid is rebuilt even when the view switch was skipped, which leaves
                        // the labels unchanged.
                        if (browesrFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
                            onChangeViewClicked();
                        }
                        setMenuOnGridView();

                        hideBottomMenuBar();
                        break;

                    case 6:

                        onClearDataClicked();
                        hideBottomMenuBar();
                        break;

                    case 7:
                        onDownloadClicked();
                        hideBottomMenuBar();
                        break;

                    case 8:
                        onFullScreneClicked();
                        setMenuOnGridView();
                        hideBottomMenuBar();
                        break;


                    case 9:
                        onInCogonitoClicked();
                        setMenuOnGridView();
                        hideBottomMenuBar();
                        break;


                    case 10:
                        onNightModeClicked();
                        setMenuOnGridView();
                        hideBottomMenuBar();
                        break;

                    case 11:
                        onRateUsClicked();
                        hideBottomMenuBar();
                        break;

                }
            }
        });

    }


    /**
     * check if Internet is available or not.
     */
    private boolean isNetworkAvailable() {
        // Returns true only when an active network exists and reports connected; no active network
        // gives false.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            return activeNetwork.isConnected();
        }
        return false;
    }


    /**
     * Flips the stored "isIncogonito" flag and confirms with a toast; the grid icon is refreshed
     * by the caller through setMenuOnGridView.
     */
    private void onInCogonitoClicked() {
        isIncogonito = sharedPreferences.getBoolean("isIncogonito", false);
        if (isIncogonito) {
            editor = sharedPreferences.edit();
            editor.putBoolean("isIncogonito", false);
            editor.commit();
            Toast.makeText(getApplicationContext(), "Incogonito Mode is off", Toast.LENGTH_SHORT).show();
        } else {
            editor = sharedPreferences.edit();
            editor.putBoolean("isIncogonito", true);
            editor.commit();
            Toast.makeText(getApplicationContext(), "Incogonito Mode is on", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Toggles the reader tint: the stored flag decides the new state, the container foreground
     * changes at once and the opposite value is committed.
     */
    private void onNightModeClicked() {
        isReaderMode = sharedPreferences.getBoolean("isReaderMode", false);
        if (isReaderMode) {
            mainFramelayout.setForeground(new ColorDrawable(getResources().getColor(R.color.transparents)));
            editor = sharedPreferences.edit();
            editor.putBoolean("isReaderMode", false);
            editor.commit();

        } else {
            mainFramelayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
            editor = sharedPreferences.edit();
            editor.putBoolean("isReaderMode", true);
            editor.commit();

        }
    }

    /**
     * Rebuilds the grid from fresh copies of the static arrays, so the set calls below never alter
     * StaticArrays; both arrays need at least 11 entries for indices 5, 8, 9 and 10.
     */
    private void setMenuOnGridView() {
        ArrayList<String> menuName = new ArrayList<String>(Arrays.asList(StaticArrays.menu_names));
        ArrayList<Integer> menuIcon = new ArrayList<>();
        for (int i : StaticArrays.menu_icons) {
            menuIcon.add(i);
        }

        // Each replaced slot matches the switch case that toggles it, e.g. desktop mode on turns
        // entry 5 into "Mobile View" with the mobile icon.
        isDesktopMode = sharedPreferences.getBoolean("isDesktopMode", false);
        if (isDesktopMode) {
            menuName.set(5, "Mobile View");
            menuIcon.set(5, R.drawable.mobile);
        }
        isFullScreen = sharedPreferences.getBoolean("isFullScreen", false);
        if (isFullScreen) {
            menuName.set(8, "Full Screen off");
            menuIcon.set(8, R.drawable.exitfullscreen);
        }

        isIncogonito = sharedPreferences.getBoolean("isIncogonito", false);
        if (isIncogonito) {
            menuIcon.set(9, R.drawable.spyon);
        }


        isReaderMode = sharedPreferences.getBoolean("isReaderMode", false);

        if (isReaderMode) {
            menuIcon.set(10, R.drawable.daymode);
            menuName.set(10, "Default");
        }


        // A new adapter is set each time, so the grid always shows the preference state at the
        // moment of the call.
        CustomGridAdapter adapter = new CustomGridAdapter(this, false, menuName, menuIcon);
        menu_grid_view.setAdapter(adapter);
    }

    /**
     * method to get Added Tabs when user relaunches the Application . */
    public void getAddedTab() {

        // On a first run with no stored tabs, a blank row is inserted and reloaded so the loop
        // below creates one tab.
        if (tabsArrayList.size() == 0) {
            recordsDatabase.insertData("", "", "TAB");
            getTabDataLists();
        }
        // Each restored fragment is built from its row's title and URL; tabs are added in list
        // order, keeping list index and tab index aligned.
        for (int i = 0; i < tabsArrayList.size(); i++) {
            myBar.addTab(myBar.newTab().setTabListener(new TabListener(new BrowserFragment(tabsArrayList.get(i).getTitle(), tabsArrayList.get(i).getUrl(), MainActivity.this))));
        }

        getTabCountText();
    }


    /**
     * Shows the action-bar tab count, which can differ from the row count only if tabs and rows
     * fall out of step.
     */
    public void getTabCountText() {
        tabCountText.setText(String.valueOf(myBar.getTabCount()));
    }

    /**
     * Appends every "TAB" row to tabsArrayList without clearing it, so callers clear the list
     * first or rows appear twice; returns the same list.
     */
    public ArrayList<TabsModel> getTabDataLists() {
        cursor = recordsDatabase.getAllData("TAB");
        if (cursor.moveToFirst()) {
            do {
                // Each row becomes a TabsModel of title, URL and id, and the recycler is given an
                // adapter over the shared list.
                tabsArrayList.add(new TabsModel(cursor.getString(cursor.getColumnIndex("TITLE")), cursor.getString(cursor.getColumnIndex("URL")), cursor.getInt(cursor.getColumnIndex("id"))));
                tabListRecyclerAdapter = new TabListRecyclerAdapter(context, this, tabsArrayList);
                tabList_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                tabList_recycler.setNestedScrollingEnabled(false);
                tabList_recycler.setAdapter(tabListRecyclerAdapter);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The click listener is attached only when rows exist, since the adapter is created inside
        // the loop.
        if (tabsArrayList.size() != 0) {
            tabListRecyclerAdapter.setClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The clicked row position is used as the tab index, then persisted as the
                    // selection so updatedTabPos points at that row.
                    myBar.getTabAt(position).select();
                    addtabLLayout.setVisibility(View.GONE);
                    onGetPrefTab(position);

                }
            });
        }

        return tabsArrayList;
    }

    /**
     * Plays the slide-down animation, clears the dim layer that marks the menu open and restores
     * the normal menu icon.
     */
    public void hideBottomMenuBar() {
        custom_menu_bar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
        dimRelativeLayout.setVisibility(View.GONE);
        menu_image.setImageResource(R.drawable.tabon);

    }

    /**
     * Both checks return 0 when granted and -1 when denied, so the sum equals PERMISSION_GRANTED
     * only when both are granted; one denial gives -1.
     */
    public boolean isReadWriteStorageAllowed() {
        int readPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (readPermission + writePermission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Add tab Toggling onClick of plus button and intent.
     **/
    public void onAddTab(String url) {
        // Adds the tab first, then stores a blank row for it, so the reload below ends with the
        // new row last; with three tabs lastElement is 2 and selects the new one.
        myBar.addTab(myBar.newTab().setTabListener(new TabListener(new BrowserFragment(url, MainActivity.this))));
        Toast.makeText(getApplicationContext(), "new tab has been added", Toast.LENGTH_SHORT).show();
        isNewTabAnim = true;

        // The new row starts with empty title and URL and is filled in later through
        // updatedTabPos.
        recordsDatabase.insertData("", "", "TAB");

        // Cleared before reloading because getTabDataLists only appends.
        tabsArrayList.clear();
        getTabDataLists();

        int tabCount = myBar.getTabCount();
        int lastElement = tabCount - 1;

        // A tab opened in the background is not selected, and the stored selection stays on the
        // current tab, so that tab's pages keep writing to its own row.
        if (!(isInBackGround)) {
            myBar.getTabAt(lastElement).select();
            onGetPrefTab(lastElement);
        }

        // The tab panel is closed and the counter refreshed whether or not the new tab was
        // selected.
        addtabLLayout.setVisibility(View.GONE);
        getTabCountText();
    }


    /**
     * Binds one BrowserFragment to one action-bar tab: selecting shows it, or adds it on first
     * use, and makes it the activity-wide browesrFrag; unselecting hides it, so each tab's
     * fragment is kept rather than recreated.
     */
    public class TabListener extends MainActivity implements ActionBar.TabListener {
        private BrowserFragment browserFragment;

        public TabListener(BrowserFragment fragment) {
            browserFragment = fragment;
        }

        /**
         * Reselecting the current tab does nothing.
         */
        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {

        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
            // Set first so every handler in the activity acts on this tab from here on.
            browesrFrag = browserFragment;
            tabPosition = tab.getPosition();
            // An added fragment is shown and told the tab changed; a fragment not yet added goes
            // into fragmentContainer.
            if (browserFragment.isAdded()) {

                transaction.show(browesrFrag);
                browserFragment.onTabChange();
                browserFragment.defaultIamge();

            } else {

                // The animation flag is read from the outer activity instance, since this listener
                // is built from MainActivity.this.
                if (MainActivity.this.isNewTabAnim) {
                    transaction.setCustomAnimations(R.anim.slide_up, R.anim.enter_from_bottom);
                }
                transaction.add(R.id.fragmentContainer, browserFragment);
            }
        }

        /**
         * Hiding rather than removing keeps the fragment and its page in memory while another tab
         * is shown.
         */
        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

            ft.hide(browserFragment);

        }

    }



    /**
     * onBackPressed to handle view history and hiding layouts.
     */
    @Override
    public void onBackPressed() {

        // Each press handles only the first matching state, from the open drawer down to web
        // history; a state that matches none does nothing.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();

        } else if (drawer.isDrawerOpen(GravityCompat.START)) {

            drawer.closeDrawer(GravityCompat.START);
        } else if (addtabLLayout.getVisibility() == View.VISIBLE) {
            addtabLLayout.setVisibility(View.GONE);
        } else if (dimRelativeLayout.getVisibility() == View.VISIBLE) {
            hideBottomMenuBar();
        } else if (browesrFrag.netConnectoinLayout.getVisibility() == View.VISIBLE) {

            // Leaves the no-connection screen for the home layout.
            browesrFrag.netConnectoinLayout.setVisibility(View.GONE);
            browesrFrag.homeRootLayout.setVisibility(View.VISIBLE);
        } else if (browesrFrag.browserFragLayout.getVisibility() != View.VISIBLE) {

            // On the home page the first press only arms exit; a second press within 2000 ms
            // reaches super.onBackPressed, otherwise the posted runnable disarms it.
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else if (browesrFrag.brow_search_via_icon_layout.getVisibility() == View.VISIBLE) {

            // Closes the search-by-icon layout and shows the page again.
            browesrFrag.brow_search_via_icon_layout.setVisibility(View.GONE);
            browesrFrag.wvLayout.setVisibility(View.VISIBLE);
        } else if (browesrFrag.searchViewText.getVisibility() == View.VISIBLE) {
            // Leaves search editing: the field is reset to the page URL, suggestions hide and the
            // title and reload views return.
            browesrFrag.searchViewText.setVisibility(View.GONE);
            browesrFrag.clearTextImage.setVisibility(View.GONE);
            browesrFrag.titleTextView.setVisibility(View.VISIBLE);
            browesrFrag.browser_search_icon.setVisibility(View.GONE);
            browesrFrag.reloadImg.setVisibility(View.VISIBLE);
            browesrFrag.searchViewText.setText(browesrFrag.webviewUrl);
            browesrFrag.wvLayout.setVisibility(View.VISIBLE);
            browesrFrag.browserSuggetionLayout.setVisibility(View.GONE);
            browesrFrag.browserTextLyout.setVisibility(View.GONE);
        } else if (browesrFrag.mWebView.canGoBack()) {
            // Only when no overlay or search state is open does back step through the page
            // history.
            browesrFrag.mWebView.goBack();
        }

    }


    /**
     * On the home page opens the history screen with value 2; on a loaded page bookmarks it, but
     * only when both title and URL are known.
     */
    public void onBookmarkClicked() {
        if (browesrFrag.homeFragLayout.getVisibility() == View.VISIBLE) {

            Intent bookMarkIntent = new Intent(getApplicationContext(), HistoryActivity.class);
            bookMarkIntent.putExtra("value", 2);
            startActivity(bookMarkIntent);
        } else {
            if (browesrFrag.webviewTitle != null && browesrFrag.webviewUrl != null) {
                browesrFrag.onAddBookmarks(browesrFrag.webviewTitle, browesrFrag.webviewUrl);
                Toast.makeText(getApplicationContext(), browesrFrag.webviewTitle + " added in bookmark", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * function to toogle layout for desktop and mobile.
     */
    public void onChangeViewClicked() {
        // Flips between the default and a desktop user-agent string, reloads so the new agent
        // applies, then sets page settings that are the same in both modes.
        if (browesrFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
            isDesktopMode = sharedPreferences.getBoolean("isDesktopMode", false);
            if (isDesktopMode) {
                // A null user-agent string restores the WebView default.
                browesrFrag.mWebView.getSettings().setUserAgentString(null);
                browesrFrag.mWebView.reload();
                editor = sharedPreferences.edit();
                editor.putBoolean("isDesktopMode", false);
                editor.commit();
            } else {
                browesrFrag.mWebView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
                browesrFrag.mWebView.reload();
                editor = sharedPreferences.edit();
                editor.putBoolean("isDesktopMode", true);
                editor.commit();
            }

            // These settings are applied after every switch regardless of the chosen mode.
            browesrFrag.mWebView.getSettings().setJavaScriptEnabled(true);
            browesrFrag.mWebView.getSettings().setLoadWithOverviewMode(true);
            browesrFrag.mWebView.getSettings().setUseWideViewPort(true);
            browesrFrag.mWebView.getSettings().setSupportZoom(true);
            browesrFrag.mWebView.getSettings().setBuiltInZoomControls(true);
            browesrFrag.mWebView.getSettings().setDisplayZoomControls(false);
            browesrFrag.mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            browesrFrag.mWebView.setScrollbarFadingEnabled(false);
        }
    }

    /**
     * function to clear the history, bookmark, cache, cookies data.
     */
    public void onClearDataClicked() {
        // Shows a chooser with four entries; each opens its own confirmation and dismisses the
        // chooser, and data is deleted only when OK is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.clear_data_file, null);
        builder.setView(dialogView);
        final AlertDialog create = builder.create();
        TextView clear_history = dialogView.findViewById(R.id.clear_history);
        TextView clear_bookMark = dialogView.findViewById(R.id.clear_bookMark);
        TextView clear_cache = dialogView.findViewById(R.id.clear_cache);
        TextView clear_cookies = dialogView.findViewById(R.id.clear_cookies);
        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Clear History");
                builder.setMessage("Are you sure want to clear History data ?");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes every row of the "HISTORY" table.
                        recordsDatabase.deleteTable("HISTORY");
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        builder.setCancelable(true);
                    }
                });
                builder.show();

                create.dismiss();
            }
        });
        clear_bookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Clear BookMark");
                builder.setMessage("Are you sure want to clear Bookmarks data ?");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        recordsDatabase.deleteTable("BOOKMARK");
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        builder.setCancelable(true);
                    }
                });
                builder.show();
                create.dismiss();
            }
        });


        clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Clear Cache");
                builder.setMessage("Are you sure want to clear Cache ?");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Utility.clearCache(MainActivity.this);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        builder.setCancelable(true);
                    }
                });
                builder.show();
                create.dismiss();
            }
        });
        clear_cookies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Clear Cookies");
                builder.setMessage("Are you sure want to clear your cookies ?");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Utility.clearCookies(MainActivity.this);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        builder.setCancelable(true);
                    }
                });
                builder.show();
                create.dismiss();
            }
        });
        create.show();
    }

    /**
     * Opens the download screen, through the interstitial when one is loaded; the listener set
     * after showing opens the screen on close and starts loading the next ad.
     */
    public void onDownloadClicked() {
        showadsDownload();
        // History and settings install their own listeners the same way, so whichever ad action
        // ran last decides what opens on close.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(), DownloadDetails.class));
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Without a loaded ad the screen opens at once and no new ad request is made here.
     */
    public void showadsDownload() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent download = new Intent(getApplicationContext(), DownloadDetails.class);
            startActivity(download);
        }
    }


    /**
     * Toggles full screen by comparing the whole visibility value, so it counts as on only when
     * exactly SYSTEM_UI_FLAG_FULLSCREEN is set; leaving replaces it with IMMERSIVE_STICKY alone.
     */
    public void onFullScreneClicked() {
        if (getWindow().getDecorView().getSystemUiVisibility() == View.SYSTEM_UI_FLAG_FULLSCREEN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            browesrFrag.searchBarLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            hideLayoutImg.setVisibility(View.GONE);
            editor = sharedPreferences.edit();
            editor.putBoolean("isFullScreen", false);
            editor.commit();
        } else {
            // Entering full screen hides the bottom bar and shows hideLayoutImg as the way to
            // bring bars back.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            browesrFrag.searchBarLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            hideLayoutImg.setVisibility(View.VISIBLE);
            editor = sharedPreferences.edit();
            editor.putBoolean("isFullScreen", true);
            editor.commit();
        }
    }

    /**
     * Stores the selected tab position and updates the id of the current tab.
     */
    public void onGetPrefTab(int position) {
        // Commits synchronously and reads the value back, so tabPos always equals position after
        // the call.
        editor = sharedPreferences.edit();
        editor.putInt("tabPosition", position);
        editor.commit();
        tabPos = sharedPreferences.getInt("tabPosition", 0);

        if (tabPos >= 0) {

            // Maps the tab index to its row id, e.g. position 0 over rows with ids 3 and 8 gives
            // 3; the list must hold at least position + 1 rows.
            updatedTabPos = tabsArrayList.get(tabPos).getId();
        }
    }

    /**
     * Same ad-then-open pattern as downloads, opening the history screen with value 1.
     */
    public void onHistoryClicked() {
        showadsHistory();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent historyIntent = new Intent(getApplicationContext(), HistoryActivity.class);
                historyIntent.putExtra("value", 1);
                startActivity(historyIntent);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public void showadsHistory() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent historyIntent = new Intent(getApplicationContext(), HistoryActivity.class);
            historyIntent.putExtra("value", 1);
            startActivity(historyIntent);
        }
    }

    /**
     * onHome function to toggle layout for home when clicked.
     *
     */
    public void onHomeClicked() {
        // Only acts while a page is visible: flags the fragment, blanks the page and switches the
        // home icon to its off state.
        if (browesrFrag.browserFragLayout.getVisibility() == View.VISIBLE) {
            browesrFrag.toHide = true;
            browesrFrag.mWebView.loadUrl("about:blank");
            homeOn.setVisibility(View.GONE);
            homeOff.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Handles intents delivered to the running activity exactly as onCreate does for the launching
     * one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentString = intent.getDataString();
        if (intentString != null) {
            onAddTab(intentString);
        }

        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                String value = intent.getExtras().getString(key);
                if (key.equals("IndianBrowser") && value.equals("True")) {
                    notificationUrl = intent.getExtras().getString("Browser");
                    if (notificationUrl != null) {
                        onAddTab(notificationUrl);
                    }
                }
            }
        }


    }

    /**
     * Only tabpos 1 opens a tab; any other value does nothing.
     */
    public void onNewWindowOpen(String url, int tabpos) {

        if (tabpos == 1) {
            myBar.addTab(myBar.newTab().setTabListener(new TabListener(new BrowserFragment(url, MainActivity.this))));
            Toast.makeText(getApplicationContext(), "add new tab", Toast.LENGTH_SHORT).show();
            isNewTabAnim = true;

            recordsDatabase.insertData("", "", "TAB");

            tabsArrayList.clear();
            getTabDataLists();

            int tabCount = myBar.getTabCount();
            int lastElement = tabCount - 1;

            if (!(isInBackGround)) {
                myBar.getTabAt(lastElement).select();
            }

            addtabLLayout.setVisibility(View.GONE);
            // Unlike onAddTab, the stored selection moves to the new tab even when it stays
            // unselected in the background.
            onGetPrefTab(lastElement);
            getTabCountText();
        }

    }

    /**
     * onRequest permission handling for offline download image.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, the read permission, is checked; an empty result array counts as
        // denial.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_STORAGE:
                // Resumes the download with the file name, URL and path the fragment stored before
                // asking.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    browesrFrag.startAsynkTask(browesrFrag.fileName, browesrFrag.downlaodUrl, browesrFrag.downloadPath);
                } else {
                    browesrFrag.showAlertDialogForLanguage();
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reapplies state changed while the activity was away: grid data refresh, history pick, text
     * size, JavaScript, user agent and font zoom, each gated by its own flag.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the fragment's grid, news, tools and image data only when online and
        // "isGridload" is true, then commits "isCacheRefresh" as false through the editor kept
        // from earlier calls.
        if (Utility.checkInternetConnection(MainActivity.this)) {
            if (sharedPreferences.getBoolean("isGridload", false) == true) {
                browesrFrag.getPrivateNews();
                browesrFrag.getMainGridDymanicData();
                try {
                    browesrFrag.getToolsData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                browesrFrag.getImagesDynamicData(0);
                browesrFrag.getImagesDynamicData(1);
                browesrFrag.getImagesDynamicData(2);
                editor.putBoolean("isCacheRefresh", false);
                editor.commit();
            }
        }

        // Runs on every resume whatever the network state, so browesrFrag must already be set by a
        // tab selection.
        browesrFrag.getCeardViewBooleanValue();

        //load the entry picked in HistoryActivity into the current tab.
        if (HistoryActivity.isHistoryCall == true) {
            // The flag is reset after loading so the picked entry is loaded only once.
            String url = sharedPreferences.getString("historyUrl", null);
            String title = sharedPreferences.getString("historyTitle", null);
            browesrFrag.loadPrefrenceString(title, url);
            HistoryActivity.isHistoryCall = false;

        }

        //Check Preferences for text size and its state
        if (SettingActivity.isFontSize) {

            // The checks are independent; if more than one box were checked, the last applied size
            // would stay.
            if (SettingActivity.txtSmall.isChecked())
                browesrFrag.mWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            if (SettingActivity.txtNormal.isChecked())
                browesrFrag.mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            if (SettingActivity.txtLarge.isChecked())
                browesrFrag.mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);

            // These settings are applied together with the text size whenever the font-size flag
            // is set.
            browesrFrag.mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            browesrFrag.mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            browesrFrag.mWebView.getSettings().setAppCacheEnabled(true);
            browesrFrag.mWebView.getSettings().setBlockNetworkImage(false);
            browesrFrag.mWebView.getSettings().setLoadsImagesAutomatically(true);
            browesrFrag.mWebView.getSettings().setGeolocationEnabled(false);
            browesrFrag.mWebView.getSettings().setNeedInitialFocus(false);
            browesrFrag.mWebView.getSettings().setSaveFormData(false);
        }

        //Check user choice for preference state for Javascript in webpages
        if (SettingActivity.isJavaScriptEnabled) {
            // Applies the setting screen's JavaScript checkbox to the current tab's WebView only.
            if (SettingActivity.javascriptCheckBox.isChecked()) {
                browesrFrag.mWebView.getSettings().setJavaScriptEnabled(true);
            } else {
                browesrFrag.mWebView.getSettings().setJavaScriptEnabled(false);
            }
        }
        //Check  user choice for preference state for changing webpages view from mobile to desktop.
        if (SettingActivity.isDestopView) {

            // Either branch reloads so the chosen agent takes effect on the current page.
            if (SettingActivity.useragentCheckBox.isChecked()) {
                browesrFrag.mWebView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
                browesrFrag.mWebView.reload();
            } else {
                browesrFrag.mWebView.getSettings().setUserAgentString(null);
                browesrFrag.mWebView.reload();
            }
        }

        //for accessibility check user choice for changing font size.
        if (Accessbility.isChangeFontSize) {

            // Text zoom is a percentage; a missing "webviewFontSize" key passes 0.
            browesrFrag.mWebView.getSettings().setTextZoom(sharedPreferences.getInt("webviewFontSize", 0));

        }
    }

    /**
     * Same ad-then-open pattern, opening the settings screen.
     */
    public void onSettingClicked() {
        showadsSetting();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent settingsIntent = new Intent(getApplicationContext(), SettingActivity.class);
                startActivity(settingsIntent);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public void showadsSetting() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent settingsIntent = new Intent(getApplicationContext(), SettingActivity.class);
            startActivity(settingsIntent);
        }

    }


    /**
     * On the home page shares the browser's store link; otherwise shares whatever text the search
     * field holds.
     */
    public void onShareClicked() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        if (browesrFrag.homeFragLayout.getVisibility() == View.VISIBLE) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Download this Light Weight and Fast Browser");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.belnonex.indian.indianbrowser");
            startActivity(Intent.createChooser(intent, "Share via"));

        } else {
            String link = browesrFrag.searchViewText.getText().toString();
            Intent shareSuggestedLink = new Intent(Intent.ACTION_SEND);
            shareSuggestedLink.setType("text/plain");
            shareSuggestedLink.putExtra(Intent.EXTRA_SUBJECT, "Suggest Link");
            shareSuggestedLink.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(shareSuggestedLink, "Share via"));

        }
    }

    /**
     * Tries the store app's market URI first; if no activity handles it, opens the web store page
     * instead.
     */
    public void onRateUsClicked() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback uses the same package name over a plain web URL.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Flips the static bar between tab and standard navigation; myBar must be assigned before the
     * first call, as onCreate does.
     */
    public void onToggleTabs() {
        if (MainActivity.myBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS) {
            MainActivity.myBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            MainActivity.myBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE, ActionBar.DISPLAY_SHOW_TITLE);
        } else {
            MainActivity.myBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            MainActivity.myBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        }
    }


    /**
     * Asks for both storage permissions under REQUEST_CODE_ASK_PERMISSIONS_STORAGE, whose result
     * onRequestPermissionsResult handles.
     */
    public void requestPermission() {

        ActivityCompat.requestPermissions(MainActivity.this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE_ASK_PERMISSIONS_STORAGE);

    }

    /**
     * Mirror of hideBottomMenuBar: slides the menu up, shows the dim layer that marks it open and
     * switches to the selected icon.
     */
    public void showBottomMenuBar() {
        custom_menu_bar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        dimRelativeLayout.setVisibility(View.VISIBLE);
        menu_image.setImageResource(R.drawable.tabonselected);

    }


}
