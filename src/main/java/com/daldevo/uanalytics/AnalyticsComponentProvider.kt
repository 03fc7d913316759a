package com.daldevo.uanalytics

/**
 * An Analytics component provider.
 */
public interface AnalyticsComponentProvider
