/*
 * k() returns a single-element list built by e.E.a for two kinds of the containing function class,
 * and an empty list for any other kind.
 */
package de

import fe.A_2

class d(
    storageManager: Ue.n,
    containingClass: FunctionClassDescriptor,
) : Oe.f(storageManager, containingClass) {

    override fun k(): List<A_2> {
        val kind = (n() as FunctionClassDescriptor).P0()
        return when (kind) {
            f.a_2.e -> listOf(e.E.a(n() as FunctionClassDescriptor, false))
            // Same call as the branch above, but with true instead of false.
            f.d.e -> listOf(e.E.a(n() as FunctionClassDescriptor, true))
            else -> emptyList()
        }
    }

}
