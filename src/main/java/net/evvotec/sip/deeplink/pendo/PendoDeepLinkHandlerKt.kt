package net.evvotec.sip.deeplink.pendo
