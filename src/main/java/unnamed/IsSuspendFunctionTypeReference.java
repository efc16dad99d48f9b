/*
 * Kotlin reflection property reference that exposes FunctionTypeUtils.isSuspendFunctionType as the
 * property isSuspendFunctionType; one shared instance serves every caller.
 */
package unnamed;

final class IsSuspendFunctionTypeReference extends PropertyReferenceBase {
    public static final kotlin.reflect.b instance = new IsSuspendFunctionTypeReference();

    @Override
    public Object
    get(Object receiver) {
        // The receiver is cast to KotlinType, so any other type throws ClassCastException; the
        // boolean result is boxed.
        return FunctionTypeUtils.isSuspendFunctionType((KotlinType) receiver);
    }

    @Override
    public String getName() {
        return "isSuspendFunctionType";
    }

    @Override
    public DeclarationContainer getOwner() {
        return Reflection.packageOf(FunctionTypeUtils.class, "deserialization");
    }

    @Override
    public String getSignature() {
        return "isSuspendFunctionType(Lorg/jetbrains/kotlin/types/KotlinType;)Z";
    }

}
