/*
 * Shows a swipeable pager of suggestion cards, driven by a Moxy presenter through the
 * ISuggestionsView methods. initUi builds the pager adapter with a callback that forwards card
 * button clicks to the presenter, then wires up the pager and the ask-later button. New lists from
 * the presenter reach the adapter only on a later pass of the pager's message queue. When a card's
 * button is pressed, the presenter's completion block dismisses that suggestion type, and a
 * positive answer also opens sync settings.
 */
package net.evvotec.sip.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.component.adapters.SuggestionsPagerAdapter
import net.evvotec.sip.ui.component.widgets.AnimatedViewPager
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter
import net.evvotec.sip.ui.mvp.views.ISuggestionsView

class SuggestionsPagerFragment : BaseFragment(), ISuggestionsView {

    interface ICallback : BaseFragment.ICallback {
        fun openScreen(tag: String)
    }

    /**
     * Moxy injects this through provideSuggestionsPresenter, so it must not be read before the
     * presenter is attached.
     */
    @InjectPresenter
    lateinit var mPresenter: SuggestionsPresenter
    private var mPagerAdapter: SuggestionsPagerAdapter? = null
    private var mViewPager: AnimatedViewPager? = null
    private var mButtonAskLater: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_suggestions_pager, container, false)
        if (v == null) {
            return null
        }
        return v
    }

    override fun initUi(rootView: View, savedInstanceState: Bundle?) {
        // An existing adapter is reused, so its list survives when initUi runs again for a
        // recreated view. Only the first call builds one.
        val adapter = mPagerAdapter ?: SuggestionsPagerAdapter(
            childFragmentManager,
            object : SuggestionsPagerAdapter.ISuggestionCallback {
                override fun onSuggestionInfoClicked() {
                    // The presenter has nothing to do for this click
                    mPresenter
                }

                // The block given to removeSuggestion holds the follow-up work, and isPositive
                // true adds the jump to sync settings.
                override fun onPagerItemButtonClick(suggestion: UiSuggestion, position: Int, isPositive: Boolean) {
                    mPresenter.removeSuggestion(suggestion, position) {
                        mPresenter.suggestionsInteractor.dismissSuggestion(suggestion.type)
                        if (isPositive) {
                            showSyncSettingsScreen()
                        }
                    }
                }
            })

        mPagerAdapter = adapter

        mViewPager = rootView.findViewById<AnimatedViewPager?>(R.id.pager_suggestions)?.apply {
            // Keeps up to three pages on each side of the current one alive, so neighbouring cards
            // stay built while swiping.
            offscreenPageLimit = 3
            pageMargin = rootView.context.resources.getDimensionPixelSize(R.dimen.spacing_medium)
            setAdapter(adapter)
        }

        mButtonAskLater = rootView.findViewById<View>(R.id.button_ask_me_later).apply {
            // Index 4 falls into FragmentClickListener's else branch, which calls
            // onAskLaterClicked.
            setOnClickListener(FragmentClickListener(this@SuggestionsPagerFragment, 4))
        }
    }

    @ProvidePresenter
    fun provideSuggestionsPresenter(): SuggestionsPresenter {
        val component = getComponent(MainComponent::class.java)
        return SuggestionsPresenter(component)
    }

    override fun setViewVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden pager takes no layout space.
        view?.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun setSuggestions(suggestions: List<UiSuggestion>) {
        // Posting defers the update until after pending layout. If the pager has not been created
        // yet, the list is dropped.
        mViewPager?.post { applySuggestions(suggestions) }
    }

    private fun applySuggestions(suggestions: List<UiSuggestion>) {
        val adapter = mPagerAdapter ?: return
        val viewPager = mViewPager
        val adapterList = adapter.suggestions
        // Lists with equal contents compare equal, so pushing the same list again changes nothing.
        if (adapterList == suggestions) {
            return
        }

        // Detaching the adapter before swapping the data makes the pager rebuild its pages.
        // Restoring pos without animation keeps the user at the same index, for example page 2
        // before and after.
        if (adapterList.isNotEmpty() && viewPager != null) {
            val pos = viewPager.currentItem
            viewPager.adapter = null
            adapterList.clear()
            adapterList.addAll(suggestions)
            adapter.notifyDataSetChanged()
            viewPager.adapter = adapter
            viewPager.setCurrentItem(pos, false)
        } else {
            // On the first fill, or when no pager exists, appending and notifying is enough
            // because no pages are shown yet.
            adapterList.addAll(suggestions)
            adapter.notifyDataSetChanged()
        }
    }

    override fun dismissSuggestion(position: Int, onDismissed: () -> Unit) {
        // With no pager, onDismissed is never called.
        mViewPager?.removePageWithAnimation(position) { onDismissed() }
    }

    override fun showSettingsScreen() {
        val ctx = activity ?: return
        ctx.startActivity(Intent(ctx, ProfileActivity::class.java))
    }

    override fun showSyncSettingsScreen() {
        val ctx = activity ?: return
        val intent = Intent(ctx, ProfileActivity::class.java)
            .putExtra("extra_open_fragment", 6)
        ctx.startActivity(intent)
    }

    override fun showChatsScreen() {
        (activity as? ICallback)?.let {
            it.openScreen("MessagingFragment")
        }
    }

    fun showNotification(text: CharSequence) {
        // Without a view, either before onCreateView or after it is destroyed, the message is
        // dropped.
        view?.let { con ->
            Snackbar.make(con, text, Snackbar.LENGTH_LONG).show()
        }
    }

    fun onAskLaterClicked(view: View?) {
        // Calls enableSuggestions on the interactor, then has the presenter update the view's
        // visibility.
        mPresenter.suggestionsInteractor.enableSuggestions()
        mPresenter.updateViewVisibility()
    }

    companion object {
        const val TAG = "SuggestionsPagerFragment"
    }
}
