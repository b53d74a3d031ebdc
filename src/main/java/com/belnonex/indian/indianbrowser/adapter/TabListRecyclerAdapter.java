/*
 * Lists open browser tabs as rows that show the tab's title and URL, or a fixed placeholder when
 * either is missing, empty or "about:blank". Deleting a row removes its TAB record from a
 * RecordsDatabase. It then removes the entry from this list and from the static tab bar
 * MainActivity.myBar at the same index, so the two must stay in the same order. After a delete it
 * refreshes the tab count on MainActivity and sets the navigation buttons when no tab is left; if
 * tabs remain, it switches to the tab the bar marks as selected.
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
import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.interfaces.ItemClickListener;
import com.belnonex.indian.indianbrowser.models.TabsModel;

import java.util.ArrayList;

public class TabListRecyclerAdapter extends RecyclerView.Adapter<TabListRecyclerAdapter.TabListViewHolder> {

    Context context;
    ArrayList<TabsModel> tabsArrayList;
    /**
     * Assigned on each delete click; null until the first one.
     */
    RecordsDatabase recordsDatabase;
    MainActivity mainActivity;
    /**
     * Scratch fields overwritten by every bind, so their values mean something only inside the
     * current onBindViewHolder call.
     */
    String tabTitle, tabUrl;
    private ItemClickListener mItemClickListener;

    /**
     * The context is kept for opening the database on delete, and mainActivity for updating its
     * tab count and navigation views.
     */
    public TabListRecyclerAdapter(Context applicationContext, MainActivity mainActivity, ArrayList<TabsModel> tabsArrayList) {
        this.tabsArrayList = tabsArrayList;
        this.context = applicationContext;
        this.mainActivity = mainActivity;
    }

    @NonNull
    @Override
    public TabListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_tab_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(TabListViewHolder holder, int position) {

        tabTitle = tabsArrayList.get(position).getTitle();
        tabUrl = tabsArrayList.get(position).getUrl();

        // Both values must be non-null, non-empty and not "about:blank". For example, title "News"
        // with URL "about:blank" fails the check and shows the placeholder.
        if ((tabTitle != null && !tabTitle.equals("") && !tabTitle.equals("about:blank")) && (tabUrl != null && !tabUrl.equals("")) && !tabUrl.equals("about:blank")) {
            holder.defaultText.setVisibility(View.GONE);
            holder.tabTitleTxt.setVisibility(View.VISIBLE);
            holder.tabUrlTxt.setVisibility(View.VISIBLE);
            holder.tabTitleTxt.setText(tabTitle);
            holder.tabUrlTxt.setText(tabUrl);
        } else {
            // defaultText is made visible only in this branch, and the title and URL views are
            // hidden, so a recycled row does not keep the previous tab's text.
            holder.defaultText.setVisibility(View.VISIBLE);
            holder.defaultText.setText("Indian Browser");
            holder.tabTitleTxt.setVisibility(View.GONE);
            holder.tabUrlTxt.setVisibility(View.GONE);
        }

        holder.deletetab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new RecordsDatabase is opened on each click using the context given to the
                // constructor, and closed when the click is done.
                recordsDatabase = new RecordsDatabase(context);
                // deleteRow returns the number of affected rows. The list, the tab bar and
                // MainActivity's views change only when it is above zero.
                if (recordsDatabase.deleteRow(tabsArrayList.get(position).getId(), "TAB") > 0) {

                    tabsArrayList.remove(position);
                    // The same position is used for the list and the bar, which relies on the two
                    // holding tabs at matching indices.
                    MainActivity.myBar.removeTabAt(position);
                    notifyDataSetChanged();
                    // Called after the removal so the shown count reflects the new size.
                    mainActivity.getTabCountText();

                    // Deleting the last tab brings the size to 0, which swaps back, forward and
                    // home to their off views.
                    if (tabsArrayList.size() == 0) {
                        mainActivity.goBackOn.setVisibility(View.GONE);
                        mainActivity.goBackOff.setVisibility(View.VISIBLE);
                        mainActivity.goForwardOn.setVisibility(View.GONE);
                        mainActivity.goForwardOff.setVisibility(View.VISIBLE);
                        mainActivity.homeOn.setVisibility(View.GONE);
                        mainActivity.homeOff.setVisibility(View.VISIBLE);
                    }
                    // If tabs remain, the tab the bar now marks as selected is loaded through
                    // onGetPrefTab. The next >= 0 check skips a negative position.
                    if (MainActivity.myBar.getTabCount() >= 1) {
                        int next = MainActivity.myBar.getSelectedTab().getPosition();
                        if (next >= 0) {
                            mainActivity.onGetPrefTab(next);
                        }
                    }

                }
                // Runs whether or not the delete removed a row.
                recordsDatabase.close();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabsArrayList.size();
    }

    /**
     * Only the row tap is wired here; the delete icon gets its listener in each onBindViewHolder
     * call.
     */
    public class TabListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView defaultText, tabTitleTxt, tabUrlTxt;
        ImageView deletetab;

        public TabListViewHolder(@NonNull View itemView) {
            super(itemView);

            defaultText = itemView.findViewById(R.id.defaultText);
            tabTitleTxt = itemView.findViewById(R.id.tabTitle);
            tabUrlTxt = itemView.findViewById(R.id.tabUrl);

            deletetab = itemView.findViewById(R.id.deleteTab);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // v is the row itself, since the listener is set on itemView. The position is read
                // at tap time.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }
    }


    /**
     * Replaces any earlier listener; with null, row taps do nothing.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
