/*
 * Callback interface that receives a permission request's outcome: the granted permissions or the
 * denied ones, each with a boolean flag.
 */
package com.renvator.module_common.util.permission.kotlin;

import androidx.annotation.NonNull;

import java.util.List;

public interface IPermissionRequestResult {
    void onGranted(@NonNull List<String> request, boolean all);
    void onDenied(@NonNull List<String> denied, boolean never);
}
