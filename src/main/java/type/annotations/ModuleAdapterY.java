/*
 * One shared instance whose invoke casts its argument to SearchScreenKt and returns
 * AdapterFunctions.mapSearchScreen on it.
 */
package type.annotations;

import screens.SearchScreenKt;

public class ModuleAdapterY implements Nd.l {
    public static final ModuleAdapterY INSTANCE = new ModuleAdapterY();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return AdapterFunctions.mapSearchScreen((SearchScreenKt) obj);
    }
}
