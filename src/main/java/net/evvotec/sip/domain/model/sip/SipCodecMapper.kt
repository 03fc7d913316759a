package net.evvotec.sip.domain.model.sip

interface SipCodecMapper {
    /**
     * Both sides are star-projected, so element types go unchecked and callers must cast.
     */
    fun mapCodecs(codecs: List<*>): ArrayList<*>
}
