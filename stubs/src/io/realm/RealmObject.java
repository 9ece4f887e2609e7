// Stands in for Realm's RealmObject: base of storable classes.
package io.realm;

public abstract class RealmObject implements RealmModel {
    public final void deleteFromRealm() {
        Realm.delete(this);
    }

    public static boolean isValid(RealmModel object) {
        return true;
    }
}
