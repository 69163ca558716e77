/*
 * Decides whether a Kotlin callable descriptor is one of the built-in special properties.
 * isRelevantDescriptor checks names and parameters, then recurses through overridden descriptors
 * for built-ins. The class also holds two static string arrays of Exif tag names and image file
 * extensions.
 */
package common;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

/** этот класс отвечает за фильтрацию дескрипторов */
public final class DescriptorFilter {
    /** массив имен тегов Exif */
    public static final String[] exifTagNames =
        new String[]{"ApertureValue",
                "DateTime",
                "DateTimeDigitized",
                "ExposureTime",
                "Flash",
                "FocalLength",
                "GPSAltitude",
                "GPSAltitudeRef",
                "GPSDateStamp",
                "GPSLatitude",
                "GPSLatitudeRef",
                "GPSLongitude",
                "GPSLongitudeRef",
                "GPSProcessingMethod",
                "GPSTimeStamp",
                "ISOSpeed",
                "Make",
                "Model",
                "Orientation",
                "SubSecTime",
                "SubSecTimeDigitized",
                "SubSecTimeOriginal",
                "WhiteBalance"};

    /** массив расширений файлов изображений */
    public static final String[] imageExtensions = new String[]{"jpg", "png", "jpeg"};

    /**
     * определяет, относится ли дескриптор к специальным встроенным свойствам: по короткому и
     * полному имени без параметров, либо для встроенного дескриптора через его переопределённые
     * дескрипторы
     *
     * @param callableMemberDescriptor дескриптор
     * @return {@code true}, если дескриптор подходит, {@code false} в противном случае
     */
    public static boolean isRelevantDescriptor(CallableMemberDescriptor callableMemberDescriptor) {
        Intrinsics.checkNotNullParameter(callableMemberDescriptor, "callableMemberDescriptor");
        // A short name outside the special set rejects the descriptor at once, before the full
        // name is looked up.
        if (!BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES().contains(callableMemberDescriptor.getName())) {
            return false;
        } else if (!CollectionsKt.contains(BuiltinSpecialProperties.INSTANCE.getSPECIAL_FQ_NAMES(),
                DescriptorUtilsKt.fqNameOrNull(callableMemberDescriptor))
                || !callableMemberDescriptor.getValueParameters().isEmpty()) {
            // When the fully qualified name is not special or the descriptor takes parameters,
            // only a built-in descriptor gets a second chance through what it overrides.
            if (!KotlinBuiltIns.isBuiltIn(callableMemberDescriptor)) {
                return false;
            } else {
                Collection overriddenDescriptors = callableMemberDescriptor.getOverriddenDescriptors();
                Intrinsics.checkNotNullExpressionValue(overriddenDescriptors, "overriddenDescriptors");

                // A built-in that overrides nothing cannot inherit relevance and is rejected.
                if (overriddenDescriptors.isEmpty()) {
                    return false;
                } else {
                    Iterator iterator = overriddenDescriptors.iterator();

                    CallableMemberDescriptor overridden;
                    // Returns true at the first overridden descriptor that qualifies, checked by
                    // the same rules recursively, and false once the iterator is exhausted.
                    do {
                        if (!iterator.hasNext()) {
                            return false;
                        }

                        overridden = (CallableMemberDescriptor) iterator.next();
                        Intrinsics.checkNotNullExpressionValue(overridden, "it");
                    } while (!isRelevantDescriptor(overridden));

                    return true;
                }
            }
        } else {
            // The short name and fully qualified name both match and the descriptor takes no
            // parameters.
            return true;
        }
    }
}
