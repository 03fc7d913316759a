package net.evvotec.sip.domain.mediator

import net.evvotec.sip.di.application.user.UserScope

@UserScope
class CallMessageMediator {
    /**
     * Stays null until assigned; one holder is kept per user scope.
     */
    var callRoutedToWireless: CallRoutedToWireless? = null

    /**
     * Message that the call was routed to the wireless device; it carries no data.
     */
    class CallRoutedToWireless
}
