/*
 * Binds the chat participants adapter's presence presenter through the MVP library.
 * getPresenterFields returns one LOCAL field binder. That binder makes a PresenceListPresenter
 * with no arguments and stores it in the adapter's presenceListPresenter field.
 */
package net.evvotec.sip.ui.component.adapters.chat

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter

class `ChatParticipantsAdapter$$PresentersBinder` : PresenterBinder<ChatParticipantsAdapter>() {
    override fun getPresenterFields(): MutableList<PresenterField<ChatParticipantsAdapter>> {
        // The list is sized for its single entry. apply adds the binder and returns the list.
        return ArrayList<PresenterField<ChatParticipantsAdapter>>(1).apply {
            add(
                presenceListPresenterBinder(
                    "presenceListPresenter",
                    PresenterType.LOCAL,
                    PresenceListPresenter::class.java
                )
            )
        }
    }

    inner class presenceListPresenterBinder(
        tag: String,
        type: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<ChatParticipantsAdapter>(tag, type, null, presenterClass) {
        /**
         * The cast throws ClassCastException if the library passes a presenter of another class.
         */
        override fun bind(target: ChatParticipantsAdapter, presenter: MvpPresenter<*>) {
            target.presenceListPresenter = presenter as PresenceListPresenter
        }

        /**
         * A new presenter is made on each call, without any dependencies from the adapter.
         */
        override fun providePresenter(delegated: ChatParticipantsAdapter): MvpPresenter<*> {
            return PresenceListPresenter()
        }
    }
}
