#!/usr/bin/env bash
# Android resources for the Robolectric tests, built with Debian's aapt2.
# Needs: apt-get install -y aapt android-framework-res unzip
# Called by the pom (generate-sources): android-res.sh BASEDIR TARGET AARS_FILE ANDROID_ALL_JAR
#   AARS_FILE: the .aar dependencies in Maven order, ':'-separated (dependency:build-classpath)
set -euo pipefail
base=$1 target=$2 aars=$3 android_all=$4
fw=/usr/share/android-framework-res/framework-res.apk   # API 29
w=$target/android gen=$target/generated-sources/r
config=$target/test-classes/com/android/tools/test_config.properties
tables=$base/src/main/java/com/selmero/reader/bookDetail   # the R$* tables: the ids the code uses
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
# Up to date: nothing to do (the config is written last).
if [ -f "$config" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" \
    "$tables"/R\$*.java "$aars" "$android_all" "$0" -newer "$config" | head -n1)" ]; then exit 0; fi
rm -rf "$w" "$gen" "$config"
mkdir -p "$w/delta/res/values" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

# 1. framework-res.apk is API 29. Public android:attr/* of the SDK in android-all that it lacks
#    (e.g. android:attr/lStar, API 31, used by androidx.core >= 1.7) go into a small extra
#    "android" package with the real ids, linked with a second -I.
aapt2 dump resources "$fw" | sed -n 's/^ *resource 0x[0-9a-f]* attr\/\([^ ]*\).*/\1/p' | LC_ALL=C sort > "$w/delta/have"
javap -constants -cp "$android_all" 'android.R$attr' \
  | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);$/\1 \2/p' | LC_ALL=C sort > "$w/delta/want"
{ echo '<resources>'
  LC_ALL=C join -v1 "$w/delta/want" "$w/delta/have" | while read -r name id; do
    printf '<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n' "$name" "$name" "$id"
  done
  echo '</resources>'; } > "$w/delta/res/values/attrs.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$w/delta/AndroidManifest.xml"
aapt2 compile --dir "$w/delta/res" -o "$w/delta.zip"
aapt2 link -x --manifest "$w/delta/AndroidManifest.xml" -o "$w/framework-delta.apk" "$w/delta.zip"

# 2. AARs, in reverse Maven order so that a library overrides those it depends on:
#    classes.jar into target/classes, res compiled as an overlay, R class for its package.
overlays=() packages=()
IFS=: read -r -a list < "$aars" || true
for ((i = ${#list[@]} - 1; i >= 0; i--)); do
  aar=${list[i]} d=$w/aar/$(basename "${list[i]}" .aar)
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$target/classes"; fi
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$d/res.zip"
    overlays+=(-R "$d/res.zip")
  fi
  if [ -s "$d/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
done

# 3. Stable ids from the committed R$<type>.java tables (hex or decimal constants).
for f in "$tables"/R\$*.java; do
  type=${f##*/R\$} type=${type%.java}
  sed -n 's/.*public static \(final \)\{0,1\}int \([A-Za-z0-9_]*\) *= *\(0x[0-9a-fA-F]*\|[0-9]*\) *;.*/\2 \3/p' "$f" \
    | while read -r name id; do printf '%s:%s/%s = 0x%08x\n' "$pkg" "$type" "$name" "$((id))"; done
done > "$w/stable-ids.txt"

# 4. This module's res, linked last (highest priority) into one resource APK with package id 0x77
#    and fixed ids; R.java for the manifest package and every library package.
aapt2 compile --dir "$base/src/main/res" -o "$w/res.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -I "$fw" -I "$w/framework-delta.apk" \
  --manifest "$base/src/main/AndroidManifest.xml" \
  --package-id 0x77 --allow-reserved-package-id --stable-ids "$w/stable-ids.txt" \
  --auto-add-overlay "${overlays[@]}" -R "$w/res.zip" \
  --java "$gen" ${extra:+--extra-packages "$extra"} \
  -o "$w/resources.apk"

# 5. Robolectric (binary resources) reads this from the test classpath.
cat > "$config" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$w/resources.apk
android_custom_package=$pkg
EOF
