/*
 * Adds item offsets to a RecyclerView grid so columns are separated by equal gaps, optionally with
 * the same gap on the outer edges and above the first row.
 */
package com.ali.name.photo.on.cake;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    public int spanCount, spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    // Splits the spacing evenly between the columns of the grid
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int childPosition = parent.getChildAdapterPosition(view);
        // spanCount must be nonzero. Example with spanCount 3 and spacing 30, using includeEdge:
        // the columns get left/right 30/10, 20/20 and 10/30, so each inner gap is 10+20=30 and
        // each outer edge is 30. Without includeEdge they get 0/20, 10/10 and 20/0.
        int columnPosition = childPosition % spanCount;

        if (includeEdge)
        {
            outRect.left = spacing - columnPosition * spacing / spanCount;
            outRect.right = (columnPosition + 1) * spacing / spanCount;
            if (childPosition < spanCount)
                outRect.top = spacing;
            outRect.bottom = spacing;
        }
        else
        {
            outRect.left = columnPosition * spacing / spanCount;
            outRect.right = spacing - (columnPosition + 1) * spacing / spanCount;
            if (childPosition >= spanCount)
                outRect.top = spacing;
        }
    }
}
