package com.belnonex.indian.indianbrowser.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.fragments.BookMarkFragment;
import com.belnonex.indian.indianbrowser.fragments.HistoryFragment;
import com.belnonex.indian.indianbrowser.models.BookMarkModel;
import com.belnonex.indian.indianbrowser.models.HistoryModel;

import java.util.ArrayList;

/**
 * History and bookmark list screen. The extra "value" picks the list: 2 shows the BOOKMARK rows,
 * 1 or no extra the HISTORY rows. A picked row sets isHistoryCall and stores "historyUrl" and
 * "historyTitle", and MainActivity.onResume loads it in the current tab.
 */
public class HistoryActivity extends AppCompatActivity {
    /**
     * Set by HistoryFragment and BookMarkFragment when a row is picked; MainActivity.onResume
     * reads it and sets it back to false.
     */
    public static boolean isHistoryCall = false;
    private FrameLayout historyLayout;
    SharedPreferences sharedPreferences;
    RecordsDatabase recordsDatabase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyLayout = new FrameLayout(this);
        historyLayout.setId(View.generateViewId());
        setContentView(historyLayout);
        sharedPreferences = getSharedPreferences("MyPrefrance", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("isReaderMode", false)) {
            historyLayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
        }
        boolean isBookmark = getIntent().getIntExtra("value", 1) == 2;
        SpannableString s = new SpannableString(isBookmark ? "Bookmark" : "History");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, s.length(), 0);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recordsDatabase = new RecordsDatabase(this);

        // The fragments take their list in the constructor and keep the same list object, so a
        // row their adapter deletes also leaves this list.
        Fragment fragment;
        Cursor cursor = recordsDatabase.getAllData(isBookmark ? "BOOKMARK" : "HISTORY");
        if (isBookmark) {
            ArrayList<BookMarkModel> bookMarkLists = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    bookMarkLists.add(new BookMarkModel(cursor.getString(cursor.getColumnIndex("TITLE")),
                            cursor.getString(cursor.getColumnIndex("URL")),
                            cursor.getInt(cursor.getColumnIndex("id"))));
                } while (cursor.moveToNext());
            }
            fragment = new BookMarkFragment(this, bookMarkLists);
        } else {
            ArrayList<HistoryModel> historyLists = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    historyLists.add(new HistoryModel(cursor.getString(cursor.getColumnIndex("TITLE")),
                            cursor.getString(cursor.getColumnIndex("URL")),
                            cursor.getInt(cursor.getColumnIndex("id"))));
                } while (cursor.moveToNext());
            }
            fragment = new HistoryFragment(this, historyLists);
        }
        cursor.close();
        getSupportFragmentManager().beginTransaction().replace(historyLayout.getId(), fragment).commit();
    }

    /**
     * The up arrow behaves like back. True is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
