package com.ali.name.photo.on.cake;

import android.content.Context;
import android.util.AttributeSet;

import org.cyvirix.lib.resource.widget.WBHorizontalListView;

/**
 * The editors' horizontal strip of effects and swatches: the adapter's views side by side,
 * scrolled with a drag, a tap going to the item click listener.
 */
public class HorizontalListView extends WBHorizontalListView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
