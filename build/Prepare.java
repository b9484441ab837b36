/*
 * Unpacks the project's AAR dependencies so Maven can compile against them, rewrites their
 * resources into forms aapt v1 accepts, runs aapt, and then edits the R sources it produced. main
 * reads the two dependency lists and walks every AAR once. For each AAR it extracts jars, copies
 * res/, and notes whether it has a non-empty R.txt and a manifest package. rewrite must run on
 * each res tree before aapt, and it collects the styleables whose android:lStar it removed. After
 * aapt, addLStar restores that attribute in the app's R, the app's R classes are made non-final,
 * and each library package gets an R that extends them.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling (see pom.xml). Maven puts no AAR on a class path, so
 * this unpacks each AAR dependency: its classes.jar and libs/*.jar go into target/classes (test-only
 * AARs into target/test-classes) and its res/ into target/aar-res. Debian's aapt (v1, API 29) then
 * makes R for the app and for each library package from src/main/res and the libraries' res, and
 * the resources apk that Robolectric reads.
 *
 * Usage: java build/Prepare.java MAIN_AARS ALL_AARS BASEDIR AAPT FRAMEWORK_RES
 */
public class Prepare {
    /**
     * The attribute id that addLStar inserts into styleable arrays for android:lStar. It is kept
     * as a hex string so it can be sorted with aapt's own entries through Long.decode and written
     * back as is.
     */
    static final String LSTAR = "0x01010647";

    public static void main(String[] args) throws Exception {
        // Each argument names a file holding paths joined by the platform path separator. An AAR
        // that appears in the second list but not in the first counts as test-only.
        List<String> main = readList(args[0]);
        List<String> all = readList(args[1]);
        Path base = Paths.get(args[2]);
        String aapt = args[3];
        String framework = args[4];
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path resRoot = target.resolve("aar-res");
        // aar-res is rebuilt on every run, so resources of a dependency that was dropped do not
        // linger. The class directories are not wiped.
        deleteTree(resRoot);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // The AARs' classes are unpacked again only when the dependency list changed.
        Path stamp = target.resolve("aars.stamp");
        String list = String.join(File.pathSeparator, all);
        // This is an exact string comparison, so reordering the same dependencies also counts as a
        // change and triggers unpacking.
        boolean unpackClasses = !Files.exists(stamp) || !Files.readString(stamp).equals(list);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> lStarStyleables = new TreeSet<>();
        for (String aar : all) {
            if (!aar.endsWith(".aar")) {
                continue;
            }
            // A test-only AAR contributes classes to test-classes only; its res/ is not copied and
            // it gets no R package.
            boolean test = !main.contains(aar);
            String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
            Path out = resRoot.resolve(name);
            boolean hasR = false;
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) {
                        continue;
                    }
                    // When unpackClasses is false, jar entries fall through to the later branches,
                    // match none of them, and are ignored.
                    if (unpackClasses && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unjar(in, test ? testClasses : classes);
                        }
                    } else if (n.startsWith("res/") && !test) {
                        Path f = out.resolve(n);
                        Files.createDirectories(f.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.equals("R.txt")) {
                        // A size of 0, or -1 when the size is unknown, leaves hasR false.
                        hasR = e.getSize() > 0;
                    } else if (n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            // Only the first package="..." in the manifest text is taken. If there
                            // is none, pkg stays null and the library gets no R of its own.
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                    .matcher(new String(in.readAllBytes(), "UTF-8"));
                            if (m.find()) {
                                pkg = m.group(1);
                            }
                        }
                    }
                }
            }
            if (!test && hasR && pkg != null) {
                packages.add(pkg);
            }
            if (!test && Files.isDirectory(out.resolve("res"))) {
                // lStarStyleables accumulates across all AARs, so addLStar later sees every
                // styleable that lost the attribute.
                rewrite(out.resolve("res"), lStarStyleables);
                resDirs.add(out.resolve("res").toString());
            }
        }
        // The stamp is written only after every AAR has been read, so a run that throws part-way
        // leaves the old stamp, and the next run unpacks again.
        Files.writeString(stamp, list);
        // Material's resources override appcompat's, so material goes first among the libraries.
        resDirs.sort(Comparator.comparing((String s) -> s.contains("/material-") ? 0 : 1));
        // This package always gets an R, whether or not an AAR supplied one.
        packages.add("com.karumi.dexter");

        Path gen = target.resolve("generated-sources/r");
        // Old generated R sources are removed, so packages that left the list lose their R.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package directories under -J, and the app's R path below relies on
        // that. -F writes the resources apk, and -I compiles against the given framework
        // resources.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--max-res-version", "29",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The app's own res goes first, ahead of every library directory.
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        }
        for (String r : resDirs) {
            cmd.addAll(List.of("-S", r));
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        // inheritIO sends aapt's messages to the build log. A nonzero exit stops the build before
        // any R file is edited.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // One R for the app; each library package gets an R whose classes extend the app's, since
        // the JVM finds a static field through the superclass.
        Path appR = gen.resolve("com/businesscardmaker/R.java");
        // addLStar runs on aapt's raw output, before the text is reformatted below.
        addLStar(appR, lStarStyleables);
        String r = Files.readString(appR).replaceAll("(?s)/\\*\\*.*?\\*/", "")
                .replace("public static final class", "public static class");
        Files.writeString(appR, r);
        // After the replace above, only nested classes match this pattern (attr, id, string and so
        // on), and they are collected in file order.
        Matcher inner = Pattern.compile("public static class (\\w+)").matcher(r);
        List<String> kinds = new ArrayList<>();
        while (inner.find()) {
            kinds.add(inner.group(1));
        }
        // Each class generated here looks like "public static final class string extends
        // com.businesscardmaker.R.string {}". A reference such as pkg.R.string.x then resolves to
        // the app's field.
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String k : kinds) {
                sb.append("    public static final class ").append(k).append(" extends com.businesscardmaker.R.")
                        .append(k).append(" {\n    }\n");
            }
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }
    }

    static List<String> readList(String file) throws IOException {
        // A blank file yields an empty list; splitting "" would otherwise give one empty entry.
        String s = Files.readString(Paths.get(file)).trim();
        return s.isEmpty() ? List.of() : Arrays.asList(s.split(File.pathSeparator));
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        // The caller owns the underlying stream and closes it.
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            // This keeps each jar's manifest out of the shared class directory.
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) {
                continue;
            }
            // After normalize, an entry such as "../x" resolves outside dir, fails the startsWith
            // test and is skipped.
            Path f = dir.resolve(e.getName()).normalize();
            if (!f.startsWith(dir)) {
                continue;
            }
            Files.createDirectories(f.getParent());
            // Files.copy reads z only to the end of the current entry. With REPLACE_EXISTING, a
            // class in a later jar overwrites one of the same name from an earlier jar.
            Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites library resources that aapt v1 can't read into forms it can. */
    static void rewrite(Path res, Set<String> lStarStyleables) throws IOException {
        // Macros from all XML files are gathered first, so a file can use a macro defined in
        // another file of the same AAR. The map is per AAR.
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        try (var walk = Files.walk(res)) {
            walk.filter(f -> f.toString().endsWith(".xml")).forEach(files::add);
        }
        // Only macros whose body is plain text, with no nested tags, match.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) {
                macros.put(m.group(1), m.group(2));
            }
        }
        Pattern styleable = Pattern.compile("<declare-styleable name=\"([^\"]+)\">(.*?)</declare-styleable>", Pattern.DOTALL);
        for (Path f : files) {
            String s = Files.readString(f);
            String o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Macro definitions are removed from every file, not just values files.
            s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
            for (Map.Entry<String, String> e : macros.entrySet()) {
                // Only references closed by a quote (an attribute value) or sitting between > and
                // < (element text) are replaced. For example, attr="@macro/m" becomes attr="<m's
                // value>".
                s = s.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            }
            if (values) {
                // Both the self-closing and the empty-pair form of an id element become an id
                // item.
                s = s.replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
                s = s.replaceAll("<id name=(\"[^\"]+\")\\s*>\\s*</id>", "<item type=\"id\" name=$1/>");
                // Only numeric bodies, optionally ending in % or %p (for example "50%p"), become
                // fraction items; other dimens are untouched.
                s = s.replaceAll("<dimen name=(\"[^\"]+\")>([-0-9.]+%p?)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=$1>$2</item>");
                // These two patterns handle format placed after or before name, respectively, on
                // android: attrs.
                s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                Matcher m = styleable.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String body = m.group(2);
                    // Only the self-closing <attr name="android:lStar"/> is removed. The
                    // styleable's name is recorded so addLStar can restore the entry in R.
                    if (body.contains("\"android:lStar\"")) {
                        lStarStyleables.add(m.group(1));
                        body = body.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                    }
                    // quoteReplacement keeps any $ or \ in the body from being read as group
                    // references.
                    m.appendReplacement(sb, Matcher.quoteReplacement(
                            "<declare-styleable name=\"" + m.group(1) + "\">" + body + "</declare-styleable>"));
                }
                m.appendTail(sb);
                s = sb.toString();
            } else {
                // In non-values files, every "@id/" reference becomes "@+id/", and android:lStar
                // attributes are dropped.
                s = s.replace("\"@id/", "\"@+id/");
                s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            }
            // Unchanged files are not rewritten.
            if (!s.equals(o)) {
                Files.writeString(f, s);
            }
        }
    }

    /** Puts android:lStar back into the styleables it was taken from, sorted as aapt sorts. */
    static void addLStar(Path r, Set<String> styleables) throws IOException {
        String s = Files.readString(r);
        boolean changed = false;
        for (String st : styleables) {
            // aapt names a styleable's field with each '.' replaced by '_'.
            String name = st.replace('.', '_');
            Matcher m = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(name) + " = \\{)([^}]*)(\\};)").matcher(s);
            // A styleable that does not appear in the app's R is skipped.
            if (!m.find()) {
                continue;
            }
            List<String> ids = new ArrayList<>();
            // Entries are trimmed, and empty ones (for example after a trailing comma) are
            // dropped.
            for (String x : m.group(2).split(",")) {
                if (!x.trim().isEmpty()) {
                    ids.add(x.trim());
                }
            }
            List<String> sorted = new ArrayList<>(ids);
            sorted.add(LSTAR);
            // Long.decode parses the 0x form, so the sort is numeric. For example, {0x01010100,
            // 0x7f040001} plus LSTAR sorts LSTAR to index 1, so at is 1.
            sorted.sort(Comparator.comparingLong(x -> Long.decode(x)));
            int at = sorted.indexOf(LSTAR);
            s = s.substring(0, m.start()) + m.group(1) + String.join(", ", sorted) + m.group(3) + s.substring(m.end());
            // Every index field of this styleable at position at or beyond it moves up by one; for
            // example, name_foo = 1 becomes 2 when at is 1.
            Matcher idx = Pattern.compile("public static final int " + Pattern.quote(name) + "_(\\w+) = (\\d+);").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (idx.find()) {
                int i = Integer.parseInt(idx.group(2));
                idx.appendReplacement(sb, "public static final int " + name + "_" + idx.group(1) + " = " + (i >= at ? i + 1 : i) + ";");
            }
            idx.appendTail(sb);
            s = sb.toString();
            // The array's end is searched for again, because the index rewrite may have changed
            // the text's length. The new lStar index field goes right after the array.
            int end = s.indexOf(m.group(3), s.indexOf("int[] " + name + " = {")) + m.group(3).length();
            s = s.substring(0, end) + "\n        public static final int " + name + "_android_lStar = " + at + ";" + s.substring(end);
            changed = true;
        }
        if (changed) {
            Files.writeString(r, s);
        }
    }

    /**
     * Reverse path order visits children before their parents, so each directory is empty when its
     * delete is attempted. A delete that fails only returns false, and that result is not checked.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (var walk = Files.walk(p)) {
            walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
