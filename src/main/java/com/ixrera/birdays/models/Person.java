/*
 * Immutable pair of a name and a long date; only the date has a getter.
 */
package com.ixrera.birdays.models;

/**
 * A person and their birth date in milliseconds.
 */
public class Person {

    private final String name;
    private final long date;

    public Person(String name, long date) {
        this.name = name;
        this.date = date;
    }

    public long getDate() {
        return date;
    }
}
