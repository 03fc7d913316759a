package net.evvotec.sip.domain.interactors.call

/**
 * Only onSipError is overridden; everything else comes from SimpleSoftphoneServiceCallback.
 */
internal class ParkedCallChangesCallback(
) : SimpleSoftphoneServiceCallback() {

    override fun onSipError(errorCode: Int, errorMessage: String?) {
        throw NullPointerException()
    }

}
