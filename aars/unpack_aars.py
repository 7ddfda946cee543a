#!/usr/bin/env python3
"""Unpacks every AAR that maven-dependency-plugin copied to <target>/aar-files (repository layout).

Each AAR goes to <target>/aars/<group>-<artifact>-<version>; its classes.jar and libs/*.jar are merged into
<target>/classes (the test-only AARs of androidx.test into <target>/test-classes), so this module's jars carry them.
Its res/ is rewritten in four ways so that Debian's aapt v1 (API 29 framework) links it:
  1. <id name="x"/> becomes <item type="id" name="x"/>
  2. <attr name="android:lStar"/> (API 31) is dropped
  3. format= is dropped on android: attributes inside declare-styleable
  4. "@id/ becomes "@+id/ in layouts (forward references)
<target>/aars/libraries.txt lists, one per line, the folder, its manifest package and whether its classes read
their own R class (package/R$...), which tells the app's aapt step which R classes to generate.
"""
import os
import re
import shutil
import sys
import zipfile

TARGET = sys.argv[1]
SRC = os.path.join(TARGET, "aar-files")
OUT = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
TEST_GROUPS = ("androidx.test",)


def merge_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            # META-INF is dropped except services and the Kotlin module files (*.kotlin_module), without which
            # the Kotlin compiler does not see the libraries' top-level functions (isVisible, viewModels, ...).
            if name.endswith("/") or name.startswith("META-INF/") and not (
                    name.startswith("META-INF/services/") or name.endswith(".kotlin_module")):
                continue
            if name.endswith("module-info.class"):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(jar.read(name))


def reads_own_r(data, package):
    prefix = package.replace(".", "/") + "/R$"
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith(".class") and not name.startswith(prefix):
                if prefix.encode() in jar.read(name):
                    return True
    return False


def patch_res(res):
    for folder, _, files in os.walk(res):
        for fname in files:
            if not fname.endswith(".xml"):
                continue
            path = os.path.join(folder, fname)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            new = re.sub(r"<attr\s+name=\"android:lStar\"\s*/>", "", new)
            new = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:[^\"]+)\"", r'<attr name="\1"', new)
            new = re.sub(r"<attr\s+name=\"(android:[^\"]+)\"\s+format=\"[^\"]*\"", r'<attr name="\1"', new)
            if os.path.basename(folder).startswith("layout"):
                new = new.replace('="@id/', '="@+id/')
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def main():
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(OUT)
    lines = []
    for folder, _, files in os.walk(SRC):
        for fname in sorted(files):
            if not fname.endswith(".aar"):
                continue
            rel = os.path.relpath(folder, SRC).split(os.sep)
            version, artifact, group = rel[-1], rel[-2], ".".join(rel[:-2])
            name = f"{group}-{artifact}-{version}"
            dest = os.path.join(OUT, name)
            with zipfile.ZipFile(os.path.join(folder, fname)) as aar:
                aar.extractall(dest)
            with open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8") as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            classes_dest = TEST_CLASSES if group in TEST_GROUPS else CLASSES
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            own_r = False
            for jar in jars:
                if os.path.exists(jar):
                    merge_jar(jar, classes_dest)
                    own_r = own_r or reads_own_r(jar, package)
            res = os.path.join(dest, "res")
            has_res = os.path.isdir(res) and bool(os.listdir(res))
            if has_res:
                patch_res(res)
            test = "test" if group in TEST_GROUPS else "main"
            lines.append(f"{name} {package} {'R' if own_r else '-'} {'res' if has_res else '-'} {test}")
    with open(os.path.join(OUT, "libraries.txt"), "w") as f:
        f.write("\n".join(sorted(lines)) + "\n")


main()
