/*
 * Declares an empty Dagger module that contributes no bindings of its own.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
interface HeapModule
