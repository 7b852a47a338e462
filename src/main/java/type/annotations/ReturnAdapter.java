/*
 * Binds one UserApi at construction; its argument-free invoke returns UserApi.computeReturn for
 * that instance on every call.
 */
package type.annotations;

public class ReturnAdapter implements Nd.a_2 {
    public final UserApi target;

    public ReturnAdapter(UserApi userApi) {
        this.target = userApi;
    }

    @Override // Nd.a_2
    public Object invoke() {
        return UserApi.computeReturn(this.target);
    }
}
