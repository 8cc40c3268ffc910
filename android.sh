#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs and the apklib that maven-dependency-plugin
# copied to target/libs, puts their classes on the class paths, and runs aapt to make R and the
# resource apk that Robolectric reads.
set -euo pipefail

target=target
unpacked=$target/unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=(-S src/main/res)
packages=()

# Test-only AARs (androidx.test monitor, ...): classes only, on the test class path.
for aar in "$target"/libs/test/*.aar; do
    unzip -o -q -j "$aar" classes.jar -d "$unpacked/test" && unzip -o -q "$unpacked/test/classes.jar" -d "$target/test-classes"
done

# The app's AARs: classes (and libs/*.jar) into target/classes, res and package for aapt.
for aar in "$target"/libs/main/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -o -q "$aar" -d "$dir"
    unzip -o -q "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -o -q "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

# The apklib: its src/ is compiled with the app (build-helper), its res/ goes to aapt.
for apklib in "$target"/libs/main/*.apklib; do
    rm -rf "$target/apklib"
    unzip -o -q "$apklib" -d "$target/apklib"
    res_args+=(-S "$target/apklib/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/apklib/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
