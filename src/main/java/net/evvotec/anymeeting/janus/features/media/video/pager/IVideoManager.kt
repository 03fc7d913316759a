/*
 * Empty interface implemented by GridVideoManager and ScreenShareVideoManager, which gives them a
 * common type.
 */
package net.evvotec.anymeeting.janus.features.media.video.pager

interface IVideoManager
