/*
 * Receives color choices and close requests from AnnotationLayout.
 */
package net.evvotec.anymeeting.meeting.ui.features.annotationtool.view

interface AnnotationListener {

    fun onColorSelected(color: Int)

    fun onClosePallet()
}
