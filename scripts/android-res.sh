#!/usr/bin/env bash
# Android resources for a Maven build, with Debian's aapt (v1, Android 10) and framework-res.apk (API 29).
#
# usage: android-res.sh BASEDIR AAR_DIR WORK_DIR GEN_DIR RES_APK CLASSES_DIR FRAMEWORK_RES_APK
#   BASEDIR      project dir: src/main/AndroidManifest.xml, src/main/res (ids pinned by res/values/public.xml)
#   AAR_DIR      *.aar files (maven-dependency-plugin copy-dependencies -DincludeTypes=aar); may be empty
#   WORK_DIR     where the AARs are unpacked
#   GEN_DIR      R.java output (app package + one R per AAR package, via --extra-packages)
#   RES_APK      resource APK (resources.arsc + compiled res + manifest) for Robolectric
#   CLASSES_DIR  classes.jar (+ libs/*.jar) of every AAR are unzipped here (e.g. target/classes)
# env: AAPT_EXTRA_PACKAGES  colon-separated extra R packages (e.g. packages whose code uses R without a library)
#      AAR_CLASSES_ONLY     regex on AAR file names whose classes are unzipped but whose res stay out
#      AAR_RES_SANITIZE=1   rewrite AAR res that API-29 aapt v1 cannot compile (sanitize-aar-res.py)
set -euo pipefail
base=$1 aars=$2 work=$3 gen=$4 apk=$5 classes=$6 fw=$7
here=$(cd "$(dirname "$0")" && pwd)
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "framework-res.apk not found at $fw (apt-get install -y android-framework-res)" >&2; exit 1; }
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$classes" "$(dirname "$apk")"

res_args=() pkgs=()
rm -f "$work/lib-attrs.txt"
shopt -s nullglob
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  d="$work/$name"
  mkdir -p "$d"
  unzip -qq -o "$aar" -d "$d"
  # library classes: an .aar on a class path is useless to javac and surefire (META-INF/*.kotlin_module kept: Kotlin finds top-level functions through it; 11: nothing to unzip)
  if [ -f "$d/classes.jar" ]; then unzip -qq -o "$d/classes.jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]; fi
  for j in "$d"/libs/*.jar; do unzip -qq -o "$j" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]; done
  if [ -n "${AAR_CLASSES_ONLY:-}" ] && [[ $name =~ $AAR_CLASSES_ONLY ]]; then continue; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class for the library package: its classes read <pkg>.R fields at run time
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ "${AAR_RES_SANITIZE:-0}" = 1 ]; then
      if [ ! -f "$work/fw-names.txt" ]; then
        aapt dump resources "$fw" | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$work/fw-names.txt"
      fi
      python3 "$here/sanitize-aar-res.py" "$d/res" "$work/fw-names.txt" "$work/lib-attrs.txt"
    fi
    res_args+=(-S "$d/res")
  fi
done
# data-binding layouts (<layout> root): aapt gets their view tree, root tagged "layout/<name>_0", as Android's build does
app_res="$base/src/main/res"
if grep -qs '^<layout' "$app_res"/layout*/*.xml; then
  app_res="$work/app-res"; cp -r "$base/src/main/res" "$app_res"
  python3 - "$app_res" <<'PY'
import glob, os, sys, xml.etree.ElementTree as ET
A = 'http://schemas.android.com/apk/res/android'
for p, u in (('android', A), ('app', 'http://schemas.android.com/apk/res-auto'), ('tools', 'http://schemas.android.com/tools')):
    ET.register_namespace(p, u)
for f in glob.glob(sys.argv[1] + '/layout*/*.xml'):
    root = ET.parse(f).getroot()
    if root.tag == 'layout':
        view = next(c for c in root if c.tag != 'data')
        view.attrib.setdefault('{%s}tag' % A, 'layout/%s_0' % os.path.basename(f)[:-4])
        ET.ElementTree(view).write(f, encoding='utf-8', xml_declaration=True)
PY
fi
extra=$( { printf '%s\n' "${pkgs[@]}"; tr ':' '\n' <<<"${AAPT_EXTRA_PACKAGES:-}"; } | grep -v '^$' | sort -u | paste -sd: - || true)
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$app_res" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I "$fw" \
  -J "$gen" \
  -F "$apk"
