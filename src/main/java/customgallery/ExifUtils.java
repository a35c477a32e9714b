/*
 * Maps a file's EXIF orientation tag to 90, 180 or 270 degrees of rotation, and everything else to
 * 0.
 */
package customgallery;

import android.media.ExifInterface;

/**
 * Reads the rotation a photo's EXIF orientation asks for.
 */
public class ExifUtils {

    public static int getExifRotation(String path) {
        try {
            // A file without the tag reads as ORIENTATION_NORMAL and so yields 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal, undefined and the flipped or transposed orientations all give 0, so
                // mirroring is ignored.
                default:
                    return 0;
            }
        } catch (Exception e) {
            // An unreadable or absent file also yields 0 instead of an exception.
            return 0;
        }
    }
}
