/*
 * Adds nothing to EditText; the two-argument constructor is the one used when the view is inflated
 * from a layout.
 */
package com.belnonex.indian.indianbrowser.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The home page's search box (R.id.url).
 */
public class FocusEditText extends EditText {

    public FocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
