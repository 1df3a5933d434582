#!/usr/bin/env bash
# Build step (run by pom.xml in generate-sources): unpacks the AARs' classes into the class folders,
# runs aapt over the app's and the AARs' resources (R classes and the resource package), and writes
# the test_config.properties through which Robolectric finds them.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
unpacked=$target/aar
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1 aar folder, $2 class folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

# aapt1 rejects <id name="…"/> (lifecycle-runtime 2.6.1): the same ids as <item type="id"/>
find "$unpacked" -path '*/res/values/values.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +

res=() pkgs=()
for dir in "$unpacked"/*/; do
  case $dir in */monitor-*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# the app's own R packages other than the manifest's (com.cyrarix.sdk.R is in the source tree, with its ids)
pkgs+=(com.bratanor.hyperinutils com.bratanor.calveLin com.bratanor.citycon.community com.bratanor.cityconlogin com.bratanor.commonuser com.bratanor.lannorio)
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -A "$base/src/main/assets" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.bratanor.app
PROPS
