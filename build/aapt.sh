#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path,
# links the app's resources with every AAR's through Debian's aapt, generates R for the app and
# each AAR package, and writes the config that points Robolectric at the linked package.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=() pkgs=()
for aar in "$aars"/*.aar; do
	name=$(basename "$aar" .aar)
	dir=$aars/$name/
	[ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
	out=$target/classes
	[[ $name = monitor-* ]] && out=$target/test-classes
	for jar in "$dir"classes.jar "$dir"libs/*.jar; do
		[ -f "$jar" ] && unzip -qqo "$jar" -d "$out"
	done
	[[ $name = monitor-* ]] && continue
	if [ -d "$dir/res" ]; then
		res+=(-S "$dir/res")
		pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
	-M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk \
	--extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
	-J "$target/generated-sources/r" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.telmevia.coloringbook
PROPS
