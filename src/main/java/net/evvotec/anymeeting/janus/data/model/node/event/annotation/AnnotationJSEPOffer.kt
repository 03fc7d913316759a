/*
 * Holds an annotation offer decoded by kotlinx.serialization, mapping the JSON keys
 * initiatorAttendantId, viewerAttendantId and offer onto renamed properties; each field is null
 * when its key is absent.
 */
package net.evvotec.anymeeting.janus.data.model.node.event.annotation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

@Serializable
data class AnnotationJSEPOffer(

    @SerialName("initiatorAttendantId")
    val screenPublisherId: Long? = null,

    @SerialName("viewerAttendantId")
    val screenSubscriberId: Long? = null,

    val exchangeToken: String? = null,

    @SerialName("offer")
    val jsep: JSEP? = null
)
