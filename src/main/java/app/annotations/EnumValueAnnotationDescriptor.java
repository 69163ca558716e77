/*
 * Describes a retention annotation from a Java element, turning its first argument, when it names
 * an enum entry, into a retention value argument. The superclass constructor sets firstArgument,
 * source and the lazy type first. This constructor then wraps the AllValueArguments computation in
 * a lazy value from the storage manager, and getAllValueArguments2 reads it back. Unknown or
 * absent entries give an empty argument map.
 */
package app.annotations;

import app.database.Intrinsics;

import app.database.LambdaBase;

import app.database.PropertyReference;

import app.database.Reflection;

import app.ui.layout.Pair2;

import builtins.StandardNames;

import collections.EmptyMap;

import common.DateFormatter;

import common.ResolverContext;

import constants.ConstantValue;

import constants.EnumValue;

import functions.ZeroArgFunction;

import java.util.EnumSet;
import java.util.Map;

import javamodel.AvailableTimeDao;

import javamodel.JavaAnnotation;

import locks.LazyValue;

import meta.RetentionKind;

import meta.TargetKind;

import names.ClassId;

import names.SimpleName;

import reflection.PropertyRef;

public final class EnumValueAnnotationDescriptor extends LazyAnnotationDescriptor {

    /**
     * @param context The context for resolving this annotation.
     */
    public EnumValueAnnotationDescriptor(JavaAnnotation annotation, ResolverContext context) {
        super(context, annotation, StandardNames.FqNames.retention);
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        Intrinsics.checkNotNullParameter(context, "c");

        // Maps the annotation's enum entry to a retention argument, or to no arguments
        final class AllValueArguments extends LambdaBase implements ZeroArgFunction {
            AllValueArguments() {
                super(0);
            }

            @Override
            public final Object compute() {
                Map<String, EnumSet<TargetKind>> enumEntries = TargetMapper.targets;
                AvailableTimeDao availableTime = null;

                // Only an enum-entry argument can name a retention; any other argument kind, or no
                // argument at all, leaves availableTime null and leads to the empty map.
                if (EnumValueAnnotationDescriptor.this.firstArgument instanceof AvailableTimeDao) {
                    availableTime = (AvailableTimeDao) EnumValueAnnotationDescriptor.this.firstArgument;
                }

                EnumValue argument = null;

                if (availableTime != null) {
                    Map<String, RetentionKind> retentionMap = TargetMapper.retentions;
                    SimpleName entryName = availableTime.getEntryName();
                    // The entry's text is looked up in TargetMapper.retentions; a name with no
                    // matching RetentionKind leaves argument null.
                    RetentionKind retention = retentionMap.get(entryName != null ? entryName.asString() : null);
                    if (retention != null) {
                        // The new value is a top-level enum reference in the annotationRetention
                        // class whose entry name is the matched RetentionKind's name.
                        argument = new EnumValue(ClassId.topLevel(StandardNames.FqNames.annotationRetention), SimpleName.identifier(retention.name()));
                    }
                }

                Map result;
                // With a match the result holds one pair keyed by the value name; otherwise the
                // shared EmptyMap.INSTANCE is returned rather than a fresh empty map.
                if (argument != null) {
                    Pair2 pair = new Pair2<>(AnnotationNames.value, argument);
                    Map arguments = DateFormatter.mapOf(pair);
                    result = arguments;
                } else {
                    Map empty = EmptyMap.INSTANCE;
                    result = empty;
                }

                return result;
            }
        }

        // Placed after the super call so the lazy computation can read firstArgument, which the
        // superclass constructor has already assigned.
        allValueArgumentsLazy = context.getStorageManager().createLazyValue(new AllValueArguments());
    }

    public final LazyValue allValueArgumentsLazy;

    @SuppressWarnings("unchecked")
    public static final PropertyRef<Object>[] delegatedProperties3 = new PropertyRef[]{
            Reflection.property(
                    new PropertyReference(
                            Reflection.classOf(EnumValueAnnotationDescriptor.class),
                            "allValueArguments",
                            "getAllValueArguments()Ljava/util/Map;"
                    )
            )
    };

    @Override
    @SuppressWarnings("unchecked")
    public final Map<SimpleName, ConstantValue<?>> getAllValueArguments2() {
        return (Map) DateFormatter.getValue(allValueArgumentsLazy, delegatedProperties3[0]);
    }

}
