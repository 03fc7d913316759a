/*
 * Contract for one app-level value, standbyBucket, which DeviceDumper reads as a String.
 */
package com.daldevo.devicedumper.app

interface App {

    val standbyBucket: String

}
