/*
 * Turns a serializable text description into a String against a Context. resolve picks the case
 * from the concrete subclass. Both formatted cases first pass their arguments through resolveArgs,
 * which resolves nested StringWrapper arguments recursively and passes other values through.
 */
package net.evvotec.anymeeting.extensions.ui.resources

import android.content.Context

import java.io.Serializable

abstract class StringWrapper : Serializable {

    fun resolve(context: Context?): String {
        // A null context yields an empty string before any subclass check, so even an unknown
        // subclass does not throw.
        context ?: return ""
        return when (this) {
            is StringObjectWrapper -> text
            is StringResourceWrapper -> {
                val args = resolveArgs(context, *formatArgs)
                context.getString(resId, *args)
            }
            is StringQuantityResourceWrapper -> {
                val args = resolveArgs(context, *formatArgs)
                // Fixed plurals resource; the wrapper's value is used as the quantity
                context.resources.getQuantityString(2131886096, quantityResId, *args)
            }
            is StringArrayElementResourceWrapper -> {
                // Fixed string array resource, looked up by index
                val array = context.resources.getStringArray(2130903047)
                array.getOrNull(index) ?: ""
            }
            else -> throw IllegalArgumentException("Unknown resource $this")
        }
    }

    companion object {
        /**
         * For example, arguments (StringObjectWrapper("Bob"), 3) become ("Bob", 3); the array
         * keeps the input size and order.
         */
        fun resolveArgs(context: Context, vararg formatArgs: Any?): Array<Any?> {
            return Array(formatArgs.size) {
                val res = formatArgs[it]
                when (res) {
                    is StringWrapper -> res.resolve(context)
                    else -> res
                }
            }
        }
    }
}
