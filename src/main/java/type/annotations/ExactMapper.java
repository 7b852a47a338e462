/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyExact.
 */
package type.annotations;

public class ExactMapper implements Nd.l {
    public static final ExactMapper INSTANCE = new ExactMapper();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyExact((SettingsHolder) obj);
    }
}
