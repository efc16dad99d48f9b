/*
 * Abstract base joining the reflective reference machinery to Kotlin's KProperty interface; each
 * constructor passes its arguments to the parent unchanged: nothing, a bound receiver, or a
 * receiver with owner class, name, signature and flags.
 */
package unnamed;

import kotlin.reflect.KProperty;

public abstract class PropertyReferenceBase extends ReflectiveReference implements KProperty {
    public PropertyReferenceBase() {
    }

    public PropertyReferenceBase(Object receiver) {
        super(receiver);
    }

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
