// Small working replacement for Fast Android Networking's Priority (com.androidnetworking), which no registry here serves: only the constant this app uses.
package com.androidnetworking.common;

/**
 * Only MEDIUM exists here; the library also has LOW, HIGH and IMMEDIATE.
 */
public enum Priority {
    MEDIUM
}
