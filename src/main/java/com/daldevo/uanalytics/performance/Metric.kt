/*
 * Metric marker interface; it declares no members.
 */
package com.daldevo.uanalytics.performance

interface Metric
