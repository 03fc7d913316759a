/*
 * Registers this library module with Glide's annotation processing and adds no configuration of
 * its own.
 */
package net.evvotec.sip.ui.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule

@GlideModule
class UiGlideModule : LibraryGlideModule()
