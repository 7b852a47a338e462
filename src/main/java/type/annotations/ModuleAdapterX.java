/*
 * One shared instance whose invoke casts its argument to IoUtils and returns
 * AdapterFunctions.mapIoUtils on it.
 */
package type.annotations;

import app.types.IoUtils;

public class ModuleAdapterX implements Nd.l {
    public static final ModuleAdapterX INSTANCE = new ModuleAdapterX();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return AdapterFunctions.mapIoUtils((IoUtils) obj);
    }
}
