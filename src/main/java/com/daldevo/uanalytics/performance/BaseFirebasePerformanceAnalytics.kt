/*
 * Abstract performance backend base that only holds the supplied Logger.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.utils.log.Logger

abstract class BaseFirebasePerformanceAnalytics(val logger: Logger) : IPerformanceAnalytics
