#!/usr/bin/env bash
# Unpacks the AARs that pom.xml copied into target/aars, merges their classes into target/android-libs.jar, and makes
# with Debian's aapt (v1) the R classes of the app and of every library package, and the resources .ap_ that
# Robolectric reads (named in target/test-config/com/android/tools/test_config.properties). The app's @Parcelize
# classes (PARCELIZE below) are compiled here into target/parcelize.jar, with the parcelize compiler plugin, which
# kotlin-maven-plugin cannot load.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$here")
t=$here/target
rm -rf "$t/aar" "$t/classes" "$t/gen" "$t/test-config" "$t/parcelize"
mkdir -p "$t/aar" "$t/classes" "$t/gen" "$t/test-config/com/android/tools"

res_args=()
packages=()
for f in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  # Classes, Kotlin module files and service files; no two AARs here share one of these names.
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$t/classes" 2>/dev/null || true; }
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' 'META-INF/services/*' -d "$t/classes" 2>/dev/null || true; }
  package=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$package")
  # The support library's resources are those of its androidx successors, which are here already: only its R is made.
  if [ -d "$d/res" ] && [[ ! $package =~ ^android\.(support|arch)\. ]]; then
    # aapt v1 rejects three aapt2-era forms: <id name=".."/>, formats on android: attrs, and forward @id references.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr (format="[^"]*" )?name="android:([^"]*)"( format="[^"]*")?[[:space:]]*/>#<attr name="android:\2"/>#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
done
(cd "$t/classes" && jar cf "$t/android-libs.jar" .)

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.fentadex.woocommerceapp$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
  --extra-packages "$extra" -J "$t/gen" -F "$t/resources.ap_"

cat > "$t/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.fentadex.woocommerceapp
EOF

PARCELIZE=(app/signin/QRData.kt)
k=$t/kotlinc
java -cp "$k/kotlin-compiler-embeddable-1.9.25.jar:$k/kotlin-stdlib-1.9.25.jar:$k/kotlin-script-runtime-1.9.25.jar:$k/kotlin-reflect-1.6.10.jar:$k/kotlin-daemon-embeddable-1.9.25.jar:$k/trove4j-1.0.20200330.jar:$k/annotations-13.0.jar" \
  org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -d "$t/parcelize" \
  -Xplugin="$k/kotlin-parcelize-compiler-1.9.25.jar" \
  -classpath "$k/android-all-15-robolectric-14663667-2.jar:$k/kotlin-stdlib-1.9.25.jar:$k/kotlin-parcelize-runtime-1.9.25.jar" \
  "${PARCELIZE[@]/#/$root/src/main/java/}"
(cd "$t/parcelize" && jar cf "$t/parcelize.jar" .)
