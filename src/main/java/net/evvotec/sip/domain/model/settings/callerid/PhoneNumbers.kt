/*
 * Wraps CallerId records; @Keep stops code shrinking from removing or renaming the class.
 */
package net.evvotec.sip.domain.model.settings.callerid

import androidx.annotation.Keep

@Keep
data class PhoneNumbers(val records: List<CallerId>)
