/*
 * Builds a property descriptor owned by a class symbol. It takes modality, visibility and source
 * from the function symbol `property` and its name from `nameHolder`, passes whether a setter was
 * given as a flag to the base, and keeps all three symbols in public fields.
 */
package app.descriptors;

import annotations.AnnotationSet;

import kotlin.jvm.internal.Intrinsics;

import symbols.CallableSymbol;
import symbols.ClassSymbol;
import symbols.FunctionSymbol;
import symbols.PropertySymbol;

public final class DeserializedConstructorDescriptor extends PropertyDescriptorBase {
    public final FunctionSymbol property;
    public final FunctionSymbol setter;
    public final PropertySymbol nameHolder;

    public DeserializedConstructorDescriptor(ClassSymbol ownerDescriptor, FunctionSymbol property,
                                             FunctionSymbol setter, PropertySymbol nameHolder) {
        // property and nameHolder are dereferenced here, before any check, so null for either
        // throws NullPointerException; ownerDescriptor is checked only after the base constructor
        // has run.
        super(ownerDescriptor, AnnotationSet.Defaults.EMPTY, property.getModality(), property.getVisibility(),
                setter != null, nameHolder.getName(), property.getSource(),
                null, CallableSymbol.Kind.DECLARATION, false, null);
        Intrinsics.checkNotNullParameter(ownerDescriptor, "ownerDescriptor");
        this.property = property;
        this.setter = setter;
        this.nameHolder = nameHolder;
    }
}
