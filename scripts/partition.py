#!/usr/bin/env python3
"""Find the largest set of source files that compiles (kotlinc, then javac), by dropping every file
with an error and compiling again until nothing fails.

usage: partition.py REPO [--apply]   (after `mvn -o generate-sources`, which makes R and resolves the libraries)
  candidates: every .kt/.java under REPO/src/main/java and REPO/src/pending/java (relative paths) and every
  class gen-android-classes.py can make; REPO/stubs/java and R are always kept. Writes /tmp/partition/<tag>/ok.txt.
  --apply: git mv files so that src/main/java holds exactly the compiling set, src/pending/java the rest, and
  list the generated classes that fail in src/pending/generated.txt.
  Compiles with ../shared/tools/quick-compile/compile.sh, given the pom's extra Kotlin argument.
"""
import os, re, subprocess, sys, shutil
repo = os.path.abspath(sys.argv[1]); apply = '--apply' in sys.argv
tag = os.path.basename(repo)
work = f'/tmp/partition/{tag}'; os.makedirs(work, exist_ok=True)
roots = ['src/main/java', 'src/pending/java']
compile_sh = os.path.join(work, 'compile.sh')
qc = os.path.join(repo, '../shared/tools/quick-compile')
sh = open(os.path.join(qc, 'compile.sh')).read().replace('HERE=$(cd "$(dirname "$0")" && pwd)', 'HERE=' + os.path.abspath(qc))
open(compile_sh, 'w').write(sh.replace('echo "-nowarn"\n', 'echo "-nowarn"; echo "-Xnullability-annotations=@android.annotation:warn"\n', 1))
cpfile = os.path.join(work, 'classpath.txt')
subprocess.run(['mvn', '-o', '-q', '-f', os.path.join(repo, 'pom.xml'), 'dependency:build-classpath',
                '-Dmdep.includeScope=compile', '-Dmdep.outputFile=' + cpfile + '.raw'], check=True)
open(cpfile, 'w').write('\n'.join(p for p in open(cpfile + '.raw').read().strip().split(':') if not p.endswith('.pom')) + '\n')
FORCED = {'app/ui/binding/WebviewBinding.2.java', 'app/ui/binding/WebviewBinding2.2.java', 'app/ui/binding/RecyclerListBinding.2.java',
          'com/dortedex/net/features/payment/ui/FunctionObserver.2.kt', 'com/dortedex/net/payment/fragments/FunctionObserver.2.kt'}
where = {}
for r in roots:
    base = os.path.join(repo, r)
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(d, f), base)
                where[rel] = r
# generated classes (bindings, Safe-Args, synthetics) are candidates too: those that fail are held back
gen = os.path.join(work, 'gen-all'); shutil.rmtree(gen, ignore_errors=True)
subprocess.run(['python3', os.path.join(repo, 'scripts/gen-android-classes.py'), repo, gen], env=dict(os.environ, GEN_ALL='1'), check=True)
for d, _, fs in os.walk(gen):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), gen)
        if rel not in where: where['@gen/' + rel] = gen
cand = set(where) - FORCED
extra = [os.path.join(repo, p) for p in ('stubs/java', 'target/generated-sources/r') if os.path.isdir(os.path.join(repo, p))]
err_re = re.compile(r'^(?:/tmp/partition/[^/]+/src/)?([^:\s]+\.(?:kt|java)):\d+(?::\d+)?: error:')
rnd = 0
while True:
    rnd += 1
    src = os.path.join(work, 'src'); shutil.rmtree(src, ignore_errors=True)
    for rel in cand:
        # a generated class sits at its package path: kotlinc finds Java sources by the directory of their package
        dst = os.path.join(src, rel[5:] if rel.startswith('@gen/') else rel); os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(where[rel], rel[5:]) if rel.startswith('@gen/') else os.path.join(repo, where[rel], rel), dst)
    env = dict(os.environ, SRC=':'.join([src] + extra), TAG=f'part-{tag}', XMX=os.environ.get('XMX', '10g'))
    env.update(CPFILE=cpfile, PROBE=env.get('PROBE', '/tmp/probe'))
    subprocess.run(['bash', compile_sh], env=env, cwd=work, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    run = f"{env.get('PROBE', '/tmp/probe')}/runs/part-{tag}"
    for log in ('kotlinc.log', 'javac.log'):  # kept per round, to read what a round's errors were
        if os.path.exists(os.path.join(run, log)): shutil.copy(os.path.join(run, log), os.path.join(work, f'round{rnd}-{log}'))
    bad = set(); kbad = set()
    for log in ('kotlinc.log', 'javac.log'):
        p = os.path.join(run, log)
        if not os.path.exists(p): continue
        for line in open(p, errors='replace'):
            # a compiler crash names the file it was compiling: that file is held back too
            m = err_re.match(line.strip()) or re.match(r'^File being compiled: (?:/tmp/partition/[^/]+/src/)?(\S+\.kt)', line.strip())
            if m:
                f = m.group(1)
                if f.startswith(src + '/'): f = f[len(src) + 1:]
                elif f.startswith('src/'): f = f[4:]
                if '@gen/' + f in cand: f = '@gen/' + f
                if f in cand: bad.add(f); kbad.update([f] if log == 'kotlinc.log' else [])
                elif not f.startswith(tuple(extra)):
                    print('error outside the candidates:', line.strip()[:200], file=sys.stderr)
    # an error in kotlinc means javac saw no Kotlin classes: only trust javac once kotlinc is clean
    kerr = any(err_re.match(l.strip()) or l.startswith('File being compiled: ') for l in open(os.path.join(run, 'kotlinc.log'), errors='replace'))
    if kerr:
        bad = {f for f in bad if f.endswith('.kt')} or kbad
    print(f'round {rnd}: {len(cand)} files, {len(bad)} with errors (kotlin errors: {kerr})', flush=True)
    if not bad:
        if kerr or any(err_re.match(l.strip()) for l in open(os.path.join(run, 'javac.log'), errors='replace')):
            print('errors that name no candidate file: stop', file=sys.stderr); sys.exit(1)
        break
    cand -= bad
open(os.path.join(work, 'ok.txt'), 'w').write('\n'.join(sorted(cand)) + '\n')
open(os.path.join(work, 'bad.txt'), 'w').write('\n'.join(sorted(set(where) - cand)) + '\n')
print(f'compiles: {len(cand)}; pending: {len(where) - len(cand)}')
if apply:
    held = sorted(os.path.splitext(r[5:])[0].replace('/', '.') for r in where if r.startswith('@gen/') and r not in cand)
    open(os.path.join(repo, 'src/pending/generated.txt'), 'w').write(''.join(h + '\n' for h in held))
    for rel, r in sorted(where.items()):
        if rel.startswith('@gen/'): continue
        want = 'src/main/java' if rel in cand else 'src/pending/java'
        if r != want:
            dst = os.path.join(repo, want, rel); os.makedirs(os.path.dirname(dst), exist_ok=True)
            subprocess.run(['git', '-C', repo, 'mv', os.path.join(r, rel), os.path.join(want, rel)], check=True)
