/*
 * Shows five switches for the top news, top apps, top videos, top games and shopping sections, and
 * keeps each one's on/off state in the "MyPrefrance" preferences. onCreate reads the five stored
 * flags, tints the layout in reader mode and sets the switches. Only then does it attach the
 * listeners, so restoring writes nothing back. After that, each toggle commits its own key at once
 * through one shared editor.
 */
package com.belnonex.indian.indianbrowser.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.belnonex.indian.indianbrowser.R;

public class CardViewHiddenPage extends AppCompatActivity {
    private Switch topNewsSwitch,topAppsSwitch,topVideosSwitch,shoppingSwitch,topGamesSwitch;
    /**
     * These are a snapshot read once in onCreate and are not updated on toggle. The switches
     * themselves hold the current state.
     */
    private boolean isTopNewsChecked,isTopAppsChecked,isTopVideoChecked,isTopGamesChecked,isShoppingChecked;
    private FrameLayout hidddenFrameLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidecardview_layout);
        sharedPreferences=getSharedPreferences("MyPrefrance",MODE_PRIVATE);
        // One editor is created up front and used by all five listeners. Each put is followed by
        // commit, so every toggle is written straight away.
        editor=sharedPreferences.edit();
        SpannableString s = new SpannableString("Hide Layout");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, s.length(), 0);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing key reads as false, so on a first run every switch starts off.
        isTopNewsChecked=sharedPreferences.getBoolean("isTopNewsChecked",false);
        isTopAppsChecked=sharedPreferences.getBoolean("isTopAppsChecked",false);
        isTopVideoChecked=sharedPreferences.getBoolean("isTopVideoChecked",false);
        // The games key is "isGamesChecked", not "isTopGamesChecked". The games listener writes
        // the same key, and reads and writes must use one key for the switch to remember its
        // state.
        isTopGamesChecked=sharedPreferences.getBoolean("isGamesChecked",false);
        isShoppingChecked=sharedPreferences.getBoolean("isShoppingChecked",false);
        hidddenFrameLayout= findViewById(R.id.hidddenFrameLayout);
        topAppsSwitch= findViewById(R.id.topAppsSwitch);
        topNewsSwitch= findViewById(R.id.topNewsSwitch);
        topVideosSwitch= findViewById(R.id.topVideosSwitch);
        shoppingSwitch= findViewById(R.id.shoppingSwitch);
        topGamesSwitch= findViewById(R.id.topGamesSwitch);
        if (sharedPreferences.getBoolean("isReaderMode",false)){
            hidddenFrameLayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
        }
        // Each switch is set to its stored flag before any listener exists. Setting a listener
        // first would make this restore commit the same values again.
        if (isTopNewsChecked){
            topNewsSwitch.setChecked(true);
        }else{
            topNewsSwitch.setChecked(false);
        }
        if (isTopAppsChecked){
            topAppsSwitch.setChecked(true);
        }else{
            topAppsSwitch.setChecked(false);
        }
        if (isTopVideoChecked){
            topVideosSwitch.setChecked(true);
        }else{
            topVideosSwitch.setChecked(false);
        }
        if (isTopGamesChecked){
            topGamesSwitch.setChecked(true);
        }else{
            topGamesSwitch.setChecked(false);
        }
        if (isShoppingChecked){
            shoppingSwitch.setChecked(true);
        }else{
            shoppingSwitch.setChecked(false);
        }

        // Each listener stores the new checked state under the same key its switch was restored
        // from.
        topNewsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               editor.putBoolean("isTopNewsChecked",isChecked);
               editor.commit();
            }
        });

        topAppsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("isTopAppsChecked",isChecked);
                editor.commit();
            }
        });
        topVideosSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("isTopVideoChecked",isChecked);
                editor.commit();
            }
        });
        topGamesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("isGamesChecked",isChecked);
                editor.commit();
            }
        });

        shoppingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("isShoppingChecked",isChecked);
                editor.commit();
            }
        });
    }
    /**
     * Only the up arrow is handled, and it acts like back. True is returned for every item, so the
     * selection is consumed no matter which item it was.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
