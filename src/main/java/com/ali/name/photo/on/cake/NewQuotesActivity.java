/*
 * Declares an empty class in this package with no fields or methods.
 */
package com.ali.name.photo.on.cake;

public class NewQuotesActivity {
}
