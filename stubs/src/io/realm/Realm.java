// Stands in for Realm's Realm: one in-memory store, shared by every instance and every thread; a closed instance can no longer be used.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;
import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unlike Realm, getDefaultInstance makes a new instance on each call instead of a counted one per
 * thread, so close() disables only that one instance while the others stay usable.
 */
public class Realm extends BaseRealm implements Closeable {
    private static final Map<Class<?>, Map<Object, RealmModel>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static volatile RealmConfiguration defaultConfiguration;
    private boolean closed;

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default RealmConfiguration: call setDefaultConfiguration first");
        }
        return new Realm();
    }

    public void beginTransaction() {
        checkOpen();
        if (WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("A transaction is already open on this thread");
        }
        WRITE.lock();
    }

    public void commitTransaction() {
        WRITE.unlock();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Object key = read(primaryKey(object.getClass()), object);
        synchronized (STORE) {
            Map<Object, RealmModel> table = STORE.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>());
            E stored = (E) table.get(key);
            try {
                if (stored == null) {
                    Constructor<?> constructor = object.getClass().getDeclaredConstructor();
                    constructor.setAccessible(true);
                    stored = (E) constructor.newInstance();
                    table.put(key, stored);
                }
                for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                            f.setAccessible(true);
                            f.set(stored, f.get(object));
                        }
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            return stored;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    static void delete(RealmModel object) {
        checkInTransaction();
        Object key = read(primaryKey(object.getClass()), object);
        synchronized (STORE) {
            Map<Object, RealmModel> table = STORE.get(object.getClass());
            if (table == null || !table.remove(key, object)) {
                throw new IllegalStateException("Object is not in the Realm (unmanaged or already deleted)");
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> List<E> objects(Class<E> clazz) {
        synchronized (STORE) {
            Map<Object, RealmModel> table = STORE.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>((Collection<E>) table.values());
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private static void checkInTransaction() {
        if (!WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    /**
     * These three return null here, where Realm gives the table or a new managed object.
     */
    Table getTable(Class<? extends RealmModel> clazz) {
        return null;
    }

    <E extends RealmModel> E createObject(Class<E> clazz) {
        return null;
    }

    <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return null;
    }
}
