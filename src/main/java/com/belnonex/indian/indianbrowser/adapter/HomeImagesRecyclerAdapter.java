/*
 * Binds a list of AVSResults to image views built in code: onCreateViewHolder makes a fixed-size
 * ImageView, and onBindViewHolder loads the entry's image with Glide and sets a click that passes
 * the entry's name and url to the fragment's urlFilter. The adapter keeps the list object it was
 * given and reads it on every bind and count.
 */
package com.belnonex.indian.indianbrowser.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belnonex.indian.indianbrowser.fragments.BrowserFragment;
import com.belnonex.indian.indianbrowser.models.AVSResults;

import java.util.ArrayList;

/**
 * Shows the "Banner" entries of a home section in a horizontal recycler, one image each. A tap
 * opens that banner's page in the fragment.
 */
public class HomeImagesRecyclerAdapter extends RecyclerView.Adapter<HomeImagesRecyclerAdapter.BannerViewHolder> {

    private Context context;
    private ArrayList<AVSResults> bannerLists;
    private BrowserFragment browserFragment;

    public HomeImagesRecyclerAdapter(Context context, ArrayList<AVSResults> bannerLists, BrowserFragment browserFragment) {
        this.context = context;
        this.bannerLists = bannerLists;
        this.browserFragment = browserFragment;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The banner view is made in code: a fixed-height image, 300 x 150 dp.
        float density = context.getResources().getDisplayMetrics().density;
        ImageView imageView = new ImageView(context);
        // Sizes are scaled from dp to pixels: at density 2.0 the view is 600 x 300 px with 8 px
        // side margins, and the int casts drop any fraction.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (300 * density), (int) (150 * density));
        params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // Final so the click listener below can capture it; each bind sets a new listener, so a
        // recycled view opens the banner it now shows.
        final AVSResults banner = bannerLists.get(position);
        RequestOptions options = new RequestOptions();
        // AUTOMATIC leaves Glide to choose what it caches on disk for this source.
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .load(banner.getImage())
                .apply(options)
                .into(holder.bannerImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browserFragment.urlFilter(banner.getName(), banner.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return bannerLists.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImg;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The item view is the ImageView itself, so this cast holds for every view made by
            // onCreateViewHolder.
            bannerImg = (ImageView) itemView;
        }
    }
}
