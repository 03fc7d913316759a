/*
 * Makes CallModule's parent-based inactive-calls transaction available as a Dagger Factory over a
 * Provider<CallStorage>. It shares its input and output types with the active-calls factory. Only
 * the module method it calls, and therefore the qualifier on that method, tells the two bindings
 * apart.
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
public class
    CallModule_Companion_ProvidesBasedOnParentInactiveCallsStorageTransactionFactory :
    Factory<Transaction<CallStorage>> {
    private val storageProvider: Provider<CallStorage>

    constructor(storageProvider: Provider<CallStorage>) {
        this.storageProvider = storageProvider
    }

    // Unscoped: every get resolves the storage provider and wraps the result in a new
    // UTransaction.
    override fun get(): Transaction<CallStorage> =
            providesBasedOnParentInactiveCallsStorageTransaction(storageProvider.get()
)

    public companion object {
        @JvmStatic
        public fun create(storageProvider: Provider<CallStorage>):
                CallModule_Companion_ProvidesBasedOnParentInactiveCallsStorageTransactionFactory = CallModule_Companion_ProvidesBasedOnParentInactiveCallsStorageTransactionFactory(storageProvider)

        @JvmStatic
        public
                // Static form usable without a factory instance; the !! rejects a null result.
                fun providesBasedOnParentInactiveCallsStorageTransaction(storage: CallStorage):
                Transaction<CallStorage> =
                CallModule.Companion.providesBasedOnParentInactiveCallsStorageTransaction(storage)!!
    }
}
