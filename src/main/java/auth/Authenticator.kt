/*
 * An AuthenticatorService implementation that declares no members of its own.
 */
package auth

import authapi.AuthenticatorService

class Authenticator : AuthenticatorService
