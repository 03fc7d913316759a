/*
 * Screen for entering a meeting's title, date, time, duration, invited emails and an optional
 * generated passcode, with a toolbar action that asks the shared view model to schedule the
 * meeting. Input listeners write into the view model and set hasChanges. The view model's LiveData
 * and one-shot events then drive the displayed text, the validation styling, a progress dialog
 * and, on meetingEvent, a chooser for a calendar insert intent. Only one picker dialog is tracked
 * at a time in picker, and each show method dismisses the previous one first. initViews must run
 * before initListeners and the observers, because it records the padding and background that the
 * validity handlers restore.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.schedule

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.FragmentScheduleBinding
import net.evvotec.anymeeting.calendar.di.Component
import net.evvotec.anymeeting.calendar.ui.model.mapper.DateMapper
import net.evvotec.anymeeting.calendar.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.calendar.ui.viewmodel.ScheduleNavigationViewModel
import net.evvotec.anymeeting.calendar.ui.widgets.NumberPickerDialog
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.dialog.ProgressDialogFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.util.PasswordGenerator
import net.evvotec.anymeeting.extensions.android.dpIntToPx
import net.evvotec.anymeeting.extensions.android.startActivitySafely
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.AnimationEndAction
import net.evvotec.anymeeting.extensions.ui.animateVisibility
import net.evvotec.anymeeting.extensions.ui.showDialog
import net.evvotec.anymeeting.extensions.ui.showSnackBar
import javax.inject.Inject

class ScheduleFragment : BaseFragment() {

    @Inject
    lateinit var dateMapper: DateMapper

    /**
     * Walks up the parent chain until it reaches a ScheduleNavigationFragment and passes that
     * fragment to injectableFragmentViewModels. If no such ancestor exists, requireParentFragment
     * eventually throws IllegalStateException.
     */
    private val viewModel: ScheduleNavigationViewModel by injectableFragmentViewModels({
        var result = requireParentFragment()
        while (result !is ScheduleNavigationFragment) {
            result = result.requireParentFragment()
        }
        result
    })

    /**
     * The binding is nullable, so every access in this class goes through ?. and silently does
     * nothing when it is null.
     */
    override val binding: FragmentScheduleBinding? by FragmentViewBindingProperty(FragmentScheduleBinding::inflate)

    /**
     * Holds the last shown date, time or duration dialog, so the next show call can dismiss it.
     * The time picker's confirm callback also reads the chosen hour and minute back through it.
     */
    private var picker: DialogFragment? = null
    private var progressDialog: ProgressDialogFragment? = null

    /**
     * These four paddings are captured once in initViews and reapplied whenever an input turns
     * valid again, after handleInputState has swapped its background.
     */
    private var titleInputTopPadding = 0
    private var titleInputBottomPadding = 0
    private var passInputTopPadding = 0
    private var passInputBottomPadding = 0

    /**
     * The title input's own background, saved before both inputs are cleared. handleInputState
     * reuses it, tinted, as the error background for both the title and the passcode input.
     */
    private var originalInputBackground: Drawable? = null

    private fun initViews() = binding?.apply {
        titleInput.setHint(R.string.server_description)
        // The hint is set first and then read back, so defaultTitle receives the resolved string
        // of R.string.server_description.
        viewModel.defaultTitle = binding?.titleInput?.hint.toString()

        // Must be captured before the next two lines set both backgrounds to null, otherwise no
        // drawable would remain for the error state.
        originalInputBackground = this.titleInput.background
        passwordInput.background = null
        titleInput.background = null

        titleInputTopPadding = titleInput.paddingTop
        titleInputBottomPadding = titleInput.paddingBottom
        passInputTopPadding = passwordInput.paddingTop
        passInputBottomPadding = passwordInput.paddingBottom
    }

    override fun initToolbar() {
        setToolbarTitleVisibility(true)
        setAlwaysShowToolbarIcon(true)
        setToolbarIcon(R.drawable.ic_close)
        setTitle(R.string.schedule_meeting)
        // Converts 8dp to whole pixels for the right padding. With no context attached, null is
        // passed instead.
        setToolbarPaddings(right = context?.dpIntToPx(8)?.toInt())
    }

    private fun initListeners() = binding?.apply {
        titleInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // hasChanges is raised only when the text differs from the stored title, so writing
            // back an identical value does not mark the form dirty. The posted value is an error
            // flag: true when the length exceeds 200. For example, a 201-character title posts
            // true.
            override fun afterTextChanged(input: Editable?) = viewModel.run {
                val text = input.toString()
                if (title != text) {
                    hasChanges = true
                }
                title = text
                val isSizeValid = text.length <= 200
                titleValid.postValue(isSizeValid.not())
            }
        })
        dateText.setOnClickListener {
            showDatePicker()
        }
        timeText.setOnClickListener {
            showTimePicker()
        }
        durationText.setOnClickListener {
            showDurationPicker()
        }
        // Toggling the switch shows or hides the passcode layout. The alpha animation waits 100 ms
        // when showing and starts at once when hiding. The layout is made visible at the start of
        // either animation so the fade can run.
        allDaySwitch.setOnCheckedChangeListener { _, isChecked ->
            passwordInputLayout.apply {
                animateVisibility(isChecked, true)

                animate()
                    .alpha(if (isChecked) 1F else 0F)
                    .setStartDelay(if (isChecked) 100L else 0L)
                    .setDuration(150L)
                    .withStartAction {
                        visibility = View.VISIBLE
                    }
                    .withEndAction(AnimationEndAction(this, 0, isChecked))
                    .start()
            }

            viewModel.run {
                // A passcode is generated only on an off-to-on transition, so repeated checked
                // callbacks do not replace it. It has 10 characters drawn from lower case, upper
                // case and digits. It is posted to generatedPassword, whose observer shows it only
                // as the input's hint.
                if (isPasswordEnabled != isChecked && isChecked) {
                    val password = PasswordGenerator.generatePassword(
                        lowerCase = true,
                        upperCase = true,
                        numbers = true,
                        special = false,
                        length = 10
                    )
                    generatedPassword.postValue(password)
                }
                isPasswordEnabled = isChecked
            }
        }
        passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // The passcode is valid when it is empty, or when it has 1 to 16 characters and at
            // least one ASCII letter or digit. For example, "!!!" fails, "a!" passes and a
            // 17-character string fails. passwordValid receives the inverted result, so true means
            // error.
            override fun afterTextChanged(input: Editable?) = viewModel.run {
                val text = input.toString()
                if (password != text) {
                    hasChanges = true
                }
                password = text
                // An empty passcode is allowed
                val isPasswordValid =
                    text.isEmpty() || ((1..16).contains(text.length) && text.contains(Regex("[a-zA-Z0-9]")))
                passwordValid.postValue(isPasswordValid.not())
            }
        })
        // Both taps only post navigation events to the shared view model; this fragment does not
        // navigate itself.
        addEmailLayout.setOnClickListener {
            viewModel.firstNavigationEvent.postEvent(true)
        }
        titleText.setOnClickListener {
            viewModel.secondNavigationEvent.postEvent(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Injection runs in onCreate so dateMapper is set before the view observers use it. If
        // calendarComponent is null, nothing is injected, and the first read of dateMapper throws
        // UninitializedPropertyAccessException.
        Component.calendarComponent?.injectScheduleFragment(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_schedule, menu)
        menu.findItem(R.id.option_schedule)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.option_schedule -> {
                // Scheduling is delegated entirely to the view model, and returning true marks the
                // menu item as handled.
                viewModel.scheduleMeeting()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()

        viewModel.apply {
            errorEvent.observeEvent(viewLifecycleOwner) {
                showSnackBar(R.string.block_error, view)
            }
            alertEvent.observeEvent(viewLifecycleOwner) {
                showDiscardAlert(it)
            }
            // Any non-null value first dismisses the current progress dialog. true then shows a
            // new one, while false leaves none on screen, and null is ignored.
            isLoading.observe(viewLifecycleOwner) {
                it?.let {
                    progressDialog?.dismiss()
                    if (it) {
                        progressDialog =
                            ProgressDialogFragment.newInstance(getString(R.string.waiting_for_server))
                        progressDialog?.show(parentFragmentManager, "DIALOG_TAG")
                    }
                }
            }
            // Builds a calendar insert intent whose end time is startTime plus duration. For
            // example, a start of 1,000,000 and a duration of 1,800,000 give an end of 2,800,000.
            // AVAILABILITY 0 is CalendarContract's busy value. The intent is wrapped in a chooser
            // so the user picks the calendar app.
            meetingEvent.observeEvent(viewLifecycleOwner) {
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    data = CalendarContract.Events.CONTENT_URI
                    putExtra(CalendarContract.Events.TITLE, it.meetingTitle?.resolve(context))
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.startTime)
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.startTime + it.duration)
                    putExtra(CalendarContract.Events.AVAILABILITY, 0)
                    putExtra(CalendarContract.Events.EVENT_LOCATION, it.meetingUrl)
                }
                val chooser = Intent.createChooser(intent, getString(R.string.schedule_to_calendar))

                context?.startActivitySafely(chooser)
            }
            titleData.observe(viewLifecycleOwner) {
                // An empty title shows the default title string instead of a blank field.
                binding?.titleText?.text = if (it.isNotEmpty()) it else getString(R.string.schedule_default_title)
            }
            duration.observe(viewLifecycleOwner) {
                binding?.durationText?.text = dateMapper.formatDuration(it).resolve(context)
            }
            dateText.observe(viewLifecycleOwner) {
                binding?.dateText?.text = decorateDateText(it)
            }
            timeText.observe(viewLifecycleOwner) {
                binding?.timeText?.text = it
            }
            generatedPassword.observe(viewLifecycleOwner) {
                binding?.passwordInput?.hint = it
            }
            // The observed value is the error flag. Setting a background drawable can replace a
            // view's padding with the drawable's own, so the saved paddings are reapplied once the
            // input is valid again.
            titleValid.observe(viewLifecycleOwner) {
                binding?.apply {
                    handleInputState(it, titleInputLayout, titleInput, R.string.schedule_max_chars)
                    if (it.not()) {
                        titleInput.setPaddingRelative(
                            titleInput.paddingStart,
                            titleInputTopPadding,
                            titleInput.paddingEnd,
                            titleInputBottomPadding
                        )
                    }
                }
            }
            passwordValid.observe(viewLifecycleOwner) {
                binding?.apply {
                    handleInputState(it, passwordInputLayout, passwordInput, R.string.schedule_max_length)
                    if (it.not()) {
                        passwordInput.setPaddingRelative(
                            passwordInput.paddingStart,
                            passInputTopPadding,
                            passwordInput.paddingEnd,
                            passInputBottomPadding
                        )
                    }
                }
            }
            // An empty list shows the placeholder text and hides the chip container. Chips are
            // rebuilt only for a non-empty list, so old chips remain inside the hidden container.
            invitedEmails.observe(viewLifecycleOwner) {
                binding?.apply {
                    emptyListText.visibility = if(it.isEmpty()) View.VISIBLE else View.GONE
                    emailsContainer.visibility = if(it.isEmpty()) View.GONE else View.VISIBLE
                }
                if(it.isNotEmpty()) {
                    showEmailChips(it)
                }
            }
            confirmationEvent.observeEvent(viewLifecycleOwner) {
                // This id is matched in onDialogNegativeButton, where the negative result posts
                // dismissEvent.
                alertEvent.postEvent(AlertMessage("dialog_discard_schedule",
                    R.style.RevampAlertDialogTheme,
                    R.string.discard_meeting_title,
                    acceptButton = R.string.cancel,
                    cancelButton = R.string.delete))
            }
        }
    }

    /**
     * Shows at most three email chips, followed by a summary chip counting the rest. For size 1,
     * chipsAmount is 0, giving one chip. For size 5, it is 2, giving chips 0..2 plus a summary
     * with 5 - 3 = 2. An empty list gives -1 and no chips. All chips are disabled, so they only
     * display.
     */
    private fun showEmailChips(emails: List<String>) {
        binding?.emailsLayout?.removeAllViews()
        val chipsAmount = (emails.size - 1).coerceAtMost(2)
        if (chipsAmount >= 0) {
            for (i in 0..chipsAmount) {
                getChipView().apply {
                    text = emails[i]
                    isEnabled = false
                }.also { binding?.emailsLayout?.addView(it) }
            }
        }

        if (emails.size > 3) {

            getChipView().apply {
                text = getString(R.string.result_email_chip_label, emails.size - 3)
                isEnabled = false
            }.also { binding?.emailsLayout?.addView(it) }
        }
    }

    /**
     * Inflates with the emails layout as parent so layout params resolve, but does not attach. The
     * caller adds the chip itself.
     */
    private fun getChipView() : Chip {
        return layoutInflater.inflate(
            R.layout.view_email_preview_chip, binding?.emailsLayout,
            false
        ) as Chip
    }

    /**
     * Follows the device's 12- or 24-hour setting.
     */
    private fun getTimeFormat(): Int {
        return if(DateFormat.is24HourFormat(context)) {
            TimeFormat.CLOCK_24H
        } else {
            TimeFormat.CLOCK_12H
        }
    }

    private fun getCurrentYear(): String {
        return Calendar.getInstance().get(Calendar.YEAR).toString()
    }

    private fun showDatePicker() {
        val constraintsBuilder = CalendarConstraints.Builder()
        val validators = ArrayList<CalendarConstraints.DateValidator>()
        // Only days from today onward, measured as today's UTC midnight, can be picked.
        validators.add(DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds()))
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators))

        picker?.dismiss()

        // The picker's title shows the current year, not the selected date.
        val dayHighlight = getCurrentYear()
        val pickerDialog = MaterialDatePicker.Builder.datePicker()
            .setTitleText(dayHighlight)
            .setSelection(viewModel.selectedTimeMillis())
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        pickerDialog.addOnPositiveButtonClickListener { selection ->
            viewModel.run {
                // Only year, month and day are copied into the existing Calendar, so the chosen
                // time of day is kept. The Calendar is mutated in place and reposted to notify
                // observers. If date has no value, null is posted.
                val date = this.date.value
                // MaterialDatePicker reports the chosen day as UTC midnight in milliseconds, so it
                // is read in a UTC Calendar. Read in local time at UTC-5, that midnight would fall
                // at 19:00 on the previous day and shift the stored date by one.
                val selectedDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selection }
                date?.set(Calendar.YEAR, selectedDay.get(Calendar.YEAR))
                date?.set(Calendar.MONTH, selectedDay.get(Calendar.MONTH))
                date?.set(Calendar.DAY_OF_MONTH, selectedDay.get(Calendar.DAY_OF_MONTH))
                this.date.postValue(date)
                hasChanges = true
            }
        }

        pickerDialog.show(childFragmentManager, "DatePicker")
        picker = pickerDialog
    }

    private fun showTimePicker() {
        picker?.dismiss()
        // The picker starts at the stored hour and minute, or 00:00 when no date is held. Its
        // title is the decorated date text.
        val builder: MaterialTimePicker.Builder = MaterialTimePicker.Builder()
            .setTheme(R.style.TimePickerTheme)
            .setTimeFormat(getTimeFormat())
            .setHour(viewModel.date.value?.get(Calendar.HOUR_OF_DAY) ?: 0)
            .setMinute(viewModel.date.value?.get(Calendar.MINUTE) ?: 0)
            .setTitleText(decorateDateText(viewModel.dateText.value ?: ""))

        val dialog: MaterialTimePicker = builder.build()
        dialog.addOnPositiveButtonClickListener {
            (picker as? MaterialTimePicker)?.let { timePicker ->
                viewModel.run {
                    val hour = timePicker.hour
                    val minute = timePicker.minute
                    val date = this.date.value
                    // Only hour and minute change, so the chosen day is kept. The same Calendar is
                    // reposted to notify observers.
                    date?.set(Calendar.HOUR_OF_DAY, hour)
                    date?.set(Calendar.MINUTE, minute)
                    this.date.postValue(date)
                    hasChanges = true
                }
            }
        }
        dialog.show(childFragmentManager, "TimePicker")
        picker = dialog
    }

    private fun showDurationPicker() {
        picker?.dismiss()

        val dateText = decorateDateText(viewModel.dateText.value ?: "")
        val sTime = viewModel.timeText.value.toString()
        val duration = viewModel.duration.value ?: 0

        // The chosen duration does not come back here: it returns through onDialogPositiveButton,
        // matched by the "dialog_duration" tag and read from KEY_DURATION. A missing duration
        // defaults to 0.
        val dialog = NumberPickerDialog(dateMapper).apply {
            arguments = Bundle().apply {
                putString("dialog_tag", "dialog_duration")
                putString("ARG_TITLE", dateText)
                putString("ARG_TIME", sTime)
                putInt("ARG_DEFAULT_VALUE", duration)
            }
        }

        showDialog(dialog, this)
        picker = dialog
    }
    /**
     * Today and tomorrow are decided from the view model's selected time, not from the text
     * argument, which is returned unchanged only for other days.
     */
    private fun decorateDateText(text: String) = when {
        viewModel.selectedTimeMillis().isToday() -> getString(R.string.today_date_picker)
        viewModel.selectedTimeMillis().isTomorrow() -> getString(R.string.tomorrow_date_picker)
        else -> text
    }

    private fun Long.isToday() = android.text.format.DateUtils.isToday(this)

    /**
     * Subtracts one day and asks whether the result is today. For example, tomorrow at 10:00 minus
     * 24 hours gives today at 10:00, so the check returns true.
     */
    private fun Long.isTomorrow() =
        android.text.format.DateUtils.isToday(this - TimeUnit.DAYS.toMillis(1))

    private fun handleInputState(
        isError: Boolean,
        layout: TextInputLayout,
        text: TextInputEditText,
        @StringRes errorString: Int
    ) {
        // In the error state, the saved original background is restored and tinted fuchsia_300
        // with SRC_ATOP. In the valid state, the background is null, so the tint line has nothing
        // to apply to. With no context attached, nothing changes.
        val backgroundRes = if (isError) originalInputBackground else null
        val backgroundTint =
            if (isError) R.color.fuchsia_300 else android.R.color.transparent

        context?.let {
            text.background = backgroundRes
            text.background?.colorFilter =
                PorterDuffColorFilter(
                    it.getColor(backgroundTint),
                    PorterDuff.Mode.SRC_ATOP
                )

            layout.isErrorEnabled = isError
            layout.error = if(isError) getString(errorString) else null
        }
    }
    /**
     * A message without an id is shown with an empty id, which matches no branch in the dialog
     * callbacks.
     */
    private fun showDiscardAlert(message: AlertMessage) {
        context?.let {
            val dialog = AlertDialogFragment.newInstance(
                it,
                message.id ?: "",
                message.message,
                acceptButton = message.acceptButton,
                cancelButton = message.cancelButton,
                style = message.style
            )
            showDialog(dialog, this)
        }
    }

    override fun onDialogPositiveButton(id: String, data: Bundle) {
        super.onDialogPositiveButton(id, data)

        when (id) {
            "dialog_duration" -> {
                // Bundle.getInt returns 0 when KEY_DURATION is absent, so a missing result posts a
                // zero duration and still marks the form changed.
                viewModel.duration.postValue(data.getInt("KEY_DURATION"))
                viewModel.hasChanges = true
            }
        }
    }

    override fun onDialogNegativeButton(id: String, data: Bundle) {
        super.onDialogNegativeButton(id, data)

        when (id) {
            "dialog_discard_schedule" -> {
                // Only the discard confirmation is handled here. Its negative button, labelled
                // delete, posts dismissEvent for the view model's observers.
                viewModel.dismissEvent.postEvent(true)
            }
        }
    }

}
