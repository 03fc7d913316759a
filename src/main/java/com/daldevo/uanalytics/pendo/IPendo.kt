/*
 * Marker interface for Pendo access; it declares no members.
 */
package com.daldevo.uanalytics.pendo

interface IPendo
