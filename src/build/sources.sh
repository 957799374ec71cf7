#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   $1 project base dir, $2 build dir (target), $3 paths under src/main/java that are left out of
#   the build (whitespace separated; the pom's build.excluded list)
# Copies src/main/java to target/src-main less those paths; the compilers read the copy.
set -euo pipefail
BASE=$1; OUT=$2; EXCLUDED=${3:-}
rm -rf "$OUT/src-main"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java" "$OUT/src-main"
for p in $EXCLUDED; do rm -rf "$OUT/src-main/"$p; done
