/*
 * Turns a media stats item's report into a compact text payload, and gives the stats type and key
 * path for an item. serializeStats drives the work. It converts the report's stats map into
 * mutable maps and drops values that have not changed since the previous report. It then lifts
 * nested object fields into each stat object and rewrites microsecond timestamps as millisecond
 * offsets from the newest one. Finally it replaces keys and string list items with indices into a
 * per-name string table held in stringTables. The first report for a name only creates that table,
 * so diffing and interning begin with the next report that has a previous one.
 */
package net.evvotec.anymeeting.janus.data.model.mapper

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.analytics.IStatsItem
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioOut
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsItem
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoOut
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowStatsExtra
import net.evvotec.anymeeting.janus.util.toJsonMap
import net.evvotec.anymeeting.janus.util.toJsonObject

internal object FireFlowStatsMapper {

    /**
     * String tables keyed by item name; a string's position in its list is the index that replaces
     * it, so lists only grow and keep their indices for the life of this object.
     */
    private val stringTables = mutableMapOf<String, MutableList<Any?>>()

    /**
     * Recursively deletes every entry whose value equals the same key's value in previousItemMap;
     * nested maps are pruned in place and dropped once empty, e.g. {a:1, b:{c:2, d:3}} against
     * {a:1, b:{c:2, d:4}} leaves {b:{d:3}}.
     */
    fun removeUnchanged(map: MutableMap<Any?, Any?>, previousItemMap: Map<Any?, Any?>?) {
        if (previousItemMap == null) return

        val iterator = map.iterator()
        while (iterator.hasNext()) {
            val e = iterator.next()
            val previous = previousItemMap[e.key]
            val currentValueMap = e.value.asMap()
            if (currentValueMap != null) {
                removeUnchanged(currentValueMap, previous.asMap())
                if (currentValueMap.isEmpty()) {
                    iterator.remove()
                }
            } else if (e.value == previous) {
                iterator.remove()
            }
        }
    }

    /**
     * Key path of three parts: the stats root, then "C." plus the feed id for incoming video or
     * null otherwise, then the item name.
     */
    internal fun buildStatsKeys(item: IStatsItem): ArrayList<String?> {
        return arrayListOf(
            FireFlowMapper.STATS_ROOT,
            // TODO: does converting to string here have negative performance implication?
            if (item is MediaStatsVideoIn) "C." + item.feedId.toString() else null,
            item.name
        )
    }

    /**
     * Order matters: incoming video without the screen flag, any other type and null all fall
     * through to "video-rx".
     */
    internal fun getStatsType(item: IStatsItem?): String {
        return when {
            item is MediaStatsAudioOut -> "audio"
            item is MediaStatsVideoOut -> if (item.screen) "screen" else "video"
            item is MediaStatsVideoIn && item.screen -> "screen-rx"
            else -> "video-rx"
        }
    }

    /**
     * Hands the block the live iterator so it can remove the current entry without a concurrent
     * modification error.
     */
    private fun MutableMap<Any?, Any?>.forEachEntry(block: (iterator: MutableIterator<MutableMap.MutableEntry<Any?, Any?>>, entry: MutableMap.MutableEntry<Any?, Any?>) -> Unit) {
        val iterator = iterator()
        while (iterator.hasNext()) {
            val e = iterator.next()
            block(iterator, e)
        }
    }

    /**
     * Removes an entry whose value is an empty map and descends into non-empty maps; the emptiness
     * check happens before descending.
     */
    private fun cleanupEmpty(iterator: MutableIterator<MutableMap.MutableEntry<Any?, Any?>>, e: MutableMap.MutableEntry<Any?, Any?>) {
        e.value.asMap()?.let {
            if (it.isEmpty()) {
                iterator.remove()
            } else {
                it.forEachEntry { iterator, e -> cleanupEmpty(iterator, e) }
            }
        }
    }

    /**
     * Replaces each key at every level with its table index as a string, appending unseen keys
     * first; nested values are interned before their entry moves. Entries leave through the
     * iterator and return via putAll, since the map cannot be written while iterated. Example:
     * with table [bytesSent], key packetsLost is appended at index 1 and becomes "1".
     */
    private fun MutableMap<Any?, Any?>.internStrings(strings: MutableList<Any?>) {
        val recursiveReplace = mutableMapOf<Any?, Any?>()

        val iterator = iterator()
        while (iterator.hasNext()) {
            val e = iterator.next()

            if (!strings.contains(e.key)) {
                strings.add(e.key)
            }

            e.value.asMap()?.internStrings(strings)
            e.value.asListValue()?.internStrings(strings)

            iterator.remove()
            recursiveReplace[strings.indexOf(e.key).toString()] = e.value
        }

        putAll(recursiveReplace)
    }

    /**
     * String primitives become numeric indices, other items are kept and null items are dropped;
     * everything is removed and then re-added in iteration order.
     */
    private fun MutableCollection<Any?>.internStrings(strings: MutableList<Any?>) {
        // string values are replaced by their index in the string table
        val replaceValues = ArrayList<Any?>()
        val listIterator = iterator()
        while (listIterator.hasNext()) {
            val listItem = listIterator.next()
            if (listItem is JsonPrimitive && listItem.isString) {
                val content = listItem.content
                if (!strings.contains(content)) {
                    strings.add(content)
                }
                replaceValues.add(JsonPrimitive(strings.indexOf(listItem.content)))
            } else if (listItem != null) {
                replaceValues.add(listItem)
            }
            listIterator.remove()
        }
        addAll(replaceValues)
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any?.asMap(): MutableMap<Any?, Any?>? = when (this) {
        is MutableMap<*, *> -> this as MutableMap<Any?, Any?>
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any?.asListValue(): MutableCollection<Any?>? = when (this) {
        is MutableCollection<*> -> this as MutableCollection<Any?>
        else -> null
    }

    // first key that equals the given one ignoring case, or null
    private fun Map<Any?, Any?>.findKeyIgnoreCase(key: String): Any? =
        keys.firstOrNull { (it as String).equals(key, ignoreCase = true) }

    /**
     * Decimals or values too large for a long are parsed as double and truncated, so 1.5E6 gives
     * 1500000; non-numeric text gives null.
     */
    private fun Any?.numberAsLong(): Long? = when (this) {
        is JsonPrimitive -> longOrNull ?: content.toDoubleOrNull()?.toLong()
        is Long -> this
        else -> null
    }

    /**
     * Returns null when the report has no statsMap; a statsMap that does not convert to a mutable
     * map throws at the non-null assertion.
     */
    fun serializeStats(item: MediaStatsItem): String? {
        val statsMap = item.report?.get("statsMap") as JsonElement?
        if (statsMap != null) {
            val statsMap = statsMap.toJsonMap().asMap()!!
            val strings = stringTables[item.name]

            // The previous report is read only once a string table exists for this name, that is,
            // from the second report on.
            val prevStatsMap = if (strings != null) item.previousReport?.get("statsMap")?.let { (it as JsonElement).toJsonMap().asMap() }
            else null

            if (strings != null && prevStatsMap != null) {
                // keep only the values that changed since the previous report
                removeUnchanged(statsMap, prevStatsMap)
            }

            // move the fields of nested objects up into their stat object
            for (entry in statsMap.entries) {
                // Example: {id:x, bytes:5, codec:{mimeType:v}} becomes {bytes:5, mimeType:v};
                // lifted fields are added after the loop and overwrite top-level fields with the
                // same name.
                entry.value.asMap()?.let { statObject ->
                    val extraFields = mutableMapOf<Any?, Any?>()
                    statObject.forEachEntry { iterator, e ->
                        when (e.key) {
                            "id" -> iterator.remove()
                            else -> e.value.asMap()?.let {
                                extraFields.putAll(it)
                                iterator.remove()
                            }
                        }
                    }
                    statObject.putAll(extraFields)
                }
            }

            // get newest timestamp to use as our base
            var baseTime = 0L
            for (entry in statsMap.entries) {
                entry.value.asMap()?.let { statObject ->
                    val timestamp = statObject["timestampUs"] ?: statObject[statObject.findKeyIgnoreCase("timestampUs")]
                    // Stat objects without a parseable timestamp count as 0.
                    baseTime = maxOf(baseTime, timestamp.numberAsLong() ?: 0L)
                }
            }

            // timestamps are sent relative to the base, in milliseconds
            for (entry in statsMap.entries) {
                entry.value.asMap()?.let { statObject ->
                    val time = (statObject.remove("timestampUs") ?: statObject.remove(statObject.findKeyIgnoreCase("timestampUs"))).numberAsLong()
                    // Objects stamped at the base get no t; others get a signed offset truncated
                    // toward zero, e.g. base 5000000 and time 4997500 give -2.
                    if (time != null && time != baseTime) {
                        statObject.asMap()?.set("t", JsonPrimitive((time - baseTime) / 1000))
                    }
                }
            }

            if (strings != null && prevStatsMap != null) {
                // only the strings added to the table by this report are sent
                val startStringsIndex = strings.size
                // The table size taken just before marks where this report's new strings start.
                statsMap.internStrings(strings)

                statsMap["strings"] = JsonArray(strings.subList(startStringsIndex, strings.size).map { JsonPrimitive(it as String) })
            }
            // Runs after interning; stat objects emptied by the diff are removed here, while the
            // strings array is not a map and is left alone.
            statsMap.forEachEntry(::cleanupEmpty)

            // Root t is the base in milliseconds, added last so it is neither diffed, interned nor
            // cleaned.
            statsMap["t"] = JsonPrimitive(baseTime / 1000)

            // Creating the table only now makes the first report for a name go out complete, with
            // plain keys and no strings array.
            if (strings == null) {
                stringTables[item.name] = mutableListOf()
            }

            // object keys are written without quotes
            return JsonParser.encoder.encodeToString<JsonObject>(statsMap.toJsonObject()).replace("\"(\\w+)\":".toRegex(), "$1:")
        }
        return null
    }

    internal var attendeeStats: FireFlowStatsExtra.StatsAttendee? = null
    internal var configStats: FireFlowStatsExtra.StatsConfig? = null

}
