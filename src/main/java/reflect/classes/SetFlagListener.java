/*
 * Annotation visitor that sets a shared BooleanRef to true when it meets the marker annotation's
 * class id. It never resets the flag, so one match stays recorded across later annotations.
 * visitAnnotation always returns null, so no argument visitor is supplied.
 */
package reflect.classes;

import app.database.Intrinsics;
import runtime.BooleanRef;

import binary.BinaryClass;

import names.ClassId;

import source.SourceElement;

import jvm.JvmClassIds;

public final class SetFlagListener implements BinaryClass.AnnotationVisitor {

    public final BooleanRef target;

    public SetFlagListener(BooleanRef booleanRef) {
        this.target = booleanRef;
    }

    @Override
    public final void visitEnd() {
    }

    @Override
    public final BinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId classId, SourceElement source) {
        if (Intrinsics.areEqual(classId, JvmClassIds.MARKER_ANNOTATION)) {
            this.target.element = true;
        }
        return null;
    }
}
