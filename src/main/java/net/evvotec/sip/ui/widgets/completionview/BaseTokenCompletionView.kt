/*
 * Provides a base text field that turns typed text into contact tokens. Typed text reaches
 * defaultObject, which checks a local token limit first and then the subclass's isValidText. Any
 * refusal is reported to an optional IErrorListener. Subclasses supply validation and suggestion
 * creation. Each token is drawn as an inflated TextView with a trailing delete icon.
 */
package net.evvotec.sip.ui.widgets.completionview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tokenautocomplete.TokenCompleteTextView
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion

abstract class BaseTokenCompletionView : TokenCompleteTextView<ContactTokenSuggestion> {

    private var errorListener: IErrorListener? = null

    /**
     * Any value of zero or below turns the local checks off, because the range 1..objects.size
     * never contains it.
     */
    private var tokenLimit = -1

    constructor(context: Context) : super(context) {
        importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    override fun c(suggestion: ContactTokenSuggestion) {
        // Blocks only when tokenLimit is between 1 and the current count: with limit 2, two tokens
        // block and one does not.
        if (tokenLimit in 1..objects.size) {
            errorListener?.onLimitReached()
        } else {
            super.c(suggestion)
        }
    }

    override fun defaultObject(text: String): ContactTokenSuggestion? {
        return when {
            // The limit is checked before validation, so a full field reports onLimitReached even
            // for invalid text.
            tokenLimit in 1..objects.size -> {
                errorListener?.onLimitReached()
                return null
            }

            isValidText(text) -> createSuggestion(text)

            else -> {
                errorListener?.onInvalidText()
                null
            }
        }
    }

    fun setErrorListener(listener: IErrorListener) {
        errorListener = listener
    }

    override fun setTokenLimit(limit: Int) {
        this.tokenLimit = limit
        // Positive limits reach the parent one higher (5 becomes 6), while this class's own checks
        // still block at 5; non-positive values pass unchanged.
        super.setTokenLimit(if (limit > 0) limit + 1 else limit)
    }

    override fun getViewForObject(suggestion: ContactTokenSuggestion): TextView {
        val inflater = LayoutInflater.from(context)
        // The parent must be a ViewGroup or the cast throws; attachToRoot is false, so the caller
        // adds the view.
        val view = inflater.inflate(R.layout.contact_token, parent as ViewGroup, false) as TextView
        view.text = suggestion.getDisplayText()
        view.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.ic_delete_token),
            null
        )
        view.setBackgroundResource(R.drawable.token_bg)
        return view
    }

    abstract fun createSuggestion(value: String): ContactTokenSuggestion
    abstract fun isValidText(text: String): Boolean

    interface IErrorListener {
        fun onLimitReached()
        fun onInvalidText()
    }
}
