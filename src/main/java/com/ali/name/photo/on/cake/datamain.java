/*
 * Groups stateless static helpers that build strings by concatenation or with StringBuilder, do
 * small int and float arithmetic, and log a message with a fragment at verbose level. Each result
 * depends only on the arguments, apart from appendBoth, which also changes the builder it is
 * given.
 */
package com.ali.name.photo.on.cake;

import android.util.Log;

import androidx.fragment.app.Fragment;

public class datamain {
    public static int mulDivAdd(int value, int multiplier, int divisor, int offset) {
        // Multiplication runs before the integer division, so truncation happens once:
        // mulDivAdd(7, 3, 2, 1) gives 21 / 2 + 1 = 11. A divisor of 0 throws ArithmeticException,
        // and a large product can overflow int.
        return value * multiplier / divisor + offset;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is turned into text with its toString; a null fragment appears as "null".
        return prefix + fragment + suffix;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder, so the result includes anything the builder already held.
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder builderOfFour(int capacity, String first, String second, String third, String fourth) {
        // The capacity only sets the initial size; the builder grows past it when needed.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static void logFragment(String message, Fragment fragment, String tag) {
        Log.v(tag, message + fragment);
    }

    public static int lengthPlus(String text, int extra) {
        // String.valueOf turns a null text into "null", so lengthPlus(null, 1) gives 4 + 1 = 5.
        return String.valueOf(text).length() + extra;
    }

    public static String joinWithInt(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static String joinWithInts(int capacity, String first, int firstValue, String second, int secondValue) {
        return new StringBuilder(capacity).append(first).append(firstValue).append(second).append(secondValue).toString();
    }

    public static String joinStrings(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static float shiftScaleOffset(float value, float start, float scale, float offset) {
        // Shifts the value so that start becomes 0, then scales and offsets it:
        // shiftScaleOffset(5, 2, 10, 1) gives (5 - 2) * 10 + 1 = 31.
        return (value - start) * scale + offset;
    }

}
