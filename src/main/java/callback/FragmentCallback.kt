package callback

/** What an onboarding guide page tells its host activity: a step is done, a later page must be rebuilt, or the guide is finished. */
interface FragmentCallback {
    fun onPageSelected(position: Int)
    fun finishGuide()
    fun refreshFragment(position: Int)
}
