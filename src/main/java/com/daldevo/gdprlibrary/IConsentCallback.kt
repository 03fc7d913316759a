/*
 * Callbacks through which the consent fragments report to their hosting activity.
 */
package com.daldevo.gdprlibrary

interface IConsentCallback {
    fun onConsentAccepted()
    fun error(msg: String)
    fun openUrl(url : String)
}
