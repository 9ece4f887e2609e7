// Stands in for Realm's internal Table: only what the generated proxy names (never dispatched to here).
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * The static helpers below do nothing and return 0, where Realm's act on native rows.
 */
public interface Table {
    String getName();

    long getNativeTablePointer();

    long addColumn(RealmFieldType type, String name, boolean nullable);

    long getColumnCount();

    String getColumnName(long column);

    RealmFieldType getColumnType(long column);

    long getColumnIndex(String name);

    boolean isColumnNullable(long column);

    void addSearchIndex(long column);

    boolean hasSearchIndex(long column);

    void setPrimaryKey(String name);

    long getPrimaryKey();

    long findFirstLong(long column, long value);

    long findFirstNull(long column);

    Row getUncheckedRow(long row);

    static long nativeAddEmptyRow(long table, long rows) {
        return 0;
    }

    static long nativeFindFirstInt(long table, long column, long value) {
        return 0;
    }

    static void nativeSetLong(long table, long column, long row, long value) {
    }

    static void nativeSetBoolean(long table, long column, long row, boolean value) {
    }

    static void nativeSetString(long table, long column, long row, String value) {
    }

    static void nativeSetNull(long table, long column, long row) {
    }

    /**
     * Returns quietly, where Realm throws on a duplicate key.
     */
    static void throwDuplicatePrimaryKeyException(Object value) {
    }
}
