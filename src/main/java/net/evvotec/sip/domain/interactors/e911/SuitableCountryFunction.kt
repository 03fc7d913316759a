/*
 * Reports whether the account's configured country code is among Constants.COUNTRY_CODES, which
 * feeds the portal availability check.
 */
package net.evvotec.sip.domain.interactors.e911

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.configuration.UserAccountConfiguration
import net.evvotec.sipdata.utils.constants.Constants

object SuitableCountryFunction : Function<UserAccountConfiguration, Boolean> {

    override fun apply(configuration: UserAccountConfiguration): Boolean =
        configuration.countryCode in Constants.COUNTRY_CODES
}
