/*
 * Binds a list of PrivateNewsResult items to news cards in a RecyclerView. Each card shows a
 * title, a source and an image loaded through Glide. Tapping a card hands its name and URL to the
 * browser fragment held statically on MainActivity. The list is stored by reference and only read
 * here.
 */
package com.belnonex.indian.indianbrowser.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.models.PrivateNewsResult;

import java.util.ArrayList;

public class PrivateNewsAdapter extends RecyclerView.Adapter<PrivateNewsAdapter.NewsViewHolder> {

    /**
     * Used only as the argument to Glide.with when loading or clearing card images.
     */
    private Context context;
    private ArrayList<PrivateNewsResult> results;

    public PrivateNewsAdapter(Context context, ArrayList<PrivateNewsResult> results) {
        this.context = context;
        this.results = results;

    }

    @NonNull
    @Override
    public PrivateNewsAdapter.NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card itself.
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_pager_adapter, parent, false));
    }

        /**
         * A null name, source or image clears that view, so a recycled card shows nothing of the
         * item it was last bound to.
         */
        @Override
        public void onBindViewHolder(@NonNull final NewsViewHolder holder, int position) {
            /*TextView*/

            if (results.get(position).getName() != null) {
                holder.privateNewsTitle.setText(results.get(position).getName());
            } else {
                holder.privateNewsTitle.setText("");
            }

            if (results.get(position).getSource() != null) {
                holder.privateNewsSource.setText(results.get(position).getSource());
            } else {
                holder.privateNewsSource.setText("");
            }

            /*ImageView*/

            if (results.get(position).getImage() != null) {
                // Glide loads the image asynchronously into the view; the value from getImage is
                // passed straight to load.
                Glide.with(context).load(results.get(position).getImage()).into(holder.privateNewsImg);
            } else {
                // clear cancels any load still pending for this recycled view and empties it, so
                // an image from an earlier binding cannot arrive late.
                Glide.with(context).clear(holder.privateNewsImg);
            }

            // Read once per bind into a final local, so the anonymous listener keeps the item
            // bound at this position.
            final PrivateNewsResult newsResult = results.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the news page in the current tab's fragment.
                    MainActivity.browesrFrag.urlFilter(newsResult.getName(), newsResult.getUrl());
                }
            });

        }

        @Override
        public int getItemCount() {
            return results.size();
        }


        /**
         * Only caches the three views; the tap handler is attached to itemView in each
         * onBindViewHolder call.
         */
        public class NewsViewHolder extends RecyclerView.ViewHolder {
            TextView privateNewsTitle, privateNewsSource;
            ImageView privateNewsImg;

            public NewsViewHolder(View itemView) {
                super(itemView);
                privateNewsTitle = itemView.findViewById(R.id.privateNewsTitle);
                privateNewsSource = itemView.findViewById(R.id.privateNewsSource);
                privateNewsImg = itemView.findViewById(R.id.privateNewsImg);
            }
        }
    }
