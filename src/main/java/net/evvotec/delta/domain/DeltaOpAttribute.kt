/*
 * Typed, serializable formatting attributes for an operation: inline styles, links, mentions, list
 * membership and indent. The nested List hierarchy lets callers match either list kind at once.
 */
package net.evvotec.delta.domain

import java.io.Serializable

sealed class DeltaOpAttribute : Serializable {
    data class Bold(
        val enable: Boolean
    ) : DeltaOpAttribute()

    data class Italic(
        val enable: Boolean
    ) : DeltaOpAttribute()

    data class Underline(
        val enable: Boolean
    ) : DeltaOpAttribute()

    data class Link(
        val url: String
    ) : DeltaOpAttribute()

    data class Mention(
        val userIdentity: String
    ) : DeltaOpAttribute()

    sealed class List : DeltaOpAttribute() {
        data class OrderedList(
            val indent: Int
        ) : List() {
            val index = 1

            /**
             * index is always 1 and is not a constructor property, so the generated equals
             * compares only indent; for example, indent 2 hashes to 31 * 1 + 2 = 33.
             */
            override fun hashCode(): Int = 31 * index.hashCode() + indent.hashCode()

            override fun toString(): String = "OrderedList(index=$index, indent=$indent)"
        }

        data class BulletList(
            val indent: Int
        ) : List()
    }

    data class Indent(
        val indent: Int
    ) : DeltaOpAttribute()
}
