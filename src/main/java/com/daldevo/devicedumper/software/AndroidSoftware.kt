package com.daldevo.devicedumper.software

import android.os.Build

/**
 * Implementacja Softwware dla zestawu Android
 */
class AndroidSoftware : Software {
    /**
     * Returns the user-visible release string, not the numeric API level.
     */
    override fun getOsVersion(): String = Build.VERSION.RELEASE
}
