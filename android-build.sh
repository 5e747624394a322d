#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied the AARs
# (main ones to target/aar, test-only ones to target/aar-test). It
#  1. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes),
#  2. runs aapt over the app's res/ and assets/ plus every main AAR's res/: R.java for the app
#     (package app.audio.music.player) and each AAR package (--extra-packages), and the resource
#     apk target/resources.ap_ with the binary manifest,
#  3. writes Robolectric's com/android/tools/test_config.properties,
#  4. compiles the JNI stand-in target/native/libMakSekure.so from stubs/c with gcc.
# Every step runs on each build (seconds), so target/classes never lacks the AAR classes.
set -euo pipefail
T="$1"                 # ${project.build.directory}
B="$2"                 # ${project.basedir}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unpack() {             # $1 = dir of .aar files, $2 = where the classes go, $3 = res: feed res/ to aapt
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar-exploded/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2"
    done
    if [ "$3" = res ] && [ -d "$d/res" ]; then   # only AARs with res/ reference their own R
      RES+=(-S "$d/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}

APK="$T/resources.ap_"; GEN="$T/generated-sources/r"
RES=(); PKGS=()
mkdir -p "$T/classes" "$T/test-classes"
unpack "$T/aar" "$T/classes" res
unpack "$T/aar-test" "$T/test-classes" no
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"  # jar manifests; resources get copied later

rm -rf "$GEN"; mkdir -p "$GEN"
extra=$(IFS=:; echo "${PKGS[*]}")
# The manifest's package is the application id; R goes to the code's namespace package.
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" -A "$B/src/main/assets" \
  -I "$FRAMEWORK" --custom-package app.audio.music.player --extra-packages "$extra" \
  -J "$GEN" -F "$APK.tmp"
mv "$APK.tmp" "$APK"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=app.audio.music.player
PROPS

SO="$T/native/libMakSekure.so"; C="$B/stubs/c/maksekure.c"
if [ ! -f "$SO" ] || [ "$C" -nt "$SO" ]; then
  mkdir -p "$T/native"
  gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o "$SO" "$C"
fi
