/*
 * Builds one closed outline for a rectangle from a shape appearance model's four corner treatments
 * and four edge treatments. It can also hand per-corner and per-edge shadow operations to a
 * listener. getEdgePathForShadow first places each corner path at its rectangle vertex, then walks
 * the corners clockwise and joins each one to the next with an edge. edgeIntersects decides
 * whether an edge overlaps a neighbouring corner. Every matrix, path and point array is a field
 * reused as scratch on each call, so calls on one instance must not overlap. InstanceHolder
 * provides a shared instance.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

import app.shape.CornerTreatment;

/** Класс, который генерирует рисуемые фигуры */
public final class ShapePathProvider {
    /**
     * Filled for each index in the first loop: translate to where that corner path ends, then
     * rotate like the corner; used to place the edge that follows the corner.
     */
    public final Matrix[] cornerTransforms = new Matrix[4];
    /**
     * Translate to the rectangle vertex, then rotate by the corner's angle; used to place the
     * corner paths themselves.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final Path boundsPath = new Path();
    public final PointF tempPoint = new PointF();
    public final ShapePath tempEdge = new ShapePath();
    /**
     * Collects the edges that overlap a neighbouring corner; it is unioned into the output at the
     * end.
     */
    public final Path edgePath = new Path();
    public final Path tempPath = new Path();

    /**
     * Corner paths by index, rewritten by each corner treatment on every call.
     */
    public final ShapePath[] appliedEdgePaths = new ShapePath[4];
    public final Path intersectPath = new Path();

    /**
     * Scratch pair for mapping a single point through a matrix in place.
     */
    public final float[] tempPoints = new float[2];
    public final float[] tempShadowPoints = new float[2];

    /** Активация/деактивация клипа */
    public final boolean clipEnabled;

    /**
     * All four slots of each array are filled here, so indices 0 to 3 are never null in the loops.
     */
    public ShapePathProvider() {
        this.clipEnabled = true;
        for (int i = 0; i < 4; ++i) {
            this.appliedEdgePaths[i] = new ShapePath();
            this.edgeTransforms[i] = new Matrix();
            this.cornerTransforms[i] = new Matrix();
        }
    }

    /**
     * Строит контур формы по модели внешнего вида в заданных границах.
     * Если передан слушатель, ему записываются операции теней для каждого угла и ребра.
     */
    public final void getEdgePathForShadow(ShapeAppearanceModel shapePath, float bounds, RectF intelliFrame, MaterialShapeDrawable.ShadowPathListener shapeDrawableState, Path path) {
        // The output path is rewound first so it holds only this shape, and boundsPath holds just
        // the frame rectangle.
        path.rewind();
        Path edgePath = this.edgePath;
        edgePath.rewind();
        Path boundsPath = this.boundsPath;
        boundsPath.rewind();
        boundsPath.addRect(intelliFrame, Path.Direction.CW);

        // пути углов и преобразования, переносящие их в вершины прямоугольника
        for (int index = 0; index < 4; ++index) {
            // The index walks the corners clockwise from the top right: 0 is top right, 1 bottom
            // right, 2 bottom left and 3 top left. Treatments, vertices and edges below use the
            // same order.
            CornerSize cornerSize = index != 1 ? index != 2 ? index != 3 ? shapePath.topRightCornerSize : shapePath.topLeftCornerSize : shapePath.bottomLeftCornerSize : shapePath.bottomRightCornerSize;
            CornerTreatment cornerTreatment;
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        cornerTreatment = shapePath.topRightCorner;
                    } else {
                        cornerTreatment = shapePath.topLeftCorner;
                    }
                } else {
                    cornerTreatment = shapePath.bottomLeftCorner;
                }
            } else {
                cornerTreatment = shapePath.bottomRightCorner;
            }
            ShapePath appliedEdgePath = this.appliedEdgePaths[index];
            cornerTreatment.getCornerPath(bounds, cornerSize.getCornerSize(intelliFrame), appliedEdgePath);
            // Example: index 0 gives 90 degrees, 1 gives 180, 2 gives 270, and 3 wraps to (3 + 1)
            // % 4 * 90 = 0.
            float rotation = (index + 1) % 4 * 90;
            this.edgeTransforms[index].reset();
            PointF startPoint = this.tempPoint;
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        startPoint.set(intelliFrame.right, intelliFrame.top);
                    } else {
                        startPoint.set(intelliFrame.left, intelliFrame.top);
                    }
                } else {
                    startPoint.set(intelliFrame.left, intelliFrame.bottom);
                }
            } else {
                startPoint.set(intelliFrame.right, intelliFrame.bottom);
            }
            this.edgeTransforms[index].setTranslate(startPoint.x, startPoint.y);
            this.edgeTransforms[index].preRotate(rotation);
            ShapePath cornerPath = this.appliedEdgePaths[index];
            // The corner's end point, mapped into frame coordinates, becomes the origin of the
            // matching cornerTransforms entry, so the following edge starts exactly where the
            // corner stops.
            this.tempPoints[0] = cornerPath.endX;
            this.tempPoints[1] = cornerPath.endY;
            this.edgeTransforms[index].mapPoints(this.tempPoints);
            this.cornerTransforms[index].reset();
            this.cornerTransforms[index].setTranslate(this.tempPoints[0], this.tempPoints[1]);
            this.cornerTransforms[index].preRotate(rotation);
        }

        // The index advances at the bottom of the loop through nextIndex.
        for (int index = 0; index < 4; ) {
            ShapePath cornerPath = this.appliedEdgePaths[index];
            this.tempPoints[0] = cornerPath.startX;
            this.tempPoints[1] = cornerPath.startY;
            this.edgeTransforms[index].mapPoints(this.tempPoints);
            // The first corner opens the subpath; each later corner is joined by a straight line
            // from where the previous edge ended.
            if (index == 0) {
                path.moveTo(this.tempPoints[0], this.tempPoints[1]);
            } else {
                path.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }
            this.appliedEdgePaths[index].applyToPath(this.edgeTransforms[index], path);
            // The matrix and the operation list are copied, because the scratch fields are
            // overwritten on later calls and the stored operation must keep its own values.
            // Corners clear bits 0 to 3 of containsIncompatibleShadowOp.
            if (shapeDrawableState != null) {
                ShapePath appliedPath = this.appliedEdgePaths[index];
                Matrix transform = this.edgeTransforms[index];
                MaterialShapeDrawable drawable = shapeDrawableState.this$0;
                drawable.containsIncompatibleShadowOp.set(index, false);
                appliedPath.addConnectingShadowIfNecessary(appliedPath.endShadowAngle);
                Matrix transformCopy = new Matrix(transform);
                ArrayList operations = new ArrayList<>(appliedPath.shadowCompatOperations);
                ShadowOperation operation = new ShadowOperation(operations, transformCopy);
                drawable.cornerShadowOperation[index] = operation;
            }
            int nextIndex = index + 1;
            // next wraps from 3 back to 0, so the last edge joins the top left corner to the top
            // right one.
            int next = nextIndex % 4;

            // длина ребра между концом текущего угла и началом следующего
            ShapePath currentCorner = this.appliedEdgePaths[index];
            this.tempPoints[0] = currentCorner.endX;
            this.tempPoints[1] = currentCorner.endY;
            this.edgeTransforms[index].mapPoints(this.tempPoints);
            ShapePath nextCorner = this.appliedEdgePaths[next];
            float[] shadowPoints = this.tempShadowPoints;
            shadowPoints[0] = nextCorner.startX;
            shadowPoints[1] = nextCorner.startY;
            this.edgeTransforms[next].mapPoints(shadowPoints);
            // The distance between this corner's mapped end and the next corner's mapped start,
            // shortened by 0.001 and clamped at zero. For example, points 100 apart give 99.999,
            // and touching points give 0 rather than a negative length.
            float edgeLength = Math.max((float) Math.hypot(this.tempPoints[0] - shadowPoints[0], this.tempPoints[1] - shadowPoints[1]) - 0.001F, 0.0F);

            ShapePath endCorner = this.appliedEdgePaths[index];
            this.tempPoints[0] = endCorner.endX;
            this.tempPoints[1] = endCorner.endY;
            this.edgeTransforms[index].mapPoints(this.tempPoints);
            // For indices 0 and 2 (right and left edges) this is the vertical distance from the
            // frame centre to the corner end; for 1 and 3 it is the horizontal distance. Example:
            // a frame from top 0 to bottom 200 with the corner ending at y = 20 gives 80.
            float edgeCenter = index != 1 && index != 3 ? Math.abs(intelliFrame.centerY() - this.tempPoints[1]) : Math.abs(intelliFrame.centerX() - this.tempPoints[0]);

            ShapePath edge = this.tempEdge;
            // The scratch edge is reset before the edge treatment writes into it.
            edge.reset(0.0F, 270.0F, 0.0F);
            (index != 1 ? index != 2 ? index != 3 ? shapePath.rightEdge : shapePath.topEdge : shapePath.leftEdge : shapePath.bottomEdge).getEdgePath(edgeLength, edgeCenter, bounds, edge);
            Path edgeOnlyPath = this.tempPath;
            edgeOnlyPath.reset();
            edge.applyToPath(this.cornerTransforms[index], edgeOnlyPath);

            // ребро, пересекающее соседние углы, рисуется отдельным контуром
            if (this.clipEnabled && (edgeIntersects(new Path(edgeOnlyPath), index) || edgeIntersects(new Path(edgeOnlyPath), next))) {
                edgeOnlyPath.op(edgeOnlyPath, boundsPath, Path.Op.DIFFERENCE);
                this.tempPoints[0] = edge.startX;
                this.tempPoints[1] = edge.startY;
                this.cornerTransforms[index].mapPoints(this.tempPoints);
                edgePath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                edge.applyToPath(this.cornerTransforms[index], edgePath);
            } else {
                // An edge that clears both corners is appended straight onto the main outline.
                edge.applyToPath(this.cornerTransforms[index], path);
            }
            if (shapeDrawableState != null) {
                Matrix transform = this.cornerTransforms[index];
                MaterialShapeDrawable drawable = shapeDrawableState.this$0;
                // Edges use bits index + 4, that is 4 to 7, after the four corner bits.
                drawable.containsIncompatibleShadowOp.set(index + 4, false);
                edge.addConnectingShadowIfNecessary(edge.endShadowAngle);
                Matrix transformCopy = new Matrix(transform);
                ArrayList operations = new ArrayList<>(edge.shadowCompatOperations);
                ShadowOperation operation = new ShadowOperation(operations, transformCopy);
                drawable.edgeShadowOperation[index] = operation;
            }
            index = nextIndex;
        }

        // Both paths are closed; the separate edge path is merged only when at least one edge was
        // routed into it.
        path.close();
        edgePath.close();
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Places corner index at its vertex, intersects the given path with it (which changes the
     * argument), and returns true when the intersection's bounds are not empty.
     */
    public final boolean edgeIntersects(Path path, int index) {
        Path intersectPathOfCurrentIndex = this.intersectPath;
        intersectPathOfCurrentIndex.reset();
        this.appliedEdgePaths[index].applyToPath(this.edgeTransforms[index], intersectPathOfCurrentIndex);
        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);

        intersectPathOfCurrentIndex.computeBounds(pathBounds, true);
        path.op(intersectPathOfCurrentIndex, Path.Op.INTERSECT);
        path.computeBounds(pathBounds, true);
        return !pathBounds.isEmpty() || pathBounds.width() > 1.0F && pathBounds.height() > 1.0F;
    }

    public static final class InstanceHolder {
        public static final ShapePathProvider INSTANCE = new ShapePathProvider();
    }
}
