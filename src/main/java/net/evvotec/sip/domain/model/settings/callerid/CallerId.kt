/*
 * A caller ID entry whose type can be reassigned; isSelected starts false.
 */
package net.evvotec.sip.domain.model.settings.callerid

class CallerId(var type: String, val name: String, val phoneNumber: String) {

    var isSelected = false
}
