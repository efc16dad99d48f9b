/*
 * Retrofit converter factory that returns a SafeResponseConverter for every response type it is
 * asked about; self hands the converter this same factory to skip when it looks up the next
 * converter.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class SafeConverterFactory extends Converter.Factory {
    SafeConverterFactory() {
    }

    public final SafeConverterFactory self() {
        return this;
    }

    @Override
    public SafeResponseConverter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so it claims every response type Retrofit offers it.
        return new SafeResponseConverter(retrofit, this, type, annotations);
    }
}
