#!/bin/sh
# Unpacks the support AARs into target/classes and makes R and the resource package with Debian's aapt.
set -e
cd target
mkdir -p classes gen
S= P=
for a in aar/*.aar; do
    d=aars/$(basename $a .aar)
    mkdir -p $d && unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
    if [ -d $d/res ]; then
        S="$S -S $d/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
aapt package -f -m --auto-add-overlay -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
    --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F app.ap_
