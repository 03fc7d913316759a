/*
 * Forwards connection-state changes to the FireFlow API and keeps one subscription container,
 * which disconnect tears down and swaps for a fresh one.
 */
package net.evvotec.sip.data.repository.fireflow

import com.google.gson.Gson
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.rest.apis.fireflow.IFireFlowApi
import net.evvotec.sip.data.model.quality.fireflow.mapper.FireFlowStatsMapper
import net.evvotec.sip.domain.repository.fireflow.IFireFlowRepository
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import okhttp3.OkHttpClient
import rx.subscriptions.CompositeSubscription

class FireFlowRepository(
    gson: Gson,
    client: OkHttpClient?,
    private val fireFlowApi: IFireFlowApi,
    private val voiceV2Api: VoiceV2Api,
    statsMapper: FireFlowStatsMapper
) : IFireFlowRepository {

    private val logger by lazyLogger(
        AppSoftwareLevel.App,
        AppFeature.User.Analytics.FireFlow
    )

    /**
     * This is a var so that disconnect can swap in a new container, because an unsubscribed
     * CompositeSubscription unsubscribes anything added to it later.
     */
    private var subscriptions = CompositeSubscription()

    /**
     * The given state goes straight to endConnection, and the repository keeps no state of its
     * own.
     */
    override fun setConnectionState(state: IFireFlowApi.FireFlowConnectionState) {
        fireFlowApi.endConnection(state)
    }

    override fun disconnect() {
        subscriptions.unsubscribeQuietly()
        // Replacing the container after unsubscribing keeps the repository usable for new
        // subscriptions after a disconnect.
        subscriptions = CompositeSubscription()
    }
}
