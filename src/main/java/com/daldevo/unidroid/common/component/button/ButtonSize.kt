package com.daldevo.unidroid.common.component.button

/**
 * Sizes should be used according to the number of visible buttons and the width available for the button.
 * */
enum class ButtonSize { Large, Default, Narrow }
