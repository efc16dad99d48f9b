/*
 * Prepares an Android app build from plain JDK tools: it unpacks AAR dependencies, fixes their
 * resources, runs aapt and writes R classes. main drives the steps in a fixed order. First it
 * mirrors the sources, then it checks that aapt and framework-res are present and reads the
 * framework attribute names. The AAR step runs only when its stamp text differs, and the aapt plus
 * R step runs only when an input is newer or its key differs. The set of placeholder attribute
 * names links the steps: fixResources fills it, placeholders.txt keeps it between runs, and
 * compat.xml, the R.txt reader and the app's R.java all read it.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.function.UnaryOperator;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by exec-maven-plugin (JDK single-file launch: java tools/AndroidPrep.java ...).
 *
 *  1. unpacks the AARs listed by maven-dependency-plugin:build-classpath
 *     (target/android/aar-main.txt, aar-test.txt) and copies the classes of their
 *     classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes),
 *     so kotlinc, javac and surefire all see them without any class path trick;
 *     and, like Jetifier, points the names of old support library classes (android.support.*)
 *     in those classes and in the AAR resources at the androidx classes that stand in for them;
 *  2. rewrites what Debian's aapt (v1) cannot read in AAR resources (written for aapt2);
 *  3. runs aapt once for the app and all AAR resources: target/android/resources.ap_
 *     (read by Robolectric) and the app's R.java + R.txt;
 *  0. mirrors the sources of src/main/java and stubs/ into target/build-src, leaving out
 *     every file named in the list given by -Dsources.out (one path a line, '#' comments);
 *     kotlinc and javac compile that mirror;
 *  4. writes a small R.java for every library package from its own R.txt, with the final
 *     ids (like the Android Gradle plugin does), into target/generated-sources/r.
 *
 * args: basedir builddir appPackage [extraAppPackages, comma separated]
 * system properties: aapt (default aapt), framework.res, framework.api (29 for Debian's)
 */
public class AndroidPrep {
    /**
     * Part of the AAR stamp text, so raising it forces a fresh unpack even when the AAR lists are
     * unchanged.
     */
    static final String TOOL_VERSION = "6";
    /** stubs/: a served class that a stand-in there replaces alone is not copied (GoogleApiAvailability) */
    static Path stubs;
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace of aapt2's inline resources; a non-values XML file that contains this URI after
     * the text fixes goes through extractInline.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /** support library class -> the androidx class that stands in for it (the android.support.* classes that
     *  material-dialogs 0.9.6.0 (core and commons) and its materialprogressbar name in their classes and layouts; nested classes follow) */
    static final String JETIFY = """
            android/support/annotation/ArrayRes                      androidx/annotation/ArrayRes
            android/support/annotation/AttrRes                       androidx/annotation/AttrRes
            android/support/annotation/ColorInt                      androidx/annotation/ColorInt
            android/support/annotation/ColorRes                      androidx/annotation/ColorRes
            android/support/annotation/DimenRes                      androidx/annotation/DimenRes
            android/support/annotation/DrawableRes                   androidx/annotation/DrawableRes
            android/support/annotation/FloatRange                    androidx/annotation/FloatRange
            android/support/annotation/IntRange                      androidx/annotation/IntRange
            android/support/annotation/Keep                          androidx/annotation/Keep
            android/support/annotation/LayoutRes                     androidx/annotation/LayoutRes
            android/support/annotation/NonNull                       androidx/annotation/NonNull
            android/support/annotation/Nullable                      androidx/annotation/Nullable
            android/support/annotation/Size                          androidx/annotation/Size
            android/support/annotation/StringRes                     androidx/annotation/StringRes
            android/support/annotation/StyleRes                      androidx/annotation/StyleRes
            android/support/annotation/UiThread                      androidx/annotation/UiThread
            android/support/v4/app/ActivityCompat                    androidx/core/app/ActivityCompat
            android/support/v4/app/DialogFragment                    androidx/fragment/app/DialogFragment
            android/support/v4/app/Fragment                          androidx/fragment/app/Fragment
            android/support/v4/app/FragmentActivity                  androidx/fragment/app/FragmentActivity
            android/support/v4/app/FragmentManager                   androidx/fragment/app/FragmentManager
            android/support/v4/app/FragmentTransaction               androidx/fragment/app/FragmentTransaction
            android/support/v4/content/ContextCompat                 androidx/core/content/ContextCompat
            android/support/v4/content/res/ResourcesCompat           androidx/core/content/res/ResourcesCompat
            android/support/v4/graphics/ColorUtils                   androidx/core/graphics/ColorUtils
            android/support/v4/graphics/drawable/DrawableCompat      androidx/core/graphics/drawable/DrawableCompat
            android/support/v4/util/SimpleArrayMap                   androidx/collection/SimpleArrayMap
            android/support/v4/view/GravityCompat                    androidx/core/view/GravityCompat
            android/support/v4/view/ViewCompat                       androidx/core/view/ViewCompat
            android/support/v4/view/animation/PathInterpolatorCompat androidx/core/view/animation/PathInterpolatorCompat
            android/support/v7/widget/AppCompatCheckBox              androidx/appcompat/widget/AppCompatCheckBox
            android/support/v7/widget/AppCompatEditText              androidx/appcompat/widget/AppCompatEditText
            android/support/v7/widget/AppCompatRadioButton           androidx/appcompat/widget/AppCompatRadioButton
            android/support/v7/widget/GridLayoutManager              androidx/recyclerview/widget/GridLayoutManager
            android/support/v7/widget/LinearLayoutManager            androidx/recyclerview/widget/LinearLayoutManager
            android/support/v7/widget/RecyclerView                   androidx/recyclerview/widget/RecyclerView
            android/support/v7/widget/TintTypedArray                 androidx/appcompat/widget/TintTypedArray
            """;

    /**
     * args[0] is the project base, args[1] the build directory and args[2] the app package; a
     * fourth argument adds more packages that get the same app R class.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path build = Paths.get(args[1]).toAbsolutePath();
        stubs = base.resolve("stubs");
        String pkg = args[2];
        List<String> extraPkgs = new ArrayList<>();
        // Extra packages may be separated by commas, colons or whitespace, so "a.b, c.d" gives
        // [a.b, c.d].
        if (args.length > 3)
            for (String s : args[3].split("[,:\\s]+")) if (!s.isBlank()) extraPkgs.add(s.trim());
        // Runs before the aapt checks, so the source mirror is refreshed even if a later check
        // exits.
        mirrorSources(base, build.resolve("build-src"), base.resolve(System.getProperty("sources.out", "out-of-build.txt")));
        String aapt = System.getProperty("aapt", "aapt");
        Path fw = Paths.get(System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk"));
        int fwApi = Integer.parseInt(System.getProperty("framework.api", "29"));
        if (!Files.exists(fw))
            fail(fw + " missing: apt-get update && apt-get install -y aapt android-framework-res");
        try {
            // Only checks that the program can be started; an IOException here means it is not on
            // the path.
            new ProcessBuilder(aapt, "version").redirectErrorStream(true).start().waitFor();
        } catch (IOException e) {
            fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get update && apt-get install -y aapt android-framework-res");
        }

        Path android = build.resolve("android");
        Path classes = build.resolve("classes");
        Path testClasses = build.resolve("test-classes");
        Path genR = build.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> mainAars = readList(android.resolve("aar-main.txt"));
        List<Path> testAars = readList(android.resolve("aar-test.txt"));
        // An AAR listed in both files counts as main only, so its classes go to target/classes
        // alone.
        testAars.removeAll(mainAars);

        // Needed by both the resource fixes and the cached attribute list, so it is read before
        // the stamp check.
        Set<String> fwAttrs = frameworkAttrs(aapt, fw, android);

        // 1 + 2: unpack, copy classes, fix resources (only when the AAR set changed)
        Path aarDir = android.resolve("aars");
        Path stamp = android.resolve("aars.stamp");
        // Any change in tool version, framework API level or either AAR list changes this text;
        // for example, adding one AAR to aar-main.txt changes the list's string form, so the next
        // run unpacks everything again.
        String stampText = TOOL_VERSION + "\n" + fwApi + "\n" + mainAars + "\n" + testAars + "\n";
        Set<String> placeholders = new TreeSet<>();
        Path placeholderFile = android.resolve("placeholders.txt");
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(stampText)) {
            long t0 = System.currentTimeMillis();
            // Removed first, so a run that fails midway leaves no stamp and the next run repeats
            // the whole step.
            Files.deleteIfExists(stamp);
            Path extracted = android.resolve("extracted-classes.txt");
            // Deletes the class files copied by the previous unpack, so classes of an AAR dropped
            // from the lists do not stay in target/classes.
            if (Files.exists(extracted))
                for (String f : Files.readAllLines(extracted)) if (!f.isBlank()) Files.deleteIfExists(Paths.get(f));
            List<String> written = new ArrayList<>();
            deleteTree(aarDir);
            deleteTree(android.resolve("aars-test"));
            int i = 0;
            Map<String, String> kotlinModules = new HashMap<>();
            for (Path aar : mainAars) {
                // The zero-padded index keeps the classpath order under a name sort; the third
                // entry "x-1.0.aar" becomes "003-x-1.0", and aarDirs later returns the folders in
                // that order.
                Path d = aarDir.resolve(String.format("%03d-%s", ++i, aar.getFileName().toString().replaceAll("\\.aar$", "")));
                unzip(aar, d);
                copyClasses(d, classes, kotlinModules, written);
            }
            i = 0;
            // Test-only AARs give classes only: fixResources, the aapt -S list and the library R
            // classes all look at aarDir alone, not at aars-test.
            for (Path aar : testAars) {
                Path d = android.resolve("aars-test").resolve(String.format("%03d-%s", ++i, aar.getFileName().toString().replaceAll("\\.aar$", "")));
                unzip(aar, d);
                copyClasses(d, testClasses, kotlinModules, written);
            }
            // Runs on every file copied from both AAR sets before the list is saved, so each class
            // file is rewritten once per unpack.
            jetifyClasses(written, List.of(classes, testClasses), android.resolve("jars-test.txt"));
            Files.write(extracted, written);
            // Fills placeholders with the framework attribute names that the resources use but
            // this framework-res lacks.
            fixResources(aarDir, fwApi, fwAttrs, placeholders);
            Files.writeString(placeholderFile, String.join("\n", placeholders));
            Files.writeString(stamp, stampText);
            System.out.printf("[android-prep] %d AARs unpacked (%d test-only), classes copied, resources fixed in %d ms%n",
                    mainAars.size(), testAars.size(), System.currentTimeMillis() - t0);
        } else if (Files.exists(placeholderFile)) {
            for (String s : Files.readAllLines(placeholderFile)) if (!s.isBlank()) placeholders.add(s);
        }

        // 3: aapt (only when an input is newer than its output)
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path apk = android.resolve("resources.ap_");
        Path rApp = android.resolve("r-app");
        Path rTxt = android.resolve("R.txt");
        Path self = base.resolve("tools/AndroidPrep.java");
        // newest gives 0 for a missing path, so an absent assets folder does not force a rerun;
        // the stamp's time changes on each unpack, which makes new AAR contents count as input.
        long newestInput = Math.max(newest(manifest), Math.max(newest(appRes), Math.max(newest(assets),
                Math.max(newest(stamp), newest(self)))));
        Path aaptStamp = android.resolve("aapt.stamp");
        // Settings that time stamps cannot show; changing the package list, framework, API level
        // or aapt command reruns aapt.
        String aaptKey = pkg + " " + extraPkgs + " " + fw + " " + fwApi + " " + aapt;
        if (!Files.exists(apk) || !Files.exists(rTxt) || newest(apk) < newestInput || !Files.exists(genR)
                || !Files.exists(aaptStamp) || !Files.readString(aaptStamp).equals(aaptKey)) {
            Files.deleteIfExists(aaptStamp);
            long t0 = System.currentTimeMillis();
            Path compat = android.resolve("res-compat");
            deleteTree(compat);
            Files.createDirectories(compat.resolve("values"));
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String p : placeholders)
                sb.append("    <attr name=\"").append(p).append("_android_missing\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
            Files.writeString(compat.resolve("values/compat.xml"), sb.append("</resources>\n").toString());

            deleteTree(rApp);
            Files.createDirectories(rApp);
            Files.deleteIfExists(apk);
            // -m with -J writes R.java under r-app, and --output-text-symbols writes R.txt into
            // the android folder; --auto-add-overlay lets later -S folders add resources that
            // earlier ones lack.
            List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                    "-M", manifest.toString(), "-I", fw.toString(), "-F", apk.toString(),
                    "-J", rApp.toString(), "--output-text-symbols", android.toString()));
            if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
            // AAR res folders go in name order, after the app's own res folder; folders with no
            // regular file are left out.
            for (Path d : aarDirs(aarDir)) {
                Path res = d.resolve("res");
                if (Files.isDirectory(res) && hasFiles(res)) { cmd.add("-S"); cmd.add(res.toString()); }
            }
            // The compat folder goes last, so its placeholder attrs are part of the single
            // package.
            cmd.add("-S"); cmd.add(compat.toString());
            if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            // Output is read fully before waitFor, so a full pipe cannot block aapt; it is printed
            // only on failure.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int rc = p.waitFor();
            if (rc != 0) {
                System.err.println(out);
                fail("aapt failed (exit " + rc + ")");
            }

            // 4: R classes
            deleteTree(genR);
            // Ids of the one aapt run, keyed like "attr/foo" or "styleable/Bar[]", with
            // placeholder names already renamed.
            Map<String, String> finalIds = readRTxt(rTxt, placeholders);
            Path appR = findFile(rApp, "R.java");
            // the app's R classes are left open, so that the code's other names for them
            // (unnamed.ViewIds, unnamed.StringRes, ...) can extend them and read their ids
            String appRText = renamePlaceholders(Files.readString(appR), placeholders)
                    .replace("public static final class ", "public static class ");
            Set<String> appPkgs = new LinkedHashSet<>();
            appPkgs.add(pkg);
            appPkgs.addAll(extraPkgs);
            for (String ap : appPkgs)
                write(genR.resolve(ap.replace('.', '/') + "/R.java"),
                        appRText.replaceFirst("(?m)^package [\\w.]+;", "package " + ap + ";"));
            Map<String, List<Path>> libPkgs = new TreeMap<>();
            for (Path d : aarDirs(aarDir)) {
                Path rt = d.resolve("R.txt");
                // An AAR takes part only with a non-empty R.txt and a manifest; its package comes
                // from the manifest's first package="..." attribute.
                if (Files.exists(rt) && Files.size(rt) > 0 && Files.exists(d.resolve("AndroidManifest.xml"))) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
                    // AARs with the same package share one list and so one R class, and an AAR
                    // whose package is an app package is skipped, because the app R already covers
                    // it.
                    if (m.find() && !appPkgs.contains(m.group(1)))
                        libPkgs.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rt);
                }
            }
            int missing = 0;
            for (Map.Entry<String, List<Path>> e : libPkgs.entrySet())
                missing += writeLibraryR(genR, e.getKey(), e.getValue(), finalIds);
            // Written last, so an aapt failure leaves no key and the next run repeats this step.
            Files.writeString(aaptStamp, aaptKey);
            System.out.printf("[android-prep] aapt: %s, R for %s + %d library packages (%d library ids absent after the fixes, set to 0) in %d ms%n",
                    build.relativize(apk), appPkgs, libPkgs.size(), missing, System.currentTimeMillis() - t0);
        } else {
            System.out.println("[android-prep] resources up to date");
        }
    }

    // ---------------------------------------------------------------- sources

    static void mirrorSources(Path base, Path mirror, Path outList) throws IOException {
        Set<String> out = new HashSet<>();
        if (Files.exists(outList))
            for (String l : Files.readAllLines(outList)) {
                // Text after '#' is dropped and blank lines are ignored; entries are paths
                // relative to the base with '/' separators, such as "src/main/java/a/B.kt".
                l = l.replaceAll("#.*", "").trim();
                if (!l.isEmpty()) out.add(l);
            }
        Set<Path> wanted = new HashSet<>();
        int kept = 0;
        for (String root : List.of("src/main/java", "stubs")) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) {
                files = s.filter(f -> Files.isRegularFile(f) && f.toString().matches(".*\\.(kt|java)$")).collect(Collectors.toList());
            }
            for (Path f : files) {
                String rel = base.relativize(f).toString().replace('\\', '/');
                // Removing the entry both skips the file and marks the entry as found; names left
                // in the set at the end are reported as not found.
                if (out.remove(rel)) continue;
                // stubs/servers: stand-ins of the servers the app talks to, programs of their own
                if (rel.startsWith("stubs/servers/")) continue;
                Path t = mirror.resolve(rel);
                wanted.add(t);
                kept++;
                // A file is copied when it is missing or its size or modification time differs;
                // COPY_ATTRIBUTES keeps the source's time, so the next run sees them as equal.
                if (!Files.exists(t) || Files.size(t) != Files.size(f)
                        || !Files.getLastModifiedTime(t).equals(Files.getLastModifiedTime(f))) {
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Mirror files not chosen in this run, including ones listed out since the last run, are
        // deleted; their empty folders stay.
        if (Files.isDirectory(mirror))
            try (Stream<Path> s = Files.walk(mirror)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!wanted.contains(f)) Files.delete(f);
            }
        for (String gone : out) System.out.println("[android-prep] listed out of the build but not found: " + gone);
        System.out.printf("[android-prep] %d source files in the build (%s lists what stays out)%n", kept, base.relativize(outList));
    }

    // ---------------------------------------------------------------- resources

    static void fixResources(Path aarDir, int fwApi, Set<String> fwAttrs, Set<String> placeholders) throws Exception {
        List<Path> resDirs = new ArrayList<>();
        for (Path d : aarDirs(aarDir)) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));

        // drop qualifier folders for platforms newer than the framework-res aapt links against
        Pattern vq = Pattern.compile("-v(\\d+)$");
        // The match needs "-vNN" at the end of the folder name; with fwApi 29, "values-v31" is
        // removed and "drawable-v21" stays.
        for (Path res : resDirs)
            try (Stream<Path> s = Files.list(res)) {
                for (Path q : s.collect(Collectors.toList())) {
                    Matcher m = vq.matcher(q.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) > fwApi) deleteTree(q);
                }
            }

        // aapt2 <macro>: collect all, expand @macro/ references, drop the definitions
        Map<String, String> macros = new HashMap<>();
        Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        List<Path> xmls = new ArrayList<>();
        for (Path res : resDirs)
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add);
            }
        // All macro definitions from every AAR's values files go into one map first, so a
        // reference in any file can use a macro from another AAR.
        for (Path f : xmls)
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = macroDef.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }

        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        Pattern styleableAndroidAttr = Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*/>");
        // Matches a whole style item with its leading whitespace, either self-closing or up to the
        // first </item>, so that dropping it leaves no empty line.
        Pattern styleItem = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
        Pattern xmlAndroidAttr = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
        Pattern supportName = Pattern.compile("android\\.support\\.[A-Za-z0-9_.]+");
        Map<String, String> jetify = new HashMap<>();
        // Layout text names classes with dots, so the table's keys and values are converted from
        // slash form.
        jetifyTable().forEach((k, v) -> jetify.put(k.replace('/', '.'), v.replace('/', '.')));
        for (Path f : xmls) {
            String s = Files.readString(f), o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Up to five passes expand macros whose bodies refer to other macros; an unknown macro
            // name is left as it is.
            for (int k = 0; k < 5 && s.contains("@macro/"); k++)
                s = macroRef.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            // support library view classes named in layouts (fully qualified tags, class="...")
            s = supportName.matcher(s).replaceAll(r -> Matcher.quoteReplacement(jetify.getOrDefault(r.group(), r.group())));
            if (values) {
                s = macroDef.matcher(s).replaceAll("");
                // <id name="x"/> -> <item type="id" .../>
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
                // framework attrs re-declared with a format inside <declare-styleable>
                s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
                // percentages in <dimen>
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // framework attrs that this framework-res does not know
                s = styleableAndroidAttr.matcher(s).replaceAll(r -> {
                    if (fwAttrs.contains(r.group(1))) return Matcher.quoteReplacement(r.group());
                    placeholders.add(r.group(1));
                    return "<attr name=\"" + r.group(1) + "_android_missing\"/>";
                });
                // A style item for an unknown framework attribute is dropped, not renamed.
                s = styleItem.matcher(s).replaceAll(r -> fwAttrs.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
            } else {
                // Each plain id reference becomes an id creation, so an id named only by reference
                // still gets defined.
                s = s.replace("=\"@id/", "=\"@+id/");
                // Drops each android:x="..." attribute whose name this framework-res lacks.
                s = xmlAndroidAttr.matcher(s).replaceAll(r -> fwAttrs.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
            }
            // Files are written only when a rewrite changed them.
            if (!s.equals(o)) Files.writeString(f, s);
            if (!values && s.contains(AAPT_NS)) extractInline(f);
        }
    }

    /** aapt2's inline <aapt:attr> resources: move each into its own file next to the parent. */
    static void extractInline(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(f.toFile());
        // The resource type comes from the folder name before any qualifier, so "drawable-v24"
        // gives "drawable".
        String type = f.getParent().getFileName().toString().replaceAll("-.*", "");
        String baseName = f.getFileName().toString().replaceAll("\\.xml$", "");
        int[] counter = {0};
        boolean changed = false;
        while (true) {
            NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
            if (list.getLength() == 0) break;
            Element a = (Element) list.item(0);
            Element parent = (Element) a.getParentNode();
            Element inner = null;
            for (Node n = a.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) { inner = (Element) n; break; }
            String attrName = a.getAttribute("name");
            // A name such as "android:drawable" gives the prefix "android" and the local name
            // "drawable"; an unprefixed name sets a plain attribute.
            String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
            String local = attrName.substring(attrName.indexOf(':') + 1);
            String ns = prefix == null ? null : a.lookupNamespaceURI(prefix);
            // Names count up per file: ic.xml gives ic__inline0, ic__inline1, and a nested one
            // inside ic__inline0.xml gives ic__inline0__inline0.
            String name = baseName + "__inline" + (counter[0]++);
            Document nd = dbf.newDocumentBuilder().newDocument();
            Element root = (Element) nd.importNode(inner, true);
            nd.appendChild(root);
            NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
            // Namespace declarations of the source's root element are copied onto the new root
            // unless it has them, so the prefixes used inside still resolve.
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                Attr at = (Attr) rootAttrs.item(i);
                if ("http://www.w3.org/2000/xmlns/".equals(at.getNamespaceURI()) && !root.hasAttribute(at.getName()))
                    root.setAttributeNS(at.getNamespaceURI(), at.getName(), at.getValue());
            }
            Path nf = f.resolveSibling(name + ".xml");
            writeXml(nd, nf);
            if (Files.readString(nf).contains(AAPT_NS)) extractInline(nf);
            // The parent then points at the new file, such as
            // android:drawable="@drawable/ic__inline0", and the inline element is removed.
            if (ns != null) parent.setAttributeNS(ns, attrName, "@" + type + "/" + name);
            else parent.setAttribute(local, "@" + type + "/" + name);
            parent.removeChild(a);
            changed = true;
        }
        if (changed) writeXml(doc, f);
    }

    /**
     * Writes the DOM as UTF-8 XML through an identity transform, replacing the file's content.
     */
    static void writeXml(Document d, Path f) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(f)) {
            t.transform(new DOMSource(d), new StreamResult(os));
        }
    }

    /**
     * Returns the attr names found in framework-res from an aapt resource dump, cached in
     * framework-attrs.txt with a first line keyed by path, size and modification time.
     */
    static Set<String> frameworkAttrs(String aapt, Path fw, Path android) throws Exception {
        Path cache = android.resolve("framework-attrs.txt");
        String key = fw + " " + Files.size(fw) + " " + Files.getLastModifiedTime(fw).toMillis();
        if (Files.exists(cache)) {
            List<String> l = Files.readAllLines(cache);
            // A cache whose first line matches the key gives the remaining lines as the set; a
            // changed framework file changes the key and forces a new dump.
            if (!l.isEmpty() && l.get(0).equals(key)) return new HashSet<>(l.subList(1, l.size()));
        }
        Process p;
        try {
            p = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
        } catch (IOException e) {
            fail("cannot run " + aapt + ": apt-get update && apt-get install -y aapt android-framework-res");
            // fail exits the process, so this line is never reached.
            return null;
        }
        Set<String> attrs = new TreeSet<>();
        // For a dump line such as "spec resource 0x0101... android:attr/textColor:", the name
        // captured is textColor.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        p.waitFor();
        // An empty set means the dump gave nothing usable, so the build stops here rather than
        // removing every framework attribute from the resources.
        if (attrs.isEmpty()) fail("no attrs read from " + fw);
        Files.createDirectories(android);
        List<String> out = new ArrayList<>();
        out.add(key);
        out.addAll(attrs);
        Files.write(cache, out);
        return attrs;
    }

    // ---------------------------------------------------------------- support library -> androidx

    static Map<String, String> jetifyTable() {
        Map<String, String> m = new LinkedHashMap<>();
        for (String l : JETIFY.strip().split("\n")) {
            String[] p = l.trim().split("\\s+");
            m.put(p[0], p[1]);
        }
        return m;
    }

    /** Jetifier's job done by hand: in the copied class files, the constant pool's UTF8 entries (class names,
     *  descriptors, signatures) that name a support library class are pointed at its androidx class. */
    static void jetifyClasses(List<String> written, List<Path> roots, Path jarList) throws IOException {
        Map<String, String> table = jetifyTable();
        // The pattern stops at '$' and ';', so in
        // "Landroid/support/v7/widget/RecyclerView$Adapter;" only the outer class is mapped and
        // the nested class follows its new name.
        Pattern name = Pattern.compile("android/support/[A-Za-z0-9_/]+");
        Set<String> used = new TreeSet<>(), unknown = new TreeSet<>();
        int n = 0;
        for (String f : written) {
            if (!f.endsWith(".class")) continue;
            Path p = Paths.get(f);
            // Strings without the support prefix are returned unchanged, so most entries cost one
            // contains check.
            byte[] b = rewriteUtf8(Files.readAllBytes(p), s -> !s.contains("android/support/") ? s : name.matcher(s).replaceAll(r -> {
                String t = table.get(r.group());
                if (t != null) used.add(r.group());
                else if (roots.stream().noneMatch(d -> Files.exists(d.resolve(r.group() + ".class")))) unknown.add(r.group());
                return t != null ? t : r.group();
            }));
            // rewriteUtf8 returns null for an unchanged class, so only rewritten files are written
            // and counted.
            if (b != null) { Files.write(p, b); n++; }
        }
        // every androidx class used must be there: in the copied AAR classes or in a jar of the class path
        List<Path> jars = new ArrayList<>();
        // The jar list uses the platform path separator; entries not ending in ".jar" are not
        // searched.
        if (Files.exists(jarList)) for (String j : Files.readString(jarList).trim().split(File.pathSeparator)) if (!j.isBlank()) jars.add(Paths.get(j.trim()));
        for (String u : used) {
            // Each mapped name is looked up as a class file, first under the class roots, then as
            // an entry inside each jar, stopping at the first hit.
            String t = table.get(u) + ".class";
            boolean found = roots.stream().anyMatch(d -> Files.exists(d.resolve(t)));
            for (Path j : jars)
                if (!found && j.toString().endsWith(".jar"))
                    try (ZipFile z = new ZipFile(j.toFile())) { found = z.getEntry(t) != null; }
            if (!found) System.out.println("[android-prep] WARNING: " + table.get(u) + " (for " + u + ") not found");
        }
        for (String u : unknown) System.out.println("[android-prep] WARNING: " + u + " is named by AAR classes but neither present nor mapped in JETIFY");
        System.out.printf("[android-prep] %d class files pointed from android.support at androidx (%d classes mapped)%n", n, used.size());
    }

    /** the class file with each constant pool UTF8 entry passed through f (null when none changed); the rest is copied as it is */
    static byte[] rewriteUtf8(byte[] b, UnaryOperator<String> f) throws IOException {
        // Anything shorter than ten bytes or not starting with the class file magic is left alone
        // by returning null.
        if (b.length < 10 || (b[0] & 0xff) != 0xca || (b[1] & 0xff) != 0xfe || (b[2] & 0xff) != 0xba || (b[3] & 0xff) != 0xbe) return null;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 512);
        DataOutputStream out = new DataOutputStream(bo);
        // The first 8 bytes, magic plus minor and major version, are copied unchanged before the
        // constant pool count.
        out.write(in.readNBytes(8));
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Pool indexes run from 1 to count-1, and long and double entries take two slots, hence
        // the extra increment for tags 5 and 6.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    // modified UTF-8 read byte for byte: the names replaced are ASCII, other bytes stay as they are
                    String s = new String(in.readNBytes(in.readUnsignedShort()), StandardCharsets.ISO_8859_1), t = f.apply(s);
                    changed |= !t.equals(s);
                    out.writeShort(t.length());
                    out.write(t.getBytes(StandardCharsets.ISO_8859_1));
                }
                // The other tags are skipped by their fixed sizes: 4 bytes for integers, floats,
                // member refs, name-and-type and dynamic entries, 2 for class, string, method
                // type, module and package, and 3 for method handles.
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.write(in.readNBytes(4));
                case 5, 6 -> { out.write(in.readNBytes(8)); i++; }
                case 7, 8, 16, 19, 20 -> out.write(in.readNBytes(2));
                case 15 -> out.write(in.readNBytes(3));
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the constant pool is copied as it is, so only the pool's UTF-8 entries
        // ever change.
        if (!changed) return null;
        out.write(in.readAllBytes());
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- R classes

    /** type/name -> value text ("0x7f..." or "{ 0x..., ... }"), from aapt's R.txt */
    static Map<String, String> readRTxt(Path rTxt, Set<String> placeholders) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            // Splitting at most four times keeps the whole array text, spaces included, as the
            // value; shorter lines are skipped.
            if (p.length < 4) continue;
            String name = renamePlaceholders(p[2], placeholders);
            m.put(p[1] + "/" + name + (p[0].equals("int[]") ? "[]" : ""), p[3]);
        }
        return m;
    }

    /**
     * Turns a styleable entry for a placeholder back into the usual form: with placeholder "foo",
     * "Bar_foo_android_missing" becomes "Bar_android_foo", so the names in library R.txt files
     * find their ids.
     */
    static String renamePlaceholders(String s, Set<String> placeholders) {
        for (String p : placeholders) s = s.replace("_" + p + "_android_missing", "_android_" + p);
        return s;
    }

    /**
     * Writes one R class for a library package, taking each name from the library's own R.txt and
     * its value from the app run's ids, and returns how many names had no id.
     */
    static int writeLibraryR(Path genR, String pkg, List<Path> rTxts, Map<String, String> finalIds) throws IOException {
        Map<String, Map<String, String>> byType = new TreeMap<>();
        int missing = 0;
        for (Path rt : rTxts)
            for (String line : Files.readAllLines(rt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                boolean array = p[0].equals("int[]");
                // The lookup key is built like readRTxt's key, from the resource type, the name
                // and "[]" for arrays.
                String v = finalIds.get(p[1] + "/" + p[2] + (array ? "[]" : ""));
                // A name that the fixes removed from the package gets 0, or an empty array, so
                // code referring to it still compiles.
                if (v == null) { missing++; v = array ? "{ }" : "0"; }
                // Types and names sit in sorted maps, so the output order is stable, and a name
                // found in several R.txt files of one package is written once, with the last value
                // read.
                byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], (array ? "int[] " : "int ") + p[2] + " = " + v);
            }
        StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from the library's R.txt */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
            sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
            for (String decl : t.getValue().values()) sb.append("        public static final ").append(decl).append(";\n");
            sb.append("    }\n");
        }
        write(genR.resolve(pkg.replace('.', '/') + "/R.java"), sb.append("}\n").toString());
        return missing;
    }

    // ---------------------------------------------------------------- files

    static void copyClasses(Path aar, Path out, Map<String, String> kotlinModules, List<String> written) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs")))
            try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        for (Path jar : jars)
            try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // A class is skipped when stubs holds a source for its top-level class;
                    // "a/b/Foo$Inner.class" maps to stubs/a/b/Foo.java, so nested classes go with
                    // their outer class.
                    if (n.endsWith(".class") && Files.exists(stubs.resolve(n.replaceAll("(\\$[^/]*)?\\.class$", ".java"))))
                        continue;
                    // Jar manifests and signature files are not copied, because signatures of
                    // classes that are later rewritten would no longer match.
                    if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)"))
                        continue;
                    Path t = safe(out, n);
                    Files.createDirectories(t.getParent());
                    // Service files that already exist are appended to instead of replaced, so
                    // each jar's providers stay listed.
                    if (n.startsWith("META-INF/services/") && Files.exists(t)) {
                        Files.write(t, z.readAllBytes(), StandardOpenOption.APPEND);  // merge service lists
                        continue;
                    }
                    // Two AARs with the same .kotlin_module path are only reported; the later copy
                    // replaces the earlier one.
                    if (n.endsWith(".kotlin_module")) {
                        String prev = kotlinModules.put(n, aar.getFileName().toString());
                        if (prev != null) System.out.println("[android-prep] WARNING: " + n + " in " + prev + " and " + aar.getFileName());
                    }
                    Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                    written.add(t.toString());
                }
            }
    }

    /**
     * Extracts every entry of the zip under dir, creating folders as needed and replacing existing
     * files.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        Files.createDirectories(dir);
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path t = safe(dir, e.getName());
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Resolves an entry name under dir and refuses any name, such as "../x", whose normalized path
     * leaves it.
     */
    static Path safe(Path dir, String name) throws IOException {
        Path t = dir.resolve(name).normalize();
        if (!t.startsWith(dir)) throw new IOException("bad zip entry " + name);
        return t;
    }

    /**
     * Reads a path-separator-joined list of files as written by the dependency plugin; blank
     * entries are dropped, and a missing file stops the build.
     */
    static List<Path> readList(Path f) throws IOException {
        List<Path> l = new ArrayList<>();
        if (!Files.exists(f)) fail(f + " missing (maven-dependency-plugin build-classpath should write it)");
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) l.add(Paths.get(s.trim()));
        return l;
    }

    /**
     * Returns the AAR folders in name order, which the numbered prefixes keep equal to the list
     * order; it returns an empty list when the folder is absent.
     */
    static List<Path> aarDirs(Path aarDir) throws IOException {
        if (!Files.isDirectory(aarDir)) return List.of();
        try (Stream<Path> s = Files.list(aarDir)) {
            return s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
    }

    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * Returns the newest modification time of a file or of anything below a folder, 0 when it is
     * missing, and 0 for an entry whose time cannot be read.
     */
    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(f -> {
                try { return Files.getLastModifiedTime(f).toMillis(); } catch (IOException e) { return 0; }
            }).max().orElse(0);
        }
    }

    /**
     * aapt puts R.java in a folder path that depends on the package, so the tree is searched for
     * the first file with that name.
     */
    static Path findFile(Path dir, String name) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(f -> f.getFileName().toString().equals(name)).findFirst()
                    .orElseThrow(() -> new IOException(name + " not produced by aapt"));
        }
    }

    static void write(Path f, String s) throws IOException {
        Files.createDirectories(f.getParent());
        Files.writeString(f, s);
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse path order visits children before their parents, so each folder is empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * Prints the message with the tool's prefix and ends the process with status 1; callers do not
     * continue after it.
     */
    static void fail(String msg) {
        System.err.println("[android-prep] ERROR: " + msg);
        System.exit(1);
    }
}
