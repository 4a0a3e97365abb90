#!/usr/bin/env bash
# Gathers the sources the build compiles into target/src-main: src/main/java and stubs/lib (the stand-ins),
# less every file named in not-yet-built.txt (one path a line, from the project root; # starts a comment).
set -euo pipefail
OUT=target/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
for d in src/main/java stubs/lib; do
  [ -d "$d" ] && cp -al "$d/." "$OUT/"
done
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' not-yet-built.txt | sed -e 's|^src/main/java/||' -e 's|^stubs/lib/||' \
  | (cd "$OUT" && xargs -r -d '\n' rm -f --)
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files built, $(sed -e 's/#.*//' -e '/^[[:space:]]*$/d' not-yet-built.txt | wc -l) not yet built"
