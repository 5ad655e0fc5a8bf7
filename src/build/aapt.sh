#!/bin/sh
# Called by exec-maven-plugin in generate-sources:  sh src/build/aapt.sh <basedir> <build dir>
# Expects maven-dependency-plugin:copy-dependencies to have put every .aar dependency into <build dir>/aars/.
set -eu
B=$1; T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/aapt
mkdir -p "$GEN" "$T/classes"
RES=""; PKGS=""
for aar in "$T"/aars/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  # aar classes -> target/classes, i.e. onto javac's classpath and surefire's test classpath
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -d "$T/classes"
    rm -f "$T/classes/META-INF/MANIFEST.MF"
  fi
  # aar resources -> overlays of the app's resources; aar package -> an extra R class
  if [ -d "$d/res" ]; then
    # aapt2-era aars write <id name="x"/>, which this aapt rejects ("Found tag id where item is expected")
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    RES="$RES -S $d/res"
    PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
ASSETS=""; [ -d "$B/src/main/assets" ] && ASSETS="-A $B/src/main/assets"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES $ASSETS \
  -I "$FW" -J "$GEN" ${PKGS:+--extra-packages "$PKGS"} -F "$T/resources.ap_"
