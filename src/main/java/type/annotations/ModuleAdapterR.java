/*
 * One shared instance whose invoke casts its argument to SearchScreenKt and returns
 * UserApi.adaptSearchScreen on it.
 */
package type.annotations;

import screens.SearchScreenKt;

public class ModuleAdapterR implements Nd.l {
    public static final ModuleAdapterR INSTANCE = new ModuleAdapterR();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return UserApi.adaptSearchScreen((SearchScreenKt) obj);
    }
}
