// Small working replacement for org.cyvirix.lib's ScreenInfoUtil, which no registry here serves: only the member this app calls.
package org.cyvirix.lib.sysutillib;

import android.content.Context;

public class ScreenInfoUtil {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
