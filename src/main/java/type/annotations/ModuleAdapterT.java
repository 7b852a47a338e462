/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * UserApi.adaptSettings.
 */
package type.annotations;

public class ModuleAdapterT implements Nd.l {
    public static final ModuleAdapterT INSTANCE = new ModuleAdapterT();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return UserApi.adaptSettings((SettingsHolder) obj);
    }
}
