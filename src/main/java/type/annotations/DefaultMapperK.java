/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyDefaultK on it.
 */
package type.annotations;

public class DefaultMapperK implements Nd.l {
    public static final DefaultMapperK INSTANCE = new DefaultMapperK();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyDefaultK((SettingsHolder) obj);
    }
}
