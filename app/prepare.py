#!/usr/bin/env python3
"""Prepares the app module's sources before compiling.

1. Copies <root>/src/main/java to <target>/src, less the files listed in <root>/pending.txt (the files not yet in
   the build; '#' starts a comment).
2. Runs Debian's aapt2 over <root>/src/main/res and the res/ of every unpacked library (app first, so it wins),
   against the framework's resources: R.java for the app package com.braroto.moves, for each other R package the
   copied code names, and for each library whose classes read their own R, in <target>/generated-sources/r; the
   resources apk that Robolectric loads in <target>/resources.ap_. A generated values/public.xml keeps the ids of
   the first commit's R tables (R$<type>.java, R.java) for the names that the res folders define; aapt2 is used
   because aapt v1 insists on attr as the first type, and those tables give anim that place.
usage: prepare.py <root> <aars dir> <target> <framework-res.apk> [<pending list>]
"""
import os
import re
import shutil
import subprocess
import sys

ROOT, AARS, TARGET, FRAMEWORK = sys.argv[1:5]
PENDING = sys.argv[5] if len(sys.argv) > 5 else os.path.join(ROOT, "pending.txt")
APP_PACKAGE = "com.braroto.moves"
JAVA = os.path.join(ROOT, "src", "main", "java")
SRC = os.path.join(TARGET, "src")
GEN = os.path.join(TARGET, "generated-sources", "r")


def pending():
    names = set()
    with open(PENDING, encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                names.add(line)
    return names


def copy_sources():
    skip = pending()
    shutil.rmtree(SRC, ignore_errors=True)
    r_packages = set()
    for folder, _, files in os.walk(JAVA):
        for fname in files:
            src = os.path.join(folder, fname)
            rel = os.path.relpath(src, JAVA).replace(os.sep, "/")
            if rel in skip:
                continue
            dest = os.path.join(SRC, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(src, dest)
            with open(src, encoding="utf-8", errors="ignore") as f:
                text = f.read()
            r_packages.update(re.findall(r"\b([a-z]\w*(?:\.[a-z]\w*)+)\.R\b", text))
            if re.search(r"(?<![\w.])R\.\w+\.\w+", text):
                package = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
                if package:
                    r_packages.add(package.group(1))
    return r_packages


def libraries():
    libs = []
    with open(os.path.join(AARS, "libraries.txt"), encoding="utf-8") as f:
        for line in f:
            name, package, own_r, res, scope = line.split()
            if scope == "main":
                libs.append((name, package, own_r == "R", res == "res"))
    return libs


def defined_names(res_dirs):
    """(type, name) of every resource the res folders define."""
    names = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split("-", 1)[0]
            path = os.path.join(res, folder)
            for fname in os.listdir(path):
                if kind != "values":
                    names.add((kind, fname.split(".", 1)[0]))
                    continue
                with open(os.path.join(path, fname), encoding="utf-8", errors="ignore") as f:
                    text = re.sub(r"<!--.*?-->", "", f.read(), flags=re.S)
                for tag, attrs in re.findall(r"<([\w-]+)((?:\s+[\w:]+=\"[^\"]*\")*)\s*/?>", text):
                    name = re.search(r'\bname="([^"]+)"', attrs)
                    if not name or tag in ("attr", "enum", "flag", "public", "declare-styleable"):
                        continue
                    if tag == "item":
                        kind_attr = re.search(r'\btype="([^"]+)"', attrs)
                        if not kind_attr:
                            continue
                        tag = kind_attr.group(1)
                    tag = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                    names.add((tag, name.group(1).replace(".", "_")))
    return names


def public_xml(res_dirs):
    """Keeps the ids of the first commit's R tables (R$<type>.java, R.java) for the names the res folders define."""
    pins, used = {}, set()
    for folder, _, files in os.walk(JAVA):
        for fname in sorted(files):
            if not re.match(r"R(\$\w+)?\.java$", fname):
                continue
            with open(os.path.join(folder, fname), encoding="utf-8") as f:
                text = f.read()
            kind = fname[2:-5] if fname.startswith("R$") else None
            for block_kind, body in ([(kind, text)] if kind else re.findall(r"class (\w+) \{(.*?)\n  \}", text, re.S)):
                for name, value in re.findall(r"int (\w+) = (\d+);", body):
                    key = (block_kind, name)
                    if key not in pins and int(value) not in used:
                        pins[key] = int(value)
                        used.add(int(value))
    defined = defined_names(res_dirs)
    out = os.path.join(TARGET, "res-public", "values")
    shutil.rmtree(os.path.dirname(out), ignore_errors=True)
    os.makedirs(out)
    with open(os.path.join(out, "public.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (kind, name), value in sorted(pins.items(), key=lambda item: item[1]):
            if (kind, name) in defined:
                f.write(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
        f.write("</resources>\n")
    return os.path.dirname(out)


def compile_res(res, name):
    """aapt2 compile of one res folder into <target>/res-flat/<name>.zip."""
    out = os.path.join(TARGET, "res-flat", name + ".zip")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    subprocess.run(["aapt2", "compile", "--dir", res, "-o", out], check=True)
    return out


def run_aapt(r_packages):
    libs = libraries()
    packages = set(r_packages) | {package for _, package, own_r, _ in libs if own_r}
    packages.discard(APP_PACKAGE)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(ROOT, "src", "main", "res")
    lib_res = [(name, os.path.join(AARS, name, "res")) for name, _, _, has_res in libs if has_res]
    cmd = ["aapt2", "link", "--auto-add-overlay", "--java", GEN, "--manifest", manifest,
           "-I", FRAMEWORK, "-o", os.path.join(TARGET, "resources.ap_")]
    # Later -R overlays win: the libraries first, then the app, then the pinned ids.
    for name, res in lib_res:
        cmd += ["-R", compile_res(res, name)]
    cmd += ["-R", compile_res(app_res, "app")]
    cmd += ["-R", compile_res(public_xml([app_res] + [res for _, res in lib_res]), "public")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(packages))]
    subprocess.run(cmd, check=True)
    shutil.copy2(manifest, os.path.join(TARGET, "AndroidManifest.xml"))
    # core 1.9.0 reads ColorStateListItem_android_lStar, whose attribute (API 31) the framework here lacks.
    for folder, _, files in os.walk(GEN):
        for fname in files:
            path = os.path.join(folder, fname)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if "ColorStateListItem_lStar" in text and "ColorStateListItem_android_lStar" not in text:
                text = re.sub(r"(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\w+);)",
                              r"\1\n    public static final int ColorStateListItem_android_lStar=\2;", text)
                with open(path, "w", encoding="utf-8") as f:
                    f.write(text)


run_aapt(copy_sources())
