/*
 * Computes the type of a LazyAnnotationDescriptor on demand by looking up the built-in class named
 * by the owner's fqName in the context's module and taking its default type.
 */
package app.annotations;

import app.database.LambdaBase;

import common.ResolverContext;

import functions.ZeroArgFunction;

public final class LazyAnnotationType extends LambdaBase implements ZeroArgFunction {
    public final ResolverContext context;
    public final LazyAnnotationDescriptor owner;

    public LazyAnnotationType(ResolverContext context, LazyAnnotationDescriptor owner) {
        super(0);
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final Object compute() {
        return context.getModule().getBuiltIns()
                .getBuiltInClass(owner.fqName)
                .getDefaultType();
    }
}
