// Part of the stand-in for Firestore (com.google.firebase:firebase-firestore, not served): turns
// app objects into stored values and back. Stored values are null, Boolean, Long, Double, String,
// Timestamp, byte[], DocumentReference, List and Map<String, Object>. An object becomes a map of
// its public fields and getters (getX/isX), named by @PropertyName when given, leaving out
// @Exclude and @DocumentId; a null @ServerTimestamp becomes the write time. Reading fills a new
// object (no-arg constructor) through its public setters and fields, and the field of a getter's
// property that has no setter, and puts the document id into the @DocumentId property.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DocumentMapper {

    private DocumentMapper() {
    }

    // ---- writing ----

    /** The data of set(): a Map or an object, as a map of stored values (FieldValues kept). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toData(Object data) {
        if (data == null) {
            throw new IllegalArgumentException("Document data must not be null");
        }
        Object value = toValue(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Document data must be a Map or an object, not " + data.getClass().getName());
        }
        return (Map<String, Object>) value;
    }

    static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp
                || value instanceof DocumentReference || value instanceof FieldValue || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // A Character is stored as a one-letter String here, whereas Firestore's own class mapper
        // rejects characters and asks for Strings instead.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Keys of any type are accepted and stored under String.valueOf of the key here,
            // whereas Firestore's mapper refuses to serialize a map whose keys are not Strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), toValue(e.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                list.add(toValue(o));
            }
            return list;
        }
        // Arrays other than byte[] are written as Lists here, element by element, whereas
        // Firestore's mapper refuses to serialize arrays and asks for Lists.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(toValue(Array.get(value, i)));
            }
            return list;
        }
        return beanToMap(value);
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        Class<?> cls = bean.getClass();
        try {
            for (Method m : cls.getMethods()) {
                String name = getterProperty(m);
                if (name == null) {
                    continue;
                }
                Field field = findField(cls, name);
                if (has(m, field, Exclude.class) || has(m, field, DocumentId.class)) {
                    continue;
                }
                putProperty(map, storedName(name, m, field), m.invoke(bean), m, field);
            }
            for (Field f : cls.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isAnnotationPresent(Exclude.class) || f.isAnnotationPresent(DocumentId.class)) {
                    continue;
                }
                String name = storedName(f.getName(), null, f);
                if (!map.containsKey(name)) {
                    putProperty(map, name, f.get(bean), null, f);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read " + cls.getName(), e);
        }
        return map;
    }

    private static void putProperty(Map<String, Object> map, String name, Object value, Method getter, Field field) {
        if (value == null && has(getter, field, ServerTimestamp.class)) {
            map.put(name, FieldValue.serverTimestamp());
        } else {
            map.put(name, toValue(value));
        }
    }

    /** "getFoo" / "isFoo" (public, no parameters, not static) give "foo". */
    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class
                || m.getReturnType() == void.class || m.isBridge() || m.isSynthetic()) {
            return null;
        }
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3) {
            return decapitalize(n.substring(3));
        }
        if (n.startsWith("is") && n.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /** A field of the property, declared with any visibility (Kotlin keeps annotations there). */
    private static Field findField(Class<?> cls, String property) {
        String isName = "is" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && (f.getName().equals(property) || f.getName().equals(isName))) {
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean has(AnnotatedElement a, AnnotatedElement b, Class<? extends java.lang.annotation.Annotation> annotation) {
        return (a != null && a.isAnnotationPresent(annotation)) || (b != null && b.isAnnotationPresent(annotation));
    }

    private static String storedName(String property, AnnotatedElement a, AnnotatedElement b) {
        PropertyName name = a != null ? a.getAnnotation(PropertyName.class) : null;
        if (name == null && b != null) {
            name = b.getAnnotation(PropertyName.class);
        }
        return name != null ? name.value() : property;
    }

    // ---- reading ----

    @SuppressWarnings("unchecked")
    static <T> T toObject(Map<String, Object> data, Class<T> cls, DocumentReference ref) {
        if (Map.class.isAssignableFrom(cls)) {
            return (T) new LinkedHashMap<>(data);
        }
        T bean;
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName() + " needs a constructor without arguments to be read from a document", e);
        }
        Set<String> done = new LinkedHashSet<>();
        try {
            for (Method m : cls.getMethods()) {
                String n = m.getName();
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !n.startsWith("set") || n.length() <= 3) {
                    continue;
                }
                String property = decapitalize(n.substring(3));
                Field field = findField(cls, property);
                Method getter = findGetter(cls, property);
                if (has(m, field, Exclude.class) || has(getter, null, Exclude.class)) {
                    continue;
                }
                if (has(m, field, DocumentId.class) || has(getter, null, DocumentId.class)) {
                    if (ref != null) {
                        m.invoke(bean, documentIdValue(m.getParameterTypes()[0], ref));
                    }
                    done.add(property);
                    continue;
                }
                String name = storedName(property, m, field);
                if (name.equals(property) && getter != null) {
                    name = storedName(property, getter, null);
                }
                if (data.containsKey(name)) {
                    Object value = fromValue(data.get(name), m.getGenericParameterTypes()[0]);
                    if (value != null || !m.getParameterTypes()[0].isPrimitive()) {
                        m.invoke(bean, value);
                    }
                }
                done.add(property);
            }
            for (Field f : cls.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())
                        || Modifier.isTransient(f.getModifiers()) || done.contains(f.getName())
                        || f.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                if (f.isAnnotationPresent(DocumentId.class)) {
                    if (ref != null) {
                        f.set(bean, documentIdValue(f.getType(), ref));
                    }
                    continue;
                }
                String name = storedName(f.getName(), f, null);
                if (data.containsKey(name)) {
                    Object value = fromValue(data.get(name), f.getGenericType());
                    if (value != null || !f.getType().isPrimitive()) {
                        f.set(bean, value);
                    }
                }
            }
            // A getter's property without a setter (a Kotlin val) is filled through its field.
            for (Method m : cls.getMethods()) {
                String property = getterProperty(m);
                Field field = property != null && !done.contains(property) ? findField(cls, property) : null;
                if (field == null || Modifier.isPublic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                        || has(m, field, Exclude.class) || has(m, field, DocumentId.class)) {
                    continue;
                }
                String name = storedName(property, m, field);
                if (data.containsKey(name)) {
                    Object value = fromValue(data.get(name), field.getGenericType());
                    if (value != null || !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(bean, value);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot fill " + cls.getName(), e);
        }
        return bean;
    }

    private static Method findGetter(Class<?> cls, String property) {
        String cap = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (String n : new String[]{"get" + cap, "is" + cap}) {
            try {
                return cls.getMethod(n);
            } catch (NoSuchMethodException ignored) {
                // try the other form
            }
        }
        return null;
    }

    private static Object documentIdValue(Class<?> type, DocumentReference ref) {
        return type == DocumentReference.class ? ref : ref.getId();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object fromValue(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        Class<?> raw = rawClass(type);
        if (raw == Object.class || raw.isInstance(value) && !(value instanceof Map) && !(value instanceof List)) {
            return value;
        }
        // Any stored value is turned into text with String.valueOf here, so a Long 5 read into a
        // String property gives "5", whereas Firestore's mapper fails when a non-String value is
        // read into a String property.
        if (raw == String.class) {
            return String.valueOf(value);
        }
        // intValue() keeps only the low 32 bits, so a stored Long outside the int range is
        // silently wrapped here, whereas Firestore's mapper throws when a number is out of the
        // 32-bit integer range.
        if (raw == int.class || raw == Integer.class) {
            return ((Number) value).intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return ((Number) value).longValue();
        }
        if (raw == double.class || raw == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (raw == float.class || raw == Float.class) {
            return ((Number) value).floatValue();
        }
        if (raw == short.class || raw == Short.class) {
            return ((Number) value).shortValue();
        }
        if (raw == byte.class || raw == Byte.class) {
            return ((Number) value).byteValue();
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return value;
        }
        if (raw == Date.class) {
            return value instanceof Timestamp ? ((Timestamp) value).toDate() : value;
        }
        if (raw == Timestamp.class) {
            return value instanceof Date ? new Timestamp((Date) value) : value;
        }
        if (raw.isEnum()) {
            return Enum.valueOf((Class<Enum>) raw, String.valueOf(value));
        }
        if (Collection.class.isAssignableFrom(raw) && value instanceof List) {
            Type element = typeArgument(type, 0);
            Collection<Object> out = Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(fromValue(o, element));
            }
            return out;
        }
        // A stored List is rebuilt into a Java array of the component type here, whereas
        // Firestore's mapper does not deserialize into arrays and asks for Lists instead.
        if (raw.isArray() && value instanceof List) {
            List<?> list = (List<?>) value;
            Object array = Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, fromValue(list.get(i), raw.getComponentType()));
            }
            return array;
        }
        if (Map.class.isAssignableFrom(raw) && value instanceof Map) {
            Type valueType = typeArgument(type, 1);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), fromValue(e.getValue(), valueType));
            }
            return out;
        }
        if (value instanceof Map) {
            return toObject((Map<String, Object>) value, raw, null);
        }
        throw new IllegalArgumentException("Cannot read a " + value.getClass().getSimpleName() + " as " + raw.getName());
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        return Object.class;
    }
}
