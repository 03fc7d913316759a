/*
 * Supplies two single-thread coroutine dispatchers, one qualified @LibThread and one
 * @ClientThread, plus a CoroutineScope running on a @LibThread dispatcher.
 */
package com.daldevo.usip.sdk.di

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Internal utils module.
 */
@Module
internal interface UtilsModule {

    @Module
    companion object {
        /**
         * Unscoped, so each injection creates a new executor and therefore a separate thread.
         */
        @LibThread
        @Provides
        fun providesPjsipThreadDispatcher(): CoroutineDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        @ClientThread
        @Provides
        fun providesClientThreadDispatcher(): CoroutineDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        /**
         * CoroutineScope adds a Job when none is given, so this scope can be cancelled on its own.
         */
        @Provides
        fun providesIpChangesCoroutineScope(
            @LibThread dispatcher: CoroutineDispatcher
        ): CoroutineScope = CoroutineScope(dispatcher)
    }
}
