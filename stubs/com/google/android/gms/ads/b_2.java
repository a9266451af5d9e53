// Stand-in for the AdMob ad request: the set of test device ids it was built with.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class b_2 {
    public final Set<String> testDevices;

    b_2(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(testDevices));
    }
}
