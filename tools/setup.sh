#!/usr/bin/env bash
# Installs Debian's aapt and framework-res (API 29) where they are missing.
set -euo pipefail
if ! command -v aapt > /dev/null || [[ ! -f /usr/share/android-framework-res/framework-res.apk ]]; then
  SUDO=; [[ $(id -u) == 0 ]] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res > /dev/null
fi
