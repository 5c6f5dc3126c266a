#!/bin/bash
# Run by maven-antrun-plugin in generate-sources, after dependency:build-classpath wrote target/aars.txt.
# 1. unpacks every AAR (all scopes, transitive) to target/aars/<name>/ and its classes.jar + libs/*.jar
#    into target/classes (so javac and surefire see them);
# 2. links src/main/res + every AAR's res/ with Debian's aapt against the API-29 framework-res.apk:
#    R.java for the app, the extra app package and each AAR package whose code uses its R,
#    and the resource apk target/resources.ap_ that Robolectric loads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
res=() assets=() pkgs=com.fenvatro.himsquad.myads:com.zallalin.live.logclass2
[ -d src/main/assets ] && assets+=(-A src/main/assets)
rm -rf target/aars target/generated-sources/r && mkdir -p target/aars target/classes target/generated-sources/r
IFS=: read -ra aars < target/aars.txt || true
for a in "${aars[@]}"; do
  d=target/aars/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt2-only syntax that aapt (v1) rejects: <id name=>, format= on android: attrs, forward @id/ refs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for libraries whose code uses one (grep without -q: -q + pipefail = SIGPIPE failure)
  if [ -n "$p" ] && unzip -p "$d/classes.jar" | grep -a "${p//.//}/R\\$" >/dev/null; then pkgs="$pkgs:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J target/generated-sources/r -F target/resources.ap_
