/*
 * Declares an empty Glide library module, found through Glide's annotation processing.
 */
package net.evvotec.sip.ui.component.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule

@GlideModule
class UiGlideModule : LibraryGlideModule()
