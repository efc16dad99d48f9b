#!/usr/bin/env python3
"""Dev-time helper (not part of the build): flatten the dependency graph of
Android libraries the way Gradle would (highest requested version wins,
type taken from each module's own POM packaging), and print Maven
<dependency> entries with exclusions *:* so that Maven does no transitive
resolution of its own for them.

Why: many AndroidX/Google POMs declare AAR dependencies without <type>aar</type>
(Maven then looks for a .jar that does not exist), use exact version ranges
like [1.7.0] that make Maven fail on conflicts, and put needed modules in
runtime scope.

Usage:  python3 tools/aarlock.py tools/android-libs.txt [pom.xml]
        prints the entries, or with pom.xml rewrites the lines between
        "<!-- BEGIN aarlock -->" and "<!-- END aarlock -->" in it.
Input lines:   group:artifact:version        a top-level library
               force group:artifact:version  use this version whatever is asked
               skip group:artifact           never include it
POMs are read from the local Maven repository (~/.m2 or -Dmaven.repo.local
given as MAVEN_REPO_LOCAL); missing ones are fetched with plain `mvn`.
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO_LOCAL", os.path.expanduser("~/.m2/repository"))


def vkey(v):
    """Order like Maven: 1.1.0-alpha01 < 1.1.0-beta02 < 1.1.0-rc01 < 1.1.0 < 1.1.0.1"""
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((3, int(p), 0))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)$", p)
            if m:
                rank = {"alpha": 0, "a": 0, "beta": 1, "b": 1, "rc": 2, "cr": 2}.get(m.group(1).lower(), 1)
                out.append((1, rank, int(m.group(2) or 0)))
            else:
                out.append((1, 1, 0))
    out.append((2, 0, 0))  # end of version: above any qualifier, below any further number
    return out


def newer(a, b):
    return vkey(a) > vkey(b)


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def strip(tag):
    return tag.split("}", 1)[-1]


def child(e, name):
    for c in e:
        if strip(c.tag) == name:
            return c
    return None


def text(e, name, default=None):
    c = child(e, name)
    return c.text.strip() if c is not None and c.text else default


class Missing(Exception):
    def __init__(self, gav):
        self.gav = gav


_models = {}


def model(g, a, v):
    """Return dict(packaging, props, deps, mgmt) of an effective-ish POM."""
    key = (g, a, v)
    if key in _models:
        return _models[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        raise Missing(key)
    root = ET.parse(p).getroot()
    props = {}
    mgmt = {}
    par = child(root, "parent")
    if par is not None:
        pg, pa, pv = text(par, "groupId"), text(par, "artifactId"), text(par, "version")
        pm = model(pg, pa, pv)
        props.update(pm["props"])
        mgmt.update(pm["mgmt"])
    props["project.groupId"] = g
    props["project.artifactId"] = a
    props["project.version"] = v
    props["version"] = v
    pe = child(root, "properties")
    if pe is not None:
        for c in pe:
            props[strip(c.tag)] = (c.text or "").strip()

    def interp(s):
        for _ in range(5):
            if s is None or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    own = []  # this POM's own managed versions: AndroidX writes its same-group constraints here
    dm = child(root, "dependencyManagement")
    if dm is not None and child(dm, "dependencies") is not None:
        for d in child(dm, "dependencies"):
            dg, da, dv = interp(text(d, "groupId")), interp(text(d, "artifactId")), interp(text(d, "version"))
            if text(d, "scope") == "import":
                bm = model(dg, da, dv)
                for k, val in bm["mgmt"].items():
                    mgmt.setdefault(k, val)
            else:
                mgmt[(dg, da)] = dv
                if dv:
                    own.append((dg, da, dv.strip("[]()").split(",")[0].strip()))
    deps = []
    de = child(root, "dependencies")
    if de is not None:
        for d in de:
            scope = text(d, "scope", "compile")
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = interp(text(d, "groupId")), interp(text(d, "artifactId"))
            dv = interp(text(d, "version")) or mgmt.get((dg, da))
            if dv is None:
                continue
            dv = dv.strip("[]()").split(",")[0].strip()
            deps.append((dg, da, dv))
    m = {"packaging": text(root, "packaging", "jar"), "props": props, "deps": deps, "mgmt": mgmt, "own": own}
    _models[key] = m
    return m


def fetch(gavs):
    """Download POMs (and their parents/BOMs) with mvn in one run."""
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in sorted(gavs))
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>"
           f"<packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        f = os.path.join(d, "pom.xml")
        open(f, "w").write(pom)
        cmd = ["mvn", "-q", "-B", "-f", f, "dependency:resolve"]
        if "MAVEN_REPO_LOCAL" in os.environ:
            cmd.append("-Dmaven.repo.local=" + REPO)
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode != 0:
            # fall back one by one to find the bad coordinate
            for g, a, v in gavs:
                c = ["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"]
                if "MAVEN_REPO_LOCAL" in os.environ:
                    c.append("-Dmaven.repo.local=" + REPO)
                if subprocess.run(c, capture_output=True).returncode != 0:
                    sys.exit(f"cannot fetch POM {g}:{a}:{v}")


def with_fetch(fn):
    while True:
        try:
            return fn()
        except Missing as e:
            print(f"fetching {':'.join(e.gav)}", file=sys.stderr)
            fetch({e.gav})


def main():
    roots, force, skip = [], {}, set()
    for line in open(sys.argv[1]):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        if line.startswith("force "):
            g, a, v = line[6:].strip().split(":")
            force[(g, a)] = v
        elif line.startswith("skip "):
            g, a = line[5:].strip().split(":")
            skip.add((g, a))
        else:
            roots.append(tuple(line.split(":")))

    # prefetch roots in one go
    missing = {r for r in roots if not os.path.exists(pom_path(*r))}
    if missing:
        fetch(missing)

    selected = {}
    for _ in range(20):  # fixpoint: only deps of selected versions count
        want = {}
        cons = {}
        seen = set()
        work = list(roots)
        while work:
            # batch-fetch what this level lacks
            lack = {x for x in work if (x[0], x[1]) not in skip and (x[0], x[1]) not in force and not os.path.exists(pom_path(*x))}
            if lack:
                print(f"fetching {len(lack)} POMs", file=sys.stderr)
                fetch(lack)
            nxt = []
            for g, a, v in work:
                if (g, a) in skip:
                    continue
                if (g, a) in force:
                    want[(g, a)] = force[(g, a)]
                elif (g, a) not in want or newer(v, want[(g, a)]):
                    want[(g, a)] = v
                v = selected.get((g, a), want[(g, a)])
                if (g, a, v) in seen:
                    continue
                seen.add((g, a, v))
                m = with_fetch(lambda: model(g, a, v))
                nxt.extend(m["deps"])
                for cg, ca, cv in m["own"]:
                    if (cg, ca) not in cons or newer(cv, cons[(cg, ca)]):
                        cons[(cg, ca)] = cv
            work = nxt
        # constraints (Gradle-style): raise a module that is in the graph anyway
        for (cg, ca), cv in cons.items():
            for ga in ((cg, ca), (cg, ca + "-android")):  # KMP: X's constraint binds X-android too
                if ga in want and ga not in force and newer(cv, want[ga]):
                    want[ga] = cv
        if want == selected:
            break
        selected = want

    rows = []
    for (g, a), v in sorted(selected.items()):
        m = with_fetch(lambda: model(g, a, v))
        if m["packaging"] == "pom":
            continue
        rows.append((g, a, v, "aar" if m["packaging"] == "aar" else "jar"))
    out = []
    excl = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    out.append(f"<!-- generated by tools/aarlock.py from {os.path.basename(sys.argv[1])}: {len(rows)} modules -->")
    for g, a, v, t in rows:
        ts = "<type>aar</type>" if t == "aar" else ""
        out.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ts}{excl}</dependency>")
    if len(sys.argv) > 2:
        pom = open(sys.argv[2]).read()
        b, e = "<!-- BEGIN aarlock -->", "<!-- END aarlock -->"
        i, j = pom.index(b) + len(b), pom.index(e)
        indent = pom[pom.rindex("\n", 0, j) + 1:j]
        pom = pom[:i] + "\n" + "".join(indent + x + "\n" for x in out) + indent + pom[j:]
        open(sys.argv[2], "w").write(pom)
    else:
        print("\n".join(out))


if __name__ == "__main__":
    main()
