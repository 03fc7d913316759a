/*
 * Dagger module holding the ITokenProvider passed to its constructor, exposed as a plain Java
 * field.
 */
package net.evvotec.calendar.di.api

import dagger.Module

import net.evvotec.calendar.data.repository.auth.interceptors.ITokenProvider

@Module
class RestApiModule(@JvmField val iTokenProvider: ITokenProvider)
