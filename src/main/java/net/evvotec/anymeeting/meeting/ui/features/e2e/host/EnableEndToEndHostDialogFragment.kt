/*
 * Runs a bottom-sheet dialog that takes a host through enabling end-to-end encryption in three
 * view states: INFO, ENTER_KEY and SUCCESS. onViewCreated applies orientation-dependent layout,
 * wires the view listeners and then subscribes to the view model's LiveData. dialogState drives
 * setViewState, which swaps icons, texts and visibility and runs collapse and fade animations. The
 * single action button reads the current state to decide whether to submit or copy the key.
 * Errors, share, copy, dismiss and toast requests come back from the view model as Event-wrapped
 * LiveData handled in setupEventObservers.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.host

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import net.evvotec.anymeeting.calendar.ui.fragment.details.DetailsLayoutChangeListener
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.copyToClipboard
import net.evvotec.anymeeting.extensions.android.isLandscape
import net.evvotec.anymeeting.extensions.android.isTabletLayout
import net.evvotec.anymeeting.extensions.android.shareTextWithDefaults
import net.evvotec.anymeeting.extensions.android.showToast
import net.evvotec.anymeeting.extensions.android.showToastFromResource
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.ui.ScrollChangeListener
import net.evvotec.anymeeting.extensions.ui.animateAppear
import net.evvotec.anymeeting.extensions.ui.animateDisappear
import net.evvotec.anymeeting.extensions.ui.setTextFromWrapper
import net.evvotec.anymeeting.extensions.ui.setTextStyle
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.DialogE2eeEnableHostFlowBinding
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.BaseBottomSheetDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.e2e.attendee.AttendeeEditorActionListener
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels

class EnableEndToEndHostDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Every access below goes through a safe call, so a null binding turns the update into a no-op
     * instead of a crash.
     */
    override val binding: DialogE2eeEnableHostFlowBinding? by FragmentViewBindingProperty(DialogE2eeEnableHostFlowBinding::inflate)
    val viewModel by injectableFragmentViewModels<EnableEndToEndHostViewModel>()
    /**
     * These defaults apply only until onViewCreated loads the resource colors; the keyTooShort
     * observer reads them, so they are assigned before observeViewModel runs.
     */
    private var activeTextColor: Int = Color.RED
    private var inactiveTextColor: Int = Color.GRAY

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activeTextColor = requireContext().getColor(R.color.colorRedLue)
        inactiveTextColor = requireContext().getColor(R.color.colorGrayBlue)
        val isLandscape = requireContext().isLandscape()
        // For example, a phone in landscape gets START, while a portrait phone or any tablet gets
        // CENTER_HORIZONTAL.
        val textGravity = getTextGravity()

        binding?.apply {
            // The leading icon is hidden only on a phone in landscape, the same case that
            // left-aligns the texts.
            leadingIcon.isVisible = !isLandscape || isTabletLayout
            footerText.gravity = textGravity
            descriptionText.gravity = textGravity
            titleText.gravity = textGravity

            if (isLandscape && !isTabletLayout) {
                // The footer is restyled only for landscape phones; other layouts keep the style
                // from the layout file.
                footerText.setTextStyle(null, 11)
            }
        }

        binding?.apply {
            setupClickListeners()
            setupTextFieldListeners()
            setupScrollListener()
        }
        observeViewModel()
        setupEventObservers()
    }

    private fun DialogE2eeEnableHostFlowBinding.setupClickListeners() {
        iconView.setOnClickListener { dismiss() }

        // ENTER_KEY, INFO and a still-null state all submit the typed text through
        // onActionClicked. Only SUCCESS copies it instead, which matches the copy label set in
        // setViewState.
        enableButton.binding.root.setOnClickListener {
            when (viewModel.dialogState.value) {
                DialogState.ENTER_KEY -> viewModel.onActionClicked(
                    passwordInput.text.toString()
                )
                DialogState.SUCCESS -> viewModel.onCopyKeyClicked(passwordInput.text.toString())
                else -> viewModel.onActionClicked(passwordInput.text.toString())
            }
        }

        // In ENTER_KEY this only focuses the input; in SUCCESS it re-runs onActionClicked with the
        // shown key; in other states it does nothing.
        trailingIcon.setOnClickListener {
            when (viewModel.dialogState.value) {
                DialogState.ENTER_KEY -> {
                    passwordInput.requestFocus()
                }

                DialogState.SUCCESS -> viewModel.onActionClicked(
                    passwordInput.text.toString()
                )
                else -> {}
            }
        }
    }

    private fun DialogE2eeEnableHostFlowBinding.setupTextFieldListeners() {
        passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Any edit clears the too-short flag, so the hint falls back to the inactive color.
            // postValue applies the change asynchronously on the main thread.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.keyTooShort.postValue(false)
            }
        })

        passwordInput.setOnEditorActionListener(
            AttendeeEditorActionListener(this@EnableEndToEndHostDialogFragment, this, 1)
        )
    }

    private fun DialogE2eeEnableHostFlowBinding.setupScrollListener() {
        // Both listeners get the same scroll view and footer layout. One reacts to scrolling and
        // the other to layout changes of the scroll view.
        scrollView.setOnScrollChangeListener(
            ScrollChangeListener(
                scrollView,
                footerLayout,
                1
            )
        )
        scrollView.addOnLayoutChangeListener(
            DetailsLayoutChangeListener(
                2,
                scrollView,
                footerLayout
            )
        )
    }

    private fun observeViewModel() {
        viewModel.isComplete.observe(viewLifecycleOwner) {
            binding?.apply {
                // While isComplete is true, the button shows progress and its label is made
                // invisible rather than gone, so the button keeps its size.
                enableButton.setProgressVisibility(it)
                enableButton.binding.labelText.isInvisible = it
            }
        }
        viewModel.keyTooShort.observe(viewLifecycleOwner) {
            // A true flag paints the hint in the active color loaded from resources; false
            // restores the inactive one.
            val color = if (it) activeTextColor else inactiveTextColor
            binding?.hintText?.setTextColor(color)
        }
        viewModel.title.observe(viewLifecycleOwner) { binding?.titleText?.setTextFromWrapper(it) }

        // setViewState also writes passwordInput.isEnabled, so whichever of the two runs last
        // decides the field's final state.
        viewModel.isApplyEnabled.observe(viewLifecycleOwner) { isEnabled ->
            binding?.passwordInput?.isEnabled = isEnabled
        }
    }

    private fun setupEventObservers() {
        // Every error first stops the button's progress. The branch below matches on the enum's
        // ordinal, so reordering the error type's constants would change which errors take these
        // paths.
        viewModel.requestError.observeEvent(viewLifecycleOwner) { error ->
            viewModel.isComplete.postValue(false)

            // Only these two error types re-enable the key input
            when (error.type.ordinal) {
                // Ordinal 0 re-enables input and sets keyTooShort, which turns the hint to the
                // active color. These writes use value, so they apply synchronously.
                0 -> viewModel.run {
                    isApplyEnabled.value = true
                    keyTooShort.value = true
                }
                // Ordinal 6 re-enables input and clears the flag. It also routes a disconnect
                // message through enableEvent, which the observer further down shows as a toast.
                6 -> viewModel.run {
                    isApplyEnabled.value = true
                    keyTooShort.value = false
                    enableEvent.value = Event(R.string.disconnected_error_message)
                }
                else -> Unit
            }
        }

        viewModel.shareKeyEvent.observeEvent(viewLifecycleOwner) { key ->
            context?.shareTextWithDefaults(text = key)
        }
        viewModel.copyEvent.observeEvent(viewLifecycleOwner) {
            // The key is passed as both arguments of copyToClipboard, and a fixed confirmation
            // toast follows.
            context?.copyToClipboard(it, it)
            context?.showToast(getString(R.string.identity_copied))
        }

        // A false payload is ignored; only true closes the dialog.
        viewModel.dismissEvent.observeEvent(viewLifecycleOwner) { if (it) dismiss() }
        viewModel.dialogState.observe(viewLifecycleOwner) {
            binding?.setViewState(it)
        }
        viewModel.enableEvent.observeEvent(viewLifecycleOwner) {
            context?.showToastFromResource(it)
        }
    }

    private fun DialogE2eeEnableHostFlowBinding.setViewState(dialogState: DialogState) {
        when (dialogState) {
            // INFO shows the description left-aligned and keeps the title and label invisible, so
            // they still reserve their space. The key field, hint and trailing icon are removed
            // from the layout.
            DialogState.INFO -> {
                leadingIcon.setImageResource(R.drawable.ic_lock_small)
                passwordInput.isEnabled = true
                enableButton.setText(R.string.enable_end_to_end)
                footerText.setText(R.string.end_to_end_enable_host_description)
                inputLayout.isVisible = true
                titleText.isInvisible = true
                labelText.isInvisible = true
                descriptionText.isVisible = true
                descriptionText.gravity = Gravity.START
                inputLayout.isVisible = true

                hintText.isGone = true
                trailingIcon.isGone = true
                passwordInput.isGone = true
                passwordInput.isGone = true

            }
            DialogState.ENTER_KEY -> {
                passwordInput.isEnabled = true
                enableButton.setText(R.string.enter_key)
                footerText.setText(R.string.end_to_end_enable_host_description)
                // Gravity is recomputed here because the description fade below reveals the title
                // in its place.
                titleText.gravity = getTextGravity()

                hintText.isVisible = true
                trailingIcon.isGone = true
                passwordInput.isVisible = true

                leadingIcon.setImageResource(R.drawable.ic_lock_small)

                passwordInput.isVisible = true
                passwordInput.animateAppear()
                // The input layout shrinks to zero height while the description fades out. The
                // title only appears in the fade's completion callback, so the two texts never
                // show at once.
                inputLayout.collapseView()
                descriptionText.animateDisappear {
                    this@EnableEndToEndHostDialogFragment.binding?.titleText?.isVisible = true
                    this@EnableEndToEndHostDialogFragment.binding?.titleText?.animateAppear()
                }
            }
            DialogState.SUCCESS -> {
                leadingIcon.setImageResource(R.drawable.ic_unlock_small)
                footerText.setText(R.string.end_to_end_enable_host_safety_number_info)
                inputLayout.isGone = true
                trailingIcon.isVisible = true
                // The key stays visible but disabled, which makes it read-only while the button
                // switches to copying it.
                passwordInput.isEnabled = false

                passwordInput.isVisible = true
                labelText.gravity = getTextGravity()

                hintText.isGone = true
                enableButton.setText(R.string.copy_security_key)

                // The title collapses and fades out, and the label appears only once that fade has
                // ended.
                titleText.collapseView()
                titleText.animateDisappear {
                    this@EnableEndToEndHostDialogFragment.binding?.labelText?.isVisible = true
                    this@EnableEndToEndHostDialogFragment.binding?.labelText?.animateAppear()
                }
            }
        }
    }

    private fun View.collapseView() {
        // This animates from the current measured height down to 0. For example, a 120 px view
        // reaches 0 after 300 ms, slowly at first and faster near the end. An unmeasured view
        // starts at 0, so nothing visible happens.
        val animator = ValueAnimator.ofInt(measuredHeight, 0)
        animator.addUpdateListener(HeightAnimatorListener(this))
        animator.duration = 300L
        animator.interpolator = AccelerateInterpolator()
        animator.start()
    }

    private fun getTextGravity(): Int {
        // This is the same rule used in onViewCreated. START applies only to non-tablet landscape;
        // everything else is centered horizontally.
        return if (context.isLandscape() && !isTabletLayout) {
            Gravity.START
        } else {
            Gravity.CENTER_HORIZONTAL
        }
    }

    companion object
}
