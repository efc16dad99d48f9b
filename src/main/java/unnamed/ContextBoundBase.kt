/*
 * Base class that holds a context, which subclasses read through getContext.
 */
package unnamed

import android.content.Context

abstract class ContextBoundBase(private var context: Context) {
    companion object

    private var tag: String = "TAG"

    protected fun getContext(): Context {
        return context
    }


}
