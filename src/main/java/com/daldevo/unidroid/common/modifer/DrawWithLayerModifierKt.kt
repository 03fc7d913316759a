package com.daldevo.unidroid.common.modifer
