#!/usr/bin/env python3
"""Android side of the Maven build (run by exec-maven-plugin at generate-sources).

Maven puts no AAR on a class path, and the compilers need each AAR's classes, its
META-INF/*.kotlin_module files and its resources. This script:
  1. unpacks every AAR that `dependency:copy` left in target/aar/ : its classes.jar and
     libs/*.jar into target/classes (the compile and test class path), its res/ into
     target/aar-res/<name>/res (with two textual fixes Debian's aapt needs);
  2. runs aapt over src/main/res and the libraries' res against the framework-res.apk of
     Debian's android-framework-res package, writing R.java for the app and for every
     library package (target/generated-sources/r) and one resource apk;
  3. writes com/android/tools/test_config.properties, through which Robolectric finds the
     manifest, the resource apk and the assets.
"""
import os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
TEST_AAR_DIR = os.path.join(TARGET, "aar-test")
CLASS_ONLY_DIR = os.path.join(TARGET, "aar-classes")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
RES_OUT = os.path.join(TARGET, "aar-res")
R_OUT = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "android", "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
# Packages whose R class the code uses for this app's own resources.
OWN_EXTRA_PACKAGES = ["com.selnodex", "com.google.firebase.inappmessaging.display.ktx", "com.tapjoy.sdk",
                      "com.yandex.mobile.ads"]


def unpack_jar(data, into):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or (entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")):
                continue
            path = os.path.join(into, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(entry))


def fix_res(res_dir):
    """aapt 10 reads neither format="…" on redeclared android: attrs, <id> tags nor forward @id references."""
    for folder, _, names in os.walk(res_dir):
        for name in names:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            fixed = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]*")', r"\1\2", text)
            fixed = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r"\1", fixed)
            fixed = re.sub(r'<id\s+name=', '<item type="id" name=', fixed)
            if os.path.basename(folder).startswith("layout"):
                fixed = fixed.replace('"@id/', '"@+id/')
            if fixed != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(fixed)


def main():
    res_dirs, packages = [], []
    aars = [(AAR_DIR, a, CLASSES) for a in sorted(os.listdir(AAR_DIR))]
    if os.path.isdir(TEST_AAR_DIR):
        aars += [(TEST_AAR_DIR, a, TEST_CLASSES) for a in sorted(os.listdir(TEST_AAR_DIR))]
    if os.path.isdir(CLASS_ONLY_DIR):
        # classes only: their resources would clash with the androidx ones
        for a in sorted(os.listdir(CLASS_ONLY_DIR)):
            if a.endswith(".jar"):
                with open(os.path.join(CLASS_ONLY_DIR, a), "rb") as jar:
                    unpack_jar(jar, CLASSES)
        aars += [(CLASS_ONLY_DIR, a, None) for a in sorted(os.listdir(CLASS_ONLY_DIR))]
    for folder, aar, classes in aars:
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        with zipfile.ZipFile(os.path.join(folder, aar)) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unpack_jar(z.open(entry), classes or CLASSES)
                elif entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                    path = os.path.join(classes or CLASSES, entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as out:
                        out.write(z.read(entry))
            manifest = ElementTree.fromstring(z.read("AndroidManifest.xml"))
            res_entries = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
            if classes in (TEST_CLASSES, None):
                continue
            if res_entries:
                into = os.path.join(RES_OUT, name)
                shutil.rmtree(into, ignore_errors=True)
                for entry in res_entries:
                    z.extract(entry, into)
                fix_res(os.path.join(into, "res"))
                res_dirs.append(os.path.join(into, "res"))
                packages.append(manifest.get("package"))

    os.makedirs(R_OUT, exist_ok=True)
    os.makedirs(os.path.dirname(APK), exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
               "-J", R_OUT, "-F", APK, "-S", APP_RES]
    for res in res_dirs:
        command += ["-S", res]
    if os.path.isdir(ASSETS):
        command += ["-A", ASSETS]
    extra = [p for p in dict.fromkeys(packages + OWN_EXTRA_PACKAGES)]
    command += ["--extra-packages", ":".join(extra)]
    subprocess.run(command, check=True)

    config = os.path.join(TEST_CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    package = ElementTree.parse(MANIFEST).getroot().get("package")
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % APK)
        f.write("android_merged_assets=%s\n" % ASSETS)
        f.write("android_custom_package=%s\n" % package)


if __name__ == "__main__":
    sys.exit(main())
