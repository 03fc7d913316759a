/*
 * Lets the user edit a channel's name and description, acting as the view for
 * EditChannelInfoPresenter. Dependencies come from ManageChatComponent in injectDependencies, and
 * provideManageChatNamePresenter builds the presenter from them plus the fragment arguments, so
 * injection has to run before the presenter is provided. Text watchers push the trimmed field
 * values into the presenter and ask it to re-check the save button. The presenter answers through
 * setSaveBtnEnabled, which rebuilds the menu so the Save item's enabled state and colour match.
 * Tapping Save hands both fields to presenter.saveInfo.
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
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentEditChannelInfoBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.channels.EditChannelInfoPresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatNameScreenTransitions
import net.evvotec.sip.ui.mvp.views.channels.EditChannelInfoView
import net.evvotec.sip.utils.extensions.colorize
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory

class EditChannelInfoFragment : BaseFragment(), EditChannelInfoView {

    private val logger: ILogger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging
    )

    @InjectPresenter
    lateinit var presenter: EditChannelInfoPresenter

    @Inject
    lateinit var manageChatInteractor: IManageChatInteractor
    private lateinit var binding: FragmentEditChannelInfoBinding
    /**
     * Starts false, so Save is disabled until the presenter enables it; onPrepareOptionsMenu reads
     * this flag on every menu rebuild.
     */
    private var isSaveBtnEnabled = false

    @Inject
    lateinit var manageChatNameScreenTransitions: ManageChatNameScreenTransitions

    companion object {

        /**
         * Argument keys read in provideManageChatNamePresenter; any that are missing become empty
         * strings there.
         */
        private const val ARG_CHAT_JID = "arg_chat_jid"
        private const val ARG_CHAT_NAME = "ARG_CHAT_NAME"
        private const val ARG_CHAT_DESCRIPTION = "ARG_CHAT_DESCRIPTION"

        /**
         * One id serves both for adding the Save item and for recognising it in
         * onOptionsItemSelected.
         */
        private const val MENU_ITEM_ID_SAVE = 1
        private val TAG = "EditChannelInfoFragment"
    }

    /**
     * Resolves the string resource and shows it as a short snackbar through the private String
     * overload.
     */
    override fun showError(@StringRes errRes: Int) {
        showError(getString(errRes))
    }


    override fun showToast(resToast: Int) {
        ToastExt.showToast(requireContext(), resToast, Toast.LENGTH_LONG)
    }

    /**
     * Formats the resource with the given arguments before showing it, as getString(res, args)
     * does.
     */
    fun showError(@StringRes errRes: Int, vararg formatArgs: Any) {
        showError(getString(errRes, *formatArgs))
    }

    fun showToast(resToast: Int, vararg formatArgs: Any) {
        ToastExt.showToastText(requireContext(), getString(resToast, *formatArgs), Toast.LENGTH_LONG)
    }

    private fun showError(message: String) {
        SnackBarHelper(message, Snackbar.LENGTH_SHORT).showSnackbar(view)
    }

    /**
     * Null text becomes an empty string and both ends are trimmed, so "  News " is saved as
     * "News".
     */
    private fun saveInfo() {
        val name = binding.nameInput.text?.toString()?.trim().orEmpty()
        val description = binding.descriptionInput.text?.toString()?.trim().orEmpty()

        presenter.saveInfo(name, description)
    }

    private fun updateHomeAsUpIcon() {
        // Returns quietly when the host is not an AppCompatActivity or the fragment is detached.
        val activity = activity as AppCompatActivity? ?: return
        activity.supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_arrow_close)
            setDisplayHomeAsUpEnabled(true)
        }
    }


    override fun closeKeyboard() {
        UIUtils.toggleKeyboard(view, false, false)
    }

    override fun hideProgressDialog() = setProgressShown(null, false)

    /**
     * The description field gets two watchers: the linkify one is added first, then the one that
     * reports to the presenter.
     */
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // Keeps links in the description clickable while it is being edited
        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                Linkify.addLinks(binding.descriptionInput, Linkify.ALL)
            }
        })

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming keeps edits that only add surrounding spaces from changing the value
                // the presenter compares: "Team " and "Team" both arrive as "Team".
                val text = s?.toString().orEmpty().trim()
                presenter.currentName = text
                presenter.updateSaveButtonState()
            }
        })


        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty().trim()
                presenter.currentDescription = text
                presenter.updateSaveButtonState()
            }
        })

        // Three is passed as the format argument of the name field's helper text.
        val maxSymbols = 3
        val helperText = resources.getString(R.string.New_contact_helper_text, maxSymbols)
        binding.nameLayout.helperText = helperText

    }


    /**
     * When getComponent returns null the safe call yields null and the Elvis branch returns false;
     * otherwise the fields are injected and true is returned.
     */
    override fun injectDependencies(): Boolean {
        getComponent(ManageChatComponent::class.java)?.injectEditChannelInfoFragment(this)
            ?: return false
        return true
    }

    /**
     * Closes the keyboard through the presenter's view state rather than directly, then navigates
     * back; returning true marks the press as handled.
     */
    override fun onBackPressed(): Boolean {
        presenter.viewState.closeKeyboard()
        manageChatNameScreenTransitions.goBack()

        return true
    }

    /**
     * setHasOptionsMenu is what makes the framework call onPrepareOptionsMenu and
     * onOptionsItemSelected for this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditChannelInfoBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    /**
     * Save only starts the presenter's save; the call still goes to super, and its result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_ITEM_ID_SAVE) {
            saveInfo()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        logger.logMessage("[EditChannelInfoFragment.onPrepareOptionsMenu]")
        super.onPrepareOptionsMenu(menu)
        // The item's enabled state and colour both follow isSaveBtnEnabled: colorPrimary when
        // enabled, colorOnSecondary when disabled.
        menu.add(Menu.NONE, MENU_ITEM_ID_SAVE, Menu.NONE, R.string.Save)
            .apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                isEnabled = isSaveBtnEnabled
                val title = getString(R.string.Save)
                val context = requireContext()
                this.title = title.colorize(ContextUtils.resolveColorAttr(
                        context,
                        if (isSaveBtnEnabled) R.attr.colorPrimary else R.attr.colorOnSecondary
                    ))
            }
        updateHomeAsUpIcon()
    }


    /**
     * Reads the lateinit injected fields, so it fails if called before injectDependencies has run.
     */
    @ProvidePresenter
    fun provideManageChatNamePresenter(): EditChannelInfoPresenter {

        val chatJid = arguments?.getString(ARG_CHAT_JID) ?: ""
        val name = arguments?.getString(ARG_CHAT_NAME) ?: ""
        val description = arguments?.getString(ARG_CHAT_DESCRIPTION) ?: ""
        return EditChannelInfoPresenter(
            chatJid,
            manageChatInteractor,
            manageChatNameScreenTransitions,
            name,
            description,
            requireActivity()
        )
    }

    override fun setDescriptionFieldTitle(title: String) {
        binding.descriptionLayout.hint = title
    }

    override fun setNameFieldTitle(title: String) {
        binding.nameLayout.hint = title
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, and that rebuild applies the new
     * flag to the Save item.
     */
    override fun setSaveBtnEnabled(isEnabled: Boolean) {
        isSaveBtnEnabled = isEnabled
        invalidateOptionsMenu()
    }

    override fun setScreenTitle(title: String) {
        binding.toolbar.title = title
    }

    /**
     * setText fires the watchers added in initUi, so the presenter receives these values as
     * currentDescription and currentName and re-checks the save button. The description is set
     * first, then the name.
     */
    override fun setupData(name: String, description: String) {
        binding.descriptionInput.setText(description)
        binding.nameInput.setText(name)
    }

    /**
     * Shows a progress dialog with the given message; hideProgressDialog hides it with
     * setProgressShown(null, false).
     */
    override fun showProgressDialog(@StringRes messageRes: Int) {
        setProgressShown(
            context,
            messageRes,
            true,
            false,
            null
        )
    }

}
