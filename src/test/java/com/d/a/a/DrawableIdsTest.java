/*
 * Checks by reflection that each public field of drawable holds an id whose top 16 bits are 0x7f07
 * and equals the w0 field of the same name. It also checks that no two w0 fields share a value,
 * and pins ic_nav_back to one fixed id.
 */
package com.d.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lt.plugin.w0;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class DrawableIdsTest {

    @Test
    public void everyDrawableIdHasTheTypePrefixAndMatchesW0() throws Exception {
        for (Field field : drawable.class.getFields()) {
            int id = field.getInt(null);
            // The unsigned shift keeps only the top 16 bits. For example, 2131165323 is
            // 0x7f07008b, which shifts down to 0x7f07.
            assertEquals(field.getName(), 0x7f07, id >>> 16);
            // If w0 has no field of that name, getField throws NoSuchFieldException and the test
            // fails.
            assertEquals(field.getName(), w0.class.getField(field.getName()).getInt(null), id);
        }
    }

    @Test
    public void w0IdsAreDistinctAndIcNavBackIsAssignedAtLoad() throws Exception {
        Set<Integer> seen = new HashSet<>();
        for (Field field : w0.class.getFields()) {
            // Set.add returns false for a value already seen, so any repeat fails and the message
            // names the second field that holds it.
            assertTrue(field.getName(), seen.add(field.getInt(null)));
        }
        // This is 0x7f07008b, inside the same 0x7f07 block.
        assertEquals(2131165323, w0.ic_nav_back);
        assertNotEquals(w0.md_nav_back, w0.ic_nav_back);
        assertNotEquals(w0.plg_ic_back, w0.ic_nav_back);
    }
}
