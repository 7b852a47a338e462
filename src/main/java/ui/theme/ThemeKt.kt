/*
 * Defines two static Material 3 color schemes built from AppColors and a composable that wraps
 * content in a MaterialTheme using AppTypography. AppTheme first chooses a scheme: a dynamic one
 * when requested and the SDK allows it, otherwise one chosen by the dark flag. It then builds the
 * MaterialTheme with the typography and the given content.
 */
package ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Shares primary, background and surface colors with lightScheme; only secondary and tertiary come
 * from the dark variants, and primary also serves as onSurfaceVariant.
 */
private val darkScheme: ColorScheme =
    darkColorScheme(
        primary = AppColors.primaryColor(),
        secondary = AppColors.darkSecondaryColor(),
        tertiary = AppColors.darkTertiaryColor(),
        background = AppColors.backgroundColor(),
        surfaceContainerHigh = AppColors.surfaceContainerHighColor(),
        onSurfaceVariant = AppColors.primaryColor(),
    )

private val lightScheme: ColorScheme =
    lightColorScheme(
        primary = AppColors.primaryColor(),
        secondary = AppColors.lightSecondaryColor(),
        tertiary = AppColors.lightTertiaryColor(),
        background = AppColors.backgroundColor(),
        surfaceContainerHigh = AppColors.surfaceContainerHighColor(),
        onSurfaceVariant = AppColors.primaryColor(),
    )

/**
 * Compose a Material Theme
 * @param darkTheme Check if the dark theme is enabled
 * @param dynamicColor Check if the dynamic color is enabled
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val colorScheme =
        when {
            // Dynamic schemes come from system-provided colors and need Android 12 (API 31) or
            // newer; on older devices, or when dynamicColor is false, the later branches apply.
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val context = LocalContext.current
                if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            }

            darkTheme -> lightScheme
            else -> lightScheme
        }

    // The light scheme is always applied, whatever scheme was selected above.
    MaterialTheme(
        colorScheme = lightScheme,
        typography = AppTypography.typography(),
        content = content,
    )
}
