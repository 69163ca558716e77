/*
 * Holds a package's FqName under a module, returns it from e(), dispatches visitors to their a
 * method with itself, and prints as a fixed description string.
 */
package sg

import nh.FqName
import pg.ModuleDescriptor
import pg.e0_2
import pg.l_2
import pg.s0_2
import qg.h_2

abstract class i0_2(
    module: ModuleDescriptor,
    fqName: FqName
) : q_2(module, h_2.a_2.a, fqName.g(), s0_2.a), e0_2 {
    @JvmField
    val k: FqName = fqName

    @JvmField
    val l: String = "package $fqName of $module"

    final override fun c_5(): ModuleDescriptor {
        // Narrows the inherited result to ModuleDescriptor by cast.
        return super.c_5() as ModuleDescriptor
    }

    final override fun <R, D> F(visitor: l_2<R, D>, data: D): R {
        return visitor.a(this, data)
    }

    final override fun e(): FqName {
        return k
    }

    override fun k(): s0_2 {
        return s0_2.a
    }

    override fun toString(): String {
        return l
    }
}
