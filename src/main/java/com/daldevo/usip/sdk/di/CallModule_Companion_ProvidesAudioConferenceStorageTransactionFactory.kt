/*
 * Adapts CallModule's audio-conference transaction provider to Dagger's Factory interface. It
 * keeps a Provider<AudioConferenceStorage> and resolves it only inside get, never in the
 * constructor, so building the factory creates no storage.
 */
package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.data.datasource.storage.AudioConferenceStorage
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
public class CallModule_Companion_ProvidesAudioConferenceStorageTransactionFactory :
    Factory<Transaction<AudioConferenceStorage>> {
    private val storageProvider: Provider<AudioConferenceStorage>

    constructor(storageProvider: Provider<AudioConferenceStorage>) {
        this.storageProvider = storageProvider
    }

    /**
     * Each call fetches the storage again and yields a fresh UTransaction, because nothing here
     * caches the result.
     */
    override fun get(): Transaction<AudioConferenceStorage> =
            providesAudioConferenceStorageTransaction(storageProvider.get()
)

    public companion object {
        @JvmStatic
        public
                // Static entry point equivalent to the constructor, so callers can build the
                // factory without invoking the constructor by name.
                fun create(storageProvider: Provider<AudioConferenceStorage>): CallModule_Companion_ProvidesAudioConferenceStorageTransactionFactory =
                CallModule_Companion_ProvidesAudioConferenceStorageTransactionFactory(storageProvider)

        @JvmStatic
        public
                fun providesAudioConferenceStorageTransaction(storage: AudioConferenceStorage): Transaction<AudioConferenceStorage> =
                CallModule.Companion.providesAudioConferenceStorageTransaction(storage)!!
    }
}
