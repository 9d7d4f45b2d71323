// Stand-in for Login with Amazon's AppInfo row: the app's registration data, one column each.
package com.amazon.identity.auth.device.dataobject;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONObject;

public class AppInfo extends AbstractDataObject {
    /** The columns, in the order the table is read: row id, then the fields below. */
    public static final String[] k = {"rowid", "b", "d", "h", "i", "e", "c", "f", "g", "j"};

    public String b, c, d, e_3, f, g;
    public String[] h, i;
    public JSONObject j_3;

    @Override
    public ContentValues c(Context context) {
        ContentValues values = new ContentValues();
        values.put(k[1], b);
        values.put(k[2], d);
        values.put(k[3], h == null ? null : String.join(",", h));
        values.put(k[4], i == null ? null : String.join(",", i));
        values.put(k[5], e_3);
        values.put(k[6], c);
        values.put(k[7], f);
        values.put(k[8], g);
        values.put(k[9], j_3 == null ? null : j_3.toString());
        return values;
    }
}
