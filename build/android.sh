#!/usr/bin/env bash
# Build step of the SDK run by Maven (initialize), after build/android-libs unpacked the AARs:
# makes R and the resource package with Debian's aapt, points Robolectric at it, and builds the empty native stand-in library plugin_phone from stubs/.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
libs=$2
resdirs=() pkgs=()
for d in "$libs"/x/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.galravex.gamesdk
PROPS
mkdir -p "$target/native"
gcc -shared -fPIC -o "$target/native/libplugin_phone.so" "$base/stubs/native/plugin_phone.c"
