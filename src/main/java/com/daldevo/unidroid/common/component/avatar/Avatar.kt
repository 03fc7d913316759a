/*
 * Draws a contact avatar inside a square box whose side comes from AvatarSize. The content is
 * drawn in its own offscreen layer, where AvatarBorderDrawer runs with the metadata built from the
 * side, and is clipped to the chosen shape. The status dot is then laid over the bottom-end corner
 * outside that layer. URL content goes through Glide into Compose state, and ResourceAvatar stands
 * in while nothing is loaded. The private extension functions at the end turn the size, shape,
 * icon, background and indicator enums into dp values, shapes, drawable ids and theme colors.
 */
package com.daldevo.unidroid.common.component.avatar

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.daldevo.unidroid.R
import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * The Glide manager URL avatars load through; null means the one of the current context.
 */
val LocalGlideRequestManager = staticCompositionLocalOf<RequestManager?> { null }

/**
 * Contact avatar: initials, a resource icon on a background, or an image loaded from a URL (its
 * fallback icon shows until the image arrives or when it fails). A status indicator other than
 * None is drawn at the bottom-end corner, cut out of the avatar.
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    content: AvatarContent,
    size: AvatarSize = AvatarSize.M,
    shape: AvatarShape = AvatarShape.Circle,
    indicator: AvatarIndicator = AvatarIndicator.None,
) {
    // For AvatarSize.M the side is 32.dp, so indicatorSpaceSize is 8.dp and cutRadius is 32/8 + 2
    // = 6.dp.
    val side = size.side()
    // Only whether indicatorRes is set is read: AvatarBorderDrawer cuts the corner when it is.
    val metadata = AvatarMetadata(
        indicatorRes = if (indicator == AvatarIndicator.None) null else indicator.ordinal,
        indicatorSpaceSize = side / 4,
        indicatorStrokeSize = 2.dp,
        cutRadius = side / 8 + 2.dp,
        shapeSize = side,
    )
    // The outer box fixes the size; the indicator below sits in it and is not part of the clipped
    // layer.
    Box(modifier = modifier.size(side)) {
        // Offscreen compositing gives the content its own layer, so that whatever
        // AvatarBorderDrawer draws is composited with the avatar alone. drawWithContent comes
        // before clip in the chain, so the drawer's own drawing is not clipped to the shape; only
        // the content inside is.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent { AvatarBorderDrawer(metadata).invoke(this) }
                .clip(shape.toShape(side))
        ) {
            // The Initials case fills the shape with the default avatar background.
            when (content) {
                is AvatarContent.Initials -> Box(
                    Modifier
                        .fillMaxSize()
                        .background(UnidroidTheme.colors.uiAvatarBg.main1)
                )
                is AvatarContent.Resource -> ResourceAvatar(content.icon, content.background)
                is AvatarContent.Url -> UrlAvatar(content)
            }
        }
        // For M the dot box is 6.dp × 2 = 12.dp. The 2.dp stroke padding leaves an 8.dp dot, which
        // matches indicatorSpaceSize.
        if (indicator != AvatarIndicator.None) {
            ColorIndicator(
                color = indicator.color(),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(metadata.cutRadius * 2)
                    .padding(metadata.indicatorStrokeSize)
            )
        }
    }
}

/**
 * Draws a centred icon on a filled background. It is also the fallback for URL avatars.
 */
@Composable
private fun ResourceAvatar(icon: AvatarIcon, background: AvatarBackground) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background.color()),
        contentAlignment = Alignment.Center
    ) {
        // The icons may be any drawable type (painterResource takes only vectors and bitmaps), so
        // they are drawn into a bitmap of the icon's intrinsic size, or 24 px when it has none.
        val context = LocalContext.current
        // Keyed on the icon only, so the bitmap is rebuilt when the icon changes and reused on
        // every other recomposition.
        val bitmap = remember(icon) {
            // The !! makes a drawable id that can't be resolved throw instead of drawing nothing.
            val drawable = ContextCompat.getDrawable(context, icon.drawable())!!
            drawable.toBitmap(
                drawable.intrinsicWidth.takeIf { it > 0 } ?: 24,
                drawable.intrinsicHeight.takeIf { it > 0 } ?: 24
            ).asImageBitmap()
        }
        // The icon takes 60% of the avatar's width and height.
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(0.6f)
        )
    }
}

/**
 * Loads the URL through [LocalGlideRequestManager]; the fallback icon shows while loading and
 * after a failure.
 */
@Composable
private fun UrlAvatar(content: AvatarContent.Url) {
    // With no manager provided through LocalGlideRequestManager, loads are tied to the current
    // context through Glide.with.
    val manager = LocalGlideRequestManager.current ?: Glide.with(LocalContext.current)
    // Keyed on the URL, so a new URL starts again from null and shows the fallback until its image
    // arrives.
    var drawable by remember(content.url) { mutableStateOf<Drawable?>(null) }
    // The effect restarts when the URL or the manager changes. onDispose clears the old target,
    // which stops its load and releases its drawable before a new load begins.
    DisposableEffect(content.url, manager) {
        // CustomTarget's no-argument constructor asks Glide for the image at its original size.
        val target = manager.load(content.url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                drawable = resource
            }

            // Glide calls this when it clears the target, so a released drawable is never drawn
            // again and the fallback returns.
            override fun onLoadCleared(placeholder: Drawable?) {
                drawable = null
            }
        })
        onDispose { manager.clear(target) }
    }
    val loaded = drawable
    if (loaded == null) {
        ResourceAvatar(content.fallbackIcon, content.fallbackBackground)
    } else {
        // Crop fills the whole box, cutting off whatever overflows the shorter side.
        Image(
            bitmap = loaded.toBitmap().asImageBitmap(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun ColorIndicator(color: Color, modifier: Modifier) {
    // A filled circle in the indicator's color.
    Box(modifier = modifier.background(color, CircleShape))
}

/**
 * Side lengths run from 24.dp (S) to 80.dp (XXL).
 */
private fun AvatarSize.side(): Dp = when (this) {
    AvatarSize.S -> 24.dp
    AvatarSize.M -> 32.dp
    AvatarSize.L -> 40.dp
    AvatarSize.XL -> 56.dp
    AvatarSize.XXL -> 80.dp
}

/**
 * The square shape's corner radius is a quarter of the side, for example 8.dp at 32.dp.
 */
private fun AvatarShape.toShape(side: Dp): Shape = when (this) {
    AvatarShape.Circle -> CircleShape
    AvatarShape.Square -> RoundedCornerShape(side / 4)
}

/**
 * VideoConference and Conference share one drawable.
 */
private fun AvatarIcon.drawable(): Int = when (this) {
    AvatarIcon.External -> R.drawable.ic_avatar_placeholder
    AvatarIcon.Group -> R.drawable.ic_group_avatar
    AvatarIcon.VideoConference, AvatarIcon.Conference -> R.drawable.ic_conference_bridge_avatar
}

/**
 * Composable because it reads UnidroidTheme.colors.
 */
@Composable
private fun AvatarBackground.color(): Color = when (this) {
    AvatarBackground.Default -> UnidroidTheme.colors.uiAvatarBg.main1
    AvatarBackground.Alternate -> UnidroidTheme.colors.uiAvatarBg.alternate1
    AvatarBackground.Fraud -> UnidroidTheme.colors.uiAvatarBg.red1
    AvatarBackground.Spam -> UnidroidTheme.colors.uiAvatarBg.orange1
    AvatarBackground.Suspicious -> UnidroidTheme.colors.uiAvatarBg.yellow1
}

/**
 * Avatar only calls this when the indicator is not None; Offline, and None if it ever got here,
 * share the neutral color.
 */
@Composable
private fun AvatarIndicator.color(): Color = when (this) {
    AvatarIndicator.Online -> UnidroidTheme.colors.uiStatus.success
    AvatarIndicator.Away, AvatarIndicator.OnBreak -> UnidroidTheme.colors.uiStatus.away
    AvatarIndicator.Busy, AvatarIndicator.OnCall, AvatarIndicator.DnD -> UnidroidTheme.colors.uiStatus.error
    AvatarIndicator.ScreenShare, AvatarIndicator.Host -> UnidroidTheme.colors.uiPrimary.main
    AvatarIndicator.None, AvatarIndicator.Offline -> UnidroidTheme.colors.uiStatus.neutral
}
