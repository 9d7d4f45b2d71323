/*
 * Turns one row of the "AppInfo" table into an AppInfo object and gives the shared DataTable code
 * the table's name, columns and source name. readFromCursor reads the cursor's current row by
 * column position, splits two comma-separated columns into arrays and parses the last column as
 * JSON.
 */
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amazon.identity.auth.device.dataobject.AbstractDataObject;
import com.amazon.identity.auth.device.dataobject.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoTable extends DataTable {
    public AppInfoTable(SQLiteDatabase sqlitedatabase) {
        super(sqlitedatabase);
    }
    
    @Override
    public final AbstractDataObject readFromCursor(Cursor cursor) {
        AppInfo appinfo = null;
        // An empty cursor skips every read and returns null.
        if(cursor.getCount() != 0) {
        	try {
        		appinfo = new AppInfo();
    			appinfo.a = cursor.getLong(getColumnIndex(cursor, 0));
    			appinfo.b = cursor.getString(getColumnIndex(cursor, 1));
    			appinfo.c = cursor.getString(getColumnIndex(cursor, 6));
    			appinfo.d = cursor.getString(getColumnIndex(cursor, 2));
    	        String column3 = cursor.getString(getColumnIndex(cursor, 3));
    	        String parts3[];
    	        // A null or blank column gives a null array, not an empty one; otherwise the
    	        // trimmed text is split on commas without trimming each part, so " x, y " becomes
    	        // ["x", " y"].
    	        if(column3 != null && column3.trim().length() > 0)
    	            parts3 = column3.trim().split("[,]");
    	        else
    	            parts3 = null;
    	        appinfo.h = parts3;
    	        String column4 = cursor.getString(getColumnIndex(cursor, 4));
    	        String parts4[];
    	        if(column4 != null && column4.trim().length() > 0)
    	            parts4 = column4.trim().split("[,]");
    	        else
    	            parts4 = null;
    	        appinfo.i = parts4;
    	        appinfo.e_3 = cursor.getString(getColumnIndex(cursor, 5));
    	        appinfo.f = cursor.getString(getColumnIndex(cursor, 7));
    	        appinfo.g = cursor.getString(getColumnIndex(cursor, 8));
    	        String column9 = cursor.getString(getColumnIndex(cursor, 9));
    	        // If this text is not valid JSON, the JSONException is caught and the object is
    	        // still returned with every earlier field set.
    	        appinfo.j_3 = new JSONObject(column9);
    		} catch (JSONException jsonexception) {
        	} catch (Exception exception1) {
        		// Any other failure while reading discards the partly filled object and returns
        		// null.
        		exception1.getMessage();
        		return null;
        	}
        }
        return appinfo;
    }

    @Override
    public final String getSourceName() {
    	return "e.d";
    }

    @Override
    public final String[] getColumnNames() {
        return AppInfo.k;
    }

    @Override
    public final String getTableName() {
        return "AppInfo";
    }

    public static AppInfoTable instance;
}
