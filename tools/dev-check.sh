#!/usr/bin/env bash
# Dev helper, for working beside a running Maven build: makes R from src/main/res into OUT
# (default /tmp/devcheck-$USER), then compiles src/main/java and the stub libraries with javac and
# prints the errors (only those in files whose path contains one of the given words, if any).
# Needs target/cp.txt (tools/find-excludes.sh says how it is made) and an earlier `mvn generate-sources`.
set -u
out="${OUT:-/tmp/devcheck-$USER}"
cd "$(dirname "$0")/.."
rm -rf "$out"; mkdir -p "$out/classes"
bash tools/build-resources.sh /usr/share/android-framework-res/framework-res.apk "$out" || exit 1
{ find src/main/java stubs -path stubs/server -prune -o -path stubs/launcher -prune -o -name '*.java' -print 2>/dev/null
  find "$out/generated-sources/r" -name '*.java'; } > "$out/files.txt"
javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 100000 -proc:none -d "$out/classes" \
  -cp "$(cat target/cp.txt)" @"$out/files.txt" > "$out/log.txt" 2>&1
if [ $# -eq 0 ]; then cat "$out/log.txt"; else
  pat=$(printf '%s|' "$@"); grep -E -A2 "^[^ ]*(${pat%|})[^ ]*\.java:[0-9]+: error" "$out/log.txt"; fi
echo "errors in all: $(grep -c ': error:' "$out/log.txt")"
