#!/usr/bin/env bash
# Called by pom.xml (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, compiles the resources with aapt into the R classes and
# target/resources.ap_, and tells Robolectric where these are.
# Usage: android-res.sh <basedir> <build directory> <framework-res.apk>
set -e
base=$1 target=$2 framework=$3
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for kind in main test; do
  [ -d "$aars/$kind" ] || continue
  out=$target/classes
  [ $kind = test ] && out=$target/test-classes
  for aar in "$aars/$kind"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  done
done
res=()
for lib in appcompat-v7 design support-compat coordinatorlayout recyclerview-v7 transition cardview-v7; do
  res+=(-S "$aars/main/com.android.support.$lib/res")
done
# The app's res comes first, so it overrides the libraries.
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  --auto-add-overlay \
  --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.briderio.converteranpro\n' \
  "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" \
  > "$target/test-classes/com/android/tools/test_config.properties"
