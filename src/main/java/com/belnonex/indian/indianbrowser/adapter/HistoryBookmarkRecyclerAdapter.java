/*
 * Shows either history entries or bookmarks in one RecyclerView list, picked once at construction
 * by the isHistory flag. Each row shows a title and a URL. Its delete icon first removes the
 * record from the shared BrowserFragment.recordsDatabase and only then drops it from the in-memory
 * list. Taps and long presses on a row are passed out, with the adapter position, to listeners set
 * through setClickListener and setLongClickListener.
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

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.fragments.BrowserFragment;
import com.belnonex.indian.indianbrowser.interfaces.ItemClickListener;
import com.belnonex.indian.indianbrowser.interfaces.ItemLongClickListenr;
import com.belnonex.indian.indianbrowser.models.BookMarkModel;
import com.belnonex.indian.indianbrowser.models.HistoryModel;

import java.util.ArrayList;

public class HistoryBookmarkRecyclerAdapter extends RecyclerView.Adapter<HistoryBookmarkRecyclerAdapter.BookmarkViewHolder> {

    private ArrayList<HistoryModel> historyLists;
    private ArrayList<BookMarkModel> bookMarkLists;
    private ItemClickListener mItemClickListener;
    private ItemLongClickListenr itemLongClickListenr;
    /**
     * Selects which list onBindViewHolder and getItemCount read. The list not given to the
     * constructor stays null, so the flag must match the list supplied.
     */
    private boolean isHistory;
    private Context context;

    public HistoryBookmarkRecyclerAdapter(ArrayList<HistoryModel> historyLists, boolean isHistory) {
        this.historyLists = historyLists;
        this.isHistory = isHistory;
    }

    /**
     * Bookmark mode: isHistory is forced false so every read goes to bookMarkLists.
     */
    public HistoryBookmarkRecyclerAdapter(ArrayList<BookMarkModel> bookMarkLists) {
        this.bookMarkLists = bookMarkLists;
        this.isHistory = false;
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout's size params resolve against it.
        return new BookmarkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_bookmarks_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {

        if (isHistory) {

            holder.adapterTitle.setText(historyLists.get(position).getTitle());
            holder.adapterUrl.setText(historyLists.get(position).getUrl());

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteRow returns the number of affected rows. The item leaves the list and
                    // the whole list is redrawn only when at least one database row was deleted,
                    // so a delete that removes nothing leaves the screen unchanged.
                    if (BrowserFragment.recordsDatabase.deleteRow(historyLists.get(position).getId(),"HISTORY") > 0) {
                        historyLists.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });

        } else {

            holder.adapterTitle.setText(bookMarkLists.get(position).getTitle());
            holder.adapterUrl.setText(bookMarkLists.get(position).getUrl());

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as history, but with the "BOOKMARK" table passed to deleteRow.
                    if (BrowserFragment.recordsDatabase.deleteRow(bookMarkLists.get(position).getId(),"BOOKMARK") > 0) {
                        bookMarkLists.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Follows the same flag as onBindViewHolder, so the count always comes from the list being
        // bound.
        return isHistory ? historyLists.size() : bookMarkLists.size();
    }


    /**
     * Registers itself for taps and long presses on the whole row. The delete icon gets its own
     * listener in each onBindViewHolder call.
     */
    public class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView adapterTitle, adapterUrl;
        ImageView btnDelete;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            adapterTitle = itemView.findViewById(R.id.adapterTitle);
            adapterUrl = itemView.findViewById(R.id.adapterUrl);

            btnDelete = itemView.findViewById(R.id.btnDelete);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Listeners are optional; with none set, a tap does nothing.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListenr != null) {
                itemLongClickListenr.onItemLongClicked(getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set, so the row's
            // click listener does not also fire.
            return true;
        }
    }


    /**
     * Replaces any earlier listener; passing null turns tap forwarding off.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setLongClickListener(ItemLongClickListenr itemLongClickListener) {
        this.itemLongClickListenr = itemLongClickListener;
    }
}
