/*
 * Interface module whose companion object is the owner of the token-provider factory.
 */
package net.evvotec.anymeeting.calendar.di.application

import dagger.Module

@Module
internal interface DataModule {

    companion object
}
