/*
 * Combines the Logger methods and setLogger into one interface.
 */
package com.daldevo.usip.sdk.utils.log

interface SipLogger : Logger, ExternalLogger
