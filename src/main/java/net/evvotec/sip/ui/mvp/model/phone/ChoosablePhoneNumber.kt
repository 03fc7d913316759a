/*
 * Pairs a number string with a type string, and is Serializable so it can be stored or passed in
 * serialized form.
 */
package net.evvotec.sip.ui.mvp.model.phone

import java.io.Serializable

data class ChoosablePhoneNumber(val number: String, val type: String) : Serializable
