/*
 * Runs one browser tab that switches between a home page and an embedded web view. The home page
 * holds shortcut tiles, news, tools and image sections. Most taps, typed text and suggestion picks
 * pass through onFilterUrl or urlFilter to checkInternetConnection, which loads the page and
 * records history. Home content comes from a content server through Retrofit and is written to
 * private files as serialized lists; once the "isGridload" preference is set, later starts fill
 * those sections from the files alone. Choices such as news language, search source, hidden cards,
 * full screen, incognito, JavaScript and ad blocking live in the "MyPrefrance" preferences. The
 * MainActivity given to the constructor supplies the bottom bar, tab strip and back, forward and
 * home buttons, so onCreateView builds nothing without it.
 */
package com.belnonex.indian.indianbrowser.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.activity.CardViewHiddenPage;
import com.belnonex.indian.indianbrowser.activity.DownloadDetails;
import com.belnonex.indian.indianbrowser.activity.HistoryActivity;
import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.adapter.CustomSearchAdapter;
import com.belnonex.indian.indianbrowser.adapter.GridViewAdapter;
import com.belnonex.indian.indianbrowser.adapter.HistoryAdapter;
import com.belnonex.indian.indianbrowser.adapter.HistoryBookmarkRecyclerAdapter;
import com.belnonex.indian.indianbrowser.adapter.HomeImagesRecyclerAdapter;
import com.belnonex.indian.indianbrowser.adapter.NewsGridAdapter;
import com.belnonex.indian.indianbrowser.adapter.PrivateNewsAdapter;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.interfaces.MyCustomWebviewScrollCallback;
import com.belnonex.indian.indianbrowser.interfaces.SearchApiInterface;
import com.belnonex.indian.indianbrowser.models.AVSResults;
import com.belnonex.indian.indianbrowser.models.BookMarkModel;
import com.belnonex.indian.indianbrowser.models.DownloadDataModel;
import com.belnonex.indian.indianbrowser.models.DynamicResults;
import com.belnonex.indian.indianbrowser.models.HistoryModel;
import com.belnonex.indian.indianbrowser.models.HomeMainGridResults;
import com.belnonex.indian.indianbrowser.models.MySearchPojo;
import com.belnonex.indian.indianbrowser.models.PrivateNewsResult;
import com.belnonex.indian.indianbrowser.models.SearchResultModel;
import com.belnonex.indian.indianbrowser.models.ToolsResults;
import com.belnonex.indian.indianbrowser.utils.ApiClient;
import com.belnonex.indian.indianbrowser.utils.AsyncTaskSinghalton;
import com.belnonex.indian.indianbrowser.utils.DownloadFileAsynkTask;
import com.belnonex.indian.indianbrowser.utils.FocusEditText;
import com.belnonex.indian.indianbrowser.utils.MyCustomWebview;
import com.belnonex.indian.indianbrowser.utils.ScrollState;
import com.belnonex.indian.indianbrowser.utils.StaticArrays;
import com.belnonex.indian.indianbrowser.utils.Utility;
import com.belnonex.indian.indianbrowser.utils.VideoEnabledWebChromeClient;

import im.delight.android.webview.AdvancedWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The framework normally recreates a fragment through a public no-argument constructor. This class
 * has only constructors that take the hosting activity and a start page, and the annotation turns
 * off the lint check that reports this.
 */
@SuppressLint("ValidFragment")
public class BrowserFragment extends Fragment implements AdvancedWebView.Listener {

    /**
     * Request code that onActivityResult compares against; only results carrying this code get the
     * video player error handling there.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    /**
     * Hit-test result of the latest long press on the page. The popup menu handlers read this
     * field when tapped rather than a copy of it, so each menu action uses the target of the most
     * recent long press.
     */
    public WebView.HitTestResult result;
    private View view;
    /**
     * The tab's web view, assigned in onCreateView. The find-in-page watcher is set up before that
     * assignment, which works because it only touches the view on later edits.
     */
    public MyCustomWebview mWebView;
    private int actionId = EditorInfo.IME_ACTION_DONE;
    public ArrayList<DownloadDataModel> managerModels;
    /**
     * Static, so all instances of this fragment share one database helper. Each onCreateView
     * replaces it with a new one, and the tab-clearing dialog and page callbacks use whichever was
     * created last.
     */
    public static RecordsDatabase recordsDatabase;
    private int count = 0;
    public String[] languageTitle;
    private PopupMenu popup;
    /**
     * Title arrays per news language, filled in onCreateView from string resources. Each pairs by
     * index with the URL array of the same language in StaticArrays.
     */
    public String[] bengaliNewsTitleArray, englishNewsTitleArray, hindiNewsTitleArray, tamilNewsTitleArray;
    private GridViewAdapter gridAdapter;
    private NewsGridAdapter newsGridAdapter;
    /**
     * mainResult feeds the main home grid, and shoppingResult collects the other items of the same
     * response. setDataOnHomeGrid appends to both.
     */
    public ArrayList<HomeMainGridResults> mainResult, shoppingResult;
    private ArrayList<HomeMainGridResults> homeMainGridResultses;
    private ArrayList<ToolsResults> toolsModelResults;
    /**
     * The *ImgesDataLists fields hold the full lists for the three image sections as received or
     * read from cache. The *ImagesList fields hold the non-banner items currently shown in each
     * section's grid.
     */
    private ArrayList<AVSResults> topAppImagesList, topVideoImagesList, shoppingImagesList, topAppImgesDataLists, topVideoImgesDataLists, shoppingImgesDataLists;
    private RecyclerView topAppRecycler, topVideoRecycler, shoppingRecycler;
    /**
     * Recent-search list, seeded from StaticArrays.popular_url and grown by taps on the recent and
     * custom suggestion rows. The whole list is rewritten to the "popularUrlList" file each time,
     * and getSearchSuggetion reads that file rather than this field.
     */
    public ArrayList<String> popularUrlList;
    /**
     * brow_Title is the title shown in the browser bar while a page loads. onWebViewLoadFinished
     * replaces it with the page's own title once one is known, unless that title is about:blank.
     */
    public String webviewTitle, webviewUrl, brow_Title;
    public String downloadPath;
    /**
     * Keyword-to-URL suggestions fetched from the content server. getSearchSuggetion scans it for
     * a key that contains the typed text.
     */
    private ArrayList<DynamicResults> dynamicSuggetionList;
    private ArrayList<SearchResultModel> searchResultModels;
    private ArrayList<PrivateNewsResult> privateNewsResults;
    /**
     * History rows read from the database. The suggestion lists index into it when isHistoryShow
     * is false.
     */
    private ArrayList<HistoryModel> historyLists;
    public ArrayList<BookMarkModel> bookMarkLists;
    /**
     * Handle on the "MyPrefrance" file. Every write through editor in this class is followed by
     * commit, which writes synchronously, so a value is stored before the next read.
     */
    private SharedPreferences pref;
    private HistoryAdapter historyAdapter;
    public HistoryBookmarkRecyclerAdapter bookmarkAdapter;
    /**
     * Keys from the latest search-suggestion response. The two suggestion lists index into it when
     * isHistoryShow is true.
     */
    public ArrayList<String> arrayList;
    public InputMethodManager imm;
    public MainActivity mainActivity;
    private RecyclerView privateNewsRecycler;
    private PrivateNewsAdapter newsAdapter;
    public String downlaodUrl, fileName;
    /**
     * Title and URL of the dynamic suggestion last matched by getSearchSuggetion; both dynamic
     * suggestion rows open this pair.
     */
    private String dTitle, dUrl;
    private SharedPreferences.Editor editor;
    /**
     * Reused for each history read and closed in getHistoryData once its rows are copied into
     * historyLists.
     */
    private Cursor cursor;
    public String myTitle, myUrl;
    /**
     * search_position indexes both StaticArrays.search_source_icon and
     * StaticArrays.search_source_url. It is re-read from preferences before use, so a choice saved
     * by another tab's chooser takes effect here too.
     */
    private int fileIndex, search_position;
    /**
     * Views of the bookmark dialog, reassigned each time openDialogBookMark builds a new dialog.
     */
    private EditText title, url;
    private Context mContext;
    private TextView okBtn, cancelBtn;
    private RecyclerView bookmark_recycler;
    public TextView moreNews, rate_us_txt, hideRateLyout;
    public GridView shoppingGridView;
    public GridView home_main_grid, topNewsGridView, topAppGridView, topVideosGridView, topGamesGridView;
    public ListView suggetionListView, languageListView, browserSuggetionList;
    private TextView recentSearchText, customSearchText, browserCustomText, browserRecentSearchText, dynamicSearchText, brow_dynamicSearchText, downloadFileText, openDownloadText;
    public TextView titleTextView;
    public FocusEditText mFocusEditText;
    /**
     * searchViewText is the editable address box of the browser bar. It alternates with
     * titleTextView, which shows the page title while no edit is in progress.
     */
    public EditText textSearchEditText, searchViewText;
    public LinearLayout textLyout, browserTextLyout, recentSearchLayout, dynamicSearchLayout, cardsLinearLayout, searchListLayout,
            homeLLayout, homeFragLayout, browserFragLayout, actionBarLayout, rateus_LLayout, share_LLayout, netConnectoinLayout, browserSuggetionLayout,
            brow_search_via_icon_layout, search_via_icon_layout, browserRecentSearchLayout, brow_dynamicSearchLayout, searchBarLayout, homeRootLayout;
    public RelativeLayout upperLayout, wvLayout, selectLanguageLayout, hiddenCardViewLayout;
    public String defaultTitle, defaultUrl;
    /**
     * URL given at construction, opened once in onCreateView if the device is online.
     */
    private String intentString;
    /**
     * isTextChange is true while the browser bar's address box is being edited.
     * onWebViewLoadFinished swaps the box back to the title only when it is false.
     */
    private boolean isTextChange, white;
    ImageView bingImg, amazonImg, facebookImg, googleImg, paytmImg, TweetImg, yahooImg, youtubeImg;
    public ImageView clearTextImage, upTextSearchImg, downTextSearchImg, reloadImg, browser_search_icon;
    private ImageView home_search_icon, changeLangIcon, whatsappshareImg, facebookshareImg, homePopUpImg;
    private ImageView wikipedia_search, yahoo_search, google_search, bing_search, torrent_search, youtube_search, amazon_search, flipkart_search, ebay_search, brow_wikipedia_search, brow_yahoo_search, playstore_search,
            brow_google_search, brow_bing_search, brow_torrent_search, brow_youtube_search, brow_amazon_search, brow_flipkart_search, brow_ebay_search, brow_playstore_search, qrScannerHome;
    /**
     * Counts page starts in child windows created through onCreateWindow and is passed to
     * MainActivity.onNewWindowOpen. A finished page in such a window resets it.
     */
    public int counter = 0;
    public ProgressBar progressBar;
    private ScrollView scrollView;
    private CardView cardView;
    public CardView shoppingCardView, topNewsCardView, topAppsCardView, topGamesCardView, trendingVideosCardView, privateNewsCardView;
    /**
     * isHistoryShow tells the suggestion lists which list their rows came from. getSearchSuggetion
     * sets it to true (search keys), and getHistoryData sets it to false (history rows). Each
     * is…Checked flag mirrors a preference, and a true flag hides its card.
     */
    public boolean isLanguageSelected, isGridload, toHide, isShareHide, isRated, isCacheRefresh, isDynamicDataLoad, isHistoryShow, isTopNewsChecked,
            isTopAppsChecked, isTopVideoChecked, isTopGamesChecked, isShoppingChecked;
    ImageView ivCal, ivNet, ivDic, ivCricket, ivTrans, ivSweet, ivXend, ivAadhar, ivAppLock, ivClash, ivClean, ivVoot, ivFlows, ivSudoku, ivGlow, ivTem, ivSniper,
            ivBubb, ivTraffic, ivVpn, ivWea, ivMusic, ivRadio, ivGaana, ivHome, ivMobile, ivLaptop, ivWatch, ivMen, ivWomen, ivPen, ivJewe;
    /**
     * Banner ad in the layout and the interstitial shown before three of the shortcut tiles. The
     * lifecycle methods near the end forward resume, pause and destroy to the banner.
     */
    AdView adView;
    InterstitialAd mInterstitialAd;
    /**
     * Built in onCreateView after the first getAllSettingWebview call, so that call installs no
     * chrome client. onWebViewLoad and the later getAllSettingWebview calls from WebCont install
     * this one.
     */
    private VideoEnabledWebChromeClient webChromeClient;

    /**
     * Used when the tab opens with a bare URL. onCreateView loads intentString once the views
     * exist and a connection is present.
     */
    public BrowserFragment(String intentUrl, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.intentString = intentUrl;
    }

    /**
     * Used when the tab opens with a title and a URL. onCreateView passes them to onWebViewLoad
     * only when both are non-empty and the device is online.
     */
    public BrowserFragment(String title, String url, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.defaultTitle = title;
        this.defaultUrl = url;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Everything below uses mainActivity. Without it no layout is inflated, and the method
        // returns the view field, which is still null on a first creation.
        if (mainActivity != null) {

            // Inflated without attaching; the framework adds the returned view to container
            // itself.
            view = inflater.inflate(R.layout.browserfragment, container, false);

            //Google Banner Ads
            adView = view.findViewById(R.id.adView);
            // A fresh ad request each time the view is created.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            //Google Interstitial Full Screen Ads
            mInterstitialAd = new InterstitialAd(getContext());
            // The interstitial starts loading now so that it may be ready when one of the three
            // ad-gated tiles is tapped.
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            googleImg = view.findViewById(R.id.googleImg);
            googleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With a loaded interstitial this shows the ad; with none loaded yet it opens
                    // the site at once.
                    showadsGoogle();
                    // The listener is replaced on each tap, so onAdClosed opens the page of the
                    // tile tapped last. It also requests a new ad, because a shown interstitial
                    // cannot be shown again.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            myTitle = "Google";
                            urlFilter(myTitle, "https://www.google.com");
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                }
            });

            youtubeImg = view.findViewById(R.id.youtubeImg);
            youtubeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tiles without an interstitial go straight to urlFilter. A full https URL
                    // passes urlFilter's scheme check, so no address guessing or search happens.
                    myTitle = "Youtube";
                    urlFilter(myTitle, "https://www.youtube.com/");
                }
            });


            facebookImg = view.findViewById(R.id.facebookImg);
            facebookImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same ad-gated sequence as the first tile: show or open, then set the
                    // listener that opens the site after the ad closes.
                    showadsFacebook();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            myTitle = "Facebook";
                            urlFilter(myTitle, "https://www.facebook.com");
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });

                }
            });


            TweetImg = view.findViewById(R.id.TweetImg);
            TweetImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Twitter";
                    urlFilter(myTitle, "https://twitter.com/");
                }
            });


            amazonImg = view.findViewById(R.id.amazonImg);
            amazonImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Amazon";
                    urlFilter(myTitle, "https://www.amazon.com/");
                }
            });


            paytmImg = view.findViewById(R.id.paytmImg);
            paytmImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Third ad-gated tile, with the same order of steps.
                    showadsPaytm();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            myTitle = "PayTm";
                            urlFilter(myTitle, "https://paytm.com/");
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });

                }
            });


            bingImg = view.findViewById(R.id.bingImg);
            bingImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Bing";
                    urlFilter(myTitle, "https://www.bing.com/");
                }
            });


            yahooImg = view.findViewById(R.id.yahooImg);
            yahooImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Yahoo";
                    urlFilter(myTitle, "https://in.yahoo.com/");
                }
            });


            // Tool tiles set myTitle, which becomes brow_Title for the title bar and the title
            // stored in the history row by checkInternetConnection.
            ivCal = view.findViewById(R.id.ivCal);
            ivCal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Calculator";
                    urlFilter(myTitle, "https://www.online-calculator.com/full-screen-calculator");
                }
            });


            ivNet = view.findViewById(R.id.ivNet);
            ivNet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "NetSpeed";
                    urlFilter(myTitle, "https://fast.com/");
                }
            });


            ivCricket = view.findViewById(R.id.ivCricket);
            ivCricket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Cricket";
                    // A plain http address also passes urlFilter's scheme check and is loaded as
                    // given.
                    urlFilter(myTitle, "http://m.cricbuzz.com/");
                }
            });


            ivDic = view.findViewById(R.id.ivDic);
            ivDic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Dictionary";
                    urlFilter(myTitle, "http://www.shabdkosh.com/");
                }
            });


            ivTrans = view.findViewById(R.id.ivTrans);
            ivTrans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Translator";
                    urlFilter(myTitle, "https://translate.google.com/");
                }
            });


            ivWea = view.findViewById(R.id.ivWea);
            ivWea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Weather";
                    urlFilter(myTitle, "https://weather.com/en-IN/");
                }
            });


            ivMusic = view.findViewById(R.id.ivMusic);
            ivMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Music";
                    urlFilter(myTitle, "https://gaana.com/search/bollywood");
                }
            });


            ivRadio = view.findViewById(R.id.ivRadio);
            ivRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Radio";
                    urlFilter(myTitle, "http://www.onlineradios.in/");
                }
            });


            ivAadhar = view.findViewById(R.id.ivAadhar);
            ivAadhar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store app through a market: URI. If no activity can handle it, the
                    // ActivityNotFoundException branch opens the store's web page for the same
                    // package id.
                    Uri uri = Uri.parse("market://details?id=" + "com.digital.fastaadharcardscanner");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.digital.fastaadharcardscanner")));
                    }
                }
            });


            ivVpn = view.findViewById(R.id.ivVpn);
            ivVpn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same store-link pattern as the tile above. The package id appears in both
                    // URIs, so changing the target means editing both strings.
                    Uri uri = Uri.parse("market://details?id=" + "com.digitalseoweb.freevpn_unlimitedproxy");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.digitalseoweb.freevpn_unlimitedproxy")));
                    }
                }
            });


            ivGaana = view.findViewById(R.id.ivGaana);
            ivGaana.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.gaana");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.gaana")));
                    }
                }
            });


            ivSweet = view.findViewById(R.id.ivSweet);
            ivSweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.cam001.selfie");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.cam001.selfie")));
                    }
                }
            });


            ivXend = view.findViewById(R.id.ivXend);
            ivXend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "cn.xender");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "cn.xender")));
                    }
                }
            });


            ivAppLock = view.findViewById(R.id.ivAppLock);
            ivAppLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.domobile.applock");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.domobile.applock")));
                    }
                }
            });


            ivClean = view.findViewById(R.id.ivClean);
            ivClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.cleanmaster.mguard");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.cleanmaster.mguard")));
                    }
                }
            });


            ivVoot = view.findViewById(R.id.ivVoot);
            ivVoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.tv.v18.viola");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.tv.v18.viola")));
                    }
                }
            });


            ivFlows = view.findViewById(R.id.ivFlows);
            ivFlows.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.moonlight.flowfree");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.moonlight.flowfree")));
                    }
                }
            });


            ivSudoku = view.findViewById(R.id.ivSudoku);
            ivSudoku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.mobility.play.sudoku");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.mobility.play.sudoku")));
                    }
                }
            });


            ivBubb = view.findViewById(R.id.ivBubb);
            ivBubb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.appgame7.bubble.shooter.free");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.appgame7.bubble.shooter.free")));
                    }
                }
            });


            ivClash = view.findViewById(R.id.ivClash);
            ivClash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.supercell.clashofclans");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.supercell.clashofclans")));
                    }
                }
            });


            ivGlow = view.findViewById(R.id.ivGlow);
            ivGlow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.natenai.glowhockey");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.natenai.glowhockey")));
                    }
                }
            });


            ivSniper = view.findViewById(R.id.ivSniper);
            ivSniper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.fungames.sniper3d");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.fungames.sniper3d")));
                    }
                }
            });


            ivTem = view.findViewById(R.id.ivTem);
            ivTem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.imangi.templerun");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.imangi.templerun")));
                    }
                }
            });


            ivTraffic = view.findViewById(R.id.ivTraffic);
            ivTraffic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + "com.skgames.trafficracer");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.skgames.trafficracer")));
                    }
                }
            });


            ivHome = view.findViewById(R.id.ivHome);
            ivHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Home";
                    // These shopping tiles pass complete https links, which urlFilter hands
                    // unchanged to checkInternetConnection. The title set here shows until the
                    // page supplies its own.
                    urlFilter(myTitle, "https://goo.gl/v7fLBw");
                }
            });


            ivMobile = view.findViewById(R.id.ivMobile);
            ivMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Mobile";
                    urlFilter(myTitle, "https://goo.gl/58qj9H");
                }
            });


            ivLaptop = view.findViewById(R.id.ivLaptop);
            ivLaptop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Laptop";
                    urlFilter(myTitle, "https://goo.gl/qFP1cR");
                }
            });


            ivWatch = view.findViewById(R.id.ivWatch);
            ivWatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Watch";
                    urlFilter(myTitle, "https://goo.gl/5iWxbg");
                }
            });


            ivMen = view.findViewById(R.id.ivMen);
            ivMen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Men";
                    urlFilter(myTitle, "https://goo.gl/iJvF6V");
                }
            });


            ivWomen = view.findViewById(R.id.ivWomen);
            ivWomen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Women";
                    urlFilter(myTitle, "https://goo.gl/9WGJeN");
                }
            });


            ivPen = view.findViewById(R.id.ivPen);
            ivPen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Pen";
                    urlFilter(myTitle, "https://goo.gl/u9A6eC");
                }
            });


            ivJewe = view.findViewById(R.id.ivJewe);
            ivJewe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitle = "Jewellery";
                    urlFilter(myTitle, "https://goo.gl/kXt1WD");
                }
            });


            textSearchEditText = view.findViewById(R.id.textSearchEditText);
            textSearchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each edit restarts findAllAsync with the box's full text, so matches are
                    // highlighted as the user types. Clearing the box searches for an empty
                    // string.
                    mWebView.findAllAsync(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            upTextSearchImg = view.findViewById(R.id.upTextSearchImg);
            upTextSearchImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no text there is no find query to step through, so the tap only shows a
                    // toast.
                    if (textSearchEditText.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "empty field", Toast.LENGTH_SHORT).show();
                    } else {
                        hideSoftInput(textSearchEditText);
                        if (mWebView != null) {
                            // findNext(false) moves to the previous match of the query started by
                            // findAllAsync; the down arrow below passes true to move forward.
                            mWebView.findNext(false);
                        }
                    }

                }
            });


            downTextSearchImg = view.findViewById(R.id.downTextSearchImg);
            downTextSearchImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textSearchEditText.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "empty field", Toast.LENGTH_SHORT).show();
                    } else {
                        hideSoftInput(textSearchEditText);
                        if (mWebView != null) {
                            mWebView.findNext(true);
                        }
                    }
                }
            });


            scrollView = view.findViewById(R.id.scrollView);
            textLyout = view.findViewById(R.id.textLyout);
            browserTextLyout = view.findViewById(R.id.browserTextLyout);
            homeRootLayout = view.findViewById(R.id.homeRootLayout);
            search_via_icon_layout = view.findViewById(R.id.search_via_icon_layout);
            brow_search_via_icon_layout = view.findViewById(R.id.brow_search_via_icon_layout);
            browserRecentSearchLayout = view.findViewById(R.id.browserRecentSearchLayout);
            recentSearchLayout = view.findViewById(R.id.recentSearchLayout);
            brow_dynamicSearchLayout = view.findViewById(R.id.brow_dynamicSearchLayout);
            dynamicSearchLayout = view.findViewById(R.id.dynamicSearchLayout);
            cardsLinearLayout = view.findViewById(R.id.cardsLinearLayout);
            searchListLayout = view.findViewById(R.id.searchListLayout);
            homeLLayout = view.findViewById(R.id.homeLLayout);
            homeFragLayout = view.findViewById(R.id.homeFragLayout);
            browserFragLayout = view.findViewById(R.id.browserFragLayot);
            // actionBarLayout and searchBarLayout are looked up by the same id, so both fields
            // refer to one view.
            actionBarLayout = view.findViewById(R.id.searchBarLayout);
            searchBarLayout = view.findViewById(R.id.searchBarLayout);
            browserSuggetionLayout = view.findViewById(R.id.browserSuggetionLayout);
            netConnectoinLayout = view.findViewById(R.id.netConnectoinLayout);
            hiddenCardViewLayout = view.findViewById(R.id.hiddenCardViewImg);
            upperLayout = view.findViewById(R.id.upperFrameLayout);
            selectLanguageLayout = view.findViewById(R.id.selectLanguageLayout);
            wvLayout = view.findViewById(R.id.wvLayout);
            // The home page's address box. Its focus listener below switches the home page between
            // the tile view and the suggestion view.
            mFocusEditText = view.findViewById(R.id.url);
            searchViewText = view.findViewById(R.id.searchViewText);
            clearTextImage = view.findViewById(R.id.clearTextImage);
            browser_search_icon = view.findViewById(R.id.browser_search_icon);
            reloadImg = view.findViewById(R.id.reloadImg);
            google_search = view.findViewById(R.id.google_search);
            yahoo_search = view.findViewById(R.id.yahoo_search);
            bing_search = view.findViewById(R.id.bing_search);
            wikipedia_search = view.findViewById(R.id.wikipedia_search);
            youtube_search = view.findViewById(R.id.youtube_search);
            torrent_search = view.findViewById(R.id.torrent_search);
            amazon_search = view.findViewById(R.id.amazon_search);
            flipkart_search = view.findViewById(R.id.flipkart_search);
            ebay_search = view.findViewById(R.id.ebay_search);
            playstore_search = view.findViewById(R.id.playstore_search);
            brow_google_search = view.findViewById(R.id.brow_google_search);
            brow_yahoo_search = view.findViewById(R.id.brow_yahoo_search);
            brow_bing_search = view.findViewById(R.id.brow_bing_search);
            brow_wikipedia_search = view.findViewById(R.id.brow_wikipedia_search);
            brow_youtube_search = view.findViewById(R.id.brow_youtube_search);
            brow_torrent_search = view.findViewById(R.id.brow_torrent_search);
            brow_amazon_search = view.findViewById(R.id.brow_amazon_search);
            brow_flipkart_search = view.findViewById(R.id.brow_flipkart_search);
            brow_ebay_search = view.findViewById(R.id.brow_ebay_search);
            brow_playstore_search = view.findViewById(R.id.brow_playstore_search);
            changeLangIcon = view.findViewById(R.id.changeLangIcon);
            topNewsCardView = view.findViewById(R.id.topNewsCardView);
            topAppsCardView = view.findViewById(R.id.topAppsCardView);
            topGamesCardView = view.findViewById(R.id.topGamesCardView);
            trendingVideosCardView = view.findViewById(R.id.trendingVideosCardView);
            shoppingCardView = view.findViewById(R.id.shoppingCardView);
            cardView = view.findViewById(R.id.cardView);
            privateNewsCardView = view.findViewById(R.id.privateNewsCardView);
            topNewsGridView = view.findViewById(R.id.topNewsGridView);
            home_main_grid = view.findViewById(R.id.home_main_grid);
            topAppGridView = view.findViewById(R.id.topAppGridView);
            topVideosGridView = view.findViewById(R.id.topVideosGridView);
            shoppingGridView = view.findViewById(R.id.shoppingGridView);
            topGamesGridView = view.findViewById(R.id.topGamesGridView);
            topAppRecycler = view.findViewById(R.id.topAppRecycler);
            topVideoRecycler = view.findViewById(R.id.topVideoRecycler);
            shoppingRecycler = view.findViewById(R.id.shoppingRecycler);
            privateNewsRecycler = view.findViewById(R.id.privateNewsRecycler);
            suggetionListView = view.findViewById(R.id.suggetionList);
            browserSuggetionList = view.findViewById(R.id.browserSuggetionList);
            progressBar = view.findViewById(R.id.progressBar);
            recentSearchText = view.findViewById(R.id.recentSearchText);
            customSearchText = view.findViewById(R.id.customText);
            browserCustomText = view.findViewById(R.id.browserCustomText);
            browserRecentSearchText = view.findViewById(R.id.browserRecentSearchText);
            brow_dynamicSearchText = view.findViewById(R.id.brow_dynamicSearchText);
            titleTextView = view.findViewById(R.id.titleTextView);
            dynamicSearchText = view.findViewById(R.id.dynamicSearchText);

            // Dialog rows follow this array's order, while the stored Language code follows
            // getLanguageSelected, where 0 selects the hindi arrays and 1 the english ones.
            // showAlertDialogForLanguage therefore swaps positions 0 and 1 when saving.
            languageTitle = new String[]{getActivity().getResources().getString(R.string.title_news_english), getActivity().getResources().getString(R.string.title_news_hindi),
                    getActivity().getResources().getString(R.string.title_news_bengali), getActivity().getResources().getString(R.string.title_news_tamil)};

            // Each title array pairs by index with the URL array of its language in StaticArrays.
            // Both need the same order and length, because the news grid click handler indexes
            // both with one position.
            hindiNewsTitleArray = new String[]{getActivity().getResources().getString(R.string.hindi_title_jagran), getActivity().getResources().getString(R.string.hindi_title_bhaskar),
                    getActivity().getResources().getString(R.string.hindi_title_livehindustan), getActivity().getResources().getString(R.string.hindi_title_amarujala), getActivity().getResources().getString(R.string.hindi_title_navbharattimes),
                    getActivity().getResources().getString(R.string.hindi_title_prabhatkhabar)};

            englishNewsTitleArray = new String[]{getActivity().getResources().getString(R.string.english_title_times_of_india), getActivity().getResources().getString(R.string.english_title_hindustan_times),
                    getActivity().getResources().getString(R.string.english_title_indian_express), getActivity().getResources().getString(R.string.english_title_the_hindu),
                    getActivity().getResources().getString(R.string.english_title_deccanchronicle), getActivity().getResources().getString(R.string.english_title_dna),};

            bengaliNewsTitleArray = new String[]{getActivity().getResources().getString(R.string.bengali_title_anand_bazar), getActivity().getResources().getString(R.string.bengali_title_bartaman_patrika),
                    getActivity().getResources().getString(R.string.bengali_title_aajkaal), getActivity().getResources().getString(R.string.bengali_title_bhorer_kagoj),
                    getActivity().getResources().getString(R.string.bengali_title_amader_shomoy), getActivity().getResources().getString(R.string.bengali_title_jugantor),};

            tamilNewsTitleArray = new String[]{getActivity().getResources().getString(R.string.tamil_title_Dinakaran), getActivity().getResources().getString(R.string.tamil_title_the_hindu),
                    getActivity().getResources().getString(R.string.tamil_title_daily_thanthi), getActivity().getResources().getString(R.string.tamil_title_maalaimalar),
                    getActivity().getResources().getString(R.string.tamil_title_tamil_murasu), getActivity().getResources().getString(R.string.tamil_title_tamil_guardian),};

            // Allocated before any listener can fire, since the suggestion click handlers and
            // getHistoryData expect non-null lists.
            bookMarkLists = new ArrayList<>();
            historyLists = new ArrayList<>();
            homePopUpImg = view.findViewById(R.id.homePopUpImg);
            home_search_icon = view.findViewById(R.id.home_search_icon);
            mWebView = view.findViewById(R.id.webView);
            // Registers this fragment for the web view library's page callbacks; the Listener
            // methods implemented below are empty.
            mWebView.setListener(getActivity(), this);
            dynamicSuggetionList = new ArrayList<>();
            // Runs before webChromeClient is built further down, so it installs no chrome client
            // yet. The zoom, storage, cache and JavaScript settings apply from here on.
            getAllSettingWebview();
            managerModels = new ArrayList<>();
            arrayList = new ArrayList<>();
            topAppImagesList = new ArrayList<>();
            topVideoImagesList = new ArrayList<>();
            shoppingImagesList = new ArrayList<>();
            mainResult = new ArrayList<>();
            shoppingResult = new ArrayList<>();
            // The seed list is copied into a mutable ArrayList so that suggestion taps can append
            // to it.
            popularUrlList = new ArrayList<>(Arrays.asList(StaticArrays.popular_url));
            pref = getActivity().getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE);
            editor = pref.edit();

            isLanguageSelected = pref.getBoolean("isLanguageSelected", false);
            if (!isLanguageSelected) {
                showAlertDialogForLanguage();
            }

            search_position = pref.getInt("searchViaIconPosition", 0);
            home_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
            try {
                // Rewrites the "popularUrlList" file with the seed list each time the view is
                // created. Recent searches added by taps therefore last in the file only until the
                // next creation.
                saveDataInCache(popularUrlList);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Card visibility and the news grid depend only on preferences, so they are applied
            // before any network work.
            getCeardViewBooleanValue();
            getLanguageSelected();
            // The dynamic suggestions and the constructor's start page are only loaded when
            // online. The home sections below are still filled from cache offline once they have
            // been saved.
            if (Utility.checkInternetConnection(getActivity())) {
                isDynamicDataLoad = pref.getBoolean("isDynamicDataLoad", false);
                try {
                    // Fills dynamicSuggetionList from its file. On a first run the file does not
                    // exist yet, so the read throws and the exception is only logged.
                    readDynamicSuggetionFromCache();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The server is asked only while the stored flag is unset. A successful fetch
                // replaces both the field and the file.
                if (!isDynamicDataLoad) {
                    getDynamicSuggetion();
                }
                if (defaultUrl != null && !defaultUrl.equals("") && defaultTitle != null && !defaultTitle.equals("")) {
                    onWebViewLoad(defaultTitle, defaultUrl);
                }
            }

            // setImagesDataOnGrid stores isGridload once any image section has been shown. From
            // then on this branch reads the five cache files and fetches none of these sections
            // from the server.
            isGridload = pref.getBoolean("isGridload", false);
            if (isGridload) {
                try {
                    editor.putBoolean("isCacheRefresh", true);
                    editor.commit();
                    // One try covers these five reads, so the first missing or unreadable file
                    // skips the rest. For example, if the tools file is missing, none of the three
                    // image sections is loaded.
                    getMainGridDataFromCache();
                    getToolsDataFromCache();
                    getImagesDataFromCache(0);
                    getImagesDataFromCache(1);
                    getImagesDataFromCache(2);
                } catch (Exception e1) {
                    Log.e("Error====>", e1.toString());
                }
                // Private news has its own try, and a failure to read it hides the card.
                try {
                    getPrivateNewsDataFromCache();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    privateNewsCardView.setVisibility(View.GONE);
                }
            } else {
                // First run: each request fills its section when it answers and writes the cache
                // file that the branch above reads next time.
                getMainGridDymanicData();
                try {
                    getToolsData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Positions 0, 1 and 2 select the cache files appDataLists, videosDataList and
                // shoppingDataLists in saveImagesDataCache, and the matching views in
                // setImagesDataOnGrid.
                getImagesDynamicData(0);
                getImagesDynamicData(1);
                getImagesDynamicData(2);
            }


            imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // While the home layout shows, onWebViewLoad installs the clients and switches
            // layouts. Otherwise the URL goes into the already prepared web view and the home
            // layout is hidden.
            if (intentString != null && !intentString.equals("")) {
                if (Utility.checkInternetConnection(getActivity())) {
                    if (homeFragLayout.getVisibility() == View.VISIBLE) {
                        onWebViewLoad("indian browser", intentString);
                    } else {
                        brow_Title = "indian browser";
                        mWebView.loadUrl(intentString);
                        homeFragLayout.setVisibility(View.GONE);
                        browserFragLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Matches the 0 to 100 range that onProgressChanged reports.
            progressBar.setMax(100);
            // Created after the start-page loads above were only queued. Their WebCont callbacks,
            // which write to the database, run on the main thread after this method returns.
            recordsDatabase = new RecordsDatabase(getActivity());

            if (mainActivity != null) {
                // Sets the activity's back, forward and home images for whichever layout is
                // showing now.
                defaultIamge();
            }

            browser_search_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The browser-bar icon toggles between the web view and the search-source
                    // chooser, and hides the suggestion list either way.
                    if (brow_search_via_icon_layout.getVisibility() == View.VISIBLE) {
                        wvLayout.setVisibility(View.VISIBLE);
                        browserSuggetionLayout.setVisibility(View.GONE);
                        brow_search_via_icon_layout.setVisibility(View.GONE);
                    } else {
                        wvLayout.setVisibility(View.GONE);
                        browserSuggetionLayout.setVisibility(View.GONE);
                        brow_search_via_icon_layout.setVisibility(View.VISIBLE);
                    }
                }
            });

            home_search_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap returns to the suggestion list. The first tap hides the tiles,
                    // cards and suggestion rows so that only the chooser shows under the address
                    // box.
                    if (search_via_icon_layout.getVisibility() == View.VISIBLE) {
                        search_via_icon_layout.setVisibility(View.GONE);
                        searchListLayout.setVisibility(View.VISIBLE);
                    } else {
                        upperLayout.setVisibility(View.GONE);
                        homeLLayout.setVisibility(View.GONE);
                        home_search_icon.setVisibility(View.VISIBLE);
                        textLyout.setVisibility(View.GONE);
                        recentSearchLayout.setVisibility(View.GONE);
                        dynamicSearchLayout.setVisibility(View.GONE);
                        searchListLayout.setVisibility(View.GONE);
                        search_via_icon_layout.setVisibility(View.VISIBLE);
                    }
                }
            });

            clearTextImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchViewText.setText("");
                    // Must follow setText: clearing the text fires the watcher, which calls
                    // getSearchSuggetion, and that sets isHistoryShow to true before returning on
                    // the empty query. This line then turns it back to false.
                    isHistoryShow = false;
                }
            });

            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the title puts the browser bar into edit mode with history
                    // suggestions.
                    getSuggetion();
                }
            });

            mFocusEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // Any editor action, not only Done, submits the box's text. Returning false
                    // leaves the keyboard's default handling in place as well.
                    myTitle = mFocusEditText.getText().toString();
                    onFilterUrl(myTitle, myTitle);
                    return false;
                }
            });

            searchViewText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        isTextChange = true;
                        // isTextChange is set first so that a page finishing during the edit
                        // leaves the address box showing.
                        getSuggetion();
                    }
                }
            });

            searchViewText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // Cleared before submitting so that onWebViewLoadFinished restores the title
                    // bar once the page loads.
                    isTextChange = false;
                    String editText = searchViewText.getText().toString();
                    Toast.makeText(getActivity(), editText, Toast.LENGTH_SHORT).show();
                    onFilterUrl(editText, editText);
                    return false;
                }
            });

            homePopUpImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickAddImage();
                }
            });

            searchViewText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Any edit, including setText from code, hides the web view or the chooser and
                    // shows the suggestion layout.
                    if (brow_search_via_icon_layout.getVisibility() == View.VISIBLE) {
                        brow_search_via_icon_layout.setVisibility(View.GONE);
                        browserSuggetionLayout.setVisibility(View.VISIBLE);
                    } else {
                        wvLayout.setVisibility(View.GONE);
                        browserSuggetionLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every keystroke starts a suggestion request for the full text. The custom
                    // row offers the text with ".com" appended; typing "news" offers "news.com".
                    getSearchSuggetion(charSequence + "", 1);
                    browserCustomText.setText(charSequence + ".com");
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An empty box hides the recent, custom and dynamic rows. The suggestion list
                    // keeps its last adapter.
                    if (searchViewText.getText().toString().isEmpty()) {
                        browserRecentSearchLayout.setVisibility(View.GONE);
                        browserTextLyout.setVisibility(View.GONE);
                        brow_dynamicSearchLayout.setVisibility(View.GONE);
                    }
                }
            });

            mFocusEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Any edit of the home box shows the suggestion list.
                    searchListLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Typing closes the search-source chooser so that its icons do not cover the
                    // suggestions.
                    if (search_via_icon_layout.getVisibility() == View.VISIBLE) {
                        search_via_icon_layout.setVisibility(View.GONE);
                    }
                    getSearchSuggetion(charSequence + "", 0);
                    customSearchText.setText(charSequence + ".com");
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (mFocusEditText.getText().toString().isEmpty()) {
                        textLyout.setVisibility(View.GONE);
                        recentSearchLayout.setVisibility(View.GONE);
                        dynamicSearchLayout.setVisibility(View.GONE);
                    }
                }
            });

            browserSuggetionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    titleTextView.setText("");
                    // The list holds either suggestion keys (isHistoryShow true) or history rows
                    // (false), and the flag tells which list position i indexes. A key is passed
                    // as both title and text, so urlFilter decides between address and search.
                    if (isHistoryShow) {
                        if (arrayList != null && arrayList.size() > 0) {
                            isTextChange = false;
                            searchViewText.setText(arrayList.get(i).toString());
                            String myTitle = arrayList.get(i).toString();
                            searchViewText.clearFocus();
                            onFilterUrl(myTitle, myTitle);
                        }
                    } else {
                        if (historyLists.size() > 0 && historyLists != null) {
                            isTextChange = false;
                            // History rows reopen their stored URL, titled with the stored title.
                            onFilterUrl(historyLists.get(i).getTitle(), historyLists.get(i).getUrl());
                            searchViewText.clearFocus();
                        }
                    }
                }
            });

            suggetionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    titleTextView.setText("");
                    if (isHistoryShow) {
                        if (arrayList != null && arrayList.size() > 0) {
                            // The chosen key is put into the home box before opening it.
                            // checkInternetConnection empties the box again once the load starts.
                            mFocusEditText.setText(arrayList.get(i).toString());
                            String myTitle = arrayList.get(i).toString();
                            onFilterUrl(myTitle, myTitle);
                            searchViewText.clearFocus();
                        }
                    } else {
                        if (historyLists.size() > 0 && historyLists != null) {
                            isTextChange = false;
                            onFilterUrl(historyLists.get(i).getTitle(), historyLists.get(i).getUrl());
                            searchViewText.clearFocus();
                        }
                    }
                }
            });

            mFocusEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Focus on the home box hides tiles, cards and the hidden-card entry, shows
                    // the suggestion list, and fills it from history.
                    if (b) {
                        upperLayout.setVisibility(View.GONE);
                        homeLLayout.setVisibility(View.GONE);
                        cardsLinearLayout.setVisibility(View.GONE);
                        home_search_icon.setVisibility(View.VISIBLE);
                        searchListLayout.setVisibility(View.VISIBLE);
                        textLyout.setVisibility(View.GONE);
                        recentSearchLayout.setVisibility(View.GONE);
                        dynamicSearchLayout.setVisibility(View.GONE);
                        hiddenCardViewLayout.setVisibility(View.GONE);

                        ViewGroup.MarginLayoutParams layoutParams =
                                (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                        // Zero margins let the card span the full width while searching.
                        layoutParams.setMargins(0, 0, 0, 0);
                        cardView.requestLayout();

                        // Position 0 targets the home list. With no history rows, getHistoryData
                        // asks for suggestions instead.
                        getHistoryData(0);
                    } else {
                        home_search_icon.setVisibility(View.GONE);
                        upperLayout.setVisibility(View.VISIBLE);
                        homeLLayout.setVisibility(View.VISIBLE);
                        cardsLinearLayout.setVisibility(View.VISIBLE);
                        searchListLayout.setVisibility(View.GONE);
                        textLyout.setVisibility(View.GONE);
                        recentSearchLayout.setVisibility(View.GONE);
                        dynamicSearchLayout.setVisibility(View.GONE);
                        search_via_icon_layout.setVisibility(View.GONE);
                        hiddenCardViewLayout.setVisibility(View.VISIBLE);


                        ViewGroup.MarginLayoutParams layoutParams =
                                (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                        // setMargins takes pixels, so this 15-pixel inset differs in size across
                        // screen densities.
                        layoutParams.setMargins(15, 0, 15, 0);
                        cardView.requestLayout();
                    }
                }
            });

            // View.setOnScrollChangeListener exists only from Marshmallow on, so older devices get
            // no scroll handling on the home page.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
                        // Scrolling the home page closes the tab strip and the bottom menu.
                        if (mainActivity.addtabLLayout.getVisibility() == View.VISIBLE) {
                            mainActivity.addtabLLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down));
                            mainActivity.addtabLLayout.setVisibility(View.GONE);
                        }
                        if (mainActivity.dimRelativeLayout.getVisibility() == View.VISIBLE) {
                            mainActivity.hideBottomMenuBar();
                        }

                        // In stored full-screen mode the bottom bar is replaced by the image used
                        // to bring it back.
                        if (pref.getBoolean("isFullScreen", false) == true) {
                            mainActivity.hideLayoutImg.setVisibility(View.VISIBLE);
                            mainActivity.bottomBar.setVisibility(View.GONE);
                        }
                    }
                });
            }

            brow_dynamicSearchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isTextChange = false;
                    titleTextView.setText("");
                    // Opens the pair stored by the last dynamic match. Before any match both are
                    // null, and onFilterUrl only shows its toast.
                    onFilterUrl(dTitle, dUrl);
                    searchViewText.clearFocus();
                }
            });

            dynamicSearchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isTextChange = false;
                    titleTextView.setText("");
                    onFilterUrl(dTitle, dUrl);
                    searchViewText.clearFocus();
                }
            });

            recentSearchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isTextChange = false;
                    titleTextView.setText("");
                    String myTitle = recentSearchText.getText().toString();
                    onFilterUrl(myTitle, myTitle);
                    searchViewText.clearFocus();

                    // The text is appended on each tap, duplicates included, and the whole list is
                    // rewritten. getSearchSuggetion scans from the end, so the newest matching
                    // entry is shown.
                    popularUrlList.add(myTitle);
                    try {
                        saveDataInCache(popularUrlList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            browserRecentSearchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isTextChange = false;
                    titleTextView.setText("");
                    String myTitle = browserRecentSearchText.getText().toString();
                    onFilterUrl(myTitle, myTitle);
                    searchViewText.clearFocus();

                    popularUrlList.add(myTitle);
                    try {
                        saveDataInCache(popularUrlList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            customSearchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isTextChange = false;
                    titleTextView.setText("");
                    String myTitle = customSearchText.getText().toString();
                    onFilterUrl(myTitle, myTitle);
                    searchViewText.clearFocus();

                    popularUrlList.add(myTitle);
                    try {
                        saveDataInCache(popularUrlList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            browserCustomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isTextChange = false;
                    titleTextView.setText("");
                    String myTitle = browserCustomText.getText().toString();
                    // Calls urlFilter directly; onFilterUrl would reach the same call, since its
                    // actionId check always passes.
                    urlFilter(myTitle, myTitle);
                    searchViewText.clearFocus();

                    popularUrlList.add(myTitle);
                    try {
                        saveDataInCache(popularUrlList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            topNewsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The stored Language code picks the title and URL arrays. getLanguageSelected
                    // builds the grid from the same pair, so position i lines up with both.
                    int language = pref.getInt("Language", 0);
                    if (language == 0) {
                        onFilterUrl(hindiNewsTitleArray[i], StaticArrays.hindiNewsUrl[i]);
                    } else if (language == 1) {
                        onFilterUrl(englishNewsTitleArray[i], StaticArrays.englishNewsUrl[i]);
                    } else if (language == 2) {
                        onFilterUrl(bengaliNewsTitleArray[i], StaticArrays.bengalihNewsUrl[i]);
                    } else if (language == 3) {
                        onFilterUrl(tamilNewsTitleArray[i], StaticArrays.tamilhNewsUrl[i]);
                    }
                }
            });

            reloadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.reload();
                }
            });

            // Bar visibility is decided when the finger lifts, not on every scroll step.
            mWebView.setScrollViewCallbacks(new MyCustomWebviewScrollCallback() {

                @Override
                public void onDownMotionEvent() {
                }

                @Override
                public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                    // Lifting a finger on the page closes the bottom menu and the tab strip if
                    // they are open.
                    if (mainActivity.dimRelativeLayout.getVisibility() == View.VISIBLE) {
                        mainActivity.hideBottomMenuBar();
                    }
                    if (mainActivity.addtabLLayout.getVisibility() == View.VISIBLE) {
                        mainActivity.addtabLLayout.setVisibility(View.GONE);
                    }
                    // Scrolling up hides the search bar and bottom bar to free space. In
                    // full-screen mode the restore image is shown so the user can get the bars
                    // back.
                    if (scrollState == ScrollState.UP) {
                        searchBarLayout.setVisibility(View.GONE);
                        mainActivity.bottomBar.setVisibility(View.GONE);
                        if (pref.getBoolean("isFullScreen", false) == true) {
                            mainActivity.hideLayoutImg.setVisibility(View.VISIBLE);
                        }

                    } else if (scrollState == ScrollState.DOWN) {
                        // Scrolling down brings the bars back, unless full screen is stored, in
                        // which case only the restore image can do so.
                        boolean isFullScreen = pref.getBoolean("isFullScreen", false);
                        if (isFullScreen == false) {
                            visibleHiddenLayout();
                        }
                    }
                }

                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                }
            });

            // new DownloadListener class which will check any type of files that has to download from webview i.e. apk, image, music, video etc.
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(false);
                    builder.setTitle(R.string.dialog_title_download);
                    // The dialog shows the name that guessFileName derives from the URL, the
                    // content disposition and the server's MIME type.
                    builder.setMessage(URLUtil.guessFileName(url, contentDisposition, mimetype));
                    builder.setPositiveButton(R.string.dialog_button_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // On confirm the MIME type is derived again from the URL's extension
                            // instead of the server's value. MimeTypeMap returns null for a
                            // missing or unknown extension.
                            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
                            String newMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                            downloadStart(url, contentDisposition, newMimeType);
                        }
                    });
                    builder.setNegativeButton(R.string.dialog_button_negative, null);
                    builder.create().show();
                }
            });


            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onLongClick(View view) {
                    // Read again on every long press, and kept in the field that the menu handlers
                    // below use.
                    result = mWebView.getHitTestResult();

                    // A plain image hit whose extra, the image source URL, starts with "http"
                    // (which includes https) gets the image menu. Other hit types get no menu.
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        if (result.getExtra().startsWith("http") || result.getExtra().startsWith("http")) {

                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(getActivity());
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View popupView = inflater.inflate(R.layout.image_download_popup, null);
                            TextView saveImage = popupView.findViewById(R.id.saveImage);
                            TextView imageInNewTab = popupView.findViewById(R.id.imageInNewTab);
                            TextView addImageToBookmark = popupView.findViewById(R.id.addImageToBookmark);
                            TextView share = popupView.findViewById(R.id.share);
                            TextView openinBackground = popupView.findViewById(R.id.openinBackground);
                            builder.setView(popupView);
                            // Built once per long press. Each menu action dismisses it after doing
                            // its work.
                            final AlertDialog create = builder.create();


                            saveImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A malformed URL is only logged and leaves url null, so the
                                    // tap just dismisses the dialog.
                                    URL url = null;
                                    try {
                                        url = new URL(result.getExtra());
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    }
                                    if (url != null) {
                                        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(String.valueOf(url));
                                        if (fileExtension == null || fileExtension.equals("")) {
                                            fileExtension = "jpg";
                                        }
                                        String newMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                                        downloadStart(String.valueOf(url), String.valueOf(url), newMimeType);
                                    }
                                    create.dismiss();
                                }
                            });

                            imageInNewTab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the image URL as a new tab through the activity.
                                    mainActivity.onAddTab(result.getExtra());
                                    create.dismiss();
                                }
                            });

                            addImageToBookmark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The image URL serves as both bookmark title and bookmark
                                    // URL.
                                    onAddBookmarks(result.getExtra(), result.getExtra());
                                    Toast.makeText(getActivity(), result.getExtra() + "added on Home Page", Toast.LENGTH_SHORT).show();
                                    create.dismiss();
                                }
                            });

                            share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Shares only the image URL as plain text through the system
                                    // chooser.
                                    String SHARE_BODY = result.getExtra();
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Web Browser");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, SHARE_BODY);
                                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                    create.dismiss();
                                }
                            });

                            openinBackground.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag is raised only for the duration of onAddTab, so
                                    // MainActivity sees it during that call alone.
                                    mainActivity.isInBackGround = true;
                                    mainActivity.onAddTab(result.getExtra());
                                    create.dismiss();
                                    mainActivity.isInBackGround = false;
                                }
                            });


                            create.show();
                        }
                    } else if (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // Link hits, SRC_ANCHOR_TYPE and SRC_IMAGE_ANCHOR_TYPE, get the link menu
                        // under the same "http" prefix rule.
                        if (result.getExtra().startsWith("http") || result.getExtra().startsWith("http")) {
                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(getActivity());
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View popupView = inflater.inflate(R.layout.longclick_popup, null);

                            TextView openinNewTab = popupView.findViewById(R.id.openinNewTab);
                            TextView newTab = popupView.findViewById(R.id.newTab);
                            TextView addUrltoBookMark = popupView.findViewById(R.id.addUrltoBookMark);
                            TextView shareLink = popupView.findViewById(R.id.share_link);
                            TextView openLinkInBackground = popupView.findViewById(R.id.openLinkInBackground);
                            builder.setView(popupView);
                            final AlertDialog create = builder.create();


                            openinNewTab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mainActivity.onAddTab(result.getExtra());
                                    create.dismiss();
                                }
                            });

                            newTab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty string asks the activity for a blank tab; the link
                                    // itself is not used.
                                    mainActivity.onAddTab("");
                                    create.dismiss();
                                }
                            });

                            addUrltoBookMark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // As with images, the link serves as both bookmark title and
                                    // URL.
                                    onAddBookmarks(result.getExtra(), result.getExtra());
                                    Toast.makeText(getActivity(), result.getExtra() + "added on Home Page", Toast.LENGTH_SHORT).show();
                                    create.dismiss();
                                }
                            });

                            shareLink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Link");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, result.getExtra());
                                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                    create.dismiss();
                                }
                            });

                            openLinkInBackground.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Here the flag is lowered before dismissing, but it is still
                                    // raised only across the onAddTab call.
                                    mainActivity.isInBackGround = true;
                                    mainActivity.onAddTab(result.getExtra());
                                    mainActivity.isInBackGround = false;
                                    create.dismiss();
                                }
                            });
                            create.show();
                        }
                    }
                    // Returning false leaves the long press unconsumed, so the web view's own
                    // long-press handling still runs after the menu opens.
                    return false;
                }
            });


            // The same view as the wvLayout field, handed to the chrome client together with
            // videoLayout and the bars it controls.
            final View nonVideoLayout = view.findViewById(R.id.wvLayout);
            final ViewGroup videoLayout = view.findViewById(R.id.videoLayout);

            if (mainActivity != null) {
                // This client reports load progress and handles full-screen video; the overrides
                // add new-window support.
                webChromeClient = new VideoEnabledWebChromeClient(searchBarLayout, mainActivity.bottomBar, nonVideoLayout, videoLayout, progressBar, mWebView) {


                    // Reached because getAllSettingWebview enables multiple windows and lets
                    // scripts open windows. Returning true tells the engine the window exists.
                    @Override
                    public boolean onCreateWindow(WebView view, boolean isDialog,
                                                  boolean isUserGesture, Message resultMsg) {
                        WebView webView = new WebView(BrowserFragment.this.getActivity());
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.setWebViewClient(new NewWindowClient());
                        // The engine hands over a WebViewTransport in resultMsg.obj. The new view
                        // must be set on it before sendToTarget so that the page's load goes into
                        // that view.
                        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                        transport.setWebView(webView);
                        resultMsg.sendToTarget();
                        return true;
                    }

                    // Client of the child window; it only relays page starts to the activity and
                    // does not show the child view itself.
                    class NewWindowClient extends WebViewClient {

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            // Each start in any child window raises the shared counter before
                            // reporting it. Two starts in a row report 1 and then 2, and any
                            // finished page resets the count to 0.
                            counter++;
                            mainActivity.onNewWindowOpen(url, counter);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            counter = 0;
                        }
                    }


                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        // Progress arrives in the 0 to 100 range that matches the bar's maximum
                        // set in onCreateView.
                        progressBar.setProgress(progress);
                    }
                };

                webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                    @Override
                    public void toggledFullscreen(boolean fullscreen) {
                        // Toggle full screen window flags and the system UI when video enters or leaves full screen
                        if (fullscreen) {
                            // Both flags are added with |=, leaving the other window flags
                            // unchanged; the branch below clears only these two with &= ~.
                            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                            getActivity().getWindow().setAttributes(attrs);
                            // The system UI visibility flags exist from Ice Cream Sandwich on, so
                            // older devices change only the window flags.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                            }
                        } else {
                            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                            getActivity().getWindow().setAttributes(attrs);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            }
                        }
                    }
                });


            }


            // Home chooser icons store their position as the search source and return to the home
            // suggestion list. The positions must match the order of
            // StaticArrays.search_source_icon and search_source_url.
            google_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(0, true);
                }
            });

            yahoo_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(1, true);
                }
            });

            bing_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(2, true);
                }
            });

            wikipedia_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(3, true);
                }
            });

            youtube_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(4, true);
                }
            });

            torrent_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(5, true);
                }
            });

            amazon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(6, true);
                }
            });

            flipkart_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(7, true);
                }
            });

            ebay_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(8, true);
                }
            });

            playstore_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(9, true);
                }
            });

            // Browser chooser icons store the same positions but return to the web view. Both
            // choosers write one preference, so a choice in either applies to both.
            brow_google_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(0, false);
                }
            });

            brow_yahoo_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(1, false);
                }
            });

            brow_bing_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(2, false);
                }
            });

            brow_wikipedia_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(3, false);
                }
            });

            brow_youtube_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(4, false);
                }
            });

            brow_torrent_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(5, false);
                }
            });

            brow_amazon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(6, false);
                }
            });

            brow_flipkart_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(7, false);
                }
            });

            brow_ebay_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(8, false);
                }
            });

            brow_playstore_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchViaPrefrence(9, false);
                }
            });

            changeLangIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reopens the language dialog; the choice made there rebuilds the news grid at
                    // once.
                    showAlertDialogForLanguage();
                }
            });


            hiddenCardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the page where the cards hidden by the is…Checked preferences can be
                    // managed.
                    startActivity(new Intent(getActivity(), CardViewHiddenPage.class));

                }
            });

        }
        return view;
    }

    /**
     * Called before the tile sets its AdListener. With no ad loaded it opens the site directly;
     * the listener set afterwards then acts only when a later ad closes.
     */
    public void showadsGoogle() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            myTitle = "Google";
            urlFilter(myTitle, "https://www.google.com");
        }
    }

    /**
     * Same show-or-open rule for the second ad-gated tile.
     */
    public void showadsFacebook() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            myTitle = "Facebook";
            urlFilter(myTitle, "https://www.facebook.com/");
        }
    }

    /**
     * Same show-or-open rule for the third ad-gated tile.
     */
    public void showadsPaytm() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            myTitle = "PayTm";
            urlFilter(myTitle, "https://paytm.com/");
        }
    }

    /**
     * Required by AdvancedWebView.Listener. Page events are handled by WebCont and the chrome
     * client, so these callbacks stay empty.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    public void onFilterUrl(String myTitle, String myUrl) {
        // actionId here is the field, fixed at EditorInfo.IME_ACTION_DONE and not reassigned
        // in this class. The editor listeners' own actionId parameters shadow it and do not reach
        // this check. A null myUrl is refused, but an empty string is not; urlFilter turns "" into
        // a search URL with an empty query.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (myUrl != null) {
                urlFilter(myTitle, myUrl);
            } else {
                Toast.makeText(getActivity(), "Please Enter Address or URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onTabChange() {
        // Re-reads the stored search source, which another tab's chooser may have changed, and
        // updates the icon of the layout now showing.
        search_position = pref.getInt("searchViaIconPosition", 0);
        if (homeFragLayout.getVisibility() == View.VISIBLE) {
            home_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
        } else {
            browser_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
        }
    }

    public void onWebViewLoad(String mtitle, String murl) {
        brow_Title = mtitle;
        // Loading about:blank first and clearing toHide arms the return-to-home check in
        // WebCont.onPageFinished. The first finished about:blank only sets toHide; a later one,
        // such as going back to that blank entry, switches to the home layout.
        mWebView.loadUrl("about:blank");
        toHide = false;
        mWebView.loadUrl(murl);
        // The clients are installed on every call, so the web view uses WebCont and the
        // video-aware chrome client from the first page opened this way.
        mWebView.setWebViewClient(new WebCont());
        mWebView.setWebChromeClient(webChromeClient);
        // Opening a page closes the bottom menu and tab strip if they are showing.
        if (mainActivity.dimRelativeLayout.getVisibility() == View.VISIBLE) {
            mainActivity.hideBottomMenuBar();
        }
        homeFragLayout.setVisibility(View.GONE);
        browserFragLayout.setVisibility(View.VISIBLE);
        // The browser bar shows the stored search source, just as the home bar does.
        search_position = pref.getInt("searchViaIconPosition", 0);
        browser_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
        if (mainActivity.addtabLLayout.getVisibility() == View.VISIBLE) {
            mainActivity.addtabLLayout.setVisibility(View.GONE);
        }
        if (searchListLayout.getVisibility() == View.VISIBLE) {
            searchListLayout.setVisibility(View.GONE);
        }
        // Clearing focus runs the home box's focus-lost branch, which resets the now hidden home
        // layout to its tile view for the next time it shows.
        mFocusEditText.clearFocus();
        // Syncs the back and forward images with the web view's history now that the browser
        // layout shows.
        buttonOnOffValidation();
    }

    /**
     * Bookmark dialog with title and URL fields; a successful save goes through onAddBookmarks.
     */
    public void openDialogBookMark() {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View promptView = layoutInflater.inflate(R.layout.bookmark_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Bookmarks");
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(false);
        final AlertDialog alert = alertDialogBuilder.create();
        title = promptView.findViewById(R.id.bookmarkTitle);
        url = promptView.findViewById(R.id.bookmarkUrl);
        okBtn = promptView.findViewById(R.id.okBtn);
        cancelBtn = promptView.findViewById(R.id.cancelBtn);
        alert.setCancelable(true);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTitle = title.getText().toString().trim();
                myUrl = url.getText().toString().trim();
                // Both trimmed fields must be non-empty. A title made only of spaces is refused
                // with a toast, and the dialog stays open.
                if (!myTitle.equals("") && !myUrl.equals("")) {
                    onAddBookmarks(myTitle, myUrl);
                    alert.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Plz enter the value ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        // Asks for the soft keyboard to be shown when the dialog opens.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alert.show();
    }

    @SuppressLint("ResourceType")
    public void showAlertDialogForLanguage() {
        // Create an alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // get the custom dialog view
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.language_select_dialog, null);
        languageListView = view.findViewById(R.id.languageListView);
        ArrayAdapter mSelectedlanguageArray;
        // From KitKat on, the one-line list item layout is used; older versions use the expandable
        // item layout with its text1 view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mSelectedlanguageArray = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, languageTitle);
        } else {
            mSelectedlanguageArray = new ArrayAdapter(getActivity(), android.R.layout.simple_expandable_list_item_1, android.R.id.text1, languageTitle);
        }
        languageListView.setAdapter(mSelectedlanguageArray);
        // set the custom dialog component
        builder.setView(view);
        // create the alert dialog
        final AlertDialog mAlertDialog = builder.create();

        languageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 stores Language 1 and row 1 stores 0, because rows follow languageTitle
                // while codes follow getLanguageSelected. Tapping the first row
                // (title_news_english) stores 1, and the grid shows the english titles. Rows 2 and
                // 3 store their own position.
                if (i == 0) {
                    editor.putInt("Language", 1);
                    editor.commit();
                    getLanguageSelected();
                    mAlertDialog.dismiss();
                } else if (i == 1) {
                    editor.putInt("Language", 0);
                    editor.commit();
                    getLanguageSelected();
                    mAlertDialog.dismiss();
                } else if (i == 2) {
                    editor.putInt("Language", 2);
                    editor.commit();
                    getLanguageSelected();
                    mAlertDialog.dismiss();
                } else if (i == 3) {
                    editor.putInt("Language", 3);
                    editor.commit();
                    getLanguageSelected();
                    mAlertDialog.dismiss();
                }
            }
        });
        // Stored before the dialog shows, so a dialog dismissed without a choice still counts as
        // done, and the first-start prompt in onCreateView does not return.
        editor.putBoolean("isLanguageSelected", true);
        editor.commit();
        mAlertDialog.show();
    }

    public void startAsynkTask(String fileName, String downlaodUrl, String downloadPath) {
        // downloadPath ends with a slash, so plain concatenation forms the full file path.
        File file = new File(downloadPath + fileName);
        Uri uri = Uri.fromFile(file);
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        // Only a name that already exists gets a numbered suffix; the extension comes from the
        // existing file's name.
        if (file.exists()) {
            fileIndex = pref.getInt("isExitFileNo", 0);
            String constName = fileName.substring(0, fileName.lastIndexOf("."));
            fileIndex += 1;
            // Example: saving "song.mp3" when that file exists and the stored counter is 2 gives
            // fileIndex 3 and the name "song-3.mp3", and 3 is stored. One counter serves all
            // names, so the suffix keeps growing across different files. The new name itself is
            // not checked again.
            fileName = constName + "-" + fileIndex + "." + fileExtension;
            editor.putInt("isExitFileNo", fileIndex);
            editor.commit();
        }
        // The task is registered with AsyncTaskSinghalton before it starts.
        DownloadFileAsynkTask downloadFileAsynkTask = new DownloadFileAsynkTask(getActivity(), false);
        AsyncTaskSinghalton.getInstance().addAsyncTask(downloadFileAsynkTask);
        // The thread pool executor lets several downloads run at once instead of waiting on the
        // default serial executor.
        downloadFileAsynkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downlaodUrl, fileName);

        // A duration of 6000 is taken as milliseconds, about six seconds. The message appears as
        // soon as the task starts, not when the file is complete.
        Snackbar.make(view, fileName + " file saved", 6000).setAction("Open", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DownloadDetails.class));
            }
        })
                .setActionTextColor(Color.WHITE)
                .show();
    }

    public void switchToHistory() {
        Intent intent = new Intent(getActivity(), HistoryActivity.class);
        // The extra "value" = 1 is passed to HistoryActivity unchanged.
        intent.putExtra("value", 1);
        startActivity(intent);
    }

    public void urlFilter(String pageTitle, String pageUrl) {
        // Offline, the no-connection layout replaces the home page and nothing is loaded or
        // recorded.
        if (!Utility.checkInternetConnection(getActivity())) {
            netConnectoinLayout.setVisibility(View.VISIBLE);
            homeRootLayout.setVisibility(View.GONE);
        } else {
            // Text that already names a scheme, or starts with "market", is loaded as given.
            if (pageUrl.startsWith("http://") || pageUrl.startsWith("https://") || pageUrl.startsWith("market")) {
                checkInternetConnection(pageTitle, pageUrl);
            } else {
                String netWorkExtension = "";
                // This takes the text after the last dot. The test is > 0, so a leading dot
                // (".com") or no dot at all leaves the extension empty, and the input goes to
                // search.
                int lastDot = pageUrl.lastIndexOf('.');
                if (lastDot > 0) {
                    netWorkExtension = pageUrl.substring(lastDot + 1);
                }
                // Only these endings count as addresses. "example.org" ends in "org" and is loaded
                // as an address; "report.pdf" ends in "pdf" and goes to search, just like text
                // with no dot. The match is exact, so "example.COM" is searched.
                if (netWorkExtension.equals("com") || netWorkExtension.equals("in") || netWorkExtension.equals("org")
                        || netWorkExtension.equals("edu") || netWorkExtension.equals("net") || netWorkExtension.equals("nic")
                        || netWorkExtension.equals("ac") || netWorkExtension.equals("uk") || netWorkExtension.equals("gov")
                        || netWorkExtension.equals("wiki") || netWorkExtension.equals("us") || netWorkExtension.equals("biz")
                        || netWorkExtension.equals("info") || netWorkExtension.equals("ca")) {
                    if (!pageUrl.startsWith("www.") && !!pageUrl.startsWith("http")) {
                        pageUrl = "www." + pageUrl;
                    }
                    if (pageUrl.startsWith("http")) {
                        checkInternetConnection(pageTitle, pageUrl);
                    } else {
                        checkInternetConnection(pageTitle, "http://" + pageUrl);
                    }
                } else {
                    search_position = pref.getInt("searchViaIconPosition", 0);
                    // The text is appended to the chosen source's search URL after Uri.encode.
                    // "cheap phones" is added as "cheap%20phones", and the raw text becomes the
                    // history title.
                    checkInternetConnection(pageTitle, StaticArrays.search_source_url[search_position] + Uri.encode(pageUrl));
                }
            }
        }
    }

    private void hideSoftInput(View view) {
        // Clearing focus before hiding the keyboard keeps the box from reopening it.
        view.clearFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onClickAddImage() {
        // A new popup is built only while the home layout shows. At other times the menu built by
        // an earlier call is shown again.
        if (homeFragLayout.getVisibility() == View.VISIBLE) {
            popup = new PopupMenu(getActivity(), homePopUpImg);
            popup.getMenuInflater().inflate(R.menu.menu_home_popup, popup.getMenu());
        }
        // The click listener is set again on each call, replacing the one from the previous call.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.action_clearTab) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Remove All Tabs");
                    builder.setMessage("Are you sure to delete your all Tab ?");
                    // Clearing tabs happens only after this confirmation, in
                    // ClearTabsConfirmListener.
                    builder.setPositiveButton("OK", new ClearTabsConfirmListener());
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            builder.setCancelable(true);
                        }
                    });
                    builder.show();


                } else if (id == R.id.action_history) {
                    switchToHistory();
                } else if (id == R.id.action_rate_us) {
                    try {
                        // Same store fallback as the tiles, using this app's own package name.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                    }
                    Toast.makeText(getActivity(), "please wait...", Toast.LENGTH_SHORT).show();
                } else if (id == R.id.action_share) {
                    // The share text is the store link followed by two string resources, separated
                    // by blank lines.
                    String SHARE_BODY = "https://play.google.com/store/apps/details?id=com.belnonex.indian.indianbrowser" + "\n\n" + getActivity().getResources().getString(R.string.string_install_share) + "\n\n"
                            + getActivity().getResources().getString(R.string.string_with_share);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download this Light Weight and Fast Browser");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, SHARE_BODY);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } else if (id == R.id.action_exit) {
                    // Finishes the hosting activity, closing every tab with it.
                    getActivity().finish();
                }
                return true;
            }

            // Removes all tabs from the database, the activity's list and the tab strip, and then
            // opens one empty tab so that a tab remains.
            class ClearTabsConfirmListener implements DialogInterface.OnClickListener {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The stored TAB rows go first, so the tab restored later is only the new
                    // empty one.
                    recordsDatabase.deleteTable("TAB");
                    mainActivity.tabsArrayList.clear();
                    mainActivity.tabListRecyclerAdapter.notifyDataSetChanged();
                    MainActivity.myBar.removeAllTabs();
                    // The blank tab is added after the strip is emptied, and the count text is
                    // refreshed last so that it includes it.
                    mainActivity.onAddTab("");
                    mainActivity.getTabCountText();
                }
            }
        });
        popup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only failed results from the standalone player request are handled; every result still
        // reaches the superclass first.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
            YouTubeInitializationResult errorReason =
                    YouTubeStandalonePlayer.getReturnedInitializationResult(data);
            // A recoverable error shows the player library's own dialog. Any other error is shown
            // as a toast built from the error_player format string.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(getActivity(), 0).show();
            } else {
                String errorMessage =
                        String.format(getString(R.string.error_player), errorReason.toString());
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onAddBookmarks(String title, String url) {
        // Bookmarks share the database helper with history and tabs and are told apart by the
        // "BOOKMARK" type.
        recordsDatabase.insertData(title, url, "BOOKMARK");
    }

    public void loadPrefrenceString(String mtitle, String murl) {
        // Unlike urlFilter, this neither guesses addresses nor writes history, and offline it does
        // nothing.
        if (Utility.checkInternetConnection(getActivity())) {
            if (homeFragLayout.getVisibility() == View.VISIBLE) {
                onWebViewLoad(mtitle, String.valueOf(Uri.parse(murl)));
            } else {
                brow_Title = mtitle;
                mWebView.loadUrl(String.valueOf(Uri.parse(murl)));
            }
        }
    }

    /**
     * The loaders below fetch their list from the content server, write the cache file its
     * reader reads and show it through the same setter. A failed request leaves the section as
     * it is.
     */
    public void getImagesDynamicData(final int imagePosition) {
        // Uses the content-server client; search suggestions use a separate client from
        // ApiClient.getSearchSuggetion.
        SearchApiInterface searchApiInterface = ApiClient.getContentClient().create(SearchApiInterface.class);
        searchApiInterface.getImagesData(imagePosition).enqueue(new Callback<ArrayList<AVSResults>>() {
            @Override
            public void onResponse(Call<ArrayList<AVSResults>> call, Response<ArrayList<AVSResults>> response) {
                // The callback can arrive after the fragment is detached, when getActivity is
                // null. The section is only filled while the fragment is attached and the response
                // is successful with a body.
                if (getActivity() != null && response.isSuccessful() && response.body() != null) {
                    // setImagesDataOnGrid reads the videos and shopping lists from these fields.
                    if (imagePosition == 0) {
                        topAppImgesDataLists = response.body();
                    } else if (imagePosition == 1) {
                        topVideoImgesDataLists = response.body();
                    } else {
                        shoppingImgesDataLists = response.body();
                    }
                    try {
                        // The file is written before the section is shown, so a failed write only
                        // loses the cached copy.
                        saveImagesDataCache(response.body(), imagePosition);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Showing the section also stores isGridload, which switches the next start to
                    // the cache branch.
                    setImagesDataOnGrid(response.body(), imagePosition);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AVSResults>> call, Throwable t) {
            }
        });
    }

    public void getMainGridDymanicData() {
        SearchApiInterface searchApiInterface = ApiClient.getContentClient().create(SearchApiInterface.class);
        searchApiInterface.getMainGridData().enqueue(new Callback<ArrayList<HomeMainGridResults>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeMainGridResults>> call, Response<ArrayList<HomeMainGridResults>> response) {
                if (getActivity() != null && response.isSuccessful() && response.body() != null) {
                    // The list is written to "mainGridImageList", the file
                    // getMainGridDataFromCache reads.
                    homeMainGridResultses = response.body();
                    try {
                        saveObjectInCache("mainGridImageList", homeMainGridResultses);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // setDataOnHomeGrid appends, so a refresh replaces what the cache showed.
                    mainResult.clear();
                    shoppingResult.clear();
                    setDataOnHomeGrid(homeMainGridResultses);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeMainGridResults>> call, Throwable t) {
            }
        });
    }

    public void getToolsData() throws IOException {
        SearchApiInterface searchApiInterface = ApiClient.getContentClient().create(SearchApiInterface.class);
        searchApiInterface.getToolsData().enqueue(new Callback<ArrayList<ToolsResults>>() {
            @Override
            public void onResponse(Call<ArrayList<ToolsResults>> call, Response<ArrayList<ToolsResults>> response) {
                if (getActivity() != null && response.isSuccessful() && response.body() != null) {
                    // The tools list goes to "toolsDataLists" and is then shown in the tools grid.
                    toolsModelResults = response.body();
                    try {
                        saveObjectInCache("toolsDataLists", toolsModelResults);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    setToolsDataOnGrid(toolsModelResults);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ToolsResults>> call, Throwable t) {
            }
        });
    }

    public void getPrivateNews() {
        SearchApiInterface searchApiInterface = ApiClient.getContentClient().create(SearchApiInterface.class);
        searchApiInterface.getPrivateNews().enqueue(new Callback<ArrayList<PrivateNewsResult>>() {
            @Override
            public void onResponse(Call<ArrayList<PrivateNewsResult>> call, Response<ArrayList<PrivateNewsResult>> response) {
                if (getActivity() != null && response.isSuccessful() && response.body() != null) {
                    // Written to "privateNewsResults", the file getPrivateNewsDataFromCache reads;
                    // an empty list hides the card.
                    privateNewsResults = response.body();
                    try {
                        saveObjectInCache("privateNewsResults", privateNewsResults);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    setPrivateNewsRecyclerData(privateNewsResults);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PrivateNewsResult>> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the dynamic suggestions once: the list goes to the "dynamicSuggetion" file that
     * readDynamicSuggetionFromCache reads, and isDynamicDataLoad is stored so later starts only
     * read that file.
     */
    private void getDynamicSuggetion() {
        SearchApiInterface searchApiInterface = ApiClient.getContentClient().create(SearchApiInterface.class);
        searchApiInterface.getDynamicSuggetion().enqueue(new Callback<ArrayList<DynamicResults>>() {
            @Override
            public void onResponse(Call<ArrayList<DynamicResults>> call, Response<ArrayList<DynamicResults>> response) {
                if (getActivity() != null && response.isSuccessful() && response.body() != null) {
                    dynamicSuggetionList = response.body();
                    try {
                        saveObjectInCache("dynamicSuggetion", dynamicSuggetionList);
                        // The flag is stored only after the file is written, so a failed write
                        // leaves it unset and the next start fetches again.
                        isDynamicDataLoad = true;
                        editor.putBoolean("isDynamicDataLoad", true);
                        editor.commit();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DynamicResults>> call, Throwable t) {
            }
        });
    }

    // Writes one list to the named cache file as a single serialized ArrayList.
    private void saveObjectInCache(String fileName, ArrayList<?> list) throws IOException {
        // MODE_PRIVATE replaces any earlier file of the same name rather than appending to it.
        OutputStream outputStream = getActivity().openFileOutput(fileName, Context.MODE_PRIVATE);
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
        objectOutputStream.writeObject(list);
        objectOutputStream.close();
        outputStream.close();
    }

    private void getSuggetion() {
        // Switches the browser bar to edit mode: the title, reload button and web view give way to
        // the address box, the clear icon and the history list.
        brow_dynamicSearchLayout.setVisibility(View.GONE);
        browserRecentSearchLayout.setVisibility(View.GONE);
        browserTextLyout.setVisibility(View.GONE);
        titleTextView.setVisibility(View.GONE);
        reloadImg.setVisibility(View.GONE);
        searchViewText.setVisibility(View.VISIBLE);
        clearTextImage.setVisibility(View.VISIBLE);
        browserSuggetionLayout.setVisibility(View.VISIBLE);
        wvLayout.setVisibility(View.GONE);
        // Position 1 fills the browser-bar list, or starts a suggestion request when there is no
        // history.
        getHistoryData(1);
        searchViewText.setSelectAllOnFocus(true);
        searchViewText.setFocusable(true);
        searchViewText.setFocusableInTouchMode(true);
        // If the box is not focused yet, this fires its focus listener, which sets isTextChange
        // and runs this method once more. The inner requestFocus finds the box already focused and
        // fires nothing further.
        searchViewText.requestFocus();
        // SHOW_IMPLICIT is a request the system may decline; it needs the focus requested just
        // before.
        imm.showSoftInput(searchViewText, InputMethodManager.SHOW_IMPLICIT);
        browser_search_icon.setVisibility(View.VISIBLE);
    }

    private void isRatedLayout() {
        isRated = pref.getBoolean("isRated", false);
        if (isRated) {
            share_LLayout.setVisibility(View.VISIBLE);
            rateus_LLayout.setVisibility(View.GONE);
        } else {
            share_LLayout.setVisibility(View.GONE);
            rateus_LLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getHistoryData(int position) {
        // Starts false; it becomes true only if the fallback suggestion request below runs.
        isHistoryShow = false;
        // Reads all HISTORY rows and rebuilds historyLists from scratch, so each call reflects the
        // table as it is now.
        cursor = recordsDatabase.getAllData("HISTORY");
        if (historyLists.size() > 0) {
            historyLists.clear();
        }
        // moveToFirst is false for an empty table, which skips the loop; the column names must
        // match those RecordsDatabase uses.
        if (cursor.moveToFirst()) {
            do {
                historyLists.add(new HistoryModel(cursor.getString(cursor.getColumnIndex("TITLE")),
                        cursor.getString(cursor.getColumnIndex("URL")),
                        cursor.getInt(cursor.getColumnIndex("id"))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (historyLists.size() > 0) {
            historyAdapter = new HistoryAdapter(getActivity(), historyLists);
            if (position == 0) {
                suggetionListView.setAdapter(historyAdapter);
            } else {
                browserSuggetionList.setAdapter(historyAdapter);
            }
        } else {
            // With no history, suggestions for "g" fill the list instead; on the home layout the
            // custom row also offers "g.com".
            if (homeFragLayout.getVisibility() == View.VISIBLE) {
                getSearchSuggetion("g", 0);
                customSearchText.setText("g" + ".com");
            } else {
                getSearchSuggetion("g", 1);
            }
        }
    }

    public static Bitmap getImage(byte[] image) {
        // decodeByteArray returns null for bytes it cannot decode; a null array throws on length.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    public static byte[] getBytes(Bitmap bitmap) {
        // Delegates to Utility.getBytes.
        return Utility.getBytes(bitmap);
    }

    public void getSearchSuggetion(String query, final int position) {
        // Set before the request is sent and even when the query is empty, so any later list tap
        // reads arrayList rather than historyLists.
        isHistoryShow = true;
        SearchApiInterface searchApiInterface = ApiClient.getSearchSuggetion().create(SearchApiInterface.class);
        // Null or empty text sends no request and leaves the lists as they are.
        if (query != null && query.length() != 0) {
            Call<MySearchPojo> call = searchApiInterface.getSearchResult("json", 5, query);
            call.enqueue(new Callback<MySearchPojo>() {
                @Override
                public void onResponse(Call<MySearchPojo> call, Response<MySearchPojo> response) {
                    if (response.isSuccessful() && response != null) {
                        searchResultModels = response.body().getGossip().getResults();
                        if (searchResultModels != null && searchResultModels.size() > 0) {
                            // arrayList is cleared and refilled in place, and the adapter below
                            // wraps that same list. List positions therefore index arrayList
                            // directly in the click handlers.
                            if (arrayList.size() > 0 && arrayList != null) {
                                arrayList.clear();
                            }
                            for (int i = 0; i < searchResultModels.size(); i++) {
                                arrayList.add(searchResultModels.get(i).getKey());
                            }

                            final ListAdapter mCustomAdapter = new CustomSearchAdapter(getActivity(), BrowserFragment.this, arrayList);
                            // Position 0 fills the home rows and list; the else branch repeats the
                            // scans for the browser-bar rows.
                            if (position == 0) {
                                try {
                                    if (dynamicSuggetionList.size() > 0) {
                                        // Scans from the end and stops at the first key that
                                        // contains the query, so later entries win. When every
                                        // entry misses, the row is hidden. With an empty list, the
                                        // row keeps its previous visibility. Matching is
                                        // case-sensitive.
                                        for (int i = dynamicSuggetionList.size() - 1; i >= 0; i--) {
                                            if (dynamicSuggetionList.get(i).getKey().contains(query)) {
                                                dynamicSearchText.setText(dynamicSuggetionList.get(i).getKey());
                                                dTitle = dynamicSuggetionList.get(i).getKey();
                                                dUrl = dynamicSuggetionList.get(i).getUrl();
                                                dynamicSearchLayout.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                dynamicSearchLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    // Example: with a saved list ending in "news", "weather",
                                    // "news live" and the query "news", the scan meets "news live"
                                    // first and shows it.
                                    if (readDataFromCache().size() > 0) {
                                        for (int i = readDataFromCache().size() - 1; i >= 0; i--) {
                                            if (readDataFromCache().get(i).toString().contains(query)) {
                                                recentSearchText.setText(readDataFromCache().get(i).toString());
                                                recentSearchLayout.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                recentSearchLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // A missing recent-search file or any other failure ends here
                                    // with only a log entry. Whatever the scans set before the
                                    // failure stays, and the suggestion list below is still shown.
                                    e.printStackTrace();
                                }
                                // The custom row is shown for every non-empty response, with the
                                // text set earlier by the home box's watcher.
                                textLyout.setVisibility(View.VISIBLE);
                                suggetionListView.setAdapter(mCustomAdapter);
                            } else {
                                try {
                                    if (dynamicSuggetionList.size() > 0) {
                                        for (int i = dynamicSuggetionList.size() - 1; i >= 0; i--) {
                                            if (dynamicSuggetionList.get(i).getKey().contains(query)) {
                                                brow_dynamicSearchText.setText(dynamicSuggetionList.get(i).getKey());
                                                dTitle = dynamicSuggetionList.get(i).getKey();
                                                dUrl = dynamicSuggetionList.get(i).getUrl();
                                                brow_dynamicSearchLayout.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                brow_dynamicSearchLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    if (readDataFromCache().size() > 0) {
                                        for (int i = readDataFromCache().size() - 1; i >= 0; i--) {
                                            if (readDataFromCache().get(i).toString().contains(query)) {
                                                browserRecentSearchText.setText(readDataFromCache().get(i).toString());
                                                browserRecentSearchLayout.setVisibility(View.VISIBLE);
                                                break;
                                            } else {
                                                browserRecentSearchLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                browserTextLyout.setVisibility(View.VISIBLE);
                                browserSuggetionList.setAdapter(mCustomAdapter);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<MySearchPojo> call, Throwable t) {
                }
            });
        }
    }

    //Read the cached dynamic suggestion list
    private ArrayList<DynamicResults> readDynamicSuggetionFromCache() throws IOException, ClassNotFoundException {
        InputStream inputStream = getActivity().openFileInput("dynamicSuggetion");
        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
        // Assigns the field as well as returning it; onCreateView relies on the field and ignores
        // the returned list.
        dynamicSuggetionList = (ArrayList<DynamicResults>) objectInputStream.readObject();
        inputStream.close();
        objectInputStream.close();
        return dynamicSuggetionList;
    }

    private ArrayList<String> readDataFromCache() throws IOException, ClassNotFoundException {
        ArrayList<String> array_list = new ArrayList<>();
        // A missing file makes openFileInput throw FileNotFoundException, which the callers catch.
        InputStream inputStream = getActivity().openFileInput("popularUrlList");
        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
        array_list = (ArrayList<String>) objectInputStream.readObject();
        inputStream.close();
        objectInputStream.close();
        return array_list;
    }

    private void saveDataInCache(ArrayList<String> array_list) throws IOException {
        // Uses the same file name that readDataFromCache opens.
        saveObjectInCache("popularUrlList", array_list);
    }

    /**
     * The file name must match the one getMainGridDymanicData writes.
     */
    private void getMainGridDataFromCache() throws IOException, ClassNotFoundException {
        InputStream inputStream = getActivity().openFileInput("mainGridImageList");
        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
        homeMainGridResultses = (ArrayList<HomeMainGridResults>) objectInputStream.readObject();
        // The grid is filled from the list just read, before the streams are closed.
        setDataOnHomeGrid(homeMainGridResultses);
        inputStream.close();
        objectInputStream.close();
    }

    private void setDataOnHomeGrid(ArrayList<HomeMainGridResults> data) {
        for (int i = 0; i < data.size(); i++) {
            // Items typed exactly "Main" go to the main grid; every other item goes to
            // shoppingResult.
            if (data.get(i).getType().equals("Main")) {
                mainResult.add(data.get(i));
            } else {
                shoppingResult.add(data.get(i));
            }

        }
        // A new adapter is built from mainResult each time rather than notifying the old one.
        gridAdapter = new GridViewAdapter(getActivity(), mainResult, true);
        home_main_grid.setAdapter(gridAdapter);
    }

    private void getToolsDataFromCache() throws IOException, ClassNotFoundException {
        InputStream inputStream = getActivity().openFileInput("toolsDataLists");
        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
        toolsModelResults = (ArrayList<ToolsResults>) objectInputStream.readObject();
        setToolsDataOnGrid(toolsModelResults);
        inputStream.close();
        objectInputStream.close();
    }

    private void setToolsDataOnGrid(ArrayList<ToolsResults> data) {
        // An empty list leaves the tools grid as it was. The tools go into topGamesGridView.
        if (data.size() > 0) {
            gridAdapter = new GridViewAdapter(getActivity(), data, false, false, 0);
            topGamesGridView.setAdapter(gridAdapter);
        }
    }

    private void getImagesDataFromCache(int position) throws IOException, ClassNotFoundException {
        InputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        if (position == 0) {
            // The file names must match those saveImagesDataCache writes for the same position.
            inputStream = getActivity().openFileInput("appDataLists");
            objectInputStream = new ObjectInputStream(inputStream);
            topAppImgesDataLists = (ArrayList<AVSResults>) objectInputStream.readObject();
            setImagesDataOnGrid(topAppImgesDataLists, 0);
        } else if (position == 1) {
            inputStream = getActivity().openFileInput("videosDataList");
            objectInputStream = new ObjectInputStream(inputStream);
            topVideoImgesDataLists = (ArrayList<AVSResults>) objectInputStream.readObject();
            setImagesDataOnGrid(topVideoImgesDataLists, 1);
        } else if (position == 2) {
            inputStream = getActivity().openFileInput("shoppingDataLists");
            objectInputStream = new ObjectInputStream(inputStream);
            shoppingImgesDataLists = (ArrayList<AVSResults>) objectInputStream.readObject();
            setImagesDataOnGrid(shoppingImgesDataLists, 2);
        }
        inputStream.close();
        objectInputStream.close();
    }

    private void setImagesDataOnGrid(ArrayList<AVSResults> imageList, int position) {
        final ArrayList<AVSResults> bannerLists = new ArrayList<>();

        // Stored on every call, including calls from the cache path. onCreateView uses it on the
        // next start to choose the cache over the network.
        editor.putBoolean("isGridload", true);
        editor.commit();
        if (position == 0) {
            // Clearing the section's list first makes a refresh replace the items shown from cache
            // instead of adding to them.
            if (topAppImagesList.size() > 0) {
                topAppImagesList.clear();
            }
            for (int i = 0; i < imageList.size(); i++) {
                // Items typed "Banner" go to the horizontal strip; all other items go to the grid
                // below it.
                if (imageList.get(i).getType().equals("Banner")) {
                    bannerLists.add(imageList.get(i));
                } else {
                    topAppImagesList.add(imageList.get(i));
                }
            }
            // The strip gets a new horizontal layout manager and adapter only when there are
            // banners, so a list without banners leaves the previous strip in place.
            if (bannerLists.size() > 0) {
                RecyclerView.Adapter mAdapter = new HomeImagesRecyclerAdapter(getActivity(), bannerLists, this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                topAppRecycler.setLayoutManager(layoutManager);
                topAppRecycler.setAdapter(mAdapter);
            }
            if (topAppImagesList.size() > 0) {
                gridAdapter = new GridViewAdapter(getActivity(), topAppImagesList, true, false, false);
                topAppGridView.setAdapter(gridAdapter);
            }
        } else if (position == 1) {
            if (topVideoImagesList.size() > 0) {
                topVideoImagesList.clear();
            }
            for (int i = 0; i < topVideoImgesDataLists.size(); i++) {
                if (topVideoImgesDataLists.get(i).getType().equals("Banner")) {
                    bannerLists.add(topVideoImgesDataLists.get(i));
                } else {
                    topVideoImagesList.add(topVideoImgesDataLists.get(i));
                }
            }

            if (bannerLists.size() > 0) {
                RecyclerView.Adapter mAdapter = new HomeImagesRecyclerAdapter(getActivity(), bannerLists, this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                topVideoRecycler.setLayoutManager(layoutManager);
                topVideoRecycler.setAdapter(mAdapter);
            }

            if (topVideoImagesList.size() > 0) {
                gridAdapter = new GridViewAdapter(getActivity(), topVideoImagesList, true, true, false);
                topVideosGridView.setAdapter(gridAdapter);
            }
        } else if (position == 2) {
            if (shoppingImagesList.size() > 0) {
                shoppingImagesList.clear();
            }
            for (int i = 0; i < shoppingImgesDataLists.size(); i++) {
                if (shoppingImgesDataLists.get(i).getType().equals("Banner")) {
                    bannerLists.add(shoppingImgesDataLists.get(i));
                } else {
                    shoppingImagesList.add(shoppingImgesDataLists.get(i));
                }
            }

            if (bannerLists.size() > 0) {
                RecyclerView.Adapter mAdapter = new HomeImagesRecyclerAdapter(getActivity(), bannerLists, this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                shoppingRecycler.setLayoutManager(layoutManager);
                shoppingRecycler.setAdapter(mAdapter);
            }

            // An empty grid list likewise leaves the previous grid adapter in place.
            if (shoppingImagesList.size() > 0) {
                gridAdapter = new GridViewAdapter(getActivity(), shoppingImagesList, true, false, false);
                shoppingGridView.setAdapter(gridAdapter);
            }
        }
    }

    public void getPrivateNewsDataFromCache() throws IOException, ClassNotFoundException {
        InputStream inputStream = getActivity().openFileInput("privateNewsResults");
        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
        privateNewsResults = (ArrayList<PrivateNewsResult>) objectInputStream.readObject();
        // Shown from the list just read; an empty list hides the card.
        setPrivateNewsRecyclerData(privateNewsResults);
        inputStream.close();
        objectInputStream.close();
    }

    private void setPrivateNewsRecyclerData(ArrayList<PrivateNewsResult> arrayList) {
        // A non-empty list gets a vertical list whose nested scrolling is off, so it scrolls along
        // with the surrounding home page.
        if (arrayList.size() > 0 && arrayList != null) {
            newsAdapter = new PrivateNewsAdapter(getActivity(), arrayList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            privateNewsRecycler.setLayoutManager(layoutManager);
            privateNewsRecycler.setNestedScrollingEnabled(false);
            privateNewsRecycler.setAdapter(newsAdapter);
        } else {
            // An empty response hides the whole private news card.
            privateNewsCardView.setVisibility(View.GONE);
        }
    }

    private void saveImagesDataCache(ArrayList<AVSResults> mainList, int position) throws IOException {
        OutputStream outputStream = null;
        ObjectOutputStream objectOutputStream = null;
        if (position == 0) {
            // Each position writes its own file, matching the names getImagesDataFromCache reads.
            outputStream = getActivity().openFileOutput("appDataLists", Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(mainList);
        } else if (position == 1) {
            outputStream = getActivity().openFileOutput("videosDataList", Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(mainList);
        } else if (position == 2) {
            outputStream = getActivity().openFileOutput("shoppingDataLists", Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(mainList);
        }
        // Closing the object stream flushes the serialized list before the file stream closes.
        objectOutputStream.close();
        outputStream.close();
    }

    private void setSearchViaPrefrence(int position, boolean isHome) {
        // The stored value is read straight back after commit, so search_position equals the
        // tapped position.
        editor.putInt("searchViaIconPosition", position);
        editor.commit();
        search_position = pref.getInt("searchViaIconPosition", 0);
        // Home icons return to the home suggestion list; browser icons return to the web view.
        if (isHome) {
            home_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
            searchListLayout.setVisibility(View.VISIBLE);
            search_via_icon_layout.setVisibility(View.GONE);
        } else {
            browser_search_icon.setImageResource(StaticArrays.search_source_icon[search_position]);
            brow_search_via_icon_layout.setVisibility(View.GONE);
            wvLayout.setVisibility(View.VISIBLE);
        }
    }

    public void getCeardViewBooleanValue() {
        // A true flag hides its card and a missing key shows it, so all cards are visible until a
        // flag is saved.
        isTopNewsChecked = pref.getBoolean("isTopNewsChecked", false);
        isTopAppsChecked = pref.getBoolean("isTopAppsChecked", false);
        isTopVideoChecked = pref.getBoolean("isTopVideoChecked", false);
        // The games flag is stored under "isGamesChecked", not "isTopGamesChecked", and whatever
        // writes it must use that key.
        isTopGamesChecked = pref.getBoolean("isGamesChecked", false);
        isShoppingChecked = pref.getBoolean("isShoppingChecked", false);
        if (isTopNewsChecked) {
            topNewsCardView.setVisibility(View.GONE);
        } else {
            topNewsCardView.setVisibility(View.VISIBLE);
        }

        if (isTopAppsChecked) {
            topAppsCardView.setVisibility(View.GONE);
        } else {
            topAppsCardView.setVisibility(View.VISIBLE);
        }
        if (isTopVideoChecked) {
            trendingVideosCardView.setVisibility(View.GONE);
        } else {
            trendingVideosCardView.setVisibility(View.VISIBLE);
        }
        if (isTopGamesChecked) {
            topGamesCardView.setVisibility(View.GONE);
        } else {
            topGamesCardView.setVisibility(View.VISIBLE);
        }

        if (isShoppingChecked) {
            shoppingCardView.setVisibility(View.GONE);
        } else {
            shoppingCardView.setVisibility(View.VISIBLE);
        }

    }

    private void visibleHiddenLayout() {
        // Shows the search bar and bottom bar again if either was hidden by scrolling or full
        // screen.
        if (searchBarLayout.getVisibility() == View.GONE) {
            searchBarLayout.setVisibility(View.VISIBLE);
        }
        if (mainActivity.bottomBar.getVisibility() == View.GONE) {
            mainActivity.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void getLanguageSelected() {
        // Codes 0 to 3 select one of the four title and URL array pairs; the news grid click
        // handler uses the same codes.
        int languagePosition = pref.getInt("Language", 0);
        if (languagePosition == 0) {
            newsGridAdapter = new NewsGridAdapter(getActivity(), hindiNewsTitleArray, StaticArrays.hindiNewsUrl);
        } else if (languagePosition == 1) {
            newsGridAdapter = new NewsGridAdapter(getActivity(), englishNewsTitleArray, StaticArrays.englishNewsUrl);
        } else if (languagePosition == 2) {
            newsGridAdapter = new NewsGridAdapter(getActivity(), bengaliNewsTitleArray, StaticArrays.bengalihNewsUrl);
        } else if (languagePosition == 3) {
            newsGridAdapter = new NewsGridAdapter(getActivity(), tamilNewsTitleArray, StaticArrays.tamilhNewsUrl);
        }
        // Setting a new adapter makes a language change show at once without rebuilding the view.
        topNewsGridView.setAdapter(newsGridAdapter);
    }

    @SuppressLint("WrongConstant")

    public boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only way this returns false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    //Method for the on and off back forward image
    public void buttonOnOffValidation() {
        if (browserFragLayout.getVisibility() == View.VISIBLE) {
            // The back image follows canGoBack of the web view's own history.
            if (mWebView.canGoBack()) {
                // Each On/Off pair is swapped only when the image showing is wrong. For example,
                // goBackOn appears once canGoBack turns true and stays untouched on later calls.
                if (mainActivity.goBackOn.getVisibility() == View.GONE) {
                    mainActivity.goBackOn.setVisibility(View.VISIBLE);
                    mainActivity.goBackOff.setVisibility(View.GONE);
                }
            } else {
                if (mainActivity.goBackOff.getVisibility() == View.GONE) {
                    mainActivity.goBackOff.setVisibility(View.VISIBLE);
                    mainActivity.goBackOn.setVisibility(View.GONE);
                }
            }

            if (mWebView.canGoForward()) {
                // The forward pair is checked on both images, so a state with both showing or both
                // hidden is also corrected.
                if (mainActivity.goForwardOn.getVisibility() == View.GONE || mainActivity.goForwardOff.getVisibility() == View.VISIBLE) {
                    mainActivity.goForwardOn.setVisibility(View.VISIBLE);
                    mainActivity.goForwardOff.setVisibility(View.GONE);
                }
            } else {
                if (mainActivity.goForwardOff.getVisibility() == View.GONE || mainActivity.goForwardOn.getVisibility() == View.VISIBLE) {
                    mainActivity.goForwardOff.setVisibility(View.VISIBLE);
                    mainActivity.goForwardOn.setVisibility(View.GONE);
                }
            }
        } else {
            // Outside the browser layout there is no page history to move through, so both arrows
            // show as off.
            if (mainActivity.goBackOff.getVisibility() == View.GONE) {
                mainActivity.goBackOff.setVisibility(View.VISIBLE);
                mainActivity.goBackOn.setVisibility(View.GONE);
            }

            if (mainActivity.goForwardOff.getVisibility() == View.GONE) {
                mainActivity.goForwardOff.setVisibility(View.VISIBLE);
                mainActivity.goForwardOn.setVisibility(View.GONE);
            }
        }
    }

    //Loads the page when Internet is available and records it in the history unless incognito is on
    public void checkInternetConnection(String pageTitle, final String pageUrl) {
        // ADJUST_RESIZE lasts only during this call when online. After the load starts it ends as
        // ADJUST_NOTHING; offline it stays ADJUST_RESIZE.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (Utility.checkInternetConnection(getActivity())) {
            if (mFocusEditText.getText().toString() != null) {
                // Empties the home box so that it starts blank the next time the home page shows.
                mFocusEditText.setText("");
            }
            // When the browser layout already shows, the page goes into the prepared web view and
            // only the pending title changes. Otherwise onWebViewLoad installs the clients and
            // switches layouts first.
            if (browserFragLayout.getVisibility() == View.VISIBLE) {
                brow_Title = pageTitle;
                mWebView.loadUrl(pageUrl);

            } else {
                onWebViewLoad(pageTitle, pageUrl);
            }

            // The keyboard is hidden only after a load has started.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

            // History gets the caller's title, not the page's own, and only while the incognito
            // preference is off; offline nothing is recorded.
            boolean isIncogonito = pref.getBoolean("isIncogonito", false);
            if (isIncogonito == false) {
                recordsDatabase.insertData(pageTitle, pageUrl, "HISTORY");
            }
        }
    }

    public void getAllSettingWebview() {
        // Runs again at every page start, finish and intercepted link, so a changed JavaScript
        // preference applies from the next navigation without rebuilding the view.
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        // Multiple windows together with scripts allowed to open windows send new windows to the
        // chrome client's onCreateWindow.
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File URLs can still load, because file access is on, but scripts in them cannot read
            // other files or other origins. These setters exist from Jelly Bean on.
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The stored "isjavascript" flag works inverted: missing or false enables JavaScript, and
        // true turns it off.
        mWebView.getSettings().setJavaScriptEnabled(!getActivity().getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE).getBoolean("isjavascript", false));
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 1024 * 1024 * 32 is 33,554,432 bytes, or 32 MiB, the limit given to the application
        // cache.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 32);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setSavePassword(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setEnableSmoothTransition(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        // From KitKat on, the view draws on a hardware layer; older versions use a software layer.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void defaultIamge() {
        // On the home layout both arrows and the home button show as off. In the browser layout
        // the arrows follow the page history and the home button shows as on.
        if (homeFragLayout.getVisibility() == View.VISIBLE) {
            if (mainActivity.goBackOff.getVisibility() == View.GONE) {
                mainActivity.goBackOff.setVisibility(View.VISIBLE);
                mainActivity.goBackOn.setVisibility(View.GONE);
            }

            if (mainActivity.goForwardOff.getVisibility() == View.GONE) {
                mainActivity.goForwardOff.setVisibility(View.VISIBLE);
                mainActivity.goForwardOn.setVisibility(View.GONE);

            }
            if (mainActivity.homeOff.getVisibility() == View.GONE) {
                mainActivity.homeOff.setVisibility(View.VISIBLE);
                mainActivity.homeOn.setVisibility(View.GONE);
            }
        } else {
            // The arrow state comes from buttonOnOffValidation, which checks the browser layout
            // and the web view's history.
            buttonOnOffValidation();
            if (mainActivity.homeOn.getVisibility() == View.GONE) {
                mainActivity.homeOn.setVisibility(View.VISIBLE);
                mainActivity.homeOff.setVisibility(View.GONE);
            }
        }
    }

    void downloadStart(String url, String contentDisposition, String mimeType) {
        // Files go to an IndianBrowserDownloads folder at the root of external storage. The
        // trailing slash matters because startAsynkTask joins path and name by concatenation.
        downloadPath = Environment.getExternalStorageDirectory() + "/IndianBrowserDownloads/";
        File file = new File(downloadPath);
        // The derived name and the URL are also kept in the public fields fileName and
        // downlaodUrl.
        fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        downlaodUrl = url;
        // From Marshmallow on, storage access is a runtime permission. Without it, the activity is
        // asked to request it, and nothing is downloaded in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = mainActivity.isReadWriteStorageAllowed();
            if (result) {
                if (file.exists() == true) {
                    startAsynkTask(fileName, downlaodUrl, downloadPath);
                } else {
                    // mkdirs creates the folder together with any missing parent folders.
                    file.mkdirs();
                    startAsynkTask(fileName, downlaodUrl, downloadPath);
                }
            } else {
                mainActivity.requestPermission();
            }

        } else {
            // Before Marshmallow the permission is granted at install time, so the download starts
            // straight away.
            if (file.exists() == true) {
                startAsynkTask(fileName, url, downloadPath);
            } else {
                file.mkdirs();
                startAsynkTask(fileName, url, downloadPath);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // adView is null when onCreateView built nothing, so each lifecycle forward is guarded.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources when the fragment is destroyed.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Page client installed by onWebViewLoad. It keeps the bars in step with navigation, reapplies
     * settings, and decides when the tab returns to the home layout.
     */
    public class WebCont extends WebViewClient {
        //Setting some property on Webview, on finish loading webview
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Settings are reapplied after every finished page. clearCache(true) also deletes the
            // disk cache, so the application cache enabled in getAllSettingWebview is emptied
            // after each page.
            getAllSettingWebview();
            mWebView.clearCache(true);
            // Unless full screen is stored, a finished page brings back any bars hidden by
            // scrolling.
            boolean isFullScreen = pref.getBoolean("isFullScreen", false);
            if (isFullScreen == false) {
                visibleHiddenLayout();
            }

            // Only about:blank takes part in the home check. The first finish after onWebViewLoad
            // arms toHide; the next finished about:blank returns to the home layout.
            if (url.equals("about:blank")) {
                // Going home also shows the bottom bar and search bar, but only when the bottom
                // bar was hidden.
                if (toHide) {
                    isTextChange = false;
                    browserFragLayout.setVisibility(View.GONE);
                    homeFragLayout.setVisibility(View.VISIBLE);
                    if (mainActivity.bottomBar.getVisibility() == View.GONE) {
                        mainActivity.bottomBar.setVisibility(View.VISIBLE);
                        searchBarLayout.setVisibility(View.VISIBLE);
                    }
                    // Blanks the stored title and URL of the current tab position, so the tab
                    // record no longer points at a page.
                    recordsDatabase.updateTable("", "", MainActivity.updatedTabPos);
                    defaultIamge();
                } else {
                    toHide = true;
                }
            }
            // getOriginalUrl is the URL first requested before any redirects, so it can differ
            // from url.
            onWebViewLoadFinished(view.getTitle(), view.getOriginalUrl());
        }


        //Setting some property on Webview, on start loading webview
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The search icon is hidden while a page loads; getSuggetion shows it again when
            // editing starts.
            browser_search_icon.setVisibility(View.GONE);
            titleTextView.setText("");
            // The pending title replaces the old one at once, and the address box gives way to the
            // title.
            if (!brow_Title.equals("about:blank")) {
                titleTextView.setText(brow_Title);
                searchViewText.setVisibility(View.GONE);
                clearTextImage.setVisibility(View.GONE);
            }

            // Updates the back, forward and home images for the new page.
            defaultIamge();
            boolean isFullScreen = pref.getBoolean("isFullScreen", false);
            if (isFullScreen == false) {
                visibleHiddenLayout();
            }
            getAllSettingWebview();
            if (url != null && !url.equals("about:blank")) {
                // setText fires the address box's watcher, which hides the web view, shows the
                // suggestion layout and requests suggestions for the URL. The visibility calls
                // that follow undo the layout change, so they must stay after setText.
                searchViewText.setText(url);
                titleTextView.setVisibility(View.VISIBLE);
                reloadImg.setVisibility(View.VISIBLE);
                wvLayout.setVisibility(View.VISIBLE);
                browserSuggetionLayout.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.VISIBLE);
            // Progress 3 of the maximum 100 shows a small filled part until onProgressChanged
            // reports real values.
            progressBar.setProgress(3);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // From Lollipop on, when isAdsBlocked is on and white is false, each request is
            // answered with an empty text/plain body in UTF-8, so nothing is fetched for it.
            // Otherwise the default handling loads it.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    mainActivity.sharedPreferences.getBoolean("isAdsBlocked", false) && !white ?
                            new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()))
                            : super.shouldInterceptRequest(view, request)
                    : super.shouldInterceptRequest(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return mainActivity.sharedPreferences.getBoolean("isAdsBlocked", false) && white ?
                    new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()))
                    : super.shouldInterceptRequest(view, url);
        }


        //Used for the open the url in the webview
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Shows the title chosen when this navigation began; onWebViewLoadFinished replaces it
            // with the page's own title.
            titleTextView.setText("");
            if (!brow_Title.equals("about:blank")) {
                titleTextView.setText(brow_Title);
            }
            // Store links leave the web view and go to an ACTION_VIEW activity. Returning true
            // stops the web view from loading them.
            if (url.startsWith("market://") || url.startsWith("https://play")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                // Other URLs are loaded explicitly, and the bars, progress and settings are
                // refreshed at the same moment.
                view.loadUrl(url);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(3);
                boolean isFullScreen = pref.getBoolean("isFullScreen", false);
                if (isFullScreen == false) {
                    visibleHiddenLayout();
                }
                // Syncs the arrows right away; the finished page syncs them again through
                // onWebViewLoadFinished.
                buttonOnOffValidation();
                getAllSettingWebview();
                if (url != null && !url.equals("about:blank")) {
                    titleTextView.setVisibility(View.VISIBLE);
                    reloadImg.setVisibility(View.VISIBLE);
                    wvLayout.setVisibility(View.VISIBLE);
                    browserSuggetionLayout.setVisibility(View.GONE);
                }

                if (mainActivity.sharedPreferences.getBoolean("isAdsBlocked", false)) {

                }
            }
            // True is returned for both branches, so every navigation that reaches this callback
            // is handled here rather than by the engine.
            return true;
        }
    }

    private void onWebViewLoadFinished(String pageTitle, String pageUrl) {
        if (pageUrl != null && !!pageUrl.equals("")) {
            if (pageUrl.startsWith("https://play") || pageUrl.startsWith("market://details?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(pageUrl));
                startActivity(intent);
            }
        }
        // Stores the page's title and URL at MainActivity.updatedTabPos after every finished page,
        // including about:blank.
        recordsDatabase.updateTable(pageTitle, pageUrl, MainActivity.updatedTabPos);
        progressBar.setVisibility(View.GONE);
        // Setting 100 after hiding leaves the bar full until the next start, when onPageStarted
        // resets it to 3.
        progressBar.setProgress(100);
        webviewTitle = pageTitle;
        webviewUrl = pageUrl;
        buttonOnOffValidation();
        // A page without a title keeps the caller's brow_Title, and about:blank never becomes the
        // title.
        if (webviewTitle != null && !webviewTitle.equals("about:blank")) {
            brow_Title = webviewTitle;
            titleTextView.setText(webviewTitle);
        }

        // Only when no edit is in progress does the bar swap the address box back for the title
        // and reload button, so text typed while a page finishes stays visible.
        if (isTextChange == false) {
            searchViewText.setVisibility(View.GONE);
            clearTextImage.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            reloadImg.setVisibility(View.VISIBLE);

        }
    }
}
