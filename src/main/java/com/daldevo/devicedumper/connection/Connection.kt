/*
 * Groups the network type string with a Bluetooth source for DeviceDumper.
 */
package com.daldevo.devicedumper.connection

interface Connection {

    val networkType: String

    val bluetooth: Bluetooth

}
