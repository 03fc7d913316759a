/*
 * Defines a scoped Dagger subcomponent whose only job is to inject a SoftphoneService.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.Subcomponent
import net.evvotec.sip.ui.service.SoftphoneService

@SoftphoneScope
@Subcomponent
interface SoftphoneComponent {

    fun inject(service: SoftphoneService)

}
