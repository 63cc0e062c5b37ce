#!/usr/bin/env bash
# Unpacks the AARs into target/classes and links the app's and their resources with aapt into R and app-res.apk.
set -e
t=$PWD/target; rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pk=()
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
m=src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M $m -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${pk[*]}")" -J "$t/generated-sources/r" -F "$t/app-res.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lornetro.viby\n' "$PWD/$m" "$t/app-res.apk" > "$t/test-classes/com/android/tools/test_config.properties"
