/*
 * One shared instance whose invoke casts its argument to IoUtils and returns UserApi.adaptIoUtils
 * on it.
 */
package type.annotations;

import app.types.IoUtils;

public class ModuleAdapterP implements Nd.l {
    public static final ModuleAdapterP INSTANCE = new ModuleAdapterP();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return UserApi.adaptIoUtils((IoUtils) obj);
    }
}
