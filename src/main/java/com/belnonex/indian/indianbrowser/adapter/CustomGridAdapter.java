/*
 * Feeds a menu grid with one cell per item, each an icon over a name, in one of two modes fixed at
 * construction. In app-menu mode the names and image sources come from HomeMainGridResults
 * objects, and Glide fetches each image. Otherwise the names and drawable resource ids come from
 * two parallel lists. getCount and getView branch on the same flag, so only the lists passed to
 * the constructor that ran are ever read.
 */
package com.belnonex.indian.indianbrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.models.HomeMainGridResults;

import java.util.ArrayList;

public class CustomGridAdapter extends BaseAdapter {

    private ArrayList<String> menuNameLists;
    private ArrayList<Integer> menuIconLists;
    Context context;
    private ArrayList<HomeMainGridResults> appMenusLists;
    /**
     * Fixed by the constructor. True reads appMenusLists, false reads the two parallel lists, and
     * the lists of the other mode stay null.
     */
    boolean isAppMenu;

    public CustomGridAdapter(Context context, boolean isAppMenu, ArrayList<HomeMainGridResults> appMenusLists) {
        this.isAppMenu = isAppMenu;
        this.context = context;
        this.appMenusLists = appMenusLists;

    }

    public CustomGridAdapter(Context context, boolean isAppMenu, ArrayList<String> menuNameLists, ArrayList<Integer> menuIconLists) {
        this.menuNameLists = menuNameLists;
        this.menuIconLists = menuIconLists;
        this.context = context;
        this.isAppMenu = isAppMenu;

    }

    @Override
    public int getCount() {
        // In list mode the count is taken from the icon list, so the name list must be at least as
        // long.
        return isAppMenu ? appMenusLists.size() : menuIconLists.size();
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

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every call inflates a new cell.
        final View listView = inflater.inflate(R.layout.custom_menu_gridview, null);

        ImageView menuIcon = listView.findViewById(R.id.menu_icon);
        TextView menuName = listView.findViewById(R.id.menu_name);
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        if (isAppMenu) {
            menuName.setText(appMenusLists.get(position).getName());
            Glide.with(context)
                    .load(appMenusLists.get(position).getImage())
                    .apply(options)
                    .into(menuIcon);
        } else {
            menuName.setText(menuNameLists.get(position));
            // The same position indexes both lists, pairing name i with icon i.
            menuIcon.setImageResource(menuIconLists.get(position));

        }

        return listView;
    }
}
