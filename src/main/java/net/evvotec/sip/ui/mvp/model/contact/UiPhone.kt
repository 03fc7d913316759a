/*
 * Holds one phone number of a contact with its DTMF part, numeric type, extension flag and primary
 * flag. It implements Parcelable through the Parcelize plugin and Serializable as well.
 */
package net.evvotec.sip.ui.mvp.model.contact

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiPhone(
    val number: String,
    val dtmf: String?,
    val isExtension: Boolean,
    val type: Int,
    val isPrimary: Boolean,
) : Serializable, Parcelable {

    // type comes before isExtension here, unlike in the constructor
    override fun hashCode(): Int {
        // Fields are folded in with the usual multiply-by-31 scheme, and a null dtmf contributes
        // 0.
        var result = number.hashCode()
        result = 31 * result + (dtmf?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + isExtension.hashCode()
        result = 31 * result + isPrimary.hashCode()
        return result
    }

    override fun toString(): String =
        "UiPhone(number=$number, dtmf=$dtmf, type=$type, isExtension=$isExtension, isPrimary=$isPrimary)"
}
