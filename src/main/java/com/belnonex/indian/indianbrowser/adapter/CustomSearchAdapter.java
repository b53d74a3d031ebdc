/*
 * Shows each suggestion string as a row with a go icon. Tapping the icon writes a string into one
 * of two text fields of the BrowserFragment and places the cursor after the last character. The
 * field is chosen by whether the fragment's home layout is visible at that moment. The adapter
 * reads and writes the fragment's fields directly, so those fields must be set up before any row
 * is tapped.
 */
package com.belnonex.indian.indianbrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.fragments.BrowserFragment;

import java.util.ArrayList;

public class CustomSearchAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> suggestions;
    /**
     * Held so the click handlers can reach the fragment's layout, text fields and list.
     */
    private BrowserFragment browserFragment;

    public CustomSearchAdapter(Context context, BrowserFragment browserFragment, ArrayList<String> suggestions) {
        mContext = context;
        this.suggestions = suggestions;
        this.browserFragment = browserFragment;
    }

    @Override
    public int getCount() {
        return suggestions.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View listView = inflater.inflate(R.layout.custom_search_layout, null);

        TextView searchText = listView.findViewById(R.id.searchText);
        // The row shows suggestions at this position; a null entry throws here.
        searchText.setText(suggestions.get(position).toString());
        ImageView goImg = listView.findViewById(R.id.goImg);
        goImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time, not when the row is built, so the same row fills whichever
                // field is current.
                if (browserFragment.homeFragLayout.getVisibility() == View.VISIBLE) {
                    // The text comes from browserFragment.arrayList at the same position, not from
                    // suggestions, so both lists must keep the same order and length.
                    browserFragment.mFocusEditText.setText(browserFragment.arrayList.get(position).toString());
                    //setting cursor to the end of setText value
                    browserFragment.mFocusEditText.setSelection(browserFragment.mFocusEditText.getText().length());
                } else {
                    // Reached when the home layout is invisible or gone, so the search field gets
                    // the text instead.
                    browserFragment.searchViewText.setText(browserFragment.arrayList.get(position).toString());
                    //setting cursor to the end of setText value
                    browserFragment.searchViewText.setSelection(browserFragment.searchViewText.getText().length());
                }
            }
        });

        return listView;
    }

}
