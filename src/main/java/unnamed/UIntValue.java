/*
 * Constant holding an unsigned int as a raw int; it resolves its type from the module's UInt class
 * and prints as a toUInt call.
 */
package unnamed;

public final class UIntValue extends TypedConstant<Integer> {
    public UIntValue(int value) {
        super(value);
    }

    @Override
    public TypeRef getUnsignedType(ConfigHolder module) {
        ClassInfo uIntClass = ModuleLookup.findClass(module, BuiltinNames.FQ_NAMES.uInt);
        if (uIntClass != null) {
            SimpleTypeRef defaultType = uIntClass.getDefaultType();
            if (defaultType != null) {
                return defaultType;
            }
        }
        // Without a UInt class or a default type, an error type is returned.
        return ErrorTypes.createErrorType("Unsigned type UInt not found");
    }

    @Override
    public String toString() {
        return ((Number) getValue()).intValue() + ".toUInt()";
    }
}
