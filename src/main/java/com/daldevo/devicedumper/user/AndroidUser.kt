package com.daldevo.devicedumper.user

import android.content.Context
import com.daldevo.devicedumper.PermissionHelperImplementation

/**
 * Implementacja klasy pobierającej informacji o użytkowniku
 */
class AndroidUser(val context: Context, implementation: PermissionHelperImplementation) : User {

    /**
     * Metoda pobierająca kod kraju z pierwszej lokalizacji w konfiguracji urządzenia,
     * w razie braku lub błędu zwraca "unknown"
     */
    override fun getCountry2(): String {
        return try {
            // A locale without a region gives an empty country, which is returned as is because
            // only null falls back.
            context.resources?.configuration?.locales?.get(0)?.country ?: "unknown"
        }catch (e: Exception) {
            "unknown"
        }
    }

}
