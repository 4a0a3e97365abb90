#!/usr/bin/env python3
"""Rewrite AAR resource XML that AAPT2 accepts but Debian's old aapt (v1) rejects.
   - <id name="x"/>                     -> <item type="id" name="x"/>
   - an attr listed twice in one <declare-styleable> -> keep the first
   - format="..." on an android:* attr inside a <declare-styleable> -> dropped
   - <dimen name="d">30%</dimen>      -> <item name="d" type="dimen" format="fraction">30%</item>
   - <macro name="m">v</macro> (material 1.8+) -> removed, every @macro/m replaced by v
   usage: fix-res.py RES_DIR...
          fix-res.py --ids OUT_RES_DIR RES_DIR...   (declare every @+id as <item type="id">:
          aapt v1 rejects forward references @id/x to ids that a later line defines)
   With FRAMEWORK_ATTRS=<file of attr names known to framework-res.apk> in the environment, also
   (only needed for AndroidX newer than core 1.6 / appcompat 1.3, which use API 30+ attrs):
   - drops folders qualified -v30 and up (values-v31, color-v31, ...)
   - drops android:X attrs and style items whose X framework-res does not know (android:lStar)
   - in a <declare-styleable>, such an android:X becomes a placeholder attr android_X_dropped: android-res.sh
     renames the R field Styleable_android_X_dropped back to Styleable_android_X, which library code reads"""
import re, sys, pathlib

ID = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'\s*<attr\b([^>]*?)(?:/>|>.*?</attr>)', re.S)
NAME = re.compile(r'\bname="([^"]+)"')
FORMAT = re.compile(r'\s+format="[^"]*"')
FRACTION_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>')
MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
MACROREF = re.compile(r'@macro/([A-Za-z0-9_.]+)')

def dedupe(m):
    seen, out, body, pos = set(), [], m.group(2), 0
    for a in ATTR.finditer(body):
        out.append(body[pos:a.start()])
        name = NAME.search(a.group(1)).group(1)
        if name not in seen:
            seen.add(name)
            out.append(FORMAT.sub('', a.group(0)) if name.startswith('android:') else a.group(0))
        pos = a.end()
    out.append(body[pos:])
    return m.group(1) + ''.join(out) + m.group(3)

if sys.argv[1] == '--ids':
    out, ids = pathlib.Path(sys.argv[2]) / 'values', set()
    for root in sys.argv[3:]:
        for f in pathlib.Path(root).glob('*/*.xml'):
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', f.read_text(encoding='utf-8', errors='replace')))
    dropped = set()
    for root in sys.argv[3:]:
        for f in pathlib.Path(root).glob('values*/*.xml'):
            dropped.update(re.findall(r'<attr name="(android_[A-Za-z0-9_]+_dropped)"', f.read_text(encoding='utf-8')))
    out.mkdir(parents=True, exist_ok=True)
    (out / 'ids.xml').write_text('<resources>\n' + ''.join(
        '  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + ''.join(
        '  <attr name="%s" format="string"/>\n' % a for a in sorted(dropped)) + '</resources>\n')
    sys.exit(0)

import os, shutil
known = None
if os.environ.get('FRAMEWORK_ATTRS'):
    known = set(pathlib.Path(os.environ['FRAMEWORK_ATTRS']).read_text().split())
    UNK = lambda n: n not in known
    STY_ATTR = re.compile(r'\s*<attr\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
    ITEM = re.compile(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>', re.S)
    XATTR = re.compile(r'\s+android:([A-Za-z0-9_]+)="[^"]*"')

def strip_unknown(s):
    s = STY_ATTR.sub(lambda m: '\n<attr name="android_%s_dropped"/>' % m.group(1) if UNK(m.group(1)) else m.group(0), s)
    s = ITEM.sub(lambda m: '' if UNK(m.group(1)) else m.group(0), s)
    return XATTR.sub(lambda m: '' if UNK(m.group(1)) else m.group(0), s)

for root in sys.argv[1:]:
    if known is not None:
        for d in list(pathlib.Path(root).iterdir()):
            v = re.search(r'-v(\d+)$', d.name)
            if v and int(v.group(1)) >= 30:
                shutil.rmtree(d)
        for f in pathlib.Path(root).glob('*/*.xml'):
            s = f.read_text(encoding='utf-8')
            t = strip_unknown(s)
            if t != s:
                f.write_text(t, encoding='utf-8')
    macros = {}
    for f in pathlib.Path(root).glob('values*/*.xml'):
        for m in MACRO.finditer(f.read_text(encoding='utf-8')):
            macros[m.group(1)] = m.group(2).strip()
    if macros:
        def expand(m, depth=0):
            v = macros.get(m.group(1), m.group(0))
            return MACROREF.sub(expand, v) if v.startswith('@macro/') else v
        for f in pathlib.Path(root).glob('*/*.xml'):
            s = f.read_text(encoding='utf-8')
            t = MACROREF.sub(expand, MACRO.sub('', s))
            if t != s:
                f.write_text(t, encoding='utf-8')
    for f in pathlib.Path(root).glob('values*/*.xml'):
        s = f.read_text(encoding='utf-8')
        t = STYLEABLE.sub(dedupe, ID.sub(r'<item type="id" name="\1"/>', s))
        t = FRACTION_DIMEN.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if t != s:
            f.write_text(t, encoding='utf-8')
