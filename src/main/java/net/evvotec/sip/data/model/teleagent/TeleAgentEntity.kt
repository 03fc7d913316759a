package net.evvotec.sip.data.model.teleagent
