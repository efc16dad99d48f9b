/*
 * Keeps converter factories keyed by the type each one handles, and chooses one for a given value.
 * An exact class match is tried first, then the first factory whose type is a supertype of the
 * value's class. If neither is found, a fallback wraps the value unchanged. Registration and
 * lookup both synchronize on the registry, so a factory can be added from another thread while
 * lookups run.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConverterRegistry
{
    /**
     * Fallback used when no registered factory matches. It is never put into the map, so
     * getConverter never calls its getType, which throws.
     */
    private static final Converter.Factory<?> DEFAULT_FACTORY;
    private final Map<Class<?>, Converter.Factory<?>> converters;
    
    static {
        DEFAULT_FACTORY = new Converter.Factory<Object>() {
            @Override
            public Class<Object> getType() {
                throw new UnsupportedOperationException("Not implemented");
            }
            
            @Override
            public Converter<Object> createConverter(final Object o) {
                return new PassThroughConverter(o);
            }
        };
    }
    
    public ConverterRegistry() {
        this.converters = new HashMap<Class<?>, Converter.Factory<?>>();
    }
    
    public synchronized <T> Converter<T> getConverter(final T t) {
        Checks.checkNotNull(t);
        // A HashMap lookup on the exact runtime class, tried before the linear scan.
        Converter.Factory factory = this.converters.get(t.getClass());
        if (factory == null) {
            // The scan follows HashMap iteration order, so when several registered supertypes
            // match, registration order does not decide which one wins.
            final Iterator<Converter.Factory<?>> iterator = this.converters.values().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    final Converter.Factory<?> next = iterator.next();
                    if (next.getType().isAssignableFrom(t.getClass())) {
                        factory = next;
                        break;
                    }
                    continue;
                }
                else {
                    factory = null;
                    break;
                }
            }
        }
        Converter.Factory defaultFactory = factory;
        if (defaultFactory == null) {
            defaultFactory = ConverterRegistry.DEFAULT_FACTORY;
        }
        return (Converter<T>)defaultFactory.createConverter(t);
    }
    
    public synchronized void registerConverter(final Converter.Factory<?> factory) {
        // Registering a second factory for the same type replaces the first.
        this.converters.put(factory.getType(), factory);
    }
    
    /**
     * Returns the wrapped value unchanged and holds nothing that needs releasing, so dispose does
     * nothing.
     */
    private static final class PassThroughConverter implements Converter<Object>
    {
        private final Object value;
        
        PassThroughConverter(final Object value) {
            this.value = value;
        }
        
        @Override
        public Object getValue() {
            return this.value;
        }
        
        @Override
        public void dispose() {
        }
    }
}
