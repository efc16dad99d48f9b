/*
 * Output target contract that takes chunks or whole streams, carries an int status and supports
 * flush and close.
 */
package unnamed;

import java.io.InputStream;

public interface DataSink {
    void close();

    boolean isReady();

    void setStatus(int status);

    void write(DataChunk chunk);

    void writeFrom(InputStream inputStream);

    void flush();
}
