/*
 * Contract for the local Bluetooth name, which DeviceDumper reads as a String.
 */
package com.daldevo.devicedumper.connection

interface Bluetooth {
     val bluetoothName: String

}
