/*
 * Supplies Firebase Installations to Dagger by returning FirebaseInstallations.getInstance(), the
 * default-app singleton, so every get() call yields the same object.
 */
package net.evvotec.sip.di.application

import com.google.firebase.installations.FirebaseInstallations
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class PushModule_ProvideFirebaseInstallationsFactory(val pushModule: PushModule) :
    Factory<FirebaseInstallations> {
    override fun get(): FirebaseInstallations {
        return FirebaseInstallations.getInstance()
    }
}
