/*
 * Contract for the battery level, exposed as a String.
 */
package com.daldevo.devicedumper.battery

interface Battery {

    val level: String
}
