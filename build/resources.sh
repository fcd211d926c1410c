#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes into target/classes,
# links the app's res/ with the AARs' res/ through Debian's aapt into R classes and the
# resource package that Robolectric loads.
set -euo pipefail
base=$1; target=$base/target; framework=$2
aars=$target/aar; gen=$target/generated-sources/r; res=$target/aar-res
mkdir -p "$target/classes" "$gen" "$res" "$target/test-classes/com/android/tools"
args=(); packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$aars/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qqo "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" || true
  fi
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qqo "$dir/classes.jar" -x 'META-INF/*')
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "${res:?}/$name"; cp -r "$dir/res" "$res/$name"
    # this aapt rejects <id name=".."/> in values; its framework lacks android:lStar, which
    # core reads as the styleable field ColorStateListItem_android_lStar
    find "$res/$name" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|' {} +
    args+=(-S "$res/$name")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.quanenia.zealfidolphin$' | sort -u | paste -sd: -)
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -A "$base/src/main/assets" --auto-add-overlay --extra-packages "$extra" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.quanenia.zealfidolphin
PROPS
