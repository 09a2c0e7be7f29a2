#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs copied to target/aars, puts their
# classes in target/classes, and makes R for the app and every library with Debian's aapt, along
# with target/resources.ap_, the resource apk that Robolectric reads.
set -euo pipefail
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=() pkgs=()
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
  if [ -d "$d/res" ]; then
    # aapt v1 reads ids only as <item type="id">.
    (grep -rl '<id ' "$d/res" || true) | xargs -r sed -i 's#<id #<item type="id" #g; s#</id>#</item>#g'
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
