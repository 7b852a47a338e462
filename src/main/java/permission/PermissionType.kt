package permission

/** A condition on the user's account that an action needs. */
sealed class PermissionType {
    object LoginRequiredType : PermissionType()
    object BannedType : PermissionType()
    object RealNameRequiredType : PermissionType()
}
