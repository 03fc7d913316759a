package net.evvotec.anymeeting.janus.data.model.janus.message.media
