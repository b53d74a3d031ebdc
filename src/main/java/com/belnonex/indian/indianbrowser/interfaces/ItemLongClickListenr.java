package com.belnonex.indian.indianbrowser.interfaces;

/**
 * A long press on a recycler row, given its adapter position.
 */
public interface ItemLongClickListenr {
    void onItemLongClicked(int position);
}
