/*
 * Converts AppFeature values to and from JSON for Gson. Serializing writes the feature's name as a
 * JSON string, and deserializing scans AppFeature.allFeatures for the first entry with an equal
 * name.
 */
package net.evvotec.sipdata.utils.log

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AppFeatureTypeAdapter : JsonSerializer<AppFeature>, JsonDeserializer<AppFeature> {
    override fun serialize(
        src: AppFeature,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return context.serialize(src.name)
    }

    override fun deserialize(
        element: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AppFeature {
        val elementName = element.asString
        // A name missing from allFeatures, such as any Meetings Tag's, throws JsonParseException.
        return AppFeature.allFeatures.firstOrNull { it.name == elementName }
            ?: throw JsonParseException("Unknown feature '$elementName'")
    }
}
