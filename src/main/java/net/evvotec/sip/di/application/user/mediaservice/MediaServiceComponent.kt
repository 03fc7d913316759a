package net.evvotec.sip.di.application.user.mediaservice

import dagger.Subcomponent
import net.evvotec.sip.service.MediaBrowserServiceImpl

/**
 * Child of the user graph, opened by MediaBrowserServiceImpl while a user session is active.
 */
@Subcomponent(modules = [MediaServiceModule::class])
interface MediaServiceComponent {
    fun inject(service: MediaBrowserServiceImpl)
}
