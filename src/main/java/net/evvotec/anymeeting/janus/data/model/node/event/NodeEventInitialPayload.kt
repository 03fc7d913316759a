/*
 * Describes the initial event payload decoded with kotlinx.serialization. Only phoneInfo is
 * required, and every other property falls back to its default when its key is missing. Several
 * JSON keys differ from the property names through @SerialName. Boolean flags are read through
 * BoolSerializer, and the denoise level uses its own nested serializer.
 */
package net.evvotec.anymeeting.janus.data.model.node.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.janus.data.model.serialisers.BoolSerializer
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.FeatureList
import net.evvotec.anymeeting.janus.data.model.settings.PhoneInfo

/**
 * The defaults are permissive for reactions, private chat and E2EE: those flags default to true,
 * and e2eeMaxUsers defaults to Int.MAX_VALUE, so the cap is effectively unbounded when the key is
 * missing. Echo detection, join-before-host and hand raise default to false.
 */
@Serializable
class NodeEventInitialPayload(
    val phoneInfo: PhoneInfo,
    val iceServers: Array<IceServer> = arrayOf(),
    val sfuPayload: SfuPayload? = null,
    @SerialName("gravatarImgURL") val gravatarImgUrl: String? = null,
    val attendeeLoginUrl: String? = null,
    val featureList: FeatureList? = null,
    @SerialName("msgflowService") val msgflowService: MsgFlowData? = null,
    @Serializable(BoolSerializer::class) val meetingReactionsOn: Boolean = true,
    @Serializable(BoolSerializer::class) val meetingPrivateChatEnabled: Boolean = true,
    @SerialName("denoiseSettingValue")
    @Serializable(DenoiseLevel.DenoiseLevelSerializer::class)
    val denoiseSetting: DenoiseLevel = DenoiseLevel.DEFAULT,
    @SerialName("e2eeMaxUsers") val e2eeMaxUsers: Int = Int.MAX_VALUE,
    @Serializable(BoolSerializer::class) val e2eeAvailable: Boolean = true,
    val notesRecipients: NotesRecipient? = null,
    @SerialName("echoDetectionSettingValue")
    @Serializable(BoolSerializer::class) val echoDetectionSetting: Boolean = false,
    @SerialName("autoEchoDetectionSettingValue")
    @Serializable(BoolSerializer::class) val autoEchoDetectionSetting: Boolean = false,
    @Serializable(BoolSerializer::class) val joinBeforeHostAvailable: Boolean = false,
    @SerialName("joinBeforeHostSettingValue")
    @Serializable(BoolSerializer::class) val joinBeforeHostSetting: Boolean = false,
    @Serializable(BoolSerializer::class) val handRaiseAvailable: Boolean = false,
)
