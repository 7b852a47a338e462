/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyDefaultG on it.
 */
package type.annotations;

public class DefaultMapperG implements Nd.l {
    public static final DefaultMapperG INSTANCE = new DefaultMapperG();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyDefaultG((SettingsHolder) obj);
    }
}
