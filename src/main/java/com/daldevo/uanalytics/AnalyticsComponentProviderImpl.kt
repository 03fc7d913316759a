package com.daldevo.uanalytics

/**
 * Default implementation of [AnalyticsComponentProvider]
 */
public class AnalyticsComponentProviderImpl : AnalyticsComponentProvider
