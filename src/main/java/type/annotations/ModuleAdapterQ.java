/*
 * Binds one UserApi at construction; each invoke casts its argument to TypeProjection and passes
 * both to UserApi.adaptTypeProjection.
 */
package type.annotations;

import app.types.TypeProjection;

public class ModuleAdapterQ implements Nd.l {
    public final UserApi target;

    public ModuleAdapterQ(UserApi userApi) {
        this.target = userApi;
    }

    @Override // Nd.l
    public Object invoke(Object obj) {
        return UserApi.adaptTypeProjection(this.target, (TypeProjection) obj);
    }
}
