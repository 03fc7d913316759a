/*
 * Base for token text fields whose tokens are ContactTokenSuggestion objects; subclasses decide
 * how text becomes a suggestion and whether it is valid. When the base view asks for an object for
 * typed text, defaultObject may split it on the split chars, then applies the token limit and the
 * format check and reports failures to the error listener. addObjectSync applies the same limit to
 * tokens added directly.
 */
package net.evvotec.sip.ui.component.widgets.completionview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tokenautocomplete.CharacterTokenizer
import com.tokenautocomplete.TokenCompleteTextView
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion

abstract class BaseTokenCompletionView : TokenCompleteTextView<ContactTokenSuggestion> {

    private var errorListener: IErrorListener? = null
    /**
     * Zero or below means no limit; tokenLimit in 1..objects.size is true once the count reaches
     * it, e.g. limit 3 with 3 tokens rejects, with 2 accepts.
     */
    private var tokenLimit = -1
    private var deletionStyle = TokenDeleteStyle.Clear
    /**
     * While empty, splitting in defaultObject yields at most one entry, so no text is split.
     */
    private var splitChars = charArrayOf()

    /**
     * When set, text holding several entries split by the split chars becomes one token per entry.
     */
    var shouldDetectSeparators = true

    /**
     * When cleared, any completed text becomes a token without the isValidToken check.
     */
    var shouldCheckTokenFormat = true

    /**
     * When set, typing neither filters suggestions nor completes the text into a token.
     */
    var shouldIgnoreTextChanges = false

    interface IErrorListener {
        fun onTokenLimitReached()
        fun onInvalidToken()
    }

    /**
     * Clear removes a token whole on backspace, as the base view does.
     */
    enum class TokenDeleteStyle {
        Clear
    }

    constructor(context: Context) : super(context) {
        // Keeps autofill off this field and its children; each constructor repeats it, since none
        // delegates to another.
        @Suppress("DEPRECATION")
        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        @Suppress("DEPRECATION")
        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        @Suppress("DEPRECATION")
        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    fun setErrorListener(errorListener: IErrorListener) {
        this.errorListener = errorListener
    }

    fun setDeletionStyle(deletionStyle: TokenDeleteStyle) {
        this.deletionStyle = deletionStyle
    }

    /**
     * Each of splitChar ends the current token when typed.
     */
    fun setSplitChar(splitChar: CharArray) {
        splitChars = splitChar
        // The same chars drive both the tokenizer and the split in defaultObject, so setting them
        // here keeps the two in step.
        setTokenizer(CharacterTokenizer(splitChar.toList(), ","))
    }

    override fun enoughToFilter(): Boolean {
        return !shouldIgnoreTextChanges && super.enoughToFilter()
    }

    override fun addObjectSync(token: ContactTokenSuggestion) {
        // Checked here as well, since tokens added straight through this method skip
        // defaultObject.
        if (tokenLimit in 1..objects.size) {
            errorListener?.onTokenLimitReached()
        } else {
            super.addObjectSync(token)
        }
    }

    override fun defaultObject(text: String?): ContactTokenSuggestion? {
        if (shouldDetectSeparators) {
            // Blank entries are dropped, so blank text gives none and falls through to the checks
            // below.
            val entries = text.orEmpty().split(*splitChars).filter { it.isNotBlank() }
            if (entries.size > 1) {
                // With split char ';', text "a;b;c" returns a now and posts b and c, which run
                // later in that order through defaultObject (one entry each, so no further split)
                // and addObjectSync, so each meets the limit and format checks.
                entries.drop(1).forEach { entry -> post { defaultObject(entry)?.let(::addObjectSync) } }
                return defaultObject(entries.first())
            }
        }
        return if (tokenLimit in 1..objects.size) {
            errorListener?.onTokenLimitReached()
            null
        } else {
            // With the format check off, any text, null included, reaches createSuggestion.
            if (!shouldCheckTokenFormat || isValidToken(text)) {
                createSuggestion(text)
            } else {
                errorListener?.onInvalidToken()
                null
            }
        }
    }

    abstract fun createSuggestion(text: String?): ContactTokenSuggestion

    abstract fun isValidToken(text: String?): Boolean

    /**
     * The field must sit in a ViewGroup parent, as the cast needs one; false keeps the inflated
     * view detached.
     */
    override fun getViewForObject(token: ContactTokenSuggestion): TextView {
        val l = LayoutInflater.from(context)
        val view: TextView =
            l.inflate(2131558452, parent as ViewGroup, false) as TextView
        view.text = token.getTitle()
        view.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, 2131231587),
            null
        )
        view.setBackgroundResource(2131232460)
        return view
    }

    /**
     * The base view gets one more than the limit, so the check here rejects at the real limit and
     * tells the listener first; e.g. limit 3 hands 4 to the base, while zero or negative passes
     * unchanged.
     */
    override fun setTokenLimit(tokenLimit: Int) {
        this.tokenLimit = tokenLimit
        super.setTokenLimit(if (tokenLimit > 0) tokenLimit + 1 else tokenLimit)
    }
}
