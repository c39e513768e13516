#!/usr/bin/env python3
"""Regenerate the flat, locked <dependency> list of pom.xml from android-deps.txt.

Why: Maven cannot use AndroidX/Material/Compose POMs transitively as they are:
  * many POMs name AAR-packaged dependencies without <type>aar</type> (Maven then looks for a .jar
    that does not exist), e.g. material 1.9.0 and every Compose *-android POM;
  * AndroidX POMs pin siblings with hard ranges like [2.8.7] that beat your own versions;
  * Kotlin-multiplatform 'root' artifacts (lifecycle-common, compose ui, ...) only redirect to
    their -android / -jvm artifact.
So this script collects the graph once (maven-dependency-plugin 3.8.1 'tree' only reads POMs),
pins versions (policy per group, else the highest requested version that Maven Central serves),
and writes every artifact as a direct dependency with its real type and <exclusions>*:*</exclusions>.

usage: python3 tools/lockdeps.py [android-deps.txt] [pom.xml]
"""
import os, re, subprocess, sys

deps_file = sys.argv[1] if len(sys.argv) > 1 else 'android-deps.txt'
pom_file = sys.argv[2] if len(sys.argv) > 2 else 'pom.xml'
M2 = os.path.expanduser('~/.m2/repository')
work = os.path.join('target', 'lockdeps')
os.makedirs(work, exist_ok=True)

top, policy, exclude, section = [], {}, set(), 'deps'
for raw in open(deps_file):
    line = raw.split('#')[0].strip()
    if not line: continue
    if line.startswith('['): section = line.strip('[]'); continue
    if section == 'deps':
        p = line.split(':'); top.append((p[0], p[1], p[2], p[3] if len(p) > 3 else 'compile'))
    elif section == 'policy':
        k, v = line.split('='); policy[k.strip()] = v.strip()
    elif section == 'exclude':
        exclude.add(line)

served_cache = {}
def is_served(g, a, v):
    """True if Maven can fetch this version's POM (asked through mvn and the local repository, no URL)."""
    if (g, a, v) not in served_cache:
        pom = f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
        ok = os.path.exists(pom) or subprocess.run(
            ['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get',
             f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], capture_output=True).returncode == 0
        served_cache[(g, a, v)] = ok
    return served_cache[(g, a, v)]

def vkey(v): return [int(x) if x.isdigit() else -1 for x in re.split(r'[.-]', v)]

def policy_for(g, a):
    for k in (f'{g}:{a}', g):
        if k in policy and is_served(g, a, policy[k]): return policy[k]

pins = {}   # (g, a, type) -> version
def scratch_pom():
    dm = ''.join(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                 f'{"" if t == "jar" else f"<type>{t}</type>"}</dependency>\n' for (g, a, t), v in sorted(pins.items()))
    ds = ''.join(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><scope>{s}</scope></dependency>\n'
                 for g, a, v, s in top)
    open(os.path.join(work, 'pom.xml'), 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion><groupId>lock</groupId><artifactId>lock</artifactId><version>1</version>
  <dependencyManagement><dependencies>
{dm}  </dependencies></dependencyManagement>
  <dependencies>
{ds}  </dependencies>
</project>
''')

for it in range(300):
    scratch_pom()
    r = subprocess.run(['mvn', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-DoutputFile=tree.txt'],
                       cwd=work, capture_output=True, text=True)
    if r.returncode != 0:
        err = '\n'.join(l for l in r.stdout.splitlines() if l.startswith('[ERROR]'))
        m = re.search(r'No versions available for ([\w.\-]+):([\w.\-]+):(\w+):\S+ within specified range', err)
        if m and policy_for(m.group(1), m.group(2)):
            # a hard range on a sibling (e.g. [1.5.0]) that the group's policy version replaces
            g, a, t = m.groups(); pins[(g, a, t)] = policy_for(g, a)
            print(f'pin (range)    {g}:{a}:{pins[(g, a, t)]}'); continue
        m = re.search(r'Could not resolve version conflict among \[(.*)\] ->', err)
        if not m: sys.exit('mvn failed:\n' + err[:4000])
        targets = {}
        for c in m.group(1).split(', '):
            parts = c.split(' -> ')[-1].split(':')
            g, a, t, v = parts[0], parts[1], parts[2], ':'.join(parts[3:])
            d = targets.setdefault((g, a), {'types': set(), 'vers': []})
            d['types'].add(t); d['vers'].append(v)
        (g, a), info = next(iter(targets.items()))
        v = policy_for(g, a)
        if not v:
            cands = [x.strip('[]()').split(',')[-1] or x.strip('[]()').split(',')[0] for x in info['vers']]
            cands = [x for x in cands if is_served(g, a, x)]
            if not cands: sys.exit(f'no served version of {g}:{a} among {info["vers"]}')
            v = max(cands, key=vkey)
        for t in info['types']: pins[(g, a, t)] = v
        print(f'pin (conflict) {g}:{a}:{v}  wanted {info["vers"]}')
        continue
    # Gradle resolves to the highest requested version, Maven to the nearest: look at the losers too
    subprocess.run(['mvn', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose',
                    '-DoutputFile=tree-verbose.txt'], cwd=work, capture_output=True, text=True, check=True)
    winner, highest = {}, {}
    for line in open(os.path.join(work, 'tree-verbose.txt')).read().splitlines()[1:]:
        m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):([^:\s()]+):(\w+)', line)
        if not m: continue
        g, a, t, v, s = m.groups()
        if 'omitted for conflict' not in line and 'omitted for duplicate' not in line: winner[(g, a, t)] = v
        if not is_served(g, a, v): continue
        if (g, a, t) not in highest or vkey(v) > vkey(highest[(g, a, t)]): highest[(g, a, t)] = v
    changed = False
    for (g, a, t), v in highest.items():
        if policy_for(g, a) or (g, a, t) not in winner: continue
        if vkey(v) > vkey(winner[(g, a, t)]) and pins.get((g, a, t)) != v:
            pins[(g, a, t)] = v; changed = True
            print(f'pin (highest)  {g}:{a}:{v}  Maven chose {winner[(g, a, t)]}')
    for line in open(os.path.join(work, 'tree.txt')):
        m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):([^:\s]+):(\w+)', line)
        if not m: continue
        g, a, t, v, s = m.groups()
        p = policy_for(g, a)
        if p and p != v and pins.get((g, a, t)) != p:
            pins[(g, a, t)] = p; changed = True
            print(f'pin (policy)   {g}:{a}:{p}  was {v}')
    if not changed: break

# flatten
RANK = {'compile': 4, 'provided': 3, 'runtime': 2, 'test': 1}
ga, order = {}, []
lines = open(os.path.join(work, 'tree.txt')).read().splitlines()[1:]
for line in lines:
    m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):([^:\s]+):(\w+)', line)
    if not m: continue
    g, a, t, v, s = m.groups()
    if (g, a) not in ga: ga[(g, a)] = {'v': v, 's': s}; order.append((g, a))
    else:
        if vkey(v) > vkey(ga[(g, a)]['v']): ga[(g, a)]['v'] = v
        if RANK[s] > RANK[ga[(g, a)]['s']]: ga[(g, a)]['s'] = s
out, skipped = [], []
for g, a in order:
    if f'{g}:{a}' in exclude: skipped.append(f'{g}:{a} (excluded)'); continue
    v, s = ga[(g, a)]['v'], ga[(g, a)]['s']
    pom = f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    text = open(pom).read() if os.path.exists(pom) else ''
    body = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', text, flags=re.S)
    if re.search(rf'<artifactId>{re.escape(a)}-(android|jvm)</artifactId>', body):
        skipped.append(f'{g}:{a}:{v} (multiplatform root)'); continue
    pk = re.search(r'<packaging>([^<]+)</packaging>', body)
    t = 'aar' if pk and pk.group(1).strip() == 'aar' else 'jar'
    out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
               f'{"<type>aar</type>" if t == "aar" else ""}{"" if s == "compile" else f"<scope>{s}</scope>"}'
               f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')

block = ('    <!-- BEGIN LOCKED DEPENDENCIES: generated by tools/lockdeps.py from android-deps.txt, do not edit by hand -->\n'
         + '\n'.join(out) + '\n    <!-- END LOCKED DEPENDENCIES -->')
pom = open(pom_file).read()
new = re.sub(r'    <!-- BEGIN LOCKED DEPENDENCIES.*?<!-- END LOCKED DEPENDENCIES -->', lambda m: block, pom, flags=re.S)
if new == pom and 'BEGIN LOCKED DEPENDENCIES' not in pom: sys.exit('markers not found in ' + pom_file)
open(pom_file, 'w').write(new)
print(f'{len(out)} dependencies written to {pom_file} ({sum("<type>aar" in l for l in out)} AARs); skipped: {len(skipped)}')
for s_ in skipped: print('   skipped', s_)
