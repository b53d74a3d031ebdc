package com.belnonex.indian.indianbrowser.interfaces;

import android.view.View;

/**
 * A tap on a recycler row: the row's view and its adapter position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
