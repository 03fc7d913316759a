package net.evvotec.anymeeting.extensions.ui.resources

/**
 * Literal empty text: resolve() gives "".
 */
class EmptyStringWrapper : StringObjectWrapper("")
