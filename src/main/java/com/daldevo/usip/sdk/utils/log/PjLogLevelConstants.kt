/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.daldevo.usip.sdk.utils.log

class PjLogLevelConstants
