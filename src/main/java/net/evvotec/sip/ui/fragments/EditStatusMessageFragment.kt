/*
 * Shows a screen for editing a status message and reports what is typed to
 * EditStatusMessagePresenter. The Component passed to create or newInstance is stored in the
 * arguments. injectDependencies reads it and picks the matching DI component, which fills in
 * transitions. transitions must be set before provideStatusMessagePresenter runs. The presenter
 * drives the view through the IStatusMessageFragmentView callbacks; for example,
 * updateApplyAbility sets a flag that onPrepareOptionsMenu reads to enable and tint the apply
 * item. initUi swaps the toolbar back icon for a cross, and onDestroyView puts the default one
 * back.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding4.widget.textChanges

import javax.inject.Inject

import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.FragmentEditStatusMessageBinding
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.mvp.presenters.EditStatusMessagePresenter
import net.evvotec.sip.ui.mvp.transitions.EditStatusMessageTransitions
import net.evvotec.sip.ui.mvp.views.IStatusMessageFragmentView
import net.evvotec.sip.ui.util.ContextUtils
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sip.utils.ui.UIUtils

class EditStatusMessageFragment : BaseFragment(R.layout.fragment_edit_status_message),
    IStatusMessageFragmentView {

    @Inject
    lateinit var transitions: EditStatusMessageTransitions

    @InjectPresenter
    lateinit var presenter: EditStatusMessagePresenter

    private val binding by viewBinding(FragmentEditStatusMessageBinding::bind)

    /**
     * Shared between updateApplyAbility and onPrepareOptionsMenu. It starts true, so apply stays
     * enabled until the presenter turns it off.
     */
    private var applyMenuItemEnabled: Boolean = true

    private fun injectByContactComponent(): Boolean {
        // Returns true only when a ContactComponent is found and has injected this fragment. A
        // null lookup gives false, and a ClassCastException thrown during the lookup also gives
        // false instead of propagating.
        return try {
            getComponent(ContactComponent::class.java)?.let {
                it.injectEditStatusMessageFragment(this)
                true
            } == true
        } catch (e: ClassCastException) {
            false
        }
    }

    /**
     * Same contract as injectByContactComponent, using ProfileComponent instead.
     */
    private fun injectByProfileComponent(): Boolean {
        return try {
            getComponent(ProfileComponent::class.java)?.let {
                it.injectEditStatusMessageFragment(this)
                true
            } == true
        } catch (e: ClassCastException) {
            false
        }
    }

    // Passing null restores the default home-as-up indicator.
    private fun updateToolbarBackButtonAppearance(@DrawableRes iconResId: Int?) {
        val actionBar = (requireActivity() as? AppCompatActivity)?.supportActionBar ?: return
        if (iconResId == null) {
            actionBar.setHomeAsUpIndicator(null)
        } else {
            val context = requireContext()
            // The chosen icon is tinted with the theme's uiPrimaryMain color before it becomes the
            // home-as-up indicator.
            val color = ContextUtils.resolveThemeColor(context, R.attr.uiPrimaryMain)
            val icon = AppCompatResources.getDrawable(context, iconResId)?.let {
                DrawableCompat
                    .setTint(it, color)
                it
            }
            actionBar.setHomeAsUpIndicator(icon)
        }
    }

    override fun clearStatusMessage() {
        binding.messageInput.run {
            text?.clear()
        }
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        updateToolbarBackButtonAppearance(R.drawable.ic_cross)
    }

    override fun injectDependencies(): Boolean {
        // A missing argument, or one that is not a Component, throws. So the fragment has to be
        // built through create or newInstance.
        val component = arguments?.getSerializable(ARG_COMPONENT) as? Component
            ?: throw IllegalArgumentException("Component is not specified")

        // The when covers every enum value. Its result is whether injection succeeded.
        return when (component) {
            Component.PROFILE -> injectByProfileComponent()
            Component.CONTACT -> injectByContactComponent()
        }
    }

    override fun onBackPressed(): Boolean {
        transitions
            .onBackClicked()
        // Always consumes the back press and leaves navigation to transitions.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_status_message_options, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The action bar belongs to the activity and outlives this view, so the cross icon set in
        // initUi is removed here.
        updateToolbarBackButtonAppearance(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_apply) {
            // Hands the current input text to the presenter. The method still returns the
            // superclass result, even for the apply item.
            binding
                .messageInput
                .run {
                    val text = this.text.toString()
                    presenter.onApplyClicked(text)
                }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        requireActivity().setTitle(R.string.label_status_message)
        val colorResId =
            if (applyMenuItemEnabled) R.attr.uiIconMain else R.attr.uiIconDisabled
        menu.findItem(R.id.action_apply).run {
            isEnabled = applyMenuItemEnabled
            // The drawable is loaded again on every prepare, so the tint follows the latest value
            // of applyMenuItemEnabled.
            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_save_changes)
            icon?.let { DrawableCompat.setTint(DrawableCompat.wrap(it), ContextUtils.resolveThemeColor(requireContext(), colorResId)) }
        }
    }

    @ProvidePresenter
    fun provideStatusMessagePresenter(): EditStatusMessagePresenter =
        EditStatusMessagePresenter(userComponent, transitions)

    override fun showToast(@StringRes stringResId: Int) {
        ToastExt.showToast(requireContext(), stringResId, Toast.LENGTH_LONG)
    }

    override fun startListenTextInputChanges() {
        binding
            .messageInput
            .run {
                val observable = this.textChanges()
                // The presenter gets the live text stream, the text at the time of the call and
                // the layout's counter limit.
                presenter.listenEditStatusMessageField(observable, this.text.toString(), binding.messageLayout.counterMaxLength)
            }
    }

    override fun updateApplyAbility(enable: Boolean) {
        applyMenuItemEnabled = enable
        // Invalidating the menu makes onPrepareOptionsMenu run again and apply the new flag.
        invalidateOptionsMenu()
    }

    override fun updateEditStatusMessageAbility(enable: Boolean) {
        binding.messageLayout.isEnabled = enable
    }

    override fun updateStatusMessage(statusMessage: String) {
        binding.messageInput.run {
            // Focuses the field and shows the keyboard before filling it in. Setting the selection
            // to the text length puts the cursor at the end; for "Busy" the selection is 4.
            requestFocus()
            UIUtils.toggleKeyboard(this, true, false)
            setText(statusMessage)
            setSelection(statusMessage?.length ?: 0)
        }
    }

    enum class Component {
        PROFILE,
        CONTACT
    }

    companion object {
        private const val ARG_COMPONENT = "ARG.COMPONENT"

        const val TAG = "StatusMessageFragment"

        /**
         * Stores the enum as a Serializable under ARG_COMPONENT, where injectDependencies later
         * reads it.
         */
        fun create(component: Component): EditStatusMessageFragment =
            EditStatusMessageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_COMPONENT, component)
                }
            }

        @JvmStatic
        fun newInstance(component: Component): EditStatusMessageFragment =
            create(component)
    }
}
