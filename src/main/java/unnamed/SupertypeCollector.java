/*
 * Node handler for the depth-first supertype search, feeding a set shared with the caller.
 * result() only runs the empty finish and returns Unit2.INSTANCE, so callers read what was
 * collected from the set they passed in.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class SupertypeCollector extends GraphSearch.NodeHandler {
    final Set result;
    final Result root;
    final Function1 getter;

    SupertypeCollector(Result root, Set result, Function1 getter) {
        this.root = root;
        this.result = result;
        this.getter = getter;
    }

    @Override
    public Object result() {
        this.finish();
        return Unit2.INSTANCE;
    }

    @Override
    public boolean beforeChildren(Object node) {
        return visit((Result) node);
    }

    // Collects members from static scopes of supertypes; stops descending once a static scope is found.
    public boolean visit(Result current) {
        // The starting class is passed through without collecting, so only inherited members end
        // up in the set.
        if (current == this.root) {
            return true;
        } else {
            DescriptorScope staticScope = current.getStaticScope();
            staticScope.getClass();
            DescriptorScope memberScope = staticScope;
            if (memberScope instanceof StaticMemberScopeBase) {
                Set collected = this.result;
                Function1 scopeGetter = this.getter;
                Collection members = (Collection) scopeGetter.invoke(memberScope);
                collected.addAll(members);
                return false;
            } else {
                return true;
            }
        }
    }

    public void finish() {
    }
}
