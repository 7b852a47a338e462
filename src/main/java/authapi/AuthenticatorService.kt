package authapi

/** The authentication service that the permission manager hands out. */
interface AuthenticatorService
