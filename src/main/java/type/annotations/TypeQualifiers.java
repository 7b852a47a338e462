/*
 * Singleton holding one static set built from two c values named kotlin.internal.NoInfer and
 * kotlin.internal.Exact; getNoInferExact returns that same set object.
 */
package type.annotations;

import java.util.Set;

import Ee.c;
import kotlin.collections.z0_2;

public final class TypeQualifiers {
    @Kg.l
    public static final TypeQualifiers INSTANCE = new TypeQualifiers();
    @Kg.l
    public static final Set<c> NO_INFER_EXACT = z0_2.u(new c[]{new c("kotlin.internal.NoInfer"), new c("kotlin.internal.Exact")});

    @Kg.l
    public final Set<c> getNoInferExact() {
        return NO_INFER_EXACT;
    }
}
