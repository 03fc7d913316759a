/*
 * Abstract Dagger module holding only an empty companion object, so it declares no bindings.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
abstract class FeatureTogglesModule {

    companion object
}
