/*
 * Bottom sheet dialog that lists chats under a search field and opens the chat the user picks,
 * passing on a shared attachment intent when the arguments hold one. The presenter must be bound
 * before onCreateDialog, which hands it the search field's text changes. The presenter then drives
 * this view through the IChatsChooserView calls: list data, visibility, expanding, the keyboard
 * and closing. After the sheet is shown, its BottomSheetBehavior is captured, and its state
 * changes either close the dialog or hide the keyboard. The adapter holds a reference to this
 * dialog only between onStart and onStop.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.dialogFragmentViewBinding
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding4.widget.textChangeEvents
import net.evvotec.sip.R
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.databinding.ChatsChooserLayoutBinding
import net.evvotec.sip.di.application.user.HasUserComponent
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.main.MainModule
import net.evvotec.sip.ui.component.adapters.chatschooser.ChatsChooserAdapter
import net.evvotec.sip.ui.mvp.model.chat.UiChatDisplayInfo
import net.evvotec.sip.ui.mvp.presenters.ChatsChooserPresenter
import net.evvotec.sip.ui.mvp.views.IChatsChooserView
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class ChatsChooserDialog : MvpAppCompatDialogFragment(), IChatsChooserView, ChatsChooserAdapter.ICallback {
    /**
     * Set by the presenter binder's bind. Reading it earlier throws because it is lateinit.
     */
    lateinit var mPresenter: ChatsChooserPresenter

    /**
     * Inflated against the parent fragment's view only for layout params; it is not attached
     * there, because the bottom sheet dialog takes it as content.
     */
    // onCreateDialog reads it before the dialog exists, so the delegate must not wait for the dialog's view.
    private val binding by dialogFragmentViewBinding({}, { fragment: ChatsChooserDialog ->
        ChatsChooserLayoutBinding.inflate(
            LayoutInflater.from(fragment.requireContext()),
            fragment.parentFragment?.view as? ViewGroup,
            false
        )
    }, false)
    /**
     * Stays null until the show listener runs, so expandView called before then has no effect.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private val adapter by lazy { ChatsChooserAdapter() }

    /**
     * Public so that the presenter binder can log failed attachment reads through it.
     */
    val logger: Logger = LoggerFactory.getLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging
    )

    override fun expandView() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun startChatIntent(chatIntent: Intent) {
        activity?.startActivity(chatIntent)
    }

    override fun clearSearch() {
        // Clearing the text also emits an empty query on the text-change stream given to the
        // presenter.
        binding.searchToolbarBinding.searchInput.text = null
    }

    override fun setClearSearchVisible(visible: Boolean) {
        binding.searchToolbarBinding.menuItemClear.setVisibleOrGone(visible)
    }

    /**
     * Each read builds a fresh MainComponent from the activity's user component. It is null when
     * the activity does not implement HasUserComponent.
     */
    val component: MainComponent?
        get() = (activity as? HasUserComponent)?.userComponent
            ?.createMainComponent(MainModule())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the main component; the result is not kept
        component
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.Theme_WL_BottomSheetDialog_Contacts)
        val context = requireContext()
        // As in onCreate, the component is built and then discarded.
        component
        binding.searchToolbarBinding.toolbar.navigationIcon = null
        binding.searchToolbarBinding.menuItemClear.setOnClickListener { clearSearch() }
        binding.searchToolbarBinding.searchInput.setHint(R.string.contact_search_hint)

        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)
        binding.recyclerView.adapter = adapter
        binding.fastScrollView.attachRecyclerView(binding.recyclerView)

        // The presenter receives the search field's text changes here, so it must already be bound
        // at this point.
        mPresenter.listenMessageField(binding.searchToolbarBinding.searchInput.textChangeEvents())
        binding.searchToolbarBinding.searchInput.onFocusChangeListener =
            OnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    val window = this.dialog?.window
                    if (window != null) {
                        // On focus, adjust-resize makes the window shrink above the keyboard
                        // instead of being covered by it, and then the keyboard is shown. If the
                        // dialog has no window yet, nothing happens.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        UIUtils.toggleKeyboard(view, true, false)
                    }
                }
            }
        val dialog = BottomSheetDialog(context, R.style.Theme_WL_BottomSheetDialog_Contacts)
        // The binding's root becomes the sheet's content here rather than through onCreateView.
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            bottomSheetBehavior = BottomSheetBehavior.from(
                (dialogInterface as BottomSheetDialog).delegate.findViewById<View>(R.id.design_bottom_sheet)!!
            )
            bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // Starts from the behavior's state when the callback is registered, or from
                // collapsed if the behavior is null.
                var previousState = bottomSheetBehavior?.state ?: BottomSheetBehavior.STATE_COLLAPSED

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    val presenter = mPresenter
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // A hidden sheet closes the dialog through the presenter's view state
                        // rather than by calling dismiss directly.
                        presenter.viewState?.closeFragment()
                    } else if (previousState == BottomSheetBehavior.STATE_EXPANDED && newState != previousState) {
                        // Leaving the expanded state hides the keyboard
                        presenter.viewState?.setKeyboardShown(false)
                    }
                    // Updated after every change, so the keyboard is hidden only on the first step
                    // out of expanded. For example, expanded to dragging hides it, but the
                    // following dragging to settling does not.
                    previousState = newState
                }
            })
        }
        return dialog
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden every time the dialog pauses.
        setKeyboardShown(false)
    }

    override fun onStart() {
        super.onStart()
        // The adapter gets this dialog only while it is started, and onStop clears the reference
        // again.
        adapter.dialog = this
    }

    override fun onStop() {
        super.onStop()
        adapter.dialog = null
    }

    /**
     * The shared intent is reused as RouterActivity does, so its share extras and data reach the
     * chosen chat; without one a plain chat intent is started. The sheet closes afterwards.
     */
    override fun onChatClicked(chat: UiChatDisplayInfo) {
        // This is the same argument key the presenter binder reads to decide whether a share is
        // under way.
        val attachmentIntent = arguments?.getParcelable<Intent>("arg_attachment_intent")
        val chatIntent = attachmentIntent?.let {
            // Intent(it) copies the shared intent, setClass retargets the copy to ChatActivity,
            // and arg_chat_jid names the chosen chat.
            Intent(it).setClass(requireContext(), ChatActivity::class.java).putExtra("arg_chat_jid", chat.jid)
        } ?: ChatActivity.createIntent(requireContext(), chat.jid)
        startChatIntent(chatIntent)
        dismiss()
    }

    override fun closeFragment() {
        dismiss()
    }

    override fun setData(data: List<Any>) {
        // Every call redraws the whole list.
        @Suppress("UNCHECKED_CAST")
        adapter.items = data as List<UiChatDisplayInfo>
        adapter.notifyDataSetChanged()
    }

    override fun setEmptyViewVisible(visible: Boolean) {
        binding.empty.setVisibleOrGone(visible)
    }

    override fun setListVisible(visible: Boolean) {
        binding.recyclerView.setVisibleOrGone(visible)
    }

    override fun setKeyboardShown(isShown: Boolean) {
        UIUtils.toggleKeyboard(binding.searchToolbarBinding.searchInput, isShown, !isShown)
    }

    companion object
}
