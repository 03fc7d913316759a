package com.daldevo.devicedumper.user

/**
 * Interfejs pozwalający na uzyskanie informacji o używkowniku
 */
interface User {
    /**
     * Returns a country code for the user, never null.
     */
    fun getCountry2(): String
}
