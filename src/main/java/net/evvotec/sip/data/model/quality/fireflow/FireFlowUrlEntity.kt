/*
 * Carries a single URL that Gson parses from a JSON "url" key. The value stays null if the key is
 * absent, and two instances are equal exactly when their URLs are equal, including when both are
 * null.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FireFlowUrlEntity {

    @SerializedName("url")
    @Expose
    private var url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FireFlowUrlEntity) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FireFlowUrlEntity(url=$url)"
    }
}
