#!/usr/bin/env bash
# Unpacks the AARs (their classes onto target/classes, or target/test-classes for the tests'
# own), then makes R.java (the app's packages and each AAR's) and the resource table that Robolectric loads,
# with Debian's aapt, then points Robolectric at them (test_config.properties).
# $1: the build directory (target).
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
classes=$target/classes
mkdir -p "$classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  stamp=$classes/.aar-$(basename "$dir")
  [ -f "$stamp" ] && continue
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && jar xf "$jar" && rm -rf META-INF)
  done
  touch "$stamp"
done
# AARs that only the tests use: their classes onto target/test-classes
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] && [ ! -f "$aars/$(basename "$aar")" ] || continue
  dir=$target/test-aars/$(basename "$aar" .aar)
  stamp=$target/test-classes/.aar-$(basename "$dir")
  [ -f "$stamp" ] && continue
  [ -d "$dir" ] || { mkdir -p "$dir" && (cd "$dir" && jar xf "$aar"); }
  [ -f "$dir/classes.jar" ] && (cd "$target/test-classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
  touch "$stamp"
done
res_args=(-S "$root/src/main/res")
packages=com.jaltabex.modules:com.zennora.adsdk:com.solmetro.gallery
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done
assets=$root/src/main/assets
mkdir -p "$gen" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -A "$assets" -I "$framework" -J "$gen" \
  --custom-package com.jaltabex.videosdk.app --extra-packages "$packages" \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.jaltabex.videosdk.app
PROPS
