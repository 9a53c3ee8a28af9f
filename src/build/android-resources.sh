#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) from the project directory:
#   sh src/build/android-resources.sh <build dir> <jar tool> <framework-res.apk>
# maven-dependency-plugin has already copied the compile-scope AARs to <build dir>/aar/
# and the test-only AARs to <build dir>/aar-test/.
set -eu
T=$1
JAR=$2
FRAMEWORK=$3
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# 1. Unpack each AAR and merge its classes.jar (and libs/*.jar) into a class output dir.
unpack() {
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$2" && "$JAR" xf "$j"); fi
    done
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

# 2. One aapt run: the app's res first (it wins), every AAR's res as an overlay,
#    and an R class for each AAR's package (library classes read their own <package>.R).
set -- -S src/main/res
packages=
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  if [ -d "$d/res" ]; then set -- "$@" -S "$d/res"; fi
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  packages=$packages${packages:+:}$p
done
if [ -d src/main/assets ]; then set -- "$@" -A src/main/assets; fi
exec aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "$@" \
  --extra-packages "$packages" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
