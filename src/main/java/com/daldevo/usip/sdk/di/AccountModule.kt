/*
 * Empty Dagger module; it contributes no bindings to any component.
 */
package com.daldevo.usip.sdk.di

import dagger.Module

@Module
internal interface AccountModule
