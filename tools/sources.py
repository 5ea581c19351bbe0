#!/usr/bin/env python3
"""Stage the sources both compilers read: src/main/java and stubs/, less the first-commit files
that README.md lists under "Left out of the build" (lines "- `src/main/java/...`: why").
usage: sources.py BASEDIR OUTDIR
Unchanged files keep their time stamps; files no longer staged are removed."""
import os, re, shutil, sys

base, out = sys.argv[1], sys.argv[2]
readme = open(os.path.join(base, 'README.md'), encoding='utf-8').read()
section = readme.split('## Left out of the build', 1)[1].split('\n## ', 1)[0] if '## Left out of the build' in readme else ''
left_out = set(re.findall(r'^- `src/main/java/([^`]+)`', section, re.M))

wanted = {}
for root in ('src/main/java', 'stubs'):
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            rel = os.path.relpath(os.path.join(d, f), top)
            if root == 'src/main/java' and rel in left_out:
                continue
            if rel in wanted:
                sys.exit(f'sources.py: {rel} stands in both src/main/java and stubs/')
            wanted[rel] = os.path.join(d, f)

missing = left_out - {os.path.relpath(os.path.join(d, f), os.path.join(base, 'src/main/java'))
                      for d, _, fs in os.walk(os.path.join(base, 'src/main/java')) for f in fs}
for m in sorted(missing):
    print(f'sources.py: README lists {m}, which is not in src/main/java', file=sys.stderr)

for d, _, files in os.walk(out):
    for f in files:
        p = os.path.join(d, f)
        if os.path.relpath(p, out) not in wanted:
            os.remove(p)
for rel, src in wanted.items():
    dst = os.path.join(out, rel)
    data = open(src, 'rb').read()
    if os.path.exists(dst) and open(dst, 'rb').read() == data:
        continue
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copy2(src, dst)
print(f'sources.py: {len(wanted)} files staged, {len(left_out)} left out')
