/*
 * Single-method interface, usable as a lambda, that tests a suggestion against an optional
 * matcher.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

fun interface ISuggestionMatchChecker {

    fun matches(matcher: SuggestionMatcher?): Boolean
}
