// Small replacement for org.cyvirix.lib's MoveGestureDetector, which no registry here serves. The app only declares a field of
// this type and feeds it events from a handler it never registers, never building one, so it needs nothing beyond onTouchEvent.
package org.cyvirix.lib.sticker.util;

import android.view.MotionEvent;

public class MoveGestureDetector {

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
