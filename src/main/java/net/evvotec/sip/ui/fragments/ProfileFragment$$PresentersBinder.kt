/*
 * Lets the MVP library create and attach both presenters of ProfileFragment. getPresenterFields
 * returns two field descriptors, one for profilePresenter and one for presencePresenter. For each,
 * the library calls providePresenter when it needs an instance and bind to write that instance
 * into the fragment. Both presenters are built here from dependencies that the fragment or its
 * activity supplies.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList
import net.evvotec.sip.di.application.user.HasUserComponent
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter
import net.evvotec.sip.ui.mvp.presenters.ProfilePresenter
import net.evvotec.sipdata.utils.TextUtil

class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {

    inner class profilePresenterBinder(s: String?, type: PresenterType?, c: Class<out MvpPresenter<*>>) :
        PresenterField<ProfileFragment>(s, type, null, c) {
        override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> {
            // The presenter is built from the ProfileComponent that the fragment's getComponent
            // returns.
            return ProfilePresenter(delegated.getComponent(ProfileComponent::class.java))
        }

        override fun bind(target: ProfileFragment, apiPresenter: MvpPresenter<*>) {
            target.profilePresenter = apiPresenter as ProfilePresenter
        }
    }

    inner class presencePresenterBinder(str: String?, type: PresenterType?, clazz: Class<out MvpPresenter<*>>) :
        PresenterField<ProfileFragment>(str, type, null, clazz) {
        override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> {
            // A null activity gives a null component, which is passed on to PresencePresenter as
            // is. An activity that is not a HasUserComponent makes this cast throw.
            val activity = delegated.activity as HasUserComponent?
            val component: UserComponent? = activity?.getUserComponent()
            return PresencePresenter(component, null, true)
        }

        override fun getTag(delegated: ProfileFragment): String {
            // With jid null, the tag depends on what TextUtil.isEmpty returns for null. If it
            // reports empty, the tag is JidNotAssignedPresencePresenter.
            val jid: String? = null
            val tag = if (TextUtil.isEmpty(jid)) "JidNotAssigned" else jid
            return tag + "PresencePresenter"
        }

        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.presencePresenter = presenter as PresencePresenter
        }
    }

    override fun getPresenterFields(): ArrayList<PresenterField<ProfileFragment>> {
        val presenters = ArrayList<PresenterField<ProfileFragment>>(2)
        presenters.add(profilePresenterBinder("profilePresenter", PresenterType.LOCAL, ProfilePresenter::class.java))
        // The profile presenter is LOCAL and the presence presenter is WEAK. The presence field
        // overrides getTag, so the tag the library gets for it comes from that method rather than
        // from the string given here.
        presenters.add(presencePresenterBinder("presencePresenter", PresenterType.WEAK, PresencePresenter::class.java))
        return presenters
    }
}
