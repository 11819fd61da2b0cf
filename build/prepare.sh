#!/usr/bin/env bash
# Android part of the Maven build: puts the AARs' classes on the class path, makes R and the
# resource apk with Debian's aapt, builds the native-lib stand-in with gcc and writes the config
# Robolectric reads. Arguments: server host and port (pom properties server.host, server.port).
set -euo pipefail
host=$1 port=$2
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/classes $t/test-classes $t/aar-res $t/generated-sources/r $t/native $t/test-classes/com/android/tools

unpack_classes() { # aar, destination
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$2" >/dev/null 2>&1
  done
  rm -rf "$tmp"
}

packages=()
res_args=()
for aar in $t/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" $t/classes
  d=$t/aar-res/$name
  mkdir -p "$d"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3[0-9]
  # aapt 1 refuses some newer syntax of the AARs' resources
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # src/main/java/androidx/lifecycle/runtime/R.java is the project's own
  [ "$pkg" != androidx.lifecycle.runtime ] && packages+=("$pkg")
  res_args+=(-S "$d/res")
done
for aar in $t/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack_classes "$aar" $t/test-classes
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $fw \
  -S src/main/res "${res_args[@]}" -J $t/generated-sources/r --extra-packages "$extra" \
  -F $t/resources.ap_

jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -DSERVER_URL="\"http://$host:$port/\"" stubs/native-lib/native-lib.c -o $t/native/libnative-lib.so

cat > $t/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.weldera
CFG
