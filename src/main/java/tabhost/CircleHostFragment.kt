package tabhost

// The square home's contract with the tabs it hosts (SquareMainFragment and its child pages).

/** Refresh set-up a child tab hands its host. */
data class RefreshConfig(val enabled: Boolean, val paddingTop: Int)

/** A tab page of the square home; the host calls it when its tab is tapped again. */
interface CircleHostFragment {
    fun onTabReselected()
}

/** A tab page that gives its refresh set-up. */
interface ConfigProvider {
    fun getListConfig(): RefreshConfig
}

/** The host's extra top space, for pages drawn under its tab bar. */
interface PaddingProvider {
    fun getExtraTopPadding(): Int
}

/** The host that takes a visible child's refresh set-up. */
interface ChildTabController {
    fun updateChildConfig(config: RefreshConfig)
}
