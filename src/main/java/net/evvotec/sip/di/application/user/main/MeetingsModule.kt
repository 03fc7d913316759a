/*
 * Declares an abstract Dagger module with an empty body.
 */
package net.evvotec.sip.di.application.user.main

import dagger.Module

@Module
abstract class MeetingsModule
