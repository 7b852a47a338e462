/*
 * Declares per-class lookups of constructors, nested class names, functions matching a given name
 * and properties, each returned as a collection for a ClassDescriptor.
 */
package app.resolve

import app.descriptors.ClassDescriptor
import app.descriptors.ConstructorDescriptor
import app.descriptors.FunctionDescriptor
import app.names.Name
import app.types.PropertyDescriptor

interface DeclarationProvider {
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor>

    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>

    fun getProperties(classDescriptor: ClassDescriptor): Collection<PropertyDescriptor>

    /**
     * Null-object implementation in which every query returns an empty list, so callers can
     * iterate results without null checks when no declarations are available.
     */
    object EmptyDeclarationProvider : DeclarationProvider {
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor> = emptyList()

        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()

        override fun getFunctions(
            name: Name,
            classDescriptor: ClassDescriptor,
        ): Collection<FunctionDescriptor> = emptyList()

        override fun getProperties(classDescriptor: ClassDescriptor): Collection<PropertyDescriptor> = emptyList()
    }
}
