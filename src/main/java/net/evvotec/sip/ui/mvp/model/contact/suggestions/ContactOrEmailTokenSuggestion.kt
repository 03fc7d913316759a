/*
 * Token suggestion whose title and details come from a wrapped TokenizedObject when one is given,
 * otherwise from the plain strings passed to the first constructor.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

class ContactOrEmailTokenSuggestion : ContactTokenSuggestion {

    private val title: String?
    private val details: String?


    constructor(title: String?, details: String?) {
        this.title = title
        this.details = details
    }

    /**
     * The title and details fields are set to null here, so both getters depend only on the
     * wrapped object.
     */
    constructor(tokenizedObject: TokenizedObject) : super(tokenizedObject) {
        this.title = null
        this.details = null
    }

    /**
     * If the wrapped object's details are null, this falls back to the field, which is null when
     * the wrapped-object constructor was used.
     */
    override fun getDetails(): String? {
        val details = tokenizedObject?.details
        return details ?: this.details
    }

    override fun getTitle(): String? {
        val title = tokenizedObject?.title
        return title ?: this.title
    }
}
