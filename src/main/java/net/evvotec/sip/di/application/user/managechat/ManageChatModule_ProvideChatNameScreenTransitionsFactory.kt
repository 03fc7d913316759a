/*
 * Builds the chat name screen transitions on each get(): the Activity and an optional name come
 * from instance factories, the router comes from its provider, and the router creates the
 * transitions.
 */
package net.evvotec.sip.di.application.user.managechat

import android.app.Activity
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatNameScreenTransitions
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ManageChatModule_ProvideChatNameScreenTransitionsFactory(
    module: ManageChatModule?,
    @JvmField val contextFactory: InstanceFactory<*>?,
    @JvmField val nameFactory: InstanceFactory<*>?,
    @JvmField val routerProvider: Provider<*>?
) : Factory<ManageChatNameScreenTransitions> {
    override fun get(): ManageChatNameScreenTransitions {
        val activity = contextFactory!!.get() as Activity?
        val name = nameFactory!!.get() as String?
        val router = routerProvider!!.get() as ManageChannelSmartRouter
        // Only the presence of the name reaches the router: null gives false and any other string
        // gives true. A null Activity fails here with NullPointerException.
        return router.getManageChannelNameScreenTransitions(activity!!, name != null)
    }
}
