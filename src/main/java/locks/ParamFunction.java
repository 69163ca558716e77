/*
 * Subinterface of ag.l_2 that adds no methods; it gives P-to-R functions a distinct type name.
 */
package locks;

import ag.l_2;

public interface ParamFunction<P, R> extends l_2<P, R> {
}
