/*
 * Shows the history list handed to the constructor in a vertical RecyclerView and adds the
 * R.menu.menu resource to the toolbar. Tapping an entry stores its URL and title in the
 * "MyPrefrance" preferences under historyUrl and historyTitle, sets HistoryActivity.isHistoryCall
 * and calls onBackPressed. It writes the same keys and flag as the bookmark fragment, so a
 * selection from either looks the same to whatever reads them.
 */
package com.belnonex.indian.indianbrowser.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.activity.HistoryActivity;
import com.belnonex.indian.indianbrowser.adapter.HistoryBookmarkRecyclerAdapter;
import com.belnonex.indian.indianbrowser.interfaces.ItemClickListener;
import com.belnonex.indian.indianbrowser.models.HistoryModel;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class HistoryFragment extends Fragment {

    private RecyclerView historyRecycler;
    private Context context;
    private ArrayList<HistoryModel> historyList;
    /**
     * Static, so other classes can reach it. It holds the history adapter, replaced on each
     * onCreateView.
     */
    public static HistoryBookmarkRecyclerAdapter historyAdapter;
    private SharedPreferences preferences;
    private SharedPreferences.Editor edit;

    /** For the system, when it rebuilds the screen: the list stays null. */
    public HistoryFragment() {
    }

    @SuppressLint("ValidFragment")
    public HistoryFragment(Context context, ArrayList<HistoryModel> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_fragment,container,false);
        historyRecycler = view.findViewById(R.id.historyRecycler);
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        // A null list, as after the no-argument constructor, leaves the view empty and
        // historyAdapter holding whatever it held before.
        if (historyList != null){
            historyAdapter = new HistoryBookmarkRecyclerAdapter(historyList, true);
            historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            historyRecycler.setAdapter(historyAdapter);

            // position is used as an index into historyList, so the adapter's rows have to follow
            // that list's order.
            historyAdapter.setClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HistoryActivity.isHistoryCall =true;
                    preferences = getActivity().getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE);
                    edit = preferences.edit();
                    edit.putString("historyUrl",historyList.get(position).getUrl());
                    edit.putString("historyTitle",historyList.get(position).getTitle());
                    // commit stores both values synchronously, before the back press leaves the
                    // screen.
                    edit.commit();
                    HistoryFragment.this.getActivity().onBackPressed();

                }
            });
        }

        return view;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu,menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

}
