/*
 * Exposes USipLifeCycleImpl under two interfaces, USipLifeCycle and USipLifeCycle.FnRunner,
 * returning the injected object unchanged. @Singleton caches each binding, so every injection of
 * either interface sees one instance.
 */
package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.lifecycle.USipLifeCycle
import com.daldevo.usip.sdk.lifecycle.USipLifeCycleImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal interface SdkModule {
    @Module
    companion object {
        @Provides
        @Singleton
        fun provideLifeCycle(lifeCycle: USipLifeCycleImpl): USipLifeCycle = lifeCycle

        @Provides
        @Singleton
        fun provideLifeCycleFnRunner(lifeCycle: USipLifeCycleImpl): USipLifeCycle.FnRunner =
            lifeCycle
    }
}
