/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyDefaultJ on it.
 */
package type.annotations;

public class DefaultMapperJ implements Nd.l {
    public static final DefaultMapperJ INSTANCE = new DefaultMapperJ();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyDefaultJ((SettingsHolder) obj);
    }
}
