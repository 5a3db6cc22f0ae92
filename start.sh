#!/usr/bin/env bash
# Starts the app on this machine: the catalogue API stand-in and the real MainActivity under
# Robolectric (src/test/kotlin/start/StartDriver.kt), then runs the given steps in order.
# Steps: tap:TEXT  desc:CONTENT-DESCRIPTION  node:ID (a node number the printed tree shows)  type:TEXT  back  wait:MS
# Example: ./start.sh "tap:Continue" "wait:1500" "desc:Close" "tap:Categories"
# After each step it prints the screen's semantics tree; screenshots go to target/start/step-N.png.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/start
printf '%s\n' "$@" > target/start/steps.txt
exec ./build.sh -Dtest=StartDriver -Dsurefire.failIfNoSpecifiedTests=false
