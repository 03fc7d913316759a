/*
 * Builds the Android implementation of each Device section once, at construction, from one Context
 * and one permission helper. The same helper instance goes to the user, connection and phone
 * parts, so their permission checks all run against that helper's Context. Hardware and software
 * take no arguments, while app and battery get the Context alone.
 */
package com.daldevo.devicedumper.device

import android.content.Context
import com.daldevo.devicedumper.PermissionHelperImplementation
import com.daldevo.devicedumper.app.AndroidApp
import com.daldevo.devicedumper.app.App
import com.daldevo.devicedumper.battery.AndroidBattery
import com.daldevo.devicedumper.battery.Battery
import com.daldevo.devicedumper.connection.AndroidConnection
import com.daldevo.devicedumper.connection.Connection
import com.daldevo.devicedumper.harware.AndroidHardware
import com.daldevo.devicedumper.harware.Hardware
import com.daldevo.devicedumper.phone.AndroidPhone
import com.daldevo.devicedumper.phone.Phone
import com.daldevo.devicedumper.software.AndroidSoftware
import com.daldevo.devicedumper.software.Software
import com.daldevo.devicedumper.user.AndroidUser
import com.daldevo.devicedumper.user.User

class AndroidDevice(context: Context, implementation: PermissionHelperImplementation) : Device
{
    override val hardware: Hardware = AndroidHardware()

    override val software: Software = AndroidSoftware()

    override val app: App = AndroidApp(context)

    override val user: User = AndroidUser(context, implementation)


    override val connection: Connection = AndroidConnection(context, implementation)

    override val phone: Phone = AndroidPhone(context, implementation)


    // AndroidBattery keeps the Context and recomputes the level each time it is read.
    override val battery: Battery = AndroidBattery(context)


}
