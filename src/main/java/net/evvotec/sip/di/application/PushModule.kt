/*
 * Empty Dagger module; the PushModule factories hold an instance but never use it.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
class PushModule
