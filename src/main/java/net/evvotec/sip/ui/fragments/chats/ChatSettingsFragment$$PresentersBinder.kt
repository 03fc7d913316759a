/*
 * Tells the Moxy MVP library how to give ChatSettingsFragment its presenter. getPresenterFields
 * describes one LOCAL presenter field. When the library needs a presenter, it calls
 * providePresenter, which builds a ChatSettingsPresenter from the fragment's ProfileComponent. The
 * library then calls bind to store the presenter in the fragment's presenter property.
 */
package net.evvotec.sip.ui.fragments.chats

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter

class `ChatSettingsFragment$$PresentersBinder` : PresenterBinder<ChatSettingsFragment>() {
    override fun getPresenterFields(): List<PresenterField<ChatSettingsFragment>> {
        val presenterBinder = presenterBinder(
            "presenter", PresenterType.LOCAL,
            ChatSettingsPresenter::class.java
        )
        // The list is sized for exactly one entry because the fragment has only the one presenter
        // field.
        val arrayList = ArrayList<PresenterField<ChatSettingsFragment>>(1)
        arrayList.add(presenterBinder)
        return arrayList
    }

    inner class presenterBinder(
        tag: String,
        type: PresenterType,
        protoClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<ChatSettingsFragment>(tag, type, null, protoClass) {
        /**
         * The casts are unchecked at compile time. A presenter of another class throws
         * ClassCastException, and a null one makes the !! throw NullPointerException.
         */
        override fun bind(presenter: ChatSettingsFragment, presenterField: MvpPresenter<*>) {
            (presenter as ChatSettingsFragment).presenter = (presenterField as ChatSettingsPresenter?)!!
        }

        /**
         * Returns a fixed tag instead of the "presenter" string passed to the constructor, so
         * every fragment instance reports the same tag.
         */
        override fun getTag(delegated: ChatSettingsFragment): String {
            return "ChatSettingsPresenter"
        }

        override fun providePresenter(presenter: ChatSettingsFragment): MvpPresenter<*> {
            val fragment = presenter as ChatSettingsFragment
            // The fragment must be able to return a ProfileComponent at this point, because the
            // presenter takes it through its constructor.
            return ChatSettingsPresenter(fragment.getComponent(ProfileComponent::class.java) as ProfileComponent)
        }
    }
}
