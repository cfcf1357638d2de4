/*
 * Reads every static field of R's nested classes and checks that the app's resources give that id
 * back the field's own name and its class's name as its type. The fixed total catches ids that are
 * added or removed without the count being updated.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every id in the committed R.java names the resource of that type and name in target/resources.ap_. */
@RunWith(RobolectricTestRunner.class)
public class RTest {
    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int n = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // The fields are static, so getInt needs no instance.
                int id = f.getInt(null);
                assertEquals(type.getSimpleName() + "." + f.getName(), f.getName(), res.getResourceEntryName(id));
                assertEquals(f.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                n++;
            }
        }
        // The committed R holds 96 ids in all.
        assertEquals(96, n);
    }
}
