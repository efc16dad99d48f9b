/*
 * Stateless marker; the private constructor makes instance the only object.
 */
package unnamed;

public final class Unit {

    public static final Unit instance = new Unit();

    private Unit() {
    }

}
