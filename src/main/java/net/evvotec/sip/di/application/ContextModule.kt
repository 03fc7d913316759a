/*
 * Module holding the application instance, exposed as a public Java field through JvmField.
 */
package net.evvotec.sip.di.application

import dagger.Module
import net.evvotec.sip.CallScapeApp

@Module
class ContextModule(@JvmField val app: CallScapeApp)
