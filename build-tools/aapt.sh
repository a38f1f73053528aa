#!/bin/sh
# Run by the build (pom.xml, phase initialize) once each AAR is unpacked under $T/aar/NAME/. Makes R.java for the app and for every AAR that has res/, and a binary
# resource package that Robolectric reads through test_config.properties.
set -e
T=${1:-target}
# aapt (v1) reads neither <id name=".."/> in values files nor attributes newer than its
# framework-res.apk (API 29), such as android:lStar: rewrite the first, drop the second.
grep -l "<id " $T/aar/*/res/values*/*.xml | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
# androidx.core reads R.styleable.ColorStateListItem_android_lStar: keep that field as a local attr of
# the same field name (android_lStar), so colours just lose the lightness that aapt can't read.
grep -rl '<attr name="android:lStar"/>' $T/aar/*/res | xargs -r sed -i 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#'
grep -rl "android:lStar" $T/aar/*/res | xargs -r sed -i '/android:lStar/d'
# It also refuses a format on a framework attribute and a layout's @id/ to an id declared further on.
grep -l '<attr format="[^"]*" name="android:' $T/aar/*/res/values*/*.xml | xargs -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
grep -rl '"@id/' $T/aar/*/res/layout* | xargs -r sed -i 's#"@id/#"@+id/#g'
S=""; PK=""
for d in $T/aar/*/; do
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    PK="$PK:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
mkdir -p $T/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen \
  --extra-packages "${PK#:}" -F $T/resources.ap_
