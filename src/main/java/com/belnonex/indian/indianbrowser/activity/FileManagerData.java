/*
 * Shows a list of DownloadDataModel items that the launching intent passes as the parcelable array
 * list extra "fileLists". It displays them in a vertical RecyclerView through DownloadFileAdapter.
 */
package com.belnonex.indian.indianbrowser.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.adapter.DownloadFileAdapter;
import com.belnonex.indian.indianbrowser.models.DownloadDataModel;

import java.util.ArrayList;

public class FileManagerData extends AppCompatActivity {
    private RecyclerView managerDataRecyclerView;
    private DownloadFileAdapter adapter;
    private ArrayList<DownloadDataModel> dataList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_data_activity);
        managerDataRecyclerView= findViewById(R.id.managerDataRecyclerView);
        // getParcelableArrayListExtra returns null when the extra is absent, so callers must
        // always put "fileLists" into the intent.
        dataList=getIntent().getParcelableArrayListExtra("fileLists");

        // For an empty list no adapter or layout manager is attached, and the RecyclerView shows
        // nothing.
        if (dataList.size()>0){
            adapter=new DownloadFileAdapter(this,dataList);
            managerDataRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            managerDataRecyclerView.setAdapter(adapter);
        }
    }
}
