/*
 * Checks that dw.Rv and dz.Rv each hold exactly two entries, each with a non-null key and a
 * non-null ne() when cast to cn, and that du and dv give a non-null ne().
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class CertificateListsTest {
    @Test
    public void eachListHoldsTwoEntriesWithTheirBytes() {
        for (j[] list : new j[][] {dw.Rv, dz.Rv}) {
            assertEquals(2, list.length);
            for (j entry : list) {
                assertNotNull(entry.key);
                assertNotNull(((cn) entry).ne());
            }
        }
        assertNotNull(new du(j.bA("")).ne());
        assertNotNull(new dv(j.bA("")).ne());
    }
}
