/*
 * Gives the containing declaration, or null at the top of the chain.
 */
package unnamed

internal val parentDeclarationGetter: (DeclarationDescriptor) -> DeclarationDescriptor? =
    { declaration -> declaration.containingDeclaration() }
