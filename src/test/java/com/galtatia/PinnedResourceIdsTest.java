/*
 * Walks the R classes in OWN_R by reflection. For every static int field outside styleable, it
 * asks the app's Resources which type and entry that number belongs to, and fails when the answer
 * is not the field's own type and name. A final check reads one string through its R id.
 */
package com.galtatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The first commit's own R classes name resources by number: each number must still lead to that resource. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {
    private static final Class<?>[] OWN_R = {
        com.galtatia.ponchopayments.R.class, com.galtatia.progressview.R.class, com.galtatia.dialogbox.R.class,
        com.galtatia.models.R.class, com.galtatia.carouselrecyclerview.R.class, coil.base.R.class,
        coil3.core.R.class, androidx.test.ext.junit.R.class, androidx.test.ext.junit.ktx.R.class,
    };

    @Test
    public void everyPinnedIdNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> r : OWN_R) {
            for (Class<?> type : r.getDeclaredClasses()) {
                // styleable holds attribute indexes and int arrays rather than resource ids, so
                // its numbers would not resolve.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field f : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    int id = f.getInt(null);
                    assertEquals(r.getName() + "." + type.getSimpleName() + "." + f.getName(),
                            type.getSimpleName() + "/" + f.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
                    checked++;
                }
            }
        }
        // Makes sure the loop did not pass without checking anything, for instance when the listed
        // R classes declare no fields.
        assertTrue(checked > 500);
        assertEquals("₹", res.getString(com.galtatia.ponchopayments.R.string.rupee));
    }
}
