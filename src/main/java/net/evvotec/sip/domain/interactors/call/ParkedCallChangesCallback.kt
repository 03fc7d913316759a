package net.evvotec.sip.domain.interactors.call

/**
 * Only onCallParked is overridden; everything else comes from SimpleSoftphoneServiceCallback.
 */
internal class ParkedCallChangesCallback(
) : SimpleSoftphoneServiceCallback() {

    override fun onCallParked(callId: Int, extension: String?) {
        throw NullPointerException()
    }

}
