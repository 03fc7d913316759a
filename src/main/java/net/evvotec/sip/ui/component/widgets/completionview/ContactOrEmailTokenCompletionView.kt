/*
 * Token field whose tokens are ContactOrEmailTokenSuggestion objects built with the typed text as
 * both arguments, accepting only text shaped like an email address.
 */
package net.evvotec.sip.ui.component.widgets.completionview

import android.content.Context
import android.util.AttributeSet
import java.util.regex.Pattern
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactOrEmailTokenSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion

class ContactOrEmailTokenCompletionView : BaseTokenCompletionView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun createSuggestion(text: String?): ContactTokenSuggestion {
        // The subject is that same class, so the first branch is always taken.
        return when (ContactOrEmailTokenSuggestion::class) {
            ContactOrEmailTokenSuggestion::class -> ContactOrEmailTokenSuggestion(text, text)
            else -> throw IllegalArgumentException()
        }
    }

    override fun isValidToken(text: String?): Boolean {
        return when (ContactOrEmailTokenSuggestion::class) {
            ContactOrEmailTokenSuggestion::class -> !(text.isNullOrEmpty() || text.contains(" ") || text.contains(
                "#"
            )) && Pattern.compile(".+@.+\\.[A-Za-z]+").matcher(text).matches()
            else -> throw IllegalArgumentException()
        }
    }
}
