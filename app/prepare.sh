#!/bin/bash
# Copies the sources that are in the build (src/main/java less ../pending-files.txt) and generates R for the app and
# every R package the code names, plus the resource table Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=app/target; L=libs/target
rm -rf $T/included-src; mkdir -p $T/included-src $T/classes $T/generated-sources/r
cp -r src/main/java/. $T/included-src/
grep -v '^#' pending-files.txt | sed -n 's|^src/main/java/||p' | while read -r f; do rm -f "$T/included-src/$f"; done
S=(-S src/main/res); P=(cn.com.elrotor.loginutil cn.com.elrotor.mobile.base cn.com.elrotor.mobile.common
  cn.com.elrotor.mobile.network cn.com.elrotor.mobile.video cn.com.elrotor.mobile.xhnnews cn.com.elrotor.mobile.xhnmedia
  cn.com.elrotor.mobile.zhengwu cn.com.elrotor.mobile.xhnsearch com.evnedor.wxhn.activity com.evnedor.wxhn.newslist
  com.evnedor.wxhn.gaodemap com.elrotor.xhn.social_sdk_library)
for d in $L/aar/*/; do
  [ -d $d/res ] && S+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && P+=($p)
done
IFS=:; EXTRA="${P[*]}"; unset IFS
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
