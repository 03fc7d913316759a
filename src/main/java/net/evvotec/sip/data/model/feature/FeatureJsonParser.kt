/*
 * Turns a JSON feature tree into nested Feature objects. parse is the entry point, and
 * parseFeature recurses once per nested object, passing down the dotted path of keys seen so far.
 */
package net.evvotec.sip.data.model.feature

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import org.json.JSONException
import org.json.JSONObject

@UserScope
class FeatureJsonParser {

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Features)

    /**
     * Any JSONException discards the whole result and yields a default Feature. This covers
     * malformed text and a value of the wrong type anywhere in the tree.
     */
    fun parse(json: String): Feature {
        return try {
            parseFeature(JSONObject(json), "")
        } catch (e: JSONException) {
            logger.logThrowable(e, null)
            Feature()
        }
    }

    @Throws(JSONException::class)
    private fun parseFeature(json: JSONObject, parentKey: String): Feature {
        val root = Feature()
        val keysIterator: Iterator<String> = json.keys()
        while (keysIterator.hasNext()) {
            var key = keysIterator.next()
            if (key == "version") {
                root.version = json.getInt(key)
                continue
            } else if (key == "enabled") {
                root.isEnabled = json.getBoolean(key)
                continue
            }
            // Children are stored in their direct parent's featureSet but keyed by full path:
            // {"a":{"b":{}}} puts "a.b" inside the "a" node.
            val name = if (TextUtil.isEmpty(parentKey)) key else "$parentKey.$key"
            val feature = parseFeature(json.getJSONObject(key), if (TextUtil.isEmpty(parentKey)) key else "$parentKey.$key")
            root.featureSet[name] = feature
        }
        return root
    }

}
