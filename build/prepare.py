#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Links every source of src/main/java that build/left-out.txt does not name, and stubs/java, into
   target/src, the source root that kotlinc and javac compile.
2. Unpacks the classes of the AARs that Maven copied into target/aars (main into target/classes,
   test-only into target/test-classes).
3. Merges the libraries' manifests into the app's, rewrites the libraries' resources into a form that
   Debian's aapt reads, and runs aapt: target/android/resources.ap_ and com.vibox.play.R; each library
   package gets a small R whose nested classes extend the app's.
4. Compiles the stand-in for the app's native library (stubs/libapp) into target/native.
5. Writes the Robolectric test config.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.vibox.play'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def sh(*cmd, ok=(0,)):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode not in ok:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit(f'failed: {" ".join(cmd[:3])}... ({r.returncode})')
    return r


def left_out():
    path = os.path.join(ROOT, 'build', 'left-out.txt')
    out = set()
    if os.path.exists(path):
        for line in open(path):
            line = line.split('#', 1)[0].strip()
            if line:
                out.add(line)
    return out


def link_sources():
    dest = os.path.join(T, 'src')
    shutil.rmtree(dest, ignore_errors=True)
    skip = left_out()
    for base in ('src/main/java', 'stubs/java'):
        top = os.path.join(ROOT, base)
        for dirpath, _, files in os.walk(top):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), top)
                if base == 'src/main/java' and rel in skip:
                    continue
                target = os.path.join(dest, rel)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.symlink(os.path.join(dirpath, f), target)


def skip_entry(name):
    return (name.endswith('/') or name.startswith('META-INF/versions/') or name.endswith('module-info.class')
            or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', name) is not None)


def unpack_jar(data_or_path, into):
    with zipfile.ZipFile(data_or_path) as z:
        for name in z.namelist():
            if skip_entry(name):
                continue
            target = os.path.join(into, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with z.open(name) as src, open(target, 'wb') as dst:
                shutil.copyfileobj(src, dst)


def extract_aars():
    """Extracts each AAR once into target/aar/<name>; returns (main, test) lists of those folders."""
    main = sorted(os.path.basename(p) for p in glob.glob(os.path.join(T, 'aars/main/*.aar')))
    test = sorted(os.path.basename(p) for p in glob.glob(os.path.join(T, 'aars/all/*.aar'))
                  if os.path.basename(p) not in main)
    result = []
    for names, sub, classes in ((main, 'main', 'classes'), (test, 'all', 'test-classes')):
        dirs = []
        for n in names:
            d = os.path.join(T, 'aar', n[:-4])
            stamp = os.path.join(d, '.unpacked-' + classes)
            if not os.path.exists(stamp):
                shutil.rmtree(d, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(T, 'aars', sub, n)) as z:
                    z.extractall(d)
                into = os.path.join(T, classes)
                for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                    if os.path.exists(jar):
                        unpack_jar(jar, into)
                open(stamp, 'w').close()
            dirs.append(d)
        result.append(dirs)
    return result


# ---- resources -------------------------------------------------------------------------------------

def inline_macros(res_dirs):
    macros = {}
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    return macros


def rewrite_values(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def fix_styleable(m):
        body, seen, out = m.group(2), set(), []
        for attr in re.finditer(r'<attr\b[^>]*?(/>|>.*?</attr>)', body, re.S):
            a = attr.group(0)
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                a = re.sub(r'\s+format="[^"]*"', '', a)
            out.append(a)
        return m.group(1) + '\n'.join(out) + '</declare-styleable>'
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', fix_styleable, text, flags=re.S)
    return text


_FRAMEWORK = None


def framework_names():
    """type/name of each public resource of the framework that aapt links against."""
    global _FRAMEWORK
    if _FRAMEWORK is None:
        out = sh('aapt', 'dump', 'resources', FRAMEWORK).stdout
        _FRAMEWORK = set(re.findall(r'spec resource 0x\w+ android:(\w+/\w+):', out))
    return _FRAMEWORK


def rewrite_any(text, macros):
    known = framework_names()
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), '@null'), text)
    # what the framework that aapt links against (API 29) does not know
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if 'attr/' + m.group(1) in known else '', text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if 'attr/' + m.group(1) in known else '', text)
    text = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if 'attr/' + m.group(1) in known else '', text)
    text = re.sub(r'<item\b[^>]*>[?@]android:(\w+)/(\w+)</item>', lambda m: m.group(0) if m.group(1) + '/' + m.group(2) in known else '', text)
    return text


def unknown_framework_ref(text):
    known = framework_names()
    return any(t + '/' + n not in known for t, n in re.findall(r'[?@]android:(\w+)/(\w+)', text))


def copy_library_res(aar_dir, dest, macros):
    src = os.path.join(aar_dir, 'res')
    for dirpath, _, files in os.walk(src):
        sub = os.path.relpath(dirpath, src)
        qual = sub.split('-')
        # API levels past the framework that aapt links against
        if any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) > 29 for q in qual):
            continue
        for f in files:
            s = os.path.join(dirpath, f)
            d = os.path.join(dest, sub, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                if sub.startswith('values'):
                    text = rewrite_values(text, macros)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                text = rewrite_any(text, macros)
                if not sub.startswith('values') and unknown_framework_ref(text):
                    continue
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, d)


def merge_manifests(aar_dirs):
    import xml.etree.ElementTree as ET
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    name_key = '{%s}name' % ANDROID_NS
    app = open(os.path.join(ROOT, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    names = set(re.findall(r'android:name="([^"]+)"', app))
    perms, comps = [], {}

    def text_of(el):
        for attr in list(el.attrib):
            if attr.startswith('{http://schemas.android.com/tools}'):
                del el.attrib[attr]
        for child in el:
            text_of(child)
        s = ET.tostring(el, encoding='unicode')
        return re.sub(r'\s+xmlns:\w+="[^"]*"', '', s)

    for d in aar_dirs:
        f = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(f):
            continue
        root = ET.fromstring(open(f, encoding='utf-8').read().replace('${applicationId}', APP_PACKAGE))
        pkg = root.get('package', '')
        for el in root:
            if el.tag in ('uses-permission', 'permission') and el.get(name_key) not in names:
                names.add(el.get(name_key))
                perms.append(text_of(el))
        application = root.find('application')
        if application is None:
            continue
        for el in application:
            if el.tag not in ('activity', 'activity-alias', 'service', 'receiver', 'provider'):
                continue
            name = el.get(name_key, '')
            if name.startswith('.'):
                name = pkg + name
                el.set(name_key, name)
            if name in comps:
                # one component declared by several libraries (androidx.startup's InitializationProvider):
                # its meta-data entries (the initializers) add up, as the Android manifest merger does
                have = {c.get(name_key) for c in comps[name] if c.tag == 'meta-data'}
                comps[name].extend(c for c in el if c.tag == 'meta-data' and c.get(name_key) not in have)
                continue
            if not name or name in names:
                continue
            names.add(name)
            comps[name] = el
    app = re.sub(r'(<application\b[^>]*?>)', lambda m: m.group(1) + '\n' + '\n'.join(text_of(e) for e in comps.values()), app, count=1)
    app = re.sub(r'(<application\b)', lambda m: '\n'.join(perms) + '\n' + m.group(1), app, count=1)
    out = os.path.join(T, 'android', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w', encoding='utf-8').write(app)
    return out


def resources(main_aars, test_aars):
    all_aars = main_aars + test_aars
    res_root = os.path.join(T, 'aar-res')
    macros = inline_macros([os.path.join(d, 'res') for d in all_aars])
    libs = []
    for d in all_aars:
        if not os.path.isdir(os.path.join(d, 'res')) or not os.listdir(os.path.join(d, 'res')):
            continue
        dest = os.path.join(res_root, os.path.basename(d))
        if not os.path.exists(dest):
            copy_library_res(d, dest, macros)
        libs.append(dest)
    manifest = merge_manifests(all_aars)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for l in libs:
        cmd += ['-S', l]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'android', 'resources.ap_')]
    sh(*cmd)
    r_java = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    text = open(r_java, encoding='utf-8').read().replace('public static final class', 'public static class')
    text = alias_dropped_android_styleables(text, all_aars)
    open(r_java, 'w', encoding='utf-8').write(text)
    kinds = set(re.findall(r'public static class (\w+)', text))
    for d in all_aars:
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
        if pkg == APP_PACKAGE:
            continue
        types = sorted({line.split()[1] for line in open(rtxt) if len(line.split()) > 2} & kinds)
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = ''.join(f'  public static class {t} extends {APP_PACKAGE}.R.{t} {{}}\n' for t in types)
        open(path, 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
    return manifest


def alias_dropped_android_styleables(text, aars):
    """Library code reads styleable indexes of android: attributes that Debian's API 29 framework lacks
    (ColorStateListItem_android_lStar...), which aapt dropped: give each the index of its app-namespace
    twin (ColorStateListItem_lStar) where there is one, so the library classes link and read that."""
    have = dict(re.findall(r'public static (?:final )?int (\w+)\s*=\s*(\w+);', text))
    extra = {}
    for d in aars:
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt):
            continue
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split()
            if len(parts) == 4 and parts[0] == 'int' and parts[1] == 'styleable' and '_android_' in parts[2]:
                name = parts[2]
                twin = name.replace('_android_', '_', 1)
                if name not in have and twin in have:
                    extra[name] = have[twin]
    if not extra:
        return text
    fields = ''.join(f'    public static int {k} = {v};\n' for k, v in sorted(extra.items()))
    return re.sub(r'(public static class styleable \{\n)', lambda m: m.group(1) + fields, text, count=1)


def native():
    src = os.path.join(ROOT, 'stubs', 'libapp', 'libapp.c')
    if not os.path.exists(src):
        return
    home = os.environ.get('JAVA_HOME') or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))
    out = os.path.join(T, 'native', 'libapp.so')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    sh('gcc', '-shared', '-fPIC', '-O1', '-o', out, f'-I{home}/include', f'-I{home}/include/linux', src)


def test_config(manifest):
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n')
        f.write(f'android_resource_apk={os.path.join(T, "android", "resources.ap_")}\n')
        f.write(f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    link_sources()
    main_aars, test_aars = extract_aars()
    manifest = resources(main_aars, test_aars)
    native()
    test_config(manifest)
