/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyDefaultF on it.
 */
package type.annotations;

public class DefaultMapperF implements Nd.l {
    public static final DefaultMapperF INSTANCE = new DefaultMapperF();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyDefaultF((SettingsHolder) obj);
    }
}
