/*
 * Lists browsing history rows, each showing the title and URL of the HistoryModel at that
 * position.
 */
package com.belnonex.indian.indianbrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.models.HistoryModel;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    List<HistoryModel> historyLists;
    RecordsDatabase recordsDatabase;
    Context context;


    /**
     * The list is held by reference, so getCount and getView read whatever the caller's list holds
     * at the time.
     */
    public HistoryAdapter(Context context, List<HistoryModel> historyModels) {
        historyLists = historyModels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return historyLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new RecordsDatabase is created on every call and replaces the one kept in the field.
        recordsDatabase = new RecordsDatabase(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No view reuse here: each row is inflated fresh and convertView is ignored.
        final View listView = inflater.inflate(R.layout.custom_history_list, null);

        TextView textUrl = listView.findViewById(R.id.texturl);
        TextView textTitle = listView.findViewById(R.id.textTitle);
        textTitle.setText(historyLists.get(position).getTitle());
        // A null title or URL leaves that TextView empty.
        textUrl.setText(historyLists.get(position).getUrl());

        return listView;
    }
}
