/*
 * Callable whose call() fails every time: throwing null raises NullPointerException instead.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import java.util.concurrent.Callable;

class ThrowingCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        throw null;
    }
}
