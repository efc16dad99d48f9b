/*
 * Response converter that wraps the next converter Retrofit finds after SafeConverterFactory and
 * turns an empty body or any conversion exception into a null result.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class SafeResponseConverter implements Converter<ResponseBody, Object> {
    private final Converter<ResponseBody, Object> delegate;

    SafeResponseConverter(Retrofit retrofit, SafeConverterFactory skipNull, Type type, Annotation[] annotations) {
        // Passing the factory as the one to skip makes Retrofit look only at the factories after
        // it, so this converter cannot end up as its own delegate.
        this.delegate = retrofit.nextResponseBodyConverter(skipNull.self(), type, annotations);
    }

    @Override
    public Object convert(ResponseBody value) {
        Object data = null;
        // Only a declared length of exactly zero is skipped; an unknown length (-1) is still
        // converted.
        if (value.contentLength() != 0) {
            try {
                data = this.delegate.convert(value);
            } catch (Exception exception) {
                // The exception is printed and swallowed, so a body that cannot be parsed is
                // returned as null.
                exception.printStackTrace();
            }
        }
        return data;
    }
}
