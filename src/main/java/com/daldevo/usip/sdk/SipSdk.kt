/*
 * Joins the configuration and action contracts into one interface, so a single implementation
 * serves both.
 */
package com.daldevo.usip.sdk

interface SipSdk : SipSdkConfigurations, SipSdkActions
