#!/usr/bin/env bash
# Android part of the Maven build: unpacks the AARs onto the class path, links the resources with Debian's aapt
# (final R ids, resources.ap_ for Robolectric), writes each AAR package's R and BuildConfig, and compiles them.
# Usage: android-res.sh BASEDIR BUILDDIR FLAVOR
set -euo pipefail
B=$1; O=$2; FLAVOR=$3
cd "$B"
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$O/aar" "$O/aapt" "$O/gen"; mkdir -p "$O/aar" "$O/aapt/res" "$O/gen" "$O/classes" "$O/test-classes/com/android/tools"
extra=()
for scope in main test; do
  dest=$O/classes; [ $scope = test ] && dest=$O/test-classes
  for a in "$O"/aar-files/$scope/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar); d="$O/aar/$n"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/versions/*' 'module-info.class' 'META-INF/*.SF' 'META-INF/*.RSA'
    done
    if [ $scope = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      extra+=(-S "$O/aapt/res/$n")
    fi
  done
done
python3 build/aar_res.py jetify "$O/classes"
python3 build/aar_res.py fix "$O/aar" "$O/aapt/res"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${extra[@]}" -A src/main/assets -I "$FW" \
  -J "$O/gen" -F "$O/resources.ap_" --output-text-symbols "$O/gen" > "$O/aapt/log.txt" 2>&1 || { cat "$O/aapt/log.txt"; exit 1; }
python3 build/aar_res.py rgen "$O/aar" "$O/gen/R.txt" "$O/gen"
cat > "$O/gen/BuildConfig.java" <<JAVA
package com.brasavel.connect;
/** Written by the build, as Android's build writes it. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brasavel.connect";
  public static final String FLAVOR = "$FLAVOR";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
JAVA
find "$O/gen" -name '*.java' > "$O/aapt/rfiles.txt"
javac -nowarn --release 17 -d "$O/classes" @"$O/aapt/rfiles.txt"
cat > "$O/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$O/resources.ap_
android_custom_package=com.brasavel.connect
PROPS
