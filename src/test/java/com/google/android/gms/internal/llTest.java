/*
 * Checks that ih.g reads back through ih.g.CREATOR.a what its writeToParcel wrote. It also checks
 * how that reader treats hand-built SafeParcelWriter parcels with missing fields, an unknown field
 * id and a header length that is too short. read() rewinds before parsing, so both kinds of parcel
 * go through it.
 */
package com.google.android.gms.internal;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static org.junit.Assert.*;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class llTest {
    static ih.g read(Parcel p) {
        // Writing leaves the position at the end, and the reader must start at the object header.
        p.setDataPosition(0);
        return ih.g.CREATOR.a(p);
    }

    static ih.g trip(ih.g g) {
        Parcel p = Parcel.obtain();
        g.writeToParcel(p, 0);
        return read(p);
    }

    @Test
    public void roundTrip() {
        ih.g g = trip(new ih.g(Set.of(1, 2, 3), 7, true, "s"));
        assertEquals(Set.of(1, 2, 3), g.e());
        assertEquals(7, g.f());
        assertTrue(g.g());
        assertEquals("s", g.h());
    }

    @Test
    public void absentUnknownAndOverread() {
        ih.g g = trip(new ih.g(Set.of(2), 7, true, "s"));
        assertEquals(Set.of(2), g.e());
        // With only 2 in the id set, the test expects f and h to be left out on write, so they
        // read back as 0 and null.
        assertEquals(0, g.f());
        assertNull(g.h());
        Parcel p = Parcel.obtain();
        int h = beginObjectHeader(p);
        writeString(p, 9, "zz", true);
        writeString(p, 3, "x", true);
        finishObjectHeader(p, h);
        g = read(p);
        // Unknown field 9 is skipped and not recorded, while field 3 lands in h and in the id set.
        assertEquals(Set.of(3), g.e());
        assertEquals("x", g.h());
        p = Parcel.obtain();
        h = beginObjectHeader(p);
        writeInt(p, 1, 5);
        finishObjectHeader(p, h);
        // The int just before h is the header's length slot; 4 is shorter than field 1's header
        // plus its value, so reading runs past the declared end.
        p.setDataPosition(h - 4);
        p.writeInt(4);
        try {
            read(p);
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage().startsWith("Overread"));
        }
    }
}
