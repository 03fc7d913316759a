/*
 * Dagger module carrying a caller-supplied OkHttpClient.Builder, exposed as a plain Java field.
 */
package net.evvotec.calendar.di.api

import dagger.Module

import okhttp3.OkHttpClient

@Module
class HttpClientModule(@JvmField val okHttpBuilder: OkHttpClient.Builder)
