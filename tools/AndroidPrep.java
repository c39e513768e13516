// Android resource + AAR preparation for a Maven-only (no Gradle, no Android SDK) build.
// Run with the JDK's single-file source launcher:  java tools/AndroidPrep.java key=value ...
// (exec-maven-plugin calls it in the generate-sources phase; see pom.xml).
//
// What it does, in order:
//  1. explodes every AAR that maven-dependency-plugin copied to target/aars/{main,test}
//  2. copies each AAR's classes.jar (+ libs/*.jar) content into target/classes (main AARs)
//     or target/test-classes (test-only AARs), so kotlinc/javac/surefire see them
//  3. copies app + library res/ into target/android/res/NN-name, rewriting what Debian's aapt v1
//     (Android 10) cannot read: aapt2 <macro>s, <id> tags, fraction <dimen>s, duplicate or
//     undefined styleable attrs, android: attrs unknown to API 29, -vNN dirs with NN > 29,
//     forward @id references
//     res/navigation is compiled as res/xml (aapt v1 has no 'navigation' type; R.navigation is aliased)
//  4. merges the components of every AAR manifest into the app manifest (target/android/AndroidManifest.xml)
//     and runs aapt package -> target/android/resources.ap_ (binary resources for Robolectric) + R.txt
//  5. writes R.java for the app package (every symbol) and for each library package (the symbols
//     of that library's R.txt, with the final ids), re-adding platform attrs that API 29 lacks
//     (android:lStar ...) to styleables, and compiles them into the classes dirs
//  6. writes com/android/tools/test_config.properties for Robolectric's binary-resources mode
// It skips all of this when its inputs are unchanged (target/android/inputs.sha256).
// Options (key=value): target classes testClasses mainAars testAars manifest res assets framework
//   [package (default: from the manifest)] [aapt (default aapt)] [release (default 17)] [maxResVersion (default 29)]
//   [extraPackages (comma-separated packages that get a copy of the app R)]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * State shared between steps lives in static fields. main fills opt, maxV and the framework sets
 * before the resource and manifest rewrites read them. The rewrites then fill navigationNames,
 * stats and missing for the later steps and for the closing summary.
 */
public class AndroidPrep {
  /**
   * Filled from the key=value arguments. A key given twice keeps its last value.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * A TreeMap, so the summary at the end prints the notes sorted by their text.
   */
  static Map<String, Integer> stats = new TreeMap<>();
  /**
   * Fully qualified R fields that writeJava wrote as 0 because the final table has no such symbol.
   */
  static List<String> missing = new ArrayList<>();
  /**
   * File names, without .xml, of the navigation graphs that sanitizeRes moved into xml dirs. Step
   * 5 gives each of them an R.navigation alias.
   */
  static Set<String> navigationNames = new TreeSet<>();
  /**
   * Both sets come from the aapt dump of the framework apk. fwAttrs holds the framework attr
   * names; fwAll holds a type/name pair for every framework resource. Both must be filled before
   * sanitizeRes and mergeManifests test names against them.
   */
  static Set<String> fwAttrs = new HashSet<>(), fwAll = new HashSet<>();
  static int maxV;

  /**
   * An argument written as key= passes this check and yields an empty string. Only an absent key
   * throws.
   */
  static String o(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing option " + k);
    return v;
  }

  /**
   * Adds one to the count for message k. Messages that embed a name make one counter per name.
   */
  static void note(String k) { stats.merge(k, 1, Integer::sum); }

  /**
   * The steps must run in this order. The framework sets feed the res and manifest rewrites, R.txt
   * exists only after aapt package, and the stamp is written only once everything else has
   * succeeded.
   */
  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    // Each argument must contain '='. Everything before the first '=' is the key, and the rest,
    // which may itself contain '=', is the value.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path target = Paths.get(o("target"));
    Path work = target.resolve("android");
    Path classes = Paths.get(o("classes")), testClasses = Paths.get(o("testClasses"));
    Path appManifest = Paths.get(o("manifest"));
    if (!Files.exists(appManifest)) throw new IllegalArgumentException("no AndroidManifest.xml at " + appManifest);
    // The package decides where the app's R.class goes, and that file is one of the up-to-date
    // markers.
    String pkg = opt.get("package");
    if (pkg == null || pkg.isEmpty()) {
      Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(read(appManifest));
      if (!pm.find()) throw new IllegalArgumentException("no package= in " + appManifest + " and no package= option");
      pkg = pm.group(1);
    }
    // This must be set before keepDir first runs, in collectDefinedAttrs.
    maxV = Integer.parseInt(opt.getOrDefault("maxResVersion", "29"));

    // up to date? (inputs unchanged and the outputs still there)
    String fingerprint = fingerprint(List.of(Paths.get(o("mainAars")), Paths.get(o("testAars")), Paths.get(o("res")),
        Paths.get(o("assets")), appManifest, Paths.get("tools/AndroidPrep.java")), String.join(" ", args));
    Path stamp = work.resolve("inputs.sha256");
    Path props = testClasses.resolve("com/android/tools/test_config.properties");
    // The run is skipped only when all three hold: the stamp matches this fingerprint, the
    // properties file exists, and the app's R.class exists. If the classes dir was cleaned but
    // target/android was not, the missing R.class forces a full run.
    if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint) && Files.exists(props)
        && Files.exists(classes.resolve(pkg.replace('.', '/') + "/R.class"))) {
      System.out.println("[AndroidPrep] up to date (" + (System.currentTimeMillis() - t0) + " ms)");
      return;
    }
    // A full run starts from an empty work dir, so leftovers from an earlier run, such as a
    // removed AAR's res or old R sources, can't leak in. The classes dirs are only added to, never
    // cleared.
    deleteTree(work);
    Files.createDirectories(work);
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);

    // 1+2: explode AARs, copy their classes
    List<Lib> libs = new ArrayList<>();
    Set<String> mainNames = new HashSet<>();
    // Main AARs are handled first. An AAR with the same file name in both folders is therefore
    // used once, as a main library.
    for (String scope : new String[] {"main", "test"}) {
      Path dir = Paths.get(o(scope + "Aars"));
      if (!Files.isDirectory(dir)) continue;
      List<Path> aars;
      // Sorting gives the same order on every run. That order decides which same-named class file
      // is written last, and the order of the res dirs and R classes.
      try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
      for (Path aar : aars) {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        if (scope.equals("test") && mainNames.contains(name)) continue;
        if (scope.equals("main")) mainNames.add(name);
        Lib lib = new Lib(name, scope.equals("test"), work.resolve("aar").resolve(name));
        unzip(aar, lib.dir);
        Path out = lib.test ? testClasses : classes;
        List<Path> jars = new ArrayList<>();
        if (Files.exists(lib.dir.resolve("classes.jar"))) jars.add(lib.dir.resolve("classes.jar"));
        if (Files.isDirectory(lib.dir.resolve("libs")))
          try (Stream<Path> s = Files.list(lib.dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        for (Path j : jars) extractClasses(j, out);
        Path mf = lib.dir.resolve("AndroidManifest.xml");
        if (Files.exists(mf)) {
          // If an AAR's manifest has no package=, pkg stays null. That library then gets no R
          // class of its own, and its relative component names resolve against the app package.
          Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(mf));
          if (m.find()) lib.pkg = m.group(1);
        }
        libs.add(lib);
      }
    }

    // 3: framework resources known to Debian's framework-res.apk (API 29)
    String aapt = opt.getOrDefault("aapt", "aapt");
    String framework = o("framework");
    // The dump has one 'spec resource 0x… android:type/name' line per framework resource. Every
    // such line goes into fwAll, and attr lines also go into fwAttrs.
    String dump = run(List.of(aapt, "dump", "resources", framework), null, true);
    Matcher fm = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+)").matcher(dump);
    while (fm.find()) {
      fwAll.add(fm.group(1) + "/" + fm.group(2));
      if (fm.group(1).equals("attr")) fwAttrs.add(fm.group(2));
    }
    // A dump yielding fewer than 1000 attrs is taken as unreadable. Without this guard, every
    // android: attribute would later be stripped as unknown.
    if (fwAttrs.size() < 1000) throw new IllegalStateException("could not read attrs of " + framework);

    List<Path> resDirs = new ArrayList<>();
    Path appRes = Paths.get(o("res"));
    // The app's res comes first, so it becomes 000-app and is the first -S given to aapt. aapt
    // gives the leftmost -S directory precedence when a resource is defined more than once.
    if (Files.isDirectory(appRes)) resDirs.add(appRes);
    for (Lib l : libs) if (Files.isDirectory(l.dir.resolve("res"))) resDirs.add(l.dir.resolve("res"));
    // Gathered across all res dirs before any of them is rewritten. This lets a styleable in one
    // library refer to an attr defined in another.
    Set<String> defined = collectDefinedAttrs(resDirs);
    List<Path> sanitized = new ArrayList<>();
    int n = 0;
    for (Path r : resDirs) {
      // Example: the third res dir, taken from an AAR named foo, becomes res/002-foo.
      String label = r.equals(appRes) ? "app" : r.getParent().getFileName().toString();
      Path dst = work.resolve("res").resolve(String.format("%03d-%s", n++, label));
      sanitizeRes(r, dst, defined);
      sanitized.add(dst);
    }

    // assets: app + libraries, merged into one dir
    Path assets = work.resolve("assets");
    Files.createDirectories(assets);
    List<Path> assetDirs = new ArrayList<>();
    Path appAssets = Paths.get(o("assets"));
    if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);
    for (Lib l : libs) if (Files.isDirectory(l.dir.resolve("assets"))) assetDirs.add(l.dir.resolve("assets"));
    // copyTree is called with overwrite false, so the first dir wins. Because app assets come
    // first, an app file beats a library file at the same path.
    for (Path a : assetDirs) copyTree(a, assets, false);

    // 4: aapt package (with the app manifest plus the components of every library manifest)
    Path manifest = mergeManifests(appManifest, libs, pkg, work.resolve("AndroidManifest.xml"));
    Path gen = work.resolve("aapt-gen");
    Files.createDirectories(gen);
    Path apk = work.resolve("resources.ap_");
    // -m with -J writes R.java under gen, and --output-text-symbols writes the R.txt that step 5
    // parses. --auto-add-overlay lets the later -S dirs add new resources as well as override
    // existing ones.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework, "-A", assets.toString(), "-J", gen.toString(),
        "--output-text-symbols", gen.toString(), "-F", apk.toString()));
    for (Path s : sanitized) { cmd.add("-S"); cmd.add(s.toString()); }
    // The full command and its output go to aapt.log, even when aapt fails.
    run(cmd, work.resolve("aapt.log"), false);

    // 5: R classes
    Symbols fin = Symbols.parse(gen.resolve("R.txt"));
    // Example: graph main_graph.xml was compiled as xml/main_graph. This adds
    // navigation/main_graph with the same value, so R.navigation.main_graph still resolves.
    for (String nav : navigationNames) {
      String v = fin.ints.getOrDefault("xml", new LinkedHashMap<>()).get(nav);
      if (v != null) fin.ints.computeIfAbsent("navigation", k -> new LinkedHashMap<>()).put(nav, v);
    }
    for (Lib l : libs) {
      Path rt = l.dir.resolve("R.txt");
      // Only non-empty library R.txt files are read. They keep the platform attr ids the library
      // was built with, including attrs this aapt didn't know.
      if (Files.exists(rt) && Files.size(rt) > 0) fin.addMissingPlatformAttrs(Symbols.parse(rt));
    }
    Path rSrc = work.resolve("r-src");
    List<Path> mainR = new ArrayList<>(), testR = new ArrayList<>();
    mainR.add(fin.writeJava(pkg, null, rSrc));
    // Each package gets one R class: the app package first, then extraPackages, then the libraries
    // in AAR order. A library whose package is already done gets none.
    Set<String> donePkgs = new HashSet<>(List.of(pkg));
    // packages whose R is the app's R (former library modules of the app merged into its one res set)
    for (String extra : opt.getOrDefault("extraPackages", "").split(",")) {
      if (!extra.isBlank() && donePkgs.add(extra.trim())) mainR.add(fin.writeJava(extra.trim(), null, rSrc));
    }
    for (Lib l : libs) {
      Path rt = l.dir.resolve("R.txt");
      if (l.pkg == null || !Files.exists(rt) || Files.size(rt) == 0 || !donePkgs.add(l.pkg)) continue;
      // A library R lists only the names in that library's R.txt, but with the ids from the final
      // table.
      Path f = fin.writeJava(l.pkg, Symbols.parse(rt), rSrc);
      (l.test ? testR : mainR).add(f);
    }
    compile(mainR, classes, classes);
    // Test R classes are compiled with the main classes dir on the classpath.
    if (!testR.isEmpty()) compile(testR, testClasses, classes);

    // 6: Robolectric build-system API properties (keys read by Robolectric 4.18.1's DefaultManifestFactory)
    Files.createDirectories(props.getParent());
    String p = "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
        + "android_custom_package=" + pkg + "\n";
    Files.writeString(props, p);

    // Written even when empty, so a file from an earlier run can't remain.
    Files.write(work.resolve("missing-symbols.txt"), missing);
    // The stamp is written last. A run that fails earlier leaves no stamp, because deleteTree
    // removed the old one, so the next run starts over.
    Files.writeString(stamp, fingerprint);
    if (!missing.isEmpty()) note(missing.size() + " library R fields have no resource (defined only in dropped -vNN dirs, or stale in the AAR's R.txt), set to 0: see target/android/missing-symbols.txt");
    System.out.println("[AndroidPrep] " + libs.size() + " AARs (" + libs.stream().filter(l -> l.test).count()
        + " test-only), " + sanitized.size() + " res dirs, " + (mainR.size() + testR.size()) + " R classes, "
        + (System.currentTimeMillis() - t0) + " ms");
    for (Map.Entry<String, Integer> e : stats.entrySet())
      System.out.println("[AndroidPrep]   " + e.getValue() + " x " + e.getKey());
  }

  /**
   * One exploded AAR: its file name without .aar, whether it came only from the test folder, its
   * dir under work/aar, and its manifest package, which is null when absent.
   */
  static class Lib {
    final String name; final boolean test; final Path dir; String pkg;
    Lib(String name, boolean test, Path dir) { this.name = name; this.test = test; this.dir = dir; }
  }

  // ---------------------------------------------------------------- manifest
  /** A small stand-in for AGP's manifest merger: copies the activities, services, receivers, providers
   *  and uses-permissions of every library manifest into the app manifest (the app's own entries win;
   *  same-named providers, like androidx.startup's InitializationProvider, get their meta-data merged). */
  static Path mergeManifests(Path appManifest, List<Lib> libs, String pkg, Path out) throws IOException {
    String app = read(appManifest);
    // activity-alias is tried before activity because \b also matches before the '-'. Otherwise an
    // alias would be read as an activity tag. Each component ends at '/>' or at its own closing
    // tag.
    Pattern comp = Pattern.compile("<(activity-alias|activity|service|receiver|provider)\\b(?:[^>]*?/>|.*?</\\1>)", Pattern.DOTALL);
    Pattern nameP = Pattern.compile("android:name=\"([^\"]+)\"");
    Set<String> appNames = new HashSet<>();
    Matcher am = comp.matcher(app);
    // App names are resolved to full class names, so '.Main' in the app and 'pkg.Main' in a
    // library compare equal.
    while (am.find()) { Matcher nm = nameP.matcher(am.group()); if (nm.find()) appNames.add(resolveName(nm.group(1), pkg)); }
    Set<String> perms = new LinkedHashSet<>();
    Matcher pm = Pattern.compile("<uses-permission\\b[^>]*?/>").matcher(app);
    // Seeding the set with the app's permissions means library copies of them are not added again.
    while (pm.find()) { Matcher nm = nameP.matcher(pm.group()); if (nm.find()) perms.add(nm.group(1)); }
    Map<String, String> comps = new LinkedHashMap<>();
    StringBuilder newPerms = new StringBuilder();
    for (Lib l : libs) {
      Path mf = l.dir.resolve("AndroidManifest.xml");
      if (!Files.exists(mf)) continue;
      // The ${applicationId} placeholder becomes the app package. tools: attributes are dropped
      // rather than copied into the app manifest.
      String m = read(mf).replace("${applicationId}", pkg).replaceAll("\\s+tools:\\w+=\"[^\"]*\"", "");
      Matcher up = Pattern.compile("<uses-permission\\b[^>]*?/>").matcher(m);
      while (up.find()) {
        Matcher nm = nameP.matcher(up.group());
        // perms.add returns false for a permission already present, so each permission is added
        // once across all libraries.
        if (nm.find() && perms.add(nm.group(1))) newPerms.append("    ").append(up.group()).append("\n");
      }
      Matcher ab = Pattern.compile("<application\\b[^>]*?>(.*?)</application>", Pattern.DOTALL).matcher(m);
      // A library manifest without an application element contributes only permissions.
      if (!ab.find()) continue;
      Matcher cm = comp.matcher(ab.group(1));
      while (cm.find()) {
        String el = cm.group();
        Matcher nm = nameP.matcher(el);
        if (!nm.find()) continue;
        String name = resolveName(nm.group(1), l.pkg == null ? pkg : l.pkg);
        if (appNames.contains(name)) { note("manifest: library component already declared by the app, kept the app's: " + name); continue; }
        String prev = comps.get(name);
        // The first library to declare a component name wins. A later declaration is used only for
        // a provider, to add its meta-data.
        if (prev == null) { comps.put(name, el); note("manifest: merged library components"); continue; }
        if (!cm.group(1).equals("provider")) continue;
        Matcher md = Pattern.compile("<meta-data\\b[^>]*?/>").matcher(el);
        StringBuilder add = new StringBuilder();
        while (md.find()) if (!prev.contains(md.group())) add.append("\n            ").append(md.group());
        if (add.length() == 0) continue;
        if (prev.trim().endsWith("/>") && !prev.contains("</provider>"))
          prev = prev.trim().replaceAll("\\s*/>$", ">") + add + "\n        </provider>";
        else prev = prev.replace("</provider>", add + "\n        </provider>");
        comps.put(name, prev);
      }
    }
    String merged = app;
    if (!comps.isEmpty()) {
      String body = "\n        <!-- merged from library manifests by tools/AndroidPrep.java -->\n        " + String.join("\n        ", comps.values()) + "\n    ";
      if (merged.contains("</application>")) merged = merged.replace("</application>", body + "</application>");
      else merged = merged.replaceFirst("(<application\\b[^>]*?)\\s*/>", "$1>" + Matcher.quoteReplacement(body) + "</application>");
    }
    // New permissions go just before the application tag. group(1) keeps the whitespace that stood
    // before it.
    if (newPerms.length() > 0) merged = merged.replaceFirst("(\\s*)<application\\b", Matcher.quoteReplacement("\n" + newPerms) + "$1<application");
    // This runs over the whole merged text, so the app's own android: attributes unknown to the
    // framework are stripped as well.
    merged = replace(merged, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), mm -> {
      if (fwAttrs.contains(mm.group(1))) return mm.group();
      note("manifest attribute unknown to API " + maxV + " removed: android:" + mm.group(1));
      return "";
    });
    Files.writeString(out, merged);
    return out;
  }

  /**
   * With pkg a.b: '.Main' becomes a.b.Main, 'Main' becomes a.b.Main, and 'x.Y' is left unchanged.
   */
  static String resolveName(String n, String pkg) {
    if (n.startsWith(".")) return pkg + n;
    if (!n.contains(".")) return pkg + "." + n;
    return n;
  }

  // ---------------------------------------------------------------- resources
  static boolean keepDir(String q) {
    Matcher m = Pattern.compile("-v(\\d+)$").matcher(q);
    return !(m.find() && Integer.parseInt(m.group(1)) > maxV);
  }

  /**
   * An attr counts as defined if it is any <attr> outside a declare-styleable, or one inside a
   * styleable with format= or a body. A bare <attr name="x"/> inside a styleable only refers to an
   * attr and is not counted.
   */
  static Set<String> collectDefinedAttrs(List<Path> resDirs) throws IOException {
    Set<String> defined = new HashSet<>();
    Pattern styleable = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL);
    Pattern attr = Pattern.compile("<attr\\b[^>]*>");
    Pattern name = Pattern.compile("name=\"([^\"]+)\"");
    for (Path r : resDirs) for (Path f : listFiles(r)) {
      String q = f.getParent().getFileName().toString();
      if (!q.startsWith("values") || !keepDir(q) || !f.toString().endsWith(".xml")) continue;
      String s = read(f);
      Matcher sm = styleable.matcher(s);
      StringBuilder outside = new StringBuilder();
      int last = 0;
      while (sm.find()) {
        // Collects the text between styleables, so the second scan below sees only top-level
        // attrs.
        outside.append(s, last, sm.start());
        last = sm.end();
        Matcher am = attr.matcher(sm.group());
        while (am.find()) {
          String t = am.group();
          if (t.contains("format=") || !t.endsWith("/>")) { Matcher nm = name.matcher(t); if (nm.find()) defined.add(nm.group(1)); }
        }
      }
      outside.append(s.substring(last));
      Matcher am = attr.matcher(outside);
      while (am.find()) { Matcher nm = name.matcher(am.group()); if (nm.find()) defined.add(nm.group(1)); }
    }
    return defined;
  }

  /**
   * macros, ids and declaredIds belong to this dir only. An id made with @+id here but declared
   * only in another res dir still gets an entry in this dir's forward-id file.
   */
  static void sanitizeRes(Path src, Path dst, Set<String> defined) throws IOException {
    Map<String, String> macros = new HashMap<>();
    // Macros are gathered from every values file before any file is rewritten, so a use can be
    // expanded wherever its definition lies.
    Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    List<Path> files = listFiles(src);
    for (Path f : files) {
      if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
      Matcher m = macro.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    Set<String> ids = new TreeSet<>(), declaredIds = new HashSet<>();
    for (Path f : files) {
      String q = f.getParent().getFileName().toString();
      // Files of a dropped dir are not copied at all.
      if (!keepDir(q)) { note("res dir dropped (API > " + maxV + "): " + q.replaceAll("^.*-", "*-")); continue; }
      Path out = dst.resolve(src.relativize(f));
      if (q.equals("navigation") || q.startsWith("navigation-")) {
        // aapt v1 (Android 10) has no 'navigation' resource type: compile graphs as 'xml', alias R.navigation later
        out = dst.resolve("xml" + q.substring("navigation".length())).resolve(f.getFileName().toString());
        navigationNames.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
        note("navigation graph compiled as xml resource (R.navigation.* aliased)");
      }
      Files.createDirectories(out.getParent());
      // Non-XML files are copied byte for byte.
      if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
      String s = read(f);
      if (q.startsWith("values")) {
        s = s.replaceAll("\\s*<macro name=\"[^\"]+\">(?s:.*?)</macro>", "");
        // Example: <dimen name="w">50%p</dimen> becomes an item of type dimen with format
        // fraction. A unitless value such as 0.5 is rewritten the same way.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[\\d.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Each styleable gets its own seen set, so the first of two same-named attrs is kept.
        // Framework attrs unknown to the dump are removed here and re-added to R.styleable by
        // addMissingPlatformAttrs. Known ones are kept as plain references, without format=.
        s = replace(s, Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL), m -> {
          Set<String> seen = new HashSet<>();
          StringBuilder b = new StringBuilder(m.group(1));
          Matcher am = Pattern.compile("<attr\\b[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(m.group(2));
          while (am.find()) {
            String t = am.group();
            String nm = attrName(t);
            if (!seen.add(nm)) { note("duplicate styleable attr removed"); continue; }
            if (nm.startsWith("android:")) {
              if (!fwAttrs.contains(nm.substring(8))) { note("styleable attr unknown to API " + maxV + " removed (re-added to R): " + nm); continue; }
              t = t.replaceAll("\\sformat=\"[^\"]*\"", "");
            } else if (!t.contains("format=") && t.endsWith("/>") && !defined.contains(nm)) {
              note("styleable attr never defined removed"); continue;
            }
            b.append("\n        ").append(t);
          }
          return b.append("\n    ").append(m.group(3)).toString();
        });
        // The leading whitespace is taken with the item, so a removed item leaves no blank line.
        s = replace(s, Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*?(/>|>[^<]*</item>)"), m -> {
          if (fwAttrs.contains(m.group(1))) return m.group();
          note("style item unknown to API " + maxV + " removed: android:" + m.group(1));
          return "";
        });
        // This scan runs after the <id> rewrite, so ids declared with <id> tags count as declared
        // too.
        Matcher im = Pattern.compile("<item\\b[^>]*>").matcher(s);
        while (im.find()) if (im.group().contains("type=\"id\"")) declaredIds.add(attrName(im.group()));
      } else {
        // Layouts, drawables and other non-values XML only lose android: attributes that the
        // framework doesn't define.
        s = replace(s, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), m -> {
          if (fwAttrs.contains(m.group(1))) return m.group();
          note("xml attribute unknown to API " + maxV + " removed: android:" + m.group(1));
          return "";
        });
      }
      // Every "@+id/name" in any file of this dir counts, including values files.
      Matcher idm = Pattern.compile("\"@\\+id/([\\w.]+)\"").matcher(s);
      while (idm.find()) ids.add(idm.group(1));
      // References follow the graphs, which now live under xml.
      s = s.replace("@navigation/", "@xml/");
      // Up to ten passes, so a macro whose value uses another macro is expanded too. Example: a is
      // @macro/b and b is text, which takes two passes.
      for (int i = 0; i < 10 && s.contains("@macro/"); i++)
        s = replace(s, Pattern.compile("@macro/([\\w.]+)"), m -> macros.get(m.group(1)));
      // Unknown @android: references are only noted; the file is written unchanged.
      Matcher rm = Pattern.compile("@android:(\\w+/[\\w.]+)").matcher(s);
      while (rm.find()) if (!fwAll.contains(rm.group(1))) note("WARNING reference unknown to API " + maxV + ": @android:" + rm.group(1));
      Files.writeString(out, s);
    }
    // The remaining ids are made with @+id but declared by no item. They are declared here so
    // references that come before their definition resolve. The file is written for every dir,
    // even when empty.
    ids.removeAll(declaredIds);
    Path idf = dst.resolve("values/zz_forward_ids.xml");
    Files.createDirectories(idf.getParent());
    StringBuilder b = new StringBuilder("<resources>\n");
    for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(idf, b.append("</resources>\n").toString());
  }

  static String attrName(String tag) {
    Matcher m = Pattern.compile("name=\"([^\"]+)\"").matcher(tag);
    return m.find() ? m.group(1) : "";
  }

  // ---------------------------------------------------------------- R symbols
  static class Symbols {
    // type -> name -> value ("0x7f..." or "{ ... }" or index)
    final Map<String, LinkedHashMap<String, String>> ints = new TreeMap<>();
    final Map<String, List<Integer>> arrays = new TreeMap<>();       // styleable name -> attr ids
    final Map<String, Integer> children = new TreeMap<>();           // Styleable_child -> index

    /**
     * Lines read as 'int type name value', or 'int[] styleable Name { id, … }'. The limit of 4
     * keeps the whole brace list in one field. Example: 'int styleable Foo_bar 2' becomes child
     * Foo_bar with index 2.
     */
    static Symbols parse(Path f) throws IOException {
      Symbols s = new Symbols();
      for (String line : Files.readAllLines(f)) {
        line = line.trim();
        if (line.isEmpty()) continue;
        String[] p = line.split(" ", 4);
        if (p[0].equals("int[]")) {
          String body = p[3].replaceAll("[{}]", "").trim();
          List<Integer> ids = new ArrayList<>();
          if (!body.isEmpty()) for (String x : body.split(",")) ids.add(Integer.decode(x.trim()));
          s.arrays.put(p[2], ids);
        } else if (p[1].equals("styleable")) {
          s.children.put(p[2], Integer.parseInt(p[3].trim()));
        } else {
          s.ints.computeIfAbsent(p[1], k -> new LinkedHashMap<>()).put(p[2], p[3].trim());
        }
      }
      return s;
    }

    /**
     * Example: with styleables Foo and Foo_Bar, the child Foo_Bar_baz belongs to Foo_Bar.
     */
    String styleableOf(String child) {
      // longest styleable name that prefixes child + "_"
      String best = null;
      for (String st : arrays.keySet()) if (child.startsWith(st + "_") && (best == null || st.length() > best.length())) best = st;
      return best;
    }

    /** A library styleable child that references a platform attr missing from the final table
     *  (because API 29's aapt didn't know it) is re-added with the platform id from the library's R.txt. */
    void addMissingPlatformAttrs(Symbols lib) {
      // Only children of the library that the final table lacks, in styleables the final table
      // has, are considered.
      for (Map.Entry<String, Integer> c : lib.children.entrySet()) {
        if (children.containsKey(c.getKey())) continue;
        String st = lib.styleableOf(c.getKey());
        if (st == null || !arrays.containsKey(st)) continue;
        List<Integer> libIds = lib.arrays.get(st);
        if (c.getValue() >= libIds.size()) continue;
        int id = libIds.get(c.getValue());
        // The top byte 0x01 is the framework's package id, so only platform attrs are re-added.
        if ((id >>> 24) != 0x01) continue;
        List<Integer> ids = arrays.get(st);
        if (ids.contains(id)) continue;
        // remember names of existing children by id, insert, re-sort, re-index
        Map<Integer, List<String>> byId = new HashMap<>();
        for (Map.Entry<String, Integer> e : children.entrySet())
          if (st.equals(styleableOf(e.getKey()))) byId.computeIfAbsent(ids.get(e.getValue()), k -> new ArrayList<>()).add(e.getKey());
        List<Integer> nids = new ArrayList<>(ids);
        nids.add(id);
        // Example: final Foo is {a, c} with Foo_a=0 and Foo_c=1, and the library adds b, whose id
        // lies between them. The ids become {a, b, c}, sorted as unsigned like aapt's styleable
        // arrays, and the children are re-indexed as Foo_a=0, Foo_b=1 and Foo_c=2.
        nids.sort(Comparator.comparingLong(x -> x & 0xffffffffL));
        arrays.put(st, nids);
        byId.computeIfAbsent(id, k -> new ArrayList<>()).add(c.getKey());
        for (Map.Entry<Integer, List<String>> e : byId.entrySet())
          for (String ch : e.getValue()) children.put(ch, nids.indexOf(e.getKey()));
        note("platform attr re-added to R.styleable: " + c.getKey());
      }
    }

    /** Writes R.java for package pkg: every symbol if only == null, else the symbols named in only. */
    Path writeJava(String pkg, Symbols only, Path root) throws IOException {
      Path f = root.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      StringBuilder b = new StringBuilder("/* generated by tools/AndroidPrep.java */\npackage " + pkg + ";\n\npublic final class R {\n");
      Set<String> types = new TreeSet<>(ints.keySet());
      // In library mode the types come from the library's R.txt. styleable is added separately
      // because parse never files it under ints.
      if (only != null) { types = new TreeSet<>(only.ints.keySet()); if (!only.arrays.isEmpty()) types.add("styleable"); }
      else if (!arrays.isEmpty()) types.add("styleable");
      for (String type : types) {
        b.append("  public static final class ").append(type).append(" {\n");
        if (type.equals("styleable")) {
          Collection<String> sts = only == null ? arrays.keySet() : only.arrays.keySet();
          for (String st : sts) {
            List<Integer> ids = arrays.get(st);
            // A styleable the final table lacks is written as an empty array.
            if (ids == null) { note("WARNING styleable missing from final table: " + st); ids = List.of(); }
            b.append("    public static final int[] ").append(st).append(" = {")
                .append(ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(","))).append("};\n");
          }
          Collection<String> chs = only == null ? children.keySet() : only.children.keySet();
          for (String ch : chs) {
            Integer v = children.get(ch);
            if (v == null) { missing.add(pkg + ".R.styleable." + ch); v = 0; }
            b.append("    public static final int ").append(ch).append(" = ").append(v).append(";\n");
          }
        } else {
          Map<String, String> all = ints.getOrDefault(type, new LinkedHashMap<>());
          // type comes from only's own keys here, so only.ints.get(type) has an entry.
          Collection<String> names = only == null ? all.keySet() : only.ints.get(type).keySet();
          for (String nm : names) {
            String v = all.get(nm);
            // A missing name is still written, as 0, so code compiled against the library's R
            // keeps compiling.
            if (v == null) { missing.add(pkg + ".R." + type + "." + nm); v = "0"; }
            b.append("    public static final int ").append(nm).append(" = ").append(v).append(";\n");
          }
        }
        b.append("  }\n");
      }
      Files.writeString(f, b.append("}\n").toString());
      return f;
    }
  }

  /**
   * javac runs in this JVM, so the launcher must be a JDK that has a system compiler.
   */
  static void compile(List<Path> srcs, Path out, Path cp) throws IOException {
    JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      List<String> args = List.of("-d", out.toString(), "-cp", cp.toString(), "-nowarn", "-encoding", "UTF-8", "--release", opt.getOrDefault("release", "17"));
      boolean ok = jc.getTask(null, fm, null, args, null, fm.getJavaFileObjectsFromPaths(srcs)).call();
      if (!ok) throw new IllegalStateException("javac failed on R classes");
    }
  }

  // ---------------------------------------------------------------- files
  static String fingerprint(List<Path> inputs, String extra) throws Exception {
    // The hash covers the arguments and each input file's path, size and modification time, not
    // its contents. Touching a file therefore forces a full run. A missing input adds '-path', so
    // creating it later also changes the hash.
    java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
    md.update(extra.getBytes(StandardCharsets.UTF_8));
    for (Path in : inputs) {
      if (!Files.exists(in)) { md.update(("-" + in).getBytes(StandardCharsets.UTF_8)); continue; }
      List<Path> files = Files.isDirectory(in) ? listFiles(in) : List.of(in);
      for (Path f : files)
        md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
    }
    StringBuilder b = new StringBuilder();
    for (byte x : md.digest()) b.append(String.format("%02x", x));
    return b.toString();
  }

  static void extractClasses(Path jar, Path out) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        // Directories, jar manifests, module-info and signature files are not copied into the
        // shared classes dir.
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
        Path t = out.resolve(n).normalize();
        // Entries whose normalised path would land outside out are skipped.
        if (!t.startsWith(out)) continue;
        Files.createDirectories(t.getParent());
        // When the same service file comes from several jars, each new one is appended after a
        // newline, so the providers of every jar stay listed.
        if (n.startsWith("META-INF/services/") && Files.exists(t)) {   // concatenate service files
          Files.write(t, ("\n" + new String(z.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        } else {
          // Otherwise a later jar's entry replaces an earlier jar's file at the same path.
          Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void unzip(Path zip, Path out) throws IOException {
    Files.createDirectories(out);
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path t = out.resolve(e.getName()).normalize();
        // Entries resolving outside out are skipped.
        if (!t.startsWith(out)) continue;
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static List<Path> listFiles(Path dir) throws IOException {
    // Sorted so that walking order, and everything derived from it, is the same on each run.
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
  }

  static void copyTree(Path src, Path dst, boolean overwrite) throws IOException {
    for (Path f : listFiles(src)) {
      Path t = dst.resolve(src.relativize(f).toString());
      // With overwrite false, an existing target is kept. Across several calls, the first source
      // to provide a path wins.
      if (Files.exists(t) && !overwrite) continue;
      Files.createDirectories(t.getParent());
      Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order visits children before their parent dir, so each dir is already empty when
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }

  interface Fn { String apply(Matcher m); }

  static String replace(String s, Pattern p, Fn fn) {
    Matcher m = p.matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(fn.apply(m)));
    m.appendTail(b);
    return b.toString();
  }

  static String run(List<String> cmd, Path log, boolean capture) throws IOException, InterruptedException {
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
    Process pr = pb.start();
    // All output is read before waitFor, so a full pipe can't stall the tool. stderr is merged
    // into the same stream.
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    // The log is written before the exit code is checked, so a failed run still leaves its output.
    if (log != null) Files.writeString(log, String.join(" ", cmd) + "\n" + out);
    if (rc != 0) {
      // At most the first 20000 characters are echoed. The exception names the tool and its first
      // argument, for example 'aapt package'.
      System.err.println(out.length() > 20000 ? out.substring(0, 20000) : out);
      throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed with exit code " + rc);
    }
    return out;
  }
}
