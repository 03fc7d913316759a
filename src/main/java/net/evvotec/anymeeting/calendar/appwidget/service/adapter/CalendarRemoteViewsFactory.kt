package net.evvotec.anymeeting.calendar.appwidget.service.adapter

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.appwidget.model.DateSeparator
import net.evvotec.anymeeting.calendar.appwidget.model.MeetingItem
import net.evvotec.anymeeting.calendar.domain.interactors.ICalendarWidgetInteractor

class CalendarRemoteViewsFactory(
    private val context: Context,
    private val interactor: ICalendarWidgetInteractor
) : RemoteViewsService.RemoteViewsFactory {

    private var items = emptyList<Any>()
    private var scope: CoroutineScope? = null

    // Calls once when the factory is created
    override fun onCreate() {
        // Created here and cleared in onDestroy. A refresh requested after destroy finds null and
        // launches nothing.
        scope = CoroutineScope(Dispatchers.Default)
    }

    // Loads the items synchronously, then refreshes the data in the background
    override fun onDataSetChanged() {
        // Blocks so items are replaced before the host next calls getCount and getViewAt.
        // updateData is not awaited, so its result is not part of this load.
        runBlocking {
            items = interactor.getMeetingsData() as List<Any>
        }
        scope?.launch {
            interactor.updateData()
        }
    }

    // Calls just before the factory is destroyed
    override fun onDestroy() {
        // The field is cleared before cancelling, so any later onDataSetChanged sees null instead
        // of a cancelled scope.
        scope?.run {
            scope = null
            cancel()
        }
    }

    override fun getCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        // Ids come from hash codes, so two meetings whose URLs hash alike share an id. A position
        // out of range gets 0.
        return when (val item = items.getOrNull(position)) {
            is MeetingItem -> item.meetingUrl.hashCode()
            is DateSeparator -> item.date.hashCode()
            else -> 0
        }.toLong()
    }

    // Returning a null here means loading view isn't used and default is displayed
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    // position - indicates position in the list that is requested by system
    override fun getViewAt(position: Int): RemoteViews? {
        // A position past the end of items gives null rather than throwing.
        return when (val item = items.getOrNull(position)) {
            is MeetingItem -> {
                return RemoteViews(context.packageName, R.layout.item_meeting).apply {
                    setTextViewText(R.id.tvTitle, item.title?.resolve(context))
                    setTextViewText(R.id.tvDate, item.time.resolve(context))
                    setTextViewText(R.id.btnJoin, item.buttonName.resolve(context))
                    // RemoteViews calls setEnabled on the button by its method name.
                    setBoolean(R.id.btnJoin, "setEnabled", item.canJoin)
                    // The fill-in intents only carry data. They are merged into the click template
                    // set on the widget's list.
                    setOnClickFillInIntent(R.id.btnJoin, Intent().apply {
                        data = item.meetingUrl
                    })
                    setOnClickFillInIntent(R.id.llInfo, Intent().apply {
                        data = item.detailsUrl
                    })
                }
            }

            is DateSeparator -> {
                return RemoteViews(context.packageName, R.layout.item_date_separator).apply {
                    setTextViewText(R.id.tvSeparatorDate, item.date.resolve(context))
                }
            }

            else -> null
        }
    }

    // Meeting items and date separators
    override fun getViewTypeCount(): Int = 2

    // All of the objects here have a uniq identifier
    override fun hasStableIds(): Boolean = true
}
