/*
 * Maps one Function2 object onto six behaviours picked by kind. Kinds 0 and 1 draw composables,
 * kinds 2 to 4 bind a phone item in one of three fragments, and any other value reports a trace
 * through a performance analytics delegate. The constructor stores target and argument once. Each
 * invoke then casts them, with its own two arguments, to the types the chosen branch expects. If
 * the stored values do not match kind, a cast throws when invoke runs, not when the object is
 * built.
 */
package com.daldevo.unidroid.common.component.button

import android.content.Context
import android.view.View

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.performance.DelegatePerformanceAnalytics
import com.daldevo.uanalytics.performance.Trace
import com.daldevo.unidroid.common.component.notification.SnackbarAction
import com.daldevo.unidroid.common.component.notification.SnackbarActionButton

import net.evvotec.sip.ui.fragments.NewSmsChannelParticipantsFragment
import net.evvotec.sip.ui.fragments.SearchCompanySmsContactsFragment
import net.evvotec.sip.ui.fragments.SearchSmsContactsFragment
import net.evvotec.sip.ui.mvp.model.contact.UiPhone

/**
 * Shared implementation of several two-argument callbacks; [kind] selects which one runs.
 */
class DispatchingLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Function2<Any?, Any?, Any?> {

    // The changed flags passed here are not kept.
    constructor(modifier: Modifier, argument: Any?, changed: Int, kind: Int) : this(kind, modifier, argument)

    /**
     * For kinds 0 and 1, p0 is the Composer and p1 is ignored. For kinds 2 to 4, p0 is the item
     * View and p1 the UiPhone. For the fallback, p0 is a Long and p1 a Params.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                IconBox(
                    modifier = target as Modifier,
                    content = argument as Function2<Composer, Int, Unit>,
                    composer = p0 as Composer?,
                    changed = updateChangedFlags(7)
                )
            }
            // Unlike the other branches, this one casts argument to a nullable type, so a null
            // SnackbarAction passes the cast.
            1 -> {
                SnackbarActionButton(
                    modifier = target as Modifier,
                    actionClick = argument as SnackbarAction?,
                    composer = p0 as Composer?,
                    i = updateChangedFlags(439)
                )
            }
            // Kinds 2 to 4 return the binding call's result directly rather than Unit.
            2 -> {
                return NewSmsChannelParticipantsFragment.bindNumberItem(
                    target as NewSmsChannelParticipantsFragment,
                    argument as Context,
                    p0 as View,
                    p1 as UiPhone
                )
            }
            3 -> {
                return SearchCompanySmsContactsFragment.bindPhoneItemView(
                    target as SearchCompanySmsContactsFragment,
                    argument as Context,
                    p0 as View,
                    p1 as UiPhone
                )
            }
            4 -> {
                return SearchSmsContactsFragment.bindPhoneLabel(
                    target as SearchSmsContactsFragment,
                    argument as Context,
                    p0 as View,
                    p1 as UiPhone
                )
            }
            else -> {
                // Every kind outside 0 to 4, negative ones included, lands here. The delegate's
                // reporter gets the trace, the Long and the Params, and its result is discarded.
                with(target as DelegatePerformanceAnalytics) {
                    reporter.invoke(
                        argument as Trace,
                        p0 as Long,
                        p1 as Params
                    )
                }
            }
        }
        // Only kinds 0, 1 and the fallback reach this line, so they always yield Unit.
        return Unit
    }
}
