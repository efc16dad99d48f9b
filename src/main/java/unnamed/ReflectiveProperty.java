/*
 * Mutable property reference that reads and writes through the getter and setter that its base
 * class provides.
 */
package unnamed;

import kotlin.reflect.KClass;

/**
 * A wrapper class for the property defined in Kotlin.
 */
public class ReflectiveProperty extends MutablePropertyReferenceBase {
    /**
     * For a property with no bound receiver.
     */
    public ReflectiveProperty(Class<?> containingClass, String memberName, String sig, int flags) {
        super(CallableRef.NO_RECEIVER, containingClass, memberName, sig, flags);
    }

    /**
     * For a property bound to the given receiver object.
     */
    public ReflectiveProperty(Object receiver, Class<?> containingClass, String memberName, String sig, int flags) {
        super(receiver, containingClass, memberName, sig, flags);
    }

    public ReflectiveProperty(DeclarationContainer callable, String memberName, String sig) {
        // The container must be a ClassDeclarationContainer or the cast throws; flags is 1 when it
        // is not a KClass and 0 when it is.
        this(CallableRef.NO_RECEIVER, ((ClassDeclarationContainer) callable).getJavaClass(), memberName, sig, !(callable instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get() {
        // get calls the getter with an empty argument array; set passes the value as the only
        // argument.
        return getGetter().call(new Object[0]);
    }

    public void set(Object value) {
        getSetter().call(value);
    }
}
