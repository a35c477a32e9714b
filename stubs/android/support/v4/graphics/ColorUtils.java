// Small working replacement for the support library's ColorUtils (support-v4), which colorpicker 1.0.2 calls and an AndroidX build can't have: only the member it calls.
package android.support.v4.graphics;

public final class ColorUtils {

    public static double calculateLuminance(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }
}
