#!/bin/bash
# generate-sources helper. Needs: apt-get install -y aapt android-framework-res
# In: target/aar-files/{main,test}/*.aar (dependency:copy-dependencies, whole tree). Does:
#  1) classes.jar (+libs/*.jar) of main AARs -> target/classes, of test AARs -> target/test-classes
#  2) aapt1: R.java for the app + every AAR package with resources, and target/res.apk
#  3) com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
rm -rf "$T/aars"; S=(-S "$B/src/main/res"); PKGS=()
for a in "$T"/aar-files/test/*.aar; do unzip -p "$a" classes.jar > "$T/t.jar"; unzip -qo "$T/t.jar" -d "$T/test-classes"; done
for a in "$T"/aar-files/main/*.aar; do n=$(basename "$a" .aar); mkdir -p "$T/aars/$n"; unzip -qo "$a" -d "$T/aars/$n"; done
for d in "$T"/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] || continue
  S+=(-S "$d/res")
  # aapt1 does not know the aapt2-era shorthand <id name="x"/>
  find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/t.jar"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${S[@]}" \
  -A "$B/src/main/assets" -I "$FW" -J "$T/generated-sources/r" -F "$T/res.apk" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
# only android_resource_apk is required (the apk carries the binary manifest and the assets)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/res.apk
android_merged_manifest=$B/src/main/AndroidManifest.xml
P
