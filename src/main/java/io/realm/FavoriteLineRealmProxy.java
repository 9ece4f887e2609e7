/*
 * Binds the FavoriteLine model to a Realm table named class_FavoriteLine with nine columns, so
 * each field is read from and written to a table row rather than a Java field.
 * FavoriteLineColumnInfo resolves the column indices once. Every realmGet$/realmSet$ accessor goes
 * through proxyState, which holds the Realm instance and the row and is checked for validity
 * before each access. initTable creates the table, and validateTable checks an existing table
 * against the same shape and returns a FavoriteLineColumnInfo built from it. The static helpers
 * move data in from JSON objects, JSON streams, unmanaged objects to copy or update, and bulk
 * native inserts that record each object's row index in a caller-supplied cache;
 * createDetachedCopy moves data back out into plain objects.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import br.com.milefen.insporte.database.favorite.FavoriteLine;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model so code written against FavoriteLine can receive this proxy in its place. Each
 * instance stands for one managed row, and two proxies are equal when they point at the same row
 * of the same table in the same Realm file.
 */
public class FavoriteLineRealmProxy extends br.com.milefen.insporte.database.favorite.FavoriteLine
    implements RealmObjectProxy, FavoriteLineRealmProxyInterface {

    /**
     * Holds the resolved column index of each of the nine fields for one table. The indices are
     * looked up by column name, so the accessors never depend on the position at which a column
     * was added.
     */
    static final class FavoriteLineColumnInfo extends ColumnInfo {

        public final long codigoLinhaIndex;
        public final long letreiroIndex;
        public final long denominacaoTPTSIndex;
        public final long denominacaoTSTPIndex;
        public final long sentidoIndex;
        public final long tipoIndex;
        public final long lineColorIndex;
        public final long circularIndex;
        public final long informacoesIndex;

        /**
         * Resolves each field's column in the given table by name and records it twice: in a final
         * field for direct use by the accessors, and in a name-keyed map passed to setIndicesMap.
         * The path goes along with every lookup, and the map is presized for the nine entries.
         */
        FavoriteLineColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.codigoLinhaIndex = getValidColumnIndex(path, table, "FavoriteLine", "codigoLinha");
            indicesMap.put("codigoLinha", this.codigoLinhaIndex);
            this.letreiroIndex = getValidColumnIndex(path, table, "FavoriteLine", "letreiro");
            indicesMap.put("letreiro", this.letreiroIndex);
            this.denominacaoTPTSIndex = getValidColumnIndex(path, table, "FavoriteLine", "denominacaoTPTS");
            indicesMap.put("denominacaoTPTS", this.denominacaoTPTSIndex);
            this.denominacaoTSTPIndex = getValidColumnIndex(path, table, "FavoriteLine", "denominacaoTSTP");
            indicesMap.put("denominacaoTSTP", this.denominacaoTSTPIndex);
            this.sentidoIndex = getValidColumnIndex(path, table, "FavoriteLine", "sentido");
            indicesMap.put("sentido", this.sentidoIndex);
            this.tipoIndex = getValidColumnIndex(path, table, "FavoriteLine", "tipo");
            indicesMap.put("tipo", this.tipoIndex);
            this.lineColorIndex = getValidColumnIndex(path, table, "FavoriteLine", "lineColor");
            indicesMap.put("lineColor", this.lineColorIndex);
            this.circularIndex = getValidColumnIndex(path, table, "FavoriteLine", "circular");
            indicesMap.put("circular", this.circularIndex);
            this.informacoesIndex = getValidColumnIndex(path, table, "FavoriteLine", "informacoes");
            indicesMap.put("informacoes", this.informacoesIndex);

            // The map is registered only after all nine lookups, so the map and the final fields
            // hold the same indices.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices used by every accessor. The constructor casts the supplied ColumnInfo, so one
     * built for another model fails there with ClassCastException rather than at first field
     * access.
     */
    private final FavoriteLineColumnInfo columnInfo;
    /**
     * Holds the Realm instance and the row this proxy reads and writes. Both are set after
     * construction through realmGet$proxyState(), as createOrUpdateUsingJsonObject and
     * copyOrUpdate do, and every accessor reads them again on each call.
     */
    private final ProxyState proxyState;

    /**
     * Field names in the same order as the columns initTable adds. The list is wrapped
     * unmodifiable, so getFieldNames can hand out the one shared list without callers changing it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("codigoLinha");
        fieldNames.add("letreiro");
        fieldNames.add("denominacaoTPTS");
        fieldNames.add("denominacaoTSTP");
        fieldNames.add("sentido");
        fieldNames.add("tipo");
        fieldNames.add("lineColor");
        fieldNames.add("circular");
        fieldNames.add("informacoes");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Creates an unbound proxy. The realm and row in proxyState must be set before any accessor,
     * hashCode or equals is called, because each of them reads both.
     */
    FavoriteLineRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (FavoriteLineColumnInfo) columnInfo;
        this.proxyState = new ProxyState<FavoriteLine>(FavoriteLine.class, this);
    }

    @SuppressWarnings("cast")
    public int realmGet$codigoLinha() {
        // The validity check comes before any row access, so a closed or wrong-thread Realm fails
        // here rather than at the native read.
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored 64-bit value to int, so a value outside int range wraps; for example,
        // a stored 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.codigoLinhaIndex);
    }

    /**
     * The int is widened to the column's 64-bit storage, so every int written here reads back
     * unchanged through realmGet$codigoLinha.
     */
    public void realmSet$codigoLinha(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.codigoLinhaIndex, value);
    }

    /**
     * Uses the same check-then-read path as the other accessors; letreiro is one of the four
     * nullable String columns that initTable creates.
     */
    @SuppressWarnings("cast")
    public String realmGet$letreiro() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.letreiroIndex);
    }

    /**
     * A null value clears the cell with setNull and returns early, so setString only ever receives
     * a non-null string. validateTable requires this column to be nullable, so the null write fits
     * the schema.
     */
    public void realmSet$letreiro(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.letreiroIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.letreiroIndex, value);
    }

    /**
     * Same read path as realmGet$letreiro, applied to the denominacaoTPTS column.
     */
    @SuppressWarnings("cast")
    public String realmGet$denominacaoTPTS() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.denominacaoTPTSIndex);
    }

    /**
     * A null value clears the cell and any other string is stored, the same two-branch rule as
     * realmSet$letreiro.
     */
    public void realmSet$denominacaoTPTS(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.denominacaoTPTSIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.denominacaoTPTSIndex, value);
    }

    /**
     * Same read path as realmGet$letreiro, applied to the denominacaoTSTP column.
     */
    @SuppressWarnings("cast")
    public String realmGet$denominacaoTSTP() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.denominacaoTSTPIndex);
    }

    /**
     * A null value clears the cell and any other string is stored, as in the other String setters.
     */
    public void realmSet$denominacaoTSTP(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.denominacaoTSTPIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.denominacaoTSTPIndex, value);
    }

    /**
     * Narrows the stored long to int, as realmGet$codigoLinha does. The column is non-nullable, so
     * there is no null branch here.
     */
    @SuppressWarnings("cast")
    public int realmGet$sentido() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sentidoIndex);
    }

    /**
     * Stores the int widened to long. validateTable rejects a nullable sentido column, so a
     * primitive int matches this column's rules.
     */
    public void realmSet$sentido(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sentidoIndex, value);
    }

    /**
     * Same narrowing read as realmGet$sentido, applied to the non-nullable tipo column.
     */
    @SuppressWarnings("cast")
    public int realmGet$tipo() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.tipoIndex);
    }

    /**
     * Stores the int widened to long, with no null handling because the field is a primitive.
     */
    public void realmSet$tipo(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.tipoIndex, value);
    }

    /**
     * Narrows the stored long back to int. A negative int such as -16777216 is stored
     * sign-extended and reads back unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$lineColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.lineColorIndex);
    }

    /**
     * Stores the int sign-extended to long, so negative values survive the round trip through
     * realmGet$lineColor.
     */
    public void realmSet$lineColor(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lineColorIndex, value);
    }

    /**
     * Unlike the int getters, this one tests isNull first and returns null for an empty cell,
     * because the column is nullable and a Boolean can carry that state. Only a non-null cell is
     * read with getBoolean.
     */
    public Boolean realmGet$circular() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.circularIndex)) {
            return null;
        }
        // The primitive result is autoboxed to the Boolean return type.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.circularIndex);
    }

    /**
     * A null value clears the cell. Otherwise the Boolean is unboxed for setBoolean, so the null
     * check must stay ahead of that call or a null would raise NullPointerException during
     * unboxing.
     */
    public void realmSet$circular(Boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.circularIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.circularIndex, value);
    }

    /**
     * Same check-then-read path as the other String getters, applied to the informacoes column.
     */
    @SuppressWarnings("cast")
    public String realmGet$informacoes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.informacoesIndex);
    }

    /**
     * A null value clears the cell and any other string is stored, as in the other String setters.
     */
    public void realmSet$informacoes(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.informacoesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.informacoesIndex, value);
    }

    /**
     * Creates the class_FavoriteLine table with its nine columns when the transaction lacks it,
     * and otherwise returns the existing table untouched, so a second call changes nothing. The
     * int columns are added non-nullable and the String and Boolean columns nullable, which
     * matches what validateTable later demands.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FavoriteLine")) {
            // Fetches the table by name once hasTable has reported it absent; the columns are then
            // added in the order of FIELD_NAMES.
            Table table = transaction.getTable("class_FavoriteLine");
            table.addColumn(RealmFieldType.INTEGER, "codigoLinha", false);
            table.addColumn(RealmFieldType.STRING, "letreiro", true);
            table.addColumn(RealmFieldType.STRING, "denominacaoTPTS", true);
            table.addColumn(RealmFieldType.STRING, "denominacaoTSTP", true);
            table.addColumn(RealmFieldType.INTEGER, "sentido", false);
            table.addColumn(RealmFieldType.INTEGER, "tipo", false);
            table.addColumn(RealmFieldType.INTEGER, "lineColor", false);
            table.addColumn(RealmFieldType.BOOLEAN, "circular", true);
            table.addColumn(RealmFieldType.STRING, "informacoes", true);
            // The search index is added before setPrimaryKey. validateTable requires both on
            // codigoLinha, so a fresh table built without either one would fail validation.
            table.addSearchIndex(table.getColumnIndex("codigoLinha"));
            table.setPrimaryKey("codigoLinha");
            return table;
        }
        return transaction.getTable("class_FavoriteLine");
    }

    /**
     * Checks an existing table against the shape initTable builds and returns its column indices.
     * Any mismatch throws RealmMigrationNeededException carrying the file path, except a nullable
     * primary key column that already holds nulls, which throws IllegalStateException. The checks
     * stop at the first failure, so only one problem is reported per call.
     */
    public static FavoriteLineColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FavoriteLine")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'FavoriteLine' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_FavoriteLine");
        // Rejects any other column count up front, which also keeps the loop below from asking for
        // columns that do not exist. For example, a table with 10 columns fails here even if all
        // nine expected ones are present.
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps the name of each of the nine columns to its type, so the per-field checks below can
        // test presence and type by name whatever the column order.
        for (long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability, primary key and search index
        // checks need the resolved column indices.
        final FavoriteLineColumnInfo columnInfo = new FavoriteLineColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("codigoLinha")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'codigoLinha' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("codigoLinha") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'codigoLinha' in existing Realm file.");
        }
        // A nullable codigoLinha column is accepted only when no row holds null in it.
        // findFirstNull returns -1 when there is no such row.
        if (table.isColumnNullable(columnInfo.codigoLinhaIndex) && table.findFirstNull(columnInfo.codigoLinhaIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'codigoLinha'. Either maintain the same type for primary key field 'codigoLinha', or remove the object with null value before migration.");
        }
        // The table's primary key must be the codigoLinha column itself, compared by column index.
        if (table.getPrimaryKey() != table.getColumnIndex("codigoLinha")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'codigoLinha' in existing Realm file. Add @PrimaryKey.");
        }
        // The primary key column must also carry a search index, the same pair that initTable sets
        // up.
        if (!table.hasSearchIndex(table.getColumnIndex("codigoLinha"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'codigoLinha' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("letreiro")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'letreiro' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("letreiro") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'letreiro' in existing Realm file.");
        }
        // String columns must be nullable, so a required (non-nullable) letreiro column fails
        // here.
        if (!table.isColumnNullable(columnInfo.letreiroIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'letreiro' is required. Either set @Required to field 'letreiro' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("denominacaoTPTS")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'denominacaoTPTS' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("denominacaoTPTS") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'denominacaoTPTS' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.denominacaoTPTSIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'denominacaoTPTS' is required. Either set @Required to field 'denominacaoTPTS' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("denominacaoTSTP")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'denominacaoTSTP' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("denominacaoTSTP") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'denominacaoTSTP' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.denominacaoTSTPIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'denominacaoTSTP' is required. Either set @Required to field 'denominacaoTSTP' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sentido")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sentido' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sentido") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sentido' in existing Realm file.");
        }
        // The rule is inverted for int fields: a nullable column fails, because a primitive int
        // cannot represent null.
        if (table.isColumnNullable(columnInfo.sentidoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sentido' does support null values in the existing Realm file. Use corresponding boxed type for field 'sentido' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tipo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tipo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipo") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'tipo' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.tipoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tipo' does support null values in the existing Realm file. Use corresponding boxed type for field 'tipo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lineColor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lineColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lineColor") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'lineColor' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lineColorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lineColor' does support null values in the existing Realm file. Use corresponding boxed type for field 'lineColor' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("circular")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'circular' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("circular") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'circular' in existing Realm file.");
        }
        // circular is a Boolean, so like the String fields its column must be nullable.
        if (!table.isColumnNullable(columnInfo.circularIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'circular' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'circular' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("informacoes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'informacoes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("informacoes") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'informacoes' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.informacoesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'informacoes' is required. Either set @Required to field 'informacoes' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only after all nine fields have passed their presence, type and nullability
        // checks.
        return columnInfo;
    }

    /**
     * The same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_FavoriteLine";
    }

    /**
     * Returns the shared unmodifiable list, so a caller that tries to add or remove entries gets
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed FavoriteLine from a JSONObject. With update true and a non-null
     * codigoLinha, an existing row with that key is wrapped in a new proxy; otherwise a new object
     * is created. Every key present in the JSON is then written, absent keys leave the row as it
     * was, and JSON null for an int field throws IllegalArgumentException. Example: with update
     * true, input {"codigoLinha":7,"tipo":2} and row 7 present, only codigoLinha and tipo are
     * rewritten.
     */
    @SuppressWarnings("cast")
    public static FavoriteLine createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        FavoriteLine obj = null;
        if (update) {
            Table table = realm.getTable(FavoriteLine.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is true for a missing key as well as for JSON null. In either case
            // rowIndex stays -1 and control falls through to creating an object.
            if (!json.isNull("codigoLinha")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("codigoLinha"));
            }
            if (rowIndex != -1L) {
                // The proxy is bound to the found row through proxyState, the same way
                // copyOrUpdate binds its proxies.
                obj = new io.realm.FavoriteLineRealmProxy(realm.schema.getColumnInfo(FavoriteLine.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no row matched. The three branches pass a null key, the
        // JSON's int key, or no key at all to createObject.
        if (obj == null) {
            if (json.has("codigoLinha")) {
                if (json.isNull("codigoLinha")) {
                    obj = (io.realm.FavoriteLineRealmProxy) realm.createObject(FavoriteLine.class, null);
                } else {
                    obj = (io.realm.FavoriteLineRealmProxy) realm.createObject(FavoriteLine.class, json.getInt("codigoLinha"));
                }
            } else {
                obj = (io.realm.FavoriteLineRealmProxy) realm.createObject(FavoriteLine.class);
            }
        }
        // codigoLinha is written again even on a row that was just created or found with that key.
        // A JSON null here throws only after the object was created or found above.
        if (json.has("codigoLinha")) {
            if (json.isNull("codigoLinha")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'codigoLinha' to null.");
            } else {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$codigoLinha((int) json.getInt("codigoLinha"));
            }
        }
        // For String fields a JSON null clears the cell and any other value is read with
        // getString.
        if (json.has("letreiro")) {
            if (json.isNull("letreiro")) {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$letreiro(null);
            } else {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$letreiro((String) json.getString("letreiro"));
            }
        }
        if (json.has("denominacaoTPTS")) {
            if (json.isNull("denominacaoTPTS")) {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$denominacaoTPTS(null);
            } else {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$denominacaoTPTS((String) json.getString("denominacaoTPTS"));
            }
        }
        if (json.has("denominacaoTSTP")) {
            if (json.isNull("denominacaoTSTP")) {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$denominacaoTSTP(null);
            } else {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$denominacaoTSTP((String) json.getString("denominacaoTSTP"));
            }
        }
        // sentido, tipo and lineColor are non-nullable ints, so JSON null throws instead of
        // clearing. getInt takes a number's int value, so 2.9 in the JSON is stored as 2.
        if (json.has("sentido")) {
            if (json.isNull("sentido")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sentido' to null.");
            } else {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$sentido((int) json.getInt("sentido"));
            }
        }
        if (json.has("tipo")) {
            if (json.isNull("tipo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tipo' to null.");
            } else {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$tipo((int) json.getInt("tipo"));
            }
        }
        if (json.has("lineColor")) {
            if (json.isNull("lineColor")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lineColor' to null.");
            } else {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$lineColor((int) json.getInt("lineColor"));
            }
        }
        // getBoolean yields a primitive that is boxed for the setter; a JSON null instead clears
        // the cell.
        if (json.has("circular")) {
            if (json.isNull("circular")) {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$circular(null);
            } else {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$circular((boolean) json.getBoolean("circular"));
            }
        }
        if (json.has("informacoes")) {
            if (json.isNull("informacoes")) {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$informacoes(null);
            } else {
                ((FavoriteLineRealmProxyInterface) obj).realmSet$informacoes((String) json.getString("informacoes"));
            }
        }
        return obj;
    }

    /**
     * Creates a new object before reading any token, then fills it field by field as names arrive.
     * Key order in the stream therefore does not matter, and a name seen twice keeps its last
     * value. Unlike createOrUpdateUsingJsonObject, this method never looks up an existing row and
     * passes no primary key to createObject. The reader must be positioned at the start of an
     * object and is left just past its end.
     */
    @SuppressWarnings("cast")
    public static FavoriteLine createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row exists before parsing starts, so a later parse failure comes after the object
        // was created.
        FavoriteLine obj = realm.createObject(FavoriteLine.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("codigoLinha")) {
                // skipValue consumes the null token before the throw, so the reader has moved past
                // the value when the exception propagates.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'codigoLinha' to null.");
                } else {
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$codigoLinha((int) reader.nextInt());
                }
            } else if (name.equals("letreiro")) {
                // A null for a String field is consumed with skipValue and stored as null, because
                // JsonReader.nextString does not accept a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$letreiro(null);
                } else {
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$letreiro((String) reader.nextString());
                }
            } else if (name.equals("denominacaoTPTS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$denominacaoTPTS(null);
                } else {
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$denominacaoTPTS((String) reader.nextString());
                }
            } else if (name.equals("denominacaoTSTP")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$denominacaoTSTP(null);
                } else {
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$denominacaoTSTP((String) reader.nextString());
                }
            } else if (name.equals("sentido")) {
                // Non-nullable int fields follow the same pattern as codigoLinha: a null is
                // skipped and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sentido' to null.");
                } else {
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$sentido((int) reader.nextInt());
                }
            } else if (name.equals("tipo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tipo' to null.");
                } else {
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$tipo((int) reader.nextInt());
                }
            } else if (name.equals("lineColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lineColor' to null.");
                } else {
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$lineColor((int) reader.nextInt());
                }
            } else if (name.equals("circular")) {
                // A null circular value is consumed and stored as null. Any other token must be a
                // boolean for nextBoolean to accept it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$circular(null);
                } else {
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$circular((boolean) reader.nextBoolean());
                }
            } else if (name.equals("informacoes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$informacoes(null);
                } else {
                    ((FavoriteLineRealmProxyInterface) obj).realmSet$informacoes((String) reader.nextString());
                }
            } else {
                // An unknown name is skipped together with its whole value, including any nested
                // objects or arrays, so extra keys in the stream are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace only after all names have been read, matching beginObject
        // above.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed FavoriteLine for object in realm. That is the object itself if it is
     * already managed by a Realm at the same path, a cached result if this call tree already
     * handled it, the existing row updated when update is true and the key matches, or a new copy
     * otherwise. The cache maps each source object to its managed result, so a source is copied
     * only once.
     */
    public static FavoriteLine copyOrUpdate(Realm realm, FavoriteLine object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Refuses objects bound to a Realm instance of another thread. An unmanaged object has no
        // Realm, so it passes this check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same file path means the object is already stored in this Realm, so nothing is
        // copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // A source already handled in this call tree returns its earlier managed result, so no
        // second row is created.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FavoriteLine) cachedRealmObject;
        } else {
            FavoriteLine realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(FavoriteLine.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up the source's codigoLinha in the primary key column; -1 means no row
                // holds it.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha());
                if (rowIndex != -1L) {
                    realmObject = new io.realm.FavoriteLineRealmProxy(realm.schema.getColumnInfo(FavoriteLine.class));
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // Cached before update runs, so a repeat of the same source within this call
                    // resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // With no matching row, the update becomes a plain copy, which creates a new
                    // row with that key.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's codigoLinha and copies all nine fields into it
     * through the setters, with null Strings and a null Boolean clearing their cells.
     */
    public static FavoriteLine copy(Realm realm, FavoriteLine newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FavoriteLine) cachedRealmObject;
        } else {
            FavoriteLine realmObject = realm.createObject(FavoriteLine.class, ((FavoriteLineRealmProxyInterface) newObject).realmGet$codigoLinha());
            // Cached before the fields are set, so the same source object found again during this
            // call tree returns this row instead of creating a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((FavoriteLineRealmProxyInterface) realmObject).realmSet$codigoLinha(((FavoriteLineRealmProxyInterface) newObject).realmGet$codigoLinha());
            ((FavoriteLineRealmProxyInterface) realmObject).realmSet$letreiro(((FavoriteLineRealmProxyInterface) newObject).realmGet$letreiro());
            ((FavoriteLineRealmProxyInterface) realmObject).realmSet$denominacaoTPTS(((FavoriteLineRealmProxyInterface) newObject).realmGet$denominacaoTPTS());
            ((FavoriteLineRealmProxyInterface) realmObject).realmSet$denominacaoTSTP(((FavoriteLineRealmProxyInterface) newObject).realmGet$denominacaoTSTP());
            ((FavoriteLineRealmProxyInterface) realmObject).realmSet$sentido(((FavoriteLineRealmProxyInterface) newObject).realmGet$sentido());
            ((FavoriteLineRealmProxyInterface) realmObject).realmSet$tipo(((FavoriteLineRealmProxyInterface) newObject).realmGet$tipo());
            ((FavoriteLineRealmProxyInterface) realmObject).realmSet$lineColor(((FavoriteLineRealmProxyInterface) newObject).realmGet$lineColor());
            ((FavoriteLineRealmProxyInterface) realmObject).realmSet$circular(((FavoriteLineRealmProxyInterface) newObject).realmGet$circular());
            ((FavoriteLineRealmProxyInterface) realmObject).realmSet$informacoes(((FavoriteLineRealmProxyInterface) newObject).realmGet$informacoes());
            return realmObject;
        }
    }

    /**
     * Adds object as a new row through native table calls, bypassing the proxy setters. A row that
     * already holds the same codigoLinha causes throwDuplicatePrimaryKeyException. Otherwise an
     * empty row is appended, its key is set and each field is written, and the row index is
     * recorded in cache under object and returned.
     */
    public static long insert(Realm realm, FavoriteLine object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FavoriteLine.class);
        // The native pointer and the column indices are fetched once, so each field write below is
        // a direct native call.
        long tableNativePtr = table.getNativeTablePointer();
        FavoriteLineColumnInfo columnInfo = (FavoriteLineColumnInfo) realm.schema.getColumnInfo(FavoriteLine.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha());
        }
        // -1 means no row holds this key, so a new row is appended and its key is written before
        // any other field.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha());
            }
        } else {
            // An existing row with the same key is an error here; insertOrUpdate reuses that row
            // instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded as soon as the row exists, before the other fields are written.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written, which leaves the cell of the newly added
        // row as the empty row holds it.
        String realmGet$letreiro = ((FavoriteLineRealmProxyInterface) object).realmGet$letreiro();
        if (realmGet$letreiro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.letreiroIndex, rowIndex, realmGet$letreiro);
        }

        String realmGet$denominacaoTPTS = ((FavoriteLineRealmProxyInterface) object).realmGet$denominacaoTPTS();
        if (realmGet$denominacaoTPTS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.denominacaoTPTSIndex, rowIndex, realmGet$denominacaoTPTS);
        }

        String realmGet$denominacaoTSTP = ((FavoriteLineRealmProxyInterface) object).realmGet$denominacaoTSTP();
        if (realmGet$denominacaoTSTP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.denominacaoTSTPIndex, rowIndex, realmGet$denominacaoTSTP);
        }

        // The three int fields are written every time, widened to long, because they have no null
        // state.
        Table.nativeSetLong(tableNativePtr, columnInfo.sentidoIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$sentido());

        Table.nativeSetLong(tableNativePtr, columnInfo.tipoIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$tipo());

        Table.nativeSetLong(tableNativePtr, columnInfo.lineColorIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$lineColor());

        // circular is written only when non-null, like the String fields.
        Boolean realmGet$circular = ((FavoriteLineRealmProxyInterface) object).realmGet$circular();
        if (realmGet$circular != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.circularIndex, rowIndex, realmGet$circular);
        }

        String realmGet$informacoes = ((FavoriteLineRealmProxyInterface) object).realmGet$informacoes();
        if (realmGet$informacoes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.informacoesIndex, rowIndex, realmGet$informacoes);
        }

        return rowIndex;
    }

    /**
     * Bulk version of insert. It fetches the table pointer, column indices and key column once,
     * then applies the same find-or-throw, add-row and field writes to each object not yet in
     * cache. An object already in cache is skipped, so an object repeated in the iterator is
     * inserted once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FavoriteLine.class);
        long tableNativePtr = table.getNativeTablePointer();
        FavoriteLineColumnInfo columnInfo = (FavoriteLineColumnInfo) realm.schema.getColumnInfo(FavoriteLine.class);
        long pkColumnIndex = table.getPrimaryKey();
        FavoriteLine object = null;
        while (objects.hasNext()) {
            object = (FavoriteLine) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha());
                    }
                } else {
                    // Any key already in the table throws, including one inserted earlier in this
                    // loop, so a batch with two distinct objects sharing a codigoLinha fails at
                    // the second one.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recording the row here is what makes a later occurrence of the same object in
                // the iterator skip the whole block.
                cache.put(object, rowIndex);
                String realmGet$letreiro = ((FavoriteLineRealmProxyInterface) object).realmGet$letreiro();
                if (realmGet$letreiro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.letreiroIndex, rowIndex, realmGet$letreiro);
                }
                String realmGet$denominacaoTPTS = ((FavoriteLineRealmProxyInterface) object).realmGet$denominacaoTPTS();
                if (realmGet$denominacaoTPTS != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.denominacaoTPTSIndex, rowIndex, realmGet$denominacaoTPTS);
                }
                String realmGet$denominacaoTSTP = ((FavoriteLineRealmProxyInterface) object).realmGet$denominacaoTSTP();
                if (realmGet$denominacaoTSTP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.denominacaoTSTPIndex, rowIndex, realmGet$denominacaoTSTP);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sentidoIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$sentido());
                Table.nativeSetLong(tableNativePtr, columnInfo.tipoIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$tipo());
                Table.nativeSetLong(tableNativePtr, columnInfo.lineColorIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$lineColor());
                Boolean realmGet$circular = ((FavoriteLineRealmProxyInterface) object).realmGet$circular();
                if (realmGet$circular != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.circularIndex, rowIndex, realmGet$circular);
                }
                String realmGet$informacoes = ((FavoriteLineRealmProxyInterface) object).realmGet$informacoes();
                if (realmGet$informacoes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.informacoesIndex, rowIndex, realmGet$informacoes);
                }
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same codigoLinha is reused instead of
     * rejected, and every field is then overwritten. Example: if row 4 already holds codigoLinha
     * 7, an object with codigoLinha 7 rewrites row 4, and 4 is cached and returned.
     */
    public static long insertOrUpdate(Realm realm, FavoriteLine object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FavoriteLine.class);
        long tableNativePtr = table.getNativeTablePointer();
        FavoriteLineColumnInfo columnInfo = (FavoriteLineColumnInfo) realm.schema.getColumnInfo(FavoriteLine.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha());
        }
        // A new row is appended and keyed only when no row matched; a matched row keeps its key
        // and index.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha());
            }
        }
        cache.put(object, rowIndex);
        String realmGet$letreiro = ((FavoriteLineRealmProxyInterface) object).realmGet$letreiro();
        if (realmGet$letreiro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.letreiroIndex, rowIndex, realmGet$letreiro);
        } else {
            // Unlike insert, null is written explicitly, because a reused row may hold an older
            // non-null value that would otherwise survive the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.letreiroIndex, rowIndex);
        }
        String realmGet$denominacaoTPTS = ((FavoriteLineRealmProxyInterface) object).realmGet$denominacaoTPTS();
        if (realmGet$denominacaoTPTS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.denominacaoTPTSIndex, rowIndex, realmGet$denominacaoTPTS);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.denominacaoTPTSIndex, rowIndex);
        }
        String realmGet$denominacaoTSTP = ((FavoriteLineRealmProxyInterface) object).realmGet$denominacaoTSTP();
        if (realmGet$denominacaoTSTP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.denominacaoTSTPIndex, rowIndex, realmGet$denominacaoTSTP);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.denominacaoTSTPIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sentidoIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$sentido());
        Table.nativeSetLong(tableNativePtr, columnInfo.tipoIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$tipo());
        Table.nativeSetLong(tableNativePtr, columnInfo.lineColorIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$lineColor());
        Boolean realmGet$circular = ((FavoriteLineRealmProxyInterface) object).realmGet$circular();
        if (realmGet$circular != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.circularIndex, rowIndex, realmGet$circular);
        } else {
            // A null circular clears the cell for the same reason as the String fields.
            Table.nativeSetNull(tableNativePtr, columnInfo.circularIndex, rowIndex);
        }
        String realmGet$informacoes = ((FavoriteLineRealmProxyInterface) object).realmGet$informacoes();
        if (realmGet$informacoes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.informacoesIndex, rowIndex, realmGet$informacoes);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.informacoesIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Objects already in cache are skipped; for every other object,
     * the row with its key is reused or a new one is appended, and every field, null ones
     * included, is overwritten. Two distinct objects with the same key both land on the same row,
     * and the later one's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FavoriteLine.class);
        long tableNativePtr = table.getNativeTablePointer();
        FavoriteLineColumnInfo columnInfo = (FavoriteLineColumnInfo) realm.schema.getColumnInfo(FavoriteLine.class);
        long pkColumnIndex = table.getPrimaryKey();
        FavoriteLine object = null;
        while (objects.hasNext()) {
            object = (FavoriteLine) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$codigoLinha());
                    }
                }
                // Recorded before the field writes, as in the single-object form.
                cache.put(object, rowIndex);
                String realmGet$letreiro = ((FavoriteLineRealmProxyInterface) object).realmGet$letreiro();
                if (realmGet$letreiro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.letreiroIndex, rowIndex, realmGet$letreiro);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.letreiroIndex, rowIndex);
                }
                String realmGet$denominacaoTPTS = ((FavoriteLineRealmProxyInterface) object).realmGet$denominacaoTPTS();
                if (realmGet$denominacaoTPTS != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.denominacaoTPTSIndex, rowIndex, realmGet$denominacaoTPTS);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.denominacaoTPTSIndex, rowIndex);
                }
                String realmGet$denominacaoTSTP = ((FavoriteLineRealmProxyInterface) object).realmGet$denominacaoTSTP();
                if (realmGet$denominacaoTSTP != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.denominacaoTSTPIndex, rowIndex, realmGet$denominacaoTSTP);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.denominacaoTSTPIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sentidoIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$sentido());
                Table.nativeSetLong(tableNativePtr, columnInfo.tipoIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$tipo());
                Table.nativeSetLong(tableNativePtr, columnInfo.lineColorIndex, rowIndex, ((FavoriteLineRealmProxyInterface) object).realmGet$lineColor());
                Boolean realmGet$circular = ((FavoriteLineRealmProxyInterface) object).realmGet$circular();
                if (realmGet$circular != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.circularIndex, rowIndex, realmGet$circular);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.circularIndex, rowIndex);
                }
                String realmGet$informacoes = ((FavoriteLineRealmProxyInterface) object).realmGet$informacoes();
                if (realmGet$informacoes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.informacoesIndex, rowIndex, realmGet$informacoes);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.informacoesIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Produces an unmanaged FavoriteLine holding this row's current values for use outside the
     * Realm; a currentDepth beyond maxDepth or a null object yields null. The cache stores the
     * copy of each managed object and the shallowest depth at which it was made. A hit at the same
     * or a deeper depth is returned as is, while a hit at a shallower depth lowers minDepth and
     * refreshes the fields. Example: cached at depth 3 and reached again at depth 1, the test 1 >=
     * 3 fails, so minDepth becomes 1 and the fields are copied again.
     */
    public static FavoriteLine createDetachedCopy(FavoriteLine realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FavoriteLine unmanagedObject;
        if (cachedObject != null) {
            unmanagedObject = (FavoriteLine) cachedObject.object;
            if (currentDepth >= cachedObject.minDepth) {
                return unmanagedObject;
            }
            cachedObject.minDepth = currentDepth;
        } else {
            // The new unmanaged object is cached before its fields are filled, so the cache
            // already points to it while the copy is in progress.
            unmanagedObject = new FavoriteLine();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((FavoriteLineRealmProxyInterface) unmanagedObject).realmSet$codigoLinha(((FavoriteLineRealmProxyInterface) realmObject).realmGet$codigoLinha());
        ((FavoriteLineRealmProxyInterface) unmanagedObject).realmSet$letreiro(((FavoriteLineRealmProxyInterface) realmObject).realmGet$letreiro());
        ((FavoriteLineRealmProxyInterface) unmanagedObject).realmSet$denominacaoTPTS(((FavoriteLineRealmProxyInterface) realmObject).realmGet$denominacaoTPTS());
        ((FavoriteLineRealmProxyInterface) unmanagedObject).realmSet$denominacaoTSTP(((FavoriteLineRealmProxyInterface) realmObject).realmGet$denominacaoTSTP());
        ((FavoriteLineRealmProxyInterface) unmanagedObject).realmSet$sentido(((FavoriteLineRealmProxyInterface) realmObject).realmGet$sentido());
        ((FavoriteLineRealmProxyInterface) unmanagedObject).realmSet$tipo(((FavoriteLineRealmProxyInterface) realmObject).realmGet$tipo());
        ((FavoriteLineRealmProxyInterface) unmanagedObject).realmSet$lineColor(((FavoriteLineRealmProxyInterface) realmObject).realmGet$lineColor());
        ((FavoriteLineRealmProxyInterface) unmanagedObject).realmSet$circular(((FavoriteLineRealmProxyInterface) realmObject).realmGet$circular());
        ((FavoriteLineRealmProxyInterface) unmanagedObject).realmSet$informacoes(((FavoriteLineRealmProxyInterface) realmObject).realmGet$informacoes());
        return unmanagedObject;
    }

    /**
     * Copies every field except codigoLinha from newObject into the managed realmObject, with
     * nulls in newObject clearing the nullable cells. The key is left alone because copyOrUpdate
     * found realmObject by that same key.
     */
    static FavoriteLine update(Realm realm, FavoriteLine realmObject, FavoriteLine newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((FavoriteLineRealmProxyInterface) realmObject).realmSet$letreiro(((FavoriteLineRealmProxyInterface) newObject).realmGet$letreiro());
        ((FavoriteLineRealmProxyInterface) realmObject).realmSet$denominacaoTPTS(((FavoriteLineRealmProxyInterface) newObject).realmGet$denominacaoTPTS());
        ((FavoriteLineRealmProxyInterface) realmObject).realmSet$denominacaoTSTP(((FavoriteLineRealmProxyInterface) newObject).realmGet$denominacaoTSTP());
        ((FavoriteLineRealmProxyInterface) realmObject).realmSet$sentido(((FavoriteLineRealmProxyInterface) newObject).realmGet$sentido());
        ((FavoriteLineRealmProxyInterface) realmObject).realmSet$tipo(((FavoriteLineRealmProxyInterface) newObject).realmGet$tipo());
        ((FavoriteLineRealmProxyInterface) realmObject).realmSet$lineColor(((FavoriteLineRealmProxyInterface) newObject).realmGet$lineColor());
        ((FavoriteLineRealmProxyInterface) realmObject).realmSet$circular(((FavoriteLineRealmProxyInterface) newObject).realmGet$circular());
        ((FavoriteLineRealmProxyInterface) realmObject).realmSet$informacoes(((FavoriteLineRealmProxyInterface) newObject).realmGet$informacoes());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Validity is checked first, and a proxy that fails it prints "Invalid object", so the
        // accessors are only reached on a valid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output takes the form FavoriteLine = [{codigoLinha:7},{letreiro:null},...], with one
        // braced pair per field in FIELD_NAMES order.
        StringBuilder stringBuilder = new StringBuilder("FavoriteLine = [");
        stringBuilder.append("{codigoLinha:");
        stringBuilder.append(realmGet$codigoLinha());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{letreiro:");
        // A nullable field prints the word null when empty, and each of these getters is called
        // twice: once for the test and once for the append.
        stringBuilder.append(realmGet$letreiro() != null ? realmGet$letreiro() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{denominacaoTPTS:");
        stringBuilder.append(realmGet$denominacaoTPTS() != null ? realmGet$denominacaoTPTS() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{denominacaoTSTP:");
        stringBuilder.append(realmGet$denominacaoTSTP() != null ? realmGet$denominacaoTSTP() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sentido:");
        stringBuilder.append(realmGet$sentido());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipo:");
        stringBuilder.append(realmGet$tipo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lineColor:");
        stringBuilder.append(realmGet$lineColor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circular:");
        stringBuilder.append(realmGet$circular() != null ? realmGet$circular() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{informacoes:");
        stringBuilder.append(realmGet$informacoes() != null ? realmGet$informacoes() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares: the Realm path, the table name and the
     * row index. It starts from 17 and multiplies by 31 at each step, so equal proxies produce
     * equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its two halves. Row 5 gives 5; row
        // 4294967297 (2^32+1) gives 4294967297 ^ 1 = 4294967296, which the int cast turns into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, Realm path, table name and row index, so
     * separate proxy instances over the same row compare equal. An unmanaged FavoriteLine is never
     * equal to a proxy, because the class check fails first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteLineRealmProxy aFavoriteLine = (FavoriteLineRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFavoriteLine.proxyState.getRealm$realm().getPath();
        // A null-tolerant comparison: two null paths count as equal, but one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFavoriteLine.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides between proxies that share the same file and table.
        if (proxyState.getRow$realm().getIndex() != aFavoriteLine.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
