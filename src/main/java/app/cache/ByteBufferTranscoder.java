/*
 * Gathers unrelated static helpers and one transcoder. Two helpers convert between LocalTime and a
 * millisecond-of-day Long, and both pass null through. The type-check helpers read the type system
 * from a SupertypeSearchState. hasSpecialSupertype walks supertypes breadth-first using the
 * state's deque and visited set, while isTrivialSubtype and equalTypeConstructors answer quick
 * checks. equalTypeConstructors reports null arguments through reportNullArgument, which always
 * throws. transcode copies an animated image's decoder data into a byte-array resource, and
 * openGetConnection returns a connected GET request wrapped in an HttpFetcher that disconnects on
 * close.
 */
package app.cache;

import app.database.NullChecks;

import buffers.ByteBufferHelper;

import bytes.ByteArrayResource;

import gif.AnimatedImage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoField;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

import options.DecodeOptions;

import persistence.AvailableTimeDao;

import resource.ResourceHandle;

import sets.CompactSet;

import transcoding.ChatProvider;

import typecheck.SupertypeSearchState;
import typecheck.TypeConstructorKey;

import typesystem.ConstructorHandle;
import typesystem.MessageProvider;
import typesystem.NewsFilterViewModel;
import typesystem.SocketAckCallback;

import util.ListUtils;

public final class ByteBufferTranscoder implements ChatProvider, AvailableTimeDao {
    // Attribute ids of the circle image view style.
    public static final int[] CIRCLE_IMAGE_VIEW_ATTRS = {com.evrono.ka802800048782.R.attr.civ_border_color,
            com.evrono.ka802800048782.R.attr.civ_border_overlay,
            com.evrono.ka802800048782.R.attr.civ_border_width,
            com.evrono.ka802800048782.R.attr.civ_circle_background_color};

    /**
     * Reads the value as epoch milliseconds in UTC and keeps only the time of day, so values past
     * one day wrap: 90,000,000 ms (25 hours) gives 01:00, and -1 gives 23:59:59.999.
     */
    public static LocalTime fromMillisOfDay(Long l) {
        return l != null ? Instant.ofEpochMilli(l).atZone(ZoneOffset.UTC).toLocalTime() : null;
    }

    /**
     * Inverse of fromMillisOfDay for times within a day: 01:00 gives 3,600,000. Anything finer
     * than a millisecond is dropped.
     */
    public static Long toMillisOfDay(LocalTime localTime) {
        return localTime != null ? Long.valueOf(localTime.get(ChronoField.MILLI_OF_DAY)) : null;
    }

    // Walks the supertypes of the type until one is a non-nullable class type or definitely not null.
    public static boolean hasSpecialSupertype(SupertypeSearchState state, MessageProvider type,
            SupertypeSearchState.SupertypePolicy supertypesPolicy) {
        NullChecks.checkParameterNotNull(state, "<this>");
        NullChecks.checkParameterNotNull(type, "type");
        NullChecks.checkParameterNotNull(supertypesPolicy, "supertypesPolicy");
        SocketAckCallback typeSystem = state.typeSystem;
        // If the starting type already is a non-nullable class type or definitely not null, the
        // walk is skipped and the result is true. The same test decides success for each supertype
        // reached below.
        if (!(typeSystem.isClassType(type) && !typeSystem.isMarkedNullable(type) || typeSystem.isDefinitelyNotNull(type))) {
            state.initialize();
            ArrayDeque<MessageProvider> arrayDeque = state.supertypeDeque;
            NullChecks.checkNotNull(arrayDeque);
            CompactSet set = state.supertypeSet;
            NullChecks.checkNotNull(set);
            // push puts the root at the head, candidates are added at the tail, and pop takes from
            // the head, so types are visited breadth-first.
            arrayDeque.push(type);
            search:
            while (true) {
                if (arrayDeque.isEmpty()) {
                    state.clear();
                    return false;
                }
                // Once more than 1000 distinct types have been visited, the walk stops with an
                // exception that lists them.
                if (set.size > 1000) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Too many supertypes for type: ");
                    stringBuilder.append(type);
                    stringBuilder.append(". Supertypes = ");
                    stringBuilder.append(ListUtils.joinToString(set, null, null, null, null, 63));
                    throw new IllegalStateException(stringBuilder.toString());
                }
                MessageProvider current = arrayDeque.pop();
                NullChecks.checkExpressionNotNull(current, "current");
                // Only types the set accepts as new are expanded, so a type reached along several
                // paths is walked once.
                if (set.add(current)) {
                    // A nullable type is never expanded. If the caller passes the None policy, the
                    // root is not expanded either, the deque empties and the result is false.
                    SupertypeSearchState.SupertypePolicy policy = typeSystem.isMarkedNullable(current)
                            ? SupertypeSearchState.SupertypePolicy.None.INSTANCE : supertypesPolicy;
                    if (NullChecks.areEqual(policy, SupertypeSearchState.SupertypePolicy.None.INSTANCE)) {
                        policy = null;
                    }
                    if (policy == null) {
                        continue;
                    }
                    for (NewsFilterViewModel supertype : typeSystem.supertypes(typeSystem.typeConstructor(current))) {
                        // The policy maps each declared supertype to the type that is tested. The
                        // first match clears the state and leaves the loop for the final return
                        // true; any other candidate is queued for later expansion.
                        MessageProvider candidate = policy.transform(state, supertype);
                        if (typeSystem.isClassType(candidate) && !typeSystem.isMarkedNullable(candidate)
                                || typeSystem.isDefinitelyNotNull(candidate)) {
                            state.clear();
                            break search;
                        }
                        arrayDeque.add(candidate);
                    }
                }
            }
        }
        return true;
    }

    /**
     * The checks run in order. A nothing type passes before nullability is looked at, and any
     * other nullable type fails. Stub types pass only when stubTypesEqualAnything is set, and the
     * rest pass only if their constructor equals end.
     */
    public static boolean isTrivialSubtype(SupertypeSearchState state, MessageProvider type, ConstructorHandle end) {
        SocketAckCallback typeSystem = state.typeSystem;
        if (typeSystem.isNothing(type)) {
            return true;
        }
        if (typeSystem.isMarkedNullable(type)) {
            return false;
        }
        if (state.stubTypesEqualAnything && typeSystem.isStubType(type)) {
            return true;
        }
        return typeSystem.areEqualTypeConstructors(typeSystem.typeConstructor(type), end);
    }

    /**
     * Null arguments never reach equals: index 3 (first) or 4 (second) goes to reportNullArgument,
     * which throws an IllegalArgumentException naming parameter a or b.
     */
    public static boolean equalTypeConstructors(TypeConstructorKey first, TypeConstructorKey second) {
        if (first == null) {
            reportNullArgument(3);
            throw null;
        } else if (second != null) {
            return first.equals(second);
        } else {
            reportNullArgument(4);
            throw null;
        }
    }

    @Override
    public ResourceHandle transcode(ResourceHandle resource, DecodeOptions options) {
        // The data is taken as a read-only view, so the copy below leaves the decoder buffer's own
        // position untouched.
        ByteBuffer buffer = ((AnimatedImage) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferHelper.BUFFER_REF;
        ByteBufferHelper.ArrayView view;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            view = new ByteBufferHelper.ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            view = null;
        }
        byte[] bytes;
        if (view != null && view.offset == 0 && view.limit == view.data.length) {
            bytes = buffer.array();
        } else {
            // Copies from position 0 up to limit into a fresh array. A second view keeps the
            // position reset from moving the first one, and bytes beyond limit are not copied.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }

    /**
     * Always throws IllegalArgumentException. index picks the parameter name and the method name
     * for the message. For example, 5 gives subtype of assertSubtype, 4 gives b of
     * assertEqualTypeConstructors, and unlisted values such as 0 fall back to a of
     * assertEqualTypes.
     */
    public static void reportNullArgument(int index) {
        Object[] args = new Object[3];
        switch (index) {
            case 1:
            case 4:
                args[0] = "b";
                break;
            case 2:
            case 7:
                args[0] = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                args[0] = "subtype";
                break;
            case 6:
            case 11:
                args[0] = "supertype";
                break;
            case 8:
                args[0] = "type";
                break;
            case 9:
                args[0] = "typeProjection";
                break;
            default:
                args[0] = "a";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (index) {
            case 3:
            case 4:
                args[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                args[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                args[2] = "capture";
                break;
            case 10:
            case 11:
                args[2] = "noCorrespondingSupertype";
                break;
            default:
                args[2] = "assertEqualTypes";
                break;
        }
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Connects before returning, so a malformed URL or a failed connection surfaces here as an
     * IOException rather than on the first read.
     */
    public static HttpFetcher openGetConnection(String str) throws IOException {
        URL url = new URL(str);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new HttpFetcher(httpURLConnection);
    }
}
