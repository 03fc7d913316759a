/*
 * The MIME patterns ChatEditText declares for keyboard content.
 */
@file:JvmName("ChatEditTextKt")

package net.evvotec.sip.ui.widgets

val imageMimeTypes = arrayOf("image/*")
