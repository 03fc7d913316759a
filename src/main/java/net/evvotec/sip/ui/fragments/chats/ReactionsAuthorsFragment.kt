/*
 * Shows who reacted to one chat message, with one pager page per reaction and tabs linked to that
 * pager. The presenter is built from the chat JID and message ID arguments and sends reaction
 * lists to showAuthors. showAuthors computes a diff off the main thread and applies it to the
 * pager adapter on the main thread. configureTab fills each tab from the adapter's reactions. The
 * adapter exists only between initUi and onDestroyView, and outside that window updates and tab
 * setup are skipped.
 */
package net.evvotec.sip.ui.fragments.chats

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentReactionsAuthorsBinding
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.ui.component.adapters.chat.reactions.ReactionsAuthorsPagerAdapter
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter
import net.evvotec.sip.ui.mvp.views.chats.IReactionsAuthorsView
import net.evvotec.sip.utils.extensions.RxExtensions
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReactionsAuthorsFragment : BaseFragment(R.layout.fragment_reactions_authors), IReactionsAuthorsView {

    private val binding by viewBinding(FragmentReactionsAuthorsBinding::bind)
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pagerAdapter: ReactionsAuthorsPagerAdapter? = null

    @InjectPresenter
    lateinit var presenter: ReactionsAuthorsPresenter


    @ProvidePresenter
    fun providePresenter(): ReactionsAuthorsPresenter {
        // Both arguments must be set when the fragment is created; if either is missing, the !!
        // throws a NullPointerException.
        return ReactionsAuthorsPresenter(
            arguments?.getString(CHAT_JID_ARG)!!,
            arguments?.getString(MESSAGE_ID_ARG)!!,
            getComponent(ChatComponent::class.java)
        )
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        val messageId = arguments?.getString(MESSAGE_ID_ARG)!!
        pagerAdapter = ReactionsAuthorsPagerAdapter(messageId, this)

        with(binding) {
            pager.adapter = pagerAdapter

            // The mediator is kept in a field so onDestroyView can detach it.
            val mediator = TabLayoutMediator(
                tabLayout,
                pager,
                ChatTabsCallback<Any>(this@ReactionsAuthorsFragment, 0)
            )
            tabLayoutMediator = mediator
            mediator.attach()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unlinks the tabs from the pager before the view goes away. Clearing the
        // adapter makes later showAuthors and configureTab calls return early instead of touching
        // the old view.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        pagerAdapter = null
    }

    override fun showAuthors(reactions: List<UiMessageReaction>) {
        // A null adapter means the view is gone, so the update is dropped.
        val adapter = pagerAdapter ?: return
        // Drop a still running update before starting the new one
        RxExtensions.unsubscribeSafely(adapter.subscription)
        // The diff is computed on an IO thread, and only its result is applied on the main thread.
        // Any error goes to the adapter's error handler.
        adapter.subscription = Single.fromCallable { adapter.calculateDiff(reactions) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ diff -> adapter.applyAuthors(reactions, diff) }, adapter.errorHandler)
    }

    companion object {
        const val TAG = "ReactionsAuthorsFragment"

        private const val CHAT_JID_ARG = "chatJid"
        private const val MESSAGE_ID_ARG = "messageId"

        @JvmStatic
        fun configureTab(fragment: ReactionsAuthorsFragment, tab: TabLayout.Tab, position: Int) {
                with(tab) {
                    // Without an adapter, the tab is left unchanged.
                    val reactions = fragment.pagerAdapter?.reactions ?: return@with
                    // The position indexes the adapter's reactions list and must lie within it.
                    // For example, position 1 gets the second reaction's icon, its counter as text
                    // and its reactionId as the content description.
                    val iconId = reactions[position].reactionIconRes

                    setIcon(iconId)

                    text = reactions[position]
                        .counter.toString()

                    contentDescription = reactions[position].reactionId
                }
        }
    }
}
