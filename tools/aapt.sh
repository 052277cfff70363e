#!/usr/bin/env bash
# tools/aapt.sh <android-all.jar>: run by exec-maven-plugin at generate-sources, after copy-dependencies put the AAR
# closure in target/aars. AAR classes -> target/classes; aapt -> R.java + BuildConfig.java (target/generated-sources/r)
# and target/resources.ap_ (for Robolectric); target/fw-extra.apk supplies android:* ids newer than framework-res (API 29).
# First, the files named in sources.list (paths from the project root) are linked into target/listed, the build's only
# source root: a file is compiled once it is listed.
set -euo pipefail
cd "$(dirname "$0")/.."
ALL=$1 T=target OUT=target/generated-sources/r FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/listed; mkdir -p $T/listed
{ grep -vE '^[[:space:]]*(#|$)' sources.list || true; } | while read -r f; do
  [ -f "$f" ] || { echo "sources.list: no file $f" >&2; exit 1; }
  l=${f#src/main/java/}; l=$T/listed/${l#stubs/}; mkdir -p "${l%/*}"; ln -s "$PWD/$f" "$l"
done
find $T/aars -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
rm -rf "$OUT" $T/fw-extra $T/ids; mkdir -p "$OUT" $T/classes $T/fw-extra/res/values $T/ids/values
res=(-S src/main/res) assets=() pkgs=()
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
for a in $T/aars/*.aar; do
  d=${a%.aar}; unzip -qo "$a" -d "$d"; rm "$a" # the .aar goes: a stale version is never merged by a later run
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then
    unzip -qo "$j" -d $T/classes # + every pkg whose R this bytecode reads (a lib without res may read its own R)
    pkgs+=($(unzip -p "$j" '*.class' | grep -aoE '[a-z][a-z0-9_]*(/[a-z0-9_]+)+/R\$[a-z]+' | sed 's|/R\$.*||; s|/|.|g' | sort -u || true))
  fi; done
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # <id name="x"/> -> <item type="id" ..>; <attr format=".." name="android:x"/> in a styleable ("already defined")
    # -> <attr name="android:x"/>; <dimen>30%</dimen> -> <item type="dimen" format="fraction">
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's|<dimen name="([^"]*)">([0-9.]+%p?)</dimen>|<item type="dimen" name="\1" format="fraction">\2</item>|g' {} +
    if grep -qs '<macro ' "$d"/res/values/*.xml; then # <macro name="x">?attr/y</macro>: inline @macro/x, drop macros
      sed -n 's|.*<macro name="\([^"]*\)">\(.*\)</macro>.*|s#@macro/\1\\b#\2#g|p' "$d"/res/values/*.xml > "$d/macros.sed"
      sed -i '/<macro /d' "$d"/res/values/*.xml
      grep -rl '@macro/' "$d/res" | xargs -r sed -i -f "$d/macros.sed"
    fi
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxE "android|$app" | sort -u | paste -sd:)
dirs=(); for ((i = 1; i < ${#res[@]}; i += 2)); do dirs+=("${res[i]}"); done
if [ -z "$(find src/main -name 'BuildConfig.*')" ]; then # debug BuildConfig as AGP makes it, unless the sources have one
  mf() { sed -n "s/.*android:$1=\"\([^\"]*\)\".*/\1/p" src/main/AndroidManifest.xml | head -n1; }
  vc=$(mf versionCode); mkdir -p "$OUT/${app//.//}"; cat > "$OUT/${app//.//}/BuildConfig.java" <<EOF
package $app;
public final class BuildConfig { public static final boolean DEBUG = true; public static final String BUILD_TYPE = "debug";
  public static final String APPLICATION_ID = "$app"; public static final int VERSION_CODE = ${vc:-1};
  public static final String VERSION_NAME = "$(mf versionName)"; }
EOF
fi
# aapt(1) rejects @id/x used above its @+id/x in the same layout (material does that): predeclare every @+id
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_]+' --include='*.xml' "${dirs[@]}" | sort -u | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|'
  echo '</resources>'; } > $T/ids/values/ids.xml
res+=(-S $T/ids)

# (3) android:type/name used by any res dir but missing from framework-res.apk (API 29), e.g. attr/lStar, color/system_*
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\).*/\1/p' | sort -u > $T/fw.names
{ grep -rhoE 'name="android:[A-Za-z_]+"' --include='*.xml' "${dirs[@]}" | sed -E 's/name="android:(.*)"/attr\/\1/'
  grep -rhoE '(^|[[:space:]])android:[A-Za-z_]+=' --include='*.xml' "${dirs[@]}" | sed -E 's/.*android:(.*)=/attr\/\1/'
  grep -rhoE '@android:[a-z]+/[A-Za-z0-9_.]+' --include='*.xml' "${dirs[@]}" | sed 's/@android://'
  grep -rhoE '\?android:(attr/)?[A-Za-z0-9_]+' --include='*.xml' "${dirs[@]}" | sed -E 's/\?android:(attr\/)?/attr\//'
} | sort -u | comm -23 - $T/fw.names > $T/fw-extra.names || true
inc=(-I "$FW")
if [ -s $T/fw-extra.names ]; then
  { echo '<resources>'
    for type in $(cut -d/ -f1 $T/fw-extra.names | sort -u); do
      "${JAVA_HOME:+$JAVA_HOME/bin/}javap" -constants -cp "$ALL" "android.R\$$type" > $T/fw-extra/R.$type.txt
      for name in $(sed -n "s|^$type/||p" $T/fw-extra.names); do
        id=$(sed -n "s/.* int ${name//./_} = \([0-9]*\);/\1/p" $T/fw-extra/R.$type.txt)
        [ -n "$id" ] || { echo "aapt.sh: android:$type/$name is not public in android-all" >&2; exit 1; }
        case $type in
          attr) echo "<attr name=\"$name\"/>" ;;  style) echo "<style name=\"$name\"/>" ;;  id) echo "<item type=\"id\" name=\"$name\"/>" ;;
          dimen) echo "<dimen name=\"$name\">0dp</dimen>" ;;  *) echo "<item type=\"$type\" name=\"$name\">#00000000</item>" ;;
        esac
        printf '<public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "$id"
      done
    done
    echo '</resources>'; } > $T/fw-extra/res/values/public.xml
  echo '<manifest package="android"/>' > $T/fw-extra/AndroidManifest.xml
  aapt package -f -x -M $T/fw-extra/AndroidManifest.xml -S $T/fw-extra/res -F $T/fw-extra.apk # -x: package id 0x01
  inc+=(-I $T/fw-extra.apk)
fi
# (4) lookups that miss framework-res and hit fw-extra.apk make aapt warn, once per use: drop that noise only
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  "${inc[@]}" --extra-packages "$extra" -J "$OUT" -F $T/resources.ap_ 2>&1 |
  { grep -vE 'beyond type entryCount|entry count inconsistent|larger than entry count|Package not found for resource #0101' || true; }
