/*
 * Contract for the carrier name and the network operator code that DeviceDumper stores under the
 * MCCMNC key.
 */
package com.daldevo.devicedumper.phone

interface Phone {
    val carrierName: String

    val networkOperator: String

}
