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
import com.daldevo.unidroid.core.LocalTypography
import com.daldevo.unidroid.core.Typography
import com.daldevo.unidroid.core.material3Typography

/**
 * This default is used only when no UnidroidTheme or other provider sits above the reader. A
 * staticCompositionLocal does not track reads. Providing a different object recomposes the whole
 * subtree below the provider, which is one reason UnidroidTheme keeps the same Colors instance.
 */
val LocalColors = staticCompositionLocalOf<Colors> { CasComponentInitializer.colors }

/**
 * Outside UnidroidTheme this falls back to CasComponentInitializer.isDarkTheme. Inside it, it
 * equals the darkTheme argument, not any system setting.
 */
val LocalIsDarkTheme = staticCompositionLocalOf<Boolean> { CasComponentInitializer.isDarkTheme }

/**
 * There is no default value. Reading this local anywhere that UnidroidTheme (or another provider)
 * has not supplied it throws IllegalStateException. Previews and tests that read it must wrap
 * their content in a provider.
 */
val LocalBackgroundColor = staticCompositionLocalOf<Color> { throw IllegalStateException("No LocalAppColors provided") }

// Placeholder color used for every slot of the MaterialTheme color scheme.
private val fallbackColor = Color.f

/**
 * darkTheme selects the dark or the light resource set. The resolved colors go into LocalColors,
 * LocalContentColor and LocalBackgroundColor. Content drawn inside sees the custom palette, plus a
 * Material theme whose color roles are all the placeholder.
 */
@Composable
fun UnidroidTheme(
  darkTheme: Boolean,
  typography: Typography = UnidroidTheme.typography,
  content: @Composable () -> Unit
) {
  // Each branch is a full literal that builds a new Colors on every recomposition, with one
  // colorResource lookup per slot. Both branches must set the same fields. Some slots use the same
  // resource in both branches: the first eight mobBg entries, uiSkeleton and the whole of
  // uiAvatarBg. Those slots change with darkTheme only if the resource itself varies by
  // configuration.
  val colors = if (darkTheme) {
    // Dark set: most entries resolve the resource ending in _dark. The exceptions are the shared
    // entries noted above, which carry no suffix.
    Colors(
      mobBg = MobBgColors(
        primary = colorResource(id = Res.color.mob_bg_primary),
        primaryAccent = colorResource(id = Res.color.mob_bg_primary_accent),
        secondary = colorResource(id = Res.color.mob_bg_secondary),
        secondaryInverse = colorResource(id = Res.color.mob_bg_secondary_inverse),
        secondaryModalBg = colorResource(id = Res.color.mob_bg_secondary_modal_bg),
        secondarySubdued = colorResource(id = Res.color.mob_bg_secondary_subdued),
        system = colorResource(id = Res.color.mob_bg_system),
        systemAccent = colorResource(id = Res.color.mob_bg_system_accent),
        systemModalBg = colorResource(id = Res.color.mob_bg_system_modal_bg_dark),
        tertiary = colorResource(id = Res.color.mob_bg_tertiary_dark),
        tertiaryAccent = colorResource(id = Res.color.mob_bg_tertiary_accent_dark),
        tertiaryDark = colorResource(id = Res.color.mob_bg_tertiary_dark_dark),
        tertiaryHighContrast = colorResource(id = Res.color.mob_bg_tertiary_high_contrast_dark),
        tertiaryLight = colorResource(id = Res.color.mob_bg_tertiary_light_dark),
        tertiarySubdued = colorResource(id = Res.color.mob_bg_tertiary_subdued_dark),
        actionNavCentralButton = colorResource(id = Res.color.mob_bg_action_nav_central_button_dark),
        red = colorResource(id = Res.color.mob_bg_red_dark),
        redSubdued = colorResource(id = Res.color.mob_bg_red_subdued_dark),
        share = colorResource(id = Res.color.mob_bg_share_dark),
        backdrop = colorResource(id = Res.color.mob_bg_backdrop_dark),
        tooltip = colorResource(id = Res.color.mob_bg_tooltip_dark),
        componentsPrimary = colorResource(id = Res.color.mob_bg_components_primary_dark),
        componentsSecondary = colorResource(id = Res.color.mob_bg_components_secondary_dark),
        componentsTertiary = colorResource(id = Res.color.mob_bg_components_tertiary_dark),
        componentsDisabled = colorResource(id = Res.color.mob_bg_components_disabled_dark),
        background = colorResource(id = Res.color.mob_bg_background_dark),
        backgroundAccent = colorResource(id = Res.color.mob_bg_background_accent_dark),
        backgroundInverse = colorResource(id = Res.color.mob_bg_background_inverse_dark),
        backgroundSubdued = colorResource(id = Res.color.mob_bg_background_subdued_dark),
        overlay = colorResource(id = Res.color.mob_bg_overlay_dark),
        accent = colorResource(id = Res.color.mob_bg_accent_dark),
        snackbar = colorResource(id = Res.color.mob_bg_snackbar_dark),
        snackbarAccent = colorResource(id = Res.color.mob_bg_snackbar_accent_dark),
      ),
      mobBorder = MobBorderColors(
        primary = colorResource(id = Res.color.mob_border_primary_dark),
        primaryInverse = colorResource(id = Res.color.mob_border_primary_inverse_dark),
        secondary = colorResource(id = Res.color.mob_border_secondary_dark),
        tertiary = colorResource(id = Res.color.mob_border_tertiary_dark),
        system = colorResource(id = Res.color.mob_border_system_dark),
        red = colorResource(id = Res.color.mob_border_red_dark),
        share = colorResource(id = Res.color.mob_border_share_dark),
      ),
      mobButton = MobButtonColors(
        primaryBg = colorResource(id = Res.color.mob_button_primary_bg_dark),
        primaryBgDisabled = colorResource(id = Res.color.mob_button_primary_bg_disabled_dark),
        primaryBgPressed = colorResource(id = Res.color.mob_button_primary_bg_pressed_dark),
        primaryBorderPressed = colorResource(id = Res.color.mob_button_primary_border_pressed_dark),
        secondaryBg = colorResource(id = Res.color.mob_button_secondary_bg_dark),
        secondaryBgDisabled = colorResource(id = Res.color.mob_button_secondary_bg_disabled_dark),
        secondaryBgPressed = colorResource(id = Res.color.mob_button_secondary_bg_pressed_dark),
        secondaryBorderPressed = colorResource(id = Res.color.mob_button_secondary_border_pressed_dark),
        redBg = colorResource(id = Res.color.mob_button_red_bg_dark),
        redBorder = colorResource(id = Res.color.mob_button_red_border_dark),
        redBgPressed = colorResource(id = Res.color.mob_button_red_bg_pressed_dark),
      ),
      mobNotification = MobNotificationColors(
        bg = colorResource(id = Res.color.mob_notification_bg_dark),
      ),
      mobStatus = MobStatusColors(
        bg = colorResource(id = Res.color.mob_status_bg_dark),
      ),
      mobText = MobTextColors(
        primary = colorResource(id = Res.color.mob_text_primary_dark),
        primaryInverse = colorResource(id = Res.color.mob_text_primary_inverse_dark),
        secondary = colorResource(id = Res.color.mob_text_secondary_dark),
        secondaryInverse = colorResource(id = Res.color.mob_text_secondary_inverse_dark),
        red = colorResource(id = Res.color.mob_text_red_dark),
      ),
      mobIcon = MobIconColors(
        primary = colorResource(id = Res.color.mob_icon_primary_dark),
        primaryAccent = colorResource(id = Res.color.mob_icon_primary_accent_dark),
      ),
      mobToggle = MobToggleColors(
        activeBgDefault = colorResource(id = Res.color.mob_toggle_active_bg_default_dark),
        activeBgDisabled = colorResource(id = Res.color.mob_toggle_active_bg_disabled_dark),
        activeBgPressed = colorResource(id = Res.color.mob_toggle_active_bg_pressed_dark),
        activeDotDefault = colorResource(id = Res.color.mob_toggle_active_dot_default_dark),
        activeDotDisabled = colorResource(id = Res.color.mob_toggle_active_dot_disabled_dark),
        activeDotPressed = colorResource(id = Res.color.mob_toggle_active_dot_pressed_dark),
        checkboxActiveBgDefault = colorResource(id = Res.color.mob_toggle_checkbox_active_bg_default_dark),
        checkboxActiveBgDisabled = colorResource(id = Res.color.mob_toggle_checkbox_active_bg_disabled_dark),
        checkboxActiveBgPressed = colorResource(id = Res.color.mob_toggle_checkbox_active_bg_pressed_dark),
        checkboxInactiveBgDefault = colorResource(id = Res.color.mob_toggle_checkbox_inactive_bg_default_dark),
        checkboxInactiveBgDisabled = colorResource(id = Res.color.mob_toggle_checkbox_inactive_bg_disabled_dark),
        checkboxInactiveBgPressed = colorResource(id = Res.color.mob_toggle_checkbox_inactive_bg_pressed_dark),
        toggleBgDefault = colorResource(id = Res.color.mob_toggle_bg_default_dark),
        toggleBgDisabled = colorResource(id = Res.color.mob_toggle_bg_disabled_dark),
        toggleBgPressed = colorResource(id = Res.color.mob_toggle_bg_pressed_dark),
      ),
      uiBg = UiBgColors(
        darkAccent = colorResource(id = Res.color.ui_bg_dark_accent_dark),
        light = colorResource(id = Res.color.ui_bg_light_dark),
        lightAccent = colorResource(id = Res.color.ui_bg_light_accent_dark),
        modal = colorResource(id = Res.color.ui_bg_modal_dark),
        primary = colorResource(id = Res.color.ui_bg_primary_dark),
        primaryAccent = colorResource(id = Res.color.ui_bg_primary_accent_dark),
        skeleton = colorResource(id = Res.color.ui_bg_skeleton_dark),
        overlay = colorResource(id = Res.color.ui_bg_overlay_dark),
        secondary = colorResource(id = Res.color.ui_bg_secondary_dark),
      ),
      uiBorder = UiBorderColors(
        darkAccent = colorResource(id = Res.color.ui_border_dark_accent_dark),
        primary = colorResource(id = Res.color.ui_border_primary_dark),
        primaryAccent = colorResource(id = Res.color.ui_border_primary_accent_dark),
        primaryHighContrast = colorResource(id = Res.color.ui_border_primary_high_contrast_dark),
        secondary = colorResource(id = Res.color.ui_border_secondary_dark),
        secondaryAccent = colorResource(id = Res.color.ui_border_secondary_accent_dark),
        tertiary = colorResource(id = Res.color.ui_border_tertiary_dark),
        tertiaryBright = colorResource(id = Res.color.ui_border_tertiary_bright_dark),
        tertiaryDark = colorResource(id = Res.color.ui_border_tertiary_dark_dark),
        modalPrimary = colorResource(id = Res.color.ui_border_modal_primary_dark),
        modalPrimaryAccent = colorResource(id = Res.color.ui_border_modal_primary_accent_dark),
        modalPrimaryHighContrast = colorResource(id = Res.color.ui_border_modal_primary_high_contrast_dark),
      ),
      uiIcon = UiIconColors(
        lightInfo = colorResource(id = Res.color.ui_icon_light_info_dark),
        lightDisabled = colorResource(id = Res.color.ui_icon_light_disabled_dark),
        lightPrimary = colorResource(id = Res.color.ui_icon_light_primary_dark),
        primary = colorResource(id = Res.color.ui_icon_primary_dark),
        primaryAccent = colorResource(id = Res.color.ui_icon_primary_accent_dark),
        primaryInverse = colorResource(id = Res.color.ui_icon_primary_inverse_dark),
        primaryInverseAccent = colorResource(id = Res.color.ui_icon_primary_inverse_accent_dark),
        primaryHighContrast = colorResource(id = Res.color.ui_icon_primary_high_contrast_dark),
        secondary = colorResource(id = Res.color.ui_icon_secondary_dark),
        tertiary = colorResource(id = Res.color.ui_icon_tertiary_dark),
        warning = colorResource(id = Res.color.ui_icon_warning_dark),
        negative = colorResource(id = Res.color.ui_icon_negative_dark),
        positive = colorResource(id = Res.color.ui_icon_positive_dark),
        pending = colorResource(id = Res.color.ui_icon_pending_dark),
        info = colorResource(id = Res.color.ui_icon_info_dark),
      ),
      uiPrimary = UiPrimaryColors(
        primery50 = colorResource(id = Res.color.ui_primary_primery_50_dark),
        primery100 = colorResource(id = Res.color.ui_primary_primery_100_dark),
        primery200 = colorResource(id = Res.color.ui_primary_primery_200_dark),
        primery300 = colorResource(id = Res.color.ui_primary_primery_300_dark),
        primery400 = colorResource(id = Res.color.ui_primary_primery_400_dark),
        primery500 = colorResource(id = Res.color.ui_primary_primery_500_dark),
        primery600 = colorResource(id = Res.color.ui_primary_primery_600_dark),
      ),
      uiSkeleton = UiSkeletonColors(
        bg = colorResource(id = Res.color.ui_skeleton_bg),
        highlight = colorResource(id = Res.color.ui_skeleton_highlight),
      ),
      uiText = UiTextColors(
        main = colorResource(id = Res.color.ui_text_main_dark),
        disabledOnLight = colorResource(id = Res.color.ui_text_disabled_on_light_dark),
        disabledOnDark = colorResource(id = Res.color.ui_text_disabled_on_dark_dark),
        info = colorResource(id = Res.color.ui_text_info_dark),
        primaryInverse = colorResource(id = Res.color.ui_text_primary_inverse_dark),
        primary = colorResource(id = Res.color.ui_text_primary_dark),
        primaryAccent = colorResource(id = Res.color.ui_text_primary_accent_dark),
        primaryHighContrast = colorResource(id = Res.color.ui_text_primary_high_contrast_dark),
        secondaryAccent = colorResource(id = Res.color.ui_text_secondary_accent_dark),
        secondary = colorResource(id = Res.color.ui_text_secondary_dark),
        tertiary = colorResource(id = Res.color.ui_text_tertiary_dark),
      ),
      uiAvatarBg = UiAvatarBgColors(
        classicBlackPrimary = colorResource(id = Res.color.ui_avatar_bg_classic_black_primary),
        classicBlackPrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_classic_black_primary_inverse),
        classicWhitePrimary = colorResource(id = Res.color.ui_avatar_bg_classic_white_primary),
        classicWhitePrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_classic_white_primary_inverse),
        darkBluePrimary = colorResource(id = Res.color.ui_avatar_bg_dark_blue_primary),
        darkBluePrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_dark_blue_primary_inverse),
        paleBluePrimary = colorResource(id = Res.color.ui_avatar_bg_pale_blue_primary),
        paleBluePrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pale_blue_primary_inverse),
        pastelBluePrimary = colorResource(id = Res.color.ui_avatar_bg_pastel_blue_primary),
        pastelBluePrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pastel_blue_primary_inverse),
        pastelGoldPrimary = colorResource(id = Res.color.ui_avatar_bg_pastel_gold_primary),
        pastelGoldPrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pastel_gold_primary_inverse),
        pastelGreenPrimary = colorResource(id = Res.color.ui_avatar_bg_pastel_green_primary),
        pastelGreenPrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pastel_green_primary_inverse),
        paleRedPrimary = colorResource(id = Res.color.ui_avatar_bg_pale_red_primary),
        paleRedPrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pale_red_primary_inverse),
      ),
      uiStatus = UiStatusColors(
        error = colorResource(id = Res.color.ui_status_error_dark),
        negative = colorResource(id = Res.color.ui_status_negative_dark),
        positive = colorResource(id = Res.color.ui_status_positive_dark),
        readAccent = colorResource(id = Res.color.ui_status_read_accent_dark),
        unreadAccent = colorResource(id = Res.color.ui_status_unread_accent_dark),
      ),
    )
  } else {
    // Light set: the counterpart of the dark branch, entry for entry. Most resources end in
    // _light, and the shared entries are identical to the dark branch. A slot changed in one
    // branch usually needs the matching change in the other.
    Colors(
      mobBg = MobBgColors(
        primary = colorResource(id = Res.color.mob_bg_primary),
        primaryAccent = colorResource(id = Res.color.mob_bg_primary_accent),
        secondary = colorResource(id = Res.color.mob_bg_secondary),
        secondaryInverse = colorResource(id = Res.color.mob_bg_secondary_inverse),
        secondaryModalBg = colorResource(id = Res.color.mob_bg_secondary_modal_bg),
        secondarySubdued = colorResource(id = Res.color.mob_bg_secondary_subdued),
        system = colorResource(id = Res.color.mob_bg_system),
        systemAccent = colorResource(id = Res.color.mob_bg_system_accent),
        systemModalBg = colorResource(id = Res.color.mob_bg_system_modal_bg_light),
        tertiary = colorResource(id = Res.color.mob_bg_tertiary_light),
        tertiaryAccent = colorResource(id = Res.color.mob_bg_tertiary_accent_light),
        tertiaryDark = colorResource(id = Res.color.mob_bg_tertiary_dark_light),
        tertiaryHighContrast = colorResource(id = Res.color.mob_bg_tertiary_high_contrast_light),
        tertiaryLight = colorResource(id = Res.color.mob_bg_tertiary_light_light),
        tertiarySubdued = colorResource(id = Res.color.mob_bg_tertiary_subdued_light),
        actionNavCentralButton = colorResource(id = Res.color.mob_bg_action_nav_central_button_light),
        red = colorResource(id = Res.color.mob_bg_red_light),
        redSubdued = colorResource(id = Res.color.mob_bg_red_subdued_light),
        share = colorResource(id = Res.color.mob_bg_share_light),
        backdrop = colorResource(id = Res.color.mob_bg_backdrop_light),
        tooltip = colorResource(id = Res.color.mob_bg_tooltip_light),
        componentsPrimary = colorResource(id = Res.color.mob_bg_components_primary_light),
        componentsSecondary = colorResource(id = Res.color.mob_bg_components_secondary_light),
        componentsTertiary = colorResource(id = Res.color.mob_bg_components_tertiary_light),
        componentsDisabled = colorResource(id = Res.color.mob_bg_components_disabled_light),
        background = colorResource(id = Res.color.mob_bg_background_light),
        backgroundAccent = colorResource(id = Res.color.mob_bg_background_accent_light),
        backgroundInverse = colorResource(id = Res.color.mob_bg_background_inverse_light),
        backgroundSubdued = colorResource(id = Res.color.mob_bg_background_subdued_light),
        overlay = colorResource(id = Res.color.mob_bg_overlay_light),
        accent = colorResource(id = Res.color.mob_bg_accent_light),
        snackbar = colorResource(id = Res.color.mob_bg_snackbar_light),
        snackbarAccent = colorResource(id = Res.color.mob_bg_snackbar_accent_light),
      ),
      mobBorder = MobBorderColors(
        primary = colorResource(id = Res.color.mob_border_primary_light),
        primaryInverse = colorResource(id = Res.color.mob_border_primary_inverse_light),
        secondary = colorResource(id = Res.color.mob_border_secondary_light),
        tertiary = colorResource(id = Res.color.mob_border_tertiary_light),
        system = colorResource(id = Res.color.mob_border_system_light),
        red = colorResource(id = Res.color.mob_border_red_light),
        share = colorResource(id = Res.color.mob_border_share_light),
      ),
      mobButton = MobButtonColors(
        primaryBg = colorResource(id = Res.color.mob_button_primary_bg_light),
        primaryBgDisabled = colorResource(id = Res.color.mob_button_primary_bg_disabled_light),
        primaryBgPressed = colorResource(id = Res.color.mob_button_primary_bg_pressed_light),
        primaryBorderPressed = colorResource(id = Res.color.mob_button_primary_border_pressed_light),
        secondaryBg = colorResource(id = Res.color.mob_button_secondary_bg_light),
        secondaryBgDisabled = colorResource(id = Res.color.mob_button_secondary_bg_disabled_light),
        secondaryBgPressed = colorResource(id = Res.color.mob_button_secondary_bg_pressed_light),
        secondaryBorderPressed = colorResource(id = Res.color.mob_button_secondary_border_pressed_light),
        redBg = colorResource(id = Res.color.mob_button_red_bg_light),
        redBorder = colorResource(id = Res.color.mob_button_red_border_light),
        redBgPressed = colorResource(id = Res.color.mob_button_red_bg_pressed_light),
      ),
      mobNotification = MobNotificationColors(
        bg = colorResource(id = Res.color.mob_notification_bg_light),
      ),
      mobStatus = MobStatusColors(
        bg = colorResource(id = Res.color.mob_status_bg_light),
      ),
      mobText = MobTextColors(
        primary = colorResource(id = Res.color.mob_text_primary_light),
        primaryInverse = colorResource(id = Res.color.mob_text_primary_inverse_light),
        secondary = colorResource(id = Res.color.mob_text_secondary_light),
        secondaryInverse = colorResource(id = Res.color.mob_text_secondary_inverse_light),
        red = colorResource(id = Res.color.mob_text_red_light),
      ),
      mobIcon = MobIconColors(
        primary = colorResource(id = Res.color.mob_icon_primary_light),
        primaryAccent = colorResource(id = Res.color.mob_icon_primary_accent_light),
      ),
      mobToggle = MobToggleColors(
        activeBgDefault = colorResource(id = Res.color.mob_toggle_active_bg_default_light),
        activeBgDisabled = colorResource(id = Res.color.mob_toggle_active_bg_disabled_light),
        activeBgPressed = colorResource(id = Res.color.mob_toggle_active_bg_pressed_light),
        activeDotDefault = colorResource(id = Res.color.mob_toggle_active_dot_default_light),
        activeDotDisabled = colorResource(id = Res.color.mob_toggle_active_dot_disabled_light),
        activeDotPressed = colorResource(id = Res.color.mob_toggle_active_dot_pressed_light),
        checkboxActiveBgDefault = colorResource(id = Res.color.mob_toggle_checkbox_active_bg_default_light),
        checkboxActiveBgDisabled = colorResource(id = Res.color.mob_toggle_checkbox_active_bg_disabled_light),
        checkboxActiveBgPressed = colorResource(id = Res.color.mob_toggle_checkbox_active_bg_pressed_light),
        checkboxInactiveBgDefault = colorResource(id = Res.color.mob_toggle_checkbox_inactive_bg_default_light),
        checkboxInactiveBgDisabled = colorResource(id = Res.color.mob_toggle_checkbox_inactive_bg_disabled_light),
        checkboxInactiveBgPressed = colorResource(id = Res.color.mob_toggle_checkbox_inactive_bg_pressed_light),
        toggleBgDefault = colorResource(id = Res.color.mob_toggle_bg_default_light),
        toggleBgDisabled = colorResource(id = Res.color.mob_toggle_bg_disabled_light),
        toggleBgPressed = colorResource(id = Res.color.mob_toggle_bg_pressed_light),
      ),
      uiBg = UiBgColors(
        darkAccent = colorResource(id = Res.color.ui_bg_dark_accent_light),
        light = colorResource(id = Res.color.ui_bg_light_light),
        lightAccent = colorResource(id = Res.color.ui_bg_light_accent_light),
        modal = colorResource(id = Res.color.ui_bg_modal_light),
        primary = colorResource(id = Res.color.ui_bg_primary_light),
        primaryAccent = colorResource(id = Res.color.ui_bg_primary_accent_light),
        skeleton = colorResource(id = Res.color.ui_bg_skeleton_light),
        overlay = colorResource(id = Res.color.ui_bg_overlay_light),
        secondary = colorResource(id = Res.color.ui_bg_secondary_light),
      ),
      uiBorder = UiBorderColors(
        darkAccent = colorResource(id = Res.color.ui_border_dark_accent_light),
        primary = colorResource(id = Res.color.ui_border_primary_light),
        primaryAccent = colorResource(id = Res.color.ui_border_primary_accent_light),
        primaryHighContrast = colorResource(id = Res.color.ui_border_primary_high_contrast_light),
        secondary = colorResource(id = Res.color.ui_border_secondary_light),
        secondaryAccent = colorResource(id = Res.color.ui_border_secondary_accent_light),
        tertiary = colorResource(id = Res.color.ui_border_tertiary_light),
        tertiaryBright = colorResource(id = Res.color.ui_border_tertiary_bright_light),
        tertiaryDark = colorResource(id = Res.color.ui_border_tertiary_dark_light),
        modalPrimary = colorResource(id = Res.color.ui_border_modal_primary_light),
        modalPrimaryAccent = colorResource(id = Res.color.ui_border_modal_primary_accent_light),
        modalPrimaryHighContrast = colorResource(id = Res.color.ui_border_modal_primary_high_contrast_light),
      ),
      uiIcon = UiIconColors(
        lightInfo = colorResource(id = Res.color.ui_icon_light_info_light),
        lightDisabled = colorResource(id = Res.color.ui_icon_light_disabled_light),
        lightPrimary = colorResource(id = Res.color.ui_icon_light_primary_light),
        primary = colorResource(id = Res.color.ui_icon_primary_light),
        primaryAccent = colorResource(id = Res.color.ui_icon_primary_accent_light),
        primaryInverse = colorResource(id = Res.color.ui_icon_primary_inverse_light),
        primaryInverseAccent = colorResource(id = Res.color.ui_icon_primary_inverse_accent_light),
        primaryHighContrast = colorResource(id = Res.color.ui_icon_primary_high_contrast_light),
        secondary = colorResource(id = Res.color.ui_icon_secondary_light),
        tertiary = colorResource(id = Res.color.ui_icon_tertiary_light),
        warning = colorResource(id = Res.color.ui_icon_warning_light),
        negative = colorResource(id = Res.color.ui_icon_negative_light),
        positive = colorResource(id = Res.color.ui_icon_positive_light),
        pending = colorResource(id = Res.color.ui_icon_pending_light),
        info = colorResource(id = Res.color.ui_icon_info_light),
      ),
      uiPrimary = UiPrimaryColors(
        primery50 = colorResource(id = Res.color.ui_primary_primery_50_light),
        primery100 = colorResource(id = Res.color.ui_primary_primery_100_light),
        primery200 = colorResource(id = Res.color.ui_primary_primery_200_light),
        primery300 = colorResource(id = Res.color.ui_primary_primery_300_light),
        primery400 = colorResource(id = Res.color.ui_primary_primery_400_light),
        primery500 = colorResource(id = Res.color.ui_primary_primery_500_light),
        primery600 = colorResource(id = Res.color.ui_primary_primery_600_light),
      ),
      uiSkeleton = UiSkeletonColors(
        bg = colorResource(id = Res.color.ui_skeleton_bg),
        highlight = colorResource(id = Res.color.ui_skeleton_highlight),
      ),
      uiText = UiTextColors(
        main = colorResource(id = Res.color.ui_text_main_light),
        disabledOnLight = colorResource(id = Res.color.ui_text_disabled_on_light_light),
        disabledOnDark = colorResource(id = Res.color.ui_text_disabled_on_dark_light),
        info = colorResource(id = Res.color.ui_text_info_light),
        primaryInverse = colorResource(id = Res.color.ui_text_primary_inverse_light),
        primary = colorResource(id = Res.color.ui_text_primary_light),
        primaryAccent = colorResource(id = Res.color.ui_text_primary_accent_light),
        primaryHighContrast = colorResource(id = Res.color.ui_text_primary_high_contrast_light),
        secondaryAccent = colorResource(id = Res.color.ui_text_secondary_accent_light),
        secondary = colorResource(id = Res.color.ui_text_secondary_light),
        tertiary = colorResource(id = Res.color.ui_text_tertiary_light),
      ),
      uiAvatarBg = UiAvatarBgColors(
        classicBlackPrimary = colorResource(id = Res.color.ui_avatar_bg_classic_black_primary),
        classicBlackPrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_classic_black_primary_inverse),
        classicWhitePrimary = colorResource(id = Res.color.ui_avatar_bg_classic_white_primary),
        classicWhitePrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_classic_white_primary_inverse),
        darkBluePrimary = colorResource(id = Res.color.ui_avatar_bg_dark_blue_primary),
        darkBluePrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_dark_blue_primary_inverse),
        paleBluePrimary = colorResource(id = Res.color.ui_avatar_bg_pale_blue_primary),
        paleBluePrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pale_blue_primary_inverse),
        pastelBluePrimary = colorResource(id = Res.color.ui_avatar_bg_pastel_blue_primary),
        pastelBluePrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pastel_blue_primary_inverse),
        pastelGoldPrimary = colorResource(id = Res.color.ui_avatar_bg_pastel_gold_primary),
        pastelGoldPrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pastel_gold_primary_inverse),
        pastelGreenPrimary = colorResource(id = Res.color.ui_avatar_bg_pastel_green_primary),
        pastelGreenPrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pastel_green_primary_inverse),
        paleRedPrimary = colorResource(id = Res.color.ui_avatar_bg_pale_red_primary),
        paleRedPrimaryInverse = colorResource(id = Res.color.ui_avatar_bg_pale_red_primary_inverse),
      ),
      uiStatus = UiStatusColors(
        error = colorResource(id = Res.color.ui_status_error_light),
        negative = colorResource(id = Res.color.ui_status_negative_light),
        positive = colorResource(id = Res.color.ui_status_positive_light),
        readAccent = colorResource(id = Res.color.ui_status_read_accent_light),
        unreadAccent = colorResource(id = Res.color.ui_status_unread_accent_light),
      ),
    )
  }

  // One remembered Colors instance whose state is refreshed on every recomposition.
  val colorsState = remember { colors }.apply {
    // remember keeps the Colors built on the first composition and never swaps the reference, so
    // LocalColors always provides the same object. Each group is copied into it here instead. Any
    // group missing from this list keeps its first-composition value: after darkTheme flips from
    // false to true, that group would still hold the light colors. A new group added to Colors
    // needs a line here as well as an entry in both branches above. On the first composition each
    // assignment writes back the value the object already holds.
    mobBg = colors.mobBg
    mobBorder = colors.mobBorder
    mobButton = colors.mobButton
    mobNotification = colors.mobNotification
    mobStatus = colors.mobStatus
    mobText = colors.mobText
    mobIcon = colors.mobIcon
    mobToggle = colors.mobToggle
    uiBg = colors.uiBg
    uiBorder = colors.uiBorder
    uiIcon = colors.uiIcon
    uiPrimary = colors.uiPrimary
    uiSkeleton = colors.uiSkeleton
    uiText = colors.uiText
    uiAvatarBg = colors.uiAvatarBg
    uiStatus = colors.uiStatus
  }

  // Every Material3 color role is set to the same placeholder, so Material components that read
  // MaterialTheme.colorScheme show that placeholder instead of Material's default palette. Any
  // visible color has to come from LocalColors. typography here is always material3Typography, so
  // the typography parameter of UnidroidTheme does not reach MaterialTheme.typography; it is
  // exposed only through LocalTypography below.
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
    // This provider sits inside MaterialTheme, so its values take precedence over any of the same
    // locals that MaterialTheme provides. LocalContentColor and LocalBackgroundColor read from the
    // fresh colors value rather than colorsState. When the theme changes, they receive new Color
    // values directly.
    CompositionLocalProvider(
      LocalColors provides colorsState,
      LocalTypography provides typography,
      LocalContentColor provides colors.uiText.main,
      LocalBackgroundColor provides colors.mobBg.background,
      // Disable generation of additional space around interactive components
      LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
      LocalIsDarkTheme provides darkTheme,
      content = content,
    )
  }
}
