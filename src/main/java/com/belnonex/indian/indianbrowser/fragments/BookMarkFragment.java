/*
 * Shows the bookmark list handed to the constructor in a vertical RecyclerView and adds the
 * bookmark menu to the toolbar. Tapping a row saves its URL and title to the "MyPrefrance"
 * preferences, raises HistoryActivity.isHistoryCall and backs out of the screen, leaving those
 * values for code outside this fragment to read.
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
import com.belnonex.indian.indianbrowser.models.BookMarkModel;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class BookMarkFragment extends Fragment {

    private RecyclerView bookmarkRecycler;
    private Context context;
    /**
     * Static so other classes can reach it; each onCreateView with a list replaces it, and when
     * the list is null it keeps the previous adapter.
     */
    public static HistoryBookmarkRecyclerAdapter bookmarkAdapter;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private ArrayList<BookMarkModel> bookMarkLists;


    /** For the system, when it rebuilds the screen: the list stays null. */
    public BookMarkFragment() {
    }

    @SuppressLint("ValidFragment")
    public BookMarkFragment( Context context,ArrayList<BookMarkModel> bookMarkLists) {
        this.context = context;
        this.bookMarkLists = bookMarkLists;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmark_fragment,container,false);
        bookmarkRecycler = view.findViewById(R.id.bookmarkRecycler);
        // Without this call the system would not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        // When the system rebuilds the fragment through the empty constructor the list is null,
        // and the view is returned with no adapter or click handling.
        if (bookMarkLists != null){
            bookmarkAdapter = new HistoryBookmarkRecyclerAdapter(bookMarkLists);
            bookmarkRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            bookmarkRecycler.setAdapter(bookmarkAdapter);

            // position indexes bookMarkLists directly, so the adapter has to show that same list
            // in the same order.
            bookmarkAdapter.setClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HistoryActivity.isHistoryCall = true;
                    pref = getActivity().getSharedPreferences("MyPrefrance",Context.MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putString("historyUrl",bookMarkLists.get(position).getUrl());
                    editor.putString("historyTitle",bookMarkLists.get(position).getTitle());
                    // commit writes synchronously, so both values are stored before onBackPressed
                    // closes the screen.
                    editor.commit();
                    BookMarkFragment.this.getActivity().onBackPressed();
                }
            });
        }

        return view;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bookmark_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

}
