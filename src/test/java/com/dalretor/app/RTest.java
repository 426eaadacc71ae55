/*
 * Uses reflection to check that every public field of each class nested in R holds a static int id
 * that no other field repeats, with 0x7f as its top byte and a second byte claimed by one nested
 * class.
 */
package com.dalretor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsAreDistinctAndTypedPerClass() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> types = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // Passing null works only for static fields; a non-static or non-int field makes
                // getInt throw, failing the test.
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                assertTrue("duplicate " + where, ids.add(id));
                assertEquals("package byte of " + where, 0x7f, id >>> 24);
                // Bits 16 to 23, so 0x7f020001 gives 0x02; putIfAbsent returns the earlier class,
                // catching a byte shared across classes.
                String owner = types.putIfAbsent((id >>> 16) & 0xff, type.getSimpleName());
                assertTrue("type byte of " + where, owner == null || owner.equals(type.getSimpleName()));
            }
        }
        // A nested class without fields leaves this count short.
        assertEquals(R.class.getDeclaredClasses().length, types.size());
    }
}
