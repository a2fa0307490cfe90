#!/usr/bin/env bash
# Runs some tests against a private build: build/runtest.sh <name> [--build] <test .java files ...>
# --build (or no build yet) first compiles every main source into target-<name> (build/check.sh); the given
# test files and ScreenTest are compiled, with the test classes they use taken from src/test/java.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
name=$1; shift
out=$root/target-$name
cd "$root"
if [ "${1:-}" = --build ] || [ ! -f "$out/classes-check/com/zalletia/hobay/App.class" ]; then
  [ "${1:-}" = --build ] && shift
  bash build/check.sh "$name" > /dev/null; n=$(wc -l < "$out/errors.txt")
  [ "$n" != 0 ] && { head -30 "$out/errors.txt"; echo "main sources have $n errors"; exit 1; }
fi
[ -s "$out/test-classpath.txt" ] || mvn -q -o dependency:build-classpath -DbuildDir="$out" -Dmdep.outputFile="$out/test-classpath.txt" > /dev/null
cp=$out/classes-check:$out/generated-test-resources:$root/src/test/resources:$(tr ':' '\n' < "$out/test-classpath.txt" | grep -v '\.aar$' | paste -sd:)
rm -rf "$out/test-run"; mkdir -p "$out/test-run"
javac -d "$out/test-run" -cp "$cp" -sourcepath src/test/java -proc:none -nowarn -encoding UTF-8 --release 17 \
  src/test/java/com/zalletia/hobay/ScreenTest.java "$@" || exit 1
classes=$(for f in "$@"; do echo "$f" | sed -E 's#^.*src/test/java/##; s#\.java$##; s#/#.#g'; done)
# at most three test runs at once (memory)
while :; do for i in 1 2 3; do exec 8>/tmp/test-slot.$i; flock -n 8 && break 2; done; sleep 3; done
java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -cp "$out/test-run:$cp" org.junit.runner.JUnitCore $classes
