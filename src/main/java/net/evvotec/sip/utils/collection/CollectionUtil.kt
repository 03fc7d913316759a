/*
 * Looks up a Long by key, returning -1 for a null map, an empty key or a missing key, the same as
 * a stored -1.
 */
package net.evvotec.sip.utils.collection

import net.evvotec.sipdata.utils.TextUtil

class CollectionUtil {
    companion object {
        @JvmStatic
        fun getLongOrNegative(key: String?, map: Map<String, Long>?): Long {
            return if (map == null || TextUtil.isEmpty(key)) -1 else map[key] ?: -1
        }
    }
}
