/*
 * Carries one phone number for Gson to serialize, and because the field is private, Kotlin code
 * cannot read it back once built.
 */
package net.evvotec.sip.data.model.settings.callerid

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallerIdNewNumber(
    @Expose
    @SerializedName("phoneNumber")
    private val phoneNumber: String
)
