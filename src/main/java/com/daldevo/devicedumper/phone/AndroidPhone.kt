package com.daldevo.devicedumper.phone

import android.content.Context
import android.telephony.TelephonyManager
import com.daldevo.devicedumper.PermissionHelperImplementation

class AndroidPhone(private val context : Context, implementation: PermissionHelperImplementation) : Phone
{
    override val networkOperator: String
        get() {
            // Stays "unknown" when both the network and SIM operator are empty, or when the lookup
            // throws.
            var MCCMNC = "unknown"
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                //check first for network otherwise use sim card id
                var networkOperator = tm.networkOperator
                // An empty network operator, e.g. when no network is registered, falls back to the
                // SIM's code.
                if (networkOperator.isNullOrEmpty()) {
                    networkOperator = tm.simOperator
                }
                if (!networkOperator.isNullOrEmpty()) {
                    MCCMNC = networkOperator
                }
            } catch (error: Exception) {
            }
            return MCCMNC
        }
    override val carrierName: String
        get() {
            var companyName: String

            try {
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                //Try to check network first if not found try sims card
                companyName = manager.networkOperatorName
                // A null or empty network name falls back to the SIM name.
                if (companyName.isNullOrEmpty()) companyName = manager.simOperatorName
            }  catch (Error: Exception) {
                // Any failure to reach the telephony service reports "unknown" instead of
                // throwing.
                companyName = "unknown"
            }
            return companyName
        }

}
