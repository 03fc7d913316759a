/*
 * Saves a client instance id through the storage's prefs and reports the outcome as a Completable
 * source.
 */
package net.evvotec.sip.data.datasource.storages;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

import java.io.IOException;

public final class ClientInstanceSaveSupplier implements Supplier<CompletableSource> {
    public final ClientInstanceStorage storage;
    public final long value;

    public ClientInstanceSaveSupplier(ClientInstanceStorage clientInstanceStorage, long value) {
        this.storage = clientInstanceStorage;
        this.value = value;
    }

    @Override
    public final CompletableSource get() {
        // The save runs right away inside get(), so each call writes again. A true result becomes
        // an empty source that completes at once; false becomes an IOException error.
        return this.storage.getSharedPrefs().saveClientInstanceId(this.value)
                ? CompletableEmpty.INSTANCE
                : Completable.error(new IOException("failed to save"));
    }
}
