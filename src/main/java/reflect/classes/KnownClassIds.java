/*
 * Builds two lookups once, at class initialization. The first is an insertion-ordered set of
 * top-level class ids made from six JVM annotation names, kept in list order by LinkedHashSet. The
 * second is a single top-level class id for the root name. Both are public static fields and are
 * not rebuilt afterwards.
 */
package reflect.classes;

import collections.Lists;

import java.util.Iterator;
import java.util.LinkedHashSet;

import names.ClassId;

import names.QualifiedName;

import jvm.JvmAnnotationNames;

public final class KnownClassIds {

    public static final LinkedHashSet excludedClassIds;

    public static final ClassId rootClassId;

    static {
        Iterable<QualifiedName> llist = (Iterable) Lists.listOf(new QualifiedName[]{JvmAnnotationNames.METADATA, JvmAnnotationNames.NOT_NULL, JvmAnnotationNames.NULLABLE, JvmAnnotationNames.TARGET, JvmAnnotationNames.RETENTION, JvmAnnotationNames.DOCUMENTED});
        LinkedHashSet linkedHashSet = new LinkedHashSet<>();
        Iterator itr = llist.iterator();
        while (itr.hasNext()) {
            linkedHashSet.add(ClassId.topLevel((QualifiedName) itr.next()));
        }
        excludedClassIds = linkedHashSet;
        ClassId root = ClassId.topLevel(JvmAnnotationNames.ROOT_NAME);
        rootClassId = root;
    }
}
