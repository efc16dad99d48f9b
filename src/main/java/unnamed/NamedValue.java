/*
 * Pair of strings read through getName and getValue; create passes both strings to NamedValueImpl.
 */
package unnamed;

abstract class NamedValue
{
    static NamedValue create(final String s, final String s2) {
        return new NamedValueImpl(s, s2);
    }
    
    public abstract String getName();
    
    public abstract String getValue();
}
