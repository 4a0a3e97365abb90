#!/usr/bin/env bash
# Android resource step for a Maven build without the Android SDK or Gradle.
#  - reads target/aar-main.txt / target/aar-all.txt (written by maven-dependency-plugin:build-classpath)
#  - unpacks every AAR to target/aar/<name>/, puts classes.jar (+ libs/*.jar) into target/classes
#    (test-only AARs, e.g. androidx.test:monitor, into target/test-classes)
#  - runs Debian's aapt against Debian's framework-res.apk: R.java for the app package and for every
#    library package with an R.txt, plus target/resources.ap_ (binary resources + manifest) for Robolectric
set -euo pipefail
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/aar-ids" "$GEN" "$T/merged-assets"
mkdir -p "$T/aar" "$GEN" "$T/classes" "$T/test-classes" "$T/merged-assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/merged-assets/"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# attrs that framework-res.apk (API 29) knows: fix-res.py drops newer android:* attrs from AAR resources
export FRAMEWORK_ATTRS="$T/framework-attrs.txt"
aapt dump resources "$FRAMEWORK" | sed -n 's|.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*|\1|p' | sort -u > "$FRAMEWORK_ATTRS"
res_args=(-S src/main/res)
extra=()
unpack() { # $1 = aar, $2 = class output dir
  local aar=$1 out=$2 dir
  dir="$T/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  # keep META-INF: kotlinc needs the *.kotlin_module files of Kotlin AARs (top-level functions)
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ "$out" = "$T/classes" ] || return 0
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 tools/fix-res.py "$dir/res"; res_args+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/merged-assets/"
  if [ -s "$dir/R.txt" ]; then extra+=("$(pkg_of "$dir/AndroidManifest.xml")"); fi
  return 0
}
main=$(tr ':' '\n' < "$T/aar-main.txt" | sed '/^$/d')
for aar in $main; do unpack "$aar" "$T/classes"; done
for aar in $(tr ':' '\n' < "$T/aar-all.txt" | sed '/^$/d'); do
  grep -qxF "$aar" <<<"$main" || unpack "$aar" "$T/test-classes"
done

python3 tools/fix-res.py --ids "$T/aar-ids" $(printf '%s\n' "${res_args[@]}" | grep -v '^-S$')
res_args+=(-S "$T/aar-ids")
app_pkg=$(pkg_of "$MANIFEST")
# R classes wanted for packages that come with no AAR (e.g. a stand-in library kept in src/main/java)
[ -f src/main/extra-r-packages.txt ] && extra+=($(grep -v '^#' src/main/extra-r-packages.txt))
extra_csv=$(printf '%s\n' "${extra[@]}" | grep -vxF "$app_pkg" | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${res_args[@]}" -A "$T/merged-assets" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra_csv" \
  -F "$T/resources.ap_"
set +x
# placeholder styleable entries (see fix-res.py) get back the field names that library code reads
grep -rlE '_android_[A-Za-z0-9_]+_dropped' "$GEN" | xargs -r sed -i -E 's/_android_([A-Za-z0-9_]+)_dropped\b/_android_\1/g' || true
