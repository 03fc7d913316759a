package net.evvotec.sip.utils.glide
