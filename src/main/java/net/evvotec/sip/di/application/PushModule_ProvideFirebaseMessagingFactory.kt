/*
 * Returns the default-app FirebaseMessaging singleton from getInstance(), so repeated get() calls
 * give the same object; the PushModule instance goes unused.
 */
package net.evvotec.sip.di.application

import com.google.firebase.messaging.FirebaseMessaging
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class PushModule_ProvideFirebaseMessagingFactory(val pushModule: PushModule) :
    Factory<FirebaseMessaging> {
    override fun get(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }
}
