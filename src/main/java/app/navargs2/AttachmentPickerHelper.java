/*
 * Lays out a child widget that is set to fill its container and builds image-preview navigation
 * actions from default-masked arguments. It also tests bit flags, and acts as a file cache whose
 * store, lookup and clear do nothing. resolveChainDimensions writes each axis's anchor solver
 * variables, position, size and resolution flag straight onto the widget. createImagePreview is
 * the only code here that builds a StartImagePreview.
 */
package app.navargs2;

import cachekeys.CacheKey;
import cachewriters.CacheWriter;
import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;
import diskcache.FileCache;
import resources.Releasable;
import solver.EquationSystem;
import widgets.LayoutContainer;
import widgets.LayoutWidget;
import widgets.WidgetAnchor;

import java.io.File;

public final class AttachmentPickerHelper implements Releasable, FileCache {
    public static final boolean[] visited = new boolean[3];

    // Dimension behavior 2 is wrap content, 4 is match parent.
    public static void resolveChainDimensions(
            LayoutContainer container, EquationSystem system,
            LayoutWidget widgetContainer) {
        // Both flags start at -1, so an axis that fails its fill test stays marked unresolved. A
        // later caller can tell that axis was not settled here.
        widgetContainer.horizontalResolution = -1;
        widgetContainer.verticalResolution = -1;
        int horizontalBehaviorTypeValue = container.dimensionBehaviors[0];
        int[] behaviors = widgetContainer.dimensionBehaviors;
        // The horizontal axis is fixed only when the container does not wrap its content and the
        // widget fills its parent. Otherwise the solver gets no equations for left and right.
        if (horizontalBehaviorTypeValue != 2 && behaviors[0] == 4) {
            WidgetAnchor startSide = widgetContainer.leftAnchor;
            int marginFromTheBeginning = startSide.margin;
            int containerWidth = container.getWidth();
            WidgetAnchor endSide = widgetContainer.rightAnchor;
            int total = containerWidth - endSide.margin;
            startSide.solverVariable = system.createVariable(startSide);
            endSide.solverVariable = system.createVariable(endSide);
            system.addEquality(startSide.solverVariable, marginFromTheBeginning);
            system.addEquality(endSide.solverVariable, total);
            widgetContainer.horizontalResolution = 2;
            widgetContainer.x = marginFromTheBeginning;
            // For example, a container 300 wide with margins 10 and 20 gives a left anchor at 10,
            // a right anchor at 280 and a width of 270. A minWidth of 300 would raise the width to
            // 300 and keep x at 10.
            int newWidth = widgetContainer.width = total - marginFromTheBeginning;
            int minWidth = widgetContainer.minWidth;
            if (newWidth < minWidth) {
                widgetContainer.width = minWidth;
            }
        }

        if (container.dimensionBehaviors[1] != 2 && behaviors[1] == 4) {
            WidgetAnchor topSide = widgetContainer.topAnchor;
            int marginFromTopSide = topSide.margin;
            int containerHeight = container.getHeight();
            WidgetAnchor bottomSide = widgetContainer.bottomAnchor;
            int total = containerHeight - bottomSide.margin;
            topSide.solverVariable = system.createVariable(topSide);
            bottomSide.solverVariable = system.createVariable(bottomSide);
            system.addEquality(topSide.solverVariable, marginFromTopSide);
            system.addEquality(bottomSide.solverVariable, total);
            // visibility 8 means gone
            if (widgetContainer.baselineDistance > 0 || widgetContainer.visibility == 8) {
                WidgetAnchor baseline = widgetContainer.baselineAnchor;
                baseline.solverVariable = system.createVariable(baseline);
                system.addEquality(baseline.solverVariable, widgetContainer.baselineDistance + marginFromTopSide);
            }

            widgetContainer.verticalResolution = 2;
            widgetContainer.y = marginFromTopSide;
            int newHeight = widgetContainer.height = total - marginFromTopSide;
            int minHeight = widgetContainer.minHeight;
            if (newHeight < minHeight) {
                widgetContainer.height = minHeight;
            }
        }
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public static StartImagePreview createImagePreview(
            Attachment[] images, String userId, String chatId,
            boolean showAfterSend, String title, String sentAt, int selectedPosition,
            int mask) {
        // The images array is never replaced. Label has no argument of its own: bit 2 selects the
        // recent-photos string, and without it the label is 0.
        int label = (mask & 2) != 0 ? R.string.photo_picker_recent : 0;
        String user = (mask & 4) != 0 ? "" : userId;
        String chat = (mask & 8) != 0 ? "" : chatId;
        boolean afterSend = (mask & 0x10) != 0 ? false : showAfterSend;
        String previewTitle = (mask & 0x20) != 0 ? null : title;
        String sent = (mask & 0x40) != 0 ? null : sentAt;
        // For example, a mask of 0x84 gives an empty userId, position 0 and label 0, and passes
        // every other argument through unchanged.
        int position = (mask & 0x80) != 0 ? 0 : selectedPosition;
        return new StartImagePreview(images, label, user, chat, afterSend, previewTitle, sent, position);
    }

    /**
     * Returns true only when every bit of flag is set in value, so a flag of 0 always matches. A
     * value of 6 matches flag 2 but not flag 3.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    // No-op cache: stores nothing and never returns a file.
    @Override
    public void put(CacheKey key, CacheWriter writer) {}

    @Override
    public void release() {}

    @Override
    public File get(CacheKey key) {
        // Returns null for every key.
        return null;
    }

    @Override
    public void clear() {}
}
