#!/usr/bin/env bash
# Android resource + AAR step, run by exec-maven-plugin at generate-sources.
# usage: android-res.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK
# Needs: aapt (Debian 'aapt'), framework-res.apk (Debian 'android-framework-res'), python3, javac, unzip.
# Inputs : target/aar/main-files/*.aar and target/aar/test-files/*.aar (copied by maven-dependency-plugin)
# Outputs: target/classes: AAR classes + compiled R classes of the app and of every AAR package
#          target/test-classes: classes of test-only AARs (androidx.test:monitor, ...)
#          target/android/resources.ap_ (+ gen/ R.java, san/ sanitized library res)
#          target/test-classes/com/android/tools/test_config.properties (read by Robolectric)
set -euo pipefail
BASE=$1; T=$2; FW=$3
MAIN=$T/aar/main; TEST=$T/aar/test; OUT=$T/android
MANIFEST=$BASE/src/main/AndroidManifest.xml
APPRES=$BASE/src/main/res; ASSETS=$BASE/src/main/assets
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip the AAR files copied by maven-dependency-plugin
for kind in main test; do
  mkdir -p "$T/aar/$kind"
  for f in "$T/aar/$kind-files"/*.aar; do
    [ -f "$f" ] || continue
    d="$T/aar/$kind/$(basename "$f" .aar)"
    [ -d "$d" ] && [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; }
  done
done

stamp=$OUT/.stamp
inputs=$( (find "$BASE/src/main/res" "$MANIFEST" "$BASE/tools" -type f 2>/dev/null; [ -d "$ASSETS" ] && find "$ASSETS" -type f; ls -d "$MAIN"/* "$TEST"/*) | sort | xargs -d '\n' stat -c '%n %Y %s' | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] && [ -f "$T/classes/.aar-stamp" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -rf "$OUT"; mkdir -p "$OUT/gen" "$OUT/rclasses" "$T/classes" "$T/test-classes/com/android/tools"

# library res dirs: material first (highest precedence among libraries), then the rest
libres=(); pkgs=()
for d in $(ls -d "$MAIN"/material-* 2>/dev/null) $(ls -d "$MAIN"/*/ | sed 's#/$##'); do
  [ -d "$d/res" ] || continue
  case " ${libres[*]:-} " in *" $d/res "*) continue;; esac
  libres+=("$d/res")
done
for d in "$MAIN"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# the app's code also reads R as belvafen.sdprog.app.R, pl.sdprog.R and a bare R in app.adapters/app.chart
extra=$(printf '%s\n' "${pkgs[@]}" belvafen.sdprog.app pl.sdprog app.adapters app.chart | sort -u | paste -sd: -)

python3 "$BASE/tools/sanitize_res.py" "$FW" "$OUT/san" "${libres[@]}" > "$OUT/san.list"
sargs=(); while read -r s; do sargs+=(-S "$s"); done < "$OUT/san.list"
aargs=(); [ -d "$ASSETS" ] && aargs=(-A "$ASSETS")
appres=(); [ -d "$APPRES" ] && appres=(-S "$APPRES")

run_aapt() {
  rm -rf "$OUT/gen"; mkdir -p "$OUT/gen"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    --extra-packages "$extra" -J "$OUT/gen" -F "$OUT/resources.ap_" \
    -M "$MANIFEST" "${appres[@]}" "${sargs[@]}" "$@" "${aargs[@]}" -I "$FW"
}
run_aapt
# R entries library code expects (AAR R.txt) but that the sanitized resources no longer define
# (v30+-only resources, stale R.txt lines) get placeholders, lowest precedence; link again
app_r=$OUT/gen/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1 | tr . /)/R.java
n=$(python3 "$BASE/tools/check_r.py" "$app_r" "$OUT/stubs" "$MAIN"/*/ 2>"$OUT/check_r.log")
tail -1 "$OUT/check_r.log"
[ "$n" -gt 0 ] && run_aapt -S "$OUT/stubs"

# compile all R.java (app + one per library package) straight into target/classes
find "$OUT/gen" -name '*.java' > "$OUT/r-sources.txt"
javac -J-Xmx2g -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$OUT/r-sources.txt"

# AAR classes (classes.jar + libs/*.jar): main ones into target/classes,
# test-only ones (present in aar/test but not aar/main) into target/test-classes
extract() { # dir dest
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done; return 0; }
for d in "$MAIN"/*/; do extract "$d" "$T/classes"; done
for d in "$TEST"/*/; do n=$(basename "$d"); [ -d "$MAIN/$n" ] || extract "$d" "$T/test-classes"; done
touch "$T/classes/.aar-stamp"

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$pkg
PROPS
echo "$inputs" > "$stamp"
echo "android-res: ${#libres[@]} library res dirs, packages: $extra"
