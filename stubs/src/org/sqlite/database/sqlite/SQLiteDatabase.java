// Stand-in for the SQLite Android bindings' SQLiteDatabase: hands on to android.database.sqlite.
package org.sqlite.database.sqlite;

import android.database.Cursor;

/**
 * Drops the CursorFactory and runs on the platform's SQLite rather than the library's bundled
 * build.
 */
public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    public interface CursorFactory {}

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) { this.db = db; }

    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) { return db.rawQuery(sql, selectionArgs); }

    public void close() { db.close(); }
}
