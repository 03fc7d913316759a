/*
 * Serves CallModule's active-calls transaction provider as a Dagger Factory. The factory holds
 * only a Provider<CallStorage>. Each get asks that provider for a storage and hands it through the
 * static helper to the module method, which wraps it in a new UTransaction, so no transaction is
 * reused between calls.
 */
package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.data.datasource.storage.CallStorage
import com.daldevo.usip.sdk.utils.transactions.Transaction

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
public class CallModule_Companion_ProvidesActiveCallsStorageTransactionFactory :
    Factory<Transaction<CallStorage>> {
    private val storageProvider: Provider<CallStorage>

    constructor(storageProvider: Provider<CallStorage>) {
        this.storageProvider = storageProvider
    }

    override fun get(): Transaction<CallStorage> = providesActiveCallsStorageTransaction(storageProvider.get()
)

    public companion object {
        @JvmStatic
        public fun create(storageProvider: Provider<CallStorage>):
                CallModule_Companion_ProvidesActiveCallsStorageTransactionFactory = CallModule_Companion_ProvidesActiveCallsStorageTransactionFactory(storageProvider)

        @JvmStatic
        public fun providesActiveCallsStorageTransaction(storage: CallStorage):
                Transaction<CallStorage> = CallModule.Companion.providesActiveCallsStorageTransaction(storage)!!
    }
}
