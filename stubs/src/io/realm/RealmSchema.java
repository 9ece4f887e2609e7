// Stands in for Realm's RealmSchema: only what the generated proxy names.
package io.realm;

import io.realm.internal.ColumnInfo;

interface RealmSchema {
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz);
}
