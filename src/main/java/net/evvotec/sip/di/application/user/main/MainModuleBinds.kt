/*
 * Declares an empty abstract Dagger module with no bindings of its own.
 */
package net.evvotec.sip.di.application.user.main

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@StabilityInferred(parameters = 0)
@Module
abstract class MainModuleBinds
