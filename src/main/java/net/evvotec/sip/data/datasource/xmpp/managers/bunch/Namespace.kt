package net.evvotec.sip.data.datasource.xmpp.managers.bunch
