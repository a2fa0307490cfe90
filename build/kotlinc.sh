#!/usr/bin/env bash
# Compiles the joined Kotlin sources (reading the Java ones) into <build dir>/classes with the embeddable
# compiler and the kotlin-android-extensions plugin (synthetic views from src/main/res/layout).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
src=("$out/joined-src" "$root/stubs" "$out/generated-sources/r")
if [ -z "$(find "${src[@]}" -name '*.kt' -print -quit)" ]; then exit 0; fi
args=$out/kotlinc.args
{
  # kotlinc leaves its own output folder off the class path, so it writes beside classes/ (where the AARs'
  # classes are) and its output is copied in afterwards
  echo "-d"; echo "$out/kotlin-classes"
  # the .aar files themselves stay off the class path: their classes are unpacked into classes/
  echo "-classpath"; echo "$out/classes:$(tr ':' '\n' < "$out/classpath.txt" | grep -v '\.aar$' | paste -sd:)"
  echo "-jvm-target"; echo "17"
  echo "-module-name"; echo "hobay"
  echo "-no-stdlib"; echo "-no-reflect"; echo "-nowarn"
  echo "-Xskip-metadata-version-check"
  # android-all marks platform methods @android.annotation.Nullable/NonNull; the SDK's android.jar has them as
  # "recently" annotated (warnings only), which is what this code was written against
  echo "-Xnullability-annotations=@android.annotation:warn"
  echo "-Xplugin=$out/kotlin-plugin/kotlin-android-extensions.jar"
  echo "-P"; echo "plugin:org.jetbrains.kotlin.android:package=com.zalletia.hobay"
  echo "-P"; echo "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res"
  for d in "${src[@]}"; do [ -d "$d" ] && echo "$d"; done
} > "$args"
rm -rf "$out/kotlin-classes"
java -Xmx${KOTLINC_XMX:-4g} -cp "$out/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$args"
cp -r "$out/kotlin-classes/." "$out/classes/"
