/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyDefaultL on it.
 */
package type.annotations;

public class DefaultMapperL implements Nd.l {
    public static final DefaultMapperL INSTANCE = new DefaultMapperL();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyDefaultL((SettingsHolder) obj);
    }
}
