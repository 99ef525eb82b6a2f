#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR (with its transitive AARs)
# into target/aar/main (compile+runtime scope) and target/aar/test (test scope).
# 1) AAR classes.jar (+ libs/*.jar) -> target/classes (main AARs) or target/test-classes (test-only AARs)
# 2) aapt: R.java for the app, for every AAR package and for the stand-in packages that read an R,
#    and the binary resources apk that Robolectric reads
# 3) com/android/tools/test_config.properties, which points Robolectric at that apk and the manifest
set -euo pipefail; shopt -s nullglob
T=${1:-target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
STUB_PACKAGES=(com.netease.nim.uikit)
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unjar() {  # unjar <aar-dir> <dest>
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

for a in $T/aar/*/*.aar; do  # explode each AAR next to itself
  d=${a%.aar}
  [ -d "$d" ] && continue
  unzip -qo "$a" -d "$d"
  [ -d "$d/res" ] || continue
  # AARs are built for aapt2; three rewrites make their res/ acceptable to aapt 1:
  #  <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs in a styleable;
  #  @id/x -> @+id/x in layouts (aapt 1 wants an id declared before it is referenced)
  find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

res_args=(); pkgs=("${STUB_PACKAGES[@]}")
for a in $T/aar/main/*.aar; do
  d=${a%.aar}
  unjar "$d" $T/classes
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  # an R class for every AAR that had one when it was compiled (non-empty R.txt), since its code may read it
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in $T/aar/test/*.aar; do unjar "${a%.aar}" $T/test-classes; done

extra=$(IFS=:; echo "${pkgs[*]}")
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$app_pkg
P
echo "android-prep: $((${#res_args[@]} / 2)) AAR res dirs; R for $app_pkg and ${#pkgs[@]} more packages"
