#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: joins the listed sources, unpacks the AARs and makes the
# resources with aapt2 (R classes for the app and each library package, and the APK Robolectric reads).
# Usage: prepare.sh <build dir> <parts: "all" or a comma-separated list of build/parts/*.list names>
set -euo pipefail
shopt -s globstar nullglob
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
parts=${2:-all}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/aapt" "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"

# 1. Sources named by the part lists, copied so that only they compile.
rm -rf "$out/joined-src"
mkdir -p "$out/joined-src"
if [ "$parts" = all ]; then lists=("$root"/build/parts/*.list)
elif [ "$parts" = everything ]; then lists=("$root/build/everything.list"); else
  lists=(); IFS=, read -ra names <<< "$parts"; for n in "${names[@]}"; do lists+=("$root/build/parts/$n.list"); done; fi
cd "$root/src/main/java"
for list in "${lists[@]}"; do
  [ -f "$list" ] || continue
  while read -r pattern; do
    pattern=${pattern%%#*}; pattern=${pattern//[[:space:]]/}
    [ -n "$pattern" ] || continue
    for f in $pattern; do [ -f "$f" ] && cp --parents "$f" "$out/joined-src/"; done
  done < "$list"
done
cd "$root"

# 2. Each AAR: classes onto the class path (target/classes), res/ compiled once.
packages=(com.umeng)
overlays=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
    done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$out/aapt/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/aapt/$name.zip"
    overlays+=(-R "$out/aapt/$name.zip")
  fi
done

# 3. The app's resources, linked over the libraries'.
rm -f "$out/aapt/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$out/aapt/app.zip"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  --java "$out/generated-sources/r" --auto-add-overlay --no-version-vectors \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" "${assets[@]}" "${overlays[@]}" -R "$out/aapt/app.zip"

# 4. Where Robolectric finds them.
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.zalletia.hobay
PROPS
