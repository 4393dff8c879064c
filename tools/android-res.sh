#!/usr/bin/env bash
# Android resources without the Android Gradle plugin; Maven runs it in generate-sources.
#   - finds the AARs of the test class path: each jar made by tools/aar2jar.sh has its .aar
#     beside it in the local repository;
#   - compiles src/main/res plus every AAR's res/ with Debian's aapt, against Debian's
#     framework-res.apk (API 29) and a small extra "android" package for newer attributes,
#     into target/android/resources.ap_ (binary resources + compiled manifest) and
#     target/generated-sources/r/<app package>/R.java + target/android/R.txt;
#   - writes an R class for every AAR's package from that AAR's R.txt, with the ids of the app's
#     table (library R classes are not in classes.jar, and Compose reads some at run time);
#   - writes com/android/tools/test_config.properties, where Robolectric finds the manifest and
#     the binary resources.
#
# Usage (from pom.xml): android-res.sh <project.build.directory> <test class path>
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
TARGET=$1
CP=$2
MANIFEST=$ROOT/src/main/AndroidManifest.xml
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt > /dev/null && [[ -f $FRAMEWORK ]] \
  || { echo "android-res: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

OUT=$TARGET/android
GEN=$TARGET/generated-sources/r
mkdir -p "$OUT/aars"
app_pkg=$(grep -oE 'package="[^"]+"' "$MANIFEST" | head -1 | cut -d'"' -f2)

# AAR resources are made for aapt2: aapt (1) does not know the <id name="x"/> shorthand
fix_res() {
  [[ -d $1 ]] || return 0
  find "$1" -name '*.xml' -path '*/values*' -print0 | xargs -0r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
}

# 1. the AARs, extracted once each (res/, manifest, R.txt), in class path order
aar_dirs=() res_dirs=()
IFS=: read -ra entries <<< "$CP"
for e in "${entries[@]}"; do
  [[ $e == *.jar && -f ${e%.jar}.aar ]] || continue
  aar=${e%.jar}.aar
  d=$OUT/aars/$(basename "${e%.jar}")
  if [[ ! -f $d/.done || $aar -nt $d/.done ]]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    fix_res "$d/res"
    touch "$d/.done"
  fi
  aar_dirs+=("$d")
  if [[ -d $d/res && -n $(ls -A "$d/res") ]]; then res_dirs+=("$d/res"); fi
done

# 2. android: attributes newer than Debian's framework-res (API 29) that the resources use
#    (android:lStar, API 31, in androidx.core) go into an extra "android" package with their
#    real ids, read from android-all's android.R$attr; aapt takes it as a second -I. Their
#    value formats are in no file aapt can read, so they are listed here.
declare -A ATTR_FORMAT=([lStar]=float)
includes=(-I "$FRAMEWORK")
if [[ ! -f $OUT/framework-attrs.txt ]]; then
  aapt d resources "$FRAMEWORK" 2>/dev/null | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z_0-9]+' \
    | sed 's#.*android:attr/##' | sort -u > "$OUT/framework-attrs.txt"
fi
used=$(grep -rhoE '(android:[A-Za-z_0-9]+=|name="android:[A-Za-z_0-9]+")' "${res_dirs[@]}" "$ROOT/src/main/res" \
  | sed -E 's/name="android:([^"]+)"/\1/; s/android:([^=]+)=/\1/' | sort -u || true)
missing=$(comm -23 <(echo "$used") "$OUT/framework-attrs.txt")
if [[ -n $missing ]]; then
  android_all=$(tr : '\n' <<< "$CP" | grep '/android-all-[^/]*\.jar$' | sed -n 1p) \
    || { echo "android-res: android-all is not on the class path" >&2; exit 1; }
  x=$OUT/framework-extra
  rm -rf "$x"; mkdir -p "$x/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$x/AndroidManifest.xml"
  javap -constants -cp "$android_all" 'android.R$attr' > "$x/R-attr.txt"
  { echo '<resources>'
    for a in $missing; do
      id=$(grep -oE " $a = [0-9]+;" "$x/R-attr.txt" | grep -oE '[0-9]+') \
        || { echo "android-res: android:$a is not in $android_all" >&2; exit 1; }
      [[ -n ${ATTR_FORMAT[$a]:-} ]] || { echo "android-res: add android:$a's format to ATTR_FORMAT in $0" >&2; exit 1; }
      printf '  <attr name="%s" format="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$a" "${ATTR_FORMAT[$a]}" "$a" "$id"
    done
    echo '</resources>'; } > "$x/res/values/attrs.xml"
  aapt package -f -x -M "$x/AndroidManifest.xml" -S "$x/res" -F "$x/framework-extra.apk"
  includes+=(-I "$x/framework-extra.apk")
fi

# 3. aapt: app resources first (they win), then the AARs' (--auto-add-overlay merges them)
# (the app's base layer reads its resources through com.elrolor.base.R: an extra R package)
args=(package -f --auto-add-overlay -m -J "$GEN" -M "$MANIFEST" "${includes[@]}" --extra-packages com.elrolor.base
      -F "$OUT/resources.ap_" --output-text-symbols "$OUT" -S "$ROOT/src/main/res")
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
[[ -d $ROOT/src/main/assets ]] && args+=(-A "$ROOT/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
# (the second "android" package makes aapt warn "ResTable_typeSpec entry count inconsistent": harmless)
aapt "${args[@]}" 2> >(grep -v '^ResourceType W' >&2)
cp "$MANIFEST" "$OUT/AndroidManifest.xml"

# 4. library R classes, as the Android Gradle plugin makes them
write_library_r() { # package, R.txt files...
  local pkg=$1; shift
  mkdir -p "$GEN/${pkg//.//}"
  sort -u "$@" | awk -v pkg="$pkg" -v table="$OUT/R.txt" '
    BEGIN {
      while ((getline line < table) > 0) {
        split(line, f, " "); key = f[2] " " f[3]
        if (f[1] == "int[]") { v = line; sub(/^[^{]*/, "", v); arr[key] = v } else val[key] = f[4]
      }
    }
    {
      key = $2 " " $3
      if ($1 == "int[]") decl[$2] = decl[$2] "    public static final int[] " $3 " = " (key in arr ? arr[key] : "{}") ";\n"
      else decl[$2] = decl[$2] "    public static final int " $3 " = " (key in val ? val[key] : "0") ";\n"
    }
    END {
      printf "/* Generated by tools/android-res.sh: the AAR R.txt with the app table ids. */\n"
      printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (t in decl) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", t, t, decl[t]
      printf "}\n"
    }' > "$GEN/${pkg//.//}/R.java"
}
declare -A pkg_rtxt=()
for d in "${aar_dirs[@]}"; do
  [[ -f $d/R.txt && -f $d/AndroidManifest.xml ]] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [[ -n $pkg && $pkg != "$app_pkg" ]] && pkg_rtxt[$pkg]+="$d/R.txt "
done
for pkg in "${!pkg_rtxt[@]}"; do
  # shellcheck disable=SC2086
  write_library_r "$pkg" ${pkg_rtxt[$pkg]}
done

# 5. where Robolectric finds them
props=$TARGET/generated-test-resources/android/com/android/tools/test_config.properties
mkdir -p "$(dirname "$props")"
cat > "$props" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-res: $app_pkg + ${#res_dirs[@]} AAR res folders; R classes for ${#pkg_rtxt[@]} AAR packages${missing:+; extra android attrs: $(echo $missing)}"
