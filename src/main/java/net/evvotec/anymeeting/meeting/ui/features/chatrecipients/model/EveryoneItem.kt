/*
 * Empty class with no fields, constructor arguments or methods.
 */
package net.evvotec.anymeeting.meeting.ui.features.chatrecipients.model

class EveryoneItem
