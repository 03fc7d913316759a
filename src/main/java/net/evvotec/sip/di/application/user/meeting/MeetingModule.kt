/*
 * Abstract Dagger module for meetings that declares no bindings.
 */
package net.evvotec.sip.di.application.user.meeting

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@StabilityInferred(parameters = 0)
@Module
abstract class MeetingModule
