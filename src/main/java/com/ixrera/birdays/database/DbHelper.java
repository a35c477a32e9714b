/*
 * Opens a version-1 SQLite database holding one persons table. It reads every row back as a
 * Person, ordered by date ascending.
 */
package com.ixrera.birdays.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrera.birdays.models.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of persons and their birth dates.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "birdays.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; onUpgrade does nothing, so raising
        // the version leaves this table as it is.
        db.execSQL("CREATE TABLE persons (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the same helper, so calls chain as query().getPersons().
     */
    public DbHelper query() {
        return this;
    }

    public List<Person> getPersons() {
        List<Person> persons = new ArrayList<>();
        // The name-then-date column order matches the getString(0) and getLong(1) reads below; an
        // empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query("persons", new String[]{"name", "date"}, null, null, null, null, "date");
        while (cursor.moveToNext()) {
            persons.add(new Person(cursor.getString(0), cursor.getLong(1)));
        }
        cursor.close();
        return persons;
    }
}
