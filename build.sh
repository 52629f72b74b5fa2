#!/usr/bin/env bash
# Builds the app: unpacks the AndroidX and Material AARs (their classes.jar is on the class path),
# packages src/main/res together with their res/ (Debian's aapt against Android 10's framework-res),
# writes R for the app and for each library package, tells Robolectric where the packaged resources
# are (com/android/tools/test_config.properties on the test class path), then runs Maven with the
# given arguments (default: test).
set -euo pipefail
cd "$(dirname "$0")"
out=target
aars=$out/aars
gen=$out/generated-sources/r
if [ ! -f "$aars/.unpacked" ]; then
  mvn -q -B dependency:copy@aars
  for f in "$aars"/*.aar; do
    mkdir -p "${f%.aar}" && unzip -qo "$f" -d "${f%.aar}" && rm "$f"
  done
  touch "$aars/.unpacked"
fi
rm -rf "$gen" && mkdir -p "$gen" "$out/test-classes/com/android/tools"
# aapt1 can't read two constructs of these libraries' res: mend the unpacked copies.
find "$aars/material/res/layout"* -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$aars/constraintlayout/res/values/values.xml"
sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' "$aars"/*/res/values/values.xml
res=(-S src/main/res)
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$out/resources.ap_" --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evrodex.internetspeedmeter
PROPS
mvn -B "${@:-test}"
