// Small working replacement for the support library's ViewCompat (support-v4), which colorpicker 1.0.2 calls and an AndroidX build can't have: only the member it calls.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
