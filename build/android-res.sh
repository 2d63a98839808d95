#!/usr/bin/env bash
# Unpacks the support library AARs (classes into target/classes, res for aapt), the androidx.test
# AARs Robolectric needs into target/test-classes, and makes R for every R package the code
# imports with Debian's aapt; writes Robolectric's test_config.properties.
set -euo pipefail
target=$1; fw=$2
classes=$target/classes; testclasses=$target/test-classes
mkdir -p "$classes" "$testclasses" "$target/generated-sources/r" "$testclasses/com/android/tools"
res_args=(); pkgs=()
for f in "$target"/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -qo "$f" && if [ -f classes.jar ]; then unzip -qo classes.jar -d "$classes"; fi)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for f in "$target"/aar-test/*.aar; do
  [ -f "$f" ] || continue
  unzip -p "$f" classes.jar > "$target/classes.tmp" && unzip -qo "$target/classes.tmp" -d "$testclasses"
done
rm -f "$target/classes.tmp"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}:com.obmevia.zmtfeeds:com.ttk.dlna:com.uniplay.adsdk:com.pellabex.ads.test")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$fw" -F "$target/resources.ap_"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.briterex.ttkvod
PROPS
