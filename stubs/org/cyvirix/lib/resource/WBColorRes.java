// Small working replacement for org.cyvirix.lib's WBColorRes, which no registry here serves: only the members this app calls.
package org.cyvirix.lib.resource;

public class WBColorRes extends WBRes {
    private int colorID;
    private int colorValue;

    public void setColorID(int colorID) {
        this.colorID = colorID;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    /** The colour resource when an id was set, otherwise the raw value. */
    public int getColorValue() {
        if (colorID != 0 && getResources() != null) {
            return getResources().getColor(colorID);
        }
        return colorValue;
    }
}
