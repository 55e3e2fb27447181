#!/usr/bin/env python3
"""Makes the classes Android's build makes from the manifest, layouts and navigation graphs.

usage: gen-android-classes.py BASEDIR OUT_DIR

From BASEDIR/src/main/AndroidManifest.xml, src/main/res/layout*/*.xml and the navigation graphs in
src/main/res/xml/*.xml (aapt v1 has no navigation type; src/main/res/navigation/*.xml is read too), it writes into OUT_DIR (Java and Kotlin sources):
  - <package>.BuildConfig (DEBUG, APPLICATION_ID, BUILD_TYPE, FLAVOR, VERSION_CODE, VERSION_NAME and
    every other BuildConfig field the code reads; URL fields point at APP_BACKEND_URL, default
    http://127.0.0.1:8080/);
  - <package>.databinding.<Layout>Binding, view binding for each layout whose class the code names
    and the source tree lacks (and the layouts those <include>); a <layout> (data-binding) file gives a
    ViewDataBinding class (DataBindingUtil finds it through androidx.databinding.DataBinderMapperImpl, made here);
  - Safe-Args <Destination>Args and <Destination>Directions for every graph destination whose class
    the code names and the source tree lacks, in the destination's package;
  - kotlinx.android.synthetic.main.<layout>[.view] accessors for every such import in the code
    (the Kotlin 2 compiler has no android-extensions plugin).
The source roots scanned for existing classes and uses are src/main/java, src/pending/java and stubs/*.
"""
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
TOOLS = '{http://schemas.android.com/tools}'

base, out = sys.argv[1], sys.argv[2]
shutil.rmtree(out, ignore_errors=True)
res = os.path.join(base, 'src/main/res')
manifest = ET.parse(os.path.join(base, 'src/main/AndroidManifest.xml')).getroot()
PKG = manifest.get('package')
R = PKG + '.R'
BINDING_PKG = PKG + '.databinding'

# ---------------------------------------------------------------- source index
roots = [os.path.join(base, p) for p in ('src/main/java', 'src/pending/java')]
stubs = os.path.join(base, 'stubs')
if os.path.isdir(stubs):
    roots += [os.path.join(stubs, d) for d in sorted(os.listdir(stubs))]
DECL = re.compile(r'^[ \t]*(?:(?:public|private|protected|internal|abstract|final|open|data|sealed|'
                  r'enum|annotation|inner|static|value)\s+)*(?:class|interface|object)\s+(\w+)', re.M)
declared = {}        # simple name -> [fqn]
pending = set()      # fqns declared only in src/pending/java: not compiled, so generated code may not use them
built = set()
texts = {}
for root in roots:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith(('.kt', '.java')):
                p = os.path.join(d, f)
                t = open(p, encoding='utf-8', errors='replace').read()
                texts[p] = t
                m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
                pkg = m.group(1) if m else ''
                for n in DECL.findall(t):
                    fq = pkg + '.' + n if pkg else n
                    declared.setdefault(n, []).append(fq)
                    (pending if '/src/pending/' in p else built).add(fq)
pending -= built
if os.environ.get('GEN_ALL'):
    pending = set()


def usable(fq):
    """False for a project class that sits in src/pending/java only (nested names checked by their outer class)."""
    fq = fq.replace('[]', '')
    while fq:
        if fq in pending:
            return False
        fq = fq.rsplit('.', 1)[0] if '.' in fq else ''
    return True


words = set()
for t in texts.values():
    words.update(re.findall(r'\b\w+(?:Binding|Args|Directions|BuildConfig)\b', t))


# classes held back, like src/pending/java, until what they name compiles (GEN_ALL=1 makes them all, whatever they name)
held = os.path.join(base, 'src/pending/generated.txt')
HELD = set() if os.environ.get('GEN_ALL') or not os.path.exists(held) else set(open(held).read().split())


def write(pkg, name, body, ext='java'):
    if pkg + '.' + name in HELD:
        return
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, name + '.' + ext), 'w', encoding='utf-8') as fh:
        fh.write(body)


def camel(s, upper=False):
    parts = [p for p in re.split(r'[_\W]+', s) if p]
    r = parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:]) if parts else s
    return r[:1].upper() + r[1:] if upper else r[:1].lower() + r[1:]


def res_ref(ref, kind='id'):
    """'@+id/foo' -> 'com.x.R.id.foo'; '@android:id/list' -> 'android.R.id.list'."""
    m = re.match(r'@\+?(?:(\w+):)?' + kind + r'/(.+)', ref or '')
    if not m:
        return None, None
    name = m.group(2).replace('.', '_')
    return ('android.R' if m.group(1) == 'android' else R) + '.' + kind + '.' + name, name


# ---------------------------------------------------------------- BuildConfig
def build_config():
    if 'BuildConfig' in declared and any(f == PKG + '.BuildConfig' for f in declared['BuildConfig']):
        return
    backend = os.environ.get('APP_BACKEND_URL', 'http://127.0.0.1:8080/')
    fields = [('boolean', 'DEBUG', 'false'), ('String', 'APPLICATION_ID', '"%s"' % PKG),
              ('String', 'BUILD_TYPE', '"release"'), ('String', 'FLAVOR', '""'),
              ('int', 'VERSION_CODE', '1'), ('String', 'VERSION_NAME', '"1.0"')]
    known = {f[1] for f in fields}
    used = set()
    for t in texts.values():
        used.update(re.findall(r'\bBuildConfig\.([A-Z][A-Z0-9_]*)\b', t))
    for n in sorted(used - known):
        # the code's servers: all on the stand-in back end on this machine
        fields.append(('String', n, '"%s"' % (backend if re.search(r'URL|WEB|HOST', n) else '')))
    body = '\n'.join('  public static final %s %s = %s;' % f for f in fields)
    write(PKG, 'BuildConfig', 'package %s;\n\n/** Build constants, as the Android build makes them. */\n'
          'public final class BuildConfig {\n%s\n}\n' % (PKG, body))


# ---------------------------------------------------------------- layouts
FRAMEWORK_VIEW = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}


def view_class(el):
    tag = el.tag
    if tag == 'view':
        tag = el.get('class', 'View')
    if '.' in tag:
        return tag
    if tag in FRAMEWORK_VIEW:
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


layouts = {}   # name -> dict(root=class, merge=bool, views=[(field, class, idref, include_layout)])


def read_layout(path):
    root = ET.parse(path).getroot()
    data = root.tag == 'layout'   # a data-binding layout: its view tree follows the <data> block
    # its <data> <variable>s: (name, type), each a field with a setter and a getter on the binding
    variables = [(v.get('name'), v.get('type')) for d in root if d.tag == 'data' for v in d if v.tag == 'variable']
    cls = next((d.get('class') for d in root if d.tag == 'data' and d.get('class')), None)  # <data class="X">
    if data:
        root = next(c for c in root if c.tag != 'data')
    info = {'data': data, 'variables': variables, 'cls': cls, 'merge': root.tag == 'merge', 'ignore': root.get(TOOLS + 'viewBindingIgnore') == 'true',
            'root': 'android.view.View' if root.tag == 'merge' else view_class(root), 'views': []}
    seen = set()

    def walk(el, is_root):
        idref, idname = res_ref(el.get(A + 'id'))
        if el.tag in ('requestFocus', 'tag', 'fragment', 'data', 'variable', 'import'):
            return
        if idname and camel(idname) not in seen:
            seen.add(camel(idname))
            inc = None
            if el.tag == 'include':
                inc = res_ref(el.get('layout'), 'layout')[1]
            info['views'].append((camel(idname), None if inc else view_class(el), idref, inc, is_root))
        if el.tag != 'include':
            for c in el:
                walk(c, False)

    walk(root, not info['merge'])
    if info['merge']:
        info['views'] = [v for v in info['views']]
    return info


if os.path.isdir(res):
    for d in sorted(os.listdir(res)):
        if d == 'layout' or d.startswith('layout-'):
            for f in sorted(os.listdir(os.path.join(res, d))):
                if f.endswith('.xml'):
                    name = f[:-4]
                    info = read_layout(os.path.join(res, d, f))
                    if name not in layouts or d == 'layout':
                        if name in layouts:   # other configurations add their ids
                            have = {v[0] for v in info['views']}
                            info['views'] += [v for v in layouts[name]['views'] if v[0] not in have]
                        layouts[name] = info
                    else:
                        have = {v[0] for v in layouts[name]['views']}
                        layouts[name]['views'] += [v for v in info['views'] if v[0] not in have]


def binding_name(layout):
    if layouts.get(layout, {}).get('cls'):
        return layouts[layout]['cls']
    name = camel(layout, True) + 'Binding'
    if name not in words:
        # a layout named foo_cv for a class the code calls FooCVBinding (Android would need foo_c_v)
        same = [w for w in words if w.lower() == name.lower() and w.endswith('Binding')]
        if len(same) == 1:
            return same[0]
    return name


def binding_fqn(layout):
    n = binding_name(layout)
    return declared[n][0] if n in declared else BINDING_PKG + '.' + n


JAVA_KEYWORDS = set('''abstract assert boolean break byte case catch char class const continue default do double
else enum extends final finally float for goto if implements import instanceof int interface long native new package
private protected public return short static strictfp super switch synchronized this throw throws transient try void
volatile while true false null'''.split())
BINDING_LOCALS = {'id', 'rootView', 'missingId', 'root', 'inflater', 'parent', 'attachToParent'}


def binding_usable(layout, seen=()):
    info = layouts.get(layout)
    if not info or layout in seen:
        return bool(info)
    return usable(info['root']) and all(usable(t) for _, t in info['variables']) and all(
        (binding_usable(inc, seen + (layout,)) if binding_name(inc) not in declared else usable(binding_fqn(inc)))
        if inc else usable(vc) for _, vc, _, inc, _ in info['views'])


def gen_binding(layout, info):
    cls = binding_name(layout)
    fields = [(f + '_' if f in JAVA_KEYWORDS else f, binding_fqn(inc) if inc else vc, idref, inc, is_root)
              for f, vc, idref, inc, is_root in info['views']]
    # classes are imported by simple name where that is unambiguous, as the Android build does
    fixed = {'View': 'android.view.View', 'ViewGroup': 'android.view.ViewGroup', 'LayoutInflater': 'android.view.LayoutInflater',
             'NonNull': 'androidx.annotation.NonNull', 'Nullable': 'androidx.annotation.Nullable',
             'ViewBinding': 'androidx.viewbinding.ViewBinding', 'ViewBindings': 'androidx.viewbinding.ViewBindings',
             'R': R, cls: BINDING_PKG + '.' + cls, 'String': 'java.lang.String', 'Override': 'java.lang.Override',
             'NullPointerException': 'java.lang.NullPointerException'}
    used = {info['root']} | {t for _, t, *_ in fields}
    if any(i.startswith('android.R.') for _, _, i, *_ in fields):
        used.add('android.R')
    simple = {}
    for fq in used:
        simple.setdefault(fq.rsplit('.', 1)[-1], set()).add(fq)
    imports = {fq for n, fqs in simple.items() for fq in fqs if len(fqs) == 1 and fixed.get(n, fq) == fq}
    imports |= set(fixed.values()) - {BINDING_PKG + '.' + cls} - {v for v in fixed.values() if v.startswith('java.lang.')}

    def sn(fq):
        return fq.rsplit('.', 1)[-1] if fq in imports else fq

    def lv(f):
        return f + '_' if f in BINDING_LOCALS else f

    def idr(ref):
        return ref.replace(R + '.', 'R.') if 'android.R' not in imports or not ref.startswith(R + '.') else ref

    rt = sn(info['root'])
    decl = ''.join('  @NonNull\n  public final %s %s;\n\n' % (sn(t), f) for f, t, *_ in fields)
    params = ''.join(', @NonNull %s %s' % (sn(t), lv(f)) for f, t, *_ in fields)
    assigns = ''.join('    this.%s = %s;\n' % (f, lv(f)) for f, *_ in fields)
    lookups = ''
    for f, t, idref, inc, is_root in fields:
        v, t = lv(f), sn(t)
        lookups += '      id = %s;\n' % idr(idref)
        if is_root:
            lookups += '      %s %s = (%s) rootView;\n\n' % (t, v, t)
        elif inc and layouts.get(inc, {}).get('merge'):
            # a <merge> include adds its views to this layout: they are bound from the root
            lookups += '      %s %s = %s.bind(rootView);\n\n' % (t, v, t)
        elif inc:
            lookups += ('      View %s_view = ViewBindings.findChildViewById(rootView, id);\n'
                        '      if (%s_view == null) {\n        break missingId;\n      }\n'
                        '      %s %s = %s.bind(%s_view);\n\n') % (f, f, t, v, t, f)
        else:
            lookups += ('      %s %s = ViewBindings.findChildViewById(rootView, id);\n'
                        '      if (%s == null) {\n        break missingId;\n      }\n\n') % (t, v, v)
    args = ''.join(', ' + lv(f) for f, *_ in fields)
    root_cast = 'rootView' if info['merge'] or info['root'] == 'android.view.View' else '(%s) rootView' % rt
    if fields and 'break missingId' not in lookups:   # only the root and <merge> includes: nothing can be missing
        bind = '    int id;\n%s    return new %s(%s%s);\n' % (lookups.replace('\n      ', '\n    ').replace('      ', '    ', 1), cls, root_cast, args)
    elif fields:
        bind = ('    int id;\n    missingId: {\n%s      return new %s(%s%s);\n    }\n'
                '    String missingId = rootView.getResources().getResourceName(id);\n'
                '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));\n'
                ) % (lookups, cls, root_cast, args)
    else:
        bind = ('    if (rootView == null) {\n      throw new NullPointerException("rootView");\n    }\n'
                '    return new %s(%s);\n') % (cls, root_cast)
    if info['merge']:
        inflate = ('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {\n'
                   '    if (parent == null) {\n      throw new NullPointerException("parent");\n    }\n'
                   '    inflater.inflate(R.layout.%s, parent);\n    return bind(parent);\n  }\n') % (cls, layout)
    else:
        inflate = ('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater) {\n'
                   '    return inflate(inflater, null, false);\n  }\n\n'
                   '  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater,\n'
                   '      @Nullable ViewGroup parent, boolean attachToParent) {\n'
                   '    View root = inflater.inflate(R.layout.%s, parent, false);\n'
                   '    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n'
                   ) % (cls, cls, layout)
    imps = ''.join('import %s;\n' % i for i in sorted(imports) if i.rsplit('.', 1)[0] != BINDING_PKG)
    write(BINDING_PKG, cls, '''package %(pkg)s;

%(imps)s
/** View binding of layout/%(layout)s.xml, as the Android build makes it. */
public final class %(cls)s implements ViewBinding {
  @NonNull
  private final %(rt)s rootView;

%(decl)s  private %(cls)s(@NonNull %(rt)s rootView%(params)s) {
    this.rootView = rootView;
%(assigns)s  }

  @Override
  @NonNull
  public %(rt)s getRoot() {
    return rootView;
  }

%(inflate)s
  @NonNull
  public static %(cls)s bind(@NonNull View rootView) {
%(bind)s  }
}
''' % dict(pkg=BINDING_PKG, layout=layout, cls=cls, rt=rt, decl=decl, params=params, assigns=assigns,
           inflate=inflate, bind=bind, imps=imps))


def bindings():
    todo = [l for l, info in layouts.items() if binding_name(l) in words]
    done = set()
    while todo:   # the layouts the code names, and those they <include>
        layout = todo.pop()
        info = layouts.get(layout)
        if layout in done or not info or info['ignore'] or binding_name(layout) in declared:
            continue
        if not binding_usable(layout):
            print('gen-android-classes: %s not made: a view class is pending' % binding_name(layout))
            continue
        done.add(layout)
        (gen_data_binding if info['data'] else gen_binding)(layout, info)
        todo += [v[3] for v in info['views'] if v[3]]


data_layouts = []


def gen_data_binder_mapper():
    """The build's root mapper (androidx.databinding.DataBinderMapperImpl): each <layout> file to its binding."""
    cases = ''.join('    if (layoutId == %s.layout.%s) return %s.%s.bind(view);\n' % (R, l, BINDING_PKG, c)
                    for l, c in sorted(data_layouts))
    write('androidx.databinding', 'DataBinderMapperImpl', '''package androidx.databinding;

import android.view.View;

/** The data-binding layouts' mapper, as the Android build makes it. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
%s    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return views.length == 1 ? getDataBinder(bindingComponent, views[0], layoutId) : null;
  }
}
''' % cases)


def gen_data_binding(layout, info):
    """A <layout> file: the class extends ViewDataBinding, with a field, setter and getter per <variable>."""
    cls = binding_name(layout)
    data_layouts.append((layout, cls))
    fields = [(f + '_' if f in JAVA_KEYWORDS else f, binding_fqn(inc) if inc else vc, idref, inc, is_root)
              for f, vc, idref, inc, is_root in info['views']]
    decl = ''.join('  @NonNull\n  public final %s %s;\n\n' % (t, f) for f, t, *_ in fields)
    finds = ''
    for f, t, idref, inc, is_root in fields:
        if is_root:
            finds += '    this.%s = (%s) root;\n' % (f, t)
        elif inc and layouts.get(inc, {}).get('merge'):
            finds += '    this.%s = %s.bind(root);\n' % (f, t)
        elif inc:
            finds += '    this.%s = %s.bind(find(root, %s));\n' % (f, t, idref)
        else:
            finds += '    this.%s = (%s) find(root, %s);\n' % (f, t, idref)
    for name, t in info['variables']:
        decl += ('  @Nullable\n  protected %s m%s;\n\n' % (t, camel(name, True)))
        decl += ('  public void set%s(@Nullable %s %s) {\n    this.m%s = %s;\n  }\n\n'
                 '  @Nullable\n  public %s get%s() {\n    return m%s;\n  }\n\n') % (
            camel(name, True), t, name, camel(name, True), name, t, camel(name, True), camel(name, True))
    write(BINDING_PKG, cls, '''package %(pkg)s;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout/%(layout)s.xml, as the Android build makes it. */
public class %(cls)s extends ViewDataBinding {
%(decl)s  public %(cls)s(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
%(finds)s  }

  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static %(cls)s inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static %(cls)s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(%(R)s.layout.%(layout)s, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static %(cls)s bind(@NonNull View view) {
    return new %(cls)s(null, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
''' % dict(pkg=BINDING_PKG, layout=layout, cls=cls, decl=decl, finds=finds, R=R))


# ---------------------------------------------------------------- kotlinx.android.synthetic
def synthetics():
    wanted = {}   # (layout, view?) -> set of names ('*' = all)
    for t in texts.values():
        for lay, view, name in re.findall(r'^import\s+kotlinx\.android\.synthetic\.main\.(\w+)(\.view)?\.(\w+|\*)',
                                          t, re.M):
            wanted.setdefault((lay, bool(view)), set()).add(name)
    for (lay, view), names in sorted(wanted.items()):
        info = layouts.get(lay)
        if not info:
            continue
        pkg = 'kotlinx.android.synthetic.main.%s%s' % (lay, '.view' if view else '')
        lines = ['@file:Suppress("UNCHECKED_CAST", "DEPRECATION")', '', 'package ' + pkg, '']
        for f, vc, idref, inc, _ in info['views']:
            if inc or ('*' not in names and f not in names) or not usable(vc):
                continue
            # the plugin names the property after the id as written, not camel-cased
            prop = idref.rsplit('.', 1)[1]
            if view:
                recv = [('android.view.View', 'findViewById<%s>(%s)!!')]
            else:
                recv = [('android.app.Activity', 'findViewById<%s>(%s)!!'),
                        ('android.app.Dialog', 'findViewById<%s>(%s)!!'),
                        ('androidx.fragment.app.Fragment', 'requireView().findViewById<%s>(%s)!!'),
                        ('kotlinx.android.extensions.LayoutContainer', 'containerView!!.findViewById<%s>(%s)!!')]
            for r, call in recv:
                lines.append('val %s.%s: %s get() = %s' % (r, prop, vc, call % (vc, idref)))
        write(pkg, camel(lay, True) + ('ViewKt' if view else 'Kt'), '\n'.join(lines) + '\n', 'kt')


# ---------------------------------------------------------------- navigation (Safe-Args)
NAV_TYPES = {'string': ('String', 'String'), 'integer': ('int', 'Int'), 'long': ('long', 'Long'),
             'float': ('float', 'Float'), 'boolean': ('boolean', 'Boolean'), 'reference': ('int', 'Int')}
DEST_TAGS = ('fragment', 'activity', 'dialog', 'navigation')


class Arg:
    def __init__(self, el):
        self.name = el.get(A + 'name')
        self.v = self.name + '_' if self.name in JAVA_KEYWORDS else self.name   # Java identifier
        t = el.get(APP + 'argType', 'string')
        self.array = t.endswith('[]')
        t = t[:-2] if self.array else t
        self.nullable = el.get(APP + 'nullable') == 'true'
        self.default = el.get(A + 'defaultValue')
        if t in NAV_TYPES:
            self.jt, self.bt = NAV_TYPES[t]
            self.obj = False
        else:
            self.jt, self.bt, self.obj = (PKG + t if t.startswith('.') else t).replace('$', '.'), None, True
        self.prim = self.jt in ('int', 'long', 'float', 'boolean')
        if self.array:
            self.jt += '[]'
            if not self.obj:
                self.bt += 'Array'

    def default_expr(self):
        d = self.default
        if d is None:
            return None
        if d == '@null':
            return 'null'
        if self.jt == 'String':
            return '"%s"' % d.replace('\\', '\\\\').replace('"', '\\"')
        if self.jt == 'int' and d.startswith('@'):
            ref, _ = res_ref(d, d[1:].split('/')[0].split(':')[-1].lstrip('+'))
            return ref or '0'
        if self.jt == 'long':
            return d.rstrip('Ll') + 'L'
        if self.jt == 'float':
            return d.rstrip('fF') + 'F'
        if self.obj and not self.array:
            return '%s.%s' % (self.jt, d)   # enum constant
        return d

    def boxed(self):
        return {'int': 'Integer', 'long': 'Long', 'float': 'Float', 'boolean': 'Boolean'}.get(self.jt, self.jt)

    def put(self, bundle, var):
        if not self.obj:
            return '%s.put%s("%s", %s);' % (bundle, self.bt, self.name, var)
        if self.array:
            return '%s.putParcelableArray("%s", (android.os.Parcelable[]) %s);' % (bundle, self.name, var)
        return ('if (android.os.Parcelable.class.isAssignableFrom(%(t)s.class) || %(v)s == null) {\n'
                '        %(b)s.putParcelable("%(n)s", android.os.Parcelable.class.cast(%(v)s));\n'
                '      } else if (java.io.Serializable.class.isAssignableFrom(%(t)s.class)) {\n'
                '        %(b)s.putSerializable("%(n)s", java.io.Serializable.class.cast(%(v)s));\n'
                '      } else {\n'
                '        throw new UnsupportedOperationException(%(t)s.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");\n'
                '      }') % dict(t=self.jt, v=var, b=bundle, n=self.name)

    def get(self, bundle):
        if not self.obj:
            return '%s.get%s("%s")' % (bundle, self.bt, self.name)
        if self.array:
            return ('(%s) java.util.Arrays.copyOf(%s.getParcelableArray("%s"), %s.getParcelableArray("%s").length, %s.class)'
                    % (self.jt, bundle, self.name, bundle, self.name, self.jt))
        return ('(%(t)s) (android.os.Parcelable.class.isAssignableFrom(%(t)s.class) ? %(b)s.getParcelable("%(n)s") '
                ': %(b)s.getSerializable("%(n)s"))') % dict(t=self.jt, b=bundle, n=self.name)

    def ann(self):
        return '' if self.prim else ('@Nullable ' if self.nullable or self.default == '@null' else '@NonNull ')


def class_of(el):
    n = el.get(A + 'name')
    if n:
        n = PKG + n if n.startswith('.') else n
        return n.rsplit('.', 1) if '.' in n else ('', n)
    return PKG, camel(res_ref(el.get(A + 'id'))[1] or 'navGraph', True)


def args_body(cls, args, fn='equals'):
    """equals/hashCode/toString over a HashMap named arguments."""
    eq = ''.join('    if (arguments.containsKey("%(n)s") != that.arguments.containsKey("%(n)s")) {\n      return false;\n    }\n'
                 '    if (!java.util.Objects.equals(arguments.get("%(n)s"), that.arguments.get("%(n)s"))) {\n      return false;\n    }\n'
                 % dict(n=a.name) for a in args)
    return eq


def gen_args(pkg, dest, args):
    cls = dest + 'Args'
    reads = ''
    for a in args:
        de = a.default_expr()
        reads += '    if (bundle.containsKey("%s")) {\n' % a.name
        reads += '      %s %s = %s;\n' % (a.jt, a.v, a.get('bundle'))
        if not a.prim and not (a.nullable or a.default == '@null'):
            reads += ('      if (%s == null) {\n        throw new IllegalArgumentException("Argument \\"%s\\" is marked as non-null but was passed a null value.");\n      }\n'
                      % (a.v, a.name))
        reads += '      __result.arguments.put("%s", %s);\n    } else {\n' % (a.name, a.v)
        if de is None:
            reads += '      throw new IllegalArgumentException("Required argument \\"%s\\" is missing and does not have an android:defaultValue");\n' % a.name
        else:
            reads += '      __result.arguments.put("%s", %s);\n' % (a.name, de)
        reads += '    }\n'
    getters = ''.join('  %spublic %s get%s() {\n    return (%s) arguments.get("%s");\n  }\n\n'
                      % (a.ann(), a.jt, a.name[:1].upper() + a.name[1:], a.jt, a.name) for a in args)
    to_bundle = ''.join('    if (arguments.containsKey("%s")) {\n      %s %s = (%s) arguments.get("%s");\n      %s\n    }\n'
                        % (a.name, a.jt, a.v, a.jt, a.name, a.put('__result', a.v)) for a in args)
    builder_ctor = ''.join('    this.arguments.put("%s", %s);\n' % (a.name, a.v) for a in args if a.default is None)
    req = [a for a in args if a.default is None]
    write(pkg, cls, '''package %(pkg)s;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/** Safe-Args arguments of the %(dest)s destination, as the Android build makes them. */
public class %(cls)s implements androidx.navigation.NavArgs {
  private final HashMap arguments = new HashMap();

  private %(cls)s() {
  }

  @SuppressWarnings("unchecked")
  private %(cls)s(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static %(cls)s fromBundle(@NonNull Bundle bundle) {
    %(cls)s __result = new %(cls)s();
    bundle.setClassLoader(%(cls)s.class.getClassLoader());
%(reads)s    return __result;
  }

%(getters)s  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
%(to_bundle)s    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    %(cls)s that = (%(cls)s) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return arguments.hashCode();
  }

  @Override
  public String toString() {
    return "%(cls)s" + arguments;
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(%(req)s) {
%(builder_ctor)s    }

    @NonNull
    public %(cls)s build() {
      return new %(cls)s(arguments);
    }
%(setters)s  }
}
''' % dict(pkg=pkg, dest=dest, cls=cls, reads=reads, getters=getters, to_bundle=to_bundle,
           req=', '.join('%s%s %s' % (a.ann(), a.jt, a.v) for a in req), builder_ctor=builder_ctor,
           setters=''.join('\n    @NonNull\n    @SuppressWarnings("unchecked")\n    public Builder set%s(%s%s %s) {\n'
                           '      this.arguments.put("%s", %s);\n      return this;\n    }\n'
                           % (a.name[:1].upper() + a.name[1:], a.ann(), a.jt, a.v, a.name, a.v) for a in args)))


def gen_directions(pkg, dest, actions):
    cls = dest + 'Directions'
    methods, inner = '', ''
    for aid_ref, method, args in actions:
        req = [a for a in args if a.default is None]
        sig = ', '.join('%s%s %s' % (a.ann(), a.jt, a.v) for a in req)
        if not args:
            methods += ('  @NonNull\n  public static NavDirections %s() {\n'
                        '    return new ActionOnlyNavDirections(%s);\n  }\n\n') % (method, aid_ref)
            continue
        icls = method[:1].upper() + method[1:]
        methods += ('  @NonNull\n  public static %s %s(%s) {\n    return new %s(%s);\n  }\n\n'
                    % (icls, method, sig, icls, ', '.join(a.v for a in req)))
        ctor = ''.join(('      if (%s == null) {\n        throw new IllegalArgumentException("Argument \\"%s\\" is marked as non-null but was passed a null value.");\n      }\n'
                        % (a.v, a.name) if not a.prim and not a.nullable and a.default != '@null' else '')
                       + '      this.arguments.put("%s", %s);\n' % (a.name, a.v) for a in req)
        setters = ''.join('    @NonNull\n    @SuppressWarnings("unchecked")\n    public %s set%s(%s%s %s) {\n'
                          '      this.arguments.put("%s", %s);\n      return this;\n    }\n\n'
                          % (icls, a.name[:1].upper() + a.name[1:], a.ann(), a.jt, a.v, a.name, a.v)
                          for a in args)
        puts = ''
        for a in args:
            puts += '      if (arguments.containsKey("%s")) {\n        %s %s = (%s) arguments.get("%s");\n        %s\n      }' % (
                a.name, a.jt, a.v, a.jt, a.name, a.put('__result', a.v).replace('\n', '\n  '))
            de = a.default_expr()
            if de is not None:
                puts += ' else {\n        %s\n      }' % a.put('__result', de).replace('\n', '\n  ')
            puts += '\n'
        getters = ''.join('    %spublic %s get%s() {\n      return (%s) arguments.get("%s");\n    }\n\n'
                          % (a.ann(), a.jt, a.name[:1].upper() + a.name[1:], a.jt, a.name) for a in args)
        inner += '''
  public static final class %(icls)s implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private %(icls)s(%(sig)s) {
%(ctor)s    }

%(setters)s    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
%(puts)s      return __result;
    }

    @Override
    public int getActionId() {
      return %(aid)s;
    }

%(getters)s    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      %(icls)s that = (%(icls)s) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "%(icls)s(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }
''' % dict(icls=icls, sig=sig, ctor=ctor, setters=setters, puts=puts, aid=aid_ref, getters=getters)
    write(pkg, cls, '''package %(pkg)s;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/** Safe-Args actions from the %(dest)s destination, as the Android build makes them. */
public class %(cls)s {
  private %(cls)s() {
  }

%(methods)s%(inner)s}
''' % dict(pkg=pkg, dest=dest, cls=cls, methods=methods.rstrip('\n') + '\n', inner=inner))


def navigation():
    # aapt v1 has no navigation type: graphs live in res/xml (res/navigation is read too, for aapt2)
    graphs = []
    for sub in ('navigation', 'xml'):
        d = os.path.join(res, sub)
        if os.path.isdir(d):
            for f in sorted(os.listdir(d)):
                if f.endswith('.xml'):
                    g = ET.parse(os.path.join(d, f)).getroot()
                    if g.tag == 'navigation':
                        graphs.append(g)
    dest_args = {}   # destination id name -> [Arg]
    for g in graphs:
        for el in g.iter():
            if el.tag in DEST_TAGS and el.get(A + 'id'):
                dest_args[res_ref(el.get(A + 'id'))[1]] = [Arg(a) for a in el.findall('argument')]
    done = set()

    def visit(el, inherited):
        pkg, name = class_of(el)
        own = []
        for act in el.findall('action'):
            aref, aname = res_ref(act.get(A + 'id'))
            target = res_ref(act.get(APP + 'destination'))[1]
            args = list(dest_args.get(target, [])) if target else []
            for a in act.findall('argument'):   # an action's own arguments override the target's
                na = Arg(a)
                args = [x for x in args if x.name != na.name] + [na]
            own.append((aref, camel(aname), args))
        have = {a[1] for a in own}
        actions = own + [a for a in inherited if a[1] not in have]
        args = [Arg(a) for a in el.findall('argument')]
        for kind, items, fn in (('Directions', actions, gen_directions), ('Args', args, gen_args)):
            cls = name + kind
            if items and cls not in declared and cls in words and (pkg, cls) not in done:
                # an action or argument whose class is pending (not compiled) is left out
                keep = [i for i in items if all(usable(a.jt) for a in ([i] if kind == 'Args' else i[2]))]
                if len(keep) < len(items):
                    print('gen-android-classes: %s.%s: %d item(s) left out, their classes are pending'
                          % (pkg, cls, len(items) - len(keep)))
                items = keep
                done.add((pkg, cls))
                fn(pkg, name, items)
        if el.tag == 'navigation':
            for c in el:
                if c.tag in DEST_TAGS:
                    visit(c, own + [a for a in inherited if a[1] not in have])

    for g in graphs:
        visit(g, [])


build_config()
bindings()
gen_data_binder_mapper()
synthetics()
navigation()
