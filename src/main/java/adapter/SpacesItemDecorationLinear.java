package adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecorationLinear extends RecyclerView.ItemDecoration {
    private final int space;
    private final int horizontal;

    public SpacesItemDecorationLinear(int space, int horizontal) {
        this.space = space;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (horizontal == 1) {
            outRect.set(space, 0, space, 0);
        } else {
            outRect.set(0, space, 0, space);
        }
    }
}
