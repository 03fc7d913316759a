/*
 * Declares a memberless Dagger module that the shortcut configurator factory takes as a parameter.
 */
package net.evvotec.sip.di.application

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@Module
@StabilityInferred(parameters = 0)
class ShortcutModule
