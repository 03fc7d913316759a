package net.evvotec.sip.data.model.notifications.manager
