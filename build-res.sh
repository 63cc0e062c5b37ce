#!/usr/bin/env bash
# Unpacks the AARs into target/classes and links the app's and their resources with aapt into R and app-res.apk.
set -e
t=$PWD/target; rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pk=()
# Fetched without their POMs' dependencies, which leave the aar type out
aars="androidx.annotation:annotation:1.1.0:jar androidx.arch.core:core-common:2.1.0:jar androidx.collection:collection:1.1.0:jar androidx.lifecycle:lifecycle-common:2.2.0:jar io.reactivex.rxjava2:rxjava:2.2.21:jar org.reactivestreams:reactive-streams:1.0.3:jar androidx.activity:activity:1.1.0 androidx.annotation:annotation-experimental:1.0.0 androidx.appcompat:appcompat:1.2.0 androidx.appcompat:appcompat-resources:1.2.0 androidx.arch.core:core-runtime:2.1.0 androidx.cardview:cardview:1.0.0 androidx.coordinatorlayout:coordinatorlayout:1.1.0 androidx.core:core:1.3.0 androidx.customview:customview:1.1.0 androidx.drawerlayout:drawerlayout:1.1.1 androidx.fragment:fragment:1.2.5 androidx.recyclerview:recyclerview:1.1.0 androidx.constraintlayout:constraintlayout:1.1.3 androidx.constraintlayout:constraintlayout-solver:1.1.3:jar androidx.interpolator:interpolator:1.0.0 androidx.lifecycle:lifecycle-livedata:2.0.0 androidx.lifecycle:lifecycle-livedata-core:2.2.0 androidx.lifecycle:lifecycle-runtime:2.2.0 androidx.lifecycle:lifecycle-viewmodel:2.2.0 androidx.lifecycle:lifecycle-viewmodel-savedstate:2.2.0 androidx.loader:loader:1.0.0 androidx.savedstate:savedstate:1.0.0 androidx.transition:transition:1.2.0 androidx.vectordrawable:vectordrawable:1.1.0 androidx.vectordrawable:vectordrawable-animated:1.1.0 androidx.versionedparcelable:versionedparcelable:1.1.0 com.google.android.material:material:1.2.1 io.reactivex.rxjava2:rxandroid:2.1.1 com.mikepenz:materialdrawer:6.1.2 com.mikepenz:materialize:1.2.0 com.mikepenz:iconics-core:3.1.0 com.mikepenz:fastadapter:3.3.0 com.mikepenz:fastadapter-commons:3.3.0 com.mikepenz:fastadapter-extensions-expandable:3.3.0 com.afollestad.material-dialogs:core:0.9.6.0 me.zhanghai.android.materialprogressbar:library:1.4.2"
if [ ! -f "$t/aars/.done" ]; then
  dep='<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
  deps=$(for a in $aars; do IFS=: read -r g n v x <<<"$a"; printf "$dep" "$g" "$n" "$v" "${x:-aar}"; done)
  # Writes a POM named $1 with the dependencies $2 and copies them into target/$1
  fetch() {
    echo "<project><modelVersion>4.0.0</modelVersion><groupId>aars</groupId><artifactId>$1</artifactId><version>1</version><dependencies>$2</dependencies></project>" > "$t/$1.xml"
    mvn -B -q -f "$t/$1.xml" org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies -DoutputDirectory="$t/$1"
  }
  fetch aars "$deps"
  # The dialog library and its progress bar are built on the support library: Jetifier moves them onto AndroidX
  fetch jetifier '<dependency><groupId>com.android.tools.build.jetifier</groupId><artifactId>jetifier-processor</artifactId><version>1.0.0-beta10</version></dependency>'
  for a in core-0.9.6.0 library-1.4.2; do java -cp "$t/jetifier/*" Jetify.java "$t/aars/$a.aar" "$t/$a.aar" && mv "$t/$a.aar" "$t/aars/"; done
  touch "$t/aars/.done"
fi
for j in "$t"/aars/*.jar; do unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
  # aapt, unlike aapt2, needs "@+id/" where a layout names an id before the view that declares it
  [ -d "$d/res" ] && res+=(-S "$d/res") && find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  [ -s "$d/R.txt" ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
m=src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M $m -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${pk[*]}")" -J "$t/generated-sources/r" -F "$t/app-res.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lornetro.viby\n' "$PWD/$m" "$t/app-res.apk" > "$t/test-classes/com/android/tools/test_config.properties"
