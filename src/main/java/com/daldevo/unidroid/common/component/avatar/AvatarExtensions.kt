package com.daldevo.unidroid.common.component.avatar
