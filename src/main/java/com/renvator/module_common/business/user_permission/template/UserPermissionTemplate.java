package com.renvator.module_common.business.user_permission.template;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.permission.config.PermissionConfig;
import permission.PermissionType;

@StabilityInferred(parameters = 1)
public abstract class UserPermissionTemplate {
    public static final int $stable = 0;

    @Nullable
    public abstract Object checkPermission(@NotNull PermissionType permissionType, @NotNull FragmentActivity fragmentActivity, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    public abstract Object checkPermissions(@NotNull Set<? extends PermissionType> set, @NotNull FragmentActivity fragmentActivity, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    public abstract Object requestPermissionsWithOptions(@NotNull Set<? extends PermissionType> set, @NotNull ComponentActivity componentActivity, @NotNull Function1<? super Continuation<? super Unit>, ? extends Object> function1, @NotNull PermissionConfig permissionConfig, @NotNull Continuation<? super Unit> continuation);

    // Same as requestPermissionsWithOptions, using a default PermissionConfig.
    @Nullable
    public final Object requestPermissionsDefault(@NotNull Set<? extends PermissionType> set, @NotNull FragmentActivity fragmentActivity, @NotNull Function1<? super Continuation<? super Unit>, ? extends Object> function1, @NotNull Continuation<? super Unit> continuation) {
        // A FragmentActivity is accepted here because the abstract method takes its
        // ComponentActivity supertype.
        Object object = requestPermissionsWithOptions(set, fragmentActivity, function1, new PermissionConfig(false, null, null, null, false, null, 63, null), continuation);
        // A suspended marker must be returned unchanged so the caller is resumed later. Any direct
        // result is dropped and Unit is returned.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }

    @Nullable
    public abstract Object checkPermissionsWithLevel(@NotNull PermissionLevel permissionLevel, @NotNull ComponentActivity componentActivity, @NotNull Function1<? super Continuation<? super Unit>, ? extends Object> function1, @NotNull PermissionConfig permissionConfig, @NotNull Continuation<? super Unit> continuation);

    // Same as requestPermissionLevel, using a default PermissionConfig.
    @Nullable
    public final Object requestPermissionLevelDefault(@NotNull PermissionLevel permissionLevel, @NotNull FragmentActivity fragmentActivity, @NotNull Function1<? super Continuation<? super Unit>, ? extends Object> function1, @NotNull Continuation<? super Unit> continuation) {
        Object object = checkPermissionsWithLevel(permissionLevel, fragmentActivity, function1, new PermissionConfig(false, null, null, null, false, null, 63, null), continuation);
        // A suspended marker must pass through unchanged. A direct result is replaced by Unit.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }

    public UserPermissionTemplate() {
    }
}
