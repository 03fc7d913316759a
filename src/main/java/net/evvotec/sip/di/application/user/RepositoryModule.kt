/*
 * Declares a Dagger module class whose nested companion object is also marked as a module.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
class RepositoryModule {

    @Module
    companion object
}
