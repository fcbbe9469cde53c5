#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path (target/classes, test-only ones in target/test-classes),
# links their resources with src/main/res through Debian's aapt into R and target/res.ap_, and
# writes the config through which Robolectric finds the manifest and the resource package.
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
pkgs=()
for scope in aars test-aars; do
  dest=$t/classes
  [ $scope = test-aars ] && dest=$t/test-classes
  for a in $t/$scope/*.aar; do
    [ -e "$a" ] || continue
    d=$t/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d $dest -x META-INF/MANIFEST.MF
    done
    if [ $scope = aars ] && [ -n "$(ls -A "$d"/res 2>/dev/null)" ]; then
      # aapt v1 reads neither <id name> nor <macro>, nor the android:lStar attribute of API 31
      find "$d"/res -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' -e '/<macro /d' \
        -e 's#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#' {} +
      res+=(-S "$d"/res)
      pkgs+=("$(grep -o 'package="[^"]*"' "$d"/AndroidManifest.xml | head -1 | cut -d'"' -f2)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" -J $t/generated-sources/r -F $t/res.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/res.ap_
android_custom_package=com.pririno.turkish
EOF
