/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyDefaultM on it.
 */
package type.annotations;

public class DefaultMapperM implements Nd.l {
    public static final DefaultMapperM INSTANCE = new DefaultMapperM();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyDefaultM((SettingsHolder) obj);
    }
}
