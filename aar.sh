#!/bin/bash
# Run by Maven: unpacks the AARs for javac and links all resources with aapt for R and Robolectric.
set -e
cd target; rm -rf r x; mkdir -p classes r x test-classes/com/android/tools
res=(-S ../src/main/res); pkgs=
for a in dependency/*.aar; do
  d=x/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d classes; done
  if [ -d $d/res ]; then
    find $d/res -path '*values*' -name '*.xml' | xargs -r sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g'
    find $d/res -path '*layout*' -name '*.xml' | xargs -r sed -i 's/"@id\//"@+id\//g'
    res+=(-S $d/res)
  fi
  pkgs=$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -J r --extra-packages ${pkgs#:} -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$(cd ..; pwd)/src/main/AndroidManifest.xml" "$PWD/resources.ap_" \
  > test-classes/com/android/tools/test_config.properties
