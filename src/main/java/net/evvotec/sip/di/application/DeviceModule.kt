/*
 * Abstract module with an empty companion; the device factories are named after that companion.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
abstract class DeviceModule {

    companion object
}
