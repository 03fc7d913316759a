package net.evvotec.sip.data.datasource.storages

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import net.evvotec.sip.data.datasource.storages.file.FileStorage
import net.evvotec.sip.data.model.licence.UserLicenses
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Storage class for managing user license information.
 */
@UserScope
class LicenseStorage(
    val fileStorage: FileStorage
) {

    var userLicenses: UserLicenses? = null

    val gson by lazy { Gson() }

    /**
     * Merged under fetched licences for keys the server left out. Empty, so a licence holds only
     * what the server granted.
     */
    val defaultLicenses: JsonObject
        get() = JsonObject()

    private val userLicensesAdapter by lazy { gson.getAdapter(UserLicenses::class.java) }

    private val jsonElementAdapter by lazy { gson.getAdapter(JsonElement::class.java) }

    private val jsonParser by lazy { JsonParser() }

    private val logger by lazyLogger(AppSoftwareLevel.DataSource.License, AppFeature.User.Session)

    /**
     * The licences last written to licenses.json, read on first use; null when the file is
     * missing or does not parse.
     */
    val storedUserLicenses: Lazy<UserLicenses?> = lazy {
        val json = fileStorage.readFileContent("licenses.json", false, AppFeature.User.Licenses)
        try {
            json?.let { gson.fromJson(it, UserLicenses::class.java) }
        } catch (e: JsonSyntaxException) {
            logger.logThrowableWithObject(e, "source: $json", null)
            null
        }
    }

    companion object {

        /**
         * Merges two JSON objects: keys missing in the target are copied from the source,
         * keys present in both are merged recursively.
         *
         * @param target The target JSON object.
         * @param source The source JSON object to merge into the target.
         */
        fun mergeJson(target: JsonElement, source: JsonElement) {
            // Only two objects are merged. If either side is a primitive, array or null, nothing
            // changes, so on a leaf conflict the target keeps its value.
            if (target is JsonObject && source is JsonObject) {
                val targetObject = target.asJsonObject
                for ((key, value) in source.asJsonObject.entrySet()) {
                    if (!targetObject.has(key)) {
                        // Example: target {a:1,b:{x:1}} merged with source {b:{y:2},c:3} gives
                        // {a:1,b:{x:1,y:2},c:3}.
                        targetObject.add(key, value)
                        continue
                    }
                    // The key is in both objects, so recurse. This only changes anything when both
                    // values are objects.
                    mergeJson(targetObject.get(key), value)
                }
            }
        }
    }
}
