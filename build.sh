#!/usr/bin/env bash
# Run by Maven before compiling: installs Capacitor from npm, unpacks the classes of the AndroidX and
# Cordova libraries into target/classes, and packages all resources with aapt into target/app.apk,
# writing the libraries' R classes into target/gen.
set -euo pipefail
cd "$(dirname "$0")"
[ -d node_modules/@capacitor/android ] || npm ci
mkdir -p target/classes target/gen target/aar
S="-S node_modules/@capacitor/android/capacitor/src/main/res" P=
while IFS=: read -r g a v t; do
  f=$HOME/.m2/repository/${g//.//}/$a/$v/$a-$v.$t
  [ -f "$f" ] || mvn -q dependency:get -Dtransitive=false -Dartifact="$g:$a:$v:$t"
  if [ "$t" = jar ]; then unzip -qo "$f" -d target/classes; continue; fi
  d=target/aar/$a
  unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] || continue
  S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done <<LIBS
androidx.appcompat:appcompat:1.7.1:aar
androidx.appcompat:appcompat-resources:1.7.1:aar
androidx.core:core:1.17.0:aar
androidx.activity:activity:1.11.0:aar
androidx.fragment:fragment:1.8.9:aar
androidx.coordinatorlayout:coordinatorlayout:1.3.0:aar
androidx.drawerlayout:drawerlayout:1.0.0:aar
androidx.vectordrawable:vectordrawable:1.1.0:aar
androidx.webkit:webkit:1.15.0:aar
androidx.lifecycle:lifecycle-runtime:2.6.2:aar
androidx.lifecycle:lifecycle-viewmodel:2.6.2:aar
androidx.lifecycle:lifecycle-viewmodel-savedstate:2.6.2:aar
androidx.savedstate:savedstate:1.2.1:aar
androidx.arch.core:core-runtime:2.2.0:aar
org.apache.cordova:framework:14.0.1:aar
androidx.test:monitor:1.8.0:aar
androidx.lifecycle:lifecycle-common:2.6.2:jar
androidx.arch.core:core-common:2.2.0:jar
androidx.annotation:annotation-jvm:1.8.1:jar
androidx.collection:collection-jvm:1.4.2:jar
org.jetbrains.kotlin:kotlin-stdlib:2.0.21:jar
LIBS
# aapt (v1) knows neither aapt2's <id/> tag nor the API 31 attribute android:lStar.
sed -i -E 's/<id name="([^"]*)"\/>/<item name="\1" type="id"\/>/; s/"android:lStar"/"android_lStar" format="float"/' target/aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $S -J target/gen --custom-package com.getcapacitor.android --extra-packages "${P#:}" -F target/app.apk
