/*
 * Collects static helpers for the browser: a network check, maps built from string-array
 * resources, conversion of bitmaps to and from PNG bytes, cookie wiping, recursive deletion and
 * byte-count formatting. The methods share no state; clearCache relies on deleteDir. getData and
 * getUrlData build maps from the same list_Group keys, so a group's titles and its addresses can
 * be matched by key and then by position.
 */
package com.belnonex.indian.indianbrowser.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.belnonex.indian.indianbrowser.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Utility {

  /**
   * Fetches the active network three times and returns true only when one exists, is available and
   * is connected; with no active network the null test short-circuits the rest and the result is
   * false.
   */
  public static boolean checkInternetConnection(Context context){
      ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if(cm.getActiveNetworkInfo()!=null &&
              cm.getActiveNetworkInfo().isAvailable() &&
              cm.getActiveNetworkInfo().isConnected())
      {
          return true;
      }
      else
          return false;
  }
    /**
     * Maps the first three titles of list_Group to the entertainment, social networking and top
     * news arrays. A TreeMap orders keys by their text, not by resource order; list_Group needs at
     * least three entries or get throws, and two equal titles would leave only the later list.
     */
    public static Map<String,List<String>> getData(Context context){
        Map<String,List<String>> groupChild=new TreeMap<String,List<String>>();
        List<String> groups=Arrays.asList(context.getResources().getStringArray(R.array.list_Group));
        List<String> entertainment=Arrays.asList(context.getResources().getStringArray(R.array.entertainment));
        List<String> social_network=Arrays.asList(context.getResources().getStringArray(R.array.social_networking));
        List<String> news=Arrays.asList(context.getResources().getStringArray(R.array.top_news));

        groupChild.put(groups.get(0),entertainment);
        groupChild.put(groups.get(1),social_network);
        groupChild.put(groups.get(2),news);

        return groupChild;

    }

    /**
     * Encodes as PNG, which is lossless and ignores the quality argument of 0, so the bytes decode
     * back through getImage to the same pixels.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Decodes the whole array; BitmapFactory returns null when the bytes are not a decodable
     * image.
     */
    public static Bitmap getImage(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Uses the same keys as getData but with the matching website arrays as values, so a group's
     * address at index i pairs with its title at index i as long as the resource arrays are kept
     * in the same order.
     */
    public static Map<String,List<String>> getUrlData(Context context){
        Map<String,List<String>> groupChild=new TreeMap<String,List<String>>();
        List<String> groups=Arrays.asList(context.getResources().getStringArray(R.array.list_Group));
        List<String> entertainment=Arrays.asList(context.getResources().getStringArray(R.array.entertainment_website));
        List<String> social_network=Arrays.asList(context.getResources().getStringArray(R.array.social_networking_website));
        List<String> news=Arrays.asList(context.getResources().getStringArray(R.array.top_news_website));
        groupChild.put(groups.get(0),entertainment);
        groupChild.put(groups.get(1),social_network);
        groupChild.put(groups.get(2),news);
        return groupChild;
    }

    @SuppressLint("ObsoleteSdkInt")
    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {
        // From API 22, CookieManager alone removes cookies and flush writes the change to storage;
        // older versions wrap the removals in a started CookieSyncManager and sync afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) { // SDK >= 22
            Log.d("TAG", "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            // A null callback means the caller is not told when removal finishes.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else { // SDK < 22
            Log.d("TAG", "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory, and stops at the
     * first child that cannot be removed, leaving the rest in place. It returns false for null or
     * for a path that is neither a directory nor a file, such as one that does not exist.
     */
    public static boolean deleteDir(File directory) {
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            for (String child : children) {
                boolean success = deleteDir(new File(directory, child));
                if (!success) {
                    return false;
                }
            }

            return directory.delete();
        } else if(directory!= null && directory.isFile()) {
            return directory.delete();
        } else {
            return false;
        }
    }

    /**
     * Uses 1024-based steps and two decimals, picking the unit from the size: 1536 is below 1 MB,
     * giving 1536/1024 = 1.50 kb, and 5242880 gives 5.00 mb. Sizes under 1 KB still use kb, so 512
     * gives 0.50 kb; only sizes of 1024 GB or more print the raw count followed by bt.
     */
    public static String convertSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        final long MB = 1024 * 1024;
        final long KB = 1024;
        final long GB = MB * 1024;
        // thresholds are compared as float
        if (size < (float) MB)
            return format.format((float) size / KB) + " kb";
        else if (size < (float) GB)
            return format.format((float) size / MB) + " mb";
        else if (size < (float) GB * 1024)
            return format.format((float) size / GB) + " gb";
        return size + " bt";
    }
    /**
     * Removes the app's cache directory itself along with its contents and ignores whether
     * deleteDir succeeded.
     */
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
    }

}
