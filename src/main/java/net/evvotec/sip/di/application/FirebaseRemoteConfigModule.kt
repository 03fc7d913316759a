/*
 * Empty Dagger module with an empty companion; its factories never call it.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
class FirebaseRemoteConfigModule {
    companion object
}
