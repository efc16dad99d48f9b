/*
 * Callback for Element objects. The NoOp singleton only rejects a null element and otherwise does
 * nothing.
 */
package unnamed;

import java.util.Objects;

public interface Visitor {

  void visit(final Element next);

  final class NoOp implements Visitor {
    public static final NoOp instance = new NoOp();

    private NoOp() {
    }

    @Override
    public void visit(final Element next) {
      Objects.requireNonNull(next);
    }
  }

}
