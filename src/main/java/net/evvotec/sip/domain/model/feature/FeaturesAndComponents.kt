/*
 * Maps activity alias class names to the dotted feature names each alias is tied to, held in one
 * read-only map on the companion object.
 */
package net.evvotec.sip.domain.model.feature

class FeaturesAndComponents {
    companion object {
        /**
         * The call alias lists one feature name and the chat alias lists two.
         */
        val routerActivityFeatures: Map<String, List<String>> = mapOf(
            "net.evvotec.sip.ui.CallRouterActivityAlias" to listOf(
                "features.voice.callsToExternalNumbers"
            ),
            "net.evvotec.sip.ui.ChatRouterActivityAlias" to listOf(
                "features.chat.messaging.single",
                "features.chat.messaging.group"
            )
        )
    }
}
