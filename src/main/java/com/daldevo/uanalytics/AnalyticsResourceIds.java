/*
 * Empty holder class for this package's resource ids; it declares no members.
 */
package com.daldevo.uanalytics;

public final class AnalyticsResourceIds {
}
