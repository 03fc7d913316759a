/*
 * Builds the chat participants screen transitions on each get() by reading the Activity from its
 * instance factory and the router from its provider, then handing the Activity to the router.
 */
package net.evvotec.sip.di.application.user.managechat

import android.app.Activity
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatParticipantsScreenTransitions
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ManageChatModule_ProvideChatParticipantsScreenTransitionsFactory(
    @JvmField val contextProvider: InstanceFactory<*>?,
    @JvmField val routerProvider: Provider<*>?,
    module: ManageChatModule?
) : Factory<ManageChatParticipantsScreenTransitions> {
    override fun get(): ManageChatParticipantsScreenTransitions {
        val activity = contextProvider!!.get() as Activity?
        val router = routerProvider!!.get() as ManageChannelSmartRouter
        // A null Activity stops here with NullPointerException, so the router method runs only
        // with a real Activity.
        return router.getManageChannelParticipantsScreenTransitions(activity!!)
    }
}
