/*
 * Binds the generic analytics provider contract to the FirebaseAnalytics type.
 */
package com.daldevo.uanalytics.firebase.provider

import com.google.firebase.analytics.FirebaseAnalytics
import com.daldevo.uanalytics.base.AnalyticsProvider

class FirebaseAnalyticsProvider: AnalyticsProvider<FirebaseAnalytics>
