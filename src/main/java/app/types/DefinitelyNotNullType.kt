/*
 * Represents a type that keeps a simple delegate type but is never marked nullable, and prints as
 * the delegate followed by "& Any". Construction goes through the Factory. The Factory returns an
 * existing instance unchanged and rejects types that are not type variables, type parameters or
 * DemiType, unless alias removal is allowed. It stores the lower bound of a flexible type with its
 * nullability refined to false. Copies made by replaceDelegate and replaceAttributes keep the
 * stored flag, and refineNullability(true) leaves the wrapper by returning the delegate made
 * nullable.
 */
package app.types

import app.descriptors.TypeParameterDescriptor
import app.descriptors.impl.TypeParameterDescriptorImpl
import app.model.TypeWrapper
import app.typechecker.NullabilityChecker
import app.typechecker.TypeVariable
import app.typechecker.TypeVariableConstructor

/**
 * Description: `T & Any` type wrapping a delegate type.
 */
internal class DefinitelyNotNullType private constructor(
    override val delegate: SimpleKotlinType,
    private val nullable: Boolean
) : DelegatingKotlinType(), Delegating, TypeWrapper {

    companion object Factory {

        /**
         * True for type variables, types whose constructor declares a type parameter, and DemiType
         * instances; every other type is rejected before any nullability check.
         */
        private fun isPotentiallyDefinitelyNotNull(type: UnwrappedKotlinType) : Boolean =
            type.typeConstructor is TypeVariableConstructor || type.typeConstructor.declarationDescriptor is TypeParameterDescriptor
                    || type is TypeVariable || type is DemiType

        @JvmStatic
        fun made(
            type: UnwrappedKotlinType,
            requireAllTypeParameterFlexible: Boolean = false,
            mayRemoveTypeAlias: Boolean = false
        ) : DefinitelyNotNullType? {
            // Already wrapped, so the same instance is returned rather than being wrapped twice.
            if (type is DefinitelyNotNullType) return type
            // When mayRemoveTypeAlias is true the eligibility check is skipped entirely, so any
            // type reaches construction.
            if (!mayRemoveTypeAlias && !isDefinitelyNotNullable(type, requireAllTypeParameterFlexible))
                return null
            if (type is FlexibleKotlinType) {
                val flexible = type
                // Both bounds are expected to share the same type constructor
                assert(flexible.lowerBound.typeConstructor == flexible.upperBound.typeConstructor)
            }
            // The stored flag is requireAllTypeParameterFlexible; for a flexible input only the
            // lower bound, with nullability set to false, becomes the delegate.
            return DefinitelyNotNullType(type.lowerIfFlexible().refineNullability(false), requireAllTypeParameterFlexible)
        }

        /**
         * Whether [type] can be wrapped as a definitely-not-null type.
         * @param considerFlexible for type parameter types, decide by the type's nullability
         */
        private fun isDefinitelyNotNullable(type: UnwrappedKotlinType, considerFlexible: Boolean) : Boolean {
            if (!isPotentiallyDefinitelyNotNull(type)) return false
            if (type is DemiType) return TypeUtilities.isNullableType(type)

            val classifier = type.typeConstructor.declarationDescriptor
            val parameterImpl = classifier as? TypeParameterDescriptorImpl
            // A type parameter descriptor that is not initialized yet qualifies without any
            // nullability check.
            if (parameterImpl != null && !parameterImpl.isInitialized) {
                return true
            } else if (considerFlexible && (type.typeConstructor.declarationDescriptor is TypeParameterDescriptor)) {
                // With considerFlexible set, a type parameter is decided by TypeUtilities instead
                // of NullabilityChecker.
                return TypeUtilities.isNullableType(type)
            } else {
                // Otherwise the type qualifies only when NullabilityChecker finds it nullable.
                return NullabilityChecker.isNullable(type)
            }
        }

    }

    val innerDelegate : SimpleKotlinType
            get() = delegate

    override fun replaceDelegate(delegate: SimpleKotlinType): DefinitelyNotNullType =
        DefinitelyNotNullType(delegate, nullable)

    override fun hasTypeParameterConstructor(): Boolean =
        delegate.typeConstructor is TypeVariableConstructor || delegate.typeConstructor.declarationDescriptor is TypeParameterDescriptor

    override val isMarkedNullable: Boolean
        get() = false

    override fun refineNullability(newNullability: Boolean): SimpleKotlinType {
        // Asking for not-null returns this wrapper itself; asking for nullable drops the wrapper
        // and returns the delegate made nullable.
        return if (newNullability) delegate.refineNullability(true) else this
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleKotlinType =
        DefinitelyNotNullType(delegate.replaceAttributes(newAttributes), nullable)

    override fun makeNullableIfNeeded(replacement: KotlinType): KotlinType =
        replacement.unwrap().definitelyNotNullOrNotNull(nullable)

    override fun toString(): String =
        "$delegate & Any"

}
