#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR dependency into
# target/classes, compiles all Android resources with Debian's aapt2 and links them into
# target/resources.ap_ (read by Robolectric), generating the libraries' R classes.
# The app's own R stays the hand-written src/main/java/.../R.java; public.xml pins its ids.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aars $T/aapt2 $T/generated-sources/r
mkdir -p $T/aars $T/aapt2 $T/classes $T/generated-sources/r

libs=() packages=() n=0
IFS=: read -ra aars < $T/aars.txt || true
for aar in "${aars[@]}"; do
    n=$((n + 1))
    dir=$T/aars/$n
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $T/classes
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --legacy --dir "$dir/res" -o $T/aapt2/$n.zip
        libs=($T/aapt2/$n.zip "${libs[@]}")    # reverse Maven order: the nearest wins
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt2 compile --dir src/main/res -o $T/aapt2/app.zip
link=(aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml -I $FRAMEWORK
      --auto-add-overlay -A src/main/assets --java $T/generated-sources/r
      --extra-packages "$(IFS=:; echo "${packages[*]}")")
for lib in "${libs[@]}"; do link+=(-R "$lib"); done
"${link[@]}" -R $T/aapt2/app.zip
rm $T/generated-sources/r/com/lansalor/counter/digital/counter/tasbihcounter/R.java
