package net.evvotec.anymeeting.janus.data.model.settings
