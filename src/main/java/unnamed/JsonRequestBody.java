/*
 * HTTP body that serializes one value as UTF-8 JSON through the given Serializer, optionally
 * wrapped in a single-field object.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class JsonRequestBody extends BaseHttpContent {
    private String name;
    private final Serializer adapter;
    private final Object value;

    public JsonRequestBody(Serializer serializer, Object obj) {
        super("application/json; charset=UTF-8");
        this.adapter = Checks.notNull(serializer);
        this.value = Checks.notNull(obj);
    }

    /**
     * Returns this so it can be chained; a non-null name makes writeTo wrap the value.
     */
    public JsonRequestBody setName(String str) {
        this.name = str;
        return this;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // With name "data", the output is {"data": value}; without a name, only the bare value is
        // written. The writer is flushed at the end but not closed, so the caller keeps the
        // stream.
        JsonOutput writer = this.adapter.createWriter(outputStream, getCharset());
        if (this.name != null) {
            writer.startObject();
            writer.writeFieldName(this.name);
        }
        writer.writeValue(this.value);
        if (this.name != null) {
            writer.endObject();
        }
        writer.flush();
    }
}
