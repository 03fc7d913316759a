/*
 * Labels call feedback as legit or spam; the string given to each constant is not kept as a
 * property.
 */
package net.evvotec.sip.data.model.calls

internal enum class FeedbackCategory(value: String) {
    LEGIT("legit"),
    SPAM("spam")
}
