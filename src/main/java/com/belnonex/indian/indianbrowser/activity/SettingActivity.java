/*
 * Implements the settings screen. It loads a banner ad, tints the layout in reader mode, and
 * restores the JavaScript, cookie and desktop-mode checkboxes from "MyPrefrance". Every clickable
 * row goes through one onClick that dispatches on the view id. A row either opens another screen,
 * shows a confirmation dialog that clears bookmarks, cache or cookies, or flips a checkbox and
 * commits its preference. The ad view follows the activity's resume, pause and destroy calls, and
 * the database opened in onCreate is closed in onDestroy.
 */
package com.belnonex.indian.indianbrowser.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.utils.Utility;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView fontSize, orientation, clearHistory, clearBookmark, clearCache, clearCookies, setDefaultBrowser, txtPrivacyPolicy;
    public static RadioButton txtSmall, txtNormal, txtLarge;
    /**
     * These checkboxes are static, so they point at the views of the most recently created
     * instance.
     */
    public static CheckBox javascriptCheckBox, cookiesCheckBox, useragentCheckBox;
    /**
     * Opened in onCreate and closed in onDestroy. Being static, it is shared with any class that
     * reads it while the screen is alive.
     */
    public static RecordsDatabase recordsDatabase;
    /**
     * isJavaScriptEnabled and isDestopView are set to true when their checkbox is clicked and are
     * never reset here. They record that the setting was touched, not its value.
     */
    public static boolean isJavaScriptEnabled, isFontSize, isDestopView;
    ColorDrawable colorDrawable;
    private FrameLayout settingLayout;
    SharedPreferences sharedPreference;
    SharedPreferences.Editor editor;
    AdView adView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        sharedPreference = getSharedPreferences("MyPrefrance", MODE_PRIVATE);
        // The checkbox cases in onClick share one editor, and each commits right after its put.
        editor = sharedPreference.edit();
        SpannableString s = new SpannableString("Setting");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, s.length(), 0);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recordsDatabase = new RecordsDatabase(this);
        adView= findViewById(R.id.adViews);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        settingLayout = findViewById(R.id.settingLayout);
        colorDrawable = new ColorDrawable(getResources().getColor(R.color.light_yellow));
        if (sharedPreference.getBoolean("isReaderMode", false)) {
            settingLayout.setForeground(colorDrawable);
        }
        fontSize = findViewById(R.id.txtFontSize);
        orientation = findViewById(R.id.txtOrientation);
        clearHistory = findViewById(R.id.clearHistory);
        clearBookmark = findViewById(R.id.clearBookMark);
        clearCache = findViewById(R.id.clearCache);
        clearCookies = findViewById(R.id.clearCookies);
        setDefaultBrowser = findViewById(R.id.setDefaultBrowser);
        txtPrivacyPolicy = findViewById(R.id.privacypolicy);
        javascriptCheckBox = findViewById(R.id.checkboxJavascriptEnabled);
        cookiesCheckBox = findViewById(R.id.checkboxCookieEnabled);
        useragentCheckBox = findViewById(R.id.checkboxDesttopMode);
        // "isjavascript" and "isCookies" are stored inverted: true means turned off, so the box is
        // unchecked. A missing key reads as false, which shows the box checked.
        if (sharedPreference.getBoolean("isjavascript", false)) {
            javascriptCheckBox.setChecked(false);
        } else {
            javascriptCheckBox.setChecked(true);
        }
        if (sharedPreference.getBoolean("isCookies",false)){
            cookiesCheckBox.setChecked(false);
        }else{
            cookiesCheckBox.setChecked(true);
        }
        // Desktop mode is stored directly: true means checked, and a missing key leaves the box
        // unchecked.
        if (sharedPreference.getBoolean("isDesktopMode",false)){
            useragentCheckBox.setChecked(true);
        }else{
            useragentCheckBox.setChecked(false);
        }


        // The rows and checkboxes all share this activity as their click listener, and onClick
        // tells them apart by view id.
        fontSize.setOnClickListener(this);
        orientation.setOnClickListener(this);
        clearHistory.setOnClickListener(this);
        clearBookmark.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        clearCookies.setOnClickListener(this);
        javascriptCheckBox.setOnClickListener(this);
        cookiesCheckBox.setOnClickListener(this);
        useragentCheckBox.setOnClickListener(this);
        setDefaultBrowser.setOnClickListener(this);
        txtPrivacyPolicy.setOnClickListener(this);

        if (javascriptCheckBox.isChecked()) {
            javascriptCheckBox.setChecked(true);
        } else {
            javascriptCheckBox.setChecked(false);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The history row does not clear anything itself; it opens HistoryActivity.
            case R.id.clearHistory:
                Intent intent=new Intent(getApplicationContext(),HistoryActivity.class);
                startActivity(intent);
                break;

            case R.id.clearBookMark:
                final AlertDialog.Builder clearBookmarkBuilder = new AlertDialog.Builder(this);
                clearBookmarkBuilder.setTitle("Clear BookMark");
                clearBookmarkBuilder.setMessage("Are you sure want to clear Bookmark ?");
                clearBookmarkBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bookmark table is emptied only when OK is pressed. Cancel or
                        // dismissing the dialog leaves it untouched.
                        recordsDatabase.deleteTable("BOOKMARK");
                    }
                });
                clearBookmarkBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        clearBookmarkBuilder.setCancelable(true);
                    }
                });
                clearBookmarkBuilder.show();
                break;

            case R.id.clearCache:
                final AlertDialog.Builder clearCacheBuilder = new AlertDialog.Builder(this);
                clearCacheBuilder.setTitle("Clear Cache");
                clearCacheBuilder.setMessage("Are you sure want to clear Cache ?");
                clearCacheBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cache is cleared through Utility with this activity as the context,
                        // and only after OK is pressed.
                        Utility.clearCache(SettingActivity.this);

                    }
                });
                clearCacheBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        clearCacheBuilder.setCancelable(true);
                    }
                });

                clearCacheBuilder.show();
                break;

            case R.id.clearCookies:
                final AlertDialog.Builder clearCookiesBuilder = new AlertDialog.Builder(this);
                clearCookiesBuilder.setTitle("Clear Cookies");
                clearCookiesBuilder.setMessage("Are you sure want to clear your cookies ?");
                clearCookiesBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utility.clearCookies(SettingActivity.this);

                    }
                });
                clearCookiesBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        clearCookiesBuilder.setCancelable(true);
                    }
                });

                clearCookiesBuilder.show();
                break;

            // A CheckBox toggles itself before its click listener runs, so isChecked() already
            // gives the new state. The setChecked calls set the same value again. Checking the box
            // stores "isjavascript" false, to match the inverted read in onCreate.
            case R.id.checkboxJavascriptEnabled: {
                isJavaScriptEnabled = true;
                if (javascriptCheckBox.isChecked()) {
                    javascriptCheckBox.setChecked(true);
                    editor.putBoolean("isjavascript",false);
                } else {
                    javascriptCheckBox.setChecked(false);
                    editor.putBoolean("isjavascript",true);
                }
                editor.commit();
                break;
            }

            // Besides storing the inverted "isCookies" flag, this applies the choice at once to
            // the process-wide WebView CookieManager.
            case R.id.checkboxCookieEnabled: {
                if (cookiesCheckBox.isChecked()) {
                     cookiesCheckBox.setChecked(true);
                    CookieManager.getInstance().setAcceptCookie(true);
                    editor.putBoolean("isCookies",false);
                } else {
                    cookiesCheckBox.setChecked(false);
                    CookieManager.getInstance().setAcceptCookie(false);
                    editor.putBoolean("isCookies",true);
                }
                editor.commit();
                break;
            }
            // Desktop mode is stored uninverted: checked writes true.
            case R.id.checkboxDesttopMode: {
                isDestopView = true;
                if (useragentCheckBox.isChecked()) {
                    useragentCheckBox.setChecked(true);
                    editor.putBoolean("isDesktopMode",true);
                } else {
                    useragentCheckBox.setChecked(false);
                    editor.putBoolean("isDesktopMode",false);
                }
                editor.commit();
                break;
            }

            case R.id.setDefaultBrowser:
                // Above API 23 (M), that is from API 24 on, the system default-apps settings page
                // opens. Older versions instead try to view a web address, so that a browser
                // chooser appears. ActivityNotFoundException is caught when no app can handle it.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Intent viewIntent =
                            new Intent(
                                    android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    startActivity(viewIntent);
                    Toast.makeText(getApplicationContext(), "Select browser app for default browser", Toast.LENGTH_LONG).show();
                } else {
                    Intent browserIntent;
                    try {

                        browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://browser-home.example/"));
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException exc) {
                        Toast.makeText(SettingActivity.this, "No application can handle this request." + " Please install a browser", Toast.LENGTH_LONG).show();
                        exc.printStackTrace();
                    }
                    // This toast is shown even after the catch branch, so its message can follow
                    // the no-browser toast.
                    Toast.makeText(getApplicationContext(), "Select Always or Remember my choice for default browser", Toast.LENGTH_LONG).show();

                }
                break;

            case R.id.privacypolicy:
                Toast.makeText(this, "Privacy & Policy has been Clicked!!!!!", Toast.LENGTH_SHORT).show();
                break;


            // Opens the Accessbility screen, whose seek bar saves "webviewFontSize".
            case R.id.txtFontSize:
                final Intent intentSetting = new Intent(SettingActivity.this, Accessbility.class);
                startActivity(intentSetting);

                break;

            case R.id.txtOrientation:
                // The dialog has a title but no message. OK fixes the orientation and Cancel
                // leaves it free.
                final AlertDialog.Builder orientationBuilder = new AlertDialog.Builder(this);
                orientationBuilder.setTitle("Change App Orientation");
                orientationBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The orientation is locked to the one the configuration has now. The
                        // request affects only this activity.
                        int currentOrientation = getResources().getConfiguration().orientation;
                        // Any value other than portrait, including an undefined orientation, takes
                        // the landscape branch. For example, pressing OK while in landscape
                        // requests SCREEN_ORIENTATION_LANDSCAPE, and rotating the device then no
                        // longer turns this screen.
                        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                            SettingActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                        } else {
                            SettingActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                        }
                    }
                });
                orientationBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        orientationBuilder.setCancelable(true);
                    }
                });
                orientationBuilder.show();


                break;


            default:
                break;
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, and it acts like back. Every item returns true and counts
        // as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The ad view is paused in onPause and resumed here, following the activity's own
        // lifecycle.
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

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // After the ad view is destroyed, the database is closed. The static recordsDatabase then
        // refers to a closed database until onCreate runs again.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        recordsDatabase.close();
    }

}
