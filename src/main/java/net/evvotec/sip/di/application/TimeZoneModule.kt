/*
 * Dagger module declared as an interface with no members.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
interface TimeZoneModule
