#!/usr/bin/env python3
"""Android resources under Maven: takes each AAR of the build apart and links the resources with aapt.

Run by pom.xml in generate-sources, after the AARs are copied to target/aars. It
- unpacks each AAR's classes.jar (and its libs/*.jar) into target/classes, so that the compilers and the
  tests see the library classes (the test-only AARs into target/test-aar-classes);
- copies each AAR's res/ with the three rewrites Debian's aapt v1 needs, and links src/main/res with them
  against the platform's framework-res.apk: R.java for the app and each library package, and the .ap_
  (with src/main/assets);
- writes com/android/tools/test_config.properties, through which Robolectric finds the manifest and the .ap_.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
classes = os.path.join(target, "classes")
res_root = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
apk = os.path.join(target, "resources.ap_")


def unpack_jar(data, into):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if not name.endswith("/") and not name.startswith("META-INF/"):
                jar.extract(name, into)


def unpack_classes(z, into):
    for inner in z.namelist():
        if inner == "classes.jar" or (inner.startswith("libs/") and inner.endswith(".jar")):
            with z.open(inner) as data:
                unpack_jar(data, into)


def rewrite(path, is_values, is_layout):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = text
    if is_values:
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                     lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
    if is_layout:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


shutil.rmtree(res_root, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
library_res, packages = [], []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        unpack_classes(z, classes)
        packages.append(re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1))
        res_files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res_files:
            continue
        out = os.path.join(res_root, name)
        for n in res_files:
            z.extract(n, out)
    for path in glob.glob(os.path.join(out, "res", "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        rewrite(path, folder.startswith("values"), folder.startswith("layout"))
    library_res.append(os.path.join(out, "res"))

for aar in glob.glob(os.path.join(target, "test-aars", "*.aar")):
    with zipfile.ZipFile(aar) as z:
        unpack_classes(z, os.path.join(target, "test-aar-classes"))

os.makedirs(gen, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", os.path.join(base, "src", "main", "res")]
for res in library_res:
    command += ["-S", res]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    command += ["-A", assets]
command += ["-I", FRAMEWORK, "-J", gen, "-F", apk, "--extra-packages", ":".join(sorted(set(packages)))]
subprocess.run(command, check=True)

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
            "android_custom_package=com.teltarix.icontacts\n")
