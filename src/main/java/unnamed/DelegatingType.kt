/*
 * A KotlinType that forwards its arguments, constructor, nullability, annotations and member scope
 * to a delegate that each subclass supplies. Refining passes the delegate through the settings'
 * refineType, then lets the subclass wrap the result through refineSimple. setSettings simply
 * calls refine.
 */
package unnamed

abstract class DelegatingType : KotlinType() {
    override fun getArguments(): List<TypeProjection> = delegate.getArguments()

    override fun getConstructor(): TypeConstructor = delegate.getConstructor()

    override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable()

    override fun setSettings(settings: AdSettings): AdRequestBuilder = refine(settings)

    protected abstract val delegate: KotlinType

    override fun refine(settings: AdSettings): KotlinType {
        return refineSimple(settings.refineType(delegate) as KotlinType)
    }

    /**
     * Subclasses return a new wrapper around the refined delegate type they receive from refine.
     */
    abstract fun refineSimple(type: KotlinType): DelegatingType

    override fun getAnnotations(): AdSize2 = delegate.getAnnotations()

    override fun getMemberScope(): MemberScope = delegate.getMemberScope()
}
