/*
 * Contract keyed by an int id: a validity check, a name and a string for that id.
 */
package unnamed;

public interface ResourceAccessor
{
    boolean isResourceValid(final int p0);
    
    String getResourceName(final int p0);
    
    String getString(final int p0);
}
