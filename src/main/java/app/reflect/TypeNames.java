package app.reflect;

import kotlin.text.StringsKt;

import naming.ClassIdentity;

/**
 * Extension methods that supply types' names.
 */
public final class TypeNames {
	
	/**
	 * Type name extension; same as {@link #qualifiedTypeName(ClassIdentity)}.
	 *
	 * @param x The reference to the type.
	 * @return The qualified type name.
	 */
	public static String typeName(ClassIdentity x) {
		// Delegates so both names always yield the same string.
		return qualifiedTypeName(x);
	}
	
	/**
	 * Qualified type name extension.
	 *
	 * @param x The reference to the type.
	 * @return The qualified type name.
	 */
	public static String qualifiedTypeName(ClassIdentity x) {
		// Nested class names are joined with '$' instead of '.'.
		String shortName = StringsKt.replace(x.getRelativeName().asString(), '.', '$', false);
		// Root-package types get no prefix, which avoids a leading dot; e.g. Outer.Inner in
		// package a.b gives a.b.Outer$Inner.
		if (x.getPackageName().isRoot())
			return shortName;
		else
			return x.getPackageName() + "." + shortName;
	}
	
}
