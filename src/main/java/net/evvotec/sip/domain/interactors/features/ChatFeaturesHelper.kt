package net.evvotec.sip.domain.interactors.features

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.feature.FeatureNotFoundException
import net.evvotec.sip.domain.model.messaging.Chat

@UserScope
public class ChatFeaturesHelper(
    private val globalStorage: IGlobalStorage,
) {

    /**
     * Until this is set, every feature check returns false.
     */
    public var feature: Feature? = null

    public fun isEnabledForChat(chat: Chat): Boolean {
        val isSms = chat.isSms()
        val isSingle = !chat.isGroup() && !isSms
        // Group is tested first, so a chat that is both group and SMS uses the group flag. The
        // else branch is unreachable because isSingle covers every remaining case.
        return when {
            chat.isGroup() -> isFeatureEnabled("features.chat.messaging.group")
            isSms -> isFeatureEnabled("features.chat.messaging.sms")
            isSingle -> isFeatureEnabled("features.chat.messaging.single")
            else -> false
        }
    }

    /**
     * A feature name that is not found counts as disabled instead of propagating
     * FeatureNotFoundException.
     */
    public fun isFeatureEnabled(name: String): Boolean {
        return feature?.let {
            try {
                Feature.findFeature(name, it).isEnabled
            } catch (e: FeatureNotFoundException) {
                false
            }
        } ?: false
    }

    public fun isGroupAndSingleChatEnabled(): Boolean {
        return isFeatureEnabled("features.chat.messaging.group") && isFeatureEnabled("features.chat.messaging.single")
    }

    /**
     * The messaging node of the chat feature.
     */
    public fun isChatFeatureEnabled(): Boolean = isFeatureEnabled("features.chat.messaging")

    public fun isSmsFeatureEnabled(): Boolean = isFeatureEnabled("features.chat.messaging.sms")

    /**
     * Single or group chats; SMS is checked on its own.
     */
    public fun isChatMessagingEnabled(): Boolean =
        isFeatureEnabled("features.chat.messaging.single") || isFeatureEnabled("features.chat.messaging.group")

    /**
     * A new chat can be started when chats or SMS are on.
     */
    public fun canCreateChats(): Boolean = isChatMessagingEnabled() || isSmsFeatureEnabled()

    /**
     * The features carry no tags apart from their names, so a tag is present when that feature is on.
     */
    public fun hasFeatureTag(name: String): Boolean = isFeatureEnabled(name)
}
