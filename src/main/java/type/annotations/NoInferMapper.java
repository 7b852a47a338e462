/*
 * One shared instance whose invoke casts its argument to SettingsHolder and returns
 * MapperFunctions.applyNoInfer on it.
 */
package type.annotations;

public class NoInferMapper implements Nd.l {
    public static final NoInferMapper INSTANCE = new NoInferMapper();

    @Override // Nd.l
    public Object invoke(Object obj) {
        return MapperFunctions.applyNoInfer((SettingsHolder) obj);
    }
}
