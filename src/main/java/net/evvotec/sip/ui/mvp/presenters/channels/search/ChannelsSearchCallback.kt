/*
 * Routes one untyped callback to several unrelated owners: the integer fixed at construction picks
 * a branch, and that branch casts both the stored target and the argument to its own types. The
 * branches update channel search paging, log an error, push reaction authors, hunt group status or
 * release notes to a view, turn a day number into its short name, or draw content through an
 * isolated canvas layer. Only the day-name branch returns a value; every other branch returns
 * Unit.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import java.util.Calendar
import net.evvotec.sip.domain.model.contact.AdvancedGroupStatus
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes
import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter
import net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter

/**
 * Callback shared by several owners; [caseIndex] selects which owner [target] is
 * and what is done with the value passed to [invoke].
 */
public class ChannelsSearchCallback public constructor(public val target: Any?, public val caseIndex: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val loaded = p1 as Boolean
            val presenter = target as FoundChannelsPresenter
            presenter.isLoaded = loaded
            // A false flag is only recorded; the footer, items and view are refreshed once loading
            // reports true.
            if (loaded) {
                // With no found channels the footer is removed, so no show-more row appears under
                // an empty result; otherwise the presenter's show-more item becomes the footer.
                presenter.footerItem = if (loaded && presenter.foundChannels.isEmpty()) null else presenter.showMoreItem
                presenter.updateItems()
                presenter.updateView()
            }
            Unit
        }
        1 -> {
            val throwable = p1 as Throwable
            (target as SearchOverChannelsPresenter).logger.logThrowable(throwable, null)
            Unit
        }
        2 -> {
            val authors = p1 as List<UiMessageReaction>
            (target as ReactionsAuthorsPresenter).viewState.showAuthors(authors)
            Unit
        }
        3 -> {
            val status = p1 as AdvancedGroupStatus
            val presenter = target as ContactCardFragmentPresenter
            // The loading indicator is turned off before the status is shown, so the two are never
            // visible together.
            presenter.viewState.showHuntGroupStatusLoading(false)
            presenter.viewState.showHuntGroupStatus(status)
            Unit
        }
        4 -> {
            val notes = p1 as ReleaseNotes
            // The EMPTY marker means there is nothing to show, so the view is left untouched.
            if (notes != ReleaseNotes.EMPTY) {
                (target as ReleaseNotesPresenter).viewState.showReleaseNotes(notes)
            }
            Unit
        }
        5 -> {
            val dayOfWeek = p1 as Int
            val mapper = target as SettingsDataMapper
            // The mapper's shared calendar is mutated here, so its day-of-week stays at the last
            // value set.
            val calendar = mapper.calendar
            calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)
            // For example Calendar.MONDAY gives the short localized name, such as "Mon" for an
            // English locale, and that string is the branch's result.
            val displayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, mapper.locale)
            displayName
        }
        else -> {
            val scope = p1 as ContentDrawScope
            val canvas = scope.drawContext.canvas.nativeCanvas
            // Draw the content inside its own layer
            val saveLayer = canvas.saveLayer(null, null)
            (target as Function1<ContentDrawScope, Any?>).invoke(scope)
            // Restoring to the saved count pops the layer and any saves left by the drawn content,
            // then composites the layer back onto the canvas.
            canvas.restoreToCount(saveLayer)
            Unit
        }
    }
}
