// Stands in for Realm's internal ColumnInfo: only what the generated proxy names (never dispatched to here).
package io.realm.internal;

import java.util.Map;

public abstract class ColumnInfo {
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        return 0;
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
    }
}
