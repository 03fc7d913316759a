/*
 * Directions a request can take: none, back, forward, last page.
 */
package net.evvotec.sip.domain.model.messaging

enum class Direction {
    NONE,
    BACK,
    FORWARD,
    LAST_PAGE
}
