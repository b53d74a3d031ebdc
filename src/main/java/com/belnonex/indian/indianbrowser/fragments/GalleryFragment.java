/*
 * Lists the downloads passed to the constructor and keeps their progress current while the view
 * exists. A broadcast receiver registered on the activity takes each "ReceiveDownloadedSize"
 * intent, finds the row whose model id equals the "position" extra, stores the new downloaded size
 * in that model and redraws only that row.
 */
package com.belnonex.indian.indianbrowser.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.adapter.DownloadFileAdapter;
import com.belnonex.indian.indianbrowser.models.DownloadDataModel;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class GalleryFragment extends Fragment {

    private RecyclerView downloadDataRecycler;
    private Context context;
    private DownloadFileAdapter adapter;
    private BroadcastReceiver broadcastReceiver;
    private ArrayList<DownloadDataModel> downloadDataList;


    public GalleryFragment(Context context, ArrayList<DownloadDataModel> downloadDataList) {
        this.downloadDataList = downloadDataList;
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_fragment,container,false);
        downloadDataRecycler = view.findViewById(R.id.downloadDataRecycler);
        // With an empty list no adapter is created; the receiver's loop then never runs, so it
        // never touches the null adapter.
        if (downloadDataList.size() >0){
            adapter = new DownloadFileAdapter(getActivity(),downloadDataList);
            downloadDataRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            downloadDataRecycler.setAdapter(adapter);
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras default to 0, so an intent without them updates the row whose id
                // is 0, if there is one.
                int currentSize = intent.getIntExtra("downloadedSize", 0);
                // The value is compared to the model id, not used as a list index: position 7 with
                // downloadedSize 2048 sets 2048 on the model with id 7 wherever it sits in the
                // list.
                int id = intent.getIntExtra("position", 0);
                for (int j = 0; j < downloadDataList.size(); j++) {
                    if (downloadDataList.get(j).getId() == id){
                        downloadDataList.get(j).setDownloadingSize(currentSize);
                        adapter.notifyItemChanged(j);
                        // Stops at the first match, so one broadcast changes at most one row.
                        break;
                    }
                }
            }
        };
        // Registered once per onCreateView on the action "ReceiveDownloadedSize" and removed in
        // onDestroyView. The two calls must stay paired to avoid leaking the receiver.
        getActivity().registerReceiver(broadcastReceiver,new IntentFilter("ReceiveDownloadedSize"));


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(broadcastReceiver);
    }
}
