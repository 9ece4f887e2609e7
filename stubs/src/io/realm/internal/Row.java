// Stands in for Realm's internal Row: only what the generated proxy names.
package io.realm.internal;

public interface Row {
    long getIndex();

    Table getTable();

    boolean isNull(long column);

    void setNull(long column);

    long getLong(long column);

    void setLong(long column, long value);

    boolean getBoolean(long column);

    void setBoolean(long column, boolean value);

    String getString(long column);

    void setString(long column, String value);
}
