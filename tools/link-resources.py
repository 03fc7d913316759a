#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt2: compiles src/main/res and each library AAR's res/,
links them against the API 29 framework into target/res-work/resources.ap_ (the apk Robolectric loads)
and writes the R classes: the manifest package's R in full, and for every other R package (those the
code imports, and each AAR's) an R whose nested classes extend the full one.

aapt2 2.19 and the API 29 framework need three fixes to the AARs' res/, applied to a copy:
folders for API 30 and up are left out, <macro> references are replaced by their values, and
android:lStar (API 31) is dropped; R keeps ColorStateListItem_android_lStar as an alias of lStar.
"""
import os, re, shutil, subprocess, sys, glob

app_dir, root = sys.argv[1], sys.argv[2]          # app module dir, project root
aar_dir = os.path.join(root, "libs", "target", "aar")
work = os.path.join(app_dir, "target", "res-work")
gen = os.path.join(app_dir, "target", "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
res = os.path.join(root, "src", "main", "res")
assets = os.path.join(root, "src", "main", "assets")
NEW_API = re.compile(r"-v(3\d|[4-9]\d)$")
os.makedirs(os.path.join(work, "flat"), exist_ok=True)

def aapt2(*args):
    subprocess.run(["aapt2", *args], check=True)

def package_of(manifest_file):
    m = re.search(r'package="([^"]+)"', open(manifest_file, encoding="utf-8").read())
    return m.group(1) if m else None

def prepare(src, dst):
    """Copies an AAR's res/ with the three fixes."""
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value.strip()
    for folder in os.listdir(src):
        if NEW_API.search(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
            text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
            open(d, "w", encoding="utf-8").write(text)

libraries, flats = [], []
for aar in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
    base = os.path.join(aar_dir, aar)
    pkg = package_of(os.path.join(base, "AndroidManifest.xml")) if os.path.exists(os.path.join(base, "AndroidManifest.xml")) else None
    if pkg:
        libraries.append(pkg)
    if not os.path.isdir(os.path.join(base, "res")) or not os.listdir(os.path.join(base, "res")):
        continue
    flat = os.path.join(work, "flat", aar + ".zip")
    if not os.path.exists(flat):
        fixed = os.path.join(work, "aar-res", aar)
        shutil.rmtree(fixed, ignore_errors=True)
        prepare(os.path.join(base, "res"), fixed)
        aapt2("compile", "--dir", fixed, "-o", flat)
    flats.append(flat)

app_flat = os.path.join(work, "app.zip")
if os.path.exists(app_flat):
    os.remove(app_flat)
if os.path.isdir(res) and os.listdir(res):
    aapt2("compile", "--dir", res, "-o", app_flat)
    flats.append(app_flat)

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
link = ["link", "-o", os.path.join(work, "resources.ap_"), "-I", framework, "--manifest", manifest,
        "--java", gen, "--auto-add-overlay", "--output-text-symbols", os.path.join(work, "R.txt")]
if os.path.isdir(assets):
    link += ["-A", assets]
for f in flats:
    link += ["-R", f]
aapt2(*link)

main = package_of(manifest)
main_r = os.path.join(gen, *main.split("."), "R.java")
text = open(main_r, encoding="utf-8").read()
text = text.replace("public static final class", "public static class")
if "ColorStateListItem_lStar" in text and "ColorStateListItem_android_lStar" not in text:
    text = re.sub(r"(public static final int ColorStateListItem_lStar=\d+;)",
                  r"\1\n    public static final int ColorStateListItem_android_lStar=ColorStateListItem_lStar;", text)
open(main_r, "w", encoding="utf-8").write(text)
types = re.findall(r"public static class (\w+) \{", text)

# R packages the code names: `import x.y.R`, fully qualified x.y.R.<type>.<name>, and R used unimported
own = set()
for top in [os.path.join(root, "src", "main", "java"), os.path.join(app_dir, "target", "sources")]:
    for dirpath, _, files in os.walk(top):
        for f in files:
            if f.endswith((".java", ".kt")):
                src = open(os.path.join(dirpath, f), encoding="utf-8", errors="replace").read()
                own.update(re.findall(r"^import ([a-z][\w.]*)\.R;?\s*$", src, re.M))
                own.update(re.findall(r"\b([a-z][a-z0-9_]*(?:\.[a-z][a-z0-9_]*)+)\.R\.(?:" + "|".join(types) + r")\.", src))
                package = re.search(r"^package ([\w.]+)", src, re.M)
                if package and not re.search(r"^import [\w.]+\.R;?\s*$", src, re.M) and \
                        re.search(r"(?<![\w.])R\.(?:" + "|".join(types) + r")\.", src):
                    own.add(package.group(1))
for pkg in sorted(set(libraries) | own):
    if pkg == main:
        continue
    out = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    body = "".join(f"  public static final class {t} extends {main}.R.{t} {{ private {t}() {{}} }}\n" for t in types)
    open(out, "w", encoding="utf-8").write(f"package {pkg};\n\n/** Resources of {pkg}: the app's merged resources. */\n"
                                          f"public final class R {{\n  private R() {{}}\n{body}}}\n")
