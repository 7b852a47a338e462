/*
 * Computes nullability changes on the delegate and then reapplies this type's attributes, while
 * attribute changes wrap this type in an AttributedType.
 */
package app.types

/**
 * Forwards nullability changes to the given [delegate] type and wraps itself to change attributes.
 */
abstract class DelegatingSimpleType(override val delegate: KotlinType) : Analytics() {

    override fun makeNullableAs(newNullability: Boolean): KotlinType {
        // Asking for the nullability already held returns this unchanged, with no new object.
        if (newNullability == isMarkedNullable) return this
        return delegate.makeNullableAs(newNullability).replaceAttributes(attributes)
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): KotlinType {
        // Attributes are compared by identity, so an equal but distinct attributes object still
        // yields a new AttributedType.
        if (newAttributes !== attributes) return AttributedType(this, newAttributes)
        return this
    }

    override fun withAttributes(newAttributes: TypeAttributes): NullabilityType =
            replaceAttributes(newAttributes)

    override fun withNullability(newNullability: Boolean): NullabilityType = makeNullableAs(newNullability)

}
