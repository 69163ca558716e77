/*
 * Describes a deprecation annotation read from a Java element, reusing the lazy type and source
 * handling of LazyAnnotationDescriptor and supplying one fixed value argument. The argument map
 * comes from the shared DeprecatedArgumentsProvider. It is wrapped in a lazy value from the
 * context's storage manager and returned through getAllValueArguments2.
 */
package app.annotations;

import app.database.Intrinsics;

import app.database.PropertyReference;

import app.database.Reflection;

import builtins.StandardNames;

import common.DateFormatter;

import common.ResolverContext;

import constants.ConstantValue;

import java.util.Map;

import javamodel.JavaAnnotation;

import locks.LazyValue;

import names.SimpleName;

import reflection.PropertyRef;

public final class DeprecatedAnnotationDescriptor extends LazyAnnotationDescriptor {
    /**
     * @param context The context for resolving this deprecation.
     */
    public DeprecatedAnnotationDescriptor(JavaAnnotation annotation, ResolverContext context) {
        super(context, annotation, StandardNames.FqNames.deprecated);
        Intrinsics.checkNotNullParameter(context, "c");

        // The provider ignores the annotation, so every descriptor yields the same message
        // argument whatever the Java source declared.
        allValueArgumentsLazy = context.getStorageManager().createLazyValue(DeprecatedArgumentsProvider.INSTANCE);
    }

    public final LazyValue allValueArgumentsLazy;

    @SuppressWarnings("unchecked")
    public static final PropertyRef<Object>[] delegatedProperties2 = new PropertyRef[]{
            Reflection.property(
                    new PropertyReference(
                            Reflection.classOf(DeprecatedAnnotationDescriptor.class),
                            "allValueArguments",
                            "getAllValueArguments()Ljava/util/Map;"
                    )
            )
    };

    @Override
    @SuppressWarnings("unchecked")
    public final Map<SimpleName, ConstantValue<?>> getAllValueArguments2() {
        // Reads the lazy value paired with the single property reference in delegatedProperties2
        // and casts the result to the argument map.
        return (Map) DateFormatter.getValue(allValueArgumentsLazy, delegatedProperties2[0]);
    }
}
