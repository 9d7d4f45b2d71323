// Stand-in for Login with Amazon's stored data object: a table row with its row id.
package com.amazon.identity.auth.device.dataobject;

import android.content.ContentValues;
import android.content.Context;

public abstract class AbstractDataObject {
    /** The row id (-1: not stored yet). */
    public long a = -1;

    /** The column values to store. */
    public abstract ContentValues c(Context context);
}
