/*
 * Screen where the user enters a channel name, an optional description and a public or private
 * switch before moving on. Dependencies are injected from ManageChatComponent, and the
 * @ProvidePresenter method then builds the presenter from them and from an optional channel id
 * argument. Typing decides whether the Next menu item is enabled, and that flag reaches
 * setNextBtnEnabled through the presenter's view state, which rebuilds the options menu. Pressing
 * Next sends the field values to the presenter, which holds the injected transitions, and pressing
 * Back sends the back event to it.
 */
package net.evvotec.sip.ui.fragments.channels

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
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
import net.evvotec.sip.databinding.FragmentNewChannelNameBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.channels.NewChannelNamePresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatNameScreenTransitions
import net.evvotec.sip.ui.mvp.views.channels.INewChannelNameView
import net.evvotec.sip.utils.extensions.colorize
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class NewChannelNameFragment : BaseFragment(), INewChannelNameView {

    companion object {
        const val TAG = "NewChannelNameFragment"
        /**
         * This id ties the item added in onPrepareOptionsMenu to the check in
         * onOptionsItemSelected.
         */
        private const val MENU_ITEM_ID_NEXT = 1

        /**
         * The value read under this key is passed to the presenter as channelId. It is null when
         * no arguments were set or the key is absent.
         */
        private const val ARG_PRESET_CONTACT_JID = "arg_preset_contact_jid"
    }

    @InjectPresenter
    lateinit var newChannelNamePresenter: NewChannelNamePresenter

    @Inject
    lateinit var manageChatInteractor: IManageChatInteractor

    @Inject
    lateinit var manageChannelNameScreenTransitions: ManageChatNameScreenTransitions

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    private var binding: FragmentNewChannelNameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window it throws instead of
     * returning a stale view.
     */
    private val requiredBinding: FragmentNewChannelNameBinding
        get() = binding ?: throw NullPointerException("binging is null")

    private var applyMenuItem: MenuItem? = null
    private var applyMenuItemEnabled: Boolean = false

    private var snack: Snackbar? = null

    @Override
    override fun showError(@StringRes id: Int) {
        showError(getString(id))
    }

    /**
     * Formats the string resource with the given values before showing it, for example a
     * placeholder filled from values[0].
     */
    fun showError(@StringRes id: Int, vararg values: Any) {
        showError(getString(id, *values))
    }

    /**
     * Keeps the returned Snackbar in snack.
     */
    private fun showError(message: String) {
        snack = SnackBarHelper(message, Snackbar.LENGTH_SHORT).showSnackbar(view)
    }

    @Override
    override fun hideProgressDialog() {
        setProgressShown(null, false)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // Tapping either the hint or the counter text flips the visibility switch, so both labels
        // act as part of the switch.
        requiredBinding.hintText.setOnClickListener {
            requiredBinding.visibilitySwitch.toggle()
        }
        requiredBinding.counterText.setOnClickListener {
            requiredBinding.visibilitySwitch.toggle()
        }
        requiredBinding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // For example, "  ab " trims to "ab" of length 2 and keeps Next disabled, while
                // "abc" enables it. The call goes through viewState rather than straight to
                // setNextBtnEnabled.
                val channelName = s?.toString().orEmpty().trim()
                // Enable "Next" only once the trimmed name has at least 3 characters
                newChannelNamePresenter.viewState.setNextBtnEnabled(channelName.length >= 3)
            }
        })
        requiredBinding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit of the description field (nameInput) and adds link spans
                // for e-mails, map addresses, phone numbers and web URLs found in the text.
                Linkify.addLinks(
                    requiredBinding.nameInput,
                    Linkify.EMAIL_ADDRESSES or Linkify.MAP_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.WEB_URLS
                )
            }

        })
        // The 3 passed into the helper text matches the minimum length checked in the name
        // watcher.
        requiredBinding.nameLayout.helperText = resources.getString(R.string.optional_minimum_3_characters, 3)
        requiredBinding.descriptionInput.requestFocus()
        UIUtils.toggleKeyboard(requiredBinding.descriptionInput, true, false)
    }

    override fun injectDependencies(): Boolean {
        val manageChatComponent = getComponent(ManageChatComponent::class.java)
        // Returns false when no ManageChatComponent is available. Otherwise it injects the
        // interactor and transitions that provideNewChannelNameFragment needs, so injection has to
        // happen before the presenter is created.
        return if (manageChatComponent != null) {
            manageChatComponent.injectNewChannelNameFragment(this)
            true
        } else {
            false
        }
    }

    override fun onBackPressed(): Boolean {
        // Hides the keyboard, then leaves the back handling to the presenter and returns true
        // whatever the presenter does.
        UIUtils.toggleKeyboard(view, false, false)
        newChannelNamePresenter.onBackClick()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive onPrepareOptionsMenu or
        // onOptionsItemSelected, so the Next item would never appear.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_new_channel_name, container, false)
        binding = FragmentNewChannelNameBinding.bind(view)
        return view
    }

    @Override
    override fun onDestroy() {
        // binding is accessed with a safe call because onDestroyView, which runs earlier in the
        // fragment lifecycle, normally sets it to null.
        UIUtils.toggleKeyboard(binding?.descriptionInput, false, false)
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_ITEM_ID_NEXT) {
            // The keyboard is hidden while the view is still attached; onDestroy no longer has it.
            UIUtils.toggleKeyboard(view, false, false)
            // The name is read from descriptionInput and the description from nameInput, matching
            // setChannelName and setChannelDescription. A null text becomes "", and neither value
            // is trimmed here.
            newChannelNamePresenter.onNextBtnClick(
                name = requiredBinding.descriptionInput.text?.toString().orEmpty(),
                description = requiredBinding.nameInput.text?.toString().orEmpty(),
                isPublic = requiredBinding.visibilitySwitch.isChecked
            )
            return true
        }
        // Any item other than Next falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        logger.logMessage("[NewChannelNameFragment.onPrepareOptionsMenu]")
        super.onPrepareOptionsMenu(menu)
        // The Next item is added on each preparation, so its enabled state and colour always
        // reflect the latest applyMenuItemEnabled.
        val nextMenuItem = menu.add(
            Menu.NONE,
            MENU_ITEM_ID_NEXT,
            Menu.NONE,
            R.string.next_button
        )?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        nextMenuItem?.isEnabled = applyMenuItemEnabled
        val nextMenuItemText = getString(R.string.next_button)
        val context = requireContext()
        // The title is tinted by state. When enabled it uses colorUiBackgroundPrimary, and when
        // disabled, for example while the name is shorter than 3 characters, it uses
        // colorUiTextSecondary.
        nextMenuItem!!.title = nextMenuItemText.colorize(ContextUtils.resolveColorAttr(
                context,
                if (applyMenuItemEnabled) R.attr.colorUiBackgroundPrimary
                else R.attr.colorUiTextSecondary
            ))
    }

    @Suppress("unused")
    @ProvidePresenter
    fun provideNewChannelNameFragment(): NewChannelNamePresenter {
        // Uses the injected fields, so it depends on injectDependencies having succeeded before
        // the library asks for the presenter.
        return NewChannelNamePresenter(
            manageChatNameScreenTransitions = manageChannelNameScreenTransitions,
            manageChatInteractor = manageChatInteractor,
            channelId = arguments?.getString(ARG_PRESET_CONTACT_JID)
        )
    }

    fun setChannelDescription(description: String?) {
        requiredBinding.nameInput.setText(description)
    }

    fun setChannelIsPublic(isPublic: Boolean) {
        requiredBinding.visibilitySwitch.isChecked = isPublic
    }

    fun setChannelName(channelName: String) {
        requiredBinding.descriptionInput.setText(channelName)
    }

    @Override
    override fun setNextBtnEnabled(enabled: Boolean) {
        // Stores the flag because invalidateOptionsMenu makes onPrepareOptionsMenu run again, and
        // that method rebuilds the Next item from this value.
        applyMenuItemEnabled = enabled
        applyMenuItem?.isEnabled = enabled
        invalidateOptionsMenu()
    }

    fun showProgressDialog(@StringRes progressDialogTextId: Int) {
        setProgressShown(context, progressDialogTextId, true, false, null)
    }
}
