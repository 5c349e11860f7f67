#!/usr/bin/env bash
# Stages the packages of src/main/java that are in the build (argument: the list in pom.xml), unpacks
# the AARs' classes, compiles all resources with aapt and tells Robolectric where they are.
set -e
T=target
rm -rf $T/staged
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/staged
for p in $1; do
  mkdir -p $T/staged/$(dirname $p)
  ln -s $PWD/src/main/java/$p $T/staged/$p
done
S=(); P=(cm.lib cm.logic cm.tt.cmmediationchina com.model.base com.ixvora com.selvaria com.alvaza.answer)
for a in $T/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x "META-INF/*")
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' $d/res/values/values.xml 2>/dev/null || true
    S+=(-S $d/res); P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
  fi
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages $(IFS=:; echo "${P[*]}")
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cm.videomoney
P
# Key and certificate of the stub server (stubs/com/cm/stubserver), made once for the app's hosts.
[ -f $T/stub-server.p12 ] || keytool -genkeypair -noprompt -keystore $T/stub-server.p12 -storetype PKCS12 \
  -storepass stubserver -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
  -ext SAN=dns:api.sample.example,dns:conf.api.sample.example,dns:log.api.sample.example,dns:callback.api.sample.example,dns:content.sample.example,dns:api.service.example
