/*
 * Binds one UserApi at construction; each invoke casts its argument to IoUtils and passes both to
 * UserApi.adaptBoundIoUtils.
 */
package type.annotations;

import app.types.IoUtils;

public class ModuleAdapterS implements Nd.l {
    public final UserApi target;

    public ModuleAdapterS(UserApi userApi) {
        this.target = userApi;
    }

    @Override // Nd.l
    public Object invoke(Object obj) {
        return UserApi.adaptBoundIoUtils(this.target, (IoUtils) obj);
    }
}
