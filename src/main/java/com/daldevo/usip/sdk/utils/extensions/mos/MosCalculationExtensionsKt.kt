package com.daldevo.usip.sdk.utils.extensions.mos
