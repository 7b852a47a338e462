/*
 * Runs the build's resource preparation from main in a fixed order: clean the output folders, load
 * the framework attribute names, explode the AARs, stage the sources, run aapt, then write the R
 * classes and the Robolectric config. The static frameworkAttrs set is shared state that
 * rewriteRes reads, so main fills it before any explode call. explode caches each AAR under
 * target/aars/exploded, and unzip passes every class file through jetify on its way out. readRTxt
 * parses aapt's R.txt, and that table, together with each library's own R.txt, drives writeThinR
 * and fixStyleable.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's resource step (run by maven-antrun-plugin in generate-sources, from the project root):
 * 1. empties target/classes and target/test-classes, explodes each AAR of target/aars/main (and aars/test)
 *    and unzips its classes.jar and libs/*.jar into target/classes (target/test-classes), so every compiler
 *    and surefire sees them;
 *    support-library names that a few AARs still use are rewritten to AndroidX in their classes;
 * 2. rewrites the AARs' res copies into what Debian's aapt v1 and its API 29 framework table accept;
 * 3. copies src/main/java, less the files on build/left-out.txt, to target/staged/java;
 * 4. runs aapt over the manifest, src/main/res and the AARs' res: resource APK, R.txt and the app's R;
 *    R of the packages on build/r-packages.txt and of each AAR are thin classes over the app's R;
 * 5. writes com/android/tools/test_config.properties for Robolectric.
 * Argument: the framework-res.apk for aapt's -I.
 */
public class ResourceStep {
    /**
     * Every path below, and the relative paths handed to aapt, hang off the working directory, so
     * the step must start in the project root.
     */
    static final Path ROOT = Paths.get("").toAbsolutePath();
    static final Path TARGET = ROOT.resolve("target");
    static final Path EXPLODED = TARGET.resolve("aars/exploded");
    static final Path GEN = TARGET.resolve("generated-sources/aapt");
    /**
     * Package of the aapt-generated R that makeAppR opens up and that every thin R extends.
     */
    static final String APP_PACKAGE = "com.renvator.bujuan";
    /**
     * Names of the framework table's attributes; main sets it before any AAR is exploded, because
     * rewriteRes reads it and would fail on null.
     */
    static Set<String> frameworkAttrs;

    public static void main(String[] args) throws Exception {
        // Only the first argument is used; with none, this throws ArrayIndexOutOfBoundsException.
        Path framework = Paths.get(args[0]);
        long t0 = System.currentTimeMillis();
        // These five outputs are recreated empty on every run; target/aars/exploded and the
        // attribute cache are not in the list, so they persist between runs.
        for (String d : new String[] {"classes", "test-classes", "staged", "generated-sources/aapt", "aapt"}) {
            deleteTree(TARGET.resolve(d));
            Files.createDirectories(TARGET.resolve(d));
        }
        frameworkAttrs = frameworkAttrs(framework);
        List<Path> resDirs = new ArrayList<>();
        // Sorted by package, so thin R files come out in a stable order; when two AARs declare one
        // package, the later path's R.txt is the one kept.
        Map<String, Path> libraryRTxt = new TreeMap<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(TARGET.resolve("aars/main"))) {
            // Sorted so the unzip order is stable: where two AARs hold the same entry, the later
            // one's file overwrites the earlier.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            Path dir = explode(aar);
            for (String jar : jarsOf(dir)) unzip(dir.resolve(jar), TARGET.resolve("classes"));
            Path res = dir.resolve("res");
            // A res folder goes to aapt only when it still has an entry; rewriteRes can leave it
            // empty by deleting its -v30 and higher folders.
            if (Files.isDirectory(res)) {
                try (Stream<Path> s = Files.list(res)) { if (s.findAny().isPresent()) resDirs.add(res); }
            }
            Path rtxt = dir.resolve("R.txt");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A library gets its own thin R only when it has both a package attribute and a
            // non-empty R.txt.
            if (pkg != null && Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) libraryRTxt.put(pkg, rtxt);
        }
        // Test AARs contribute classes only: their res and R.txt reach neither aapt nor the R
        // generation.
        Path testAars = TARGET.resolve("aars/test");
        if (Files.isDirectory(testAars)) {
            try (Stream<Path> s = Files.list(testAars)) {
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    Path dir = explode(aar);
                    for (String jar : jarsOf(dir)) unzip(dir.resolve(jar), TARGET.resolve("test-classes"));
                }
            }
        }
        stageSources();
        runAapt(framework, resDirs);
        // The merged table, written into target/aapt by aapt's --output-text-symbols.
        Map<String, Map<String, String>> merged = readRTxt(TARGET.resolve("aapt/R.txt"));
        // Must follow runAapt, which writes the R.java this edits; the thin classes written next
        // extend its nested classes.
        makeAppR();
        // Listed packages get a thin R with no table of their own, so it only inherits, even if an
        // AAR also declares that package.
        Set<String> extra = new TreeSet<>(readList(ROOT.resolve("build/r-packages.txt")));
        for (String pkg : extra) writeThinR(pkg, merged, null);
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            // The app's own package is skipped because writeThinR would overwrite the app's R at
            // the same path with a class extending itself.
            if (!extra.contains(e.getKey()) && !e.getKey().equals(APP_PACKAGE)) writeThinR(e.getKey(), merged, readRTxt(e.getValue()));
        }
        // Written into test-classes so it sits on the test classpath under that resource path; the
        // values are absolute paths built from ROOT.
        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + ROOT.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + TARGET.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        System.out.println("resource step: " + aars.size() + " AARs, " + resDirs.size() + " res dirs, "
                + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---- AARs ----

    static Path explode(Path aar) throws IOException {
        // The folder name is the file name without a trailing .aar, e.g. foo-1.2.aar becomes
        // exploded/foo-1.2.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = EXPLODED.resolve(name);
        Path stamp = dir.resolve(".stamp");
        String size = String.valueOf(Files.size(aar));
        // The stamp holds the AAR's byte size; when it matches, the already rewritten folder is
        // reused without unzipping.
        if (Files.isRegularFile(stamp) && Files.readString(stamp).equals(size)) return dir;
        // Clears a previous or half-finished explode before unzipping afresh.
        deleteTree(dir);
        unzip(aar, dir);
        Path res = dir.resolve("res");
        // rewriteRes edits the exploded copy in place, so it runs only right after a fresh unzip
        // and never twice on the same files.
        if (Files.isDirectory(res)) rewriteRes(res);
        // Written last, so a failure earlier leaves no stamp and the next run explodes the AAR
        // again.
        Files.writeString(stamp, size);
        return dir;
    }

    static List<String> jarsOf(Path dir) throws IOException {
        List<String> jars = new ArrayList<>();
        if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add("classes.jar");
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(p -> jars.add("libs/" + p.getFileName()));
            }
        }
        return jars;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) return null;
        // Takes the first package="..." anywhere in the text, whatever element carries it; returns
        // null when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- aapt v1 compatibility of the AARs' res ----

    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=-|$)");
    /**
     * A whole macro definition, with the name in group 1 and the value in group 2; the lazy,
     * DOTALL match lets a value span lines and stop at its own closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Includes the leading whitespace, so deleting an attribute leaves no stray space.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z_]+)\\s*=\\s*\"[^\"]*\"");
    /**
     * Group 3 is either a self-closing end or a body up to </attr>, so the whole declaration, enum
     * or flag children included, is matched and replaced at once.
     */
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+[^>]*?name=\"android:([A-Za-z_]+)\"([^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * A style item that sets an android: attribute, matched through its closing tag.
     */
    static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    /**
     * Names may contain dots, as in @+id/a.b.
     */
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    static void rewriteRes(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path d : dirs) {
            Matcher v = VERSION.matcher(d.getFileName().toString());
            // Drops folders whose API qualifier exceeds 29, e.g. values-v31 or drawable-v30, while
            // values-v29 and layout-sw600dp-v13 stay; the lookahead requires a dash or the end
            // after the digits.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(d);
        }
        List<Path> xmls;
        // Walked after the deletion, so removed folders contribute no files.
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        // A first pass gathers the macros of all XML files, so a reference resolves even in a file
        // read before the one defining it; a repeated name keeps the last definition found.
        for (Path p : xmls) {
            Matcher m = MACRO.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> ids = new TreeSet<>();
        for (Path p : xmls) {
            String text = Files.readString(p);
            String orig = text;
            // True for values and for every qualified values-xxx folder.
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // The definitions are removed here; their uses are inlined further down.
                text = MACRO.matcher(text).replaceAll("");
                // Turns <id name="x"/> into the equivalent <item type="id" name="x"/> form.
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Only dimens whose value carries a percent sign are rewritten, e.g. <dimen
                // name="w">50%</dimen> becomes an item of format fraction holding 50%.
                text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                        "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                // An android: attr that the framework table lacks is deleted from the styleable; a
                // known one keeps only its name, so a format="color" or child values are dropped.
                text = replaceMatches(STYLEABLE_ATTR, text, m -> !frameworkAttrs.contains(m.group(1)) ? ""
                        : "<attr name=\"android:" + m.group(1) + "\"/>");
                // Style items for unknown framework attributes are removed, and known ones stay
                // exactly as matched.
                text = replaceMatches(STYLE_ITEM, text, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
            } else {
                // In layouts, drawables and other non-values files, android: attributes that the
                // framework table lacks are stripped.
                text = replaceMatches(ANDROID_ATTR, text, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
            }
            // A use is replaced only when a quote or '<' follows it, so @macro/a does not rewrite
            // @macro/ab; this runs for every file, values included.
            for (Map.Entry<String, String> e : macros.entrySet()) {
                text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            }
            // Collects the ids defined inline with @+id across all files; the TreeSet removes
            // duplicates and sorts them.
            Matcher id = PLUS_ID.matcher(text);
            while (id.find()) ids.add(id.group(1));
            if (!text.equals(orig)) Files.writeString(p, text);
        }
        // The ids are declared once more as values items in a new file, and the values folder is
        // created if the AAR had none.
        if (!ids.isEmpty()) {
            Files.createDirectories(res.resolve("values"));
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(res.resolve("values/zz_aapt1_ids.xml"), b.append("</resources>\n"));
        }
    }

    interface Replacer { String apply(Matcher m); }

    /**
     * Applies the replacer to each match in turn; quoteReplacement keeps $ and \ in the returned
     * text literal, and an empty result deletes the match.
     */
    static String replaceMatches(Pattern p, String text, Replacer r) {
        Matcher m = p.matcher(text);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(r.apply(m)));
        m.appendTail(b);
        return b.toString();
    }

    static Set<String> frameworkAttrs(Path framework) throws Exception {
        Path cache = TARGET.resolve("aars/framework-attrs.txt");
        // Once the cache file exists, it is read back without running aapt, whatever framework is
        // passed; it lives under aars/, which main never clears.
        if (!Files.isRegularFile(cache)) {
            // stderr is merged into stdout, so reading one stream to its end cannot stall on a
            // full error pipe.
            Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
            Set<String> attrs = new TreeSet<>();
            // Picks the attribute name out of each spec line of the dump.
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z_]+)");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    if (m.find()) attrs.add(m.group(1));
                }
            }
            // Throws before writing, so no empty or partial cache is left for later runs.
            if (p.waitFor() != 0 || attrs.isEmpty()) throw new IllegalStateException("aapt dump of " + framework + " failed");
            Files.createDirectories(cache.getParent());
            Files.write(cache, attrs);
        }
        // A HashSet serves the many contains checks in rewriteRes.
        return new HashSet<>(Files.readAllLines(cache));
    }

    // ---- sources ----

    static void stageSources() throws IOException {
        // Entries are paths under src/main/java with forward slashes, e.g. a/b/C.kt.
        Set<String> leftOut = new HashSet<>(readList(ROOT.resolve("build/left-out.txt")));
        Path src = ROOT.resolve("src/main/java");
        Path staged = TARGET.resolve("staged/java");
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        int n = 0;
        for (Path f : files) {
            // Separators are normalized so the list entries match on any OS.
            String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
            if (leftOut.contains(rel)) continue;
            Path to = staged.resolve(rel);
            Files.createDirectories(to.getParent());
            // main emptied staged beforehand, so only the files copied now remain there.
            Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            n++;
        }
        System.out.println("resource step: " + n + " of " + files.size() + " files of src/main/java staged");
    }

    static List<String> readList(Path file) throws IOException {
        // A missing list file counts as empty; trimmed blank lines and lines starting with # are
        // dropped.
        if (!Files.isRegularFile(file)) return List.of();
        return Files.readAllLines(file).stream().map(String::trim)
                .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toList());
    }

    // ---- aapt and R ----

    static void runAapt(Path framework, List<Path> resDirs) throws Exception {
        // -m writes R.java into package folders under -J, and --auto-add-overlay lets the AAR res
        // folders add resources that src/main/res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        // aapt v1 gives the first matching -S folder precedence, so src/main/res wins over the
        // AARs, and the AARs win over each other in sorted path order.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(ROOT.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        // R.txt goes into target/aapt, the R sources into GEN, and the packaged resources into
        // resources.ap_, the file the test config names.
        cmd.addAll(List.of("-I", framework.toString(), "-J", GEN.toString(),
                "--output-text-symbols", TARGET.resolve("aapt").toString(), "-F", TARGET.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** The app's R with nested classes left open, so that the thin R classes below can extend them. */
    static void makeAppR() throws IOException {
        Path r = GEN.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        // Only the nested classes match, because the top-level class is declared public final
        // class R, which lacks this text, so it stays final.
        Files.writeString(r, Files.readString(r).replace("public static final class", "public static class"));
    }

    /** type -> name -> "int value" or "int[] {..}" (R.txt lines: "int attr name 0x7f010000"). */
    static Map<String, Map<String, String>> readRTxt(Path file) throws IOException {
        // Types are sorted, so writeThinR emits its nested classes in name order.
        Map<String, Map<String, String>> out = new TreeMap<>();
        for (String line : Files.readAllLines(file)) {
            // The limit of 4 keeps an array value whole, e.g. "int[] styleable Foo { 0x7f010000,
            // 0x0101014f }" stores Foo as "int[] { 0x7f010000, 0x0101014f }", and "int styleable
            // Foo_bar 0" stores "int 0"; LinkedHashMap keeps file order, and lines with fewer
            // fields are skipped.
            String[] f = line.split(" ", 4);
            if (f.length == 4) out.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], f[0] + " " + f[3]);
        }
        return out;
    }

    /**
     * package.R whose nested classes extend the app's R (fields resolve through the superclass). A library's
     * symbols that the merged table lacks (aapt v1 dropped their newer-API parts) are declared in it: a plain
     * resource as 0, a styleable with its array and indexes rebuilt from the merged ids plus the framework ids.
     */
    static void writeThinR(String pkg, Map<String, Map<String, String>> merged, Map<String, Map<String, String>> own) throws IOException {
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        // There is a nested class for every type of either table, so a library type that the
        // merged table lacks still gets a class.
        Set<String> types = new TreeSet<>(merged.keySet());
        if (own != null) types.addAll(own.keySet());
        for (String type : types) {
            Map<String, String> m = merged.getOrDefault(type, Map.of());
            // Extends the app's nested class only when it exists; then a call like pkg.R.string.x
            // resolves to the inherited static field.
            String base = merged.containsKey(type) ? " extends " + APP_PACKAGE + ".R." + type : "";
            b.append("  public static final class ").append(type).append(base).append(" {\n");
            if (own != null) {
                Map<String, String> mine = own.getOrDefault(type, Map.of());
                // In R.txt a styleable array is followed by its index entries, so each array line
                // closes the previous group.
                if (type.equals("styleable")) {
                    String parent = null;
                    List<String> children = new ArrayList<>();
                    for (String name : mine.keySet()) {
                        // Each array line flushes the group gathered so far; index lines met
                        // before the first array are discarded by the reset.
                        if (mine.get(name).startsWith("int[]")) {
                            if (parent != null) fixStyleable(b, parent, children, mine, m, merged.getOrDefault("attr", Map.of()));
                            parent = name;
                            children = new ArrayList<>();
                        } else {
                            children.add(name);
                        }
                    }
                    // Flushes the last group, which no later array line closes.
                    if (parent != null) fixStyleable(b, parent, children, mine, m, merged.getOrDefault("attr", Map.of()));
                } else {
                    for (String name : mine.keySet()) {
                        // A symbol that the merged table lacks is declared as 0 so library code
                        // naming it still compiles; a symbol present there is inherited.
                        if (!m.containsKey(name)) b.append("    public static int ").append(name).append(" = 0;\n");
                    }
                }
            }
            b.append("  }\n");
        }
        Path out = GEN.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, b.append("}\n"));
    }

    static void fixStyleable(StringBuilder b, String name, List<String> children, Map<String, String> mine,
                             Map<String, String> merged, Map<String, String> mergedAttrs) {
        String array = mine.get(name);
        // The text between the braces; an empty array yields no ids.
        String inner = array.substring(array.indexOf('{') + 1, array.lastIndexOf('}')).trim();
        String[] ownIds = inner.isEmpty() ? new String[0] : inner.split("\\s*,\\s*");
        // The group is complete when the merged table has the array and every index; then nothing
        // is written and all of it is inherited.
        boolean complete = merged.containsKey(name);
        Map<Integer, String> byIndex = new TreeMap<>();
        for (String c : children) {
            // Strips "int " to get the index, e.g. "int 3" gives 3, and the TreeMap orders the
            // children by it.
            byIndex.put(Integer.parseInt(mine.get(c).substring(4).trim()), c);
            if (!merged.containsKey(c)) complete = false;
        }
        if (complete) return;
        // ids: merged value by attr name, or the framework id as the library holds it.
        Map<String, Long> ids = new LinkedHashMap<>();
        for (Map.Entry<Integer, String> e : byIndex.entrySet()) {
            // Strips the "Parent_" prefix, e.g. Foo_android_textColor under Foo gives
            // android_textColor.
            String attr = e.getValue().substring(name.length() + 1);
            long id;
            // Framework ids are taken from the library's own array at the child's index, app
            // attributes take their merged id, and an attribute found in neither is left out.
            if (attr.startsWith("android_")) id = Long.decode(ownIds[e.getKey()].trim());
            else if (mergedAttrs.containsKey(attr)) id = Long.decode(mergedAttrs.get(attr).substring(4).trim());
            else continue;
            ids.put(e.getValue(), id);
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(ids.entrySet());
        // The array is sorted by id and each index is its position, e.g. Foo_b at 0x7f040005 and
        // Foo_android_text at 0x0101014f give { 0x0101014f, 0x7f040005 } with Foo_android_text = 0
        // and Foo_b = 1.
        sorted.sort(Map.Entry.comparingByValue());
        b.append("    public static final int[] ").append(name).append(" = {");
        for (int i = 0; i < sorted.size(); i++) b.append(i == 0 ? " " : ", ").append(String.format("0x%08x", sorted.get(i).getValue()));
        b.append(" };\n");
        // These declarations hide any inherited fields of the same names.
        for (int i = 0; i < sorted.size(); i++) b.append("    public static final int ").append(sorted.get(i).getKey()).append(" = ").append(i).append(";\n");
    }

    // ---- files ----

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips directory entries, META-INF except service files and .kotlin_module files,
                // and a root module-info.class; && binds tighter than || here.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module") || n.equals("module-info.class")) continue;
                Path out = to.resolve(n).normalize();
                // An entry whose normalized path leaves the target folder, e.g. ../x, is skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                byte[] bytes = in.readAllBytes();
                if (n.endsWith(".class")) bytes = jetify(bytes);
                // Overwrites an existing file, so the entry from the jar unzipped later wins.
                Files.write(out, bytes);
            }
        }
    }

    /** Support-library names that some AARs (SmartRefresh, RoundedImageView) still use, and their AndroidX classes. */
    static final String[][] JETIFIER = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Rewrites the class file's constant-pool strings from the support names above to AndroidX (as Jetifier does). */
    static byte[] jetify(byte[] c) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this is a raw byte search; classes without the
        // prefix are returned unchanged.
        if (!new String(c, StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(c.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // The magic number, then the minor and major version read as one int.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is one more than the number of entries because index 0 is unused, hence
        // the loop starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Utf8 entry: the ISO-8859-1 round trip keeps other bytes as they were, and the
                // length is rewritten because names change size, e.g. android/support/annotation/
                // (27) becomes androidx/annotation/ (20).
                case 1 -> {
                    byte[] b = new byte[in.readUnsignedShort()];
                    in.readFully(b);
                    String t = new String(b, StandardCharsets.ISO_8859_1);
                    // Substring replacement also covers descriptors such as
                    // Landroid/support/v4/app/Fragment; and dotted names in strings; the pairs
                    // apply in table order, so later pairs see the text that earlier ones already
                    // rewrote.
                    for (String[] m : JETIFIER) t = t.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
                    byte[] r = t.getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(r.length);
                    out.write(r);
                }
                // Class, String, MethodType, Module and Package entries hold one two-byte index.
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // A MethodHandle holds a kind byte and a reference index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // Integer, Float, the three member refs, NameAndType, Dynamic and InvokeDynamic
                // entries are four bytes each.
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // Long and Double entries take eight bytes and two pool slots, so the index skips
                // one.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        // Only Utf8 contents changed and the pool keeps its order and count, so every index stays
        // valid and the rest of the class is copied unchanged.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts each child before its parent folder, so each folder is
            // already empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
