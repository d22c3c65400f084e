#!/usr/bin/env bash
# Called by the Maven build (generate-sources), after the AARs are copied to target/aar/{main,test}.
# Unpacks each AAR's classes onto the class path (main AARs into target/classes, test-only ones into
# target/test-classes) and links the app's resources with every AAR's by Debian's aapt, which
# writes R for the app and for each library into target/generated-sources/r and the resource APK
# that Robolectric reads into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar/unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar/unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

res_args=()
packages=()
for aar in "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    out="$T/aar/unpacked/$name"
    unzip -q -o "$aar" -d "$out"
    classes="$T/test-classes"
    [[ -f "$T/aar/main/$name.aar" ]] && classes="$T/classes"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [[ -f "$jar" ]] && unzip -q -o "$jar" -d "$classes"
    done
    [[ -f "$T/aar/main/$name.aar" ]] || continue
    if [[ -d "$out/res" ]] && [[ -n "$(ls -A "$out/res")" ]]; then
        # aapt 1 refuses <id name="x"/>, which some AARs write for <item type="id" name="x"/>.
        find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$out/res")
    fi
    if [[ -s "$out/R.txt" ]]; then
        packages+=("$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
