#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes into target/classes,
# runs Debian's aapt on the app's res/ plus each AAR's res/ to make the R classes and
# target/resources.ap_, and writes the file through which Robolectric finds them.
set -euo pipefail
framework_res="$1"
out="${2:-target}"   # where R sources and resources.ap_ go (a second folder lets checks run beside Maven)
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aar-x" "$t/classes" "$out/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=(-S src/main/res)
packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null
    done
  fi
  # The old support library is there for the classes of two calendar views; its resources would
  # clash with androidx's.
  case "$name" in support-compat-*|interpolator-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay \
  -J "$out/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" \
  -A src/main/assets \
  -I "$framework_res" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"
[ "$out" = target ] || exit 0
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.raldaria.raldaria
PROPS
