// Stand-in for the Facebook SDK session state.
package com.facebook;

public enum SessionState {
    /**
     * The SDK's enum has more states.
     */
    CREATED, OPENED, CLOSED;

    public boolean isOpened() {
        return this == OPENED;
    }
}
