/*
 * Reads a property value by passing the receiver and an index to the getter returned by getGetter.
 */
package unnamed;

public class ReflectivePropertyInvoker extends PropertyAccessorBase {
    public ReflectivePropertyInvoker(Class clazz, String property, String jvmSignature, int access) {
        super(clazz, property, jvmSignature, access);
    }


    @Override
    public Object invokeWith(Object self, Object index) {
        return getGetter().call(self, index);
    }
}
