/*
 * Stores one text overlay: color, text, font name, layout parameters and rotation.
 */
package com.ali.name.photo.on.stickerview;

import android.widget.FrameLayout;

public class ITextInfo {
    public int usercolor;
    public String usertext, userfont;
    public FrameLayout.LayoutParams params;
    public float paramsRotation = 0;
}
