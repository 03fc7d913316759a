/*
 * Shows the users who left one reaction on a chat message. The presenter is built from the message
 * and reaction ids in the fragment arguments, plus the chat component. Author lists come back
 * through showAuthors into the list adapter. The pager adapter calls bind to ask for a reload. The
 * adapter exists only between initUi and onDestroyView.
 */
package net.evvotec.sip.ui.fragments.chats

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentReactionAuthorsBinding
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.ui.component.adapters.chat.ReactionAuthorsAdapter
import net.evvotec.sip.ui.component.adapters.chat.reactions.ReactionsAuthorsPagerAdapter
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction
import net.evvotec.sip.ui.mvp.model.chat.UiReactionAuthor
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionAuthorsPresenter
import net.evvotec.sip.ui.mvp.views.chats.IReactionAuthorsView

class ReactionAuthorsFragment : BaseFragment(R.layout.fragment_reaction_authors),
    IReactionAuthorsView, ReactionsAuthorsPagerAdapter.Bindable {

    @InjectPresenter
    lateinit var presenter: ReactionAuthorsPresenter

    private var adapter: ReactionAuthorsAdapter? = null

    private val binding by viewBinding(FragmentReactionAuthorsBinding::bind)

    /**
     * Injection counts as successful only when a ChatComponent can be obtained.
     */
    override fun injectDependencies(): Boolean =
        getComponent(ChatComponent::class.java) != null

    @ProvidePresenter
    fun providePresenter(): ReactionAuthorsPresenter {
        // Both ids must be in the arguments, or creating the presenter throws
        // NullPointerException.
        val messageId = arguments?.getString(MESSAGE_ID_ARG)!!
        val reactionId = arguments?.getString(REACTION_ID_ARG)!!
        val chatComponent = getComponent(ChatComponent::class.java)
        return ReactionAuthorsPresenter(messageId, reactionId, chatComponent)
    }

    override fun showAuthors(authors: List<Any>?) {
        // The cast is unchecked, so every element must be a UiReactionAuthor. With no adapter (no
        // view), the update is dropped.
        @Suppress("UNCHECKED_CAST")
        adapter?.submitList(authors as List<UiReactionAuthor>?)
    }

    override fun bind(reaction: UiMessageReaction) {
        // The reaction passed in is ignored, and authors reload only while the presenter is
        // active.
        if (presenter.isActive) presenter.loadAuthors()
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        val userComponent = userComponent

        adapter = ReactionAuthorsAdapter(ReactionAuthorsAdapter.DiffCallback())

        with(binding) {
            authorsList.adapter = adapter
            authorsList.layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the adapter with the view turns showAuthors into a no-op until initUi runs
        // again.
        adapter = null
    }

    companion object {

        private const val MESSAGE_ID_ARG = "messageId"
        private const val REACTION_ID_ARG = "reactionId"
    }
}
