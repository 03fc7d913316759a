package net.evvotec.sip.data.model.messaging.exceptions

class XmppExceptionDataMapper {

    /**
     * An empty companion still exists as a receiver for companion extension functions.
     */
    companion object
}
