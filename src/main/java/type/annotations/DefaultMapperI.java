/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyDefaultI on it.
 */
package type.annotations;

public class DefaultMapperI implements Nd.l {
    public static final DefaultMapperI INSTANCE = new DefaultMapperI();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyDefaultI((SettingsHolder) obj);
    }
}
