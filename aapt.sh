#!/usr/bin/env bash
# Makes R and the resource APK that Robolectric reads, from src/main/res and each AAR's res/;
# each AAR's classes.jar goes into the classes, beside the app's own.
set -euo pipefail
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
packages=com.fenrazo.abdominalworkout
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.evdevia.buttexercises
PROPERTIES
