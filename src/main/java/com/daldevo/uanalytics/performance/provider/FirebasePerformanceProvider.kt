/*
 * Binds AnalyticsProvider to FirebasePerformance as its type argument and adds no members.
 */
package com.daldevo.uanalytics.performance.provider

import com.google.firebase.perf.FirebasePerformance
import com.daldevo.uanalytics.base.AnalyticsProvider

class FirebasePerformanceProvider : AnalyticsProvider<FirebasePerformance>
