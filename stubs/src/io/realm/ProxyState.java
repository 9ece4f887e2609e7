// Stands in for Realm's ProxyState: only what the generated proxy names (never dispatched to here).
package io.realm;

import io.realm.internal.Row;

public class ProxyState<E extends RealmModel> {
    public ProxyState(Class<E> clazz, E model) {
    }

    public BaseRealm getRealm$realm() {
        return null;
    }

    public void setRealm$realm(BaseRealm realm) {
    }

    public Row getRow$realm() {
        return null;
    }

    public void setRow$realm(Row row) {
    }
}
