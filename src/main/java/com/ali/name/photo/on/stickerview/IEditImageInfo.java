/*
 * Holds an image's edit state: its matrix, drawn paths, text overlays, and brightness, contrast
 * and saturation values.
 */
package com.ali.name.photo.on.stickerview;

import android.graphics.Matrix;

import java.util.ArrayList;

public class IEditImageInfo {
    public Matrix matrix = null;
    public ArrayList<IPathInfo> patharr;
    public int brightness = 0, contrast = 0, saturation = 256;
    public ArrayList<ITextInfo> textarr = null;
}
