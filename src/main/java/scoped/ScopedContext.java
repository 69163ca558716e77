/*
 * Extends pg.s0_2 with getScope, which returns a vg.w_2.
 */
package scoped;

import pg.s0_2;

import vg.w_2;

public interface ScopedContext extends s0_2 {
   w_2 getScope();
}
