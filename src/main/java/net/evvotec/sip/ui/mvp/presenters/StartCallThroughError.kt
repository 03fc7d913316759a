/*
 * Closed set of errors for starting a call-through, each a Throwable subclass with a fixed message
 * and one shared instance in its companion object.
 */
package net.evvotec.sip.ui.mvp.presenters

sealed class StartCallThroughError(message: String) : Throwable(message) {
    class InvalidPhoneNumber(message: String) : StartCallThroughError(message) {
        companion object {
            /**
             * Shared instance built once, so its stack trace points to where the companion was
             * initialized, not to where it is later thrown.
             */
            val instance = InvalidPhoneNumber("invalid phone number")
        }
    }

    class SipNotRegistered(message: String) : StartCallThroughError(message) {
        companion object {
            val instance = SipNotRegistered("send request error")
        }
    }

    class NoNetworkConnection(message: String) : StartCallThroughError(message) {
        companion object {
            val instance = NoNetworkConnection("no network connection")
        }
    }
}
