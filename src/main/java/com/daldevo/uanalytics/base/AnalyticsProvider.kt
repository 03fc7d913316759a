package com.daldevo.uanalytics.base

/**
 * Kind of provider that provides a [T] type instance
 */
public interface AnalyticsProvider<T>
