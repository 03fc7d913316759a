/*
 * Singleton-scoped Dagger component that declares nothing beyond AppComponent.
 */
package net.evvotec.sip.di.application

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component
interface MainAppComponent : AppComponent
