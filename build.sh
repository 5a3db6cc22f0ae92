#!/usr/bin/env bash
# One-command build + Robolectric tests, with Maven only (no Android SDK, no Gradle).
# Usage: ./build.sh [extra mvn args, e.g. -o or -Dtest=ThemeFileNamesTest]
set -euo pipefail
cd "$(dirname "$0")"
# Debian's aapt + API-29 framework-res.apk (what R.java and the resources .ap_ need)
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
exec mvn -B verify "$@"
