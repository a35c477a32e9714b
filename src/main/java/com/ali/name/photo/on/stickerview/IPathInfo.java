/*
 * Stores one drawn path with its color, stroke and eraser sizes.
 */
package com.ali.name.photo.on.stickerview;

import android.graphics.Path;

public class IPathInfo {
    public Path path;
    public int colorpath;
    public int strokesize, erasersize;
}
