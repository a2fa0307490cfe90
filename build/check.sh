#!/usr/bin/env bash
# Compiles every source under src/main/java (not only the listed ones) in a build dir of its own, Kotlin and
# then javac even when Kotlin fails, and prints the errors of the files under the given path prefixes.
# Usage: build/check.sh <name> [path prefix under src/main/java ...]   (errors: <build dir>/errors.txt)
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
name=$1; shift
out=$root/target-$name
cd "$root"
mkdir -p "$out"
mvn -q -o generate-sources -DbuildDir="$out" -Dparts=everything > "$out/mvn.log" 2>&1 || { grep -v '^\[' "$out/mvn.log" | grep -iE 'error|aapt' | head -40; echo "resource or setup step failed: $out/mvn.log"; exit 1; }
[ "${1:-}" = --res-only ] && { echo "resources ok"; exit 0; }
rm -rf "$out/classes-check"; mkdir -p "$out/classes-check"
cp -r "$out/classes/." "$out/classes-check/" 2>/dev/null
# at most three checks compile at once (memory): wait for a free slot
while :; do for i in 1 2 3; do exec 9>/tmp/check-slot.$i; flock -n 9 && break 2; done; sleep 3; done
KOTLINC_XMX=3g bash build/kotlinc.sh "$out" > "$out/kotlin-errors.txt" 2>&1
cp -r "$out/kotlin-classes/." "$out/classes-check/" 2>/dev/null
find "$out/joined-src" "$root/stubs" "$out/generated-sources/r" -name '*.java' > "$out/java-files.txt"
javac -J-Xmx3g -d "$out/classes-check" -cp "$out/classes:$(cat "$out/classpath.txt")" -proc:none -nowarn -Xmaxerrs 100000 \
  -encoding UTF-8 --release 17 @"$out/java-files.txt" > "$out/java-errors.txt" 2>&1
cat "$out/kotlin-errors.txt" "$out/java-errors.txt" | grep -E '(\.kt|\.java):[0-9]+(:[0-9]+)?: error' \
  | sed -E "s#^.*joined-src/#src/main/java/#; s#^$root/##" > "$out/errors.txt"
if [ $# -eq 0 ]; then cat "$out/errors.txt"; else
  for p in "$@"; do grep -E "^(src/main/java/)?$p" "$out/errors.txt"; done; fi
echo "errors in all: $(wc -l < "$out/errors.txt") (kotlin: $(grep -c '\.kt:' "$out/errors.txt"), java: $(grep -c '\.java:' "$out/errors.txt"))" >&2
