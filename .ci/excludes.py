#!/usr/bin/env python3
"""Works out which first-commit sources still fail to compile and writes them into pom.xml's
compiler excludes (between EXCLUDES-BEGIN and EXCLUDES-END). It compiles the whole tree with
javac, drops every file javac reports an error in, and repeats until the rest compiles.
Usage: python3 .ci/excludes.py   (after one `mvn generate-sources`, so R.java exists)
       python3 .ci/excludes.py --check PATH...   prints javac's errors in those files or folders
       from one pass over the whole tree, and writes nothing"""
import glob, os, re, subprocess, sys, tempfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
jar = ':'.join(glob.glob(os.path.expanduser(p))[0] for p in (
    '~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar',
    '~/.m2/repository/org/bouncycastle/bcprov-jdk18on/1.87/*.jar'))
src = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
extra = sorted(glob.glob('stubs/**/*.java', recursive=True) +
               glob.glob('target/generated-sources/r/**/*.java', recursive=True))
# a piece such as A.2.java is not a compilation unit of its own
pieces = [f for f in src if re.search(r'\.\d+\.java$', f)]
left = [f for f in src if f not in pieces]
out = tempfile.mkdtemp()
check = sys.argv[2:] if sys.argv[1:2] == ['--check'] else None
if check is not None:  # only the files asked for, and what they reach through the source path
    left = [f for f in left if any(f.startswith(c) for c in check)]
    extra = ['-sourcepath', 'src/main/java:stubs:target/generated-sources/r', '-implicit:class']
while True:
    with open(os.path.join(out, 'files'), 'w') as fh:
        fh.write('\n'.join(left + (extra if check is None else [])))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-encoding', 'UTF-8',
                        '-cp', jar, '-d', out] + (extra if check is not None else []) +
                       ['@' + os.path.join(out, 'files')],
                       capture_output=True, text=True)
    bad = {os.path.relpath(m) for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    bad &= set(left)
    if check is not None:
        blocks = re.split(r'(?m)^(?=\S+\.java:\d+: error)', r.stderr)
        mine = [b for b in blocks if any(b.startswith(c) for c in check)]
        sys.stdout.write(''.join(mine))
        print('%d errors in %s (%d files with errors among those compiled)' % (len(mine), ' '.join(check), len(bad)))
        sys.exit(0)
    if r.returncode == 0 or not bad:
        if r.returncode != 0:
            sys.stderr.write(r.stderr[-3000:])
        break
    left = [f for f in left if f not in bad]
excluded = [f[len('src/main/java/'):] for f in src if f not in left]
pom = open('pom.xml').read()
lines = ''.join('            <exclude>%s</exclude>\n' % f for f in excluded)
pom = re.sub(r'(<!-- EXCLUDES-BEGIN[^\n]*\n)(.*?)(\s*<!-- EXCLUDES-END)',
             lambda m: m.group(1) + lines.rstrip('\n') + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('compiling: %d, excluded: %d' % (len(left), len(excluded)))
