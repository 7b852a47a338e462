/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyDefaultE on it.
 */
package type.annotations;

public class DefaultMapperE implements Nd.l {
    public static final DefaultMapperE INSTANCE = new DefaultMapperE();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyDefaultE((SettingsHolder) obj);
    }
}
