/*
 * Holds fixed lookup tables for the browser's shortcut grid, news links, file-manager categories,
 * menu and search engines as public static arrays. Groups of arrays are parallel: the same index
 * in each picks the icon, address and label of one entry, so callers read them side by side by
 * position. No methods run on them; the values are set once when the class loads, and only
 * menu_icons, menu_names and newsSource are non-final fields that other code can reassign.
 */
package com.belnonex.indian.indianbrowser.utils;

import com.belnonex.indian.indianbrowser.R;

/**
 * Every member is a static array read through the class name, so the class serves only as a
 * container for these tables.
 */
public class StaticArrays {
    /**
     * Grid icons for the 23 shopping and service shortcuts; index i here matches
     * app_browse_icons[i], app_url[i] and app_names[i], so adding or removing an entry means
     * editing all four arrays at the same position, e.g. index 9 is the paytm drawable, the
     * paytm.com address and the name Paytm.
     */
    public static final int[] app_icons = new int[]{R.drawable.amazon_grid, R.drawable.flipkart_grid, R.drawable.myntra_grid,
            R.drawable.jabong, R.drawable.shopclues, R.drawable.mrvoonik, R.drawable.voonik,
            R.drawable.nykaa, R.drawable.zivame, R.drawable.paytm, R.drawable.bookmyshow, R.drawable.firstcry,
            R.drawable.mmt, R.drawable.oyo, R.drawable.zomato, R.drawable.bigbasket, R.drawable.pepperfry,
            R.drawable.olx, R.drawable.msp, R.drawable.coupondunia, R.drawable.netmeds, R.drawable.snapdeal_logo_new, R.drawable.shoppersstop};

    /**
     * Same 23 slots as app_icons, differing only where a splash-style drawable replaces the grid
     * icon, at indexes 5, 6, 8, 10, 13 and 14.
     */
    public static final int[] app_browse_icons = new int[]{R.drawable.amazon_grid, R.drawable.flipkart_grid, R.drawable.myntra_grid,
            R.drawable.jabong, R.drawable.shopclues, R.drawable.mrvooniksplash, R.drawable.vooniksplashicon,
            R.drawable.nykaa, R.drawable.zivamelogosplashicon, R.drawable.paytm, R.drawable.bookmyshowsplashlogo, R.drawable.firstcry,
            R.drawable.mmt, R.drawable.oyosplash, R.drawable.zomatosplashscreen, R.drawable.bigbasket, R.drawable.pepperfry,
            R.drawable.olx, R.drawable.msp, R.drawable.coupondunia, R.drawable.netmeds, R.drawable.snapdeal_logo_new, R.drawable.shoppersstop};


    /**
     * Target addresses for the 23 shortcuts, in the same order as app_icons; some entries are
     * shortened links rather than the site's own domain.
     */
    public static final String[] app_url = new String[]{"https://www.amazon.in/?&tag=YOUR_ASSOCIATE_TAG", "https://www.flipkart.com/?affid=YOUR_AFFILIATE_ID&affExtParam1=indianbrowser", "https://goo.gl/EU8U23",
            "https://goo.gl/4V4YtR", "https://goo.gl/SS5fuw", "https://goo.gl/CFDvCq", "https://goo.gl/jDJ9cw",
            "https://goo.gl/ep8m3e", "https://goo.gl/baVX40", "https://paytm.com/", "https://in.bookmyshow.com/", "http://www.firstcry.com/",
            "https://www.makemytrip.com/", "https://www.oyorooms.com/", "https://www.zomato.com", "https://www.bigbasket.com/", "https://www.pepperfry.com/",
            "https://www.olx.in/", "http://www.mysmartprice.com/", "https://www.coupondunia.in/", "http://www.netmeds.com/", "https://www.snapdeal.com/", "https://www.shoppersstop.com/"};
    /**
     * Display labels, kept in the same order as app_url so a label and its address share an index.
     */
    public static final String[] app_names = new String[]{"Amazon", "Flipkart", "Myntra", "Jabong", "Shopclues", "Mr. Voonik", "Voonik",
            "Nykaa", "Zivame", "Paytm", "BookMyShow", "FirstCry", "MakeMyTrip", "Oyo", "Zomato", "Bigbasket",
            "Pepperfry", "Olx", "mySmartPrice", "Coupandunia", "Netmeds", "Snapdeal", "ShopperStop"};
    /**
     * Six English news home pages; the Tamil, Hindi and Bengali arrays below also hold six entries
     * each, so any language list a caller picks has the same length.
     */
    public static final String[] englishNewsUrl = new String[]{"http://m.timesofindia.com/", "http://m.hindustantimes.com/", "http://indianexpress.com/", "http://www.thehindu.com/", "http://deccanchronicle.com/", "http://dnaindia.com/"};
    public static final String[] tamilhNewsUrl = new String[]{"http://www.dinakaran.com/", "http://tamil.thehindu.com/", "http://www.dailythanthi.com/",
            "http://www.maalaimalar.com/", "http://tm.dinakaran.com/", "http://www.tamilguardian.com/"};
    public static final String[] hindiNewsUrl = new String[]{"http://m.jagran.com/", "http://m.bhaskar.com/", "http://m.livehindustan.com/",
            "http://www.amarujala.com/", "http://m.navbharattimes.indiatimes.com/", "http://m.prabhatkhabar.com/"};
    public static final String[] bengalihNewsUrl = new String[]{"http://www.anandabazar.com/", "http://www.bartamanpatrika.com/", "http://www.aajkaal.in/",
            "http://www.bhorerkagoj.net/", "http://www.amadershomoy.biz/", "https://www.jugantor.com/"};
    /**
     * Category icons for the file manager, aligned by index with fileManagerNames, six each from
     * Music to Others.
     */
    public static final int[] fileManagerIcons = new int[]{R.drawable.music, R.drawable.images, R.drawable.video, R.drawable.document,
            R.drawable.zip, R.drawable.other};
    public static final String[] fileManagerNames = new String[]{"Music", "Images", "Video", "Document", "Zip", "Others"};
    /**
     * Menu icons, 12 entries aligned by index with the 12 labels in menu_names; unlike most tables
     * here, these fields are not final.
     */
    public static int[] menu_icons = new int[]{R.drawable.homepage, R.drawable.addtobookmark, R.drawable.history, R.drawable.share,
            R.drawable.settings, R.drawable.desktop, R.drawable.cleardata, R.drawable.download, R.drawable.fullscreen, R.drawable.spyoff,
            R.drawable.nightmode, R.drawable.rateus};
    public static String[] menu_names = new String[]{"Home", "Bookmark", "History", "Share", "Setting", "Desktop View", "Clear Data"
            , "Download", "Full Screen on", "Incogonito", "Reader Mode", "Rate Us"};
    /**
     * Fifteen source identifiers written as lowercase hyphenated slugs rather than URLs.
     */
    public static String newsSource[] = {"the-hindu", "the-times-of-india", "google-news", "bbc-sport", "abc-news-au", "cnbc", "al-jazeera-english"
            , "financial-times", "espn", "national-geographic", "the-new-york-times", "the-washington-post", "the-huffington-post", "reuters", "usa-today"};
    public static final String popular_url[] = new String[]{"https://m.facebook.com", "https://mobile.twitter.com", "mail.yahoo.com", "https://in.linkedin.com"};
    /**
     * Search engine icons, ten entries matching search_source_url by index.
     */
    public static final int search_source_icon[] = new int[]{R.drawable.google_serach, R.drawable.yahoo_search, R.drawable.bing_search, R.drawable.wikipedia_search,
            R.drawable.youtube_search, R.drawable.torrent_search, R.drawable.amazon_search, R.drawable.flipkart_search, R.drawable.shopclues_search, R.drawable.playstore_search};
    /**
     * Each prefix ends exactly where the query text goes, so the search address is the prefix
     * followed by the query, e.g. index 2 followed by cats yields the Bing search address ending
     * in ?q=cats.
     */
    public static final String search_source_url[] = new String[]{"https://www.google.co.in/search?q=", "https://in.search.yahoo.com/search?p="
            , "https://www.bing.com/search?q=", "https://en.wikipedia.org/w/index.php?title=Special:Search&search="
            , "https://www.youtube.com/results?search_query=", "https://torrentz2.eu/search?f="
            , "https://www.amazon.in/s/ref=nb_sb_noss_2?url=search-alias%3Daps&field-keywords="
            , "https://www.flipkart.com/search?q=", "http://www.shopclues.com/search?q=", "https://play.google.com/store/search?q="};
}
