/*
 * Groups the seven data sources that DeviceDumper reads: hardware, software, app, user,
 * connection, phone and battery. AndroidDevice supplies an Android version of each.
 */
package com.daldevo.devicedumper.device

import com.daldevo.devicedumper.app.App
import com.daldevo.devicedumper.battery.Battery
import com.daldevo.devicedumper.connection.Connection
import com.daldevo.devicedumper.harware.Hardware
import com.daldevo.devicedumper.phone.Phone
import com.daldevo.devicedumper.software.Software
import com.daldevo.devicedumper.user.User

interface Device {
     val hardware: Hardware

     val software: Software

     val app: App

     val user: User

     val connection: Connection

     val phone: Phone

     val battery: Battery
}
