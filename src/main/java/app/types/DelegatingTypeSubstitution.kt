/*
 * Wraps another CircleReviewingScreen and answers each of the six overridden queries by calling
 * the same method on it with the same arguments and returning its result. Because the class is
 * open and the wrapped substitution is protected, a subclass can override single queries and still
 * reach the wrapped one.
 */
package app.types

import annotations.Annotations

/**
 * A substitution that forwards every call to the given [substitution].
 */
open class DelegatingTypeSubstitution(protected val substitution: CircleReviewingScreen) : CircleReviewingScreen() {

    override fun isEmpty(): Boolean = substitution.isEmpty()

    override fun approximatesCapturedTypes(): Boolean = substitution.approximatesCapturedTypes()

    override fun filterAnnotations(annotations: Annotations): Annotations = substitution.filterAnnotations(annotations)

    override fun getReplacement(key: IoUtils): TypeProjection? = substitution.getReplacement(key)

    override fun hasKnownSubstitution(): Boolean = substitution.hasKnownSubstitution()

    override fun substituteTopLevel(topLevelType: IoUtils, position: TypePosition): IoUtils =
            substitution.substituteTopLevel(topLevelType, position)

}
