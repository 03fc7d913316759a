/*
 * Declares an empty Dagger module with no bindings of its own.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
interface PendoModule
