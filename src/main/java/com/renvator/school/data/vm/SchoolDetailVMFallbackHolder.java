package com.renvator.school.data.vm;

import dagger.internal.IdentifierNameString;
import dagger.internal.DaggerGenerated;
import dagger.internal.KeepFieldType;

// Keeps the view model type and its class name for the key set entry.
@DaggerGenerated
@IdentifierNameString
public final class SchoolDetailVMFallbackHolder {
    @KeepFieldType
    public static SchoolDetailVM viewModelInstance;
    /**
     * Kept equal to SchoolDetailVM's qualified name; update it if that class moves.
     */
    public static String viewModelClassName = "com.renvator.school.data.vm.SchoolDetailVM";
}
