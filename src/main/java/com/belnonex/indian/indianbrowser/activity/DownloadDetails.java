package com.belnonex.indian.indianbrowser.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.fragments.FileManager;
import com.belnonex.indian.indianbrowser.fragments.GalleryFragment;
import com.belnonex.indian.indianbrowser.models.DownloadDataModel;

import java.util.ArrayList;

/**
 * The download manager: the category grid (FileManager) above the list of downloads with their
 * progress (GalleryFragment), both given the DOWNLOADINFO rows read when the screen opens.
 */
public class DownloadDetails extends AppCompatActivity {
    private RecordsDatabase recordsDatabase;
    private ArrayList<DownloadDataModel> downloadDataList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragments take their list in the constructor and cannot be rebuilt by the system,
        // so no saved state is restored; they are added fresh below.
        super.onCreate(null);
        SpannableString s = new SpannableString("Downloads");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, s.length(), 0);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout managerFrame = new FrameLayout(this);
        managerFrame.setId(View.generateViewId());
        FrameLayout galleryFrame = new FrameLayout(this);
        galleryFrame.setId(View.generateViewId());
        layout.addView(managerFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(galleryFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        recordsDatabase = new RecordsDatabase(this);
        downloadDataList = new ArrayList<>();
        Cursor cursor = recordsDatabase.getAllData(RecordsDatabase.TABLE_DOWNLOAD_INFO);
        if (cursor.moveToFirst()) {
            do {
                downloadDataList.add(new DownloadDataModel(cursor.getInt(cursor.getColumnIndex(RecordsDatabase.COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndex(RecordsDatabase.COLUMN_FILE_NAME)),
                        cursor.getString(cursor.getColumnIndex(RecordsDatabase.COLUMN_URL)),
                        cursor.getInt(cursor.getColumnIndex(RecordsDatabase.COLUMN_SIZE_TOTAL)),
                        cursor.getInt(cursor.getColumnIndex(RecordsDatabase.COLUMN_SIZE_DOWNLOADING))));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Both fragments share the one list, so a row cancelled in the list is gone for the grid
        // too, and progress broadcasts update it in place.
        getSupportFragmentManager().beginTransaction()
                .add(managerFrame.getId(), new FileManager(this, downloadDataList))
                .add(galleryFrame.getId(), new GalleryFragment(this, downloadDataList))
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
