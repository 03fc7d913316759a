/*
 * Interface module declaring no bindings, so including it contributes nothing.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
interface AgreementModule
