/*
 * Declares a Dagger subcomponent under CasScope that performs member injection into
 * CasGatewayService instances.
 */
package net.evvotec.sip.di.application.user.cas

import dagger.Subcomponent
import net.evvotec.sip.data.datasource.rest.gateways.cas.impl.CasGatewayService

@Subcomponent
@CasScope
interface CasComponent {
    fun injectCasGatewayService(casGatewayService: CasGatewayService)
}
