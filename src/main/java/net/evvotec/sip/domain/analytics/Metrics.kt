/*
 * Declares an enum type implementing Metric that has no constants.
 */
package net.evvotec.sip.domain.analytics

import net.evvotec.sip.analytics.performance.Metric

enum class Metrics : Metric
