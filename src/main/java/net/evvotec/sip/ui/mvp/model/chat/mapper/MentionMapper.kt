/*
 * Declares MentionMapper, a class with no members or behavior.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

class MentionMapper
