/*
 * A callable symbol that builds a copy of itself from new receiver, parameter and return types.
 */
package app.descriptors;

import java.util.ArrayList;

import kotlin.Pair;

import symbols.CallableSymbol;

import types.TypeRef;

public interface ClassDescriptorFactory extends CallableSymbol {
    ClassDescriptorFactory createCopy(TypeRef receiverType, ArrayList valueParameters, TypeRef returnType, Pair extra);
}
