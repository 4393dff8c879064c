#!/usr/bin/env bash
# Makes the AARs in this project's dependency graph usable by plain Maven (no Android plugin).
#
# Maven puts no AAR on a class path, and androidx POMs point at AARs either with no <type>
# (Maven then asks for a .jar that does not exist) or with <type>aar</type> (Maven fetches the
# .aar but leaves it off the class path). So, in the local repository:
#   1. every POM loses <type>aar</type> (its AAR dependencies become jar dependencies), and its
#      exact versions "[x]" become plain "x" (Maven fails on two different exact versions of one
#      artifact, which androidx graphs always have; Gradle takes the highest);
#   2. every artifact of the graph whose POM says <packaging>aar</packaging> gets
#      <artifactId>-<version>.jar = the AAR's classes.jar (+ its libs/*.jar), next to the .aar
#      (kept: tools/android-res.sh reads its res/ and manifest), recorded as locally installed;
# repeated until the graph holds no unconverted AAR. Idempotent: a second run costs two
# `mvn dependency:tree` runs.
#
# Maven picks the *nearest* version of an artifact, Gradle the *highest*; androidx graphs need
# the highest. The pins block in pom.xml (between "BEGIN aar2jar pins" and "END aar2jar pins")
# holds the versions that differ. This script fails when the graph still has such a downgrade;
# `tools/aar2jar.sh -pin` rewrites the block (run it after changing dependencies).
#
# Usage: tools/aar2jar.sh [-pin] [extra mvn options, e.g. -Dmaven.repo.local=/path/to/repo]
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
PIN=0
[[ ${1:-} == -pin ]] && { PIN=1; shift; }
MVN=(mvn -B -ntp -Dstyle.color=never "$@")
WORK=$ROOT/target/aar2jar
mkdir -p "$WORK"

REPO=$("${MVN[@]}" -q help:evaluate -Dexpression=settings.localRepository -DforceStdout | sed 's/\x1b\[[0-9;]*m//g')
mkdir -p "$REPO"
echo "aar2jar: local repository $REPO"

POM_FIX='<type>aar</type>|<version>\[[^],]*\]</version>|<version>\[([^],]*),\1\]</version>'
mark_local() { # file: record it as locally installed, so that no resolution replaces it
  local r; r="$(dirname "$1")/_remote.repositories"
  grep -qxF "$(basename "$1")>=" "$r" 2>/dev/null || echo "$(basename "$1")>=" >> "$r"
}
rewrite_poms() { # prints how many POMs changed
  local n=0 f
  while IFS= read -r -d '' f; do
    sed -i -E -e '/<type>aar<\/type>/d' \
      -e 's#<version>\[([^],]*)\]</version>#<version>\1</version>#' \
      -e 's#<version>\[([^],]*),\1\]</version>#<version>\1</version>#' "$f"
    mark_local "$f"
    n=$((n + 1))
  done < <(grep -rlZE --include='*.pom' "$POM_FIX" "$REPO" || true)
  echo "$n"
}

convert() { # g a v: the AAR -> <a>-<v>.jar beside it
  local g=$1 a=$2 v=$3
  local d=$REPO/${g//.//}/$a/$v
  local tmp=$WORK/x/$a-$v
  # the fetch POM names each artifact once, so a second version of one artifact is fetched here
  if [[ ! -f $d/$a-$v.aar ]]; then
    "${MVN[@]}" -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get -Dartifact="$g:$a:$v:aar" -Dtransitive=false \
      > "$WORK/get.log" 2>&1 || { cat "$WORK/get.log" >&2; return 1; }
  fi
  rm -rf "$tmp"; mkdir -p "$tmp/classes"
  unzip -qo "$d/$a-$v.aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
    if [[ -f $j ]]; then unzip -qo "$j" -d "$tmp/classes"; fi
  done
  rm -f "$tmp/classes/META-INF/MANIFEST.MF"
  jar --create --file "$d/$a-$v.jar" -C "$tmp/classes" .
  mark_local "$d/$a-$v.jar"
  touch "$d/$a-$v.aar2jar"
  rm -rf "$tmp"
}

tree() { # $1 = output file; extra args follow
  local out=$1; shift
  "${MVN[@]}" dependency:tree -DoutputFile="$out" "$@" > "$out.log" 2>&1
}

COORD='[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:[a-z-]+(:[A-Za-z0-9_.-]+)?:[^: )]+:(compile|runtime|provided|test|system)'

convert_all() { # rounds of: rewrite POMs, collect the graph, convert new AARs
  local round changed todo c g a v d
  for round in 1 2 3 4 5 6 7 8 9 10; do
    changed=$(rewrite_poms)
    if ! tree "$WORK/tree.txt"; then
      # the failed run may have read new POMs that still need the fix: go again if so
      if [[ $(rewrite_poms) != 0 ]]; then continue; fi
      grep -E '^\[ERROR\]' "$WORK/tree.txt.log" | head -5 >&2
      echo "aar2jar: dependency:tree failed, see $WORK/tree.txt.log" >&2
      return 1
    fi
    # a POM the repository lacks is fatal only if that version is the one selected
    local missing=0 m
    for m in $(grep -oE 'The POM for [^ ]+ is missing' "$WORK/tree.txt.log" | awk '{print $4}'); do
      if grep -qF -- "- $m:" "$WORK/tree.txt"; then
        echo "aar2jar: the repository has no $m" >&2; missing=1
      fi
    done
    if (( missing )); then echo "aar2jar: choose versions the repository has" >&2; return 1; fi
    todo=()
    while read -r g a v; do
      d=$REPO/${g//.//}/$a/$v
      [[ -f $d/$a-$v.aar2jar ]] && continue
      grep -q '<packaging>aar</packaging>' "$d/$a-$v.pom" 2>/dev/null && todo+=("$g:$a:$v")
    done < <(grep -oE "$COORD" "$WORK/tree.txt" | awk -F: '{print $1, $2, (NF == 6 ? $5 : $4)}' | sort -u)
    if (( ${#todo[@]} == 0 )); then
      [[ $changed == 0 ]] && return 0
      continue
    fi
    echo "aar2jar: converting ${#todo[@]} AAR(s)"
    mkdir -p "$WORK/fetch"
    { # a throwaway POM, so that one Maven run downloads them all
      echo '<project><modelVersion>4.0.0</modelVersion><groupId>local.aar2jar</groupId>'
      echo '<artifactId>fetch</artifactId><version>0</version><packaging>pom</packaging><dependencies>'
      for c in "${todo[@]}"; do
        IFS=: read -r g a v <<< "$c"
        echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
        echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
      done
      echo '</dependencies></project>'
    } > "$WORK/fetch/pom.xml"
    "${MVN[@]}" -q -f "$WORK/fetch/pom.xml" dependency:resolve > "$WORK/fetch.log" 2>&1 \
      || { cat "$WORK/fetch.log" >&2; return 1; }
    for c in "${todo[@]}"; do IFS=: read -r g a v <<< "$c"; convert "$g" "$a" "$v"; done
  done
  echo "aar2jar: no fixed point after 10 rounds" >&2
  return 1
}

# "g:a selected highest" for each artifact whose selected version is lower than one requested
downgrades() {
  tree "$WORK/vtree.txt" -Dverbose || { grep -E '^\[ERROR\]' "$WORK/vtree.txt.log" >&2; return 1; }
  awk -v coord="$COORD" '
    {
      if (!match($0, coord)) next
      n = split(substr($0, RSTART, RLENGTH), p, ":")
      ga = p[1] ":" p[2]; v = (n == 6) ? p[5] : p[4]
      omitted = (substr($0, RSTART - 1, 1) == "(")
      if (!omitted) sel[ga] = v
      print ga, v
      if (match($0, /managed from [^;) ]+/)) print ga, substr($0, RSTART + 13, RLENGTH - 13)
    }
    END { for (ga in sel) print ga, sel[ga], "SELECTED" }' "$WORK/vtree.txt" > "$WORK/versions.txt"
  # Gradle also counts the constraints that androidx POMs publish as <dependencyManagement> (they
  # keep a group's artifacts at one version): those of every selected artifact, for artifacts
  # that are in the graph
  awk '$3 == "SELECTED" { print $1, $2 }' "$WORK/versions.txt" | while read -r ga v; do
    pom=$REPO/$(tr . / <<< "${ga%%:*}")/${ga#*:}/$v/${ga#*:}-$v.pom
    [[ -f $pom ]] || continue
    tr -d ' \t\r\n' < "$pom" | grep -oE '<dependencyManagement>.*</dependencyManagement>' \
      | grep -oE '<dependency>([^<]|<[^/]|</[^d])*</dependency>' | grep -v '<scope>import</scope>' \
      | sed -nE 's#.*<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<$[(]+)</version>.*#\1:\2 \3#p' || true
  done | sort -u > "$WORK/constraints.txt"
  awk 'NR == FNR { if ($3 == "SELECTED") sel[$1] = 1; next } ($1 in sel) { print $1, $2 }' \
    "$WORK/versions.txt" "$WORK/constraints.txt" >> "$WORK/versions.txt"
  # highest requested per artifact (Debian version order, with "-qualifier" sorting before release)
  awk '$3 != "SELECTED" { k = $2; sub(/-/, "~", k); print $1, k, $2 }' "$WORK/versions.txt" \
    | sort -k1,1 -k2,2V | awk '{ hi[$1] = $3 } END { for (ga in hi) print ga, hi[ga] }' | sort > "$WORK/highest.txt"
  awk '$3 == "SELECTED" { print $1, $2 }' "$WORK/versions.txt" | sort > "$WORK/selected.txt"
  # artifacts managed by hand in pom.xml (outside the pins block) are left alone
  sed '/BEGIN aar2jar pins/,/END aar2jar pins/d' pom.xml | tr -d ' \t\n' \
    | sed -n 's#.*<dependencyManagement>\(.*\)</dependencyManagement>.*#\1#p' \
    | grep -oE '<groupId>[^<]*</groupId><artifactId>[^<]*</artifactId>' \
    | sed -E 's#<groupId>([^<]*)</groupId><artifactId>([^<]*)</artifactId>#\1:\2#' > "$WORK/handpinned.txt" || true
  join "$WORK/selected.txt" "$WORK/highest.txt" | while read -r ga s h; do
    [[ $s == "$h" ]] && continue
    grep -qxF "$ga" "$WORK/handpinned.txt" && continue
    lo=$(printf '%s\n%s\n' "${s/-/\~}" "${h/-/\~}" | sort -V | head -1)
    [[ $lo == "${s/-/\~}" ]] && echo "$ga $s $h"
  done
}

write_pins() { # merges "g:a version" lines (stdin) into the pins block of pom.xml
  local new=$WORK/pins.new
  { sed -n '/BEGIN aar2jar pins/,/END aar2jar pins/p' pom.xml \
      | grep -oE '<groupId>[^<]*</groupId><artifactId>[^<]*</artifactId><version>[^<]*' \
      | sed -E 's#<groupId>([^<]*)</groupId><artifactId>([^<]*)</artifactId><version>(.*)#\1:\2 \3#' || true
    cat; } | awk '{ v[$1] = $2 } END { for (ga in v) print ga, v[ga] }' | sort \
    | while read -r ga v; do
        echo "      <dependency><groupId>${ga%%:*}</groupId><artifactId>${ga#*:}</artifactId><version>$v</version></dependency>"
      done > "$new"
  sed -i -e "/BEGIN aar2jar pins/,/END aar2jar pins/{/BEGIN aar2jar pins/!{/END aar2jar pins/!d}}" \
         -e "/BEGIN aar2jar pins/r $new" pom.xml
}

convert_all
if (( PIN )); then
  for i in 1 2 3 4 5 6 7 8 9 10; do
    downgrades > "$WORK/downgrades.txt"
    [[ -s $WORK/downgrades.txt ]] || { echo "aar2jar: pins up to date"; exit 0; }
    echo "aar2jar: pinning $(wc -l < "$WORK/downgrades.txt") artifact(s) to the highest requested version"
    awk '{ print $1, $3 }' "$WORK/downgrades.txt" | write_pins
    convert_all
  done
  echo "aar2jar: pins did not settle (a direct dependency older than a transitive request?):" >&2
  cat "$WORK/downgrades.txt" >&2
  exit 1
fi
downgrades > "$WORK/downgrades.txt"
if [[ -s $WORK/downgrades.txt ]]; then
  echo "aar2jar: Maven picks versions lower than requested elsewhere in the graph (artifact, picked, highest):" >&2
  sed 's/^/  /' "$WORK/downgrades.txt" >&2
  echo "aar2jar: run 'tools/aar2jar.sh -pin' (or raise the direct dependency)" >&2
  exit 1
fi
echo "aar2jar: done"
