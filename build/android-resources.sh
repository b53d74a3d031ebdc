#!/bin/bash
# Unpacks each AAR that Maven copied to target/aars, puts its classes on the main class path
# (target/classes), and runs aapt over the app's and the AARs' resources to make R and the
# resource APK that Robolectric reads.
set -e
target="$1"
package="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res_args=()
extra=()
for aar in "$target"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    name="${name%-*}"
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    case "$name" in
        androidx.test.*) continue ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        extra+=("$pkg")
    fi
done
extra_joined="$(IFS=:; echo "${extra[*]}")"
aapt package -f -m --auto-add-overlay \
    --extra-packages "$extra_joined" \
    -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"
