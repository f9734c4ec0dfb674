#!/usr/bin/env bash
# android-prepare.sh <basedir> <app package>: AAR classes -> target/classes; aapt -> R.java + target/resources.ap_
set -euo pipefail
BASE=$1; PKG=$2; T=$BASE/target; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=(); assets=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) rejects aapt2-era forms: <id name=".."/>, format= on a reused android: attr, "@id/x" before x exists
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res"); pkgs+=("$p")
  fi
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
done
rm -f "$T"/classes/META-INF/MANIFEST.MF "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA "$T"/classes/META-INF/*.DSA
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets" ${assets[@]+"${assets[@]}"})
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$PKG" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$FW" \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res[@]}" ${assets[@]+"${assets[@]}"} \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_" 2>&1 \
  | { grep -v 'nothing matches overlay file' || true; }
