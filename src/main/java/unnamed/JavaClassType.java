/*
 * Wraps a Java Class and maps it to a PrimitiveKind: void maps to null, and every other class is
 * looked up in JvmPrimitiveKind by its name, for example "int" for int.class.
 */
package unnamed;

public final class JavaClassType extends BaseJavaType implements PrimitiveTypeHolder {
    private final Class<?> javaClass;

    public JavaClassType(Class<?> cls) {
        this.javaClass = cls;
    }

    @Override
    protected Class<?> getJavaClass() {
        return this.javaClass;
    }

    @Override
    public PrimitiveKind getType() {
        if (EqualityUtils.areEqual(getJavaClass(), Void.TYPE)) {
            return null;
        }
        JvmPrimitiveKind jvmKind = JvmPrimitiveKind.get(getJavaClass().getName());
        return jvmKind.getPrimitiveKind();
    }
}
