// Stands in for Realm's BaseRealm: only what the generated proxy names (never dispatched to here).
package io.realm;

public abstract class BaseRealm {
    long threadId;
    RealmSchema schema;

    void checkIfValid() {
    }

    String getPath() {
        return null;
    }
}
