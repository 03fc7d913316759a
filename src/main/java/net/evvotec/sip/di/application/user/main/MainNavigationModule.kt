/*
 * Empty Dagger module class passed to the navigation factories below.
 */
package net.evvotec.sip.di.application.user.main

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@StabilityInferred(parameters = 0)
@Module
class MainNavigationModule
