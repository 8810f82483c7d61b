#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that copy-dependencies left in target/aar and
# target/test-aar, puts their classes on the class paths and builds the resources with Debian's aapt
# into target/resources.ap_, with the libraries' R classes. The app's own R is the committed R.java.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r
for aar in aar/*.aar test-aar/*.aar; do
  dir=${aar%.aar}
  out=classes
  [[ $aar == test-aar/* ]] && out=test-classes
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
done
# aapt takes ids only in the <item type="id"/> form.
sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' aar/*/res/values/values.xml
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | sort -u | paste -sd:)
res=()
for dir in aar/*/res; do res+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$packages" -J generated-sources/r -F resources.ap_
rm -f generated-sources/r/com/lantania/soulawakening/R.java
