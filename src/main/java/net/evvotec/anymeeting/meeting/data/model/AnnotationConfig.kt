/*
 * Gson model for the annotationConfig JSON that RemoteConfig parses into annotation colors.
 */
package net.evvotec.anymeeting.meeting.data.model

import com.google.gson.annotations.SerializedName

internal class AnnotationConfig(@SerializedName("colors") val colors: Array<String>)
