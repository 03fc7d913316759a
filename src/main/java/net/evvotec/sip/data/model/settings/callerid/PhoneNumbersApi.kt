/*
 * Gson model whose records key holds a list of CallerIdEntity items, each parsed with the rules of
 * that class.
 */
package net.evvotec.sip.data.model.settings.callerid

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PhoneNumbersApi(
    @Expose
    @SerializedName("records")
    var records: List<CallerIdEntity>
)
