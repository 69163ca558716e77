/*
 * Node handler that applies a predicate to each visited node and records any match in a
 * caller-supplied one-element array. visitNode answers false once matched, and result reports the
 * flag. The predicate must return a non-null Boolean, because the result is cast and unboxed.
 */
package functional.predicates;

import functions.Function1;

public final class PredicateFlagFilter extends GraphTraversal.NodeHandler {

    public final boolean[] matched;

    public final Function1 predicate;

    // Once a node matches, the flag stays set and traversal stops
    @Override
    public final boolean visitNode(Object obj) {
        if ((Boolean) predicate.invoke(obj)) {
            matched[0] = true;
        }
        return !matched[0];
    }

    public PredicateFlagFilter(Function1 function, boolean[] matchedHolder) {
        this.predicate = function;
        this.matched = matchedHolder;
    }

    @Override
    public final Object result() {
        return Boolean.valueOf(matched[0]);
    }
}
