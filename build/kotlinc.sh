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
  echo "-d"; echo "$out/classes"
  echo "-classpath"; echo "$out/classes:$(cat "$out/classpath.txt")"
  echo "-jvm-target"; echo "17"
  echo "-module-name"; echo "hobay"
  echo "-no-stdlib"; echo "-no-reflect"; echo "-nowarn"
  echo "-Xskip-metadata-version-check"
  echo "-Xplugin=$out/kotlin-plugin/kotlin-android-extensions.jar"
  echo "-P"; echo "plugin:org.jetbrains.kotlin.android:package=com.zalletia.hobay"
  echo "-P"; echo "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res"
  for d in "${src[@]}"; do [ -d "$d" ] && echo "$d"; done
} > "$args"
exec java -Xmx${KOTLINC_XMX:-4g} -cp "$out/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$args"
