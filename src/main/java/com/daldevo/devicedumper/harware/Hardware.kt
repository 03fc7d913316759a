/*
 * Contract for a device codename and a readable device name.
 */
package com.daldevo.devicedumper.harware

interface Hardware {

    val device: String

    val name :String

}
