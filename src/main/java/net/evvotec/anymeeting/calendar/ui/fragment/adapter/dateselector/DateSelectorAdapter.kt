/*
 * Feeds a RecyclerView of date-picker pages, where each row is either a six-week month grid (MONTH
 * mode) or a single week (any other mode, WEEK by default). buildItems turns the mode into the
 * items list through DateSelectorItemsCreator, covering 48 months from 24 months before the
 * current one. The constructor builds it once, and assigning dateSelectorMode rebuilds it through
 * DateSelectorModeObservable. Every view holder is the same grid of 6 rows by 7 day cells from
 * onCreateViewHolder, and onBindViewHolder hides unused rows and styles each cell from its owner,
 * currentDate and selectedDate. A click passes the bound DateSelectorDay to onDayClickListener.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.Date

import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.ListItemDateSelectorDayBinding
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDayOwner.NEXT_MONTH
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDayOwner.THIS_MONTH
import net.evvotec.anymeeting.extensions.android.getDimenPixelSize
import net.evvotec.anymeeting.extensions.data.clearTimeFields
import net.evvotec.anymeeting.extensions.data.createStartOfDayCalendar

class DateSelectorAdapter(
    mode: DateSelectorMode?,
    date: Date?,
    private val onDayClickListener: (DateSelectorDay) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Scratch calendar shared by the selectedDate setter and findPositionOfDate, both of which
     * overwrite its time before reading it; currentDate reads it before init changes it.
     */
    private val calendar = createStartOfDayCalendar()

    /*** Mode  */

    private val dateSelectorModeObservable = DateSelectorModeObservable(
        mode ?: DateSelectorMode.WEEK,
        this
    )
    /**
     * Assigning this runs DateSelectorModeObservable.afterChange, which rebuilds items and
     * notifies only when the mode differs; the first value is the constructor mode, or WEEK when
     * that is null.
     */
    var dateSelectorMode: DateSelectorMode by dateSelectorModeObservable

    /*** Dates  */

    var selectedDate = Date(0)
        set(value) {

            // Drops the time of day through the shared calendar, because the day dates are
            // compared by exact milliseconds with Date equality.
            calendar.time = value
            calendar.clearTimeFields()

            // Skips the full rebind when the same day is set again, for example a later time on
            // the already selected day.
            if (field != calendar.time) {

                // Stores the normalized Date from the calendar rather than value, so the field
                // always holds the cleared time.
                field = calendar.time

                notifyDataSetChanged()
            }
        }

    /**
     * Initialized before the init block runs, so it takes the scratch calendar's initial time and
     * not the selected date; moving it below init would change that. onBindViewHolder gives the
     * cell with this date the now drawable.
     */
    var currentDate: Date = calendar.time

    /*** Items  */

    var items = emptyList<DateSelectorItem>()

    init {
        // Goes through the setter, so the given date, or the present moment when it is null, is
        // normalized; the setter's notify fires while items is still empty.
        selectedDate = date ?: Date()

        // buildItems only fills items, so the notify has to follow it.
        buildItems(dateSelectorMode)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        return items.size
    }

    /**
     * Replaces items for the given mode without notifying; the init block and
     * DateSelectorModeObservable call notifyDataSetChanged after it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun buildItems(mode: DateSelectorMode) {

        val _items: MutableList<DateSelectorItem>

        if (mode == DateSelectorMode.MONTH) {

            _items = mutableListOf()

            val months = createStartOfDayCalendar()
            val alignWeeks = true
            val fillNextMonth = true

            // Local working calendar that shadows the currentDate property; createWeeks moves it
            // through each month and resets it to the 1st on every call.
            val currentDate = createStartOfDayCalendar()

            // (-48) / 2 = -24, so the items run from 24 months before to 23 months after the start
            // month.
            months.add(Calendar.MONTH, -CALENDAR_ITEMS_COUNT / 2)

            repeat(CALENDAR_ITEMS_COUNT) {

                val weeks = DateSelectorItemsCreator.createWeeks(
                    CalendarYearMonth.fromCalendar(months),
                    alignWeeks,
                    fillNextMonth,
                    currentDate
                )

                // Each month becomes one item holding its padded six-row grid.
                _items += DateSelectorItem(weeks)

                months.add(Calendar.MONTH, 1)
            }

        } else {

            // Week mode lays all 48 months end to end as one run of days, then cuts that run into
            // 7-day items.
            val days = mutableListOf<DateSelectorDay>()

            val weeks = createStartOfDayCalendar()
            val todayCalendar = createStartOfDayCalendar()
            val fillNextMonth = false

            // todayCalendar starts 24 months back and advances one month per pass; now stays fixed
            // at that first month.
            todayCalendar.add(Calendar.MONTH, -CALENDAR_ITEMS_COUNT / 2)

            val now = CalendarYearMonth.fromCalendar(todayCalendar)

            repeat(CALENDAR_ITEMS_COUNT) {

                // Only the first month is aligned, so the run opens with PREVIOUS_MONTH days back
                // to the first weekday. Later months follow without gaps, and with fillNextMonth
                // false no trailing days are put between them; flatten discards the rows that
                // createWeeks makes.
                val _week = DateSelectorItemsCreator.createWeeks(
                    CalendarYearMonth.fromCalendar(todayCalendar),
                    CalendarYearMonth.fromCalendar(todayCalendar) == now,
                    fillNextMonth,
                    weeks
                )

                val week = _week

                days += week.flatten()
                todayCalendar.add(Calendar.MONTH, 1)
            }

            // The run starts on a first weekday and has no gaps, so every chunk of 7 is one
            // calendar week; only the last chunk can be short.
            val _weeks = days.chunked(DAYS_IN_WEEK)

            val __weeks = _weeks.toMutableList()

            // Pad an incomplete last week with days of the next month
            if (__weeks.last().size < DAYS_IN_WEEK) {

                val oldPrependedWeek = __weeks.last()
                val lastPrependedDay = oldPrependedWeek.last()

                val newPrependedWeek = mutableListOf<DateSelectorDay>()

                // Continues from the day after the run's last day; for example, in a Sunday-first
                // locale a final week ending on Wednesday gets Thursday to Saturday as NEXT_MONTH
                // days.
                weeks.time = lastPrependedDay.date
                weeks.add(Calendar.DAY_OF_MONTH, 1)

                repeat(DAYS_IN_WEEK - oldPrependedWeek.size) {

                    val time = weeks.time
                    val day = weeks[Calendar.DAY_OF_MONTH]
                    val week = weeks[Calendar.WEEK_OF_MONTH]

                    newPrependedWeek += DateSelectorDay(time, day, week, NEXT_MONTH)

                    weeks.add(Calendar.DAY_OF_MONTH, 1)
                }

                // List plus List builds a new 7-day list that replaces the short one.
                __weeks[__weeks.lastIndex] = oldPrependedWeek + newPrependedWeek
            }

            _items = mutableListOf()

            for (__week in __weeks) {

                // Each week is wrapped alone, so in this mode weeks has one entry and
                // onBindViewHolder hides the other five rows.
                val week = listOf(__week)

                _items += DateSelectorItem(week)
            }
        }

        items = _items
    }

    /**
     * Returns the index of the item showing date, or -1 from indexOfFirst when no item shows it.
     */
    fun findPositionOfDate(date: Date): Int {

        calendar.time = date
        calendar.clearTimeFields()

        // The probe uses owner THIS_MONTH, because data class equality compares date, day,
        // weekOfMonth and owner.
        val day = DateSelectorDay(
            calendar.time,
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.WEEK_OF_MONTH],
            THIS_MONTH
        )

        if (dateSelectorMode != DateSelectorMode.MONTH) {

            // Only a THIS_MONTH day with the same normalized date matches; a date present only as
            // a leading PREVIOUS_MONTH day or as NEXT_MONTH padding gives -1.
            return items.indexOfFirst { item ->

                item.weeks.any { week -> week.any { it == day } }
            }
        }

        // Month mode compares year and month only; toYearMonth moves the shared calendar.
        val month = day.toYearMonth(calendar)

        return items.indexOfFirst {

            // An item's first day is either the 1st itself (THIS_MONTH) or a leading
            // PREVIOUS_MONTH day that toYearMonth shifts one month forward, for example February
            // 26 to March, so this yields the month that the item shows.
            it.weeks.first().first().toYearMonth(calendar) == month
        }
    }

    /**
     * Day cells are recycled, so each styled branch sets both the text color and the background,
     * clearing the background when no drawable applies.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is DateSelectorItemViewHolder) {

            val item = items[position]
            val selectedDate = selectedDate
            val now = currentDate

            holder.item = item

            // Rows beyond item.weeks get an empty week and are set to GONE, for example rows 1 to
            // 5 in week mode.
            for (i in holder.weekHolders.indices) {

                val week = holder.item.weeks
                    .getOrNull(i)
                    .orEmpty()

                val weekHolder = holder.weekHolders[i]
                val weekLayout = weekHolder.container

                val visibility = if (week.isEmpty()) {

                    View.GONE

                } else {

                    View.VISIBLE
                }

                weekLayout.visibility = visibility

                for (j in weekHolder.dayViews.indices) {

                    val day = week.getOrNull(j)
                    val dayHolder = weekHolder.dayViews[j]

                    // Stored on the holder so that the click listener below reports whichever day
                    // is bound at click time.
                    dayHolder.day = day

                    val dayView = dayHolder.binding

                    dayView.root.let {

                        it.text = day?.day.toString()

                        // Reads dayHolder.day when clicked instead of capturing day, and does
                        // nothing when it is null.
                        it.setOnClickListener { dayHolder.day?.let(dayHolder.onDayClickListener) }
                    }

                    if (day != null) {

                        dayView.run {

                            val dayLabel = dateLabel

                            if (day.owner == THIS_MONTH) {

                                // Today takes priority over the selection, so a selected current
                                // day still shows now_day_selector; 0 means no drawable.
                                val daySelector = when {

                                    now == day.date -> {

                                        R.drawable.now_day_selector
                                    }

                                    selectedDate == day.date -> {

                                        R.drawable.selector_day_selected
                                    }

                                    else -> {

                                        0
                                    }
                                }

                                dayLabel.run {

                                    setTextColor(context.getColor(R.color.day_selector_day))

                                    if (daySelector != 0) {

                                        setBackgroundResource(daySelector)

                                    } else {

                                        background = null
                                    }
                                }

                            } else {

                                // Days from neighboring months use the disabled color and never
                                // show the selection; only today keeps its drawable.
                                val disabled = day.date == now

                                val daySelector = when {

                                    disabled -> {

                                        R.drawable.now_day_selector
                                    }

                                    else -> {

                                        0
                                    }
                                }

                                dayLabel.run {

                                    setTextColor(context.getColor(R.color.day_selector_disabled_day))

                                    if (daySelector != 0) {

                                        setBackgroundResource(daySelector)

                                    } else {

                                        background = null
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the single layout used for every position and mode: a vertical list of WEEK_COUNT
     * rows of 7 day cells, so any item of up to six weeks fits without creating views at bind
     * time.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val weekHolders = ArrayList<DateSelectorWeekHolder>()

        LinearLayout(parent.context)
            .apply list@{
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                orientation = LinearLayout.VERTICAL

                (1..WEEK_COUNT).mapTo(weekHolders) {

                    // Each row holder receives the adapter's onDayClickListener, and its day
                    // holders share it.
                    DateSelectorWeekHolder(onDayClickListener)
                }

                weekHolders.forEach { weekHolder ->

                    val weekLayout = LinearLayout(context)
                        .apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                context.getDimenPixelSize(R.dimen.date_selector_item_height)
                            )

                            orientation = LinearLayout.HORIZONTAL

                            val inflater = LayoutInflater.from(context)

                            for (i in 1..DAYS_IN_WEEK) {

                                // Inflated against the outer list to get layout params but not
                                // attached there; addView places the cell in this row.
                                inflater
                                    .inflate(R.layout.list_item_date_selector_day, this@list, false)
                                    .let(ListItemDateSelectorDayBinding::bind)
                                    .let {

                                        DateSelectorDayHolder(
                                            it,
                                            weekHolder.onDayClickListener
                                        )
                                    }
                                    .let {

                                        weekHolder.dayViews += it

                                        addView(it.binding.root)

                                        // Spacers go only between cells, six per row, each with
                                        // weight 1 and zero height, so spare width is split evenly
                                        // across the gaps between the 7 cells.
                                        if (i < DAYS_IN_WEEK) {

                                            val space = View(context).apply {

                                                layoutParams = LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    0,
                                                    1f
                                                )
                                            }

                                            addView(space)
                                        }
                                    }
                            }
                        }

                    // onBindViewHolder toggles this layout's visibility for empty weeks.
                    weekHolder.container = weekLayout

                    addView(weekLayout)
                }
            }
            .let {

                DateSelectorItemViewHolder(it, weekHolders)
            }
            .let { return it }
    }

    companion object {

        /**
         * createWeeks pads every MONTH grid to six rows, which is as many rows as a month with
         * leading days can span.
         */
        private const val WEEK_COUNT = 6

        private const val DAYS_IN_WEEK = 7

        /**
         * Number of months covered in either mode.
         */
        private const val CALENDAR_ITEMS_COUNT = 48
    }
}
