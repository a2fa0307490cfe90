#!/usr/bin/env bash
# Starts the app under Robolectric (src/test/java/com/zalletia/hobay/AppStart.java): prints each activity the
# launch flow reaches and saves the last screen as target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test -Dtest=AppStart -DtestOutputToFile=false -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
  | grep -E '^(reached|not joined|backend|last screen|Tests run|\[ERROR\])' || true
