/*
 * Boolean setting whose default is boxed from a primitive; resolve asks the profile's key registry
 * for the boolean key type.
 */
package unnamed;

public final class BooleanSetting extends BaseSetting<Boolean> {

    @Override
    public KeyType resolve(ProfileConfig config) {
        KeyType keyType = config.getKeyRegistry().getBooleanType();
        return keyType;
    }

    public BooleanSetting(boolean defaultValue) {
        super(Boolean.valueOf(defaultValue));
    }
}
