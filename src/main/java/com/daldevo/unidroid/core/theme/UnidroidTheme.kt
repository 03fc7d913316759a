/*
 * Builds the app's colour palette for light or dark mode from Android colour resources and exposes
 * it, with the typography, through composition locals. The UnidroidTheme composable picks one of
 * two Colors constructions by its darkTheme flag. It copies the result into a single remembered
 * Colors instance, wraps content in a MaterialTheme whose scheme is filled with one colour, and
 * then provides the app's own locals inside it. The UnidroidTheme object is the read side: its
 * getters return whatever those locals hold at the caller's position, so they are meaningful only
 * below a provider. LocalColors and LocalBackgroundColor have no default and throw when read
 * without one.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.daldevo.unidroid.R
import com.daldevo.unidroid.core.LocalTypography
import com.daldevo.unidroid.core.Typography
import com.daldevo.unidroid.core.material3Typography

object UnidroidTheme {
    /**
     * Returns the Colors provided by the nearest UnidroidTheme; outside one, LocalColors' factory
     * throws IllegalStateException. While that theme stays in the composition it provides one
     * remembered instance, so repeated reads return the same object even after a light/dark
     * switch.
     */
    val colors: Colors
        @Composable
        get() = LocalColors.current

    /**
     * Returns whatever LocalTypography holds here, which UnidroidTheme sets from its typography
     * argument; outside any theme it yields LocalTypography's own default.
     */
    val typography: Typography
        @Composable
        get() = LocalTypography.current
}

/**
 * There is no default: reading it where no UnidroidTheme or other provider sits above throws. A
 * staticCompositionLocal does not track reads. Providing a different object recomposes the whole
 * subtree below the provider, which is one reason UnidroidTheme keeps the same Colors instance.
 */
val LocalColors = staticCompositionLocalOf<Colors> { throw IllegalStateException("No LocalColors provided") }

/**
 * Outside UnidroidTheme this falls back to false (light). Inside it, it
 * equals the darkTheme argument, not any system setting.
 */
val LocalIsDarkTheme = staticCompositionLocalOf<Boolean> { false }

/**
 * Has no default, like LocalColors: reading it with no provider above throws
 * IllegalStateException. UnidroidTheme provides mobBg.primary from the freshly built Colors.
 * Because this is a static local, a changed value, such as the one after a light/dark switch,
 * recomposes everything under the provider rather than only the readers.
 */
val LocalBackgroundColor = staticCompositionLocalOf<Color> { throw IllegalStateException("No LocalAppColors provided") }

// Placeholder color used for every slot of the MaterialTheme color scheme.
private val fallbackColor = Color.Red

/**
 * Chooses the palette solely from darkTheme; nothing here reads the system setting. The typography
 * default is evaluated at the call site, before this function provides anything. A nested
 * UnidroidTheme therefore inherits the outer theme's typography unless one is passed. Content runs
 * inside both MaterialTheme and the app providers, so it can read UnidroidTheme.colors,
 * UnidroidTheme.typography, LocalBackgroundColor and LocalIsDarkTheme.
 */
@Composable
fun UnidroidTheme(
  darkTheme: Boolean,
  typography: Typography = UnidroidTheme.typography,
  content: @Composable () -> Unit
) {
  // colors is built anew each time this function recomposes, with one colorResource lookup per
  // field. Both branches pass the same sixteen groups to Colors. A group added to Colors must
  // appear in both branches and in the copy block below; otherwise the remembered instance never
  // receives it.
  val colors = if (darkTheme) {
    // Dark palette. Most ids end in _dark, but some carry no mode suffix and are the very ids used
    // in the light branch: the first eight mobBg entries (notificationPrimary1 through
    // notificationDangerous2), both uiSkeleton entries and all sixteen uiAvatarBg entries. Those
    // fields get the same value in both modes unless the resources themselves resolve differently.
    // For example, uiSkeleton.default reads ui_skeleton_bg here and in the light branch alike.
    Colors(
      mobBg = MobBgColors(
        notificationPrimary1 = colorResource(id = R.color.mob_bg_primary),
        notificationPrimary2 = colorResource(id = R.color.mob_bg_primary_accent),
        notificationSecondary1 = colorResource(id = R.color.mob_bg_secondary),
        notificationSecondary2 = colorResource(id = R.color.mob_bg_secondary_inverse),
        notificationWarning1 = colorResource(id = R.color.mob_bg_secondary_modal_bg),
        notificationWarning2 = colorResource(id = R.color.mob_bg_secondary_subdued),
        notificationDangerous1 = colorResource(id = R.color.mob_bg_system),
        notificationDangerous2 = colorResource(id = R.color.mob_bg_system_accent),
        notificationWarningCalm = colorResource(id = R.color.mob_bg_system_modal_bg_dark),
        overlay = colorResource(id = R.color.mob_bg_tertiary_dark),
        overlayError = colorResource(id = R.color.mob_bg_tertiary_accent_dark),
        overlayIntense = colorResource(id = R.color.mob_bg_tertiary_dark_dark),
        overlaySecondary = colorResource(id = R.color.mob_bg_tertiary_high_contrast_dark),
        overlaySuccess = colorResource(id = R.color.mob_bg_tertiary_light_dark),
        badgeMuted = colorResource(id = R.color.mob_bg_tertiary_subdued_dark),
        file = colorResource(id = R.color.mob_bg_action_nav_central_button_dark),
        fileUpload = colorResource(id = R.color.mob_bg_red_dark),
        bannerDangerous = colorResource(id = R.color.mob_bg_red_subdued_dark),
        labelBlue = colorResource(id = R.color.mob_bg_share_dark),
        labelRed = colorResource(id = R.color.mob_bg_backdrop_dark),
        labelOrange = colorResource(id = R.color.mob_bg_tooltip_dark),
        labelGreen = colorResource(id = R.color.mob_bg_components_primary_dark),
        msgError = colorResource(id = R.color.mob_bg_components_secondary_dark),
        msgReceived = colorResource(id = R.color.mob_bg_components_tertiary_dark),
        msgSent = colorResource(id = R.color.mob_bg_components_disabled_dark),
        primary = colorResource(id = R.color.mob_bg_background_dark),
        secondary = colorResource(id = R.color.mob_bg_background_accent_dark),
        selectedPrimary = colorResource(id = R.color.mob_bg_background_inverse_dark),
        selectedSecondary = colorResource(id = R.color.mob_bg_background_subdued_dark),
        tertiary = colorResource(id = R.color.mob_bg_overlay_dark),
        accented = colorResource(id = R.color.mob_bg_accent_dark),
        skeleton = colorResource(id = R.color.mob_bg_snackbar_dark),
        skeletonAnimation = colorResource(id = R.color.mob_bg_snackbar_accent_dark),
      ),
      mobBorder = MobBorderColors(
        borderIntense = colorResource(id = R.color.mob_border_primary_dark),
        btnDangerous = colorResource(id = R.color.mob_border_primary_inverse_dark),
        btnDefault = colorResource(id = R.color.mob_border_secondary_dark),
        inputDangerous = colorResource(id = R.color.mob_border_tertiary_dark),
        inputFocused = colorResource(id = R.color.mob_border_system_dark),
        intense = colorResource(id = R.color.mob_border_red_dark),
        intenseDisabled = colorResource(id = R.color.mob_border_share_dark),
      ),
      mobButton = MobButtonColors(
        bgDangerous = colorResource(id = R.color.mob_button_primary_bg_dark),
        bgDefault = colorResource(id = R.color.mob_button_primary_bg_disabled_dark),
        bgDisabled = colorResource(id = R.color.mob_button_primary_bg_pressed_dark),
        bgNeutralIntense = colorResource(id = R.color.mob_button_primary_border_pressed_dark),
        bgPressedDangerous = colorResource(id = R.color.mob_button_secondary_bg_dark),
        bgPressedDefault = colorResource(id = R.color.mob_button_secondary_bg_disabled_dark),
        bgPressedTransparent = colorResource(id = R.color.mob_button_secondary_bg_pressed_dark),
        iconNeutralIntense = colorResource(id = R.color.mob_button_secondary_border_pressed_dark),
        textDefault = colorResource(id = R.color.mob_button_red_bg_dark),
        textInverted = colorResource(id = R.color.mob_button_red_border_dark),
        textCalm = colorResource(id = R.color.mob_button_red_bg_pressed_dark),
      ),
      mobNotification = MobNotificationColors(
        bgDefault = colorResource(id = R.color.mob_notification_bg_dark),
      ),
      mobStatus = MobStatusColors(
        neutral = colorResource(id = R.color.mob_status_bg_dark),
      ),
      mobText = MobTextColors(
        errorAction = colorResource(id = R.color.mob_text_primary_dark),
        linkAction = colorResource(id = R.color.mob_text_primary_inverse_dark),
        invertedMuted = colorResource(id = R.color.mob_text_secondary_dark),
        invertedOverlay = colorResource(id = R.color.mob_text_secondary_inverse_dark),
        linkNarrow = colorResource(id = R.color.mob_text_red_dark),
      ),
      mobIcon = MobIconColors(
        invertedOverlay = colorResource(id = R.color.mob_icon_primary_dark),
        narrow = colorResource(id = R.color.mob_icon_primary_accent_dark),
      ),
      mobToggle = MobToggleColors(
        trackOff = colorResource(id = R.color.mob_toggle_active_bg_default_dark),
        handleOff = colorResource(id = R.color.mob_toggle_active_bg_disabled_dark),
        handleEnable = colorResource(id = R.color.mob_toggle_active_bg_pressed_dark),
        m3CheckedThumb = colorResource(id = R.color.mob_toggle_active_dot_default_dark),
        m3CheckedTrack = colorResource(id = R.color.mob_toggle_active_dot_disabled_dark),
        m3CheckedBorder = colorResource(id = R.color.mob_toggle_active_dot_pressed_dark),
        m3UncheckedThumb = colorResource(id = R.color.mob_toggle_checkbox_active_bg_default_dark),
        m3UncheckedTrack = colorResource(id = R.color.mob_toggle_checkbox_active_bg_disabled_dark),
        m3UncheckedBorder = colorResource(id = R.color.mob_toggle_checkbox_active_bg_pressed_dark),
        m3DisabledCheckedThumb = colorResource(id = R.color.mob_toggle_checkbox_inactive_bg_default_dark),
        m3DisabledCheckedTrack = colorResource(id = R.color.mob_toggle_checkbox_inactive_bg_disabled_dark),
        m3DisabledCheckedBorder = colorResource(id = R.color.mob_toggle_checkbox_inactive_bg_pressed_dark),
        m3DisabledUncheckedThumb = colorResource(id = R.color.mob_toggle_bg_default_dark),
        m3DisabledUncheckedTrack = colorResource(id = R.color.mob_toggle_bg_disabled_dark),
        m3DisabledUncheckedBorder = colorResource(id = R.color.mob_toggle_bg_pressed_dark),
      ),
      uiBg = UiBgColors(
        accented = colorResource(id = R.color.ui_bg_dark_accent_dark),
        default = colorResource(id = R.color.ui_bg_light_dark),
        defaultComponent = colorResource(id = R.color.ui_bg_light_accent_dark),
        defaultPage = colorResource(id = R.color.ui_bg_modal_dark),
        disabled = colorResource(id = R.color.ui_bg_primary_dark),
        hovered = colorResource(id = R.color.ui_bg_primary_accent_dark),
        intense = colorResource(id = R.color.ui_bg_skeleton_dark),
        inverted = colorResource(id = R.color.ui_bg_overlay_dark),
        selected = colorResource(id = R.color.ui_bg_secondary_dark),
      ),
      uiBorder = UiBorderColors(
        error = colorResource(id = R.color.ui_border_dark_accent_dark),
        intense = colorResource(id = R.color.ui_border_primary_dark),
        intenseDisabled = colorResource(id = R.color.ui_border_primary_accent_dark),
        inverted = colorResource(id = R.color.ui_border_primary_high_contrast_dark),
        invertedDisabled = colorResource(id = R.color.ui_border_secondary_dark),
        invertedMuted = colorResource(id = R.color.ui_border_secondary_accent_dark),
        invertedSelected = colorResource(id = R.color.ui_border_tertiary_dark),
        main = colorResource(id = R.color.ui_border_tertiary_bright_dark),
        neutral = colorResource(id = R.color.ui_border_tertiary_dark_dark),
        selected = colorResource(id = R.color.ui_border_modal_primary_dark),
        success = colorResource(id = R.color.ui_border_modal_primary_accent_dark),
        warning = colorResource(id = R.color.ui_border_modal_primary_high_contrast_dark),
      ),
      uiIcon = UiIconColors(
        default = colorResource(id = R.color.ui_icon_light_info_dark),
        disabled = colorResource(id = R.color.ui_icon_light_disabled_dark),
        error = colorResource(id = R.color.ui_icon_light_primary_dark),
        errorCalm = colorResource(id = R.color.ui_icon_primary_dark),
        hovered = colorResource(id = R.color.ui_icon_primary_accent_dark),
        intense = colorResource(id = R.color.ui_icon_primary_inverse_dark),
        interactive = colorResource(id = R.color.ui_icon_primary_inverse_accent_dark),
        inverted = colorResource(id = R.color.ui_icon_primary_high_contrast_dark),
        invertedDisabled = colorResource(id = R.color.ui_icon_secondary_dark),
        invertedMuted = colorResource(id = R.color.ui_icon_tertiary_dark),
        main = colorResource(id = R.color.ui_icon_warning_dark),
        mainCalm = colorResource(id = R.color.ui_icon_negative_dark),
        mainMuted = colorResource(id = R.color.ui_icon_positive_dark),
        pressed = colorResource(id = R.color.ui_icon_pending_dark),
        warning = colorResource(id = R.color.ui_icon_info_dark),
      ),
      uiPrimary = UiPrimaryColors(
        alternate = colorResource(id = R.color.ui_primary_primery_50_dark),
        bg = colorResource(id = R.color.ui_primary_primery_100_dark),
        error = colorResource(id = R.color.ui_primary_primery_200_dark),
        main = colorResource(id = R.color.ui_primary_primery_300_dark),
        neutral = colorResource(id = R.color.ui_primary_primery_400_dark),
        success = colorResource(id = R.color.ui_primary_primery_500_dark),
        warning = colorResource(id = R.color.ui_primary_primery_600_dark),
      ),
      uiSkeleton = UiSkeletonColors(
        default = colorResource(id = R.color.ui_skeleton_bg),
        inverted = colorResource(id = R.color.ui_skeleton_highlight),
      ),
      uiText = UiTextColors(
        default = colorResource(id = R.color.ui_text_main_dark),
        disabled = colorResource(id = R.color.ui_text_disabled_on_light_dark),
        error = colorResource(id = R.color.ui_text_disabled_on_dark_dark),
        inverted = colorResource(id = R.color.ui_text_info_dark),
        invertedDisabled = colorResource(id = R.color.ui_text_primary_inverse_dark),
        invertedMuted = colorResource(id = R.color.ui_text_primary_dark),
        link = colorResource(id = R.color.ui_text_primary_accent_dark),
        linkNeutral = colorResource(id = R.color.ui_text_primary_high_contrast_dark),
        muted = colorResource(id = R.color.ui_text_secondary_accent_dark),
        mutedIntense = colorResource(id = R.color.ui_text_secondary_dark),
        warning = colorResource(id = R.color.ui_text_tertiary_dark),
      ),
      uiAvatarBg = UiAvatarBgColors(
        main1 = colorResource(id = R.color.ui_avatar_bg_classic_black_primary),
        main2 = colorResource(id = R.color.ui_avatar_bg_classic_black_primary_inverse),
        alternate1 = colorResource(id = R.color.ui_avatar_bg_classic_white_primary),
        alternate2 = colorResource(id = R.color.ui_avatar_bg_classic_white_primary_inverse),
        red1 = colorResource(id = R.color.ui_avatar_bg_dark_blue_primary),
        red2 = colorResource(id = R.color.ui_avatar_bg_dark_blue_primary_inverse),
        yellow1 = colorResource(id = R.color.ui_avatar_bg_pale_blue_primary),
        yellow2 = colorResource(id = R.color.ui_avatar_bg_pale_blue_primary_inverse),
        neutral1 = colorResource(id = R.color.ui_avatar_bg_pastel_blue_primary),
        neutral2 = colorResource(id = R.color.ui_avatar_bg_pastel_blue_primary_inverse),
        orange1 = colorResource(id = R.color.ui_avatar_bg_pastel_gold_primary),
        orange2 = colorResource(id = R.color.ui_avatar_bg_pastel_gold_primary_inverse),
        green1 = colorResource(id = R.color.ui_avatar_bg_pastel_green_primary),
        green2 = colorResource(id = R.color.ui_avatar_bg_pastel_green_primary_inverse),
        teal1 = colorResource(id = R.color.ui_avatar_bg_pale_red_primary),
        teal2 = colorResource(id = R.color.ui_avatar_bg_pale_red_primary_inverse),
      ),
      uiStatus = UiStatusColors(
        success = colorResource(id = R.color.ui_status_error_dark),
        away = colorResource(id = R.color.ui_status_negative_dark),
        warning = colorResource(id = R.color.ui_status_positive_dark),
        error = colorResource(id = R.color.ui_status_read_accent_dark),
        neutral = colorResource(id = R.color.ui_status_unread_accent_dark),
      ),
    )
  } else {
    // Light palette, mirroring the dark branch field for field. Every suffixed id ends in _light
    // instead of _dark, and each field is paired with the same base id. For example,
    // uiText.default reads ui_text_main_light here and ui_text_main_dark above. Changing which
    // resource a field uses therefore means editing both branches to keep the modes aligned.
    Colors(
      mobBg = MobBgColors(
        notificationPrimary1 = colorResource(id = R.color.mob_bg_primary),
        notificationPrimary2 = colorResource(id = R.color.mob_bg_primary_accent),
        notificationSecondary1 = colorResource(id = R.color.mob_bg_secondary),
        notificationSecondary2 = colorResource(id = R.color.mob_bg_secondary_inverse),
        notificationWarning1 = colorResource(id = R.color.mob_bg_secondary_modal_bg),
        notificationWarning2 = colorResource(id = R.color.mob_bg_secondary_subdued),
        notificationDangerous1 = colorResource(id = R.color.mob_bg_system),
        notificationDangerous2 = colorResource(id = R.color.mob_bg_system_accent),
        notificationWarningCalm = colorResource(id = R.color.mob_bg_system_modal_bg_light),
        overlay = colorResource(id = R.color.mob_bg_tertiary_light),
        overlayError = colorResource(id = R.color.mob_bg_tertiary_accent_light),
        overlayIntense = colorResource(id = R.color.mob_bg_tertiary_dark_light),
        overlaySecondary = colorResource(id = R.color.mob_bg_tertiary_high_contrast_light),
        overlaySuccess = colorResource(id = R.color.mob_bg_tertiary_light_light),
        badgeMuted = colorResource(id = R.color.mob_bg_tertiary_subdued_light),
        file = colorResource(id = R.color.mob_bg_action_nav_central_button_light),
        fileUpload = colorResource(id = R.color.mob_bg_red_light),
        bannerDangerous = colorResource(id = R.color.mob_bg_red_subdued_light),
        labelBlue = colorResource(id = R.color.mob_bg_share_light),
        labelRed = colorResource(id = R.color.mob_bg_backdrop_light),
        labelOrange = colorResource(id = R.color.mob_bg_tooltip_light),
        labelGreen = colorResource(id = R.color.mob_bg_components_primary_light),
        msgError = colorResource(id = R.color.mob_bg_components_secondary_light),
        msgReceived = colorResource(id = R.color.mob_bg_components_tertiary_light),
        msgSent = colorResource(id = R.color.mob_bg_components_disabled_light),
        primary = colorResource(id = R.color.mob_bg_background_light),
        secondary = colorResource(id = R.color.mob_bg_background_accent_light),
        selectedPrimary = colorResource(id = R.color.mob_bg_background_inverse_light),
        selectedSecondary = colorResource(id = R.color.mob_bg_background_subdued_light),
        tertiary = colorResource(id = R.color.mob_bg_overlay_light),
        accented = colorResource(id = R.color.mob_bg_accent_light),
        skeleton = colorResource(id = R.color.mob_bg_snackbar_light),
        skeletonAnimation = colorResource(id = R.color.mob_bg_snackbar_accent_light),
      ),
      mobBorder = MobBorderColors(
        borderIntense = colorResource(id = R.color.mob_border_primary_light),
        btnDangerous = colorResource(id = R.color.mob_border_primary_inverse_light),
        btnDefault = colorResource(id = R.color.mob_border_secondary_light),
        inputDangerous = colorResource(id = R.color.mob_border_tertiary_light),
        inputFocused = colorResource(id = R.color.mob_border_system_light),
        intense = colorResource(id = R.color.mob_border_red_light),
        intenseDisabled = colorResource(id = R.color.mob_border_share_light),
      ),
      mobButton = MobButtonColors(
        bgDangerous = colorResource(id = R.color.mob_button_primary_bg_light),
        bgDefault = colorResource(id = R.color.mob_button_primary_bg_disabled_light),
        bgDisabled = colorResource(id = R.color.mob_button_primary_bg_pressed_light),
        bgNeutralIntense = colorResource(id = R.color.mob_button_primary_border_pressed_light),
        bgPressedDangerous = colorResource(id = R.color.mob_button_secondary_bg_light),
        bgPressedDefault = colorResource(id = R.color.mob_button_secondary_bg_disabled_light),
        bgPressedTransparent = colorResource(id = R.color.mob_button_secondary_bg_pressed_light),
        iconNeutralIntense = colorResource(id = R.color.mob_button_secondary_border_pressed_light),
        textDefault = colorResource(id = R.color.mob_button_red_bg_light),
        textInverted = colorResource(id = R.color.mob_button_red_border_light),
        textCalm = colorResource(id = R.color.mob_button_red_bg_pressed_light),
      ),
      mobNotification = MobNotificationColors(
        bgDefault = colorResource(id = R.color.mob_notification_bg_light),
      ),
      mobStatus = MobStatusColors(
        neutral = colorResource(id = R.color.mob_status_bg_light),
      ),
      mobText = MobTextColors(
        errorAction = colorResource(id = R.color.mob_text_primary_light),
        linkAction = colorResource(id = R.color.mob_text_primary_inverse_light),
        invertedMuted = colorResource(id = R.color.mob_text_secondary_light),
        invertedOverlay = colorResource(id = R.color.mob_text_secondary_inverse_light),
        linkNarrow = colorResource(id = R.color.mob_text_red_light),
      ),
      mobIcon = MobIconColors(
        invertedOverlay = colorResource(id = R.color.mob_icon_primary_light),
        narrow = colorResource(id = R.color.mob_icon_primary_accent_light),
      ),
      mobToggle = MobToggleColors(
        trackOff = colorResource(id = R.color.mob_toggle_active_bg_default_light),
        handleOff = colorResource(id = R.color.mob_toggle_active_bg_disabled_light),
        handleEnable = colorResource(id = R.color.mob_toggle_active_bg_pressed_light),
        m3CheckedThumb = colorResource(id = R.color.mob_toggle_active_dot_default_light),
        m3CheckedTrack = colorResource(id = R.color.mob_toggle_active_dot_disabled_light),
        m3CheckedBorder = colorResource(id = R.color.mob_toggle_active_dot_pressed_light),
        m3UncheckedThumb = colorResource(id = R.color.mob_toggle_checkbox_active_bg_default_light),
        m3UncheckedTrack = colorResource(id = R.color.mob_toggle_checkbox_active_bg_disabled_light),
        m3UncheckedBorder = colorResource(id = R.color.mob_toggle_checkbox_active_bg_pressed_light),
        m3DisabledCheckedThumb = colorResource(id = R.color.mob_toggle_checkbox_inactive_bg_default_light),
        m3DisabledCheckedTrack = colorResource(id = R.color.mob_toggle_checkbox_inactive_bg_disabled_light),
        m3DisabledCheckedBorder = colorResource(id = R.color.mob_toggle_checkbox_inactive_bg_pressed_light),
        m3DisabledUncheckedThumb = colorResource(id = R.color.mob_toggle_bg_default_light),
        m3DisabledUncheckedTrack = colorResource(id = R.color.mob_toggle_bg_disabled_light),
        m3DisabledUncheckedBorder = colorResource(id = R.color.mob_toggle_bg_pressed_light),
      ),
      uiBg = UiBgColors(
        accented = colorResource(id = R.color.ui_bg_dark_accent_light),
        default = colorResource(id = R.color.ui_bg_light_light),
        defaultComponent = colorResource(id = R.color.ui_bg_light_accent_light),
        defaultPage = colorResource(id = R.color.ui_bg_modal_light),
        disabled = colorResource(id = R.color.ui_bg_primary_light),
        hovered = colorResource(id = R.color.ui_bg_primary_accent_light),
        intense = colorResource(id = R.color.ui_bg_skeleton_light),
        inverted = colorResource(id = R.color.ui_bg_overlay_light),
        selected = colorResource(id = R.color.ui_bg_secondary_light),
      ),
      uiBorder = UiBorderColors(
        error = colorResource(id = R.color.ui_border_dark_accent_light),
        intense = colorResource(id = R.color.ui_border_primary_light),
        intenseDisabled = colorResource(id = R.color.ui_border_primary_accent_light),
        inverted = colorResource(id = R.color.ui_border_primary_high_contrast_light),
        invertedDisabled = colorResource(id = R.color.ui_border_secondary_light),
        invertedMuted = colorResource(id = R.color.ui_border_secondary_accent_light),
        invertedSelected = colorResource(id = R.color.ui_border_tertiary_light),
        main = colorResource(id = R.color.ui_border_tertiary_bright_light),
        neutral = colorResource(id = R.color.ui_border_tertiary_dark_light),
        selected = colorResource(id = R.color.ui_border_modal_primary_light),
        success = colorResource(id = R.color.ui_border_modal_primary_accent_light),
        warning = colorResource(id = R.color.ui_border_modal_primary_high_contrast_light),
      ),
      uiIcon = UiIconColors(
        default = colorResource(id = R.color.ui_icon_light_info_light),
        disabled = colorResource(id = R.color.ui_icon_light_disabled_light),
        error = colorResource(id = R.color.ui_icon_light_primary_light),
        errorCalm = colorResource(id = R.color.ui_icon_primary_light),
        hovered = colorResource(id = R.color.ui_icon_primary_accent_light),
        intense = colorResource(id = R.color.ui_icon_primary_inverse_light),
        interactive = colorResource(id = R.color.ui_icon_primary_inverse_accent_light),
        inverted = colorResource(id = R.color.ui_icon_primary_high_contrast_light),
        invertedDisabled = colorResource(id = R.color.ui_icon_secondary_light),
        invertedMuted = colorResource(id = R.color.ui_icon_tertiary_light),
        main = colorResource(id = R.color.ui_icon_warning_light),
        mainCalm = colorResource(id = R.color.ui_icon_negative_light),
        mainMuted = colorResource(id = R.color.ui_icon_positive_light),
        pressed = colorResource(id = R.color.ui_icon_pending_light),
        warning = colorResource(id = R.color.ui_icon_info_light),
      ),
      uiPrimary = UiPrimaryColors(
        alternate = colorResource(id = R.color.ui_primary_primery_50_light),
        bg = colorResource(id = R.color.ui_primary_primery_100_light),
        error = colorResource(id = R.color.ui_primary_primery_200_light),
        main = colorResource(id = R.color.ui_primary_primery_300_light),
        neutral = colorResource(id = R.color.ui_primary_primery_400_light),
        success = colorResource(id = R.color.ui_primary_primery_500_light),
        warning = colorResource(id = R.color.ui_primary_primery_600_light),
      ),
      uiSkeleton = UiSkeletonColors(
        default = colorResource(id = R.color.ui_skeleton_bg),
        inverted = colorResource(id = R.color.ui_skeleton_highlight),
      ),
      uiText = UiTextColors(
        default = colorResource(id = R.color.ui_text_main_light),
        disabled = colorResource(id = R.color.ui_text_disabled_on_light_light),
        error = colorResource(id = R.color.ui_text_disabled_on_dark_light),
        inverted = colorResource(id = R.color.ui_text_info_light),
        invertedDisabled = colorResource(id = R.color.ui_text_primary_inverse_light),
        invertedMuted = colorResource(id = R.color.ui_text_primary_light),
        link = colorResource(id = R.color.ui_text_primary_accent_light),
        linkNeutral = colorResource(id = R.color.ui_text_primary_high_contrast_light),
        muted = colorResource(id = R.color.ui_text_secondary_accent_light),
        mutedIntense = colorResource(id = R.color.ui_text_secondary_light),
        warning = colorResource(id = R.color.ui_text_tertiary_light),
      ),
      uiAvatarBg = UiAvatarBgColors(
        main1 = colorResource(id = R.color.ui_avatar_bg_classic_black_primary),
        main2 = colorResource(id = R.color.ui_avatar_bg_classic_black_primary_inverse),
        alternate1 = colorResource(id = R.color.ui_avatar_bg_classic_white_primary),
        alternate2 = colorResource(id = R.color.ui_avatar_bg_classic_white_primary_inverse),
        red1 = colorResource(id = R.color.ui_avatar_bg_dark_blue_primary),
        red2 = colorResource(id = R.color.ui_avatar_bg_dark_blue_primary_inverse),
        yellow1 = colorResource(id = R.color.ui_avatar_bg_pale_blue_primary),
        yellow2 = colorResource(id = R.color.ui_avatar_bg_pale_blue_primary_inverse),
        neutral1 = colorResource(id = R.color.ui_avatar_bg_pastel_blue_primary),
        neutral2 = colorResource(id = R.color.ui_avatar_bg_pastel_blue_primary_inverse),
        orange1 = colorResource(id = R.color.ui_avatar_bg_pastel_gold_primary),
        orange2 = colorResource(id = R.color.ui_avatar_bg_pastel_gold_primary_inverse),
        green1 = colorResource(id = R.color.ui_avatar_bg_pastel_green_primary),
        green2 = colorResource(id = R.color.ui_avatar_bg_pastel_green_primary_inverse),
        teal1 = colorResource(id = R.color.ui_avatar_bg_pale_red_primary),
        teal2 = colorResource(id = R.color.ui_avatar_bg_pale_red_primary_inverse),
      ),
      uiStatus = UiStatusColors(
        success = colorResource(id = R.color.ui_status_error_light),
        away = colorResource(id = R.color.ui_status_negative_light),
        warning = colorResource(id = R.color.ui_status_positive_light),
        error = colorResource(id = R.color.ui_status_read_accent_light),
        neutral = colorResource(id = R.color.ui_status_unread_accent_light),
      ),
    )
  }

  // One remembered Colors instance whose state is refreshed on every recomposition.
  val colorsState = remember { colors }.apply {
    // On the first composition, remember returns this very colors object, so these assignments
    // copy each group onto itself. On later recompositions remember keeps returning that first
    // object while colors is new, so the assignments move the new groups into it. Example: start
    // with darkTheme = true, which builds dark instance A and remembers it. Switch to false, which
    // builds light instance B; A.mobBg becomes B.mobBg, and so on for every group, while
    // LocalColors still provides A.
    mobBg = colors.mobBg
    // Each assignment reads only from colors, never from the remembered instance, so no group
    // depends on a value already copied in this block.
    mobBorder = colors.mobBorder
    mobButton = colors.mobButton
    mobNotification = colors.mobNotification
    mobStatus = colors.mobStatus
    mobText = colors.mobText
    mobIcon = colors.mobIcon
    mobToggle = colors.mobToggle
    // Each group is replaced as a whole object, not merged field by field. Once the block
    // finishes, every group of the remembered instance comes from the current colors.
    uiBg = colors.uiBg
    uiBorder = colors.uiBorder
    uiIcon = colors.uiIcon
    // UiPrimaryColors.secondary is a getter returning alternate, so replacing the group here also
    // updates that alias with no extra step.
    uiPrimary = colors.uiPrimary
    // The uiSkeleton ids are identical in both branches, so a mode switch swaps in a new object
    // whose values come from the same two resources.
    uiSkeleton = colors.uiSkeleton
    // The uiText aliases, such as primary, text1 and danger1, are getters on the group, so they
    // follow this replacement automatically.
    uiText = colors.uiText
    // Like uiSkeleton, uiAvatarBg reads the same ids in both modes; only the group object changes
    // here.
    uiAvatarBg = colors.uiAvatarBg
    // A group missing from this block would keep the value from the first composition. After a
    // mode switch, readers of that group through LocalColors would still see the first mode's
    // colours while the other groups had moved on.
    uiStatus = colors.uiStatus
  }

  // Every slot of the scheme is fallbackColor, and the scheme is the same whatever darkTheme is.
  // Any Material3 component that draws from MaterialTheme.colorScheme, rather than from
  // UnidroidTheme.colors, shows that one colour in both modes. Material typography comes from
  // material3Typography, which is separate from the Typography given to LocalTypography below.
  // Wrapping MaterialTheme outside the app providers lets the inner providers take precedence for
  // any local both set.
  MaterialTheme(
    colorScheme = ColorScheme(
      primary = fallbackColor,
      onPrimary = fallbackColor,
      primaryContainer = fallbackColor,
      onPrimaryContainer = fallbackColor,
      inversePrimary = fallbackColor,
      secondary = fallbackColor,
      onSecondary = fallbackColor,
      secondaryContainer = fallbackColor,
      onSecondaryContainer = fallbackColor,
      tertiary = fallbackColor,
      onTertiary = fallbackColor,
      tertiaryContainer = fallbackColor,
      onTertiaryContainer = fallbackColor,
      background = fallbackColor,
      onBackground = fallbackColor,
      surface = fallbackColor,
      onSurface = fallbackColor,
      surfaceVariant = fallbackColor,
      onSurfaceVariant = fallbackColor,
      surfaceTint = fallbackColor,
      inverseSurface = fallbackColor,
      inverseOnSurface = fallbackColor,
      error = fallbackColor,
      onError = fallbackColor,
      errorContainer = fallbackColor,
      onErrorContainer = fallbackColor,
      outline = fallbackColor,
      outlineVariant = fallbackColor,
      scrim = fallbackColor,
      surfaceBright = fallbackColor,
      surfaceDim = fallbackColor,
      surfaceContainer = fallbackColor,
      surfaceContainerHigh = fallbackColor,
      surfaceContainerHighest = fallbackColor,
      surfaceContainerLow = fallbackColor,
      surfaceContainerLowest = fallbackColor,
    ),
    typography = material3Typography,
  ) {
    // LocalColors gets colorsState, the stable remembered instance. LocalContentColor and
    // LocalBackgroundColor read from colors, the instance just built; after the copy above, those
    // fields are the same objects in both. LocalIsDarkTheme and LocalBackgroundColor are static
    // locals. When darkTheme flips, their new values recompose the whole content lambda, not only
    // the composables that read them.
    CompositionLocalProvider(
      LocalColors provides colorsState,
      LocalTypography provides typography,
      LocalContentColor provides colors.uiText.default,
      LocalBackgroundColor provides colors.mobBg.primary,
      // Disable generation of additional space around interactive components
      LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
      LocalIsDarkTheme provides darkTheme,
      content = content,
    )
  }
}
