/*
 * Reads the device codename and a display name from Build constants.
 */
package com.daldevo.devicedumper.harware

import android.os.Build

class AndroidHardware() : Hardware {

    override val device: String
    get() {return Build.DEVICE}

    override val name :String
        get() {
            return try {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // Contains is case-sensitive. MODEL "X1" with MANUFACTURER "Maker" gives "Maker
                // X1", while MODEL "Maker X1" is returned unchanged.
                if (model.contains(manufacturer)) return model else manufacturer + " " + model
            } catch (error: Exception) {
                "unknown"
            }
        }

}
