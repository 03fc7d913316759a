/*
 * Builds the channel properties screen transitions on each get(): the Activity comes from its
 * instance factory, the router comes from its provider, and the router creates the transitions.
 */
package net.evvotec.sip.di.application.user.managechat

import android.app.Activity
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.managechat.ChannelPropertiesScreenTransitions
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ManageChatModule_ProvideManageChatScreenTransitionsFactory(
    @JvmField val contextProvider: InstanceFactory<*>?,
    @JvmField val routerProvider: Provider<*>?,
    module: ManageChatModule?
) : Factory<ChannelPropertiesScreenTransitions> {
    override fun get(): ChannelPropertiesScreenTransitions {
        // The cast allows null, so a missing Activity surfaces only at the !! below, after the
        // router has been fetched.
        val activity = contextProvider!!.get() as Activity?
        val router = routerProvider!!.get() as ManageChannelSmartRouter
        return router.getChannelPropertiesScreenTransitions(activity!!)
    }
}
