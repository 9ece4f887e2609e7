// Stands in for Realm's RealmConfiguration: nothing to configure for the in-memory store.
package io.realm;

import android.content.Context;

public class RealmConfiguration {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
