package com.daldevo.usip.sdk.di

import javax.inject.Qualifier

/**
 * Qualifier for the transaction over the calls storage based on the parent's inactive calls.
 */
@Qualifier
internal annotation class BasedOnParentInactiveCallsStorageTransaction

/**
 * Qualifier for the transaction over the active calls storage.
 */
@Qualifier
internal annotation class ActiveCallsStorageTransaction

/**
 * Qualifier for the transaction over the audio conference storage.
 */
@Qualifier
internal annotation class AudioConferenceStorageTransaction
