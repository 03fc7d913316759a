/*
 * Stand-in for Firebase Remote Config's Kotlin extensions (not served by any registry). Kotlin,
 * because an extension property can only be declared in Kotlin.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The instance of the default FirebaseApp. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
