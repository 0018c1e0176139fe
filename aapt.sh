#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied the AARs to
# target/aar (compile/runtime scope) and target/aar-test (test scope). It
#  1. unzips each AAR and puts its classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes),
#  2. links src/main/res + every AAR's res/ with Debian's aapt against framework-res.apk (API 29), giving
#     target/resources.ap_ and R.java for com.calnolor.bigbash and for each AAR package (--extra-packages),
#  3. writes com/android/tools/test_config.properties, which Robolectric reads from the test class path.
set -euo pipefail; shopt -s nullglob
cd "$(dirname "$0")"; B=$PWD/target
[ -f "$B/resources.ap_" ] && [ -z "$(find pom.xml aapt.sh src/main/AndroidManifest.xml src/main/res -newer "$B/resources.ap_")" ] && exit 0
S=(-S src/main/res); P=()
for f in "$B"/aar/*.aar "$B"/aar-test/*.aar; do
  a=${f%.aar}; unzip -qo "$f" -d "$a"
  case $f in */aar-test/*) C=$B/test-classes;; *) C=$B/classes;; esac
  for j in "$a"/classes.jar "$a"/libs/*.jar; do unzip -qo "$j" -d "$C"; done
  [ $C = "$B/classes" ] && [ -d "$a/res" ] || continue
  # aapt 1 rejects <id name=../> (lifecycle 2.3, savedstate 1.1), a format on a framework attr in a
  # declare-styleable (constraintlayout 2.x) and @id/x used before its @+id/x (material 1.4 layouts)
  sed -i -E -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' -e 's#"@id/#"@+id/#g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$a"/res/*/*.xml
  S+=(-S "$a/res"); P+=("$(grep -o ' package="[^"]*"' "$a/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$B/generated-sources/r" "$B/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -J "$B/generated-sources/r" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.calnolor.bigbash
P
