/*
 * Abstract fluent builder over AdRequest2 whose final self() returns this, so subclasses'
 * chainable setters return the same builder.
 */
package unnamed

abstract class AdRequestBuilder : AdRequest2(){
    final override fun self(): AdRequestBuilder {
        return this
    }

    abstract fun setTesting(`val`: Boolean): AdRequestBuilder

    abstract fun setSettings(settings: AdSettings): AdRequestBuilder

    abstract fun setAdSize(adSize: AdSize2): AdRequestBuilder
}
