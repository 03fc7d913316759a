package net.evvotec.sip.di.application.user.mediaservice

import dagger.Module
import dagger.Provides
import net.evvotec.sip.business.interactor.media.MediaBrowserInteractor

/**
 * Bindings of the media browser service's child graph. UserComponentProvider builds a new module
 * for each component it opens.
 */
@Module
class MediaServiceModule {

    @Provides
    fun provideMediaBrowserInteractor(): MediaBrowserInteractor = MediaBrowserInteractor()
}
