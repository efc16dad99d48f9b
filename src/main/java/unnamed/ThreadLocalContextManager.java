/*
 * Keeps the current call context per thread, storing null instead of ROOT, so current() reports
 * ROOT for any thread that has nothing attached.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

final class ThreadLocalContextManager extends CallContext.Storage {
  private static final Logger LOG = Logger.getLogger(ThreadLocalContextManager.class.getName());

  static final ThreadLocal<CallContext> CONTEXT = new ThreadLocal<CallContext>();

  @Override
  public CallContext current() {
    CallContext current = CONTEXT.get();
    if (current == null) {
      return CallContext.ROOT;
    } else {
      return current;
    }
  }

  @Override
  public void detach(CallContext toDetach, CallContext toRestore) {
    // A mismatched detach is logged with a stack trace but still goes on to restore toRestore.
    if (current() != toDetach) {
      LOG.log(
          Level.SEVERE,
          "Context was not attached when detaching",
          new Throwable().fillInStackTrace());
    }

    if (toRestore != CallContext.ROOT) {
      CONTEXT.set(toRestore);
    } else {
      CONTEXT.set(null);
    }
  }

  @Override
  public CallContext attach(CallContext toAttach) {
    // Returns the previous context so the caller can pass it back as toRestore when detaching.
    CallContext current = current();
    CONTEXT.set(toAttach);

    return current;
  }
}
