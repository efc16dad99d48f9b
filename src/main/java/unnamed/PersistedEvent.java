/*
 * Immutable value holding an event's id, transport context and content. It equals any
 * BasePersistedEvent with the same three values, and its hash combines all three.
 */
package unnamed;

final class PersistedEvent extends BasePersistedEvent {
  private final long id;
  private final EventTransportContext transportContext;
  private final EventContent event;

  PersistedEvent(long id, EventTransportContext transportContext, EventContent event) {
    this.id = id;
    // A null context or event is rejected; if NullChecks.fail returns, throw null raises
    // NullPointerException instead.
    if (transportContext == null) {
      NullChecks.fail("Null transportContext");
      throw null;
    }
    this.transportContext = transportContext;
    if (event == null) {
      NullChecks.fail("Null event");
      throw null;
    }
    this.event = event;
  }

  @Override
  public long getEventId() {
    return id;
  }

  @Override
  public EventTransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public EventContent getEvent() {
    return event;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BasePersistedEvent) {
      BasePersistedEvent that = (BasePersistedEvent) o;
      if (id == that.getEventId()
          && transportContext.equals(that.getTransportContext())
          && event.equals(that.getEvent())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    long id = this.id;
    // Folds the 64-bit id to 32 bits, XORs it with a constant, then mixes in each field by
    // multiplying by 1000003 and XORing the next hash.
    int h = (((int) (id ^ id >>> 32) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003;
    return event.hashCode() ^ h;
  }

  @Override
  public String toString() {
    return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
  }
}
