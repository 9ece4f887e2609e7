// Stands in for Realm's RealmMigrationNeededException, which the generated proxy names.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String detailMessage) {
        super(detailMessage);
    }
}
