/*
 * Checks AppSettings.resetCatalog. After three keys are set, the reset must store "true" under
 * CATALOG_REQ_NOF, clear the catalog outlet id and the service type, and leave PREF_OUTLET_ID as
 * it was. Values are read back with getValue and a null default, so reading null means no value is
 * stored.
 */
package com.fr.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @Test
    public void resetCatalogAsksForAFreshFetchAndForgetsTheOutlet() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings.setValue(context, AppSettings.CATALOG_REQ_OUTLET_ID, "42");
        AppSettings.setValue(context, AppSettings.PREF_SERVICE_TYPE, "delivery");
        AppSettings.setValue(context, AppSettings.PREF_OUTLET_ID, "42");

        AppSettings.resetCatalog(context);

        assertEquals("true", AppSettings.getValue(context, AppSettings.CATALOG_REQ_NOF, null));
        assertNull(AppSettings.getValue(context, AppSettings.CATALOG_REQ_OUTLET_ID, null));
        assertNull(AppSettings.getValue(context, AppSettings.PREF_SERVICE_TYPE, null));
        // the outlet the user picked is not part of the catalog request
        assertEquals("42", AppSettings.getValue(context, AppSettings.PREF_OUTLET_ID, null));
    }
}
