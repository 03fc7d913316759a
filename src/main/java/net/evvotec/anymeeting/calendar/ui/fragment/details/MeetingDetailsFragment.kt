/*
 * Shows one meeting's details and turns taps into one-shot events on the view model, which the
 * same fragment then observes and handles. Arguments decide whether the view model loads a new
 * item or cancels loading and clears it. Observers set up in onViewCreated switch between the
 * content, progress and error layers and fill the attendee list, notes row and recording row.
 * Click handlers post retry, dismiss, refresh and action events, and the matching observers open
 * the attendee or notes screen, open a recording link through an app chooser, or start a share.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import net.evvotec.anymeeting.calendar.databinding.FragmentMeetingDetailsBinding
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.details.AttendeePreviewAdapter
import net.evvotec.anymeeting.calendar.ui.model.LoadingStatus
import net.evvotec.anymeeting.calendar.ui.model.ViewState
import net.evvotec.anymeeting.calendar.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.calendar.ui.viewmodel.MeetingDetailsViewModel
import net.evvotec.anymeeting.calendar.ui.widgets.RecyclerViewNotFocusable
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.ui.livedata.EmptyObserver
import net.evvotec.anymeeting.extensions.android.findNavControllerSafely
import net.evvotec.anymeeting.extensions.android.isDarkMode
import net.evvotec.anymeeting.extensions.android.navigateSafely
import net.evvotec.anymeeting.extensions.android.shareText
import net.evvotec.anymeeting.extensions.android.showToast
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.data.stripTags
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.setSafeOnClickListener
import net.evvotec.anymeeting.extensions.ui.setTextFromWrapper
import net.evvotec.logger.Analytics

class MeetingDetailsFragment : BaseFragment() {
    /**
     * Accessed with ?. everywhere below, so every UI update is skipped when no binding is present.
     */
    override val binding by FragmentViewBindingProperty(FragmentMeetingDetailsBinding::inflate)
    private val viewModel: MeetingDetailsViewModel by injectableFragmentViewModels()
    /**
     * A field of the fragment, not of the view, so a recreated list reuses the same adapter; it
     * stays empty until the attendees LiveData emits.
     */
    private val attendeesAdapter = AttendeePreviewAdapter().apply {
        attendees = emptyList()
    }

    /**
     * Handles three cases. A new non-null item replaces the current one and reloads. A null item
     * cancels and clears, with FULL_RELOAD or GONE chosen by arg_full_reload. A non-null item
     * equal to the current one changes nothing on the view model.
     */
    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        // A missing key or a value of another type becomes null, so it falls into the clearing
        // branches below.
        val item = args.getSerializable("arg_item") as? MeetingItem
        val fullReload = args.getBoolean("arg_full_reload", false)
        with(viewModel) {
            // Equality is checked first, so delivering the same item again does not start a second
            // load.
            if (item != currentItem && item != null) {
                currentItem = item
                load()
            } else if (item == null && fullReload) {
                // Any load still in flight is cancelled before the item is cleared.
                loadJob?.cancel()
                currentItem = null
                viewState.value = ViewState.FULL_RELOAD
            } else if (item == null) {
                loadJob?.cancel()
                currentItem = null
                viewState.value = ViewState.GONE
            }
        }
        // There is no else branch, so null and other MeetingItem types log nothing. Logging also
        // happens when the item did not change and no load ran.
        when (item) {
            is HistoryMeeting -> Analytics.logEvent("Mobile App - Calendar - Open Past Meeting Details")
            is ScheduledMeeting -> Analytics.logEvent("Mobile App - Calendar - Open Future Meeting Details")
        }
    }

    override fun initToolbar() {
        setTitle(2132018886)
        setToolbarTitleVisibility(true)
        // Walks up the parent chain through any depth. The toolbar is shown only when some
        // ancestor is a MeetingDetailsHostFragment. A top-level fragment hides it.
        var parent = parentFragment
        while (parent != null && parent !is MeetingDetailsHostFragment) {
            parent = parent.parentFragment
        }
        val showToolbar = parent != null
        setAlwaysShowToolbarIcon(showToolbar)
        setToolbarVisible(showToolbar)
    }

    private fun initView() {
        binding?.detailsLayout?.apply {
            // A null context counts as false, so the list falls back to a single column.
            val useGrid = context?.resources?.getBoolean(2131034118) == true
            itemsList.layoutManager = if (useGrid) {
                RecyclerViewNotFocusable.LayoutManagerNoScroll(itemsList.context, 2, 1)
            } else {
                RecyclerViewNotFocusable.LayoutManagerNoScroll(itemsList.context, 1, 0)
            }
            itemsList.adapter = attendeesAdapter
            // Overlay the notes preview once it reaches its maximum height
            firstValue.addOnLayoutChangeListener(DetailsLayoutChangeListener(0, this, this@MeetingDetailsFragment))
            // Posts the current details, which may be null. The retryEvent observer below
            // navigates to the attendees screen with them.
            headerLayout.setOnClickListener {
                viewModel.retryEvent.postEvent(viewModel.meetingDetails.value)
            }
            // Only the notes are posted. The dismissEvent observer below opens the notes screen
            // with them.
            detailsLayout.setOnClickListener {
                viewModel.dismissEvent.postEvent(viewModel.meetingDetails.value?.notes)
            }
            // The tap is ignored unless details are loaded, a recording URL exists and the
            // recording is READY.
            secondLayout.setOnClickListener {
                val details = viewModel.meetingDetails.value ?: return@setOnClickListener
                val recordingUrl = details.recordingUrl ?: return@setOnClickListener
                if (details.recordingState == LoadingStatus.READY) {
                    val userInfo = viewModel.userInfo.value
                    // Adds the user's name and email as query parameters, skipping blank ones.
                    // Example: "rec?id=5" with name "Ann Lee" and a blank email becomes
                    // "rec?id=5&ScreenName=Ann%20Lee".
                    val url = try {
                        val uri = Uri.parse(recordingUrl)
                        val screenName = userInfo?.name
                        val email = userInfo?.email
                        val builder = uri.buildUpon()
                        if (!screenName.isNullOrBlank()) {
                            builder.appendQueryParameter("ScreenName", screenName)
                        }
                        if (!email.isNullOrBlank()) {
                            builder.appendQueryParameter("Email", email)
                        }
                        builder.build().toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    viewModel.refreshEvent.postEvent(url)
                    Analytics.logEvent("Mobile App - Past Meeting Details - Open Recording link")
                    viewModel.logger.d("open recording url: $url")
                }
            }
            // Shares the meeting's URL wrapped for resolve(). The analytics event is picked from
            // isHistoryMeeting, not from the details object.
            thirdIcon.setSafeOnClickListener {
                val details = viewModel.meetingDetails.value
                val text = when {
                    details == null -> null
                    // Both share the meeting's link: the mapper builds a past meeting's from its access code
                    // and gives a future one its meeting URL. With no details loaded, null is posted.
                    details.isHistoryMeeting -> details.url?.let { StringObjectWrapper(it) }
                    else -> details.url?.let { StringObjectWrapper(it) }
                }
                viewModel.actionEvent.postEvent(text)
                if (viewModel.isHistoryMeeting.valueOrFalse()) {
                    Analytics.logEvent("Mobile App - Past Meeting Details - Tap Share")
                } else {
                    Analytics.logEvent("Mobile App - Future Meeting Details - Tap Share")
                }
            }
        }
        // Tapping the error title reruns load() for whatever item is currently set.
        binding?.errorState?.titleText?.setOnClickListener { viewModel.load() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        val viewModel = viewModel
        // Keeps isHistoryMeeting observed for the view's lifetime. Its value is only read on
        // demand, through valueOrFalse, in the share click and share-event handlers.
        viewModel.isHistoryMeeting.observe(viewLifecycleOwner, EmptyObserver())
        viewModel.contentVisible.observe(viewLifecycleOwner) { binding?.detailsLayout?.root?.isVisible = it }
        viewModel.progressVisible.observe(viewLifecycleOwner) { binding?.loadingState?.root?.isVisible = it }
        viewModel.errorVisible.observe(viewLifecycleOwner) { binding?.errorState?.root?.isVisible = it }
        viewModel.title.observe(viewLifecycleOwner) { binding?.detailsLayout?.thirdLabel?.setTextFromWrapper(it) }
        // Each entry is resolved against the context and placed on its own line, so two entries
        // give two lines.
        viewModel.info.observe(viewLifecycleOwner) { info ->
            binding?.detailsLayout?.subtitleText?.text = info.joinToString("\n") { it.resolve(context) }
        }
        // The whole list is replaced and fully redrawn. No per-item diffing is done.
        viewModel.attendees.observe(viewLifecycleOwner) {
            attendeesAdapter.attendees = it
            attendeesAdapter.notifyDataSetChanged()
        }
        viewModel.attendeesCount.observe(viewLifecycleOwner) { binding?.detailsLayout?.titleText?.text = it }
        viewModel.hasAttendees.observe(viewLifecycleOwner) { binding?.detailsLayout?.headerLayout?.isVisible = it }
        // Visibility of the first row and of its icon, value and label all comes from one state
        // object. The icon additionally needs the status to be READY.
        viewModel.notesFeatureMediator.observe(viewLifecycleOwner) { state ->
            binding?.detailsLayout?.apply {
                detailsLayout.isVisible = state.isNotesEnabled
                // The title has stripTags applied for "style" and is then parsed as compact HTML.
                // Its text colours are adjusted for dark mode below.
                firstValue.text = Html.fromHtml(
                    state.title.resolve(context).stripTags(listOf("style")), Html.FROM_HTML_MODE_COMPACT
                ).let { spanned: Spanned ->
                    if (context?.isDarkMode == true) {
                        // Black text is unreadable on a dark background, so it becomes white
                        SpannableString.valueOf(spanned).apply {
                            // Only spans that are exactly Color.BLACK (opaque 0xFF000000) are
                            // replaced. Near-black colours keep their span. Each replacement
                            // covers the same start and end as the span it replaces.
                            getSpans(0, length, ForegroundColorSpan::class.java)
                                .filter { it.foregroundColor == Color.BLACK }
                                .forEach { span ->
                                    val start = getSpanStart(span)
                                    val end = getSpanEnd(span)
                                    removeSpan(span)
                                    setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                        }
                    } else {
                        spanned
                    }
                }
                firstIcon.isVisible = state.isRecordingEnabled && state.loadingStatus == LoadingStatus.READY
                firstValue.isVisible = state.isRecordingEnabled
                firstLabel.isVisible = state.isPasswordRequired
                firstLabel.text = state.notes.resolve(context)
            }
        }
        // Uses the same state fields as the notes row to drive the second row and its icon and
        // label.
        viewModel.recordingFeatureMediator.observe(viewLifecycleOwner) { state ->
            binding?.detailsLayout?.apply {
                secondLayout.isVisible = state.isNotesEnabled
                secondIcon.isVisible = state.isRecordingEnabled && state.loadingStatus == LoadingStatus.READY
                secondLabel.isVisible = state.isPasswordRequired
                secondLabel.text = state.notes.resolve(context)
            }
        }

        // Each error event is shown once as a toast. Nothing is shown while the context is null.
        viewModel.errorMessage.observeEvent(viewLifecycleOwner) { context?.showWrappedToast(it) }
        // The share title depends on whether the meeting is past or future. The posted wrapper is
        // resolved into the shared body, and a fixed string is passed as the share link.
        viewModel.actionEvent.observeEvent(viewLifecycleOwner) { meeting ->
            context?.let { context ->
                val titleText = when {
                    viewModel.isHistoryMeeting.valueOrFalse() -> getString(2132018425)
                    else -> getString(2132018433)
                }
                val meetingTitle = meeting.resolve(context)
                val shareLink = getString(2132018435)
                context.shareText(titleText, meetingTitle, shareLink)
            }
        }
        viewModel.refreshEvent.observeEvent(viewLifecycleOwner) { url ->
            context?.let { context ->
                Intent(Intent.ACTION_VIEW, url.toUri()).let { explicitIntent ->
                    val browserIntent = Intent(Intent.ACTION_VIEW, "https://dummy.com".toUri())
                    // Browsers are found by querying activities for a generic https VIEW intent,
                    // not for the recording URL itself.
                    val activities = context.packageManager.queryIntentActivities(browserIntent, 0)
                    // This app's own package is left out, and each remaining package gets a copy
                    // of the recording intent targeted at it. Example: three browsers give one
                    // primary intent and two extra ones.
                    val implicitIntents = activities.filterNot { it.activityInfo.packageName == context.packageName }
                        .mapNotNull { it.activityInfo?.packageName }
                        .map { packageName -> Intent(explicitIntent).setPackage(packageName) }
                        .toMutableList()
                    if (implicitIntents.isNotEmpty()) {
                        // The first targeted intent becomes the chooser's main intent. Any
                        // remaining intents are added through EXTRA_INITIAL_INTENTS.
                        Intent.createChooser(implicitIntents.removeAt(0), "").apply {
                            if (implicitIntents.isNotEmpty()) {
                                putExtra(Intent.EXTRA_INITIAL_INTENTS, implicitIntents.toTypedArray())
                            }
                            // With this flag the current activity does not receive onUserLeaveHint
                            // when the chooser starts.
                            addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                            context.startActivity(this)
                        }
                    } else {
                        // When no other app can view web links, a toast is shown instead of a
                        // chooser.
                        context.showToast(context.getString(2132018551))
                    }
                }
            }
        }
        // Navigation goes through the safe helpers, so a missing NavController or an invalid
        // destination does not throw here.
        viewModel.dismissEvent.observeEvent(viewLifecycleOwner) { notes ->
            findNavControllerSafely()?.navigateSafely(MeetingDetailsFragmentDirections.actionToMeetingNotesFragment(notes))
        }
        viewModel.retryEvent.observeEvent(viewLifecycleOwner) { details ->
            findNavControllerSafely()?.navigateSafely(MeetingDetailsFragmentDirections.actionToMeetingAttendeesFragment(details))
        }
    }
}
