/*
 * Lists SIP audio codecs, each constructed with a payload type number.
 */
package net.evvotec.sip.domain.model.sip

enum class SipCodec(payloadType: Int) {
    OPUS(105),
    G722(9),
    PCMU(0),
    G729(18),
    PCMA(8)
}
