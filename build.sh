#!/usr/bin/env bash
# Builds and runs all tests: installs aapt where missing, makes the AARs usable by Maven, then the
# ordinary Maven build. Extra arguments go to both (e.g. -Dmaven.repo.local=/path, -o).
set -euo pipefail
cd "$(dirname "$0")"
bash tools/setup.sh
bash tools/aar2jar.sh "$@"
mvn -B -ntp "$@" clean verify
