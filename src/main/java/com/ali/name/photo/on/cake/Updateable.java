/*
 * Declares one no-argument callback, update, for implementing classes to provide.
 */
package com.ali.name.photo.on.cake;

public interface Updateable {
    void update();
}
