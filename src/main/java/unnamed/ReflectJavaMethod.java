/*
 * Adapts a java.lang.reflect.Method to JavaMethodElement. Each getter reads the wrapped method
 * through reflection on every call and caches nothing. The return type goes through
 * ReflectTypeWrapper's factory, and type variables become TypeParameterWrapper objects in
 * declaration order. Parameters are built by the inherited buildValueParameters from the generic
 * types, the per-parameter annotations and the varargs flag.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ReflectJavaMethod extends ReflectMemberBase implements JavaMethodElement {

    private final Method method;

    public ReflectJavaMethod(final Method method) {
        super();
        Objects.requireNonNull(method);

        this.method = method;
    }

    @Override
    public boolean isDefault() {
        // Uses the interface's shared default implementation instead of reading modifiers here.
        return JavaMethodElement.DefaultImpls.isDefault(this);
    }

    @Override
    public Method getMember() {
        return this.method;
    }

    @Override
    public ReflectTypeWrapper getReturnType() {
        final var factory = ReflectTypeWrapper.FACTORY;
        final var returnType = this.getMember().getGenericReturnType();
        Objects.requireNonNull(returnType);

        return factory.create(returnType);
    }

    @Override
    public List<ValueParameterElement> getValueParameters() {
        final var parameterTypes = this.getMember().getGenericParameterTypes();
        Objects.requireNonNull(parameterTypes);

        final var member = this.getMember().getParameterAnnotations();
        Objects.requireNonNull(member);

        final boolean modifier = this.getMember().isVarArgs();
        return this.buildValueParameters(parameterTypes, member, modifier);
    }

    @Override
    public List<TypeParameterWrapper> getTypeParameters() {
        final var typeVariables = this.getMember().getTypeParameters();
        Objects.requireNonNull(typeVariables);

        // Presized to the number of type variables, so an empty array gives an empty list.
        final var converted = new ArrayList<TypeParameterWrapper>(typeVariables.length);
        for (var type : typeVariables) {
            final TypeParameterWrapper wrapped = new TypeParameterWrapper(type);
            converted.add(wrapped);
        }

        return converted;
    }

    @Override
    public AnnotationArgumentElement getAnnotationDefaultValue() {
        final var defaultValue = this.getMember().getDefaultValue();

        // getDefaultValue is null for methods that are not annotation elements or have no default,
        // and that null is passed on to the caller.
        if (defaultValue != null) {
            final var instance = AbstractValue.FACTORY;
            return instance.create(defaultValue, null);
        } else {
            return null;
        }
    }

}
