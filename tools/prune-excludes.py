#!/usr/bin/env python3
"""Repeats compile-and-exclude until what is left compiles.

Compiles the app module (Kotlin, then Java) with the current exclusion list; every source file that the
compiler names in an error is added to ../excluded-sources.txt, under its part's heading and the kind of its
first error; then it compiles again. Files already on the list stay where they are. Run from the project root:
    python3 tools/prune-excludes.py
"""
import glob, os, re, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "excluded-sources.txt")
SOURCES = os.path.join(ROOT, "app", "target", "sources") + "/"
LOG = os.path.join(ROOT, "app", "target", "prune-compile.log")
ERROR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?(\d+)[,:](\d+)\]?)? ?(.*)$")

PARTS = [  # (title, path prefixes under src/main/java)
    ("Library modules and small packages", ["net/evvotec/sipdata/", "net/evvotec/logger/", "net/evvotec/delta/",
        "net/evvotec/wearsip/", "com/daldevo/devicedumper/", "com/daldevo/gdprlibrary/", "com/daldevo/numberpicker/",
        "com/daldevo/uanalytics/", "R/", "actions/", "analytics/", "app/", "cache/", "callaudio/", "compat/",
        "dispatch/", "editing/", "mapping/", "media/", "recent/", "video/", "sdk/", "com/google/", "org/jivesoftware/",
        "com/velsazo/", "com/arellomobile/", "com/bumptech/", "androidx/", "io/", "kotlinx/"]),
    ("SIP SDK", ["com/daldevo/usip/", "org/pjsip/"]),
    ("UI kit, calendar and shared meeting modules", ["com/daldevo/unidroid/", "net/evvotec/calendar/",
        "net/evvotec/anymeeting/common/", "net/evvotec/anymeeting/extensions/", "net/evvotec/anymeeting/join/",
        "net/evvotec/anymeeting/calendar/"]),
    ("Dependency injection and the start", ["net/evvotec/sip/di/", "net/evvotec/sip/CallScapeApp"]),
    ("Meetings", ["net/evvotec/anymeeting/"]),
    ("Data layer", ["net/evvotec/sip/data/"]),
    ("Screens", ["net/evvotec/sip/ui/", "net/evvotec/sip/databinding/"]),
    ("Domain, services and background work", ["net/evvotec/sip/"]),
]

def part_of(path):
    for title, prefixes in PARTS:
        if any(path.startswith(p) for p in prefixes):
            return title
    return PARTS[0][0]

def kind_of(message):
    m = re.sub(r"'[^']*'", "X", message)
    m = re.sub(r"\b(symbol|class|variable|method|location):.*", r"\1", m)
    m = m.split(":")[0].strip().rstrip(".")
    return m[:70] or "error"

def read_list():
    return [l.rstrip("\n") for l in open(LIST, encoding="utf-8")] if os.path.exists(LIST) else []

def listed(lines):
    return {l.strip() for l in lines if l.strip() and not l.startswith("#")}

def drop_empty_headings(lines):
    """Headings with no path under them (after --retry took their files off) go."""
    out = []
    for line in reversed(lines):
        nxt = next((x for x in out if x.strip()), "")  # the next line kept after this one
        if line.startswith("## ") and (not nxt or nxt.startswith("#")):
            continue
        if line.startswith("# ") and (not nxt or nxt.startswith("# ")):
            continue
        out.insert(0, line)
    return out

def write_list(lines, new):
    """new: {path: kind}; each goes under '# <part>: ...' then '## <kind>' headings."""
    out = list(lines)
    for path, kind in sorted(new.items()):
        head, sub = f"# {part_of(path)}: does not compile yet", f"## {kind}"
        if head not in out:
            out += ["", head]
        start = out.index(head)
        end = next((i for i in range(start + 1, len(out)) if out[i].startswith("# ")), len(out))
        sub_at = next((i for i in range(start + 1, end) if out[i] == sub), None)
        if sub_at is None:
            out.insert(end, sub)
            sub_at = end
            end += 1
        stop = next((i for i in range(sub_at + 1, end) if out[i].startswith("#") or not out[i].strip()), end)
        out.insert(stop, path)
    out = drop_empty_headings(out)
    while out and not out[-1].strip():
        out.pop()
    open(LIST, "w", encoding="utf-8").write("\n".join(out) + "\n")

def compile_once():
    cmd = ["mvn", "-B", "-o", "compile", "-pl", "app"]
    with open(LOG, "w") as log:
        rc = subprocess.run(cmd, cwd=ROOT, stdout=log, stderr=subprocess.STDOUT).returncode
    errors = {}
    for line in open(LOG, encoding="utf-8", errors="replace"):
        m = ERROR.match(line.rstrip())
        if m and m.group(1).startswith(SOURCES):
            rel = m.group(1)[len(SOURCES):]
            errors.setdefault(rel, kind_of(m.group(4)))
    return rc, errors

def main():
    prefixes = sys.argv[sys.argv.index("--retry") + 1:] if "--retry" in sys.argv else []
    if prefixes:
        lines = read_list()
        open(LIST, "w", encoding="utf-8").write("\n".join(
            l for l in lines if l.startswith("#") or not l.strip() or not any(l.startswith(p) for p in prefixes)) + "\n")
    rounds = waits = 0
    while True:
        rounds += 1
        lines = read_list()
        rc, errors = compile_once()
        if rc == 0:
            write_list(lines, {})
            print(f"round {rounds}: compiles; {len(listed(lines))} files excluded")
            return 0
        own = {p: k for p, k in errors.items() if os.path.exists(os.path.join(ROOT, "src", "main", "java", p))}
        stubs = sorted(p for p in set(errors) - set(own)
                       if any(os.path.exists(os.path.join(d, p)) for d in glob.glob(os.path.join(ROOT, "stubs", "*"))))
        if stubs:
            print("errors in files outside src/main/java (stubs or generated R); mend them first:", *stubs, sep="\n  ")
            return 1
        if not own and not errors:
            if "error: failed linking" in open(LOG, encoding="utf-8", errors="replace").read() and waits < 10:
                waits += 1  # resources being edited: try again in a minute
                print(f"round {rounds}: resources don't link; waiting", flush=True)
                time.sleep(60)
                continue
            print(f"round {rounds}: the build fails with no source named; see {LOG}")
            return 1
        write_list(lines, own)
        print(f"round {rounds}: excluded {len(own)} more files", flush=True)

if __name__ == "__main__":
    sys.exit(main())
