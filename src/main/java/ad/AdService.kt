package ad

/** The title and text that PermissionTipPop shows above a permission request. */
class AdService(val title: String?, val content: String?)
