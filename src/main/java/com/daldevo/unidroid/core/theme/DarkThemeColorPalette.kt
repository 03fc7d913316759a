package com.daldevo.unidroid.core.theme
