/*
 * Serializable formatting attributes for delta operations: links, mentions, bold, italic and
 * underline toggles, indentation, and ordered or bullet list markers grouped under List. Every
 * kind except OrderedList is a data class, so equality follows its fields.
 */
package net.evvotec.sip.domain.model.delta

import java.io.Serializable

sealed class DeltaOpAttribute : Serializable {

    data class Link(val url: String) : DeltaOpAttribute()

    data class Mention(val userIdentity: String) : DeltaOpAttribute()

    data class Bold(val enable: Boolean) : DeltaOpAttribute()

    data class Italic(val enable: Boolean) : DeltaOpAttribute()

    data class Underline(val enable: Boolean) : DeltaOpAttribute()

    data class Indent(val indent: Int) : DeltaOpAttribute()

    sealed class List : DeltaOpAttribute() {
        // The index is always 1; only the indent takes part in equality.
        class OrderedList(val indent: Int) : List() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OrderedList) return false
                return indent == other.indent
            }

            /**
             * Since 1.hashCode() is 1, the hash is 31 plus the indent, so indent 2 gives 33; equal
             * indents give equal hashes, matching equals.
             */
            override fun hashCode(): Int = 1.hashCode() * 31 + indent.hashCode()

            override fun toString(): String = "OrderedList(index=1, indent=$indent)"
        }

        data class BulletList(val indent: Int) : List()
    }
}
