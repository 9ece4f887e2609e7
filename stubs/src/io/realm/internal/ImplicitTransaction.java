// Stands in for Realm's internal ImplicitTransaction: only what the generated proxy names.
package io.realm.internal;

public interface ImplicitTransaction {
    boolean hasTable(String name);

    Table getTable(String name);

    String getPath();
}
