#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks each AAR that Maven copied to target/aar, puts its classes.jar on the class path (target/classes), runs Debian's aapt over
# the app's res/ and assets/ and every AAR's res/ to write the R classes and the resource apk,
# and writes Robolectric's test_config.properties, which names the manifest and that apk.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/r
config=$target/test-classes/com/android/tools
mkdir -p "$gen" "$target/classes" "$config"

res=(-S "$base/src/main/res")
packages=com.onesignal:com.facebook:com.example.app.ads.helper
for file in "$aars"/*.aar; do
  dir=${file%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$file" classes.jar res AndroidManifest.xml)
  fi
  if [ -f "$dir/classes.jar" ]; then
    (cd "$target/classes" && jar xf "$dir/classes.jar")
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages=$packages:$package
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"

cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ali.name.photo.on.cake
PROPS
