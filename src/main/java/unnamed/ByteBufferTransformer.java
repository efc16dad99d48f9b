/*
 * Converts a held buffer source into a byte array by turning its ByteBuffer into a new bytes
 * holder.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteBufferTransformer implements Transcoder<BufferSource, byte[]> {
  @Override
  public ResourceHolder<byte[]> transform(ResourceHolder<BufferSource> resource, TranscodeOptions options) {
    ByteBuffer data = resource.get().getBuffer();
    return new BytesHolder(ByteBufferUtils.toBytes(data));
  }
}
