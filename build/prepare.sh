#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied the
# AARs to target/aar. It
#   - unpacks each AAR into target/aar-unpacked/<name>, and its classes.jar and libs/*.jar
#     into target/classes (the compile and test class path);
#   - mends the AAR resources that aapt 1 rejects;
#   - runs aapt once: R for the app and every AAR package (target/generated-sources/r) and the
#     resource APK (target/resources.ap_);
#   - writes Robolectric's com/android/tools/test_config.properties.
# Skips all of it when nothing it reads has changed since its last run.
set -euo pipefail

root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"

framework=/usr/share/android-framework-res/framework-res.apk
target=$root/target
aars=$target/aar
unpacked=$target/aar-unpacked
classes=$target/classes
rdir=$target/generated-sources/r
apk=$target/resources.ap_
config=$target/generated-test-resources/robolectric/com/android/tools/test_config.properties
stamp=$target/.prepare.stamp
manifest=$root/src/main/AndroidManifest.xml
res=$root/src/main/res
assets=$root/src/main/assets

command -v aapt >/dev/null || { echo "prepare.sh: aapt not found (apt-get install -y aapt)" >&2; exit 1; }
[ -f "$framework" ] || { echo "prepare.sh: $framework missing (apt-get install -y android-framework-res)" >&2; exit 1; }

aarlist=$(cd "$aars" && ls -l --time-style=+%s *.aar 2>/dev/null | awk '{print $5, $6, $7}')
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$aarlist" ] && [ -f "$apk" ] && [ -f "$config" ] && [ -d "$classes/androidx" ] && [ -d "$rdir" ] \
    && [ -z "$(find "$aars" "$res" "$manifest" "$0" $( [ -d "$assets" ] && echo "$assets" ) -newer "$stamp" -print -quit)" ]; then
    echo "prepare.sh: up to date"
    exit 0
fi

mkdir -p "$unpacked" "$classes"
packages=()
resdirs=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt 1: <id name="x"/> in values -> <item type="id" .../>; no format on android:
            # attributes (constraintlayout redefines them); forward @id/ references in layouts.
            find "$dir/res" -path '*/values*/*.xml' -type f -exec sed -i \
                -e 's#<id \(name="[^"]*"\)[[:space:]]*/>#<item type="id" \1/>#g' \
                -e 's#<id \(name="[^"]*"\)[[:space:]]*>[[:space:]]*</id>#<item type="id" \1/>#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
                -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
            find "$dir/res" -path '*/layout*/*.xml' -type f -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
    if [ -d "$dir/res" ]; then resdirs+=(-S "$dir/res"); fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assetargs=()
if [ -d "$assets" ]; then assetargs=(-A "$assets"); fi

rm -rf "$rdir"
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay \
    -M "$manifest" \
    -S "$res" "${resdirs[@]}" \
    "${assetargs[@]}" \
    -I "$framework" \
    -J "$rdir" \
    --extra-packages "$extra" \
    -F "$apk"

mkdir -p "$(dirname "$config")"
cat > "$config" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$assets
android_resource_apk=$apk
android_custom_package=com.pelvevia.sz
PROPS

printf '%s' "$aarlist" > "$stamp"
echo "prepare.sh: unpacked ${#packages[@]} AARs, generated R and $(basename "$apk")"
