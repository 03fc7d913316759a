/*
 * Emoji glyph and short name that Gson reads from the JSON keys emoji and shortname. The private
 * setters block reassignment from Kotlin code, and equality covers both fields.
 */
package net.evvotec.anymeeting.meeting.domain.model.chat

import com.google.gson.annotations.SerializedName

class Emoji {
    /**
     * A missing key leaves the lateinit field unset, and any later read, including in equals,
     * throws.
     */
    @SerializedName("emoji")
    lateinit var emoji: String
        private set

    @SerializedName("shortname")
    lateinit var shortName: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Emoji) return false

        if (emoji != other.emoji) return false
        if (shortName != other.shortName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emoji.hashCode()
        result = 31 * result + shortName.hashCode()

        return result
    }

    override fun toString(): String {
        return "Emoji(emoji=$emoji, shortName=$shortName)"
    }
}
