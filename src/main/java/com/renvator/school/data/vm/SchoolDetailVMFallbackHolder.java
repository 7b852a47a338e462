package com.renvator.school.data.vm;

import Ac.e;
import Ac.m_2;

// Keeps the view model type and its class name for the key set entry.
@e
@Ac.j
public final class SchoolDetailVMFallbackHolder {
    @m_2
    public static SchoolDetailVM viewModelInstance;
    /**
     * Kept equal to SchoolDetailVM's qualified name; update it if that class moves.
     */
    public static String viewModelClassName = "com.renvator.school.data.vm.SchoolDetailVM";
}
