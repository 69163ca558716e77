package locks;

import ag.a_2;

/**
 * Subinterface of ag.a_2 that adds no methods; it gives T-producing values a distinct type name.
 */
public interface ValueAccessor<T> extends a_2<T> {
}
