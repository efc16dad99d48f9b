/*
 * Extends Extras with access to a single ValueResult.
 */
package unnamed;

public interface ValueSource extends Extras {
    ValueResult getResult();
}
