#!/usr/bin/env python3
"""Lays out the sources the app module compiles: src/main/java less the files that the exclusion list names
(one path a line, relative to src/main/java; lines starting with # are comments), plus every stubs/<library>/
source root but stubs/backend (the backend's stand-ins, which only the tests compile).
Usage: copy-sources.py <project root> <exclusion list> <output dir>"""
import os, shutil, sys

root, listing, out = sys.argv[1:4]
excluded = set()
if os.path.isfile(listing):
    excluded = {l.strip() for l in open(listing, encoding="utf-8") if l.strip() and not l.startswith("#")}
shutil.rmtree(out, ignore_errors=True)
trees = [(os.path.join(root, "src", "main", "java"), excluded)]
stubs = os.path.join(root, "stubs")
if os.path.isdir(stubs):
    trees += [(os.path.join(stubs, d), set()) for d in sorted(os.listdir(stubs))
              if os.path.isdir(os.path.join(stubs, d)) and d != "backend"]
for top, skip in trees:
    for dirpath, _, files in os.walk(top):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), top)
            if f.endswith((".java", ".kt")) and rel not in skip:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, f), os.path.join(out, rel))
