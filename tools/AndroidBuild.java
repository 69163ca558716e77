// Android resource step of the Maven build, plain JDK 17, run as a single-file program:
//   java tools/AndroidBuild.java --pom=pom.xml --repo=~/.m2/repository --package=<app package>
//        --basedir=. --target=target --aapt=aapt --framework=/usr/share/android-framework-res/framework-res.apk
// 1. reads the <type>aar</type> dependencies of pom.xml (in order: dependents first = aapt overlay order),
//    unpacks classes.jar (+ libs/*.jar) of each into target/classes (test scope: target/test-classes) and
//    res/, R.txt, AndroidManifest.xml into target/aar/<group>_<artifact>/
// 2. patches library resources that Debian's aapt v1 (API 29 framework) cannot compile (see patchRes)
// 3. aapt package: src/main/res + every AAR res/ -> target/android/resources.ap_ and R.txt
// 4. writes R.java for the app package and for every AAR package (only that AAR's symbols, from its own
//    R.txt, with the final ids of the app's R.txt) into target/generated-sources/android-r and compiles
//    them into target/classes (so kotlinc and javac see them as classes, not as huge sources)
// 5. writes target/generated-test-resources/robolectric/com/android/tools/test_config.properties
// 6. stages src/main/java, less the <app.excludes> of pom.xml, into target/src-main (both compilers read it) and
//    writes there a view-binding class <Name>Binding for each layout of src/main/res/layout, as Android's build does
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Drives an Android resource build from a Maven pom: main runs the steps strictly in sequence, and
 * later steps read what earlier ones left on disk or in static fields. The parsed --key=value
 * options, the absolute target and base folders and the start time are static state shared by the
 * steps; navGraphs is filled by stageAppRes and read by genR, and pkgOfBindings is set by
 * writeBindings before collectViews reads it. Whenever --attr-type-id is not 1, ids in public.xml,
 * in resources.ap_ and in R.txt all go through the one swapId mapping, so the compiled table and
 * the generated R classes agree. Generated Java is written as text and compiled with the JDK's own
 * compiler.
 */
public class AndroidBuild {
    /**
     * One aar dependency of the pom: file is the archive in the local repository, dir its unpack
     * folder target/aar/<group>_<artifact>, and test marks test scope, which sends its classes to
     * test-classes and keeps its res/ and R.txt out of aapt and genR.
     */
    record Aar(String group, String artifact, String version, boolean test, Path file, Path dir) {
        String name() { return group + "_" + artifact; }
    }

    /**
     * Command-line options keyed without their first two characters, e.g. "--target=target" gives
     * key "target" and value "target"; steps read them on demand, with defaults only for
     * nav-carrier and attr-type-id.
     */
    static final Map<String, String> opt = new HashMap<>();
    /**
     * Absolute forms of --target and --basedir, set first in main; readPom, unpack, stageAppRes,
     * writeBindings and genR resolve paths against them, so none of these may run before.
     */
    static Path target, base;
    /**
     * Start time for the elapsed seconds that log prints.
     */
    static long t0 = System.currentTimeMillis();

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '='; a later argument with the same key replaces the
        // earlier value in the map.
        for (String s : args) { int i = s.indexOf('='); opt.put(s.substring(2, i), s.substring(i + 1)); }
        target = Paths.get(opt.get("target")).toAbsolutePath();
        base = Paths.get(opt.get("basedir")).toAbsolutePath();
        String pkg = opt.get("package");
        // no class of a source that is now excluded or gone may stay behind: start from empty class folders
        deleteTree(target.resolve("classes"));
        deleteTree(target.resolve("test-classes"));
        // readPom resolves each Aar.dir against target, which is why it comes after the
        // assignments above.
        List<Aar> aars = readPom(Paths.get(opt.get("pom")), Paths.get(opt.get("repo")));
        // unpack writes into the class folders just emptied, in pom order, so a class present in
        // two AARs ends up as the later one's copy.
        for (Aar a : aars) unpack(a);
        log("unpacked " + aars.size() + " AARs");
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        // The app's res/ is staged (navigation renamed, ids fixed) and put first in the -S list,
        // ahead of the AAR folders in pom order.
        if (Files.isDirectory(appRes)) resDirs.add(stageAppRes(appRes));
        for (Aar a : aars) {
            Path r = a.dir.resolve("res");
            // Test-scoped AARs and AARs whose res/ holds no file add no -S folder; each kept
            // folder is patched in place before aapt reads it.
            if (!a.test && Files.isDirectory(r) && hasFiles(r)) { patchRes(a, r); resDirs.add(r); }
        }
        log("patched library resources");
        Path out = target.resolve("android");
        Path apk = out.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        aapt(manifest, resDirs, apk, out);
        log("aapt: " + resDirs.size() + " res dirs -> " + apk);
        // aapt numbers attr as type 0x01; the swap rewrites the built package afterwards so it
        // matches ids that public.xml fixed with the other numbering.
        if (attrType() != 1) {
            swapTypeIdsInApk(apk);
            log("moved attr from type id 0x01 to 0x" + Integer.toHexString(attrType()) + " in " + apk.getFileName());
        }
        // Needs the R.txt that aapt wrote into out and the navGraphs list that stageAppRes filled;
        // it compiles into target/classes, emptied at the start.
        genR(pkg, aars, out.resolve("R.txt"));
        // Keys that Robolectric reads from com/android/tools/test_config.properties on the test
        // classpath: the manifest, the resource package and the R package.
        Path cfg = target.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + pkg + "\n");
        log("wrote " + cfg);
        // stageSources empties target/src-main and copies first; writeBindings then writes into it
        // and checks it to see which app classes were staged, so the two calls cannot swap order.
        int n = stageSources(Paths.get(opt.get("pom")), base.resolve("src/main/java"), target.resolve("src-main"));
        // Bindings go to <app package>.databinding; a missing res/layout folder gives 0.
        int b = writeBindings(appRes.resolve("layout"), target.resolve("src-main"), pkg + ".databinding");
        log("staged " + n + " sources and " + b + " view bindings into " + target.resolve("src-main"));
    }

    // ---- 6. sources and view bindings ----
    static int stageSources(Path pom, Path src, Path out) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pom.toFile());
        NodeList l = doc.getElementsByTagName("app.excludes");
        Set<String> excludes = new HashSet<>();
        // Only the first <app.excludes> element anywhere in the pom counts; its text is split on
        // whitespace into paths relative to src, written with '/', e.g. "com/example/Foo.kt".
        if (l.getLength() > 0)
            for (String s : l.item(0).getTextContent().split("\\s+")) if (!s.isBlank()) excludes.add(s.trim());
        deleteTree(out);
        int n = 0;
        List<Path> files;
        // Files.walk throws when src does not exist.
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            // Backslashes become '/' so exclude entries match on any platform.
            String rel = src.relativize(f).toString().replace('\\', '/');
            // remove() marks an entry as used; any entry left afterwards names a file that does
            // not exist and stops the build at the check below.
            if (excludes.remove(rel)) continue;
            Path t = out.resolve(rel);
            Files.createDirectories(t.getParent());
            Files.copy(f, t);
            n++;
        }
        if (!excludes.isEmpty()) throw new IllegalStateException("excluded files that do not exist: " + excludes);
        return n;
    }

    /**
     * A bound field: field is the camel-cased id, id the raw name after '/', type the fully
     * qualified view or binding class, include the included layout name or null for a plain view.
     */
    record BoundView(String field, String id, String type, String include) {}

    /**
     * Parses the root element of every layout, decides which layouts to skip, then writes one Java
     * ViewBinding class per remaining layout into out under the binding package and returns how
     * many it wrote.
     */
    static int writeBindings(Path layouts, Path out, String pkg) throws Exception {
        if (!Files.isDirectory(layouts)) return 0;
        // collectViews reads this static field to name the binding class of an <include>, so it
        // must be set before any collectViews call.
        pkgOfBindings = pkg;
        // Keyed by file name without ".xml"; sorted so skipping and writing run in name order, and
        // viewType looks up included layouts here.
        Map<String, Element> roots = new TreeMap<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(layouts, "*.xml")) {
            for (Path f : ds) {
                String n = f.getFileName().toString();
                var dbf = DocumentBuilderFactory.newInstance();
                // Namespace awareness lets getAttributeNS find android:id.
                dbf.setNamespaceAware(true);
                roots.put(n.substring(0, n.length() - 4), dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement());
            }
        }
        Path dir = out.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        // a layout whose views name an app class that is held out of the build (or whose included binding is
        // skipped) gets no binding, so that its users are held out too instead of breaking the build
        Set<String> skipped = new HashSet<>();
        // Repeats full passes until one adds nothing, since skipping one layout can make a layout
        // that includes it skipped in a later pass. Example: row.xml names an excluded class,
        // list.xml includes row with an id; pass one checks list first and keeps it, then skips
        // row, pass two skips list, pass three changes nothing.
        for (boolean more = true; more; ) {
            more = false;
            for (var e : roots.entrySet()) {
                if (skipped.contains(e.getKey())) continue;
                List<BoundView> views = new ArrayList<>();
                collectViews(e.getValue(), views, roots);
                List<String> types = new ArrayList<>(views.stream().map(BoundView::type).toList());
                types.add(viewType(e.getValue(), roots));
                for (String ty : types) {
                    // Held out means a qualified class outside the binding package with no staged
                    // .kt or .java under out but with a source under src/main/java, i.e. one
                    // dropped by app.excludes; framework and library classes have no file under
                    // src/main/java and never count.
                    boolean heldOut = ty.contains(".") && !ty.startsWith(pkg) && !Files.exists(out.resolve(ty.replace('.', '/') + ".kt"))
                            && !Files.exists(out.resolve(ty.replace('.', '/') + ".java"))
                            && (Files.exists(base.resolve("src/main/java").resolve(ty.replace('.', '/') + ".kt"))
                                || Files.exists(base.resolve("src/main/java").resolve(ty.replace('.', '/') + ".java")));
                    // A field typed as the binding of a layout already skipped.
                    boolean skippedInclude = ty.startsWith(pkg) && skipped.stream().anyMatch(k -> ty.equals(pkg + "." + camel(k, true) + "Binding"));
                    // break ends the check of this layout only; the pass goes on with the next
                    // layout, and more forces another full pass.
                    if (heldOut || skippedInclude) { skipped.add(e.getKey()); more = true; break; }
                }
            }
        }
        for (var e : roots.entrySet()) {
            if (skipped.contains(e.getKey())) continue;
            Element root = e.getValue();
            // A <merge> root has no view of its own, so the binding's root is typed View and
            // inflation needs a parent.
            boolean merge = root.getTagName().equals("merge");
            List<BoundView> views = new ArrayList<>();
            collectViews(root, views, roots);
            String cls = camel(e.getKey(), true) + "Binding";
            String rootType = merge ? "android.view.View" : viewType(root, roots);
            StringBuilder j = new StringBuilder("// generated from res/layout/" + e.getKey() + ".xml by tools/AndroidBuild.java\n");
            j.append("package ").append(pkg).append(";\n\n");
            j.append("public final class ").append(cls).append(" implements androidx.viewbinding.ViewBinding {\n");
            j.append("  private final ").append(rootType).append(" rootView;\n");
            for (BoundView v : views) j.append("  public final ").append(v.type).append(' ').append(v.field).append(";\n");
            j.append("\n  private ").append(cls).append("(").append(rootType).append(" rootView");
            for (BoundView v : views) j.append(", ").append(v.type).append(' ').append(v.field);
            j.append(") {\n    this.rootView = rootView;\n");
            for (BoundView v : views) j.append("    this.").append(v.field).append(" = ").append(v.field).append(";\n");
            j.append("  }\n\n  @Override public ").append(rootType).append(" getRoot() { return rootView; }\n\n");
            if (merge) {
                // For a merge layout the children are inflated straight into parent, and bind then
                // looks them up under parent.
                j.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {\n")
                 .append("    if (parent == null) throw new NullPointerException(\"parent\");\n")
                 .append("    inflater.inflate(").append(pkgR(pkg)).append(".layout.").append(e.getKey()).append(", parent);\n")
                 .append("    return bind(parent);\n  }\n\n");
            } else {
                // Inflates without attaching so the returned view is the layout's own root, then
                // adds it to parent when asked; parent must then be non-null.
                j.append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) {\n")
                 .append("    return inflate(inflater, null, false);\n  }\n\n")
                 .append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n")
                 .append("    android.view.View root = inflater.inflate(").append(pkgR(pkg)).append(".layout.").append(e.getKey()).append(", parent, false);\n")
                 .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
            }
            j.append("  public static ").append(cls).append(" bind(android.view.View rootView) {\n");
            // A bound view that is the layout root itself is cast from rootView instead of being
            // searched among its children.
            String rootId = merge ? null : resId(root);
            for (BoundView v : views) {
                if (v.id.equals(rootId)) {
                    j.append("    ").append(v.type).append(' ').append(v.field).append(" = (").append(v.type).append(") rootView;\n");
                    continue;
                }
                // Every other bound view is looked up by its id in the app R; a missing one throws
                // with the resource name.
                j.append("    android.view.View ").append(v.field).append("View = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ")
                 .append(pkgR(pkg)).append(".id.").append(v.id).append(");\n")
                 .append("    if (").append(v.field).append("View == null) throw new NullPointerException(\"Missing required view with ID: \"")
                 .append(" + rootView.getResources().getResourceName(").append(pkgR(pkg)).append(".id.").append(v.id).append("));\n");
                // For an <include> with an id the found view is the included layout's root, which
                // the included binding's bind wraps.
                if (v.include != null)
                    j.append("    ").append(v.type).append(' ').append(v.field).append(" = ").append(v.type).append(".bind(").append(v.field).append("View);\n");
                else
                    j.append("    ").append(v.type).append(' ').append(v.field).append(" = (").append(v.type).append(") ").append(v.field).append("View;\n");
            }
            // Arguments follow the order of views, the same order as the constructor's parameters.
            j.append("    return new ").append(cls).append("((").append(rootType).append(") rootView");
            for (BoundView v : views) j.append(", ").append(v.field);
            j.append(");\n  }\n}\n");
            Files.writeString(dir.resolve(cls + ".java"), j.toString());
        }
        // Classes written: every parsed layout not in skipped.
        return roots.size() - skipped.size();
    }

    /**
     * Binding package, set by writeBindings and read by collectViews.
     */
    static String pkgOfBindings = "";

    /**
     * Drops the last segment: "com.example.app.databinding" gives "com.example.app.R".
     */
    static String pkgR(String bindingPkg) { return bindingPkg.substring(0, bindingPkg.lastIndexOf('.')) + ".R"; }

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    static String resId(Element e) {
        String id = e.getAttributeNS(ANDROID_NS, "id");
        if (id == null || id.isEmpty()) return null;
        return id.substring(id.indexOf('/') + 1);
    }

    static void collectViews(Element e, List<BoundView> views, Map<String, Element> roots) {
        String id = resId(e);
        // Framework ids such as "@android:id/list" are checked on the raw attribute because resId
        // has already cut the prefix; such views get no field.
        if (id != null && !id.startsWith("android:") && !e.getAttributeNS(ANDROID_NS, "id").startsWith("@android:")) {
            // include's layout attribute has no namespace; "@layout/item_row" gives "item_row".
            String inc = e.getTagName().equals("include") ? e.getAttribute("layout").replace("@layout/", "") : null;
            String type = inc != null ? pkgOfBindings + "." + camel(inc, true) + "Binding" : viewType(e, roots);
            // The first view with an id, in depth-first document order, wins; later views with the
            // same id add no field.
            if (views.stream().noneMatch(v -> v.id.equals(id))) views.add(new BoundView(camel(id, false), id, type, inc));
        }
        // Walks child elements depth first; an <include> child is visited only when it has an id,
        // so an include without an id adds no field and its views are not bound here.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element c && !c.getTagName().equals("include")) collectViews(c, views, roots);
            else if (n instanceof Element c && resId(c) != null) collectViews(c, views, roots);
    }

    /**
     * Unqualified tags whose class lives in android.view rather than android.widget.
     */
    static final Set<String> VIEW_PKG = Set.of("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView");

    /**
     * Maps a layout tag to the class named in the binding: "view" uses its class attribute, an
     * <include> takes the type of the included root (View when that root is <merge> or the layout
     * is unknown), and a short name gets a framework package, e.g. "TextView" gives
     * "android.widget.TextView", "ViewStub" gives "android.view.ViewStub".
     */
    static String viewType(Element e, Map<String, Element> roots) {
        String t = e.getTagName();
        if (t.equals("view")) t = e.getAttribute("class");
        if (t.equals("include")) {
            Element r = roots.get(e.getAttribute("layout").replace("@layout/", ""));
            return r == null || r.getTagName().equals("merge") ? "android.view.View" : viewType(r, roots);
        }
        if (t.equals("fragment") || t.equals("merge") || t.equals("requestFocus") || t.equals("tag")) return "android.view.View";
        // A qualified tag, such as a custom or library view, is used as written.
        if (t.contains(".")) return t;
        if (VIEW_PKG.contains(t)) return "android.view." + t;
        if (t.equals("WebView")) return "android.webkit.WebView";
        return "android.widget." + t;
    }

    /**
     * Turns snake_case into camel case: each underscore is dropped and raises the next character,
     * so "item_user_row" gives "ItemUserRow" with upper and "itemUserRow" without; repeated
     * underscores act as one.
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        boolean up = upper;
        for (char c : s.toCharArray()) {
            if (c == '_') { up = true; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        // Also lowers an id that starts upper-case, e.g. "Title" gives the field "title".
        if (!upper && b.length() > 0) b.setCharAt(0, Character.toLowerCase(b.charAt(0)));
        return b.toString();
    }

    /**
     * Prints elapsed seconds with one decimal, e.g. "[android]   3.2s unpacked 12 AARs".
     */
    static void log(String s) { System.out.printf("[android] %5.1fs %s%n", (System.currentTimeMillis() - t0) / 1000.0, s); }

    /**
     * True as soon as a regular file exists at any depth.
     */
    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    // ---- 1. the AAR list of pom.xml ----
    static List<Aar> readPom(Path pom, Path repo) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pom.toFile());
        Element deps = null;
        // Only a <dependencies> that is a direct child of <project> counts, the last one if there
        // are several; those inside dependencyManagement or profiles are not direct children and
        // are passed over.
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element e && e.getTagName().equals("dependencies")) deps = e;
        List<Aar> out = new ArrayList<>();
        for (Node n = deps.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only entries with <type>aar</type>; plain jar dependencies are left to Maven.
            if (!(n instanceof Element d) || !"aar".equals(child(d, "type"))) continue;
            String g = child(d, "groupId"), a = child(d, "artifactId"), v = child(d, "version");
            boolean test = "test".equals(child(d, "scope"));
            // Maven repository layout taken literally from the pom values: group "com.example",
            // artifact "lib", version "1.0" gives com/example/lib/1.0/lib-1.0.aar.
            Path f = repo.resolve(g.replace('.', '/')).resolve(a).resolve(v).resolve(a + "-" + v + ".aar");
            if (!Files.isRegularFile(f)) throw new IllegalStateException("not in the local repository: " + f);
            out.add(new Aar(g, a, v, test, f, target.resolve("aar").resolve(g + "_" + a)));
        }
        return out;
    }

    /**
     * Text of the first descendant element with this tag, trimmed, or null; the search reaches any
     * depth under e, not only direct children.
     */
    static String child(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }

    // ---- unpacking ----
    static void unpack(Aar a) throws IOException {
        // Classes of test-scoped AARs go to test-classes so they stay off the main classpath.
        Path classes = target.resolve(a.test ? "test-classes" : "classes");
        // The stamp names group, artifact and version inside the class folder, so a new version or
        // an emptied class folder forces a fresh unpack.
        Path stamp = classes.resolve("META-INF/aar-unpacked/" + a.name() + "-" + a.version);
        if (Files.exists(stamp) && Files.isDirectory(a.dir)) return;
        // A fresh unpack also removes patchRes's .patched stamp, so the new files get patched
        // again.
        deleteTree(a.dir);
        Files.createDirectories(a.dir);
        try (ZipFile z = new ZipFile(a.file.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { unjarClasses(in, classes); }
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml") || n.startsWith("assets/")) {
                    Path p = a.dir.resolve(n);
                    Files.createDirectories(p.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        Files.createDirectories(stamp.getParent());
        // Written last, so an unpack that fails midway leaves no stamp and is redone on the next
        // run.
        Files.writeString(stamp, a.file.toString());
    }

    static void unjarClasses(InputStream jar, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // module-info.class entries are dropped so no module descriptor lands in the shared
            // class folder.
            if (e.isDirectory() || n.endsWith("module-info.class")) continue;
            // Of META-INF only top-level Kotlin module files and service lists are kept;
            // signatures, manifests and the rest are dropped.
            if (n.startsWith("META-INF/") && !(n.matches("META-INF/[^/]+\\.kotlin_module") || n.startsWith("META-INF/services/"))) continue;
            Path p = dest.resolve(n);
            Files.createDirectories(p.getParent());
            // A service list of the same name from an earlier jar is appended to, with a newline
            // added first if the old file lacks one, so the providers of both survive.
            if (n.startsWith("META-INF/services/") && Files.exists(p)) {
                byte[] old = Files.readAllBytes(p);
                if (old.length > 0 && old[old.length - 1] != '\n') Files.write(p, new byte[] {'\n'}, StandardOpenOption.APPEND);
                Files.write(p, zin.readAllBytes(), StandardOpenOption.APPEND);  // merge service files
            } else {
                // Files.copy reads only to the end of the current entry; a file of the same name
                // from an earlier jar is overwritten.
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Deletes a folder and everything below it; does nothing when it is absent.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse path order puts children before their parent, so each folder is empty by the
            // time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    // ---- the app's res/: aapt v1 has no "navigation" resource type ----
    // res/navigation/*.xml is staged as res/<carrier>/*.xml (default "xml"; pass --nav-carrier=TYPE to use a type the
    // app does not otherwise have, whose type id public.xml can then fix), "@navigation/" references are rewritten,
    // and genR() adds an R.navigation class with the same ids. NavInflater only calls Resources.getXml(id).
    static final List<String> navGraphs = new ArrayList<>();
    /**
     * Copies src/main/res into target/android/app-res, moving navigation folders to the carrier
     * type and rewriting XML text, and returns that folder for aapt.
     */
    static Path stageAppRes(Path appRes) throws IOException {
        String carrier = opt.getOrDefault("nav-carrier", "xml");
        Path out = target.resolve("android/app-res");
        deleteTree(out);
        // navGraphs is static; clearing it keeps only this run's graphs.
        navGraphs.clear();
        List<Path> files;
        try (Stream<Path> s = Files.walk(appRes)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            Path rel = appRes.relativize(f);
            String dir = rel.getName(0).toString();
            if (dir.equals("navigation") || dir.startsWith("navigation-")) {
                // With carrier "xml", "navigation-land/main.xml" becomes "xml-land/main.xml";
                // qualifiers after "navigation" are kept.
                rel = Paths.get(carrier + dir.substring("navigation".length())).resolve(rel.subpath(1, rel.getNameCount()));
                String n = f.getFileName().toString();
                // Graph name without extension; genR adds an R.navigation field for it.
                navGraphs.add(n.substring(0, n.lastIndexOf('.')));
            }
            Path t = out.resolve(rel);
            Files.createDirectories(t.getParent());
            if (f.toString().endsWith(".xml")) {
                // References "@navigation/x" now point at the carrier type.
                String x = Files.readString(f, StandardCharsets.UTF_8).replace("@navigation/", "@" + carrier + "/");
                if (dir.startsWith("values") && attrType() != 1) x = swapIdsInText(x);  // public.xml holds final ids
                if (!dir.startsWith("values")) x = x.replace("=\"@id/", "=\"@+id/");  // aapt v1: no forward @id/
                Files.writeString(t, x, StandardCharsets.UTF_8);
            } else {
                // Non-XML files such as images are copied unchanged.
                Files.copy(f, t);
            }
        }
        return out;
    }

    // ---- 2. what aapt v1 (API 29) cannot read in library resources (all of it is aapt2-only syntax or API 30+) ----
    static void patchRes(Aar a, Path res) throws IOException {
        Path stamp = a.dir.resolve(".patched");
        if (Files.exists(stamp)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        // <macro name="x">value</macro> (aapt2 inlines @macro/x at compile time): collect, then inline
        Map<String, String> macros = new HashMap<>();
        // A macro definition with a body free of markup; the trailing whitespace is part of the
        // match so removing it leaves no empty line.
        Pattern macroDef = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        // Macros from every values folder of this AAR are gathered before any file is rewritten,
        // since a use may sit in another file than its definition.
        for (Path f : files)
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = macroDef.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            // qualifiers for API levels the API 29 aapt does not know about: only devices >= API 30 read them
            Matcher m = Pattern.compile("-v(\\d+)(?:$|-)").matcher(dir);
            // e.g. "values-v31" and "values-night-v33" match and their files are deleted, while
            // "drawable-v21" stays.
            if (m.find() && Integer.parseInt(m.group(1)) > 29) { Files.delete(f); continue; }
            // Other non-XML files, such as PNGs, need no patching.
            if (!f.toString().endsWith(".xml")) continue;
            String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
            // Patches run in table order, each over the whole text.
            for (String[] r : XML_PATCHES) s = s.replaceAll(r[0], r[1]);
            if (!macros.isEmpty()) {
                // Definitions are removed so aapt does not meet an unknown <macro> element.
                s = macroDef.matcher(s).replaceAll("");
                // Up to five rounds resolve macros whose values name other macros; a name with no
                // definition is left as written.
                for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                    Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                    // quoteReplacement keeps any '$' or '\' in a macro value literal.
                    s = mm.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group(0))));
                }
            }
            if (dir.startsWith("values")) s = dedupeStyleableAttrs(s);
            else s = s.replace("=\"@id/", "=\"@+id/");  // aapt v1 wants an id defined before a plain @id/ use
            // Only changed files are written back.
            if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
        }
        // Written after all files, so a failure midway repeats the whole patch next run.
        Files.writeString(stamp, "");
    }

    // aapt2 accepts the same <attr> twice in one <declare-styleable>, aapt v1 does not
    static String dedupeStyleableAttrs(String s) {
        // (?s) lets the match span lines; the reluctant .*? ends each match at its own closing
        // tag.
        Matcher b = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(s);
        return b.replaceAll(r -> {
            Set<String> seen = new HashSet<>();
            // Only self-closing <attr> entries whose name comes first are deduplicated; an <attr>
            // with a body is left alone.
            Matcher a = Pattern.compile("<attr name=\"([^\"]+)\"[^>]*/>\\s*").matcher(r.group());
            // The first <attr> of a name is kept and later ones vanish with their trailing
            // whitespace; seen is new per block, so the same attr in two styleables stays in both.
            String block = a.replaceAll(x -> Matcher.quoteReplacement(seen.add(x.group(1)) ? x.group() : ""));
            // Quoted again because the outer replaceAll also treats '$' and '\' specially.
            return Matcher.quoteReplacement(block);
        });
    }

    // regex -> replacement, applied to every library XML resource
    static final String[][] XML_PATCHES = {
        // aapt2 shorthand <id name="x"/>
        {"<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"},
        // a library re-declaring the format of a framework attr (constraintlayout: android:translationX)
        {"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\""},
        {"<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\""},
        // <dimen>30%</dimen>: a fraction stored as a dimen (material 1.5+)
        {"<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>"},
        // attributes of API 30+ that framework-res.apk of API 29 does not declare
        {"<attr name=\"android:lStar\"\\s*/>", ""},
        {"<item name=\"android:lStar\">[^<]*</item>", ""},
        {"\\s+android:lStar=\"[^\"]*\"", ""},
    };

    // ---- 3. aapt ----
    static void aapt(Path manifest, List<Path> resDirs, Path apk, Path out) throws Exception {
        // -J writes aapt's own R.java sources here; genR builds its R classes from R.txt alone.
        Files.createDirectories(out.resolve("gen"));
        // -f overwrites the old package, -m makes package folders under gen, --auto-add-overlay
        // lets later -S folders add resources the earlier ones lack, -I resolves android:
        // references against the framework, --output-text-symbols writes R.txt into out.
        List<String> cmd = new ArrayList<>(List.of(opt.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", opt.get("framework"),
                "-F", apk.toString(), "-J", out.resolve("gen").toString(), "--output-text-symbols", out.toString()));
        // One -S per folder in resDirs order: app first, then AARs in pom order.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // The exact command is saved so a failing run can be repeated by hand.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output, with stderr merged, is read to the end before waitFor, so a full pipe cannot
        // block aapt.
        String o = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        // Prints up to 200 lines whenever aapt fails or says anything at all.
        if (rc != 0 || !o.isBlank()) System.out.print(o.lines().limit(200).collect(Collectors.joining("\n", "", "\n")));
        if (rc != 0) throw new IllegalStateException("aapt failed, rc=" + rc + " (command in " + out.resolve("aapt-command.txt") + ")");
    }

    // ---- 3b. attr type id ----
    // aapt v1 insists that "attr" is type 0x01 ("First type is not attr!"); aapt2 (which built the original app)
    // gave it 0x03. With --attr-type-id=N the type ids 0x01 and N of package 0x7f are swapped: in public.xml before
    // aapt (so <public> can be written with the final ids), in every reference of resources.arsc and of the
    // compiled XML files afterwards, and in R.txt.
    static int attrType() { return Integer.decode(opt.getOrDefault("attr-type-id", "1")); }

    /**
     * With attrType n, exchanges type bytes 1 and n of app ids (package 0x7f): for n=3, 0x7f010005
     * gives 0x7f030005 and 0x7f030002 gives 0x7f010002, while 0x7f020001 and framework ids
     * 0x01xxxxxx stay. Applying it twice restores the id; with n=1 it changes nothing.
     */
    static int swapId(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff, n = attrType();
        // The mask 0xff00ffff clears the type byte before the new one is put in.
        if (t == 1) return (id & 0xff00ffff) | (n << 16);
        if (t == n) return (id & 0xff00ffff) | (1 << 16);
        return id;
    }

    /**
     * Rewrites each "0x7f" followed by six hex digits and prints it as eight lowercase hex digits;
     * for n=3, "0x7F010000" gives "0x7f030000".
     */
    static String swapIdsInText(String s) {
        return Pattern.compile("0x7f[0-9a-fA-F]{6}").matcher(s).replaceAll(m ->
                String.format("0x%08x", swapId((int) Long.parseLong(m.group().substring(2), 16))));
    }

    /**
     * Rewrites resources.ap_ entry by entry into a temporary sibling: resources.arsc and compiled
     * XML are patched in memory, other entries are copied byte for byte.
     */
    static void swapTypeIdsInApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile z = new ZipFile(apk.toFile());
             ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(z.entries())) {
                byte[] b;
                try (InputStream in = z.getInputStream(e)) { b = in.readAllBytes(); }
                // Android's binary resource formats are little-endian.
                java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapArsc(bb);
                else if (e.getName().endsWith(".xml") && b.length > 8 && bb.getShort(0) == 0x0003) swapXml(bb);
                ZipEntry o = new ZipEntry(e.getName());
                // Each entry keeps its compression method; a STORED entry needs size, compressed
                // size and CRC set before putNextEntry, which ZipOutputStream otherwise rejects.
                o.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32(); crc.update(b);
                    o.setSize(b.length); o.setCompressedSize(b.length); o.setCrc(crc.getValue());
                }
                zo.putNextEntry(o); zo.write(b); zo.closeEntry();
            }
        }
        // The original package is replaced only after the whole copy succeeded.
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapValue(java.nio.ByteBuffer b, int valuePos) {   // Res_value: size(2) res0(1) dataType(1) data(4)
        // dataType sits at +3; only reference (0x01), attribute (0x02), dynamic reference (0x07)
        // and dynamic attribute (0x08) carry resource ids, so strings, colors and numbers are left
        // alone.
        int type = b.get(valuePos + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(valuePos + 4, swapId(b.getInt(valuePos + 4)));
    }

    /**
     * Walks the top-level chunks of resources.arsc and, in package 0x7f only, swaps the type
     * names, the type ids and every id stored in entries.
     */
    static void swapArsc(java.nio.ByteBuffer b) {
        // Header size at +2 and total size at +4; each chunk's own size at +4 advances pos.
        int tableHeader = b.getShort(2) & 0xffff, end = b.getInt(4);
        for (int pos = tableHeader; pos < end; pos += b.getInt(pos + 4)) {
            if (b.getShort(pos) != 0x0200) continue;                       // RES_TABLE_PACKAGE_TYPE
            // Package chunk: id at +8, a 128-char16 name of 256 bytes, then the offset of the type
            // string pool at +268.
            int pkg = pos, pkgId = b.getInt(pkg + 8), typeStrings = b.getInt(pkg + 8 + 4 + 256);
            if (pkgId != 0x7f) continue;
            // type names: string i of the type string pool is the name of type id i+1 -> swap the two offsets
            int sp = pkg + typeStrings, n = attrType();
            // The pool's array of string offsets follows its header; entry i is the offset of type
            // name i.
            int idx = sp + (b.getShort(sp + 2) & 0xffff);
            int a = b.getInt(idx), c = b.getInt(idx + 4 * (n - 1));
            // For n=3 the first and third offsets trade places, so type id 1 gets the third name
            // and id 3 gets "attr".
            b.putInt(idx, c); b.putInt(idx + 4 * (n - 1), a);
            int pkgEnd = pkg + b.getInt(pkg + 4);
            // Chunks inside the package start after its header and run to its end.
            for (int ch = pkg + (b.getShort(pkg + 2) & 0xffff); ch < pkgEnd; ch += b.getInt(ch + 4)) {
                int ct = b.getShort(ch) & 0xffff;
                if (ct == 0x0202 || ct == 0x0201) {                       // TYPE_SPEC / TYPE: id is the byte at +8
                    int id = b.get(ch + 8) & 0xff;
                    if (id == 1) b.put(ch + 8, (byte) n); else if (id == n) b.put(ch + 8, (byte) 1);
                }
                // Only TYPE chunks hold entries; a TYPE_SPEC holds flags alone.
                if (ct != 0x0201) continue;
                // Bit 0x01 of the flags byte at +9 marks a sparse type, whose offsets are 16-bit
                // index and 16-bit offset pairs, the offset in units of 4 bytes.
                boolean sparse = (b.get(ch + 9) & 0x01) != 0;
                // Entry count at +12 and the entries' start, relative to the chunk, at +16.
                int count = b.getInt(ch + 12), entriesStart = ch + b.getInt(ch + 16);
                int offsets = ch + (b.getShort(ch + 2) & 0xffff);
                for (int i = 0; i < count; i++) {
                    int off;
                    if (sparse) off = (b.getShort(offsets + 4 * i + 2) & 0xffff) * 4;
                    else { off = b.getInt(offsets + 4 * i); if (off == -1) continue; }
                    int e = entriesStart + off, esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
                    // Without FLAG_COMPLEX (0x0001) an entry is one Res_value right after its
                    // header.
                    if ((flags & 0x0001) == 0) { swapValue(b, e + esize); continue; }
                    b.putInt(e + 8, swapId(b.getInt(e + 8)));                  // parent
                    // A map entry has its parent at +8 and the item count at +12; each 12-byte
                    // item is an attr id followed by a Res_value.
                    int mapCount = b.getInt(e + 12);
                    for (int m = 0, mp = e + esize; m < mapCount; m++, mp += 12) {
                        b.putInt(mp, swapId(b.getInt(mp)));                    // name (an attr id)
                        swapValue(b, mp + 4);
                    }
                }
            }
        }
    }

    static void swapXml(java.nio.ByteBuffer b) {
        // Top chunk header size at +2 and total size at +4; node chunks follow back to back.
        int end = b.getInt(4);
        for (int ch = b.getShort(2) & 0xffff; ch < end; ch += b.getInt(ch + 4)) {
            int ct = b.getShort(ch) & 0xffff, hs = b.getShort(ch + 2) & 0xffff, size = b.getInt(ch + 4);
            if (ct == 0x0180) {                                           // RES_XML_RESOURCE_MAP_TYPE
                // Resource map: one 32-bit attr id per attribute-name string, from the header's
                // end to the chunk's end.
                for (int p = ch + hs; p < ch + size; p += 4) b.putInt(p, swapId(b.getInt(p)));
            } else if (ct == 0x0102) {                                    // START_ELEMENT
                // The attribute extension follows the node header: attributeStart at +8,
                // attributeSize at +10, attributeCount at +12.
                int ext = ch + hs;
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, attrCount = b.getShort(ext + 12) & 0xffff;
                // Each attribute holds namespace, name and raw-value string refs (12 bytes) before
                // its typed value.
                for (int i = 0; i < attrCount; i++) swapValue(b, ext + attrStart + i * attrSize + 12);
            } else if (ct == 0x0104) {                                    // CDATA
                // CDATA extension: a 4-byte string ref, then the typed value.
                swapValue(b, ch + hs + 4);
            }
        }
    }

    // ---- 4. R classes ----
    static void genR(String appPkg, List<Aar> aars, Path appRtxt) throws Exception {
        Map<String, String> all = new LinkedHashMap<>();   // "type name" -> "int ..." line of the app R.txt
        for (String l : Files.readAllLines(appRtxt)) {
            // A line such as "int id title 0x7f0b0001" splits into four parts; the limit 4 keeps
            // the "{ ... }" of an int[] styleable whole, and shorter lines are dropped.
            String[] p = l.split(" ", 4);
            // aapt wrote R.txt with its own numbering, so ids are swapped to match the rewritten
            // package.
            if (p.length == 4) all.put(p[1] + " " + p[2], attrType() != 1 ? swapIdsInText(l) : l);
        }
        String carrier = opt.getOrDefault("nav-carrier", "xml");
        // With carrier "xml" and graph "main", "xml main" is copied as "navigation main" with the
        // same value, giving R.navigation.main beside R.xml.main.
        for (String n : navGraphs) {
            String l = all.get(carrier + " " + n);
            if (l != null) all.put("navigation " + n, l.replaceFirst(" " + carrier + " ", " navigation "));
        }
        // Package name to symbol keys, sorted so R classes are written in package order.
        Map<String, Set<String>> byPkg = new TreeMap<>();
        // The app package gets every symbol aapt produced.
        byPkg.put(appPkg, new LinkedHashSet<>(all.keySet()));
        for (Aar a : aars) {
            Path rtxt = a.dir.resolve("R.txt"), man = a.dir.resolve("AndroidManifest.xml");
            // Test AARs and AARs lacking R.txt or a manifest get no R class.
            if (a.test || !Files.exists(rtxt) || !Files.exists(man)) continue;
            // The first package="..." in the manifest text names the AAR's R package.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            if (!m.find()) continue;
            // AARs that share a package merge into one symbol set.
            Set<String> keys = byPkg.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>());
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.split(" ", 4);
                // Only keys come from the library R.txt; values are taken from the app's R.txt, so
                // library ids equal the final app ids.
                if (p.length == 4) keys.add(p[1] + " " + p[2]);
            }
        }
        Path src = target.resolve("generated-sources/android-r");
        deleteTree(src);
        List<File> files = new ArrayList<>();
        int missing = 0;
        for (var e : byPkg.entrySet()) {
            // Type name to field lines, sorted so nested classes come out alphabetically while
            // fields keep R.txt order.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String k : e.getValue()) {
                String[] tn = k.split(" ");
                String line = all.get(k);
                String decl;
                if (line != null) {
                    String[] p = line.split(" ", 4);
                    // The value stays text: "0x7f..." for an int, "{ ... }" for an int[].
                    String v = p[3].trim();
                    decl = p[0].equals("int[]") ? "public static final int[] " + tn[1] + " = " + v + ";"
                                                : "public static final int " + tn[1] + " = " + v + ";";
                } else {  // symbol of a library resource that was patched away: keep the field so that no NoSuchFieldError occurs
                    missing++;
                    // A styleable without '_' is the array, e.g. "ActionBar"; one with '_' is an
                    // index into it, e.g. "ActionBar_background".
                    boolean arr = tn[0].equals("styleable") && !tn[1].contains("_");
                    decl = arr ? "public static final int[] " + tn[1] + " = {};" : "public static final int " + tn[1] + " = 0;";
                }
                types.computeIfAbsent(tn[0], t -> new StringBuilder()).append("    ").append(decl).append('\n');
            }
            StringBuilder j = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n  private R() {}\n");
            for (var t : types.entrySet())
                j.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey())
                 .append("() {}\n").append(t.getValue()).append("  }\n");
            j.append("}\n");
            // Path from the package name, e.g. com/example/app/R.java.
            Path f = src.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, j.toString());
            files.add(f.toFile());
        }
        log("R.java for " + files.size() + " packages (" + missing + " library symbols without a resource, set to 0)");
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            Path classes = target.resolve("classes");
            Files.createDirectories(classes);
            // -implicit:none keeps the compiler from writing class files for other sources it
            // reads; --release 17 fixes the target API.
            boolean ok = jc.getTask(null, fm, null, List.of("-d", classes.toString(), "--release", "17", "-nowarn", "-implicit:none"),
                    null, fm.getJavaFileObjectsFromFiles(files)).call();
            if (!ok) throw new IllegalStateException("javac of R classes failed");
        }
        log("compiled R classes into target/classes");
    }
}
