#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes.jar on the class path (unpacked into
# target/classes, or target/test-aar-classes for the test-only ones), then runs Debian's aapt over
# the app's resources and the AARs' to generate cz.aukro.R and the libraries' R classes, and to
# pack the resources and the assets (src/main/assets and the AARs') into target/resources.ap_ for Robolectric.
set -euo pipefail
framework="$1"
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"

unpack() { # aar, folder into which its classes go
  local name; name=$(basename "$1" .aar)
  mkdir -p "$target/aar/$name"
  (cd "$target/aar/$name" && jar xf "../../../$1")
  if [ -f "$target/aar/$name/classes.jar" ]; then
    (cd "$2" && jar xf "$OLDPWD/$target/aar/$name/classes.jar")
  fi
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do unpack "$aar" "$target/test-aar-classes"; done
rm -rf "$target/classes/META-INF" "$target/test-aar-classes/META-INF"

res=(-S src/main/res)
assets=(-A src/main/assets)
# the app's modules that read their own R
packages=(pl.ixdavia.android.buyers.common pl.ixdavia.android.buyers.home pl.ixdavia.android.buyers.listings
  pl.ixdavia.android.buyers.offers com.payu.android.sdk.internal)
for dir in "$target"/aar/*/; do
  [ -n "$(find "$dir/assets" -type f 2>/dev/null)" ] && assets+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
