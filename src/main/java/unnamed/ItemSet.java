/*
 * Abstract list of batch items, with a factory for its simple implementation and a default payload
 * encoder that ignores null values.
 */
package unnamed;

import java.util.List;

public abstract class ItemSet {
  public static ItemSet create(List<BatchItem> items) {
    return new SimpleItemSet(items);
  }

  public abstract List<BatchItem> getItems();

  public static PayloadEncoder defaultConfig() {
    return new PayloadEncoderBuilder()
        .configureWith(ItemSetEncoding.CONFIG)
        .ignoreNullValues(true)
        .build();
  }
}
