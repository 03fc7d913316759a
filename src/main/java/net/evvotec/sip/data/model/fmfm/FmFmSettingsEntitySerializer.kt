/*
 * Writes FmFmSettingsEntity to JSON by hand, so the output depends on the ring order. With
 * "Sequential" the timeout moves from the settings object onto every member; otherwise it stays at
 * the top and members carry only their own. Extension members are reordered before each member is
 * written. The members array is always present, and is empty when the list is null.
 */
package net.evvotec.sip.data.model.fmfm

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FmFmSettingsEntitySerializer : JsonSerializer<FmFmSettingsEntity> {

    override fun serialize(
        src: FmFmSettingsEntity,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val serializedFmFmSettings = JsonObject()
        val ringingOrderLabel = "ringingOrder"
        serializedFmFmSettings.add(ringingOrderLabel, JsonPrimitive(src.ringOrder))

        val sequentialOrderValue = "Sequential"
        val isSequential = src.ringOrder == sequentialOrderValue
        // A null settings timeout becomes 20, and this value is also the fallback for members
        // without their own timeout.
        val memberDefaultTimeout = src.timeout ?: RINGING_ORDER_DEFAULT_TIMEOUT
        // Null for Sequential order, which suppresses the top-level timeout key: Sequential with
        // timeout 30 writes no top-level timeout, while any other order with 30 writes 30.
        val membersDefaultTimeout = memberDefaultTimeout.takeIf { !isSequential }
        val timeoutKey = "timeout"
        membersDefaultTimeout?.let { serializedFmFmSettings.add(timeoutKey, JsonPrimitive(it)) }

        val serializedMembersList = JsonArray()
        src.members?.let { members ->
            // Only the last extension member is kept, and it is placed after all the others.
            val orderedMembers = ArrayList<MemberEntity>()
            var extensionMember: MemberEntity? = null
            for (member in members) {
                if (member.type == "extension") {
                    extensionMember = member
                } else {
                    orderedMembers.add(member)
                }
            }
            extensionMember?.let { orderedMembers.add(it) }

            orderedMembers.forEach { member ->

                val serializedMember = JsonObject()

                val numberLabel = "number"
                serializedMember.add(numberLabel, JsonPrimitive(member.number))

                val isEnabledLabel = "isEnabled"
                serializedMember.add(isEnabledLabel, JsonPrimitive(member.isEnabled))

                val typeLabel = "type"
                // Members with no type are written as phoneNumber.
                val memberType = member.type ?: "phoneNumber"
                serializedMember.add(typeLabel, JsonPrimitive(memberType))

                // Example: Sequential with both timeouts null gives the member "timeout": 20,
                // while a non-sequential order with a null member timeout omits the key.
                val isMemberTimeoutExist = (member.timeout != null) || isSequential
                val memberTimeout = member.timeout ?: memberDefaultTimeout
                if (isMemberTimeoutExist) {
                    val memberTimeoutLabel = "timeout"
                    serializedMember.add(memberTimeoutLabel, JsonPrimitive(memberTimeout))
                }

                serializedMembersList.add(serializedMember)
            }
        }
        val membersLabel = "members"
        serializedFmFmSettings.add(membersLabel, serializedMembersList)

        return serializedFmFmSettings
    }

    companion object {
        private const val RINGING_ORDER_DEFAULT_TIMEOUT = 20L
    }
}
