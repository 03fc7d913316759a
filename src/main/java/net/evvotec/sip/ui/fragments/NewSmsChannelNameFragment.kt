/*
 * Lets the user type a name for a new SMS channel and submit it from a "Create" action in the
 * options menu. Each text edit is checked in afterTextChanged, and the result goes through the
 * presenter's view state to setCreateEnabled. That stores the flag and invalidates the menu, so
 * onPrepareOptionsMenu adds the item again with that enabled state and a matching title colour.
 * Tapping the item passes the input text to the presenter, and back navigation goes through the
 * injected transitions. The binding exists only between onCreateView and onDestroyView, so
 * requiredBinding throws outside that window.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentNewSmsChannelNameBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelNamePresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelNameScreenTransitions
import net.evvotec.sip.ui.mvp.views.INewSmsChannelNameView
import net.evvotec.sip.utils.extensions.colorize
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class NewSmsChannelNameFragment : BaseFragment(), INewSmsChannelNameView {

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging
    )

    @Inject
    lateinit var newSmsChannelNameScreenTransitions: NewSmsChannelNameScreenTransitions

    @Inject
    lateinit var smsRecipientsInteractor: ISmsRecipientsInteractor

    @InjectPresenter
    lateinit var newSmsChannelNamePresenter: NewSmsChannelNamePresenter

    private var binding: FragmentNewSmsChannelNameBinding? = null
    private val requiredBinding: FragmentNewSmsChannelNameBinding
        get() = binding ?: throw NullPointerException("binging is null")

    private var snack: Snackbar? = null
    private var applyMenuItem: MenuItem? = null
    /**
     * Starts true, so Create is enabled before any typing; onPrepareOptionsMenu reads it each time
     * the menu is prepared.
     */
    private var applyMenuItemEnabled = true

    override fun showError(@StringRes resId: Int) {
        showError(getString(resId))
    }

    fun showError(@StringRes resId: Int, vararg formatArgs: Any) {
        showError(getString(resId, *formatArgs))
    }

    private fun showError(message: String) {
        val snackBar = SnackBarHelper(message, -1)
        snack = snackBar.showSnackbar(view)
    }

    override fun showProgressDialog(@StringRes resId: Int) {
        setProgressShown(context, resId, true, false, null)
    }

    override fun hideProgressDialog() {
        setProgressShown(null, false)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        requiredBinding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming first means "  ab " counts as 2 characters and disables Create, while
                // input made only of spaces counts as empty and enables it.
                val channelName = s?.toString().orEmpty().trim().toString()
                // Creating is allowed for an empty name or one of at least 3 characters
                newSmsChannelNamePresenter.viewState.setCreateEnabled(
                    channelName.isEmpty() || channelName.length >= 3
                )
            }
        })
        // This 3 is the same minimum length checked in afterTextChanged; changing only one makes
        // the hint disagree with the rule.
        requiredBinding.nameLayout.helperText = resources.getString(
            R.string.private_message_channel_creation_dialog_hint,
            3
        )

        // Focuses the input and opens the keyboard, so typing can start at once.
        requiredBinding.nameInput.requestFocus()
        UIUtils.toggleKeyboard(requiredBinding.nameInput, true, false)
    }

    override fun injectDependencies(): Boolean {
        // Yields false when no ManageChatComponent is found, leaving the @Inject fields unset;
        // provideNewSmsChannelNamePresenter reads them, so injection must succeed before the
        // presenter is built.
        return getComponent(ManageChatComponent::class.java)?.run {
            injectNewSmsChannelNameFragment(this@NewSmsChannelNameFragment)
            true
        } ?: false
    }

    /**
     * Hides the keyboard before handing navigation to the transitions; returning true marks the
     * back press as handled here.
     */
    override fun onBackPressed(): Boolean {
        UIUtils.toggleKeyboard(view, false, false)
        newSmsChannelNameScreenTransitions.onBackClicked()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_new_sms_channel_name, container, false).apply {
            binding = FragmentNewSmsChannelNameBinding.bind(this)
        }
    }

    override fun onDestroy() {
        // The binding is normally already cleared by onDestroyView here, so null may be passed.
        UIUtils.toggleKeyboard(binding?.nameInput, false, false)
        super.onDestroy()
    }

    override fun onDestroyView() {
        UIUtils.toggleKeyboard(binding?.nameInput, false, false)
        // Cleared after the keyboard is hidden, because that call still needs the input view.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == MENU_ITEM_ID_CREATE) {
            // Passes the untrimmed text; the trimmed length only decides whether the item is
            // enabled.
            newSmsChannelNamePresenter.onCreateButtonClick(requiredBinding.nameInput.text?.toString().orEmpty())
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        logger.logMessage("[NewChannelNameFragment.onPrepareOptionsMenu]")
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.add(
            Menu.NONE,
            MENU_ITEM_ID_CREATE,
            Menu.NONE,
            R.string.create
        )
        menuItem?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Applies the flag last set by setCreateEnabled, so a disabled state survives menu
            // re-preparation.
            isEnabled = applyMenuItemEnabled
        }

        val title = getString(R.string.create)
        // The title colour follows the same flag: colorAccent when enabled and
        // colorTextHighEmphasis when disabled.
        menuItem.title = title.colorize(ContextUtils.resolveColorAttr(
                requireContext(),
                if (applyMenuItemEnabled) R.attr.colorAccent else R.attr.colorTextHighEmphasis
            ))
    }

    @ProvidePresenter
    fun provideNewSmsChannelNamePresenter(): NewSmsChannelNamePresenter {
        return NewSmsChannelNamePresenter(
            newSmsChannelNameScreenTransitions,
            smsRecipientsInteractor
        )
    }

    fun setChannelName(channelName: String) {
        requiredBinding.nameInput.setText(channelName)
    }

    override fun setCreateEnabled(enabled: Boolean) {
        // The stored flag is what the rebuilt menu reads; invalidateOptionsMenu triggers that
        // rebuild.
        applyMenuItemEnabled = enabled
        applyMenuItem?.isEnabled = applyMenuItemEnabled
        invalidateOptionsMenu()
    }

    companion object {
        const val TAG = "NewSmsChannelNameFragment"
        /**
         * Used both when adding the item and when recognising it in onOptionsItemSelected, so the
         * two must match.
         */
        private const val MENU_ITEM_ID_CREATE = 1
    }
}
