/*
 * Presents an enum constant as a value whose class id is the enum's own class and whose name is
 * the constant's name.
 */
package unnamed;

public final class EnumTypeReference extends AbstractValue implements EnumValueArgument {
    private final Enum<?> enumValue;

    public EnumTypeReference(ClassName enumClassName, Enum<?> enumValue) {
        super(enumClassName);
        this.enumValue = enumValue;
    }

    @Override
    public Key getClassId() {
        Class<?> enclosingClass = this.enumValue.getClass();
        // Enum constants with bodies are anonymous subclasses of the enum.
        if (!enclosingClass.isEnum()) {
            enclosingClass = enclosingClass.getEnclosingClass();
        }
        return ClassIds.fromClass(enclosingClass);
    }

    @Override
    public ClassName getName() {
        // Uses name() rather than toString(), so an overridden toString does not change the
        // identifier.
        return ClassName.identifier(this.enumValue.name());
    }
}
