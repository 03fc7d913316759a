package net.evvotec.calendar.data.model.auth
