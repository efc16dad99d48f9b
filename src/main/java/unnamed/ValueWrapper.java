/*
 * Family of wrapped values with a long variant and a string variant, which ofLong and ofString
 * build through the nested create methods. The package-private constructor keeps all subclasses
 * inside this package.
 */
package unnamed;

public abstract class ValueWrapper
{
    ValueWrapper() {
    }
    
    public static ValueWrapper ofLong(final long n) {
        return LongValue.create(n);
    }
    
    public static ValueWrapper ofString(final String s) {
        return StringValue.create(s);
    }
    
    abstract static class LongValue extends ValueWrapper
    {
        static ValueWrapper create(final Long n) {
            // The long is boxed when ofLong calls this method, and requireNonNull is given the
            // label "longValue".
            return new LongValueImpl(NullChecks.requireNonNull(n, "longValue"));
        }
        
        abstract Long getValue();
    }
    
    abstract static class StringValue extends ValueWrapper
    {
        static ValueWrapper create(final String s) {
            return new StringValueImpl(NullChecks.requireNonNull(s, "stringValue"));
        }
        
        abstract String getValue();
    }
}
