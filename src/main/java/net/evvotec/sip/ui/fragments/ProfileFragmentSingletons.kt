/*
 * Holds composable lambdas as top-level values for reuse: a centred logo for a lazy list item, a
 * themed icon and an empty slot.
 */
package net.evvotec.sip.ui.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.daldevo.unidroid.core.theme.UnidroidTheme
import net.evvotec.sip.R

/**
 * LazyItemScope receiver means this fits only lazy item content; the box adds 12dp above and 24dp
 * below the centred image.
 */
internal val companyLogoLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
        Modifier
            .fillMaxSize()
            .padding(top = 12.dp, bottom = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.company_logo_placeholder),
            contentDescription = "companyLogo"
        )
    }
}

/**
 * Tint is read from the current theme at composition.
 */
internal val moodIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_mood),
        contentDescription = "mood",
        tint = UnidroidTheme.colors.icon().default,
    )
}

/**
 * Draws nothing, for slots that must be filled but stay empty.
 */
internal val placeholderLambda: @Composable () -> Unit = {}
