#!/bin/sh
# Run by exec-maven-plugin in generate-sources (cwd = project basedir), after
# dependency:copy-dependencies copied every AAR to target/aars/. Needs: unzip, aapt, android-framework-res.
#  1. each AAR's classes.jar (+ libs/*.jar) -> target/classes
#  2. aapt: R.java for the app (R package com.cz.laxyplayer) and every library package with resources
#     -> target/generated-sources/aapt ; binary resources -> target/resources.ap_
#  3. Robolectric's build-system config -> target/test-classes/com/android/tools/test_config.properties
set -eu
FW=/usr/share/android-framework-res/framework-res.apk   # Android 10 / API 29
R_PKG=com.cz.laxyplayer
T=$PWD/target
GEN=$T/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
res=""; pkgs=""
for a in "$T"/aars/*.aar; do
  d=${a%.aar}/
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$d"res ]; then
    # AARs are built with aapt2; rewrite the aapt2-only bits that aapt (v1) rejects
    find "$d"res -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' {} +
    find "$d"res -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res="$res -S ${d}res"
  fi
  if [ -s "$d"R.txt ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)"
  fi
done
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_" \
  --custom-package "$R_PKG" --extra-packages "${pkgs#:}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$R_PKG
EOP
