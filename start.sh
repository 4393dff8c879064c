#!/usr/bin/env bash
# Starts the app: launches MainActivity under Robolectric (src/test/kotlin/com/elrolor/system/AppStart.kt),
# prints the texts on its screen and writes a screenshot to target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
bash tools/setup.sh
bash tools/aar2jar.sh "$@"
mvn -B -ntp "$@" test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
