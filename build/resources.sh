#!/usr/bin/env bash
# Stands in for the Android Gradle plugin's resource step: unpacks the AARs that Maven resolved
# (classes into target/classes, res for aapt), makes R.java and the resource package with Debian's
# aapt, and writes the file that tells Robolectric where they are.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"
unpacked="$target/aar"
classes="$target/classes"
rdir="$target/generated-sources/r"
mkdir -p "$unpacked" "$classes" "$rdir" "$target/test-classes/com/android/tools"

resdirs=()
packages=(com.brivalio.v.show com.garrilix.common com.garrilix.splash com.example.library_mvvm com.hjq.bar)
for aar in "$aars"/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$unpacked/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d "$classes" 2>/dev/null || true
        done
        # This aapt predates <id> tags in values and redeclared formats of android: attributes, and
        # wants ids that a layout names before it declares them as @+id.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
                -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
                -e 's/<attr name="android:lStar"\/>/<attr name="android:lineHeight"\/>/' {} +
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" \
    -A "$root/src/main/assets" -I "$framework" \
    -J "$rdir" --extra-packages "$extra" -F "$target/resources.ap_"

# android:lStar (API 31) is not in this framework-res (API 29): core's styleable carries
# android:lineHeight in its place, and its lStar index points there (never set in a colour list).
find "$rdir" -name R.java -exec sed -i \
    's/\( *\)public static final int ColorStateListItem_android_lineHeight = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.brivalio.show
PROPS
