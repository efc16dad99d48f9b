/*
 * Contract for loading annotations of type A, and constants of type C, for classes, constructors,
 * functions, properties, enum entries, types and parameters from their protobuf metadata.
 */
package unnamed;

import java.util.List;

public interface MemberAnnotationLoader<A, C> {
    List<A> loadClassAnnotations(Container container, kotlin.reflect.jvm.internal.impl.protobuf.l proto, CallableKind kind);

    List<A> loadConstructorAnnotations(ConstructorProto proto, ResourceAccessor resolver);

    C loadConstant(Container container, MemberProto proto, TypeInfo expectedType);

    List<A> loadEnumEntryAnnotations(EnumEntryProto proto, ResourceAccessor resolver);

    List<A> loadFunctionAnnotations(Container container, kotlin.reflect.jvm.internal.impl.protobuf.l proto, CallableKind kind);

    List<A> loadPropertyAnnotations(Container container, PropertyProto proto);

    List<A> loadPropertyDelegateFieldAnnotations(Container container, MemberProto proto);

    List<A> loadTypeAnnotations(Container container, MemberProto proto);

    List<A> loadTypeParameterAnnotations(Container.Nested container);

    List<A> loadValueParameterAnnotations(Container container, kotlin.reflect.jvm.internal.impl.protobuf.l proto, CallableKind kind, int index, ParameterProto parameter);
}
