#!/usr/bin/env python3
"""Checks that the README's section "Files left out of the build" names, in its `Files:` lists (paths under
src/main/java/com/zenritec/app/), each file of build/left-out.txt once, and no other file."""
import collections, os, re, sys

sys.dont_write_bytecode = True
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from prepare import ROOT, left_out

PREFIX = 'com/zenritec/app/'
wanted = {name[len(PREFIX):] if name.startswith(PREFIX) else name for name in left_out()}
readme = open(os.path.join(ROOT, 'README.md'), encoding='utf-8').read()
section = re.search(r'^## Files left out of the build\n(.*?)(?=^## |\Z)', readme, re.S | re.M)
# a list runs from "Files:" to a blank line, the next bullet, heading or table row, or the section's end
lists = re.findall(r'Files: (.*?)(?=\n[ \t]*\n|\n[ \t]*[-#|]|\Z)', section.group(1) if section else '', re.S)
listed = collections.Counter(n for block in lists for n in re.split(r',\s+', block.strip()))
problems = [
    ('build/left-out.txt names files that no README list names', sorted(wanted - set(listed))),
    ('the README lists name files that build/left-out.txt does not', sorted(set(listed) - wanted)),
    ('the README lists name files more than once', sorted(n for n, c in listed.items() if c > 1)),
]
failed = False
for what, names in problems:
    if names:
        failed = True
        print(f'{what} ("Files left out of the build", paths under src/main/java/{PREFIX}):')
        print('  ' + '\n  '.join(names))
if failed:
    sys.exit(1)
print(f'README names the {len(wanted)} files of build/left-out.txt')
