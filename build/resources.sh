#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies left in target/aars and target/test-aars, puts their classes on
# the class path (target/classes, target/test-classes) and generates R with Debian's aapt from
# src/main/res and the AARs' res folders.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
unpack() { # $1 = folder of AARs, $2 = class output
  find "$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    rel=${aar#$1/}; dir=$t/aar/$(dirname "$rel" | tr / .)
    [ -d "$dir" ] || { mkdir -p "$dir" && (cd "$dir" && jar xf "$OLDPWD/$aar"); }
    mark=$2/.unpacked-$(basename "$dir")
    if [ -f "$dir/classes.jar" ] && [ ! -f "$mark" ]; then
      mkdir -p "$2" && (cd "$2" && jar xf "$OLDPWD/$dir/classes.jar" && rm -rf META-INF) && touch "$mark"
    fi
  done
}
unpack $t/aars $t/classes
unpack $t/test-aars $t/test-classes
res=()
for d in $t/aar/*/res; do [ -n "$(ls -A "$d")" ] && res+=(-S "$d"); done
packages=com.alralio.commons:com.bradero.main:com.melnykov.fab:com.android.colorpicker:net.danlew.android.joda
for r in $t/aar/*/R.txt; do
  if [ -s "$r" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$r")/AndroidManifest.xml" | head -1)
    packages=$packages:$p
  fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
  -F $t/resources.ap_ > $t/aapt.log 2>&1 || { cat $t/aapt.log; exit 1; }
grep -v 'Invalid ID 0x00000000' $t/aapt.log || true
