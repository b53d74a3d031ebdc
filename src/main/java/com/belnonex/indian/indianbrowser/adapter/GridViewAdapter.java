/*
 * Supplies image-and-name grid cells from one of three model lists, picked by the constructor that
 * ran. The main grid uses HomeMainGridResults, audio or video uses AVSResults, and games or tools
 * use ToolsResults. getCount and getView test isMainGrid first, then isType, and otherwise fall
 * back to the tools list, so the flags must match the list that was passed. Glide loads each
 * cell's image at a pixel size chosen from the screen density. For video lists, that same sizing
 * step also resizes the icon view itself.
 */
package com.belnonex.indian.indianbrowser.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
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
import com.belnonex.indian.indianbrowser.models.AVSResults;
import com.belnonex.indian.indianbrowser.models.HomeMainGridResults;
import com.belnonex.indian.indianbrowser.models.ToolsResults;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    //for games/tools data
    private ArrayList<ToolsResults> topGamesLists;
    //for main grid data
    private ArrayList<HomeMainGridResults> homeGridMainList;
    //for audio/video grid data
    private ArrayList<AVSResults> gridViewDataLists;

    private TextView menuName;
    private ImageView menuIcon;
    /**
     * Selects the audio/video list when isMainGrid is false.
     */
    private boolean isType;
    private boolean isMainGrid;
    private int screenDensity;
    /**
     * Set only by the audio/video constructor. When true, the density step also fixes the icon's
     * width and height.
     */
    private boolean isVideo;

    //constructor for main grid
    public GridViewAdapter(Context context, ArrayList<HomeMainGridResults> homeGridMains, boolean isMainGrid) {
        this.context = context;
        this.homeGridMainList = homeGridMains;
        this.isMainGrid=isMainGrid;

    }
    //constructor for games/tools; the int parameter is unused
    public GridViewAdapter(Context context, ArrayList<ToolsResults> topGames, boolean isType, boolean isMainGrid, int demo) {

        this.topGamesLists = topGames;
        this.context = context;
        this.isType = isType;
        this.isMainGrid=isMainGrid;

    }
    //constructor for audio/video grid data
    public GridViewAdapter(Context context, ArrayList<AVSResults> gridViewData, boolean isType,boolean isVideo, boolean isMainGrid) {

        this.gridViewDataLists = gridViewData;
        this.context = context;
        this.isType = isType;
        this.isVideo=isVideo;
        this.isMainGrid=isMainGrid;
    }

    @Override
    public int getCount() {
        // Uses the same test order as getView, so the count and the list read for a cell always
        // agree.
        if (isMainGrid) {
            return homeGridMainList.size();
        } else if (isType) {
            return gridViewDataLists.size();
        } else {
            return topGamesLists.size();
        }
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
        final View listView = inflater.inflate(R.layout.custom_menu_gridview, null);

        // menuIcon is a field so that getDeviceMaxSideSizeByDensity can resize it; it must be
        // assigned before that method is called a few lines down.
        menuIcon = listView.findViewById(R.id.menu_icon);
        menuName = listView.findViewById(R.id.menu_name);

        // densityDpi is the bucket value, such as 240 for DENSITY_HIGH, that the switch below
        // matches.
        screenDensity = context.getResources().getDisplayMetrics().densityDpi;
        RequestOptions options = new RequestOptions();
        // The method runs twice, once for width and once for height. With the same density both
        // calls return the same size, for example 48 by 48 on a high-density screen.
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).override(getDeviceMaxSideSizeByDensity(screenDensity),getDeviceMaxSideSizeByDensity(screenDensity));

        if (isMainGrid) {
            menuName.setText(homeGridMainList.get(position).getName());

            Glide.with(context)
                    .load(homeGridMainList.get(position).getImage())
                    .apply(options)
                    .into(menuIcon);

        } else if (isType) {
            menuName.setText(gridViewDataLists.get(position).getName());

            Glide.with(context)
                    .load(gridViewDataLists.get(position).getImage())
                    .apply(options)
                    .into(menuIcon);

        } else {
            menuName.setText(topGamesLists.get(position).getName());

            Glide.with(context)
                    .load(topGamesLists.get(position).getImage())
                    .apply(options)
                    .into(menuIcon);

        }

        return listView;
    }

    // Returns the image override size for the density; video icons also get a fixed size
    public int getDeviceMaxSideSizeByDensity(int screenDensity) {
        // This starting value is kept only by a low-density video list, since that branch never
        // assigns the size.
        int maxSideSize = 32;
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_HIGH:
                if (isVideo){
                    // These layout sizes are raw pixels, not scaled by density; here the icon is
                    // 100 wide by 75 high.
                    menuIcon.getLayoutParams().height=75;
                    menuIcon.getLayoutParams().width=100;
                    maxSideSize=48;
                }else {
                    maxSideSize=48;
                }
                break;
            case DisplayMetrics.DENSITY_LOW:
                if (isVideo){
                    menuIcon.getLayoutParams().height=30;
                    menuIcon.getLayoutParams().width=50;
                }else {
                    maxSideSize=32;
                }
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                if (isVideo){
                    menuIcon.getLayoutParams().height=50;
                    menuIcon.getLayoutParams().width=75;
                }else {
                    maxSideSize=36;
                }

                // Overrides the branch above, so medium density always gives 36; a video list
                // there also gets a 75 by 50 icon.
                maxSideSize= 36 ;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                if (isVideo){
                    menuIcon.getLayoutParams().height=100;
                    menuIcon.getLayoutParams().width=150;
                     maxSideSize=72;
                }else {
                    maxSideSize=72;
                }

                // Again 72, the same value both branches already set.
                maxSideSize = 72;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                if (isVideo){
                    menuIcon.getLayoutParams().height=150;
                    menuIcon.getLayoutParams().width=200;
                    maxSideSize=96;
                }else {
                    maxSideSize=96;
                }
                break;
            // Any density not listed, such as 420 or 640 dpi, gives 108, and a video list gets a
            // 250 by 175 icon.
            default:
                if (isVideo){
                    menuIcon.getLayoutParams().height=175;
                    menuIcon.getLayoutParams().width=250;
                }

                maxSideSize = 108;
        }
        return maxSideSize;
    }
}
