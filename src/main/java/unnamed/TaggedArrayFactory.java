/*
 * Tagged contract: a size, a tag, the index of a T, and a T made from an int.
 */
package unnamed;

interface TaggedArrayFactory<T>
{
    int getSize();
    
    int indexOf(final T p0);
    
    String getTag();
    
    T newArray(final int p0);
}
