/*
 * Base descriptor for an annotation taken from a Java element, resolved against a ResolverContext.
 * The constructor fixes the qualified name, works out the source element and keeps the first
 * argument for subclasses. It also sets up the annotation type as a lazy value computed by
 * LazyAnnotationType, which getType2 reads through the single entry of delegatedProperties.
 * Subclasses override getAllValueArguments2, which here returns an empty map.
 */
package app.annotations;

import app.database.Intrinsics;

import app.database.PropertyReference;

import app.database.Reflection;

import app.descriptors.ExternalAnnotation;

import collections.EmptyMap;

import collections.ListUtils;

import common.DateFormatter;

import common.ResolverContext;

import components.ResolverComponents;

import constants.ConstantValue;

import java.util.ArrayList;
import java.util.Map;

import javamodel.AnnotationArgument;

import javamodel.JavaAnnotation;

import locks.LazyValue;

import meta.AnnotationDescriptor;

import model.SourceElement;

import names.QualifiedName;

import names.SimpleName;

import reflection.PropertyRef;

import types.KotlinType;

import types.SimpleType;

public class LazyAnnotationDescriptor implements AnnotationDescriptor, ExternalAnnotation {
    public final QualifiedName fqName;
    public final boolean isDefaultAnnotation;
    public final SourceElement source;
    public final LazyValue type;

    /**
     * First argument of the Java annotation, or null when there is no annotation or no argument
     * list; subclasses read it to build their value arguments.
     */
    public final AnnotationArgument firstArgument;

    @SuppressWarnings("unchecked")
    public static final PropertyRef<Object>[] delegatedProperties = new PropertyRef[]{
            Reflection.property(
                    new PropertyReference(
                            Reflection.classOf(LazyAnnotationDescriptor.class),
                            "type",
                            "getType()Lorg/jetbrains/kotlin/types/SimpleType;"
                    )
            )
    };

    @Override
    public final KotlinType getType2() {
        // The lazy value's result is cast to SimpleType before being returned as a KotlinType.
        return (SimpleType) DateFormatter.getValue(type, delegatedProperties[0]);
    }

    @Override
    public final QualifiedName getFqName() {
        return fqName;
    }

    @Override
    public final boolean isDefaultAnnotation() {
        return isDefaultAnnotation;
    }

    @Override
    public final SourceElement getSource() {
        return source;
    }

    @Override
    public Map<SimpleName, ConstantValue<?>> getAllValueArguments2() {
        return EmptyMap.INSTANCE;
    }

    public LazyAnnotationDescriptor(ResolverContext context,
                                    JavaAnnotation annotation,
                                    QualifiedName fqName) {
        ArrayList<AnnotationArgument> arguments;
        SourceElement annotationSource;
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // fqName is assigned before the lazy type is created because LazyAnnotationType reads
        // owner.fqName when it computes.
        this.fqName = fqName;
        // A null annotation, or a factory that returns null, falls back to
        // SourceElement.NO_SOURCE, so source is never null.
        this.source = null != annotation
                && null != (annotationSource = ((ResolverComponents) context.components).sourceElementFactory.source(annotation))
                ? annotationSource
                : SourceElement.NO_SOURCE;
        this.type = context.getStorageManager().createLazyValue(new LazyAnnotationType(context, this));
        this.firstArgument =
                annotation != null && (arguments = annotation.getArguments()) != null
                        ? (AnnotationArgument) ListUtils.firstOrNull(arguments)
                        : null;
        if (annotation != null) {
            annotation.isExternal();
        }
        // isDefaultAnnotation is false for every descriptor built here, whatever the annotation.
        this.isDefaultAnnotation = false;
    }
}
