package ui.theme

import androidx.compose.material3.Typography

/** The app theme's type scale: Material 3 defaults. */
object AppTypography {
    fun typography(): Typography = Typography()
}
