package net.evvotec.sip.domain.repository.sip

interface SipCodecRepository {
    /**
     * Returns a synchronous, untyped list, so callers must cast each codec element themselves.
     */
    fun getCodecs(): List<*>
}
