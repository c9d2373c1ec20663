/*
 * Build step (run by exec-maven-plugin with the JDK's single-file launcher): unpacks the AARs that
 * Maven resolved, puts their classes on the compile or test class path, runs Debian's aapt once over
 * the app's and the AARs' resources to make every R and the resource apk, and writes the
 * test_config.properties through which Robolectric finds them.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Aar {
    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) {
            int eq = a.indexOf('=');
            // Each argument is "--key=value": the first two characters are skipped and the text is
            // split at the first '='. For example "--gen=target/gen" gives key "gen" and value
            // "target/gen". An argument without '=' makes substring throw.
            opt.put(a.substring(2, eq), a.substring(eq + 1));
        }
        Path repo = Paths.get(opt.get("repo")).toAbsolutePath();
        Path target = Paths.get(opt.get("target")).toAbsolutePath();
        Path gen = Paths.get(opt.get("gen")).toAbsolutePath();
        // The project directory is target's parent, and src/main is resolved against it.
        Path base = target.getParent();
        List<String> res = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // The app's own res dir goes first, ahead of every AAR res dir that unpack appends after
        // it.
        res.add(base.resolve("src/main/res").toString());
        // Compile AARs add their classes to target/classes and their res dirs and manifest
        // packages to the lists. Test AARs pass null lists and only add classes to test-classes.
        unpack(repo, target, "aar-compile.txt", target.resolve("classes"), res, packages);
        unpack(repo, target, "aar-test.txt", target.resolve("test-classes"), null, null);

        Path apk = target.resolve("resources.ap_");
        Files.createDirectories(gen);
        // -m with -J writes R sources under package dirs in gen, -F writes the packaged resources
        // to resources.ap_, and -I links against the system framework-res.apk.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk"));
        for (String r : res) {
            cmd.add("-S");
            cmd.add(r);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // --extra-packages asks aapt for an R class in each AAR package as well, joined with ':'
        // in the order they were found; the LinkedHashSet has already dropped duplicates.
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit from aapt stops the step before the config file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + apk,
                "android_custom_package=ir.talnenex.minadental"));
    }

    static void unpack(Path repo, Path target, String list, Path classes, List<String> res, Set<String> packages)
            throws IOException {
        Path listFile = target.resolve(list);
        // A missing or blank list file makes this a no-op, and the classes dir is not created.
        if (!Files.exists(listFile)) return;
        String text = new String(Files.readAllBytes(listFile), "UTF-8").trim();
        if (text.isEmpty()) return;
        Files.createDirectories(classes);
        // The list file holds AAR paths joined by the platform path separator.
        for (String aar : text.split(Pattern.quote(File.pathSeparator))) {
            Path rel = repo.relativize(Paths.get(aar).toAbsolutePath());
            int n = rel.getNameCount();
            // With rel "com/example/lib/1.0/lib-1.0.aar", n is 5, the group is "com.example", name
            // n-3 is "lib" and name n-2 is "1.0", so dir becomes "aar/com.example_lib-1.0".
            String group = rel.subpath(0, n - 3).toString().replace(File.separatorChar, '.');
            Path dir = target.resolve("aar").resolve(group + "_" + rel.getName(n - 3) + "-" + rel.getName(n - 2));
            // An existing dir is reused without extracting again, so a changed AAR at the same
            // coordinates is only picked up after that dir is deleted.
            if (!Files.isDirectory(dir)) extract(Paths.get(aar), dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path l : libs) jars.add(l);
                }
            }
            // All jars go into one classes dir, and a later jar overwrites a same-named entry from
            // an earlier one.
            for (Path jar : jars) extract(jar, classes);
            // Test AARs stop here and contribute no resources or packages.
            if (res == null) continue;
            Path r = dir.resolve("res");
            if (Files.isDirectory(r)) res.add(r.toString());
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
                // Only the first package="..." match counts; a manifest without one adds nothing.
                if (m.find()) packages.add(m.group(1));
            }
        }
    }

    static void extract(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = into.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside into, such as "../x", is skipped.
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry, because ZipInputStream ends the stream
                // at the entry's end.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
