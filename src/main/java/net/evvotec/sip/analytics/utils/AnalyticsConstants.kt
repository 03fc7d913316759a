/*
 * Declares an empty class with no members, arguments or behaviour.
 */
package net.evvotec.sip.analytics.utils

class AnalyticsConstants
