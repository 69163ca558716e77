/*
 * Finds the type of the allowedTargets parameter on the built-in annotation-target class of a
 * given module. It is a one-argument function shared through INSTANCE.
 */
package app.annotations;

import app.database.Intrinsics;

import app.database.LambdaBase;

import builtins.StandardNames;

import errortypes.ErrorKind;

import errortypes.ErrorTypes;

import functions.OneArgFunction;

import model.ModuleModel;
import model.ValueParameter;

import resolve.DescriptorUtils;

import types.KotlinType;

public final class ModuleTargetTypeProvider
        extends LambdaBase
        implements OneArgFunction<ModuleModel, KotlinType> {

    public static final ModuleTargetTypeProvider INSTANCE = new ModuleTargetTypeProvider();

    public ModuleTargetTypeProvider() {
        super(1);
    }

    @Override
    public final KotlinType invoke(ModuleModel module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ValueParameter classDescriptor = DescriptorUtils.getAnnotationParameterByName(
                AnnotationNames.allowedTargets,
                module.getBuiltIns().getBuiltInClass(StandardNames.FqNames.annotationTarget)
        );
        KotlinType type = classDescriptor != null ? classDescriptor.getType() : null;
        // If the parameter or its type is missing, an error type tagged
        // UNMAPPED_ANNOTATION_TARGET_TYPE is returned, so callers always get a non-null type.
        return type != null ? type : ErrorTypes.createErrorType(ErrorKind.UNMAPPED_ANNOTATION_TARGET_TYPE);
    }
}
