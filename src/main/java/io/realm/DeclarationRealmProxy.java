/*
 * Maps the Declaration model onto the Realm table class_Declaration and moves data between that
 * table, plain Declaration objects and JSON. A proxy instance reads and writes its own row through
 * realmGet$ and realmSet$ accessors, using column indices from DeclarationColumnInfo and the realm
 * and row held in its ProxyState. Static methods build or check the schema, create or update rows
 * from a JSONObject or a JsonReader stream, copy unmanaged objects in, insert them through native
 * table calls, and copy managed rows back out to a chosen depth. Form and Notice links are handed
 * to FormRealmProxy and NoticeRealmProxy along with a shared identity cache, so an object met
 * twice reuses its first result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.renledor.mec.api.model.xml.Declaration;
import com.renledor.mec.api.model.xml.Form;
import com.renledor.mec.api.model.xml.Notice;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeclarationRealmProxy extends Declaration
    implements RealmObjectProxy, DeclarationRealmProxyInterface {

    /**
     * Holds the column position of each of the 19 Declaration fields in the current table, looked
     * up once by name so that accessors can address cells by number instead of searching by name
     * on each read or write.
     */
    static final class DeclarationColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * One index per model field, named after the field it addresses; the list and its order
         * match FIELD_NAMES and the field order used in createRealmObjectSchema.
         */
        public long cleDeclarationIndex;
        public long nomIndex;
        public long numCerfaIndex;
        public long dateEcheanceIndex;
        public long texteAlerteIndex;
        public long changementIndex;
        public long pointsVigilenceIndex;
        public long urlPdfIndex;
        public long urlNoticeIndex;
        public long societeIndex;
        public long titreIndex;
        public long formulaireNameIndex;
        public long formulairePrincipalIndex;
        public long noticeNameIndex;
        public long noticePrincipalIndex;
        public long cheanceRappelIndex;
        public long periodiciteIndex;
        public long formsIndex;
        public long noticesIndex;

        /**
         * Resolves every column index against the given table and records it both in a named
         * field, for fast access by the accessors, and in a name-to-index map for code that only
         * knows the field name. The path is passed along to each lookup together with the class
         * name and column name.
         */
        DeclarationColumnInfo(String path, Table table) {
            // Sized for the 19 entries that follow, one per field in FIELD_NAMES.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(19);
            // The primary key column is resolved first; validateTable later compares this index
            // with the table's own primary key column and fails if they differ.
            this.cleDeclarationIndex = getValidColumnIndex(path, table, "Declaration", "cleDeclaration");
            indicesMap.put("cleDeclaration", this.cleDeclarationIndex);

            this.nomIndex = getValidColumnIndex(path, table, "Declaration", "nom");
            indicesMap.put("nom", this.nomIndex);

            this.numCerfaIndex = getValidColumnIndex(path, table, "Declaration", "numCerfa");
            indicesMap.put("numCerfa", this.numCerfaIndex);

            this.dateEcheanceIndex = getValidColumnIndex(path, table, "Declaration", "dateEcheance");
            indicesMap.put("dateEcheance", this.dateEcheanceIndex);

            this.texteAlerteIndex = getValidColumnIndex(path, table, "Declaration", "texteAlerte");
            indicesMap.put("texteAlerte", this.texteAlerteIndex);

            this.changementIndex = getValidColumnIndex(path, table, "Declaration", "changement");
            indicesMap.put("changement", this.changementIndex);

            this.pointsVigilenceIndex = getValidColumnIndex(path, table, "Declaration", "pointsVigilence");
            indicesMap.put("pointsVigilence", this.pointsVigilenceIndex);

            this.urlPdfIndex = getValidColumnIndex(path, table, "Declaration", "urlPdf");
            indicesMap.put("urlPdf", this.urlPdfIndex);

            this.urlNoticeIndex = getValidColumnIndex(path, table, "Declaration", "urlNotice");
            indicesMap.put("urlNotice", this.urlNoticeIndex);

            this.societeIndex = getValidColumnIndex(path, table, "Declaration", "societe");
            indicesMap.put("societe", this.societeIndex);

            this.titreIndex = getValidColumnIndex(path, table, "Declaration", "titre");
            indicesMap.put("titre", this.titreIndex);

            this.formulaireNameIndex = getValidColumnIndex(path, table, "Declaration", "formulaireName");
            indicesMap.put("formulaireName", this.formulaireNameIndex);

            this.formulairePrincipalIndex = getValidColumnIndex(path, table, "Declaration", "formulairePrincipal");
            indicesMap.put("formulairePrincipal", this.formulairePrincipalIndex);

            this.noticeNameIndex = getValidColumnIndex(path, table, "Declaration", "noticeName");
            indicesMap.put("noticeName", this.noticeNameIndex);

            this.noticePrincipalIndex = getValidColumnIndex(path, table, "Declaration", "noticePrincipal");
            indicesMap.put("noticePrincipal", this.noticePrincipalIndex);

            this.cheanceRappelIndex = getValidColumnIndex(path, table, "Declaration", "cheanceRappel");
            indicesMap.put("cheanceRappel", this.cheanceRappelIndex);

            this.periodiciteIndex = getValidColumnIndex(path, table, "Declaration", "periodicite");
            indicesMap.put("periodicite", this.periodiciteIndex);

            // The two link-list columns are resolved the same way as the scalar ones; their
            // indices are later used to fetch LinkView objects rather than values.
            this.formsIndex = getValidColumnIndex(path, table, "Declaration", "forms");
            indicesMap.put("forms", this.formsIndex);

            this.noticesIndex = getValidColumnIndex(path, table, "Declaration", "notices");
            indicesMap.put("notices", this.noticesIndex);

            // Publishes the name map to the ColumnInfo base so lookups by field name agree with
            // the indices stored in the fields above.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with the one held by another DeclarationColumnInfo, so an
         * existing instance can be refreshed in place while proxies that hold a reference to it
         * see the new positions. Passing a ColumnInfo of another model class fails at the cast
         * with a ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final DeclarationColumnInfo otherInfo = (DeclarationColumnInfo) other;
            this.cleDeclarationIndex = otherInfo.cleDeclarationIndex;
            this.nomIndex = otherInfo.nomIndex;
            this.numCerfaIndex = otherInfo.numCerfaIndex;
            this.dateEcheanceIndex = otherInfo.dateEcheanceIndex;
            this.texteAlerteIndex = otherInfo.texteAlerteIndex;
            this.changementIndex = otherInfo.changementIndex;
            this.pointsVigilenceIndex = otherInfo.pointsVigilenceIndex;
            this.urlPdfIndex = otherInfo.urlPdfIndex;
            this.urlNoticeIndex = otherInfo.urlNoticeIndex;
            this.societeIndex = otherInfo.societeIndex;
            this.titreIndex = otherInfo.titreIndex;
            this.formulaireNameIndex = otherInfo.formulaireNameIndex;
            this.formulairePrincipalIndex = otherInfo.formulairePrincipalIndex;
            this.noticeNameIndex = otherInfo.noticeNameIndex;
            this.noticePrincipalIndex = otherInfo.noticePrincipalIndex;
            this.cheanceRappelIndex = otherInfo.cheanceRappelIndex;
            this.periodiciteIndex = otherInfo.periodiciteIndex;
            this.formsIndex = otherInfo.formsIndex;
            this.noticesIndex = otherInfo.noticesIndex;

            // The map is taken from the other instance as well, so the named fields and the name
            // map stay consistent with each other after the copy.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the return type of the base class clone so callers get a DeclarationColumnInfo
         * without casting; the indices are plain longs.
         */
        @Override
        public final DeclarationColumnInfo clone() {
            return (DeclarationColumnInfo) super.clone();
        }

    }
    /**
     * Column positions this proxy uses for every accessor; set once in realm$injectObjectContext
     * from the thread-local object context.
     */
    private DeclarationColumnInfo columnInfo;
    /**
     * Realm, row, default-value flag and excluded fields for this proxy; null until
     * realm$injectObjectContext runs, and any accessor called while it is null throws a
     * NullPointerException.
     */
    private ProxyState<Declaration> proxyState;
    /**
     * Lazily built wrapper around the forms LinkView, kept so repeated calls to realmGet$forms
     * return one list instance instead of building a new one per call.
     */
    private RealmList<Form> formsRealmList;
    /**
     * Same lazy wrapper as formsRealmList, for the notices link list.
     */
    private RealmList<Notice> noticesRealmList;

    /**
     * Field names of the model in schema order, exposed through getFieldNames; the list is
     * read-only so callers cannot alter the shared copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cleDeclaration");
        fieldNames.add("nom");
        fieldNames.add("numCerfa");
        fieldNames.add("dateEcheance");
        fieldNames.add("texteAlerte");
        fieldNames.add("changement");
        fieldNames.add("pointsVigilence");
        fieldNames.add("urlPdf");
        fieldNames.add("urlNotice");
        fieldNames.add("societe");
        fieldNames.add("titre");
        fieldNames.add("formulaireName");
        fieldNames.add("formulairePrincipal");
        fieldNames.add("noticeName");
        fieldNames.add("noticePrincipal");
        fieldNames.add("cheanceRappel");
        fieldNames.add("periodicite");
        fieldNames.add("forms");
        fieldNames.add("notices");
        // Wrapping in an unmodifiable view makes add or remove on the returned list throw
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Relies on realm$injectObjectContext having filled proxyState before this body runs, from the
     * thread-local context that callers such as copyOrUpdate set just before construction; marking
     * construction finished switches the setters from their default-value path to their normal
     * checked path.
     */
    DeclarationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context into this proxy. Callers in this class set that context with
     * objectContext.set immediately before new DeclarationRealmProxy() and clear it in a finally
     * block, so the context only carries data for the one construction in progress.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: once proxyState exists, a second call would otherwise replace
        // the state with whatever the thread-local context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context; if it has been cleared or never set, the values copied
        // below come from an empty context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DeclarationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Declaration>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key cell as a long after checking that the owning realm is still usable;
     * checkIfValid throws if the realm was closed or is used from another thread.
     */
    @SuppressWarnings("cast")
    public long realmGet$cleDeclaration() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.cleDeclarationIndex);
    }

    /**
     * The primary key is fixed for the life of a managed row. While the object is being built, a
     * value given here is dropped because the key was already supplied to createObjectInternal;
     * after construction any call throws, whatever the value.
     */
    public void realmSet$cleDeclaration(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
        } else {
            // The validity check runs before the exception so that a closed or wrong-thread realm
            // reports that problem first rather than the primary key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'cleDeclaration' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the nom cell as a String, or null when the cell holds null; validateTable requires
     * this column to be nullable.
     */
    public String realmGet$nom() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nomIndex);
    }

    /**
     * Setter with two paths. While the object is under construction, a value is written only if
     * the context accepts default values, and the write goes through the Table marked as a default
     * value. After construction the realm is checked and the value is written straight into the
     * row.
     */
    public void realmSet$nom(String value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, as in copyOrUpdate and
            // createOrUpdateUsingJsonObject for existing rows, the call returns without touching
            // the row so the stored value is kept.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null value is stored as a null cell rather than an empty string, in both paths of
            // this setter.
            if (value == null) {
                row.getTable().setNull(columnInfo.nomIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nomIndex, row.getIndex(), value, true);
            }
        } else {
            // The validity check runs only on the post-construction path; during construction the
            // row is written without it.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nomIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nomIndex, value);
            }
        }
    }

    /**
     * Returns the numCerfa cell, null when empty; same validity check as the other getters.
     */
    public String realmGet$numCerfa() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numCerfaIndex);
    }

    /**
     * Same two-path write as realmSet$nom, applied to the numCerfa column: skipped during
     * construction unless default values are accepted, otherwise null becomes a null cell and a
     * string is stored as given.
     */
    public void realmSet$numCerfa(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numCerfaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.numCerfaIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.numCerfaIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.numCerfaIndex, value);
            }
        }
    }

    /**
     * Returns dateEcheance exactly as stored; the column is a STRING, so no date parsing happens
     * here.
     */
    public String realmGet$dateEcheance() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateEcheanceIndex);
    }

    /**
     * Writes dateEcheance as a plain string; the value is not parsed or checked for any format
     * before it reaches the row.
     */
    public void realmSet$dateEcheance(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateEcheanceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dateEcheanceIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.dateEcheanceIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.dateEcheanceIndex, value);
            }
        }
    }

    /**
     * Returns the texteAlerte cell, or null.
     */
    public String realmGet$texteAlerte() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.texteAlerteIndex);
    }

    /**
     * Two-path setter for texteAlerte, following the same construction and null rules as
     * realmSet$nom.
     */
    public void realmSet$texteAlerte(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.texteAlerteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.texteAlerteIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.texteAlerteIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.texteAlerteIndex, value);
            }
        }
    }

    /**
     * Returns the changement cell, or null.
     */
    public String realmGet$changement() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.changementIndex);
    }

    /**
     * Two-path setter for changement; a null argument clears the cell to null rather than leaving
     * the old value.
     */
    public void realmSet$changement(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.changementIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.changementIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.changementIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.changementIndex, value);
            }
        }
    }

    /**
     * Returns the pointsVigilence cell, or null.
     */
    public String realmGet$pointsVigilence() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pointsVigilenceIndex);
    }

    /**
     * Two-path setter for pointsVigilence, following the same rules as realmSet$nom.
     */
    public void realmSet$pointsVigilence(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pointsVigilenceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pointsVigilenceIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pointsVigilenceIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pointsVigilenceIndex, value);
            }
        }
    }

    /**
     * Returns urlPdf as stored; no URL check is made on read.
     */
    public String realmGet$urlPdf() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlPdfIndex);
    }

    /**
     * Two-path setter for urlPdf; the string is stored without any format check.
     */
    public void realmSet$urlPdf(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlPdfIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlPdfIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.urlPdfIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.urlPdfIndex, value);
            }
        }
    }

    /**
     * Returns urlNotice as stored, or null.
     */
    public String realmGet$urlNotice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlNoticeIndex);
    }

    /**
     * Two-path setter for urlNotice, following the same rules as realmSet$nom.
     */
    public void realmSet$urlNotice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlNoticeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlNoticeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.urlNoticeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.urlNoticeIndex, value);
            }
        }
    }

    /**
     * Returns the societe cell, or null.
     */
    public String realmGet$societe() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.societeIndex);
    }

    /**
     * Two-path setter for societe, following the same rules as realmSet$nom.
     */
    public void realmSet$societe(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.societeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.societeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.societeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.societeIndex, value);
            }
        }
    }

    /**
     * Returns the titre cell, or null.
     */
    public String realmGet$titre() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titreIndex);
    }

    /**
     * Two-path setter for titre, following the same rules as realmSet$nom.
     */
    public void realmSet$titre(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titreIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titreIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.titreIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.titreIndex, value);
            }
        }
    }

    /**
     * Returns the formulaireName cell, or null.
     */
    public String realmGet$formulaireName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.formulaireNameIndex);
    }

    /**
     * Two-path setter for formulaireName; this string column is separate from the forms link list
     * and is not kept in step with it by this class.
     */
    public void realmSet$formulaireName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.formulaireNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.formulaireNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.formulaireNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.formulaireNameIndex, value);
            }
        }
    }

    /**
     * Returns the formulairePrincipal cell, or null.
     */
    public String realmGet$formulairePrincipal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.formulairePrincipalIndex);
    }

    /**
     * Two-path setter for formulairePrincipal, following the same rules as realmSet$nom.
     */
    public void realmSet$formulairePrincipal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.formulairePrincipalIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.formulairePrincipalIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.formulairePrincipalIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.formulairePrincipalIndex, value);
            }
        }
    }

    /**
     * Returns the noticeName cell, or null.
     */
    public String realmGet$noticeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noticeNameIndex);
    }

    /**
     * Two-path setter for noticeName; like formulaireName it is a plain string column, separate
     * from the notices link list.
     */
    public void realmSet$noticeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noticeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.noticeNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.noticeNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.noticeNameIndex, value);
            }
        }
    }

    /**
     * Returns the noticePrincipal cell, or null.
     */
    public String realmGet$noticePrincipal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noticePrincipalIndex);
    }

    /**
     * Two-path setter for noticePrincipal, following the same rules as realmSet$nom.
     */
    public void realmSet$noticePrincipal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noticePrincipalIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.noticePrincipalIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.noticePrincipalIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.noticePrincipalIndex, value);
            }
        }
    }

    /**
     * The column stores a long and is narrowed to int here. Values written through
     * realmSet$cheanceRappel come from an int, so they return unchanged; for example 30 is stored
     * as 30L and read back as 30.
     */
    public int realmGet$cheanceRappel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cheanceRappelIndex);
    }

    /**
     * No null branch is needed because the argument is a primitive int, and validateTable requires
     * this column to be non-nullable.
     */
    public void realmSet$cheanceRappel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cheanceRappelIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Widens the int to long for the INTEGER column; for example -1 is stored as -1L.
            proxyState.getRow$realm().setLong(columnInfo.cheanceRappelIndex, (long) value);
        }
    }

    /**
     * Returns the periodicite cell, or null.
     */
    public String realmGet$periodicite() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.periodiciteIndex);
    }

    /**
     * Two-path setter for periodicite, following the same rules as realmSet$nom.
     */
    public void realmSet$periodicite(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.periodiciteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.periodiciteIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.periodiciteIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.periodiciteIndex, value);
            }
        }
    }

    /**
     * Returns a live list over the forms links of this row. The first call wraps the row's
     * LinkView in a RealmList bound to this realm and keeps it in formsRealmList; later calls
     * return that same instance, so changes made through it are seen by all holders.
     */
    public RealmList<Form> realmGet$forms() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (formsRealmList != null) {
            // The cached list is returned without rebuilding; the realm validity check above still
            // runs on every call.
            return formsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.formsIndex);
            formsRealmList = new RealmList<Form>(Form.class, linkView, proxyState.getRealm$realm());
            return formsRealmList;
        }
    }

    /**
     * Replaces the whole forms link list with the given elements. During construction the call can
     * be skipped, and an unmanaged list is first turned into managed elements; after construction
     * the elements must already be managed. In both cases the existing links are cleared and one
     * link per element is added in list order.
     */
    public void realmSet$forms(RealmList<Form> value) {
        if (proxyState.isUnderConstruction()) {
            // Skipped when the construction context does not accept default values, leaving the
            // links untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the caller listed forms as excluded, as createOrUpdateUsingJsonObject
            // does when the JSON carries forms and will fill the list itself afterwards.
            if (proxyState.getExcludeFields$realm().contains("forms")) {
                return;
            }
            // An unmanaged list may hold plain Form objects that have no row yet; they have to be
            // given rows before their row indices can be linked.
            if (value != null
                    && !value.isManaged()) {
                // The cast assumes the proxy lives in a Realm, not another BaseRealm kind, because
                // copyToRealm is called on it.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Form> original = value;
                value = new RealmList<Form>();
                // Builds a new list in the same order: null and already-managed items are kept as
                // they are, and each unmanaged item is replaced by the managed copy that
                // copyToRealm returns.
                for (Form item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on both phases share the same code; during construction value now holds only
        // managed items or nulls.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.formsIndex);
        // Existing links are removed first, so the result reflects only the given list and is not
        // appended to the previous contents.
        links.clear();
        // A null argument leaves the list empty after the clear above.
        if (value == null) {
            return;
        }
        // Checking happens element by element while links are added, so on an exception the list
        // holds only the elements linked before the rejected one.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Unmanaged or deleted objects have no usable row index, so they are refused with
            // IllegalArgumentException.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Objects from a different realm instance hold row indices of another table set, so
            // linking them is refused; the comparison is by instance, not by path.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link is recorded as the target row's index in the Form table.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns a live list over the notices links of this row, built on first use and then cached
     * in noticesRealmList, in the same way as realmGet$forms.
     */
    public RealmList<Notice> realmGet$notices() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (noticesRealmList != null) {
            return noticesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.noticesIndex);
            noticesRealmList = new RealmList<Notice>(Notice.class, linkView, proxyState.getRealm$realm());
            return noticesRealmList;
        }
    }

    /**
     * Replaces the notices links with the given elements under the same rules as realmSet$forms:
     * skipped when defaults are refused or notices is excluded, unmanaged items copied into the
     * realm during construction, then links cleared and each element checked and linked in order.
     */
    public void realmSet$notices(RealmList<Notice> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("notices")) {
                return;
            }
            if (value != null
                    && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Notice> original = value;
                value = new RealmList<Notice>();
                for (Notice item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.noticesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be managed, valid and from this same realm instance, else an
        // IllegalArgumentException stops the loop.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Declares the Declaration class in the given schema if it is not there yet and returns it; if
     * it already exists the existing definition is returned without being compared. Form and
     * Notice are declared first when missing, because the list fields need their schemas as
     * targets.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("Declaration")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Declaration");
            // The three flags mark cleDeclaration as primary key, indexed and required, matching
            // what validateTable later demands for this column.
            realmObjectSchema.add("cleDeclaration", RealmFieldType.INTEGER, true, true, true);
            // String fields are added with all three flags off, so they accept null, which
            // validateTable checks by requiring nullable columns.
            realmObjectSchema.add("nom", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("numCerfa", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("dateEcheance", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("texteAlerte", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("changement", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("pointsVigilence", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("urlPdf", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("urlNotice", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("societe", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("titre", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("formulaireName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("formulairePrincipal", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("noticeName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("noticePrincipal", RealmFieldType.STRING, false, false, false);
            // cheanceRappel is required but not a key, matching the primitive int in the model and
            // the non-nullable check in validateTable.
            realmObjectSchema.add("cheanceRappel", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("periodicite", RealmFieldType.STRING, false, false, false);
            // Only builds the Form schema when it is missing, so a schema already declared by
            // another model is reused rather than declared twice.
            if (!realmSchema.contains("Form")) {
                FormRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // The list field is typed by the Form schema object fetched here, which exists by now
            // because of the check above.
            realmObjectSchema.add("forms", RealmFieldType.LIST, realmSchema.get("Form"));
            if (!realmSchema.contains("Notice")) {
                NoticeRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("notices", RealmFieldType.LIST, realmSchema.get("Notice"));
            return realmObjectSchema;
        }
        // Reached when the class already exists; the stored definition is returned as is.
        return realmSchema.get("Declaration");
    }

    /**
     * Checks that the existing class_Declaration table matches the model and returns the resolved
     * column indices. Any mismatch in table presence, column count, primary key, column type,
     * nullability, search index or list target throws RealmMigrationNeededException with the realm
     * path; a null primary key value throws IllegalStateException instead. Checks run in a fixed
     * order and stop at the first failure.
     */
    public static DeclarationColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Declaration")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Declaration' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Declaration");
        // The model has 19 fields. Fewer columns always fail; more columns pass only when
        // allowExtraColumns is true. For example 18 columns throw, and 21 columns with the flag
        // set log a debug message and continue.
        final long columnCount = table.getColumnCount();
        if (columnCount != 19) {
            if (columnCount < 19) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 19 but was " + columnCount);
            }
            // Extra columns are tolerated here because every lookup below is by name, so unknown
            // columns are simply not read.
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 19 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 19 but was " + columnCount);
            }
        }
        // Collects name to type for all columns, extras included, so each field check below is a
        // map lookup.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolving indices here, before the per-field checks, means missing columns are met by
        // DeclarationColumnInfo first, with its own lookup behaviour.
        final DeclarationColumnInfo columnInfo = new DeclarationColumnInfo(sharedRealm.getPath(), table);

        // The primary key must exist and sit on the cleDeclaration column; a key moved to another
        // column is reported with that column's name.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'cleDeclaration' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.cleDeclarationIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field cleDeclaration");
            }
        }

        if (!columnTypes.containsKey("cleDeclaration")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cleDeclaration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cleDeclaration") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'cleDeclaration' in existing Realm file.");
        }
        // A nullable key column is tolerated only while it holds no nulls; a single null row stops
        // validation because a long key cannot represent it.
        if (table.isColumnNullable(columnInfo.cleDeclarationIndex) && table.findFirstNull(columnInfo.cleDeclarationIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'cleDeclaration'. Either maintain the same type for primary key field 'cleDeclaration', or remove the object with null value before migration.");
        }
        // The key column must carry a search index, matching the indexed flag set in
        // createRealmObjectSchema.
        if (!table.hasSearchIndex(table.getColumnIndex("cleDeclaration"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'cleDeclaration' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each string field gets three checks in turn: present, typed STRING, and nullable. A
        // required (non-nullable) column fails because the model's String fields may be null.
        if (!columnTypes.containsKey("nom")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nom") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nom' in existing Realm file.");
        }
        // Nullable is required here; a column declared required in the file does not match the
        // nullable String field.
        if (!table.isColumnNullable(columnInfo.nomIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nom' is required. Either set @Required to field 'nom' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("numCerfa")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'numCerfa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numCerfa") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'numCerfa' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.numCerfaIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'numCerfa' is required. Either set @Required to field 'numCerfa' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("dateEcheance")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dateEcheance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dateEcheance") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'dateEcheance' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dateEcheanceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dateEcheance' is required. Either set @Required to field 'dateEcheance' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("texteAlerte")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'texteAlerte' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("texteAlerte") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'texteAlerte' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.texteAlerteIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'texteAlerte' is required. Either set @Required to field 'texteAlerte' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("changement")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'changement' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("changement") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'changement' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.changementIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'changement' is required. Either set @Required to field 'changement' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pointsVigilence")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pointsVigilence' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pointsVigilence") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pointsVigilence' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pointsVigilenceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pointsVigilence' is required. Either set @Required to field 'pointsVigilence' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("urlPdf")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'urlPdf' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("urlPdf") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'urlPdf' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlPdfIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'urlPdf' is required. Either set @Required to field 'urlPdf' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("urlNotice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'urlNotice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("urlNotice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'urlNotice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlNoticeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'urlNotice' is required. Either set @Required to field 'urlNotice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("societe")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'societe' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("societe") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'societe' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.societeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'societe' is required. Either set @Required to field 'societe' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("titre")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'titre' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("titre") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'titre' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titreIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'titre' is required. Either set @Required to field 'titre' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("formulaireName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'formulaireName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("formulaireName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'formulaireName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.formulaireNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'formulaireName' is required. Either set @Required to field 'formulaireName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("formulairePrincipal")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'formulairePrincipal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("formulairePrincipal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'formulairePrincipal' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.formulairePrincipalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'formulairePrincipal' is required. Either set @Required to field 'formulairePrincipal' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("noticeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'noticeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("noticeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'noticeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.noticeNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'noticeName' is required. Either set @Required to field 'noticeName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("noticePrincipal")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'noticePrincipal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("noticePrincipal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'noticePrincipal' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.noticePrincipalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'noticePrincipal' is required. Either set @Required to field 'noticePrincipal' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cheanceRappel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cheanceRappel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cheanceRappel") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'cheanceRappel' in existing Realm file.");
        }
        // The reverse of the string rule: cheanceRappel is an int, so a nullable column fails
        // because a null could not be read into the primitive.
        if (table.isColumnNullable(columnInfo.cheanceRappelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cheanceRappel' does support null values in the existing Realm file. Use corresponding boxed type for field 'cheanceRappel' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("periodicite")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'periodicite' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("periodicite") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'periodicite' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.periodiciteIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'periodicite' is required. Either set @Required to field 'periodicite' or migrate using RealmObjectSchema.setNullable().");
        }
        // List fields are checked for presence, LIST type, existence of the target table and
        // matching target schema.
        if (!columnTypes.containsKey("forms")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'forms'");
        }
        if (columnTypes.get("forms") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Form' for field 'forms'");
        }
        // The target table must exist before its schema can be compared with the link target.
        if (!sharedRealm.hasTable("class_Form")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Form' for field 'forms'");
        }
        Table table_3 = sharedRealm.getTable("class_Form");
        // Compares the table that forms actually links to with class_Form; a list pointing at any
        // other class fails here.
        if (!table.getLinkTarget(columnInfo.formsIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'forms': '" + table.getLinkTarget(columnInfo.formsIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("notices")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'notices'");
        }
        if (columnTypes.get("notices") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Notice' for field 'notices'");
        }
        if (!sharedRealm.hasTable("class_Notice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Notice' for field 'notices'");
        }
        Table table_4 = sharedRealm.getTable("class_Notice");
        // Same link-target comparison for notices against class_Notice.
        if (!table.getLinkTarget(columnInfo.noticesIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'notices': '" + table.getLinkTarget(columnInfo.noticesIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        // Only reached when every check passed, so callers receive indices that fit the table as
        // it is.
        return columnInfo;
    }

    /**
     * Table name under which Declaration rows are stored; validateTable looks up the same name.
     */
    public static String getTableName() {
        return "class_Declaration";
    }

    /**
     * Returns the shared read-only list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns one JSONObject into a managed Declaration. With update true, an existing row with the
     * same cleDeclaration is reused; otherwise a new row is created, which requires the key to be
     * present. Then each field present in the JSON is written, absent fields are left alone, and
     * the forms and notices arrays are rebuilt element by element through the Form and Notice
     * proxies, passing update on to them.
     */
    @SuppressWarnings("cast")
    public static Declaration createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds the list field names the new object must not fill with defaults, because the JSON
        // values will be set on them below.
        final List<String> excludeFields = new ArrayList<String>(2);
        Declaration obj = null;
        // Update mode first looks for a row whose primary key equals the JSON key; a null or
        // missing key leaves rowIndex at NO_MATCH and falls through to creation.
        if (update) {
            Table table = realm.getTable(Declaration.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("cleDeclaration")) {
                // json.getLong throws JSONException if the value cannot be read as a number.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("cleDeclaration"));
            }
            // A matching row is wrapped in a proxy created inside a prepared thread-local context.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false flag refuses default values, so the constructor does not overwrite
                    // stored fields of the existing row, and no fields are excluded.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Declaration.class), false, Collections.<String> emptyList());
                    obj = new DeclarationRealmProxy();
                } finally {
                    // Clearing in finally keeps the context from leaking into the next proxy built
                    // on this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a new row must be created.
        if (obj == null) {
            // Listing forms here makes realmSet$forms skip its default while the row is being
            // built, since the JSON array will replace it afterwards.
            if (json.has("forms")) {
                excludeFields.add("forms");
            }
            if (json.has("notices")) {
                excludeFields.add("notices");
            }
            // A key that is present but null creates the object with a null primary key, which the
            // INTEGER key column may or may not accept depending on how it was declared.
            if (json.has("cleDeclaration")) {
                if (json.isNull("cleDeclaration")) {
                    obj = (io.realm.DeclarationRealmProxy) realm.createObjectInternal(Declaration.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.DeclarationRealmProxy) realm.createObjectInternal(Declaration.class, json.getLong("cleDeclaration"), true, excludeFields);
                }
            } else {
                // Without the key field no row can be created, so the call fails before any field
                // is read.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cleDeclaration'.");
            }
        }

        // Each scalar field follows the same rule: absent leaves the row unchanged, JSON null
        // writes null, and any other value is read with getString, which turns numbers into their
        // string form.
        if (json.has("nom")) {
            if (json.isNull("nom")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$nom(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$nom((String) json.getString("nom"));
            }
        }
        if (json.has("numCerfa")) {
            if (json.isNull("numCerfa")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$numCerfa(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$numCerfa((String) json.getString("numCerfa"));
            }
        }
        if (json.has("dateEcheance")) {
            if (json.isNull("dateEcheance")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$dateEcheance(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$dateEcheance((String) json.getString("dateEcheance"));
            }
        }
        if (json.has("texteAlerte")) {
            if (json.isNull("texteAlerte")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$texteAlerte(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$texteAlerte((String) json.getString("texteAlerte"));
            }
        }
        if (json.has("changement")) {
            if (json.isNull("changement")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$changement(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$changement((String) json.getString("changement"));
            }
        }
        if (json.has("pointsVigilence")) {
            if (json.isNull("pointsVigilence")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$pointsVigilence(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$pointsVigilence((String) json.getString("pointsVigilence"));
            }
        }
        if (json.has("urlPdf")) {
            if (json.isNull("urlPdf")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$urlPdf(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$urlPdf((String) json.getString("urlPdf"));
            }
        }
        if (json.has("urlNotice")) {
            if (json.isNull("urlNotice")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$urlNotice(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$urlNotice((String) json.getString("urlNotice"));
            }
        }
        if (json.has("societe")) {
            if (json.isNull("societe")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$societe(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$societe((String) json.getString("societe"));
            }
        }
        if (json.has("titre")) {
            if (json.isNull("titre")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$titre(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$titre((String) json.getString("titre"));
            }
        }
        if (json.has("formulaireName")) {
            if (json.isNull("formulaireName")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$formulaireName(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$formulaireName((String) json.getString("formulaireName"));
            }
        }
        if (json.has("formulairePrincipal")) {
            if (json.isNull("formulairePrincipal")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$formulairePrincipal(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$formulairePrincipal((String) json.getString("formulairePrincipal"));
            }
        }
        if (json.has("noticeName")) {
            if (json.isNull("noticeName")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$noticeName(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$noticeName((String) json.getString("noticeName"));
            }
        }
        if (json.has("noticePrincipal")) {
            if (json.isNull("noticePrincipal")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$noticePrincipal(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$noticePrincipal((String) json.getString("noticePrincipal"));
            }
        }
        // cheanceRappel cannot hold null, so an explicit JSON null is refused with
        // IllegalArgumentException; getInt throws JSONException for a value that is not numeric.
        if (json.has("cheanceRappel")) {
            if (json.isNull("cheanceRappel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cheanceRappel' to null.");
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$cheanceRappel((int) json.getInt("cheanceRappel"));
            }
        }
        if (json.has("periodicite")) {
            if (json.isNull("periodicite")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$periodicite(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmSet$periodicite((String) json.getString("periodicite"));
            }
        }
        // A JSON null for forms empties the link list; an array replaces the contents.
        if (json.has("forms")) {
            if (json.isNull("forms")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$forms(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmGet$forms().clear();
                // The existing links were cleared just above, so the list ends with exactly the
                // array's elements in array order; an empty array leaves it empty.
                JSONArray array = json.getJSONArray("forms");
                for (int i = 0; i < array.length(); i++) {
                    // Each element becomes a managed Form through its own proxy, with the same
                    // update flag, so nested objects are matched by key in update mode too.
                    Form item = FormRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((DeclarationRealmProxyInterface) obj).realmGet$forms().add(item);
                }
            }
        }
        // Same handling as forms for the notices array, using NoticeRealmProxy for each element.
        if (json.has("notices")) {
            if (json.isNull("notices")) {
                ((DeclarationRealmProxyInterface) obj).realmSet$notices(null);
            } else {
                ((DeclarationRealmProxyInterface) obj).realmGet$notices().clear();
                JSONArray array = json.getJSONArray("notices");
                for (int i = 0; i < array.length(); i++) {
                    Notice item = NoticeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((DeclarationRealmProxyInterface) obj).realmGet$notices().add(item);
                }
            }
        }
        // The object is managed in either branch, an existing row or a newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Declaration, then copies it into the
     * realm in a single copyToRealm call. Unlike createOrUpdateUsingJsonObject it has no update
     * mode, and keys may arrive in any order because the whole object is read before any row is
     * created.
     */
    @TargetApi(11)
    public static Declaration createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain Declaration, not a proxy, so the setters below act on its fields and nothing
        // touches the database until copyToRealm.
        Declaration obj = new Declaration();
        reader.beginObject();
        // Loops over every key in the object; each branch consumes exactly one value so the reader
        // stays positioned on the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cleDeclaration")) {
                // A null key is consumed before throwing so the reader is not left in the middle
                // of a value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cleDeclaration' to null.");
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$cleDeclaration((long) reader.nextLong());
                }
                // Recorded so a missing key can be reported once the object has been fully read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("nom")) {
                // Scalar fields use the same peek pattern: a null token is skipped and stored as
                // null, anything else is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$nom(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$nom((String) reader.nextString());
                }
            } else if (name.equals("numCerfa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$numCerfa(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$numCerfa((String) reader.nextString());
                }
            } else if (name.equals("dateEcheance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$dateEcheance(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$dateEcheance((String) reader.nextString());
                }
            } else if (name.equals("texteAlerte")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$texteAlerte(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$texteAlerte((String) reader.nextString());
                }
            } else if (name.equals("changement")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$changement(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$changement((String) reader.nextString());
                }
            } else if (name.equals("pointsVigilence")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$pointsVigilence(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$pointsVigilence((String) reader.nextString());
                }
            } else if (name.equals("urlPdf")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$urlPdf(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$urlPdf((String) reader.nextString());
                }
            } else if (name.equals("urlNotice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$urlNotice(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$urlNotice((String) reader.nextString());
                }
            } else if (name.equals("societe")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$societe(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$societe((String) reader.nextString());
                }
            } else if (name.equals("titre")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$titre(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$titre((String) reader.nextString());
                }
            } else if (name.equals("formulaireName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$formulaireName(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$formulaireName((String) reader.nextString());
                }
            } else if (name.equals("formulairePrincipal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$formulairePrincipal(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$formulairePrincipal((String) reader.nextString());
                }
            } else if (name.equals("noticeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$noticeName(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$noticeName((String) reader.nextString());
                }
            } else if (name.equals("noticePrincipal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$noticePrincipal(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$noticePrincipal((String) reader.nextString());
                }
            } else if (name.equals("cheanceRappel")) {
                // cheanceRappel refuses a null token, as in the JSONObject path; nextInt throws if
                // the token is not a number.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cheanceRappel' to null.");
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$cheanceRappel((int) reader.nextInt());
                }
            } else if (name.equals("periodicite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$periodicite(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$periodicite((String) reader.nextString());
                }
            } else if (name.equals("forms")) {
                // A null forms value is stored as a null list; otherwise an empty unmanaged list
                // is set first and then filled.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$forms(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$forms(new RealmList<Form>());
                    // Reads array items one by one; each nested object is read and copied into the
                    // realm by FormRealmProxy.createUsingJsonStream as it is met.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Nested items become managed objects while the parent is still unmanaged,
                        // so the list mixes into the parent that copyToRealm later writes.
                        Form item = FormRealmProxy.createUsingJsonStream(realm, reader);
                        ((DeclarationRealmProxyInterface) obj).realmGet$forms().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("notices")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DeclarationRealmProxyInterface) obj).realmSet$notices(null);
                } else {
                    ((DeclarationRealmProxyInterface) obj).realmSet$notices(new RealmList<Notice>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Notice item = NoticeRealmProxy.createUsingJsonStream(realm, reader);
                        ((DeclarationRealmProxyInterface) obj).realmGet$notices().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped, value included, so extra fields in the JSON are
                // ignored rather than rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the whole object has been read, because the key may appear anywhere among
        // the fields.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cleDeclaration'.");
        }
        // copyToRealm creates the row with the read key and writes every field; an existing row
        // with the same key is not updated by this call.
        Declaration obj_2 = realm.copyToRealm(obj);
        return obj_2;
    }

    /**
     * Returns a managed Declaration for the given object. Objects of another thread's realm are
     * refused, objects already in this realm come back unchanged, and objects already handled in
     * this call come from the cache. With update true, a row with the same key is updated in
     * place; otherwise, or if none exists, a new row is created by copy.
     */
    public static Declaration copyOrUpdate(Realm realm, Declaration object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object bound to a realm on another thread cannot be read here, so the call
        // fails rather than touching it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same realm file means the object already has its row, so it is returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source object to the proxy created for it during this call, so a
        // Declaration reached twice, for example through two parents, is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Declaration) cachedRealmObject;
        }
        Declaration realmObject = null;
        // Downgraded to false below when no row with the key exists, so the object is then created
        // rather than updated.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Declaration.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the key of the source object; a match means the row will be overwritten by
            // update.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration());
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are refused so building the proxy does not alter the stored
                    // row before update copies the new values in.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Declaration.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.DeclarationRealmProxy();
                    // Cached before update runs so a link cycle back to this object finds the
                    // proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the object is created through copy; update is still
                // passed on so nested objects can be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source object's cleDeclaration and copies every field and
     * list into it. Nested Form and Notice objects are copied or updated through their own
     * proxies, reusing cache entries where present.
     */
    public static Declaration copy(Realm realm, Declaration newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Declaration) cachedRealmObject;
        } else {
            // The false flag refuses default values so the copy starts from the values set here,
            // with no default list contents added.
            Declaration realmObject = realm.createObjectInternal(Declaration.class, ((DeclarationRealmProxyInterface) newObject).realmGet$cleDeclaration(), false, Collections.<String>emptyList());
            // The new proxy is cached before the lists are copied, so a nested object that links
            // back to this Declaration reuses it.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((DeclarationRealmProxyInterface) realmObject).realmSet$nom(((DeclarationRealmProxyInterface) newObject).realmGet$nom());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$numCerfa(((DeclarationRealmProxyInterface) newObject).realmGet$numCerfa());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$dateEcheance(((DeclarationRealmProxyInterface) newObject).realmGet$dateEcheance());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$texteAlerte(((DeclarationRealmProxyInterface) newObject).realmGet$texteAlerte());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$changement(((DeclarationRealmProxyInterface) newObject).realmGet$changement());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$pointsVigilence(((DeclarationRealmProxyInterface) newObject).realmGet$pointsVigilence());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$urlPdf(((DeclarationRealmProxyInterface) newObject).realmGet$urlPdf());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$urlNotice(((DeclarationRealmProxyInterface) newObject).realmGet$urlNotice());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$societe(((DeclarationRealmProxyInterface) newObject).realmGet$societe());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$titre(((DeclarationRealmProxyInterface) newObject).realmGet$titre());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$formulaireName(((DeclarationRealmProxyInterface) newObject).realmGet$formulaireName());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$formulairePrincipal(((DeclarationRealmProxyInterface) newObject).realmGet$formulairePrincipal());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$noticeName(((DeclarationRealmProxyInterface) newObject).realmGet$noticeName());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$noticePrincipal(((DeclarationRealmProxyInterface) newObject).realmGet$noticePrincipal());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$cheanceRappel(((DeclarationRealmProxyInterface) newObject).realmGet$cheanceRappel());
            ((DeclarationRealmProxyInterface) realmObject).realmSet$periodicite(((DeclarationRealmProxyInterface) newObject).realmGet$periodicite());

            // A null source list leaves the new row's list empty.
            RealmList<Form> formsList = ((DeclarationRealmProxyInterface) newObject).realmGet$forms();
            if (formsList != null) {
                RealmList<Form> formsRealmList = ((DeclarationRealmProxyInterface) realmObject).realmGet$forms();
                for (int i = 0; i < formsList.size(); i++) {
                    Form formsItem = formsList.get(i);
                    // An item already copied in this call is linked as is; otherwise it is copied
                    // or updated now.
                    Form cacheforms = (Form) cache.get(formsItem);
                    if (cacheforms != null) {
                        formsRealmList.add(cacheforms);
                    } else {
                        // Passes update on, so nested items with a matching key overwrite their
                        // rows when update is true.
                        formsRealmList.add(FormRealmProxy.copyOrUpdate(realm, formsList.get(i), update, cache));
                    }
                }
            }

            RealmList<Notice> noticesList = ((DeclarationRealmProxyInterface) newObject).realmGet$notices();
            if (noticesList != null) {
                RealmList<Notice> noticesRealmList = ((DeclarationRealmProxyInterface) realmObject).realmGet$notices();
                for (int i = 0; i < noticesList.size(); i++) {
                    Notice noticesItem = noticesList.get(i);
                    Notice cachenotices = (Notice) cache.get(noticesItem);
                    if (cachenotices != null) {
                        noticesRealmList.add(cachenotices);
                    } else {
                        noticesRealmList.add(NoticeRealmProxy.copyOrUpdate(realm, noticesList.get(i), update, cache));
                    }
                }
            }
            // Returned object is managed and its lists hold managed items in source order.
            return realmObject;
        }
    }

    /**
     * Writes one object as a new row through native table calls and returns its row index; no
     * proxy is created. A key that already exists makes the call throw, and objects already in
     * this realm return their existing row index.
     */
    public static long insert(Realm realm, Declaration object, Map<RealmModel, Long> cache) {
        // Already stored in this realm: nothing is written and the existing row index is reported.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Declaration.class);
        // The native table pointer is fetched once and reused for every cell write below.
        long tableNativePtr = table.getNativeTablePointer();
        DeclarationColumnInfo columnInfo = (DeclarationColumnInfo) realm.schema.getColumnInfo(Declaration.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // The long key is boxed here, so the null check below holds for any key read from the
        // model.
        Long primaryKeyValue = ((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration());
        }
        // No row with this key: a new row is added with the key set.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration(), false);
        } else {
            // A row with this key already exists, so the insert is refused with a duplicate key
            // exception instead of overwriting it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are written so nested inserts that point back to this object
        // find its row index.
        cache.put(object, rowIndex);
        // Null strings are not written at all; the new row keeps whatever it holds for that
        // column.
        String realmGet$nom = ((DeclarationRealmProxyInterface) object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        }
        String realmGet$numCerfa = ((DeclarationRealmProxyInterface) object).realmGet$numCerfa();
        if (realmGet$numCerfa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numCerfaIndex, rowIndex, realmGet$numCerfa, false);
        }
        String realmGet$dateEcheance = ((DeclarationRealmProxyInterface) object).realmGet$dateEcheance();
        if (realmGet$dateEcheance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateEcheanceIndex, rowIndex, realmGet$dateEcheance, false);
        }
        String realmGet$texteAlerte = ((DeclarationRealmProxyInterface) object).realmGet$texteAlerte();
        if (realmGet$texteAlerte != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.texteAlerteIndex, rowIndex, realmGet$texteAlerte, false);
        }
        String realmGet$changement = ((DeclarationRealmProxyInterface) object).realmGet$changement();
        if (realmGet$changement != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.changementIndex, rowIndex, realmGet$changement, false);
        }
        String realmGet$pointsVigilence = ((DeclarationRealmProxyInterface) object).realmGet$pointsVigilence();
        if (realmGet$pointsVigilence != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsVigilenceIndex, rowIndex, realmGet$pointsVigilence, false);
        }
        String realmGet$urlPdf = ((DeclarationRealmProxyInterface) object).realmGet$urlPdf();
        if (realmGet$urlPdf != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlPdfIndex, rowIndex, realmGet$urlPdf, false);
        }
        String realmGet$urlNotice = ((DeclarationRealmProxyInterface) object).realmGet$urlNotice();
        if (realmGet$urlNotice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlNoticeIndex, rowIndex, realmGet$urlNotice, false);
        }
        String realmGet$societe = ((DeclarationRealmProxyInterface) object).realmGet$societe();
        if (realmGet$societe != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.societeIndex, rowIndex, realmGet$societe, false);
        }
        String realmGet$titre = ((DeclarationRealmProxyInterface) object).realmGet$titre();
        if (realmGet$titre != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titreIndex, rowIndex, realmGet$titre, false);
        }
        String realmGet$formulaireName = ((DeclarationRealmProxyInterface) object).realmGet$formulaireName();
        if (realmGet$formulaireName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formulaireNameIndex, rowIndex, realmGet$formulaireName, false);
        }
        String realmGet$formulairePrincipal = ((DeclarationRealmProxyInterface) object).realmGet$formulairePrincipal();
        if (realmGet$formulairePrincipal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formulairePrincipalIndex, rowIndex, realmGet$formulairePrincipal, false);
        }
        String realmGet$noticeName = ((DeclarationRealmProxyInterface) object).realmGet$noticeName();
        if (realmGet$noticeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeNameIndex, rowIndex, realmGet$noticeName, false);
        }
        String realmGet$noticePrincipal = ((DeclarationRealmProxyInterface) object).realmGet$noticePrincipal();
        if (realmGet$noticePrincipal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticePrincipalIndex, rowIndex, realmGet$noticePrincipal, false);
        }
        // Written without a null check because the value is a primitive int.
        Table.nativeSetLong(tableNativePtr, columnInfo.cheanceRappelIndex, rowIndex, ((DeclarationRealmProxyInterface) object).realmGet$cheanceRappel(), false);
        String realmGet$periodicite = ((DeclarationRealmProxyInterface) object).realmGet$periodicite();
        if (realmGet$periodicite != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodiciteIndex, rowIndex, realmGet$periodicite, false);
        }

        // A null list adds no links; otherwise each item is linked in list order.
        RealmList<Form> formsList = ((DeclarationRealmProxyInterface) object).realmGet$forms();
        if (formsList != null) {
            // Link view of the new row, so link writes go directly to native storage.
            long formsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.formsIndex, rowIndex);
            for (Form formsItem : formsList) {
                // Items inserted earlier in this call reuse their row index; the others are
                // inserted now through FormRealmProxy.insert, which shares the cache.
                Long cacheItemIndexforms = cache.get(formsItem);
                if (cacheItemIndexforms == null) {
                    cacheItemIndexforms = FormRealmProxy.insert(realm, formsItem, cache);
                }
                // Adds the target row index to the link list; duplicates in the source list give
                // duplicate links.
                LinkView.nativeAdd(formsNativeLinkViewPtr, cacheItemIndexforms);
            }
        }

        RealmList<Notice> noticesList = ((DeclarationRealmProxyInterface) object).realmGet$notices();
        if (noticesList != null) {
            long noticesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.noticesIndex, rowIndex);
            for (Notice noticesItem : noticesList) {
                Long cacheItemIndexnotices = cache.get(noticesItem);
                if (cacheItemIndexnotices == null) {
                    cacheItemIndexnotices = NoticeRealmProxy.insert(realm, noticesItem, cache);
                }
                LinkView.nativeAdd(noticesNativeLinkViewPtr, cacheItemIndexnotices);
            }
        }
        // Row index of the written Declaration, which callers can store as a link target.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, pointer and column info are fetched once, then each object
     * not already in the cache is written exactly as the single-object insert does. A duplicate
     * key throws midway, after earlier objects have been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Declaration.class);
        long tableNativePtr = table.getNativeTablePointer();
        DeclarationColumnInfo columnInfo = (DeclarationColumnInfo) realm.schema.getColumnInfo(Declaration.class);
        long pkColumnIndex = table.getPrimaryKey();
        Declaration object = null;
        while (objects.hasNext()) {
            object = (Declaration) objects.next();
            // An object already present in the cache was written earlier in this call, possibly as
            // a nested item, and is skipped.
            if(!cache.containsKey(object)) {
                // Objects already stored in this realm only have their row index recorded, so
                // later links to them resolve.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = ((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration(), false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached right after the row is created so later objects in the iterator that link
                // to this one reuse its row.
                cache.put(object, rowIndex);
                String realmGet$nom = ((DeclarationRealmProxyInterface) object).realmGet$nom();
                if (realmGet$nom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                }
                String realmGet$numCerfa = ((DeclarationRealmProxyInterface) object).realmGet$numCerfa();
                if (realmGet$numCerfa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numCerfaIndex, rowIndex, realmGet$numCerfa, false);
                }
                String realmGet$dateEcheance = ((DeclarationRealmProxyInterface) object).realmGet$dateEcheance();
                if (realmGet$dateEcheance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateEcheanceIndex, rowIndex, realmGet$dateEcheance, false);
                }
                String realmGet$texteAlerte = ((DeclarationRealmProxyInterface) object).realmGet$texteAlerte();
                if (realmGet$texteAlerte != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.texteAlerteIndex, rowIndex, realmGet$texteAlerte, false);
                }
                String realmGet$changement = ((DeclarationRealmProxyInterface) object).realmGet$changement();
                if (realmGet$changement != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.changementIndex, rowIndex, realmGet$changement, false);
                }
                String realmGet$pointsVigilence = ((DeclarationRealmProxyInterface) object).realmGet$pointsVigilence();
                if (realmGet$pointsVigilence != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsVigilenceIndex, rowIndex, realmGet$pointsVigilence, false);
                }
                String realmGet$urlPdf = ((DeclarationRealmProxyInterface) object).realmGet$urlPdf();
                if (realmGet$urlPdf != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlPdfIndex, rowIndex, realmGet$urlPdf, false);
                }
                String realmGet$urlNotice = ((DeclarationRealmProxyInterface) object).realmGet$urlNotice();
                if (realmGet$urlNotice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlNoticeIndex, rowIndex, realmGet$urlNotice, false);
                }
                String realmGet$societe = ((DeclarationRealmProxyInterface) object).realmGet$societe();
                if (realmGet$societe != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.societeIndex, rowIndex, realmGet$societe, false);
                }
                String realmGet$titre = ((DeclarationRealmProxyInterface) object).realmGet$titre();
                if (realmGet$titre != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titreIndex, rowIndex, realmGet$titre, false);
                }
                String realmGet$formulaireName = ((DeclarationRealmProxyInterface) object).realmGet$formulaireName();
                if (realmGet$formulaireName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.formulaireNameIndex, rowIndex, realmGet$formulaireName, false);
                }
                String realmGet$formulairePrincipal = ((DeclarationRealmProxyInterface) object).realmGet$formulairePrincipal();
                if (realmGet$formulairePrincipal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.formulairePrincipalIndex, rowIndex, realmGet$formulairePrincipal, false);
                }
                String realmGet$noticeName = ((DeclarationRealmProxyInterface) object).realmGet$noticeName();
                if (realmGet$noticeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticeNameIndex, rowIndex, realmGet$noticeName, false);
                }
                String realmGet$noticePrincipal = ((DeclarationRealmProxyInterface) object).realmGet$noticePrincipal();
                if (realmGet$noticePrincipal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticePrincipalIndex, rowIndex, realmGet$noticePrincipal, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.cheanceRappelIndex, rowIndex, ((DeclarationRealmProxyInterface) object).realmGet$cheanceRappel(), false);
                String realmGet$periodicite = ((DeclarationRealmProxyInterface) object).realmGet$periodicite();
                if (realmGet$periodicite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.periodiciteIndex, rowIndex, realmGet$periodicite, false);
                }

                // Link lists are filled the same way as in the single-object insert; nested items
                // not yet cached are inserted here.
                RealmList<Form> formsList = ((DeclarationRealmProxyInterface) object).realmGet$forms();
                if (formsList != null) {
                    long formsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.formsIndex, rowIndex);
                    for (Form formsItem : formsList) {
                        Long cacheItemIndexforms = cache.get(formsItem);
                        if (cacheItemIndexforms == null) {
                            cacheItemIndexforms = FormRealmProxy.insert(realm, formsItem, cache);
                        }
                        LinkView.nativeAdd(formsNativeLinkViewPtr, cacheItemIndexforms);
                    }
                }

                RealmList<Notice> noticesList = ((DeclarationRealmProxyInterface) object).realmGet$notices();
                if (noticesList != null) {
                    long noticesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.noticesIndex, rowIndex);
                    for (Notice noticesItem : noticesList) {
                        Long cacheItemIndexnotices = cache.get(noticesItem);
                        if (cacheItemIndexnotices == null) {
                            cacheItemIndexnotices = NoticeRealmProxy.insert(realm, noticesItem, cache);
                        }
                        LinkView.nativeAdd(noticesNativeLinkViewPtr, cacheItemIndexnotices);
                    }
                }
            }
        }
    }

    /**
     * Writes one object, creating its row if no row has its key and otherwise overwriting the
     * existing row. Unlike insert, every string column is written even when null, and both link
     * lists are cleared before being refilled, so the row ends up matching the object exactly.
     */
    public static long insertOrUpdate(Realm realm, Declaration object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Declaration.class);
        long tableNativePtr = table.getNativeTablePointer();
        DeclarationColumnInfo columnInfo = (DeclarationColumnInfo) realm.schema.getColumnInfo(Declaration.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = ((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration());
        }
        // Missing key: add a new row. A matching row is reused and will be overwritten, with no
        // duplicate error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration(), false);
        }
        cache.put(object, rowIndex);
        // Nulls are written explicitly because the row may be an existing one whose old value has
        // to be replaced.
        String realmGet$nom = ((DeclarationRealmProxyInterface) object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
        }
        String realmGet$numCerfa = ((DeclarationRealmProxyInterface) object).realmGet$numCerfa();
        if (realmGet$numCerfa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numCerfaIndex, rowIndex, realmGet$numCerfa, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numCerfaIndex, rowIndex, false);
        }
        String realmGet$dateEcheance = ((DeclarationRealmProxyInterface) object).realmGet$dateEcheance();
        if (realmGet$dateEcheance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateEcheanceIndex, rowIndex, realmGet$dateEcheance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateEcheanceIndex, rowIndex, false);
        }
        String realmGet$texteAlerte = ((DeclarationRealmProxyInterface) object).realmGet$texteAlerte();
        if (realmGet$texteAlerte != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.texteAlerteIndex, rowIndex, realmGet$texteAlerte, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.texteAlerteIndex, rowIndex, false);
        }
        String realmGet$changement = ((DeclarationRealmProxyInterface) object).realmGet$changement();
        if (realmGet$changement != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.changementIndex, rowIndex, realmGet$changement, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.changementIndex, rowIndex, false);
        }
        String realmGet$pointsVigilence = ((DeclarationRealmProxyInterface) object).realmGet$pointsVigilence();
        if (realmGet$pointsVigilence != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pointsVigilenceIndex, rowIndex, realmGet$pointsVigilence, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointsVigilenceIndex, rowIndex, false);
        }
        String realmGet$urlPdf = ((DeclarationRealmProxyInterface) object).realmGet$urlPdf();
        if (realmGet$urlPdf != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlPdfIndex, rowIndex, realmGet$urlPdf, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlPdfIndex, rowIndex, false);
        }
        String realmGet$urlNotice = ((DeclarationRealmProxyInterface) object).realmGet$urlNotice();
        if (realmGet$urlNotice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlNoticeIndex, rowIndex, realmGet$urlNotice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlNoticeIndex, rowIndex, false);
        }
        String realmGet$societe = ((DeclarationRealmProxyInterface) object).realmGet$societe();
        if (realmGet$societe != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.societeIndex, rowIndex, realmGet$societe, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.societeIndex, rowIndex, false);
        }
        String realmGet$titre = ((DeclarationRealmProxyInterface) object).realmGet$titre();
        if (realmGet$titre != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titreIndex, rowIndex, realmGet$titre, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titreIndex, rowIndex, false);
        }
        String realmGet$formulaireName = ((DeclarationRealmProxyInterface) object).realmGet$formulaireName();
        if (realmGet$formulaireName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formulaireNameIndex, rowIndex, realmGet$formulaireName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.formulaireNameIndex, rowIndex, false);
        }
        String realmGet$formulairePrincipal = ((DeclarationRealmProxyInterface) object).realmGet$formulairePrincipal();
        if (realmGet$formulairePrincipal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formulairePrincipalIndex, rowIndex, realmGet$formulairePrincipal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.formulairePrincipalIndex, rowIndex, false);
        }
        String realmGet$noticeName = ((DeclarationRealmProxyInterface) object).realmGet$noticeName();
        if (realmGet$noticeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeNameIndex, rowIndex, realmGet$noticeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noticeNameIndex, rowIndex, false);
        }
        String realmGet$noticePrincipal = ((DeclarationRealmProxyInterface) object).realmGet$noticePrincipal();
        if (realmGet$noticePrincipal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticePrincipalIndex, rowIndex, realmGet$noticePrincipal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noticePrincipalIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cheanceRappelIndex, rowIndex, ((DeclarationRealmProxyInterface) object).realmGet$cheanceRappel(), false);
        String realmGet$periodicite = ((DeclarationRealmProxyInterface) object).realmGet$periodicite();
        if (realmGet$periodicite != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodiciteIndex, rowIndex, realmGet$periodicite, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.periodiciteIndex, rowIndex, false);
        }

        // Fetched for every object, whether or not its list is null, because the old links must be
        // removed in both cases.
        long formsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.formsIndex, rowIndex);
        // Clearing first makes the final links equal the object's list; with a null list the row
        // ends with no links.
        LinkView.nativeClear(formsNativeLinkViewPtr);
        RealmList<Form> formsList = ((DeclarationRealmProxyInterface) object).realmGet$forms();
        if (formsList != null) {
            for (Form formsItem : formsList) {
                Long cacheItemIndexforms = cache.get(formsItem);
                if (cacheItemIndexforms == null) {
                    // Nested items are inserted or updated, so a Form with an existing key
                    // overwrites its row rather than failing.
                    cacheItemIndexforms = FormRealmProxy.insertOrUpdate(realm, formsItem, cache);
                }
                LinkView.nativeAdd(formsNativeLinkViewPtr, cacheItemIndexforms);
            }
        }

        // Same clear-and-refill step for notices.
        long noticesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.noticesIndex, rowIndex);
        LinkView.nativeClear(noticesNativeLinkViewPtr);
        RealmList<Notice> noticesList = ((DeclarationRealmProxyInterface) object).realmGet$notices();
        if (noticesList != null) {
            for (Notice noticesItem : noticesList) {
                Long cacheItemIndexnotices = cache.get(noticesItem);
                if (cacheItemIndexnotices == null) {
                    cacheItemIndexnotices = NoticeRealmProxy.insertOrUpdate(realm, noticesItem, cache);
                }
                LinkView.nativeAdd(noticesNativeLinkViewPtr, cacheItemIndexnotices);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: shared table lookups are done once, and each object not yet in
     * the cache is created or overwritten by key in the same way as the single-object method.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Declaration.class);
        long tableNativePtr = table.getNativeTablePointer();
        DeclarationColumnInfo columnInfo = (DeclarationColumnInfo) realm.schema.getColumnInfo(Declaration.class);
        long pkColumnIndex = table.getPrimaryKey();
        Declaration object = null;
        while (objects.hasNext()) {
            object = (Declaration) objects.next();
            // Objects handled earlier in this call, as list items or iterator entries, are not
            // written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = ((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration());
                }
                // Either reuses the row holding the key or adds a new one; no duplicate check is
                // made in this mode.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((DeclarationRealmProxyInterface) object).realmGet$cleDeclaration(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$nom = ((DeclarationRealmProxyInterface) object).realmGet$nom();
                if (realmGet$nom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
                }
                String realmGet$numCerfa = ((DeclarationRealmProxyInterface) object).realmGet$numCerfa();
                if (realmGet$numCerfa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numCerfaIndex, rowIndex, realmGet$numCerfa, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numCerfaIndex, rowIndex, false);
                }
                String realmGet$dateEcheance = ((DeclarationRealmProxyInterface) object).realmGet$dateEcheance();
                if (realmGet$dateEcheance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateEcheanceIndex, rowIndex, realmGet$dateEcheance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateEcheanceIndex, rowIndex, false);
                }
                String realmGet$texteAlerte = ((DeclarationRealmProxyInterface) object).realmGet$texteAlerte();
                if (realmGet$texteAlerte != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.texteAlerteIndex, rowIndex, realmGet$texteAlerte, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.texteAlerteIndex, rowIndex, false);
                }
                String realmGet$changement = ((DeclarationRealmProxyInterface) object).realmGet$changement();
                if (realmGet$changement != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.changementIndex, rowIndex, realmGet$changement, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.changementIndex, rowIndex, false);
                }
                String realmGet$pointsVigilence = ((DeclarationRealmProxyInterface) object).realmGet$pointsVigilence();
                if (realmGet$pointsVigilence != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pointsVigilenceIndex, rowIndex, realmGet$pointsVigilence, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pointsVigilenceIndex, rowIndex, false);
                }
                String realmGet$urlPdf = ((DeclarationRealmProxyInterface) object).realmGet$urlPdf();
                if (realmGet$urlPdf != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlPdfIndex, rowIndex, realmGet$urlPdf, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlPdfIndex, rowIndex, false);
                }
                String realmGet$urlNotice = ((DeclarationRealmProxyInterface) object).realmGet$urlNotice();
                if (realmGet$urlNotice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlNoticeIndex, rowIndex, realmGet$urlNotice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlNoticeIndex, rowIndex, false);
                }
                String realmGet$societe = ((DeclarationRealmProxyInterface) object).realmGet$societe();
                if (realmGet$societe != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.societeIndex, rowIndex, realmGet$societe, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.societeIndex, rowIndex, false);
                }
                String realmGet$titre = ((DeclarationRealmProxyInterface) object).realmGet$titre();
                if (realmGet$titre != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titreIndex, rowIndex, realmGet$titre, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titreIndex, rowIndex, false);
                }
                String realmGet$formulaireName = ((DeclarationRealmProxyInterface) object).realmGet$formulaireName();
                if (realmGet$formulaireName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.formulaireNameIndex, rowIndex, realmGet$formulaireName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.formulaireNameIndex, rowIndex, false);
                }
                String realmGet$formulairePrincipal = ((DeclarationRealmProxyInterface) object).realmGet$formulairePrincipal();
                if (realmGet$formulairePrincipal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.formulairePrincipalIndex, rowIndex, realmGet$formulairePrincipal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.formulairePrincipalIndex, rowIndex, false);
                }
                String realmGet$noticeName = ((DeclarationRealmProxyInterface) object).realmGet$noticeName();
                if (realmGet$noticeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticeNameIndex, rowIndex, realmGet$noticeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noticeNameIndex, rowIndex, false);
                }
                String realmGet$noticePrincipal = ((DeclarationRealmProxyInterface) object).realmGet$noticePrincipal();
                if (realmGet$noticePrincipal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticePrincipalIndex, rowIndex, realmGet$noticePrincipal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noticePrincipalIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.cheanceRappelIndex, rowIndex, ((DeclarationRealmProxyInterface) object).realmGet$cheanceRappel(), false);
                String realmGet$periodicite = ((DeclarationRealmProxyInterface) object).realmGet$periodicite();
                if (realmGet$periodicite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.periodiciteIndex, rowIndex, realmGet$periodicite, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.periodiciteIndex, rowIndex, false);
                }

                // Each object gets its link lists cleared and refilled from its own lists, as in
                // the single-object method.
                long formsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.formsIndex, rowIndex);
                LinkView.nativeClear(formsNativeLinkViewPtr);
                RealmList<Form> formsList = ((DeclarationRealmProxyInterface) object).realmGet$forms();
                if (formsList != null) {
                    for (Form formsItem : formsList) {
                        Long cacheItemIndexforms = cache.get(formsItem);
                        if (cacheItemIndexforms == null) {
                            cacheItemIndexforms = FormRealmProxy.insertOrUpdate(realm, formsItem, cache);
                        }
                        LinkView.nativeAdd(formsNativeLinkViewPtr, cacheItemIndexforms);
                    }
                }

                long noticesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.noticesIndex, rowIndex);
                LinkView.nativeClear(noticesNativeLinkViewPtr);
                RealmList<Notice> noticesList = ((DeclarationRealmProxyInterface) object).realmGet$notices();
                if (noticesList != null) {
                    for (Notice noticesItem : noticesList) {
                        Long cacheItemIndexnotices = cache.get(noticesItem);
                        if (cacheItemIndexnotices == null) {
                            cacheItemIndexnotices = NoticeRealmProxy.insertOrUpdate(realm, noticesItem, cache);
                        }
                        LinkView.nativeAdd(noticesNativeLinkViewPtr, cacheItemIndexnotices);
                    }
                }
            }
        }
    }

    /**
     * Copies a managed Declaration into a plain unmanaged object, following links down to
     * maxDepth. Depth 0 is the object passed in; at maxDepth lists are set to null instead of
     * copied, and beyond it null is returned. For example with maxDepth 1, the root copies its
     * fields and both lists, each Form is copied at depth 1 by FormRealmProxy, and a Declaration
     * reached at depth 2 would be null.
     */
    public static Declaration createDetachedCopy(Declaration realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input or a call past the depth limit gives null, which list copies store as a
        // null item.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its copy and the shallowest depth at which it was
        // copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Declaration unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at this depth or shallower: that copy already reaches as deep as
                // this call could, so it is reused unchanged.
                return (Declaration)cachedObject.object;
            } else {
                // Seen before only at a deeper level, for example first at depth 2 and now at
                // depth 1: the same copy is refilled so its links go one level further, and the
                // recorded depth drops to 1.
                unmanagedObject = (Declaration)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a fresh plain object, cached with the current depth before its links
            // are followed so cycles end at the cache.
            unmanagedObject = new Declaration();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$cleDeclaration(((DeclarationRealmProxyInterface) realmObject).realmGet$cleDeclaration());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$nom(((DeclarationRealmProxyInterface) realmObject).realmGet$nom());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$numCerfa(((DeclarationRealmProxyInterface) realmObject).realmGet$numCerfa());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$dateEcheance(((DeclarationRealmProxyInterface) realmObject).realmGet$dateEcheance());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$texteAlerte(((DeclarationRealmProxyInterface) realmObject).realmGet$texteAlerte());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$changement(((DeclarationRealmProxyInterface) realmObject).realmGet$changement());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$pointsVigilence(((DeclarationRealmProxyInterface) realmObject).realmGet$pointsVigilence());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$urlPdf(((DeclarationRealmProxyInterface) realmObject).realmGet$urlPdf());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$urlNotice(((DeclarationRealmProxyInterface) realmObject).realmGet$urlNotice());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$societe(((DeclarationRealmProxyInterface) realmObject).realmGet$societe());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$titre(((DeclarationRealmProxyInterface) realmObject).realmGet$titre());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$formulaireName(((DeclarationRealmProxyInterface) realmObject).realmGet$formulaireName());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$formulairePrincipal(((DeclarationRealmProxyInterface) realmObject).realmGet$formulairePrincipal());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$noticeName(((DeclarationRealmProxyInterface) realmObject).realmGet$noticeName());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$noticePrincipal(((DeclarationRealmProxyInterface) realmObject).realmGet$noticePrincipal());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$cheanceRappel(((DeclarationRealmProxyInterface) realmObject).realmGet$cheanceRappel());
        ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$periodicite(((DeclarationRealmProxyInterface) realmObject).realmGet$periodicite());

        // At the depth limit the list is set to null rather than emptied, which tells the caller
        // the links were not followed.
        if (currentDepth == maxDepth) {
            ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$forms(null);
        } else {
            // Reads the managed list; the loop below copies each item one level deeper.
            RealmList<Form> managedformsList = ((DeclarationRealmProxyInterface) realmObject).realmGet$forms();
            RealmList<Form> unmanagedformsList = new RealmList<Form>();
            ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$forms(unmanagedformsList);
            // Items are copied at the next depth, so the limit counts link hops from the root.
            int nextDepth = currentDepth + 1;
            int size = managedformsList.size();
            for (int i = 0; i < size; i++) {
                // Each item goes through FormRealmProxy with the same cache, so a Form reachable
                // from several places is copied once.
                Form item = FormRealmProxy.createDetachedCopy(managedformsList.get(i), nextDepth, maxDepth, cache);
                unmanagedformsList.add(item);
            }
        }

        // Same depth rule for notices: null at the limit, else a copied list one level deeper.
        if (currentDepth == maxDepth) {
            ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$notices(null);
        } else {
            RealmList<Notice> managednoticesList = ((DeclarationRealmProxyInterface) realmObject).realmGet$notices();
            RealmList<Notice> unmanagednoticesList = new RealmList<Notice>();
            ((DeclarationRealmProxyInterface) unmanagedObject).realmSet$notices(unmanagednoticesList);
            int nextDepth = currentDepth + 1;
            int size = managednoticesList.size();
            for (int i = 0; i < size; i++) {
                Notice item = NoticeRealmProxy.createDetachedCopy(managednoticesList.get(i), nextDepth, maxDepth, cache);
                unmanagednoticesList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Copies every field of newObject onto an existing managed row, except the primary key, which
     * stays as it is. Both link lists are cleared and refilled, with nested objects copied or
     * updated by key. Used by copyOrUpdate when a row with the same key exists.
     */
    static Declaration update(Realm realm, Declaration realmObject, Declaration newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((DeclarationRealmProxyInterface) realmObject).realmSet$nom(((DeclarationRealmProxyInterface) newObject).realmGet$nom());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$numCerfa(((DeclarationRealmProxyInterface) newObject).realmGet$numCerfa());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$dateEcheance(((DeclarationRealmProxyInterface) newObject).realmGet$dateEcheance());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$texteAlerte(((DeclarationRealmProxyInterface) newObject).realmGet$texteAlerte());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$changement(((DeclarationRealmProxyInterface) newObject).realmGet$changement());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$pointsVigilence(((DeclarationRealmProxyInterface) newObject).realmGet$pointsVigilence());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$urlPdf(((DeclarationRealmProxyInterface) newObject).realmGet$urlPdf());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$urlNotice(((DeclarationRealmProxyInterface) newObject).realmGet$urlNotice());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$societe(((DeclarationRealmProxyInterface) newObject).realmGet$societe());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$titre(((DeclarationRealmProxyInterface) newObject).realmGet$titre());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$formulaireName(((DeclarationRealmProxyInterface) newObject).realmGet$formulaireName());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$formulairePrincipal(((DeclarationRealmProxyInterface) newObject).realmGet$formulairePrincipal());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$noticeName(((DeclarationRealmProxyInterface) newObject).realmGet$noticeName());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$noticePrincipal(((DeclarationRealmProxyInterface) newObject).realmGet$noticePrincipal());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$cheanceRappel(((DeclarationRealmProxyInterface) newObject).realmGet$cheanceRappel());
        ((DeclarationRealmProxyInterface) realmObject).realmSet$periodicite(((DeclarationRealmProxyInterface) newObject).realmGet$periodicite());
        // The source list is read before the target list is cleared, so a source that is the
        // target's own list would already be empty when the loop runs.
        RealmList<Form> formsList = ((DeclarationRealmProxyInterface) newObject).realmGet$forms();
        RealmList<Form> formsRealmList = ((DeclarationRealmProxyInterface) realmObject).realmGet$forms();
        // Clearing first means a null source list leaves the row with no forms links.
        formsRealmList.clear();
        if (formsList != null) {
            for (int i = 0; i < formsList.size(); i++) {
                Form formsItem = formsList.get(i);
                Form cacheforms = (Form) cache.get(formsItem);
                if (cacheforms != null) {
                    formsRealmList.add(cacheforms);
                } else {
                    // Nested items are always copied in update mode here, so an existing Form with
                    // the same key is overwritten.
                    formsRealmList.add(FormRealmProxy.copyOrUpdate(realm, formsList.get(i), true, cache));
                }
            }
        }
        // Notices are replaced the same way: clear the managed list, then add each source item
        // from the cache or through NoticeRealmProxy.copyOrUpdate.
        RealmList<Notice> noticesList = ((DeclarationRealmProxyInterface) newObject).realmGet$notices();
        RealmList<Notice> noticesRealmList = ((DeclarationRealmProxyInterface) realmObject).realmGet$notices();
        noticesRealmList.clear();
        if (noticesList != null) {
            for (int i = 0; i < noticesList.size(); i++) {
                Notice noticesItem = noticesList.get(i);
                Notice cachenotices = (Notice) cache.get(noticesItem);
                if (cachenotices != null) {
                    noticesRealmList.add(cachenotices);
                } else {
                    noticesRealmList.add(NoticeRealmProxy.copyOrUpdate(realm, noticesList.get(i), true, cache));
                }
            }
        }
        // The same managed object passed in, now holding newObject's values.
        return realmObject;
    }

    /**
     * Builds a one-line text form of the row, with null fields shown as null and lists shown only
     * by element type and size. For example a row with key 7 and nom null begins: Declaration =
     * [{cleDeclaration:7},{nom:null},...
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Deleted objects or a closed realm give a fixed text instead of throwing from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is appended as a {name:value} pair separated by commas, in schema order.
        StringBuilder stringBuilder = new StringBuilder("Declaration = [");
        stringBuilder.append("{cleDeclaration:");
        stringBuilder.append(realmGet$cleDeclaration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nom:");
        stringBuilder.append(realmGet$nom() != null ? realmGet$nom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numCerfa:");
        stringBuilder.append(realmGet$numCerfa() != null ? realmGet$numCerfa() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateEcheance:");
        stringBuilder.append(realmGet$dateEcheance() != null ? realmGet$dateEcheance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{texteAlerte:");
        stringBuilder.append(realmGet$texteAlerte() != null ? realmGet$texteAlerte() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{changement:");
        stringBuilder.append(realmGet$changement() != null ? realmGet$changement() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointsVigilence:");
        stringBuilder.append(realmGet$pointsVigilence() != null ? realmGet$pointsVigilence() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlPdf:");
        stringBuilder.append(realmGet$urlPdf() != null ? realmGet$urlPdf() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlNotice:");
        stringBuilder.append(realmGet$urlNotice() != null ? realmGet$urlNotice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{societe:");
        stringBuilder.append(realmGet$societe() != null ? realmGet$societe() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{titre:");
        stringBuilder.append(realmGet$titre() != null ? realmGet$titre() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{formulaireName:");
        stringBuilder.append(realmGet$formulaireName() != null ? realmGet$formulaireName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{formulairePrincipal:");
        stringBuilder.append(realmGet$formulairePrincipal() != null ? realmGet$formulairePrincipal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noticeName:");
        stringBuilder.append(realmGet$noticeName() != null ? realmGet$noticeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noticePrincipal:");
        stringBuilder.append(realmGet$noticePrincipal() != null ? realmGet$noticePrincipal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cheanceRappel:");
        stringBuilder.append(realmGet$cheanceRappel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{periodicite:");
        stringBuilder.append(realmGet$periodicite() != null ? realmGet$periodicite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forms:");
        // Only the size is printed, so the text stays short and no linked object is read.
        stringBuilder.append("RealmList<Form>[").append(realmGet$forms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notices:");
        stringBuilder.append("RealmList<Notice>[").append(realmGet$notices().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state so other proxies and realm code can reach its realm and row, as
     * realmSet$forms does when checking list elements.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash is built from the realm path, the table name and the row index, so two proxies on the
     * same row of the same file hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 31-multiplier combination starting from 17; a null path or table name counts as
        // 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its halves; for row 4294967301 (high
        // half 1, low half 5) this gives 4, and for any index below 2^32 it gives the index
        // itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file, regardless of the field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another DeclarationRealmProxy can be equal; a plain Declaration with the same
        // values is not.
        if (o == null || getClass() != o.getClass()) return false;

        DeclarationRealmProxy aDeclaration = (DeclarationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDeclaration.proxyState.getRealm$realm().getPath();
        // Paths are compared with null handled on both sides: null equals only null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDeclaration.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aDeclaration.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
