#!/usr/bin/env bash
# Android steps that Maven has no plugin for: puts the classes of the unpacked AARs on the class
# path, runs aapt over the app's and the libraries' resources (R for every package, resource APK)
# and writes the file through which Robolectric finds them.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
for aar in "$out"/aars/*.aar; do
    lib=${aar%.aar}
    rm -rf "$lib"
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$lib" 2>/dev/null || true
    for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true
    done
done

res=(-S "$top/src/main/res")
packages=()
for lib in "$out"/aars/*/; do
    [ -d "$lib/res" ] && res+=(-S "$lib/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" "${res[@]}" -A "$top/src/main/assets" \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$extra"

cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.dravenia.app.ptkuaid
PROPS
