/*
 * Converts AppSoftwareLevel to and from JSON for Gson as a bare string that holds its name.
 */
package net.evvotec.sipdata.utils.log

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AppSoftwareLevelTypeAdapter : JsonSerializer<AppSoftwareLevel>,
    JsonDeserializer<AppSoftwareLevel> {

    override fun serialize(
        softwareLevel: AppSoftwareLevel,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A null name is written as JSON null.
        return context.serialize(softwareLevel.name)
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AppSoftwareLevel {
        val softwareLevelName = json.asString
        // Matches the exact, case-sensitive name against AppSoftwareLevel.levels; for example,
        // "Domain" yields the Domain object. An unknown name throws JsonParseException instead of
        // returning null.
        val softwareLevel = AppSoftwareLevel.levels.value.firstOrNull {
            it.name == softwareLevelName
        } ?: throw JsonParseException("Unknown feature $softwareLevelName")

        return softwareLevel
    }
}
