#!/usr/bin/env bash
# Regenerate the flat dependency block of pom.xml (between the DEPS markers) from root coordinates.
# resolve.py reads POMs from ~/.m2 (fetching missing ones with `mvn dependency:get`), applies Gradle's
# rule (highest version wins; strict [x,x] ranges are just x), and prints g:a:v:packaging.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/resolve.py \
  --pin androidx.lifecycle:lifecycle-viewmodel-savedstate=2.8.7 \
  --pin org.jetbrains.kotlin:kotlin-stdlib=2.4.21 \
  com.google.android.material:material:1.13.0 androidx.appcompat:appcompat:1.7.0 \
  androidx.core:core-ktx:1.13.1 androidx.fragment:fragment-ktx:1.8.5 androidx.activity:activity-ktx:1.8.1 \
  androidx.recyclerview:recyclerview:1.3.2 androidx.constraintlayout:constraintlayout:2.1.4 \
  androidx.lifecycle:lifecycle-runtime-ktx:2.8.7 androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7 \
  androidx.lifecycle:lifecycle-livedata-ktx:2.8.7 androidx.lifecycle:lifecycle-process:2.8.7 \
  androidx.localbroadcastmanager:localbroadcastmanager:1.1.0 androidx.viewpager:viewpager:1.0.0 \
  androidx.drawerlayout:drawerlayout:1.2.0 androidx.room:room-runtime:2.6.1 \
  org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.2 \
  org.jetbrains.kotlinx:kotlinx-serialization-json-jvm:1.9.0 \
  io.ktor:ktor-client-android-jvm:3.3.3 io.ktor:ktor-client-content-negotiation-jvm:3.3.3 \
  io.ktor:ktor-serialization-gson-jvm:3.3.3 io.ktor:ktor-client-logging-jvm:3.3.3 \
  io.ktor:ktor-client-auth-jvm:3.3.3 com.google.code.gson:gson:2.13.2 javax.inject:javax.inject:1 \
  com.google.dagger:hilt-android:2.56.2 \
  > tools/resolved-deps.txt
python3 tools/deps2xml.py < tools/resolved-deps.txt > /tmp/deps.xml
python3 - <<'PY'
import re
pom = open('pom.xml').read()
deps = open('/tmp/deps.xml').read()
pom = re.sub(r'(<!-- DEPS -->\n).*?(\s*<!-- /DEPS -->)', lambda m: m.group(1) + deps.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
PY
