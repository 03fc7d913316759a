/*
 * A Callable whose call and finalize methods each throw a NullPointerException instead of
 * returning.
 */
package net.evvotec.sip.data.datasource.db.calls.cname;

import java.util.concurrent.Callable;

class CNameDaoUnusedCallable implements Callable {
    @Override
    public final Object call() {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
