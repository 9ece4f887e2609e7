// Stands in for Realm's RealmQuery: equality filters over the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Unlike Realm's live results, findAll copies the matches when called, so later writes don't show;
 * dotted link paths in equalTo throw.
 */
public class RealmQuery<E extends RealmModel> {
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field f = Realm.field(clazz, fieldName);
        if (f.getType() != int.class && f.getType() != Integer.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not an Integer");
        }
        fields.add(f);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : Realm.objects(clazz)) {
            boolean matches = true;
            for (int i = 0; i < fields.size(); i++) {
                matches &= Objects.equals(Realm.read(fields.get(i), object), values.get(i));
            }
            if (matches) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }
}
