/*
 * Caches serializers per class and per list of type arguments, building each one with the factory
 * on the first request. The lookup has two levels: the Java class maps to a CacheEntry, and that
 * entry's serializer map is keyed by the list of TypeKey wrappers of the arguments. Both levels
 * use putIfAbsent, so concurrent callers share whichever entry was stored first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

final class TypeCache<T> implements ParametrizedCache<T> {
    private final ConcurrentHashMap<Class<?>, CacheEntry<T>> cache;
    private final Function2<KClass<Object>, List<? extends TypeRef>, Serializer<T>> factory;

    public TypeCache(Function2<? super KClass<Object>, ? super List<? extends TypeRef>, ? extends Serializer<T>> factory) {
        this.factory = (Function2<KClass<Object>, List<? extends TypeRef>, Serializer<T>>) (Function2) factory;
        this.cache = new ConcurrentHashMap<>();
    }

    @Override
    public Object getOrCreate(KClass<Object> clazz, List<? extends TypeRef> types) {
        ConcurrentHashMap<Class<?>, CacheEntry<T>> concurrentHashMap = this.cache;
        Class<Object> clazzB = JvmClassMapping.getJavaClass(clazz);
        CacheEntry<T> typeRegistry = concurrentHashMap.get(clazzB);
        if (typeRegistry == null) {
            CacheEntry<T> entry = new CacheEntry<>();
            CacheEntry<T> existing = concurrentHashMap.putIfAbsent(clazzB, entry);
            typeRegistry = existing == null ? entry : existing;
        }
        // ArrayList equality compares the elements in order, so the same arguments in a different
        // order form a different key.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
        Iterator<? extends TypeRef> it = types.iterator();
        while (it.hasNext()) {
            list.add(new TypeKey(it.next()));
        }
        ConcurrentHashMap objMap = CacheEntry.getSerializers(typeRegistry);
        Object obj = objMap.get(list);
        if (obj == null) {
            Object objB;
            // A throw from the factory is stored as a failure, so the same key later returns that
            // failure without calling the factory again.
            try {
                objB = ResultWrapper.create((Serializer<T>) this.factory.invoke(clazz, types));
            } catch (Throwable e) {
                objB = ResultWrapper.create(ResultUtils.createFailure(e));
            }
            ResultWrapper resultWrapper = ResultWrapper.box(objB);
            obj = objMap.putIfAbsent(list, resultWrapper);
            if (obj == null) {
                obj = resultWrapper;
            }
        }
        return ((ResultWrapper) obj).unbox();
    }
}
