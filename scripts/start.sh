#!/usr/bin/env bash
# Starts the app: the main activity under Robolectric, its host here. Prints what the screen shows
# and saves a screenshot to target/screenshot.png. Installs what is missing, as scripts/test.sh does.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/test.sh -q -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
