package support

import androidx.recyclerview.widget.RecyclerView

/**
 * How a ScrollTipView scrolls its tips: the direction, whether a single tip scrolls too, the
 * pause between two tips and the time one scroll takes (both in ms).
 */
data class AuthServiceProxy(
    val orientation: Int = RecyclerView.VERTICAL,
    val isLoop: Boolean = false,
    val interval: Long = 3000L,
    val scrollDuration: Long = 500L
)
