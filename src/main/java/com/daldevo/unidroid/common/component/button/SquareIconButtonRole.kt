package com.daldevo.unidroid.common.component.button

// Relationship to semantics/position in UI - driven by the "role" property, internal only
enum class SquareIconButtonRole { Default, Destructive }
