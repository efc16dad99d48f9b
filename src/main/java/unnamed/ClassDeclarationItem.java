/*
 * Presents a binary class descriptor as a DeclarationSource. It describes itself by the class's
 * fully qualified name and always reports SourceOrigin.NONE. The version and flag values are
 * stored at construction, but none of the methods shown reads them.
 */
package unnamed;

public final class ClassDeclarationItem
implements DeclarationSource
{
    private final BinaryClass descriptor;
    
    private final VersionMismatch<FormatVersion> version;
    
    private final boolean flag;
    
    public ClassDeclarationItem(final BinaryClass descriptor1, final VersionMismatch<FormatVersion> version, final boolean flag) {
        this.descriptor = descriptor1;
        this.version = version;
        this.flag = flag;
    }
    
    @Override
    public String getDescription() {
        return "Class '" + this.descriptor.getClassId().getFullName().asString() + "'";
    }
    
    @Override
    public SourceOrigin getOrigin() {
        return SourceOrigin.NONE;
    }
    
    public final BinaryClass getDescriptor() {
        return this.descriptor;
    }
    
    @Override
    public String toString() {
        return ClassDeclarationItem.class.getSimpleName() + ": " + this.descriptor;
    }
}
