#!/usr/bin/env bash
# Compile check into a private folder, so that several people can check at once:
#   build/check.sh NAME   -> /tmp/check-NAME; prints javac's errors (none: "compile ok").
# Needs one `mvn -q generate-sources` run first (it unpacks the AARs into target/android).
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=/tmp/check-${1:-$USER}
rm -rf "$out" && mkdir -p "$out/gen" "$out/classes"
cd "$root"
[ -f target/android/classpath.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/android/classpath.txt >/dev/null
res_args=(-S src/main/res)
packages=()
for d in target/android/res/*/; do
    res_args+=(-S "$d")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "target/android/aars/$(basename "$d")/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/gen" --extra-packages "$extra" || exit 1
rm -f "$out/gen/androidx/cardview/R.java"
find src/main/java stubs "$out/gen" -name '*.java' 2>/dev/null > "$out/sources.txt"
javac -nowarn -Xmaxerrs 10000 -encoding UTF-8 -d "$out/classes" \
    -cp "$(cat target/android/classpath.txt):target/android/aar-classes" @"$out/sources.txt" 2> "$out/errors.txt"
grep -E '^[^ ].*\.java:[0-9]+: error' "$out/errors.txt" >/dev/null && cat "$out/errors.txt" || echo "compile ok"
