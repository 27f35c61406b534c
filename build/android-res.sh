#!/usr/bin/env bash
# Android resources for the JVM build: opens each unpacked AAR's classes.jar into the class folder,
# hands the project's res/ and the AARs' res/ to Debian's aapt (aapt 1), which writes R.java for
# com.calvira.sdk and every AAR package, and resources.ap_, which Robolectric reads through
# com/android/tools/test_config.properties.
# Usage: android-res.sh WORK_DIR CLASSES_DIR TEST_CLASSES_DIR
set -euo pipefail
work=$(realpath -m "$1") classes=$(realpath -m "$2") testclasses=$(realpath -m "$3")
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$testclasses" "$work/gen" "$work/res" "$work/aars"

for file in "$work"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    [ -d "$work/aars/$name" ] || unzip -qo "$file" -d "$work/aars/$name"
done

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$work"/aars/*/; do
    name=$(basename "$aar")
    if [ -f "$aar/classes.jar" ]; then
        case "$name" in
            monitor|espresso-idling-resource) (mkdir -p "$work/test-aar-classes" && cd "$work/test-aar-classes" && unzip -qo "$aar/classes.jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]) ;;
            *) (mkdir -p "$work/aar-classes" && cd "$work/aar-classes" && unzip -qo "$aar/classes.jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]) ;;
        esac
    fi
    if [ -d "$aar/res" ] && [ -f "$aar/R.txt" ] && [ -s "$aar/R.txt" ]; then
        # aapt 1 refuses <id name="x"/> and a format on an android: attr inside a declare-styleable.
        rm -rf "$work/res/$name" && cp -r "$aar/res" "$work/res/$name"
        find "$work/res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
        res_args+=(-S "$work/res/$name")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done

cp -r "$work/aar-classes/." "$classes/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -A "$root/src/main/assets" -I "$framework" -J "$work/gen" -F "$work/resources.ap_" \
    ${extra:+--extra-packages "$extra"}
# androidx/cardview/R.java is the project's own; no second one is generated.
rm -f "$work/gen/androidx/cardview/R.java"

mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$work/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.calvira.sdk
PROPS
