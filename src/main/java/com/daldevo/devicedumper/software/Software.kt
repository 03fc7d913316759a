package com.daldevo.devicedumper.software

/**
 * Interfejs klasy pozwalającej na uzyskanie informacji na temat oprogramowania urządzenia na którym działa aplikacja
 */
interface Software {
    /**
     * Implementations return the operating system version as plain text.
     */
    fun getOsVersion(): String
}
