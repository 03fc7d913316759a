package com.daldevo.usip.sdk.domain.audio
