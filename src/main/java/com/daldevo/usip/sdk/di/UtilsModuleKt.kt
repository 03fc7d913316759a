package com.daldevo.usip.sdk.di

import javax.inject.Qualifier

/**
 * Annotation for specifying code run in pjsip thread.
 */
@Qualifier
internal annotation class LibThread

/**
 * Annotation for specifying code run in client's thread.
 */
@Qualifier
internal annotation class ClientThread
