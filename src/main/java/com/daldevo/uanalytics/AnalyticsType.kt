package com.daldevo.uanalytics

/**
 * The concrete analytics clients: [AnalyticsStorage] keeps one client of each type.
 */
public enum class AnalyticsType {
    FIREBASE,
    PENDO,
    LOG
}
