package model

// A demo banner page: its colour as "#RRGGBB" (AdDemoActivity).
data class BannerData(val color: String)
