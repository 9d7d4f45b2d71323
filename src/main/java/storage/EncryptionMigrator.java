/*
 * Rewrites a table's stored rows when the encryption version saved in the
 * "com.amazon.lwa.LWASharedPreferences" preferences is outdated, then saves the current version
 * there. The version entry's key is keyPrefix plus "encryptVersion", so stores built with
 * different prefixes keep separate entries. migrateEncryption reads that entry, converts and
 * writes back the rows when needed, and saves the new version only after every row has been
 * written.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.identity.auth.device.dataobject.AbstractDataObject;

import java.util.ArrayList;

public final class EncryptionMigrator extends StorageBase {
    public EncryptionMigrator(Context context, String keyPrefix) {
        super(context);
        this.keyPrefix = keyPrefix;
    }

    // Re-encrypts all stored rows and records the current encryption version when the stored one is outdated.
    public final void migrateEncryption(DataTable dataTable) {
        String versionKey = keyPrefix + "encryptVersion";
        String storedVersion = context.getSharedPreferences("com.amazon.lwa.LWASharedPreferences", 0).getString(versionKey, null);
        // A stored "AES_00" means nothing is done; a null entry, meaning no version is saved yet,
        // falls through to a full rewrite.
        if(!"AES_00".equals(storedVersion) && migrationEnabled) {
            // An unrecognised non-null version is overwritten with the current one, and no row is
            // rewritten.
            if(storedVersion != null && !knownEncryptVersions.contains(storedVersion)) {
                SharedPreferences sharedpreferences = context.getSharedPreferences("com.amazon.lwa.LWASharedPreferences", 0);
                String key = keyPrefix + "encryptVersion";
                sharedpreferences.edit().putString(key, currentEncryptVersion).commit();
                return;
            }
            try
            {
                // A DataQueryException thrown anywhere in this block is swallowed and leaves the
                // stored version unchanged.
                ArrayList list = dataTable.query(null, null);
                ContentValues contentValuesArray[] = new ContentValues[list.size()];
                // Every row is converted before the first update; the two loops pair rows with
                // their ContentValues by index.
                for(int j = 0; j < list.size(); j++)
                    contentValuesArray[j] = ((AbstractDataObject)list.get(j)).c(context);

                int allUpdated = 1;
                for(int k = 0; k < list.size(); k++)
                {
                    long rowId = ((AbstractDataObject)list.get(k)).a;
                    ContentValues contentvalues = contentValuesArray[k];
                    // allUpdated stays 1 only if each update changes exactly one row or has null
                    // values; for three rows changing 1, 0 and 1 rows it goes 1, 0, 0.
                    allUpdated &= contentvalues == null || 1 == dataTable.database.update(dataTable.getTableName(), contentvalues, (new StringBuilder("rowid = ")).append(rowId).toString(), null) ? 1 : 0;
                }

                // Leaving the old version saved after any failed row makes the next call run the
                // rewrite again.
                if(allUpdated == 0)
                    return;
                SharedPreferences sharedpreferences = context.getSharedPreferences("com.amazon.lwa.LWASharedPreferences", 0);
                String key = (new StringBuilder()).append(keyPrefix).append("encryptVersion").toString();
                sharedpreferences.edit().putString(key, currentEncryptVersion).commit();
            }
            catch(DataQueryException dataqueryexception) { }
        }
    }

    public static final boolean migrationEnabled = true;
    public final String keyPrefix;

}
