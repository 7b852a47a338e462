/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyDefaultH on it.
 */
package type.annotations;

public class DefaultMapperH implements Nd.l {
    public static final DefaultMapperH INSTANCE = new DefaultMapperH();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyDefaultH((SettingsHolder) obj);
    }
}
