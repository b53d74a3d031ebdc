/*
 * Feeds a grid of text-only cells, one per entry of titleArray. Each cell reuses the menu grid
 * layout with its icon hidden.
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

public class NewsGridAdapter extends BaseAdapter {

    private Context context;
    String[] titleArray;
    String[] urlArray;

    public NewsGridAdapter(Context context, String[] titleArray, String[] urlArray) {
        this.context = context;
        this.titleArray = titleArray;
        this.urlArray = urlArray;
    }

    public int getCount() {
        // The cell count comes from titleArray alone.
        return titleArray.length;
    }

    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so callers look up a cell's data by position
        // in the arrays.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call rather than reusing convertView. The null parent
        // means the layout's root params are not applied.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_menu_gridview, null);
        TextView name = view.findViewById(R.id.menu_name);
        ImageView logo = view.findViewById(R.id.menu_icon);
        logo.setVisibility(View.GONE);
        name.setText(titleArray[position]);
        return view;
    }
}
