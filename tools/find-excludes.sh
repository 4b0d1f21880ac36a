#!/usr/bin/env bash
# Dev helper: compiles src/main/java with javac, dropping each file that fails, until the rest compiles.
# Prints the failing files (relative to src/main/java) on stdout. Makes target/cp.txt (the class path) if missing.
set -u
cd "$(dirname "$0")/.."
if [ ! -f target/cp.txt ]; then
  mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp-deps.txt -Dmdep.includeScope=test >&2
  echo "$PWD/target/classes:$(cat target/cp-deps.txt)" > target/cp.txt
fi
cp=$(cat target/cp.txt)
find src/main/java stubs -path stubs/server -prune -o -path stubs/launcher -prune -o -name '*.java' -print 2>/dev/null | sort > /tmp/fe_all.txt
: > /tmp/fe_bad.txt; : > /tmp/fe_logs_all.txt
while :; do
  grep -vxFf /tmp/fe_bad.txt /tmp/fe_all.txt > /tmp/fe_ok.txt
  find target/generated-sources/r -name '*.java' >> /tmp/fe_ok.txt
  rm -rf /tmp/fe_out; mkdir -p /tmp/fe_out
  javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 100000 -proc:none -d /tmp/fe_out -cp "$cp" @/tmp/fe_ok.txt > /tmp/fe_log.txt 2>&1 && break
  cat /tmp/fe_log.txt >> /tmp/fe_logs_all.txt
  n=$(wc -l < /tmp/fe_bad.txt)
  grep -E '^[^ ].*\.java:[0-9]+: error:' /tmp/fe_log.txt | sed 's/:[0-9]*: error:.*//' | sort -u >> /tmp/fe_bad.txt
  sort -u -o /tmp/fe_bad.txt /tmp/fe_bad.txt
  [ "$(wc -l < /tmp/fe_bad.txt)" -eq "$n" ] && { echo "stuck" >&2; tail -20 /tmp/fe_log.txt >&2; break; }
done
sed 's#^src/main/java/##' /tmp/fe_bad.txt
