/*
 * MIME filter offered to keyboards, where the wildcard accepts every image subtype.
 */
package net.evvotec.sip.ui.component.widgets

val imageMimeTypes: Array<String> = arrayOf("image/*")
