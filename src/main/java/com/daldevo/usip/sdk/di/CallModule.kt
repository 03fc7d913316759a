/*
 * Wires the call layer's storage transactions and repositories into the Dagger graph. Three
 * qualified providers each wrap a storage in a new UTransaction. None of them is scoped, so every
 * injection gets a distinct transaction object. The two repository providers stack decorators over
 * the concrete U implementations. Call repositories gain logging, and call-action repositories
 * gain logging plus a lock layer.
 */
package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.data.datasource.logger.CallStorageLogger
import com.daldevo.usip.sdk.data.datasource.repository.CallActionsRepository
import com.daldevo.usip.sdk.data.datasource.repository.CallRepository
import com.daldevo.usip.sdk.data.datasource.repository.LockedCallActionsRepository
import com.daldevo.usip.sdk.data.datasource.repository.LoggableCallActionsRepository
import com.daldevo.usip.sdk.data.datasource.repository.LoggableCallRepository
import com.daldevo.usip.sdk.data.datasource.repository.UCallActionsRepository
import com.daldevo.usip.sdk.data.datasource.repository.UCallRepository
import com.daldevo.usip.sdk.data.datasource.storage.AudioConferenceStorage
import com.daldevo.usip.sdk.data.datasource.storage.CallStorage
import com.daldevo.usip.sdk.utils.call.CallActionsLock
import com.daldevo.usip.sdk.utils.transactions.Transaction
import com.daldevo.usip.sdk.utils.transactions.UTransaction

import dagger.Module
import dagger.Provides

@Module
internal interface CallModule {

    @Module
    companion object {

        /**
         * The qualifier is required because the next provider returns the same
         * Transaction<CallStorage> type, and without it Dagger would report a duplicate binding.
         */
        @Provides
        @BasedOnParentInactiveCallsStorageTransaction
        fun providesBasedOnParentInactiveCallsStorageTransaction(
                storage: CallStorage
        ): Transaction<CallStorage> = UTransaction(storage)

        @Provides
        @ActiveCallsStorageTransaction
        fun providesActiveCallsStorageTransaction(
                storage: CallStorage
        ): Transaction<CallStorage> = UTransaction(storage)

        @Provides
        @AudioConferenceStorageTransaction
        fun providesAudioConferenceStorageTransaction(
                storage: AudioConferenceStorage
        ): Transaction<AudioConferenceStorage> = UTransaction(storage)

        /**
         * Anyone injecting CallRepository receives the logging decorator rather than
         * UCallRepository itself.
         */
        @Provides
        fun providesCallRepository(
                origin: UCallRepository,
                logger: CallStorageLogger
        ): CallRepository {
            return LoggableCallRepository(origin, logger)
        }

        @Provides
        fun providesCallActionsRepository(
                origin: UCallActionsRepository,
                logger: CallStorageLogger,
                lock: CallActionsLock
        ): CallActionsRepository {
            // LoggableCallActionsRepository wraps the origin, and LockedCallActionsRepository
            // wraps that, so the locked layer is the object callers receive.
            return LockedCallActionsRepository(LoggableCallActionsRepository(origin, logger), lock)
        }
    }
}
