/*
 * The two states a conference can be in.
 */
package com.daldevo.usip.sdk.data.datasource.storage

internal enum class ConferenceState {

    IDLE,
    ACTIVE

}
