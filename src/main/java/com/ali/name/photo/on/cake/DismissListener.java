/*
 * Callback interface whose single no-argument method signals a dismissal.
 */
package com.ali.name.photo.on.cake;

public interface DismissListener
{
    void onDismiss();
}
