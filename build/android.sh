#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1/aars and $1/test-aars, puts their classes on the
# class paths ($1/classes, $1/test-classes), then runs Debian's aapt over the app's and the AARs'
# resources: R.java for every package into $1/generated-sources/r, the binary resources into
# $1/resources.ap_, and the Robolectric config that points at them.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

unpack() { # $1: aar file, $2: class output dir
  local dir="$out/aar/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    # aapt 10 does not read <id name=.../> in values files.
    grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' || true
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}

res=() packages=()
for aar in "$out"/aars/*.aar; do
  unpack "$aar" "$out/classes"
  dir="$out/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
for aar in "$out"/test-aars/*.aar; do
  [ -f "$out/aars/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done

manifest="$root/src/main/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --min-sdk-version 21 \
  -M "$manifest" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=com.app.xiaoju
EOF
