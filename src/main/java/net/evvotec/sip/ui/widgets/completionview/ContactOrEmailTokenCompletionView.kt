/*
 * Builds tokens as ContactOrEmailTokenSuggestion values. Whether typed text is accepted depends on
 * ContactOrEmailTokenHelper. Accepted text becomes a suggestion whose two constructor arguments
 * are both the raw typed string.
 */
package net.evvotec.sip.ui.widgets.completionview

import android.content.Context
import android.util.AttributeSet
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactOrEmailTokenHelper
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactOrEmailTokenSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion

class ContactOrEmailTokenCompletionView : BaseTokenCompletionView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun createSuggestion(value: String): ContactTokenSuggestion {
        if (ContactOrEmailTokenSuggestion::class != ContactOrEmailTokenSuggestion::class) {
            throw IllegalArgumentException()
        }
        // The same string fills both constructor parameters, so a typed entry has no separate
        // display value.
        return ContactOrEmailTokenSuggestion(value, value)
    }

    override fun isValidText(text: String): Boolean {
        if (ContactOrEmailTokenSuggestion::class != ContactOrEmailTokenSuggestion::class) {
            throw IllegalArgumentException()
        }
        // A new helper is created on every validation call; no helper state carries over between
        // calls.
        return ContactOrEmailTokenHelper().isValid(text)
    }
}
