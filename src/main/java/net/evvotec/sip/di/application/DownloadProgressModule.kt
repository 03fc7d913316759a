/*
 * Declares an abstract Dagger module whose body holds no bindings.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
abstract class DownloadProgressModule
