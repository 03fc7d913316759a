/*
 * Wraps the "results" array of contacts from a JSON response. The data class overrides equals,
 * hashCode and toString because the generated ones would compare and print the array by identity.
 */
package net.evvotec.sip.data.model.contact

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
data class ContactResultsEntity(
    @SerializedName("results")
    @Expose
    @JvmField
    val results: Array<ContactEntity>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactResultsEntity) return false

        // Equal only when both arrays hold equal contacts in the same order.
        if (!results.contentEquals(other.results)) return false

        return true
    }

    override fun hashCode(): Int {
        return results.contentHashCode()
    }

    override fun toString(): String {
        return "ContactResultsEntity(" +
                "results=${results.contentToString()}" +
                ")"
    }
}
