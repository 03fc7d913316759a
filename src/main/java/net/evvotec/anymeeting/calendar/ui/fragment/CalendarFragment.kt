/*
 * Shows the calendar screen: a paged date selector in a collapsing app bar, with a list of
 * meetings for the selected date below it. Taps, pager settles and launch arguments call
 * CalendarFragmentViewModel, which is shared with the enclosing HomeFragment or the direct parent.
 * The view model answers through LiveData values and one-shot events, and the observers registered
 * in onViewCreated turn these into adapter refreshes, dialogs, toasts, intents and navigation
 * through ICalendarFragmentCallback. How far the app bar is collapsed decides between week and
 * month mode, and each launch argument is removed once it is read.
 */
package net.evvotec.anymeeting.calendar.ui.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import net.evvotec.anymeeting.CalendarConfig
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.api.ICalendarFragmentCallback
import net.evvotec.anymeeting.calendar.api.UserMeetingInfoProvider
import net.evvotec.anymeeting.calendar.databinding.FragmentCalendarBinding
import net.evvotec.anymeeting.calendar.di.Component
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar.CalendarAdapterListener
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar.CalendarListAdapter
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorAdapter
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDayOwner
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorMode
import net.evvotec.anymeeting.calendar.ui.fragment.home.HomeFragment
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.ScheduleNavigationFragment
import net.evvotec.anymeeting.calendar.ui.model.UserMeetingInfo
import net.evvotec.anymeeting.calendar.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.calendar.ui.viewmodel.CalendarFragmentViewModel
import net.evvotec.anymeeting.calendar.ui.widgets.MeetingProgressSnackbarWrapper
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.common.ui.PermissionsRequest
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.dialog.PasswordDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.ProgressDialogFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.ui.livedata.EmptyObserver
import net.evvotec.anymeeting.common.ui.livedata.NetworkChangeObserver
import net.evvotec.anymeeting.common.ui.preparePermissionsRequest
import net.evvotec.anymeeting.common.ui.startMeetingPermissionsRequest
import net.evvotec.anymeeting.extensions.android.findNavHostFragment
import net.evvotec.anymeeting.extensions.android.getDimenPixelSize
import net.evvotec.anymeeting.extensions.android.isLandscape
import net.evvotec.anymeeting.extensions.android.isTablet
import net.evvotec.anymeeting.extensions.android.navigateInNavHost
import net.evvotec.anymeeting.extensions.android.openPlayStoreListing
import net.evvotec.anymeeting.extensions.android.showWrappedToast
import net.evvotec.anymeeting.extensions.android.startActivityOrShowError
import net.evvotec.anymeeting.extensions.data.clearTimeFields
import net.evvotec.anymeeting.extensions.data.createStartOfDayCalendar
import net.evvotec.anymeeting.extensions.data.isAfterToday
import net.evvotec.anymeeting.extensions.data.isBeforeToday
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.extensions.ui.showSnackBar
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.model.JoinMeetingException
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.logger.Analytics

/**
 * Acts as the adapters' listener and as a UserMeetingInfoProvider. Every callback ends in a view
 * model call or event, so the view model holds the state and this class only wires views to it.
 */
class CalendarFragment : BaseFragment(), CalendarAdapterListener, UserMeetingInfoProvider {

    /**
     * Scoped to the nearest HomeFragment ancestor, or else to the direct parent, so sibling
     * fragments under the same host read and write the same selection and events.
     * requireParentFragment throws if this fragment has no parent.
     */
    val viewModel: CalendarFragmentViewModel by injectableFragmentViewModels(
        { findHomeFragment() ?: requireParentFragment() }
    )

    /**
     * Created with the fragment and kept across view recreation. Observers set its flags and
     * meeting list, then call notifyDataSetChanged.
     */
    private val adapter = CalendarListAdapter(this)

    /**
     * Shared scratch Calendar. The scroll and offset listeners overwrite its time before each use,
     * and its firstDayOfWeek orders the weekday header.
     */
    val calendar = createStartOfDayCalendar()

    /**
     * Created in onAttach and cleared in onDetach. onStart and onStop resume and pause it through
     * safe calls.
     */
    private var networkObserver: NetworkChangeObserver? = null

    /**
     * Prepared at construction, as the activity result API requires, and reused by every start and
     * join path.
     */
    private val permissionsRequest: PermissionsRequest<Array<String>> = preparePermissionsRequest()

    private val meetingProgress = MeetingProgressSnackbarWrapper()

    /**
     * Null while there is no view, so every access below is a safe call.
     */
    override val binding: FragmentCalendarBinding? by FragmentViewBindingProperty(FragmentCalendarBindingInflater.instance)

    /**
     * Assigned only in initDateSelector and only when binding is present. onStart and the
     * selectedDate and dateSelectorMode observers read it without a check, so it must be set
     * before they run.
     */
    lateinit var dateSelectorAdapter: DateSelectorAdapter

    /**
     * Held so that a later isConfirmingSignUp value can dismiss it, and found again by tag after
     * recreation.
     */
    private var progressDialog: ProgressDialogFragment? = null

    /**
     * Latest offset reported by the app bar: 0 when fully expanded and down to minus
     * totalScrollRange when collapsed. The smooth scroller reads it.
     */
    var appBarVerticalOffset = 0

    /**
     * Built once per view and reused for every snackbarData scroll. It stays null when there was
     * no context.
     */
    private var calendarListSmoothScroller: RecyclerView.SmoothScroller? = null

    /**
     * Kept so that each new wrapped toast cancels the one still showing.
     */
    private var toast: Toast? = null

    /**
     * Builds the single-letter weekday labels in Sunday-to-Saturday order, then rotates the array
     * so the calendar's firstDayOfWeek comes first.
     */
    private fun getDaysOfWeekFromCalendar(calendar: Calendar): Array<String> {
        val daysOfWeek = (Calendar.SUNDAY..Calendar.SATURDAY).map {
            DateUtils.getDayOfWeekString(it, DateUtils.LENGTH_SHORTEST)
        }.toTypedArray()
        // Calendar day constants run 1..7, so subtracting one gives the array index. With
        // firstDayOfWeek MONDAY (2) the index is 1, and the result is Mon..Sat followed by Sun.
        val firstDayOfWeek = calendar.firstDayOfWeek - 1
        return when (calendar.firstDayOfWeek) {
            Calendar.SUNDAY -> daysOfWeek
            else -> daysOfWeek.sliceArray(firstDayOfWeek..daysOfWeek.lastIndex) +
                    daysOfWeek.sliceArray(0 until firstDayOfWeek)
        }
    }

    /**
     * After a configuration change the FragmentManager restores the progress dialog but this field
     * starts null. Finding it by the tag used when showing it lets the next isConfirmingSignUp
     * value dismiss it.
     */
    private fun findDialogAfterRecreation() {
        (parentFragmentManager.findFragmentByTag("DIALOG_TAG") as?
                ProgressDialogFragment)?.also { progressDialog = it }
    }

    /**
     * Sorts a date into the analytics bucket "past", "current" or "future". Past dates are checked
     * first; other dates are truncated to the start of their day and compared with today's start.
     */
    fun getAnalyticDateValue(date: Date): String =
        if (date.isBeforeToday()) {
            "past"
        } else {
            val dayCalendar = createStartOfDayCalendar()
            val today = createStartOfDayCalendar().time
            // Copies the date into a fresh calendar and strips the time, so the equality below
            // compares calendar days and not instants. For example, today at 15:30 becomes today
            // at 00:00 and counts as "current".
            dayCalendar.time = date
            dayCalendar.clearTimeFields()
            when {
                dayCalendar.time == today -> "current"
                date.isAfterToday() -> "future"
                else -> ""
            }
        }

    // Walks up the parent chain for the home screen hosting this list
    private fun findHomeFragment(): HomeFragment? {
        var parent = parentFragment
        while (parent != null) {
            if (parent is HomeFragment) {
                return parent
            }
            parent = parent.parentFragment
        }
        // Null when no ancestor is a HomeFragment. The view model then falls back to the parent,
        // and the tablet navigation observers do nothing.
        return null
    }

    // The nearest parent implementing the callback, otherwise the activity if it does
    private fun findCalendarCallback(): ICalendarFragmentCallback? {
        var parent = parentFragment
        while (parent != null) {
            if (parent is ICalendarFragmentCallback) {
                return parent
            }
            parent = parent.parentFragment
        }
        // Null when neither a parent nor the activity implements the callback. Every caller uses a
        // safe call, so those events are dropped.
        return activity as? ICalendarFragmentCallback
    }

    /**
     * Without a context the scroller stays null and the snackbarData scroll is skipped.
     */
    private fun initCalendarSmoothScroller() {
        calendarListSmoothScroller = context?.let {
            // Example: with the app bar collapsed by 120 px, the offset is -120, so the scroll
            // distance grows by 120 px and the target row lands below the bar instead of under it.
            object : LinearSmoothScroller(it) {
                /**
                 * Aligns the target row's top with the top of the list.
                 */
                override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START

                // keep the target clear of the collapsing app bar
                override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int =
                    super.calculateDyToMakeVisible(view, snapPreference) - appBarVerticalOffset
            }
        }
    }

    /**
     * Does nothing without a context. A missing accept button falls back to the platform OK
     * string, and the other buttons, style and data pass through unchanged.
     */
    private fun showAlert(message: AlertMessage) {
        context?.let { context ->
            AlertDialogFragment.newInstance(
                context,
                message.id ?: "",
                message.message,
                message.title,
                acceptButton = message.acceptButton ?: StringResourceWrapper(android.R.string.ok),
                neutralButton = message.neutralButton,
                cancelButton = message.cancelButton,
                style = message.style,
                data = message.data
            ).showDialog(this)
        }
    }

    /**
     * Sets up the weekday header, the paged selector and its adapter, and the app bar behaviour
     * that switches between week and month mode.
     */
    private fun initDateSelector() {
        // On a phone in landscape only week mode is used. The app bar branch further down then
        // tracks only the offset and never switches mode.
        if (!isTablet() && context?.isLandscape() == true) {
            viewModel.onDateSelectorModeChanged(DateSelectorMode.WEEK)
        }

        binding?.let { binding ->
            val daysOfWeek = getDaysOfWeekFromCalendar(calendar)
            // Labels are assigned by the order of the TextView children, so the header layout must
            // hold at most seven of them, or the index runs past the array.
            binding.weekDaysBinding.root.children
                .filter { it is TextView }
                .forEachIndexed { index, view ->
                    view as TextView
                    view.text = daysOfWeek[index]
                }

            // Starts from the view model's current mode and date. The click lambda resets the
            // meeting list to its top and then updates the selection.
            dateSelectorAdapter = DateSelectorAdapter(
                mode = viewModel.dateSelectorMode.value,
                date = viewModel.selectedDate.value
            ) { day ->
                this@CalendarFragment.binding?.recyclerView?.scrollToPosition(0)
                // Days of the shown month are selected directly. A day from a neighbouring month
                // is selected only if the adapter has a page for it, and the pager then scrolls to
                // that page.
                if (day.owner == DateSelectorDayOwner.THIS_MONTH) {
                    viewModel.setSelectedDate(day.date)
                } else {
                    val position = dateSelectorAdapter.findPositionOfDate(day.date)
                    if (position != RecyclerView.NO_POSITION) {
                        viewModel.setSelectedDate(day.date)
                        binding.listRecyclerView.smoothScrollToPosition(position)
                    }
                }
                Analytics.logEvent("Mobile App - Calendar - Tap on date") {
                    putString("date", getAnalyticDateValue(day.date))
                }
            }
            // Makes the selector snap one page at a time. The fling listener is cleared first
            // because attachToRecyclerView throws when one is already set.
            val snapHelper = PagerSnapHelper()
            val recyclerView = binding.listRecyclerView.apply {
                onFlingListener = null
            }
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.adapter = dateSelectorAdapter
            // Opens on the page that holds the selected date. If no page does, the pager is left
            // where it is.
            dateSelectorAdapter.apply {
                findPositionOfDate(selectedDate).takeIf {
                    it != RecyclerView.NO_POSITION
                }?.apply(recyclerView::scrollToPosition)
            }

            // When the layout manager is not linear, this is null and the scroll listener returns
            // at once.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // when the pager settles on another page, move the selected date along with it
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Acts only when the pager settles, not during drags or flings.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    val position = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: return
                    val selectedPosition = dateSelectorAdapter.findPositionOfDate(dateSelectorAdapter.selectedDate)
                    if (position == RecyclerView.NO_POSITION || selectedPosition == RecyclerView.NO_POSITION ||
                        position == selectedPosition
                    ) {
                        // Leaving early when the page already matches stops a loop: the
                        // selectedDate observer moves the adapter's selection, so the positions
                        // agree on the next idle.
                        return
                    }
                    // Each page is a week in week mode and a month in month mode, so the page
                    // difference is applied to that field.
                    val field = if (dateSelectorAdapter.dateSelectorMode == DateSelectorMode.WEEK) {
                        Calendar.WEEK_OF_YEAR
                    } else {
                        Calendar.MONTH
                    }
                    calendar.time = dateSelectorAdapter.selectedDate
                    // Example: in month mode 31 January is on page 5 and the user settles on page
                    // 6. The month is increased by 1, and Calendar.add clamps the day, which gives
                    // the last day of February.
                    calendar.add(field, position - selectedPosition)
                    viewModel.setSelectedDate(calendar.time)
                }
            })

            // The app bar drives mode changes only on tablets or in portrait.
            val appBarLayout = binding.appBarLayout
            if (isTablet() || context?.isLandscape() != true) {
                // Starts expanded in month mode and collapsed in week mode, so the bar matches the
                // selector's current grid.
                appBarLayout.setExpanded(
                    viewModel.dateSelectorMode.value == DateSelectorMode.MONTH
                )
                appBarLayout.setLiftable(true)
                appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                    appBarVerticalOffset = verticalOffset
                    // Fully collapsed means week mode. The selector is shifted down by the whole
                    // collapsed distance so that the single week row stays visible.
                    if (abs(verticalOffset) == appBar.totalScrollRange) {
                        if (dateSelectorAdapter.dateSelectorMode != DateSelectorMode.WEEK) {
                            viewModel.onDateSelectorModeChanged(DateSelectorMode.WEEK)
                        }

                        recyclerView.translationY = abs(verticalOffset).toFloat()
                        recyclerView.isNestedScrollingEnabled = true
                    } else {
                        // Nested scrolling of the selector is allowed only when the bar is fully
                        // expanded or fully collapsed. Partway, it stays off so that the two do
                        // not fight over the gesture.
                        recyclerView.isNestedScrollingEnabled = verticalOffset == 0
                        if (dateSelectorAdapter.dateSelectorMode != DateSelectorMode.MONTH) {
                            viewModel.onDateSelectorModeChanged(DateSelectorMode.MONTH)
                        }
                        // The week row of the selected date is read before the day is moved, so
                        // the move does not change it.
                        calendar.time = dateSelectorAdapter.selectedDate
                        var week = calendar.get(Calendar.WEEK_OF_MONTH)
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                        // rows of the six-row month grid left after the selected week
                        week = 6 - week
                        // Example: the selected date is in week 2, so 6 − 2 = 4 rows below it.
                        // With 40 px cells that is 160 px, and at half collapse (offset −100 of a
                        // 200 range) the selector moves 100/200 × 160 = 80 px.
                        context?.getDimenPixelSize(R.dimen.calendar_month_cell_height)?.times(week)
                            ?.let { holesSize ->
                                recyclerView.translationY = abs(verticalOffset).toFloat() /
                                        appBar.totalScrollRange * holesSize
                            }
                    }
                })
            } else {
                // In phone landscape the bar opens expanded only if the list was at its top at the
                // last onPause.
                appBarLayout.setExpanded(viewModel.isFirstLaunch)
                appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    appBarVerticalOffset = verticalOffset
                })
            }
        }
    }

    /**
     * Each argument is removed right after it is read, so handling the same bundle again does not
     * repeat a join error, sign-up, schedule dialog or meeting start.
     */
    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        val serializable = args.getSerializable("join_error")
        // Only a MeetingError is handled. Any other stored value, or none, skips the whole error
        // block.
        val joinError = serializable as? MeetingError
        args.remove("join_error")
        joinError?.let {
            // Each mapper result goes to an event watched in onViewCreated. alreadyHostingEvent
            // opens the password dialog, joinErrorEvent and scheduleUpdateEvent open the join
            // screen, selectedMeetingData shows a toast, and loadingStatusData, selectedDateEvent
            // and dialogData show alerts.
            val model = viewModel
            val exception = JoinMeetingException(it)
            val error = exception.meetingError
            // The failed join data is stored on the view model so that a later dialog action can
            // retry with it.
            model.meetingJoinData = error.joinData
            val mapper = model.startMeetingDataMapper
            model.alreadyHostingEvent.postEvent(mapper.getPasswordDialogData(error))
            model.joinErrorEvent.postEvent(mapper.getJoinErrorArgs(error))
            model.scheduleUpdateEvent.postEvent(mapper.shouldShowRetry(error, NavigationTarget.HOME))
            model.selectedMeetingData.postEvent(mapper.getNoInternetMessage(exception))
            model.loadingStatusData.postEvent(mapper.createAlertMessage(exception, NavigationTarget.HOME))
            model.selectedDateEvent.postEvent(
                if (error.type == MeetingError.Type.NOT_FOUND) R.string.error_meeting_not_found else null
            )
            model.dialogData.postEvent(mapper.getJoinErrorTitleRes(exception))
            // Only when the mapper produces an event is it set on the mediator. Its observer then
            // forwards the case to the host's onAuthError.
            model.errorEventsMediator.errorMapper(error)?.let { event ->
                model.errorEventsMediator.setEvent(event)
            }
            // these error types keep the current list without reloading
            if (error.type.ordinal !in 11..14) {
                model.reloadData()
            }
        }

        val confirmUrl = args.getString("calendar_confirm_url")
        args.remove("calendar_confirm_url")
        confirmUrl?.let { url ->
            viewModel.confirmCalendarSignUp(Uri.parse(url))
        }

        // Bundle.getBoolean returns false for a missing key, so absent flags do nothing.
        val calendarSignUp = args.getBoolean("calendar_signup")
        args.remove("calendar_signup")
        if (calendarSignUp) {
            viewModel.connectCalendar()
        }

        val scheduleMeeting = args.getBoolean("schedule_meeting")
        args.remove("schedule_meeting")
        if (scheduleMeeting) {
            onOpenSchedule()
        }

        // The meeting code and external event id are taken and removed even when permission is
        // later refused. Because they are removed here, a bundle that also sets meeting_details
        // reads null for both in the block below.
        val startMeeting = args.getBoolean("start_meeting")
        args.remove("start_meeting")
        if (startMeeting) {
            val meetingCode = args.getString("meeting_code")
            args.remove("meeting_code")

            val externalEventId = args.getString("external_event_id")
            args.remove("external_event_id")

            // The meeting starts only once permissions are granted, using the context current at
            // that moment. Without a context nothing starts.
            startMeetingPermissionsRequest(
                request = permissionsRequest,
                onAllow = {
                    context?.let { context ->
                        viewModel.startMeeting(context, meetingCode, externalEventId)
                    }
                }
            )
        }

        val meetingDetails = args.getBoolean("meeting_details")
        args.remove("meeting_details")
        if (meetingDetails) {
            val meetingCode = args.getString("meeting_code")
            args.remove("meeting_code")
            val externalEventId = args.getString("external_event_id")
            args.remove("external_event_id")

            // Opens the meeting's details; the code and the id may be null.
            viewModel.openMeeting(meetingCode, externalEventId)
        }
    }

    /**
     * Delegates to the view model, which calls exactly one of the two callbacks.
     */
    override fun getUserMeetingInfo(onSuccess: (UserMeetingInfo) -> Unit, onError: (Throwable) -> Unit) {
        viewModel.getUserMeetingInfo(onSuccess, onError)
    }

    override fun initToolbar() {
        setToolbarId(R.id.toolbar)
        setTitle(R.string.title_calendar)
        setToolbarTitleVisibility(true)
        setToolbarIcon(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the first access to viewModel on the next line.
        Component.initFromFragment(this)
        // The list is reloaded on every attach and again each time the network comes back.
        viewModel.reloadData()
        networkObserver = NetworkChangeObserver(
            context,
            object : NetworkChangeObserver.Listener {
                override fun onNetworkAvailable() {
                    viewModel.reloadData()
                }
            }
        )
    }

    override fun onConnectCalendar() {
        viewModel.connectCalendar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the two menu callbacks below are never called.
        setHasOptionsMenu(true)
    }

    /**
     * Fills the fragment's own toolbar instead of the menu passed in, clearing it first so
     * repeated calls do not add items twice. The schedule item shows the current value, and the
     * showScheduleButton observer keeps it in sync afterwards.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        view?.findViewById<Toolbar>(R.id.toolbar)?.apply {
            this.menu.clear()
            inflateMenu(R.menu.menu_calendar)
            this.menu.findItem(R.id.menu_open_schedule)?.apply {
                isVisible = viewModel.showScheduleButton.valueOrFalse()
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the observer made in onAttach; the next attach makes a new one.
        networkObserver = null
    }

    /**
     * Any positive answer, for example on the DIALOG_ALREADY_HOSTING alert with its meeting_data
     * bundle, goes to the view model with the dialog id and data. Nothing happens without a
     * context.
     */
    override fun onDialogPositiveButton(id: String, data: Bundle) {
        context?.let { context ->
            viewModel.onDialogAction(context, id, data)
        }
    }

    override fun onDismiss(id: String, data: Bundle) {
        super.onDismiss(id, data)
        // Dismissing the locked-join dialog leaves the meeting through the service, if one is
        // bound.
        if (id == "dialog_join_locked") {
            viewModel.serviceObserver.service.value?.quitMeeting(false)
        }
    }

    /**
     * Three join paths run after permission. A URL of the configured online meeting type is joined
     * in the app, any other URL is opened externally through meetingOpenedEvent, and with no URL
     * the meeting code and password are used. With neither a URL nor a code, nothing happens.
     */
    override fun onJoinScheduledMeetingClick(data: ScheduledMeeting) {
        startMeetingPermissionsRequest(
            request = permissionsRequest,
            onAllow = {
                context?.let { context ->
                    val model = viewModel
                    Analytics.logEvent("Mobile App - Calendar - Tap Join scheduled meeting")
                    val externalUrl = data.meetingUrl
                    // isNullOrBlank treats a whitespace-only URL as absent, so such a meeting
                    // falls through to the code path.
                    if (!externalUrl.isNullOrBlank()) {
                        if (data.externalMeetingType == CalendarConfig.onlineMeetingType) {
                            // The URL takes the meeting code's place. A missing name or email
                            // becomes an empty string, and no password is passed.
                            val joinData = model.startMeetingDataMapper.prepareJoinData(
                                MeetingJoinData(
                                    externalUrl,
                                    model.userInfoData.value?.name ?: "",
                                    model.userInfoData.value?.email ?: "",
                                    externalEventId = data.externalEventId
                                ),
                                null
                            )
                            model.joinMeeting(context, joinData)
                            // The join data is stored after the join call. The arguments handler
                            // reads the same property.
                            model.meetingJoinData = joinData
                        } else {
                            model.meetingOpenedEvent.postEvent(externalUrl)
                        }
                    } else {
                        data.meetingCode?.let { meetingCode ->
                            val joinData = model.startMeetingDataMapper.prepareJoinData(
                                MeetingJoinData(
                                    meetingCode,
                                    model.userInfoData.value?.name ?: "",
                                    model.userInfoData.value?.email ?: "",
                                    data.meetingPassword,
                                    externalEventId = data.externalEventId
                                ),
                                null
                            )
                            model.joinMeeting(context, joinData)
                            model.meetingJoinData = joinData
                        }
                    }
                }
            }
        )
    }

    @Keep
    fun onMeetingFinished(meetingCode: String) {
        viewModel.activeMeetingData.postValue(meetingCode)
    }

    /**
     * clearListEvent marks the row as selected, which is shown only on tablets. weekEvent then
     * opens the week view or the details screen.
     */
    override fun onMeetingItemClick(data: MeetingItem) {
        viewModel.clearListEvent.value = data
        viewModel.weekEvent.postEvent(data)
    }

    @Keep
    fun onOpenSchedule() {
        // Shown on the parent's manager with the tag "dialog_schedule". Both the menu item and the
        // schedule_meeting argument lead here.
        ScheduleNavigationFragment.newInstance().show(parentFragmentManager, "dialog_schedule")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_open_schedule -> {
                onOpenSchedule()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Records whether the meeting list is at its top, meaning it cannot scroll up; with no
        // view this is true. The phone-landscape app bar setup reads it.
        viewModel.isFirstLaunch = binding?.recyclerView?.canScrollVertically(-1)?.not() ?: true
    }

    /**
     * Handles a day rollover while stopped. The adapter's today marker is refreshed, and if today
     * differs from the stored initial date, the selection jumps to today. For example, the app is
     * left on Monday night and reopened on Tuesday.
     */
    override fun onStart() {
        super.onStart()
        networkObserver?.onResume()

        val today = createStartOfDayCalendar().time
        // Relies on initDateSelector having assigned the adapter in onViewCreated, which runs
        // before onStart.
        if (dateSelectorAdapter.currentDate != today) {
            dateSelectorAdapter.currentDate = today
            dateSelectorAdapter.notifyDataSetChanged()
        }

        val initialDay = createStartOfDayCalendar().time
        if (initialDay != viewModel.initialDate) {
            viewModel.initialDate = initialDay
            viewModel.setSelectedDate(initialDay)
        }
    }

    /**
     * After permission, logs start or join, then checks in order: a meeting that cannot start
     * shows an alert. If a different meeting is active, the meeting is bundled into a confirmation
     * dialog answered in onDialogPositiveButton. Otherwise it starts, including when the active
     * code is this meeting's own.
     */
    override fun onStartScheduledMeetingClick(data: ScheduledMeeting) {
        startMeetingPermissionsRequest(
            request = permissionsRequest,
            onAllow = {
                context?.let { context ->
                    val model = viewModel
                    if (data.isStarted) {
                        Analytics.logEvent("Mobile App - Calendar - Tap Join scheduled meeting")
                    } else {
                        Analytics.logEvent("Mobile App - Calendar - Tap Start scheduled meeting")
                    }
                    if (!data.canBeStarted) {
                        model.loadingStatusData.postEvent(
                            AlertMessage(
                                message = R.string.calendar_meeting_cannot_start,
                                acceptButton = android.R.string.ok
                            )
                        )
                    } else {
                        val activeMeetingCode = model.activeMeetingData.value
                        if (activeMeetingCode != null && activeMeetingCode != data.meetingCode) {
                            val bundle = Bundle()
                            bundle.putSerializable("meeting_data", data)
                            model.loadingStatusData.postEvent(
                                AlertMessage(
                                    id = "DIALOG_ALREADY_HOSTING",
                                    message = R.string.dialog_already_hosting_message,
                                    title = R.string.dialog_already_hosting_title,
                                    acceptButton = R.string.dialog_already_hosting_button,
                                    cancelButton = android.R.string.cancel,
                                    data = bundle
                                )
                            )
                        } else {
                            model.startScheduledMeeting(context, data)
                        }
                    }
                }
            }
        )
    }

    override fun onStop() {
        super.onStop()
        networkObserver?.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findDialogAfterRecreation()
        initCalendarSmoothScroller()
        // Sets up the selector before the observers below, because they read dateSelectorAdapter.
        initDateSelector()

        binding?.apply {
            recyclerView.run {
                adapter = this@CalendarFragment.adapter
                // Item animations are off because every adapter update below rebinds the whole
                // list.
                itemAnimator = null
            }

            // Tapping the container starts a meeting with no code and no external event, after
            // permission.
            containerLayout.setOnClickListener {
                startMeetingPermissionsRequest(
                    request = permissionsRequest,
                    onAllow = {
                        context?.let { context ->
                            viewModel.startMeeting(context, null, null)
                        }
                    }
                )
            }
            titleView.setOnClickListener {
                val model = viewModel
                Analytics.logEvent("Mobile App - Calendar - Tap Join meeting")
                // A remote config flag picks between a deep link into an external meeting app and
                // the in-app join screen. The in-app screen gets a bundle with a null code and
                // password and the known name and email, delivered through errorMessageEvent to
                // onOpenJoinFragment.
                if (RemoteConfig.getBoolean("startMeetingWithDeeplink")) {
                    model.startMeetingUrlEvent.postEvent(
                        model.meetingIntentParser.getJoinMeetingUrl(
                            email = model.userInfoData.value?.email,
                            name = model.userInfoData.value?.name
                        )
                    )
                } else {
                    val email = model.userInfoData.value?.email
                    val name = model.userInfoData.value?.name
                    val bundle = Bundle()
                    bundle.putString("meeting_code", null)
                    bundle.putString("name", name)
                    bundle.putString("email", email)
                    bundle.putString("meeting_password", null)
                    model.errorMessageEvent.postEvent(bundle)
                }
            }
        }

        viewModel.let { model ->
            // Logic
            model.serviceObserver.observe(this)

            val lifecycleOwner = viewLifecycleOwner

            // EmptyObserver only keeps these sources active, so their upstream work runs while the
            // view exists even though nothing here is displayed.
            model.navigationTargetObserver.observe(lifecycleOwner, EmptyObserver())

            model.meetingsState.observe(lifecycleOwner, EmptyObserver())

            model.openedMeetingCode.observe(lifecycleOwner, EmptyObserver())

            // A non-null value shows the progress snackbar with cancelMeeting as its action. A
            // null value removes the snackbar's observer, dismisses it and drops it.
            model.showMeetingSnackbar.observe(lifecycleOwner) {
                if (it != null) {
                    meetingProgress.show(activity, viewModel::cancelMeeting)
                } else {
                    meetingProgress.meetingCodeData.removeObserver(meetingProgress.meetingCodeObserver)
                    meetingProgress.snackbar?.dismiss()
                    meetingProgress.snackbar = null
                }
            }

            // Restarts this same activity with the meeting target's ordinal as an extra. Without
            // an activity, nothing happens.
            model.joinSecondMeetingEvent.observeEvent(lifecycleOwner) {
                activity?.let { activity ->
                    val intent = Intent().apply {
                        component = ComponentName(activity, activity.javaClass)
                        putExtra(
                            "target_meeting_fragment",
                            NavigationTarget.MEETING.ordinal
                        )
                    }
                    startActivity(intent)
                }
            }

            model.startMeetingUrlEvent.observeEvent(lifecycleOwner) { uri ->
                activity?.let { activity ->
                    val launchIntent = activity.packageManager
                        .getLaunchIntentForPackage("net.serverdata.newmeeting")
                    // If the external app is installed, it is launched with the URI as its data.
                    // Otherwise its store listing opens with the URI passed along.
                    if (launchIntent != null) {
                        launchIntent.data = Uri.parse(uri)
                        activity.startActivityOrShowError(launchIntent)
                    } else {
                        activity.openPlayStoreListing("net.serverdata.newmeeting", uri)
                    }
                }
            }

            // UI
            model.showCurrentOrNewMeetingStarting.observe(lifecycleOwner) {
                // The progress bar and the status text are never both visible; null counts as
                // false.
                binding?.progressBar?.isVisible = it == true
                binding?.statusText?.isVisible = it != true
            }

            // Like the banner and filter observers below, this rebinds only when the value
            // actually changes.
            model.isRefreshing.observe(lifecycleOwner) {
                if (adapter.isLoading != it) {
                    adapter.isLoading = it
                    adapter.notifyDataSetChanged()
                }
            }

            model.isLoading.observe(lifecycleOwner) {
                if (adapter.isConnected != it) {
                    adapter.isConnected = it
                    adapter.notifyDataSetChanged()
                }
            }

            model.showScheduleButton.observe(lifecycleOwner) { showScheduleButton ->
                view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.menu_open_schedule)?.apply {
                    isVisible = showScheduleButton
                }
                // Notify the host about schedule availability
                findCalendarCallback()?.onScheduleAvailabilityChanged(showScheduleButton)
            }

            model.calendarRegisterVisibilityMediator.observe(lifecycleOwner) {
                if (adapter.showNotConnectedBanner != it) {
                    adapter.showNotConnectedBanner = it
                    adapter.notifyDataSetChanged()
                }
            }

            model.externalSyncStatusMediator.observe(lifecycleOwner) {
                if (adapter.showSyncBanner != it) {
                    adapter.showSyncBanner = it
                    adapter.notifyDataSetChanged()
                }
            }

            // The meeting list is always replaced and rebound, with no equality check.
            model.meetingsMediator.observe(lifecycleOwner) {
                adapter.meetings = it
                adapter.notifyDataSetChanged()
            }

            model.userEmail.observe(lifecycleOwner) {
                if (adapter.filterText != it) {
                    adapter.filterText = it
                    adapter.notifyDataSetChanged()
                }
            }

            model.loadingStatusData.observeEvent(lifecycleOwner) { message ->
                showAlert(message)
            }

            model.selectedMeetingData.observeEvent(lifecycleOwner) { wrapper ->
                toast?.cancel()
                toast = context?.showWrappedToast(wrapper)
            }

            // Null is ignored. Any other value first dismisses the current dialog, and true shows
            // a new one under the tag that findDialogAfterRecreation looks for.
            model.isConfirmingSignUp.observe(lifecycleOwner) { isConfirming ->
                if (isConfirming != null) {
                    progressDialog?.dismiss()
                    if (isConfirming) {
                        val text = getString(R.string.calendar_confirming_sign_up)
                        progressDialog = ProgressDialogFragment.newInstance(text)
                        progressDialog?.show(parentFragmentManager, "DIALOG_TAG")
                    }
                }
            }

            model.meetingOpenedEvent.observeEvent(lifecycleOwner) { url ->
                context?.run {
                    startActivityOrShowError(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
            }

            model.errorMessageEvent.observeEvent(lifecycleOwner) { bundle ->
                findCalendarCallback()?.onOpenJoinFragment(bundle)
            }

            model.errorEventsMediator.observeEvent(lifecycleOwner) {
                findCalendarCallback()?.onAuthError()
            }

            // The number is URI-encoded so that characters such as spaces or '#' stay part of the
            // tel: URI. The chooser has no title.
            model.dialNumberEvent.observeEvent(lifecycleOwner) { number ->
                context?.run {
                    startActivityOrShowError(
                        Intent.createChooser(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode(number)}")),
                            null
                        )
                    )
                }
            }

            // The pair's first element becomes the lobby host name and its second the login data,
            // opened as a single lobby.
            model.joinErrorEvent.observeEvent(lifecycleOwner) { args ->
                val bundle = bundleOf(
                    Pair("is_single_lobby", true),
                    Pair("lobby_hostname", args.first),
                    Pair("lobby_logindata", args.second)
                )
                findCalendarCallback()?.onOpenJoinFragment(bundle)
            }

            // Only true opens the locked single-lobby join screen; false is ignored.
            model.scheduleUpdateEvent.observeEvent(lifecycleOwner) {
                if (it) {
                    val bundle = bundleOf(Pair("is_single_lobby_lock", true))
                    findCalendarCallback()?.onOpenJoinFragment(bundle)
                }
            }

            // On tablets the item opens in the week view of the home screen's nested nav host. On
            // phones the host opens the details screen.
            model.weekEvent.observeEvent(lifecycleOwner) { item ->
                val bundle = bundleOf(Pair("arg_item", item))
                if (isTablet()) {
                    findHomeFragment()?.apply {
                        childFragmentManager.findNavHostFragment(R.id.navHostCalendar)?.apply {
                            navigateInNavHost(
                                R.id.from_list_to_week_calendarFragment,
                                bundle,
                                R.id.from_list_to_week_calendarFragment
                            )
                        }
                    }
                } else {
                    findCalendarCallback()?.onOpenMeetingDetailsFragment(bundle)
                }
            }

            // Only tablets react. completeFlow is passed on as arg_full_reload to the week view.
            model.dateChangedEvent.observeEvent(lifecycleOwner) { completeFlow ->
                if (isTablet()) {
                    findHomeFragment()?.apply {
                        childFragmentManager.findNavHostFragment(R.id.navHostCalendar)?.apply {
                            val bundle = bundleOf(Pair("arg_full_reload", completeFlow))
                            navigateInNavHost(
                                R.id.from_list_to_week_calendarFragment,
                                bundle,
                                R.id.from_list_to_week_calendarFragment
                            )
                        }
                    }
                }
            }

            model.refreshEvent.observeEvent(lifecycleOwner) {
                findHomeFragment()?.apply {
                    childFragmentManager.findNavHostFragment(R.id.navHostCalendar)?.apply {
                        // Navigates with a null item, leaving the week view with no meeting
                        // selected.
                        val bundle = bundleOf(Pair("arg_item", null))
                        navigateInNavHost(
                            R.id.from_list_to_week_calendarFragment,
                            bundle,
                            R.id.from_list_to_week_calendarFragment
                        )
                    }
                }
            }

            // On tablets a non-null day acts like a row tap: it selects the row and opens it in
            // the week view.
            model.dayEvent.observeEvent(lifecycleOwner) { day ->
                if (day != null) {
                    if (isTablet()) {
                        viewModel.clearListEvent.value = day
                        viewModel.weekEvent.postEvent(day)
                    }
                }
            }

            // The selected-row highlight is applied only on tablets, and only when the item
            // changes.
            model.clearListEvent.observe(lifecycleOwner) {
                if (isTablet()) {
                    if (adapter.selectedItem != it) {
                        adapter.selectedItem = it
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // On tablets, true clears the selection and posts refreshEvent, which reloads the week
            // view with no item.
            model.navigationEvent.observeEvent(lifecycleOwner) {
                if (isTablet() && it) {
                    viewModel.clearListEvent.value = null
                    viewModel.refreshEvent.postEvent(true)
                }
            }

            // The event's initial text and error fill the secured-meeting password dialog, whose
            // id is "dialog_meeting_secured".
            model.alreadyHostingEvent.observeEvent(lifecycleOwner) {
                PasswordDialogFragment.newInstance(
                    "dialog_meeting_secured",
                    R.string.secured_existing_meeting_dialog,
                    it.initialText,
                    it.error
                ).showDialog(this)
            }

            model.selectedDateEvent.observeEvent(lifecycleOwner) { messageId ->
                showAlert(AlertMessage(message = messageId))
            }

            model.dialogData.observeEvent(lifecycleOwner) { messageId -> showAlert(AlertMessage(message = messageId)) }

            model.hasActiveMeeting.observe(lifecycleOwner) { hasActiveMeeting ->
                binding?.statusText?.setText(
                    if (hasActiveMeeting == true) {
                        R.string.calendar_empty_state_virtual_meeting
                    } else {
                        R.string.calendar_status_start_meeting
                    }
                )
            }

            // A registered calendar triggers a reload and a confirmation snackbar anchored to the
            // view.
            model.userSettingsData.observeEvent(lifecycleOwner) {
                viewModel.reloadData()
                showSnackBar(R.string.calendar_sync_calendar_registered, view)
            }

            model.snackbarData.observeEvent(lifecycleOwner) {
                if (it) {
                    // Scrolls to the last HistoryMeeting row, shifted by the adapter's header
                    // rows. For example, index 3 with a headerOffset of 1 targets position 4. With
                    // no history row the index is NO_POSITION and nothing scrolls.
                    val meetings = adapter.meetings
                    val index = meetings.indexOfLast { item -> item is HistoryMeeting }
                        .takeIf { position -> position != RecyclerView.NO_POSITION }
                        ?.plus(adapter.headerOffset)
                        ?: RecyclerView.NO_POSITION

                    calendarListSmoothScroller?.apply {
                        (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.run {
                            if (index != RecyclerView.NO_POSITION) {
                                targetPosition = index
                                // phone landscape: run the scroll as a nested scroll so the app bar follows
                                if (!isTablet() && context?.isLandscape() == true) {
                                    binding?.recyclerView?.startNestedScroll(
                                        ViewCompat.SCROLL_AXIS_VERTICAL,
                                        ViewCompat.TYPE_NON_TOUCH
                                    )
                                    startSmoothScroll(this@apply)
                                    binding?.recyclerView?.stopNestedScroll()
                                } else {
                                    startSmoothScroll(this@apply)
                                }
                            }
                        }
                    }
                }
            }

            model.selectedDate.observe(lifecycleOwner) {
                // Expects a non-null Date; the cast throws otherwise. Each new date updates the
                // header text and the selector, then reloads the meetings.
                val date = it as Date
                binding?.dateTextView?.displayTime = date.time
                dateSelectorAdapter.selectedDate = date
                viewModel.reloadData()
            }

            model.dateSelectorMode.observe(lifecycleOwner) {
                // After a mode change, jumps without animation to the page that holds the selected
                // date in the new grid.
                dateSelectorAdapter.dateSelectorMode = it as DateSelectorMode
                binding?.listRecyclerView?.apply {
                    scrollToPosition(
                        dateSelectorAdapter.findPositionOfDate(dateSelectorAdapter.selectedDate)
                    )
                }
            }
        }
    }

    /**
     * Called through the listener interface; the reload reaches the list through meetingsMediator.
     */
    override fun reloadMeetings() {
        viewModel.reloadData()
    }
}
