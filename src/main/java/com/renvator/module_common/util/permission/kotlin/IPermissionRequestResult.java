package com.renvator.module_common.util.permission.kotlin;

import annotations.NonNull2;

import java.util.List;

/**
 * Callbacks for the outcome of a permission request; both lists are marked non-null.
 */
public interface IPermissionRequestResult {
    void onGranted(@NonNull2 List<String> request, boolean all);
    void onDenied(@NonNull2 List<String> denied, boolean never);
}
