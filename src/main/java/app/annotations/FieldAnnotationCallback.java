/*
 * Declares a hook that receives a field and its property model when the field is annotated, plus a
 * no-op implementation.
 */
package app.annotations;

import app.database.Intrinsics;

import impl.PropertyModel;

import javamodel.SocketAckCallback;

public interface FieldAnnotationCallback {

    void onAnnotatedField(
            SocketAckCallback field,
            PropertyModel descriptor
    );

    final class NoOpFieldAnnotationCallback implements FieldAnnotationCallback {

        public static final NoOpFieldAnnotationCallback INSTANCE
                = new NoOpFieldAnnotationCallback();

        @Override
        public final void onAnnotatedField(SocketAckCallback field, PropertyModel descriptor) {
            // Beyond rejecting null arguments the no-op callback does nothing, so it can stand in
            // wherever no handling is needed.
            Intrinsics.checkNotNullParameter(field, "field");
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        }
    }
}
