/*
 * Abstract module class with no members and therefore no bindings.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
abstract class AppStateModule
