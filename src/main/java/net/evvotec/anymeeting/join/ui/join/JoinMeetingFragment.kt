/*
 * Runs a join-meeting form with three text fields (meeting code, email and name), a shortcut list
 * filtered by the typed code, and cancel and join buttons. consumeArguments seeds
 * JoinMeetingViewModel from the fragment arguments. Text watchers push field edits into the view
 * model, and LiveData observers push its errors, focus requests and events back into the views.
 * joinMeeting checks the fields once the meeting permission request succeeds; if all pass, it
 * posts a MeetingJoinData that the navigation observer hands to JoinNavigationViewModel. The root
 * view model's connecting state drives the loading UI, whether the fields are enabled, and a
 * back-press callback that leaves the meeting.
 */
package net.evvotec.anymeeting.join.ui.join

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import com.google.android.material.textfield.TextInputLayout
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.PermissionsRequest
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.ui.preparePermissionsRequest
import net.evvotec.anymeeting.common.ui.startMeetingPermissionsRequest
import net.evvotec.anymeeting.extensions.android.startActivityOrShowError
import net.evvotec.anymeeting.extensions.data.emailPattern
import net.evvotec.anymeeting.extensions.data.MEETING_ID_PATTERN
import net.evvotec.anymeeting.extensions.data.MEETING_URL_PATTERN
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.ui.hideKeyboard
import net.evvotec.anymeeting.extensions.ui.setVisible
import net.evvotec.anymeeting.join.databinding.FragmentJoinMeetingBinding
import net.evvotec.anymeeting.join.ui.join.adapter.ShortcutAdapter
import net.evvotec.anymeeting.join.ui.join.adapter.ShortcutViewHolder
import net.evvotec.anymeeting.join.ui.navigation.JoinNavigationFragment
import net.evvotec.anymeeting.join.ui.navigation.JoinNavigationViewModel
import net.evvotec.anymeeting.join.ui.util.CodeInputFormatter
import net.evvotec.anymeeting.join.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.logger.LoggerFactory

/**
 * Implements ShortcutViewHolder.Listener so the shortcut adapter can report taps back to this
 * fragment.
 */
class JoinMeetingFragment : BaseFragment(), ShortcutViewHolder.Listener {

    /**
     * binding is nullable, so every view access below goes through binding?. and does nothing when
     * it is null.
     */
    override val binding: FragmentJoinMeetingBinding? by FragmentViewBindingProperty(FragmentJoinMeetingBinding::inflate)
    override val analyticScreenName = "join_screen"

    private val logger = LoggerFactory.createLogger("JoinMeetingFragment", "UI")

    private val joinMeetingViewModel by injectableFragmentViewModels<JoinMeetingViewModel>()
    /**
     * Walks up the parent chain until it reaches a JoinNavigationFragment, so this view model is
     * the one owned by that ancestor, not by this fragment. requireParentFragment throws if the
     * chain ends first.
     */
    private val rootViewModel by injectableFragmentViewModels<JoinNavigationViewModel>({
        var parent = requireParentFragment()
        while (parent !is JoinNavigationFragment) {
            parent = parent.requireParentFragment()
        }
        parent
    })

    /**
     * Created when the fragment is constructed and later passed to startMeetingPermissionsRequest
     * in joinMeeting.
     */
    private val permissionsRequest: PermissionsRequest<Array<String>> = preparePermissionsRequest()

    private val shortcutAdapter = ShortcutAdapter(this)

    /**
     * Starts disabled. The meetingConnectingMediator observer turns it on only while connecting,
     * and during that time a back press calls leaveMeeting.
     */
    private val meetingQuitBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                rootViewModel.leaveMeeting()
            }
        }

    override fun initToolbar() {
        setAlwaysShowToolbarIcon(true)
    }

    /**
     * The shortcut goes through meetingCodeEvent. Its observer writes the shortcut into the code
     * field, whose watcher then updates enteredCode and refilters the adapter.
     */
    override fun onShortcutSelected(shortcut: String) {
        joinMeetingViewModel.meetingCodeEvent.setEvent(shortcut)
    }

    override fun onResume() {
        super.onResume()
        // Reloads shortcuts from the profile on every resume and reapplies the current filter
        // text.
        shortcutAdapter.allShortcuts = joinMeetingViewModel.profileInteractor.shortcuts
        shortcutAdapter.applyFilter()
        // onResume runs repeatedly, so removing the callback before adding it keeps it registered
        // only once. Registering with viewLifecycleOwner ties it to the view's lifetime.
        meetingQuitBackPressedCallback.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            meetingQuitBackPressedCallback
        )
    }

    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        with(joinMeetingViewModel) {
            // The code is posted as an event, so the code field receives it once the observer in
            // onViewCreated is attached.
            args.getString("meeting_code")
                ?.apply {
                    meetingCodeEvent.postEvent(this)
                }
            val hash = args.getString("meeting_password_hash")
            val password = args.getString("meeting_password")
            val name = args.getString("name")
            val email = args.getString("email")
            // Hash and password are logged only as "***" when present (null otherwise); name and
            // email are logged in full.
            logger.d("Intent parameters hash=${hash?.let { "***" }} pass=${password?.let { "***" }} name=$name email=$email")
            // A hash wins over a plain password. isAutoJoin is true only when a hash was given.
            // Both values travel in MeetingJoinData and are reset after a join.
            lastEnteredCode = hash ?: password
            isAutoJoin = hash != null
            // The profile user name wins over the argument, which wins over the saved name. For
            // example, userName null and name "Ann" gives "Ann". Email uses the same order on the
            // next line.
            meetingName = profileInteractor.userName ?: name ?: profileInteractor.savedUserName
            meetingEmail = profileInteractor.userEmail ?: email ?: profileInteractor.savedUserEmail
            // The observer of this event refills name and email and joins only if the code field
            // already has text.
            if (args.getBoolean("auto_join")) {
                autoJoinEvent.postEvent(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            with(recyclerView) {
                adapter = shortcutAdapter
            }

            // distinctUntilChanged passes on only changes of hasItems. recyclerView is shown when
            // hasItems is false and hidden when it is true.
            shortcutAdapter.hasItems.distinctUntilChanged().observe(viewLifecycleOwner) { hasItems ->
                binding?.recyclerView?.visibility = if (!hasItems) View.VISIBLE else View.GONE
            }

            setUpAlwaysOnClearIcon(textInputLayout)
            setUpAlwaysOnClearIcon(secondTextInputLayout)
            setUpAlwaysOnClearIcon(thirdTextInputLayout)

            // The formatter is registered before the watcher below, which reads the field's final
            // text in afterTextChanged.
            val titleFormatter = CodeInputFormatter()
            with(textInputEditText) {
                addTextChangedListener(titleFormatter)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val code = s.toString()
                        with(joinMeetingViewModel) {
                            // displayName carries the code field's error. It is cleared only when
                            // the text really differs from enteredCode, so setting the same text
                            // again keeps a shown error. The enteredCode observer then refilters
                            // the shortcuts.
                            if (code != enteredCode.value) {
                                displayName.postValue(null)
                            }
                            enteredCode.value = code
                        }
                    }
                })

                // Done on the keyboard starts a join. Any other action returns false so the
                // default handling still runs.
                setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            joinMeeting()
                            return@setOnEditorActionListener true
                        }
                    }

                    return@setOnEditorActionListener false
                }
            }

            with(secondTextInputEditText) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val password = s.toString()
                        with(joinMeetingViewModel) {
                            // Compares the text with the effective email (meetingEmail, then the
                            // profile fallbacks). Prefilling the field with that same value
                            // therefore leaves emailError in place.
                            if (password != (meetingEmail ?: profileInteractor.userEmail
                                        ?: profileInteractor.savedUserEmail)
                            ) {
                                emailError.postValue(null)
                            }
                            meetingEmail = password
                        }
                        // The email now affects which action the code field's keyboard offers.
                        updateCodeImeOptions()
                    }
                })

                setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            joinMeeting()
                            return@setOnEditorActionListener true
                        }
                    }

                    return@setOnEditorActionListener false
                }
            }

            with(thirdTextInputEditText) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val name = s.toString()
                        with(joinMeetingViewModel) {
                            // Same rule as the email field. Text equal to the effective name keeps
                            // nameError; anything else clears it before meetingName is stored.
                            if (name != (meetingName ?: profileInteractor.userName
                                        ?: profileInteractor.savedUserName)
                            ) {
                                nameError.postValue(null)
                            }
                            meetingName = name
                        }
                        updateCodeImeOptions()
                    }
                })

                // Both watchers are already registered, so these setText calls store the values
                // back into meetingName and meetingEmail. If every source is null, setText(null)
                // leaves an empty field and stores "".
                with(joinMeetingViewModel) {
                    setText(
                        meetingName
                            ?: profileInteractor.userName
                            ?: profileInteractor.savedUserName
                    )
                    secondTextInputEditText.setText(
                        meetingEmail
                            ?: profileInteractor.userEmail
                            ?: profileInteractor.savedUserEmail
                    )
                }

                // Drops focus that the prefill may have left on the name field.
                clearFocus()
            }
            // button is the cancel control. showLoading makes it visible only while a join is in
            // progress.
            button.setOnClickListener {
                logger.d("Cancel join click")
                rootViewModel.leaveMeeting()
            }
            secondButton.setOnClickListener {
                joinMeeting()
            }
        }

        with(joinMeetingViewModel) {
            // An errorMessage event is posted at the start of every validation, so the keyboard
            // hides on each join attempt.
            errorMessage.observeEvent(viewLifecycleOwner) {
                view.hideKeyboard()
            }
            // When context is null, the join data is not forwarded.
            navigationEvent.observeEvent(viewLifecycleOwner) { data ->
                context?.let { rootViewModel.joinMeeting(it, data) }
            }

            enteredCode.observe(viewLifecycleOwner) { query ->
                with(shortcutAdapter) {
                    filterText = query
                    applyFilter()
                }
            }

            meetingCodeEvent.observeEvent(viewLifecycleOwner) { message ->
                binding?.textInputEditText?.apply {
                    setText(message)
                    // Moves the cursor to the end of the inserted code.
                    setSelection(text?.length ?: 0)
                }
            }
            // A null resource clears the code field's error. A non-null one also ends the loading
            // state, because validation did not pass.
            displayName.observe(viewLifecycleOwner) { message ->
                binding?.textInputLayout?.apply {
                    error = message?.run {
                        hideLoading()
                        getString(message)
                    }
                }
            }
            emailError.observe(viewLifecycleOwner) { message ->
                binding?.secondTextInputLayout?.apply {
                    error = message?.run {
                        hideLoading()
                        getString(message)
                    }
                }
            }

            nameError.observe(viewLifecycleOwner) { message ->
                binding?.thirdTextInputLayout?.apply {
                    error = message?.run {
                        hideLoading()
                        getString(message)
                    }
                }
            }

            // An EditText receives focus directly; any other view is scrolled into view through
            // the scroll view. An unknown id does nothing.
            focusViewEvent.observeEvent(viewLifecycleOwner) { resId ->
                view.findViewById<View?>(resId)?.also { errorView ->
                    if (errorView is EditText) {
                        errorView.requestFocus()
                    } else {
                        binding?.scrollView?.requestChildFocus(errorView, errorView)
                    }
                }
            }

            selectedShortcut.observeEvent(viewLifecycleOwner) { intent ->
                activity?.startActivityOrShowError(intent)
            }

            // Fills name and email from the resolved values, then joins only if a code is already
            // present, for example one set from the meeting_code argument.
            autoJoinEvent.observeEvent(viewLifecycleOwner) {
                binding?.thirdTextInputEditText?.setText(
                    meetingName
                        ?: profileInteractor.userName
                        ?: profileInteractor.savedUserName
                )
                binding?.secondTextInputEditText?.setText(
                    meetingEmail
                        ?: profileInteractor.userEmail
                        ?: profileInteractor.savedUserEmail
                )

                binding?.textInputEditText?.apply {
                    if (!text.isNullOrEmpty()) {
                        joinMeeting()
                    }
                }
            }

            // When joining is enabled, the email and name layouts are hidden.
            isJoinEnabled.observe(viewLifecycleOwner) { isEnabled ->
                binding?.apply {
                    secondTextInputLayout.setVisible(!isEnabled)
                    thirdTextInputLayout.setVisible(!isEnabled)
                }
            }
        }

        with(rootViewModel) {
            // While connecting, back press leaves the meeting, the loading UI shows, and all three
            // fields are disabled. Otherwise the reverse applies.
            meetingConnectingMediator.observe(viewLifecycleOwner) { isConnecting ->
                meetingQuitBackPressedCallback.isEnabled = isConnecting
                if (isConnecting) {
                    showLoading()
                } else {
                    hideLoading()
                }
                binding?.apply {
                    textInputLayout.isEnabled = !isConnecting
                    secondTextInputLayout.isEnabled = !isConnecting
                    thirdTextInputLayout.isEnabled = !isConnecting
                }
            }
            // Errors reported by the root view model land on the code field here and on the email
            // field below.
            meetingCodeState.observeEvent(viewLifecycleOwner) { message ->
                binding?.textInputLayout?.error = getString(message)
            }
            passwordRequired.observeEvent(viewLifecycleOwner) { message ->
                binding?.secondTextInputLayout?.error = getString(message)
            }
        }

        // Runs after the observers are set up so no field shows an error icon.
        removeErrorIcon()
    }

    /**
     * The end icon is visible only while the field has text; its starting state comes from the
     * current text. Tapping it empties the field and focuses it.
     */
    private fun setUpAlwaysOnClearIcon(layout: TextInputLayout) {
        layout.isEndIconVisible = layout.editText?.text.isNullOrEmpty().not()
        layout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                layout.isEndIconVisible = s.toString().isNotEmpty()
            }
        })
        layout.setEndIconOnClickListener {
            layout.editText?.apply {
                setText(null)
                requestFocus()
            }
        }
    }

    /**
     * Join enabled gives DONE. Otherwise DONE appears only when both email and name are non-blank,
     * and NEXT in every other case. For example, an email filled with the name blank gives NEXT.
     */
    private fun updateCodeImeOptions() {
        binding?.textInputEditText?.apply {
            imeOptions =
                if (!joinMeetingViewModel.isJoinEnabled.valueOrFalse()) {
                    if (!binding?.secondTextInputEditText?.text.isNullOrBlank()) {
                        if (binding?.thirdTextInputEditText?.text.isNullOrBlank()) {
                            EditorInfo.IME_ACTION_NEXT
                        } else {
                            EditorInfo.IME_ACTION_DONE
                        }
                    } else {
                        EditorInfo.IME_ACTION_NEXT
                    }
                } else {
                    EditorInfo.IME_ACTION_DONE
                }
        }
    }

    /**
     * Passing 0 as the resource removes the error icon from each layout.
     */
    private fun removeErrorIcon() {
        binding?.apply {
            textInputLayout.setErrorIconDrawable(0)
            secondTextInputLayout.setErrorIconDrawable(0)
            thirdTextInputLayout.setErrorIconDrawable(0)
        }
    }

    /**
     * Loading shows at once. The first lambda runs the validation; the second only hides loading
     * again.
     */
    private fun joinMeeting() {
        showLoading()
        startMeetingPermissionsRequest(permissionsRequest, {
            val code = binding?.textInputEditText?.text.toString().trim()
            val name = binding?.thirdTextInputEditText?.text.toString().trim()
            val email = binding?.secondTextInputEditText?.text.toString().trim()
            with(joinMeetingViewModel) {
                errorMessage.postEvent(true)
                logger.d("Join validation [$code, $email, $name]")
                // A blank trimmed code gets the first resource. A code matching none of the three
                // patterns gets the second. Matching any one pattern passes, so "  " fails as
                // blank.
                val codeErrorRes: Int? = when {
                    code.isBlank() -> 2132019188
                    !startMeetingDataMapper.urlPattern.matcher(code).matches() &&
                        !MEETING_ID_PATTERN.matcher(code).matches() &&
                        !MEETING_URL_PATTERN.matcher(code).matches() -> 2132019189
                    else -> null
                }
                // A blank email is reported before a malformed one; a non-blank email must fully
                // match emailPattern.
                val emailErrorRes: Int? = when {
                    email.isBlank() -> 2132019190
                    !emailPattern.matcher(email).matches() -> 2132019191
                    else -> null
                }
                val nameErrorRes: Int? = if (name.isBlank()) 2132019195 else null
                // move focus to the first field with an error: code, name, then email
                if (codeErrorRes != null) {
                    focusViewEvent.postValue(Event(2131362252))
                } else if (nameErrorRes != null) {
                    focusViewEvent.postValue(Event(2131362939))
                } else if (emailErrorRes != null) {
                    focusViewEvent.postValue(Event(2131362477))
                }
                // All three results are posted on every attempt, so fields fixed since the last
                // try lose their error.
                displayName.postValue(codeErrorRes)
                nameError.postValue(nameErrorRes)
                emailError.postValue(emailErrorRes)
                // On success no error observer calls hideLoading, so loading stays visible until
                // the connecting state changes.
                if (codeErrorRes == null && emailErrorRes == null && nameErrorRes == null) {
                    logger.i("Join meeting: code = $code, name = $name, email = $email")
                    // scroll to the cancel button shown while joining
                    focusViewEvent.postValue(Event(2131362190))
                    // Saves the parameters and posts the join data. lastEnteredCode and isAutoJoin
                    // are then cleared, so a later manual join does not reuse the hash or
                    // password.
                    profileInteractor.saveJoinParameters(code, name, email)
                    navigationEvent.postEvent(MeetingJoinData(code, name, email, lastEnteredCode, isAutoJoin))
                    lastEnteredCode = null
                    isAutoJoin = false
                }
            }
        }, {
            hideLoading()
        })
    }

    /**
     * The loading text, cancel button and frameLayout appear. secondButton becomes INVISIBLE
     * rather than GONE, so it keeps its space in the layout.
     */
    private fun showLoading() {
        binding?.apply {
            textView.setVisible(true)
            button.setVisible(true)
            frameLayout.setVisible(true)
            secondButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Reverses showLoading: the text and cancel button turn INVISIBLE, and the join button comes
     * back.
     */
    private fun hideLoading() {
        binding?.apply {
            textView.visibility = View.INVISIBLE
            button.visibility = View.INVISIBLE
            secondButton.setVisible(true)
            frameLayout.setVisible(false)
        }
    }
}
