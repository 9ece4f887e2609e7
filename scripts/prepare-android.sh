#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root.
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, runs aapt to make the R
# classes and target/resources.ap_, writes Robolectric's test_config.properties and builds the
# empty native library libsqliteX.so.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/aar/x" "$t/aar-test-classes" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/classes" "$t/aar-test-classes" "$t/generated-sources/r" "$t/native" \
  "$t/test-classes/com/android/tools"

# unpack one AAR: its classes.jar and libs/*.jar go into $2
unpack() {
  local aar=$1 dest=$2 dir
  dir=$t/aar/x/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  return 0
}

res_args=() pkgs=()
for aar in "$t"/aar/main/*.aar; do
  [ -e "$aar" ] || continue
  unpack "$aar" "$t/classes"
  dir=$t/aar/x/$(basename "$aar" .aar)
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$pkg")
  fi
done
# test-only AARs (androidx.test:monitor) go on surefire's additionalClasspathElements
for aar in "$t"/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$t/aar/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$t/aar-test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
aapt package -f -m --auto-add-overlay "${assets[@]}" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I "$fw" -J "$t/generated-sources/r" "${extra[@]}" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=br.com.milefen.insporte
PROPS

gcc -shared -fPIC -o "$t/native/libsqliteX.so" stubs/sqlitex/sqliteX.c
