/*
 * Stand-in for Cloud Storage for Firebase's Kotlin extensions (not served by any registry).
 * Kotlin, because an extension property can only be declared in Kotlin.
 */
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

/** The storage of the default FirebaseApp. */
val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
