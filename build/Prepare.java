/*
 * Prepares a build's inputs in a fixed order before compilation. It unpacks each AAR's jars into
 * the class output and its resources into a per-library folder, collecting resource folders and
 * each library's R.txt lines as it goes. It then hands those folders to aapt, and uses the symbol
 * files aapt writes to give every library symbol its final id. It also writes the test
 * configuration that points at the manifest, resources, assets and resource apk. aapt must run
 * before any library R is written, because the ids and the app's own R file both come from it.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, the JDK's single-file launcher) before javac.
 * 1. Unpacks each AAR in target/aars: its classes.jar and libs/*.jar into target/classes
 *    (androidx.test:monitor into target/test-classes), its res into target/aar-res.
 * 2. Runs Debian's aapt over the app's res and the libraries' res: the app's R, the resource apk.
 * 3. Writes each library package's R from its R.txt with the ids aapt gave.
 * 4. Writes Robolectric's com/android/tools/test_config.properties.
 * Usage: java build/Prepare.java BASEDIR
 */
public class Prepare {
    /**
     * Passed to aapt with -I, so the app's resources are compiled against the framework's
     * resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // The base directory is the only argument, and it is required. It is made absolute so the
        // paths written into the properties file do not depend on the working directory.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path aarRes = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/r");
        // Outputs of the previous run are cleared, so resources or R files from an AAR that is no
        // longer present do not linger; the class directories are not cleared.
        deleteTree(aarRes);
        deleteTree(gen);
        Files.createDirectories(gen);

        List<String> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res").toString());
        // Keyed by package, so AARs that declare the same package merge their R.txt lines. The
        // tree order writes the packages sorted.
        Map<String, List<String>> libSymbols = new TreeMap<>();
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order of the -S folders. It also fixes which AAR's class file wins
        // when two jars hold the same path, since a later copy replaces an earlier one.
        Arrays.sort(aars);
        for (File aar : aars) {
            // For example, "core-1.0.0.aar" becomes "core-1.0.0", the folder name under aar-res.
            String name = aar.getName().replaceAll("\\.aar$", "");
            boolean forTests = name.startsWith("monitor-");
            // the old support libraries that ucrop brings: their classes, not their res
            boolean classesOnly = isSupportLibrary(name);
            Path out = forTests ? testClasses : classes;
            String pkg = null;
            List<String> rtxt = new ArrayList<>();
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // classes.jar and every jar under libs/ are unpacked into the same output
                    // folder.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), out);
                    } else if (n.startsWith("res/") && !e.isDirectory() && !classesOnly) {
                        copy(zip.getInputStream(e), aarRes.resolve(name).resolve(n));
                    } else if (n.equals("AndroidManifest.xml")) {
                        // Takes the first package attribute found in the manifest text.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        // Lines may keep a trailing carriage return; writeR trims them.
                        rtxt = Arrays.asList(new String(zip.getInputStream(e).readAllBytes(), "UTF-8").split("\n"));
                    }
                }
            }
            // An AAR without resources, or one skipped as classes-only, adds no -S folder.
            if (Files.isDirectory(aarRes.resolve(name).resolve("res"))) {
                resDirs.add(aarRes.resolve(name).resolve("res").toString());
            }
            if (pkg != null && !classesOnly && !forTests) {
                libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(rtxt);
            }
            // The AAR is removed once unpacked, so a later run processes only AARs placed there
            // again.
            aar.delete();
        }

        Path apk = target.resolve("resources.ap_");
        Path symbols = Files.createDirectories(target.resolve("r-symbols"));
        // -m creates package folders under the -J output, and --auto-add-overlay lets later -S
        // folders add resources that the first lacks. The app's res is the first -S, which aapt
        // gives precedence when names clash.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-F", apk.toString(), "-J", gen.toString(), "--output-text-symbols", symbols.toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // inheritIO sends aapt's output and errors to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Maps "type name" to aapt's whole symbol line. For example, "int attr foo 0x7f010000" is
        // stored under "attr foo".
        Map<String, String> ids = new HashMap<>();
        try (DirectoryStream<Path> txts = Files.newDirectoryStream(symbols, "*.txt")) {
            for (Path txt : txts) {
                for (String line : Files.readAllLines(txt)) {
                    // The limit of 4 keeps an array value such as "{ 0x7f010000, 0x7f010001 }"
                    // whole in the last field.
                    String[] f = line.split(" ", 4);
                    if (f.length == 4) ids.put(f[1] + " " + f[2], line);
                }
            }
        }
        for (Map.Entry<String, List<String>> lib : libSymbols.entrySet()) {
            writeR(gen, lib.getKey(), lib.getValue(), ids);
        }

        Properties config = new Properties();
        config.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        config.setProperty("android_merged_resources", base.resolve("src/main/res").toString());
        config.setProperty("android_merged_assets", assets.toString());
        config.setProperty("android_resource_apk", apk.toString());
        config.setProperty("android_custom_package", "com.vallelia.velbeno");
        // Written under test-classes, so the file is on the test classpath.
        Path props = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        try (OutputStream o = Files.newOutputStream(props)) {
            config.store(o, null);
        }
    }

    static boolean isSupportLibrary(String name) {
        // Only version 24 releases match. For example, "support-compat-24.2.1" matches and
        // "support-compat-25.0.0" does not.
        return name.matches("(appcompat-v7|support-.*|animated-vector-drawable)-24\\..*");
    }

    /** R for one library package: the symbols of its R.txt, each with the value aapt gave it. */
    static void writeR(Path gen, String pkg, List<String> rtxt, Map<String, String> ids) throws IOException {
        // A tree map, so the nested classes come out sorted by resource type.
        Map<String, StringBuilder> types = new TreeMap<>();
        // Drops repeated symbols when a package merged several R.txt files.
        Set<String> done = new HashSet<>();
        for (String line : rtxt) {
            String[] f = line.trim().split(" ", 4);
            if (f.length < 4) continue;
            String key = f[1] + " " + f[2];
            String found = ids.get(key);
            // Symbols that aapt did not produce are left out of the library's R.
            if (found == null || !done.add(key)) continue;
            // The declaration is built from aapt's line, not the library's. For example, "int[]
            // styleable Foo { 0x7f010000 }" yields "public static final int[] Foo = { 0x7f010000
            // };".
            String[] v = found.split(" ", 4);
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("        public static final ").append(v[0]).append(' ').append(v[2]).append(" = ")
                    .append(v[3]).append(";\n");
        }
        StringBuilder src = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("    public static final class ").append(t.getKey()).append(" {\n")
                    .append(t.getValue()).append("    }\n");
        }
        src.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        if (Files.exists(file)) return; // the app's own package: aapt wrote it
        Files.createDirectories(file.getParent());
        Files.write(file, src.toString().getBytes("UTF-8"));
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // META-INF is skipped, so the manifests and signature files of different jars do not
            // overwrite each other.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            // ZipInputStream reports end of stream at the end of the current entry, so only that
            // entry's bytes are copied.
            copy(jar, out.resolve(e.getName()));
        }
    }

    static void copy(InputStream in, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            // Reverse order deletes children before their parent, since a directory can be deleted
            // only when empty. A failed delete is ignored because File.delete just returns false.
            walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
