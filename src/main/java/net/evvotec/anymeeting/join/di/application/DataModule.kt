/*
 * Declares a module with no bindings of its own.
 */
package net.evvotec.anymeeting.join.di.application

import dagger.Module

@Module
interface DataModule
