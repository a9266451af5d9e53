// Stand-in for a Play Services value class: ih.g holds an int, a boolean and a String with the
// ids of the fields present, and parcels itself through ll.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public class ih {
    public static class g implements Parcelable {
        public static final ll CREATOR = new ll();
        private final Set<Integer> fieldIds;
        private final int intValue;
        private final boolean boolValue;
        private final String stringValue;

        public g(Set<Integer> fieldIds, int intValue, boolean boolValue, String stringValue) {
            this.fieldIds = fieldIds;
            this.intValue = intValue;
            this.boolValue = boolValue;
            this.stringValue = stringValue;
        }

        public Set<Integer> e() {
            return fieldIds;
        }

        public int f() {
            return intValue;
        }

        public boolean g() {
            return boolValue;
        }

        public String h() {
            return stringValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            ll.a(this, parcel, flags);
        }
    }
}
