# AARs -> target/classes (+ R via aapt), SmartRefreshLayout jetified, Robolectric test_config
F=/usr/share/android-framework-res/framework-res.apk T=test-classes/com/android/tools
[ -x /usr/bin/aapt -a -f $F ] || $(command -v sudo) sh -c 'apt-get update -q && apt-get install -yq aapt android-framework-res'
cd target; mkdir -p aar gen $T
for a in dependency/*.aar; do d=aar/${a#*/}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes; done
grep -rl android/support/ classes | xargs -r perl -0777 -pi -e 's{\x01(..)((??{"[ -~]{".unpack(n,$1)."}"}))}{for($s=$2){$p="android/support/";s#${p}v4/view/ViewPager#androidx/viewpager/widget/ViewPager#g;s#${p}v4/(view|widget|content)#androidx/core/$1#g;s#${p}v7/widget#androidx/recyclerview/widget#g;s#${p}annotation#androidx/annotation#g}"\x01".pack(n,length$s).$s}gse'
sed -i 's/<id name/<item type="id" name/;s/"android:lStar"/"android_lStar" format="float"/' aar/*/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' aar/*/res) -I $F -J gen -F app.apk \
 --extra-packages $(sed -n 's/.*package="\([^"]*\).*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)
echo 'package android.app.wallpaper;class WallpaperDescription{}' >gen/W.java
javac -nowarn -d classes $(find gen -name '*.java')
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=target/app.apk\n' >$T/test_config.properties
