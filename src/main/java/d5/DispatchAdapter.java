/*
 * Holds a kind code and two untyped values so one object can act as an executor task, a registry
 * event, an end-of-iteration callback, a video candidate factory and a completion callback. create
 * builds one video candidate per format in a group and marks the formats no larger than the
 * smallest one that still nearly fills the viewport. execute either asks the event store about
 * pending events or records dropped-event counts, and invoke maps kind codes to Callback methods.
 * Each method casts first and second to what it expects, so the constructor values must match the
 * role the instance is used in.
 */
package d5;

import a5.DroppedEvent;

import android.content.Intent;
import android.graphics.Point;

import b8.CompletionCallback;
import b8.TaskResult;

import c7.Flags;
import c7.ListenerRegistry;
import c7.PlatformUtils;

import d7.FrameSize;

import f5.TaskExecutor;

import i5.PlaybackEngine;
import i5.TrackFormat;

import j5.Callback;
import j5.EventCollector;

import java.util.Iterator;
import java.util.Map;

import k6.FormatGroup;

import pa.MessageIntentService;

import collect.FrozenCollection;
import collect.FrozenList;
import collect.SortOrder;

import x4.TransportContext;

import z6.VideoTrackSelector;

public final class DispatchAdapter implements TaskExecutor.Task, ListenerRegistry.Event, ListenerRegistry.IterationCallback, VideoTrackSelector.Candidate.Factory, CompletionCallback {
        public final int kind;
        public final Object first;
        public final Object second;

        public DispatchAdapter(Object first, int kind, Object second) {

            this.kind = kind;
            this.first = first;
            this.second = second;

        }

        @Override
        public final void onIterationFinished(Object obj, Flags flags) {
            EventCollector collector = (EventCollector) first;
            PlaybackEngine engine = (PlaybackEngine) second;

            ((Callback) obj).onEvents(engine, new Callback.EventBundle(flags, collector.eventTimes));
        }

        @Override
        public final FrozenCollection create(int i, FormatGroup group, int[] iArr) {

            VideoTrackSelector.Constraints spec = (VideoTrackSelector.Constraints) this.first;
            int[] iArr2 = (int[]) second;
            SortOrder<Integer> ordering = VideoTrackSelector.FORMAT_ORDERING;
            int id = iArr2[i];
            int maxWidth = spec.viewportWidth;
            int maxHeight = spec.viewportHeight;

            // Smallest pixel count among formats that still fill the viewport
            int limit = Integer.MAX_VALUE;
            // An unbounded viewport side leaves the limit at Integer.MAX_VALUE, so every format is
            // marked as within the limit.
            if (maxWidth == Integer.MAX_VALUE || maxHeight == Integer.MAX_VALUE) {
                limit = Integer.MAX_VALUE;
            } else {

                int loop = 0;

                while (loop < group.length) {

                    TrackFormat format = group.formats[loop];
                    int width = format.width;
                    int height = format.height;

                    // Formats with a zero or negative side take no part in computing the limit.
                    if (width <= 0 || height <= 0) {
                        ++loop;
                        continue;
                    }

                    Point point;
                    // When orientation may change and the format's landscape or portrait shape
                    // differs from the viewport's, the viewport sides are swapped to match.
                    if (spec.orientationMayChange && (width > height) != (maxWidth > maxHeight)) {
                        point = new Point(maxHeight, maxWidth);
                    } else {
                        point = new Point(maxWidth, maxHeight);
                    }

                    // Fits the viewport to the format's aspect ratio, keeping one side and
                    // rounding the other up. Example: format 1920x1080 in a 1280x1280 viewport
                    // gives 1920*1280 >= 1080*1280, so the point becomes (1280,
                    // (1080*1280+1919)/1920) = (1280, 720).
                    if (width * point.y >= height * point.x) {
                        int sdkInt = PlatformUtils.SDK_INT;
                        point = new Point(point.x, (height * point.x + width - 1) / width);
                    } else {
                        int sdkInt = PlatformUtils.SDK_INT;
                        point = new Point((width * point.y + height - 1) / height, point.y);
                    }

                    float v6 = 0.98f;
                    int pixelCount = width * height;
                    // A format qualifies only if both sides reach 98 percent of the fitted size
                    // and it has fewer pixels than the best so far; with the 1280x720 fit above,
                    // 1920x1080 passes since 1920 >= 1254 and 1080 >= 705.
                    if (width < (int) ((float) point.x * v6) || height < (int) ((float) point.y * v6) || pixelCount >= limit) {
                        ++loop;
                        continue;
                    }

                    // The limit ends as the smallest pixel count among the formats that cover the
                    // fitted viewport.
                    limit = width * height;
                    ++loop;
                }
            }

            FrozenList.EmptyIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
            FrozenList.Builder builder = new FrozenList.Builder<>();
            for (int i2 = 0; i2 < group.length; ++i2) {

                TrackFormat candidateFormat = group.formats[i2];
                int maxImageSize;
                // A width or height of -1 gives a size of -1, which never counts as within a
                // finite limit.
                if (candidateFormat.width == -1 || candidateFormat.height == -1) {
                    maxImageSize = -1;
                } else {
                    maxImageSize = candidateFormat.width * candidateFormat.height;
                }

                boolean withinLimit = limit == Integer.MAX_VALUE || (maxImageSize != -1 && maxImageSize <= limit);

                int formatSupport = iArr[i2];
                builder.add(new VideoTrackSelector.VideoCandidate(
                        i,
                        group,
                        i2,
                        spec,
                        formatSupport,
                        id,
                        withinLimit
                ));

            }

            return builder.build();

        }
        @Override
        public final Object execute() {

            int kind = this.kind;
            Object second = this.second;
            Object first = this.first;
            Object context = null;
            switch (kind) {
                case 0:
                    JobScheduler runtime = (JobScheduler) first;
                    TransportContext transportContext = (TransportContext) second;
                    context = runtime.eventStore.hasPendingEvents(transportContext);
                    break;
                default:
                    JobScheduler scheduler = (JobScheduler) first;
                    Map<String, Integer> map = (Map<String, Integer>) second;

                    Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Integer> next = it.next();
                        DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
                        int value = next.getValue();
                        String key = next.getKey();
                        // The count is widened to long and the map key is passed last; an empty
                        // map records nothing.
                        scheduler.metricsStore.recordDroppedEvent((long) value, reason, key);
                    }
                    break;
            }
            return context;

        }

        @Override
        public final void invoke(Object obj) {
            Callback callback = (Callback) obj;
            switch (this.kind) {
                case 2:
                    callback.onSeekStarted();
                    break;
                case 3:
                    callback.onSeekProcessed();
                    break;
                case 4:
                    callback.onStateChanged();
                    callback.onPlaybackStateChanged();
                    break;
                case 6:
                    callback.onLoadingChanged();
                    break;
                case 7:
                    callback.onFirstFrameRendered();
                    break;
                case 8:
                    callback.onReleased();
                    break;
                default:
                    FrameSize frameSize = (FrameSize) this.second;
                    callback.onFrameSizeChanged(frameSize);
                    int width = frameSize.width;
                    callback.onFrameSizeReported();
                    break;
            }
        }

		@Override
		public final void onComplete(TaskResult task) {
            int timeout = MessageIntentService.DEFAULT_TIMEOUT;
            ((MessageIntentService) this.first).finishTask((Intent) this.second);
        }

}
